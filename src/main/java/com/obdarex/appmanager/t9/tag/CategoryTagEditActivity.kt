/*
 * Shows one tag, lists the search items that carry it, and lets the user rename or delete the tag,
 * add items through the selector, or take single items off the tag. The TagInfo arrives as an
 * intent extra; onCreate builds the UI from it, or finishes if it is missing. The UI never loads
 * the list directly: an observer on resumeLiveData rebuilds it whenever that counter changes, and
 * onResume and a rename both bump the counter. On destroy, a message carrying the tag id is sent
 * through MessageCenter so other screens can refresh.
 */
package com.obdarex.appmanager.t9.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.base.BaseComposeActivity
import com.obdarex.appmanager.t9.AppEntranceInfo
import com.obdarex.appmanager.t9.AppEntranceInfo_
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.T9Utils
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.TagSearchItemStrategy
import com.obdarex.appmanager.utils.ObjectBoxManager
import com.obdarex.appmanager.widget.IconView
import com.obdarex.appmanager.widget.CustomTopBar
import app.log.Logger
import xyz.obdarex.smartdrawer.R

class CategoryTagEditActivity : BaseComposeActivity() {

    companion object {


        /**
         * JvmStatic lets Java callers use this as a static method; it only forwards to launch.
         */
        @JvmStatic
        fun start(context: Context, info: TagInfo) {
            launch(context,info)
        }

        /**
         * The extra key "tag_info" must match the key onCreate reads, or the activity finishes at
         * once.
         */
        fun launch(context: Context, tagInfo: TagInfo) {
            context.startActivity(Intent(context, CategoryTagEditActivity::class.java).apply {
                putExtra("tag_info", tagInfo)
            })
        }

    }

    @Composable
    fun ActivityRoot(tagInfo: TagInfo) {
        // A snapshot state list makes Compose recompose on clear, addAll and remove; the same list
        // feeds both the count in TagCard and the rows in IconList.
        val items = remember {
            mutableStateListOf<ISearchItem>()
        }

        // Reload the tagged items every time the activity resumes
        LaunchedEffect(Unit) {
            // The activity is the lifecycle owner, so LiveData delivers the current value once the
            // activity is started and again on every later change, and each delivery reloads the
            // full list; the counter value itself is unused.
            resumeLiveData.observe(this@CategoryTagEditActivity) { count ->
                items.clear()
                // Items are kept only if containsTag matches this tag, so an item whose tag was
                // removed and saved drops out on the next reload.
                items.addAll(SearchItemRepository.getAllItems().filter { it.containsTag(tagInfo) })
            }
        }
        Scaffold(topBar = {
            CustomTopBar(
                stringResource(R.string.category_tag_edit_title), this@CategoryTagEditActivity
            )
        }) {
            Box(
                modifier = Modifier.padding(it), contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    TagCard(tagInfo, items)
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        // The weighted spacer takes the free width and pushes the button to the
                        // right edge, with a fixed 12dp gap after it.
                        Spacer(modifier = Modifier.weight(1F))
                        // Items picked in the selector show up after returning, because onResume
                        // bumps the counter and the observer reloads the list.
                        ElevatedButton(
                            onClick = {
                                SelectorActivity.startSelector(
                                    this@CategoryTagEditActivity, TagSearchItemStrategy(tagInfo)
                                )
                            }, modifier = Modifier.width(IntrinsicSize.Max)
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(Icons.Default.Add, contentDescription = null)
                                Spacer(modifier = Modifier.width(5.dp))
                                Text(stringResource(R.string.category_tag_items_selector_title))
                            }
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                    IconList(tagInfo, items)
                }
            }
        }
    }

    @Composable
    fun IconList(tagInfo: TagInfo, items: MutableList<ISearchItem>) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            items(items) { item ->
                Row(
                    modifier = Modifier.height(50.dp), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The factory builds an IconView only when a slot is first created; update
                    // sets the icon again on each recomposition, so a reused slot shows its
                    // current item's icon.
                    AndroidView(factory = { context ->
                        IconView(context, null, item.getIcon())
                    }, modifier = Modifier.width(40.dp).height(40.dp), update = { iconView ->
                        iconView.displayIcon(item.getIcon())
                    })
                                Spacer(modifier = Modifier.width(5.dp))
                                Text(item.getItemName(), style = TextStyle(fontSize = 16.sp))
                                Spacer(modifier = Modifier.weight(1F))
                                // The tag is removed and saved first; the ObjectBox lookup by
                                // item.id only logs the stored tags afterwards. The local remove
                                // then drops the row and lowers the count at once, without a
                                // reload.
                                IconButton(onClick = {
                                    val res = item.removeTag(tagInfo)
                                    Logger.d("res1:${res}")
                                    val saveRes = item.save()
                                    Logger.d("res2:${saveRes}")
                                    val appInfo = ObjectBoxManager.getStore().boxFor(AppEntranceInfo::class.java).query()
                                        .equal(AppEntranceInfo_.id, item.id).build().findFirst()
                                    appInfo?.tags?.forEach {
                                        Logger.d("check tag:${it.name}")
                                    }
                                    items.remove(item)
                                }) {
                                    Icon(Icons.Default.Close, contentDescription = stringResource(R.string.delete))
                                }
                }
            }
        }
    }

    @Composable
    @Preview
    fun PreviewActivityRoot() {
        val info = TagInfo()
        info.name = "测试标签测试标签"
        ActivityRoot(info)
    }

    @Composable
    fun TagCard(tagInfo: TagInfo, items: List<ISearchItem>) {
        Box(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            OutlinedCard() {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        tagInfo.name, style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The count is the size of the shared state list, so it follows both reloads
                    // and single removals.
                    Text("(${items.size})", style = TextStyle(fontSize = 16.sp))

                    Spacer(modifier = Modifier.weight(1F))

                    // In the dialog callback, newInfo's data is copied into this same tagInfo
                    // object, which is then saved, so the card and later filters use the new name.
                    IconButton(onClick = {
                        T9Utils.showTagDialog(this@CategoryTagEditActivity, tagInfo) { dialog, newInfo ->
                            tagInfo.rename(newInfo)
                            tagInfo.save()
                            SearchItemRepository.getAllItems().forEach {
                                // The match is by id, not by object, so an item's own copy of the
                                // tag is swapped for the renamed instance even when the two are
                                // separate objects.
                                val tag = it.tags.firstOrNull { it.id == tagInfo.id }
                                if (tag != null) {
                                    it.tags.remove(tag)
                                    it.tags.add(tagInfo)
                                }
                            }
                            // The counter starts at 0 and is never set to null here, so adding 1
                            // always gives a new value and the observer reloads the list.
                            resumeLiveData.value = resumeLiveData.value?.plus(1)
                            dialog.dismiss()
                        }
                    }) {
                        Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.edit))
                    }
                    // Deleting first strips the tag from every item that has it and saves each
                    // item, then deletes the tag and closes the screen; onDestroy then sends the
                    // change message.
                    IconButton(onClick = {
                        SearchItemRepository.getAllItems().forEach {
                            if (it.containsTag(tagInfo)) {
                                it.removeTag(tagInfo)
                                it.save()
                            }
                        }
                        tagInfo.delete()
                        finish()
                    }) {
                        Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.delete_tag_info))
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }
    }

    /**
     * This counter is only a change signal. It is set up when the activity is built, so it exists
     * before onCreate composes the UI that observes it.
     */
    val resumeLiveData = MutableLiveData<Int>(0)

    /**
     * Kept only so onDestroy knows which tag id to report; it stays null when the extra was
     * missing.
     */
    private var tagInfo: TagInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getSerializableExtra("tag_info")
        // A missing extra, or one of another type, closes the activity without setting any
        // content.
        if (info is TagInfo) {
            tagInfo = info
            setContent {
                ActivityRoot(info)
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume also triggers the first load, because the counter moves from 0 to 1.
        resumeLiveData.value = resumeLiveData.value?.plus(1)
    }

    /**
     * The message is sent on every destroy while a tag was loaded, whether or not anything
     * changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val info = tagInfo
        if (info != null) {
            val message = Bundle().apply {
                putLong("category_id", info.id)
            }
            MessageCenter.sendMessage("ACTION_CATEGORY_APPS_CHANGED", message)
        }
    }

}

/*
 * Lists the category tags in user order, shows how many search items carry each one, and lets the
 * user create a category, open one for editing, or move it up or down. A single observer on
 * resumeLiveData rebuilds the shared state list from TagRepository categories and
 * SearchItemRepository counts. The activity bumps that counter on every onResume and after each
 * move, so a bump always means a reload. The order is saved after each move and again on destroy,
 * and onDestroy also sends ACTION_CATEGORY_CHANGED through MessageCenter.
 */
package com.obdarex.appmanager.t9.tag

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.analytics.AnalyticsReporter

import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.base.BaseComposeActivity
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.T9Utils
import com.obdarex.appmanager.widget.CustomTopBar

import xyz.obdarex.smartdrawer.R

class CategoryTagManagerActivity : BaseComposeActivity() {

    /**
     * Only changes to the value matter, not the number itself. Each increment makes the observer
     * in ActivityContent reload the list, and LiveData also delivers the current value once the
     * activity is at least started.
     */
    private val resumeLiveData = MutableLiveData(0)

    @Composable
    fun ActivityContent() {
        val categoryList = remember { mutableStateListOf<CategoryTagItem>() }
        // The Unit key runs this block once for this composition, so recomposing does not add the
        // LiveData observer or the lifecycle observer again.
        LaunchedEffect(Unit) {
            resumeLiveData.observe(this@CategoryTagManagerActivity) {
                // Keyed by name, so two categories with the same name share one entry and both
                // list positions point at the later one.
                val itemMap = HashMap<String, CategoryTagItem>()
                val categories = TagRepository.findCategories()
                categories.forEach {
                    itemMap[it.name] = CategoryTagItem(it, 0)
                }
                // The count is built by walking every tag of every search item. For example, three
                // items each tagged with category "Work" leave its count at 3. Category tags whose
                // name matches no current category are skipped by the null-safe lookup.
                SearchItemRepository.getAllItems().forEach { searchItem ->
                    searchItem.tags.forEach { tagInfo ->
                        // type 2: category tag
                        if (tagInfo.type == TagInfo.TYPE_CATEGORY) {
                            itemMap[tagInfo.name]?.apply {
                                count++
                            }
                        }
                    }
                }
                categoryList.clear()
                // The list is rebuilt in the repository's category order, and the !! cannot fail
                // because every category name was put into itemMap above.
                categoryList.addAll(categories.map { itemMap[it.name]!! })
            }
            // Saves the list as it stands when the activity is destroyed, including categories
            // appended by the create button that no reload has picked up yet.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    TagRepository.saveCategoryOrder(categoryList)
                }
            })
        }
        ActivityRoot(dataList = categoryList)
    }

    @Composable
    fun ActivityRoot(dataList: MutableList<CategoryTagItem>) {
        Scaffold(topBar = {
            CustomTopBar(title = stringResource(id = R.string.category_tag_title), activity = this)
        }, floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    // No tag is passed, so the dialog opens in its create form; the new tag
                    // becomes a category (type 2) here.
                    T9Utils.showTagDialog(this@CategoryTagManagerActivity, null) { dialog, tagInfo ->
                        tagInfo.type = TagInfo.TYPE_CATEGORY
                        // The type is set before reload and save, so the tag is stored as a
                        // category.
                        tagInfo.reload(true)
                        tagInfo.save()
                        AnalyticsReporter.reportCreateCategory(tagInfo.name)
                        // Appended with count 0 so it shows at once. Returning from the edit
                        // screen triggers onResume, which rebuilds the list from the repository.
                        dataList.add(CategoryTagItem(tagInfo, 0))
                        dialog.dismiss()
                        CategoryTagEditActivity.Companion.start(this@CategoryTagManagerActivity, tagInfo)
                    }
                }, backgroundColor = MaterialTheme.colorScheme.primary
            ) {
                fabIcon()
            }
        }) {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(it), contentAlignment = Alignment.TopStart) {
                // An empty list, before the first load or with no categories, shows a hint in
                // place of the list.
                if (dataList.size == 0) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.category_add_empty_tips),
                            style = TextStyle(color = Color(0xFF666666)),
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    LazyColumn {
                        items(dataList.size) {
                            // Tapping up on the row at index 2 finds from = 2, swaps indices 1 and
                            // 2, and saves that order. It then bumps the counter so the observer
                            // reloads the list in the saved order with fresh counts. Down works
                            // the same way with the next row.
                            TagItemView(tagItem = dataList[it], onUpClick = {
                                val from = dataList.indexOf(dataList[it])
                                ListUtils.swap<CategoryTagItem>(dataList, from - 1, from)
                                TagRepository.saveCategoryOrder(dataList)
                                resumeLiveData.value = resumeLiveData.value?.plus(1)
                            }, onDownClick = {
                                val from = dataList.indexOf(dataList[it])
                                ListUtils.swap<CategoryTagItem>(dataList, from, from + 1)
                                TagRepository.saveCategoryOrder(dataList)
                                resumeLiveData.value = resumeLiveData.value?.plus(1)
                            })
                        }
                    }
                }
            }
        }
    }

    @Composable
    @Preview
    fun PreviewActivityRoot() {
        val categoryList = remember { mutableStateListOf<CategoryTagItem>() }
        ActivityRoot(categoryList)
    }

    @Composable
    @Preview(showBackground = true)
    fun ItemPreview() {
        // Sample tag with a fixed count of 9, used only to render one row in the preview.
        val tagInfo = TagInfo()
        tagInfo.name = "标签";
        tagInfo.pinyinsOriginal = "biao qian";
        TagItemView(
            tagItem = CategoryTagItem(tagInfo, 9), onUpClick = {

            }, onDownClick = {

            }
        )
    }

    @Composable
    fun TagItemView(tagItem: CategoryTagItem, onUpClick: () -> Unit, onDownClick: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(12.dp, 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Tapping a card opens the edit screen for that tag; the list refreshes on return
            // through onResume.
            OutlinedCard(onClick = {
                CategoryTagEditActivity.Companion.start(
                    this@CategoryTagManagerActivity,
                    tagItem.tagInfo
                )
            }) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "${tagItem.tagInfo.name}",
                        style = TextStyle(
                            fontSize = 16.sp, fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The count shown here is the number of search items holding this category, as
                    // set by the observer.
                    Text(text = "(${tagItem.count})", style = TextStyle(fontSize = 16.sp))
                    // The weighted spacer takes up the free width, which pins the arrow buttons to
                    // the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = onUpClick) {
                        upIcon()
                    }
                    IconButton(onClick = onDownClick) {
                        downIcon()
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells other parts of the app that categories may have changed; it is sent on every
        // destroy, whether or not anything was edited.
        MessageCenter.sendMessage("ACTION_CATEGORY_CHANGED")
    }

    override fun onResume() {
        super.onResume()
        // Bumping here reloads categories and counts each time the screen comes back, for example
        // after CategoryTagEditActivity renames or deletes a tag.
        resumeLiveData.value = resumeLiveData.value?.plus(1)
    }
}

/**
 * The add icon carries a content description for accessibility, while the arrow icons below pass
 * null.
 */
@Composable
private fun fabIcon() =
    Icon(Icons.Default.Add, contentDescription = stringResource(R.string.category_card_create_category))

@Composable
private fun upIcon() = Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)

@Composable
private fun downIcon() = Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)

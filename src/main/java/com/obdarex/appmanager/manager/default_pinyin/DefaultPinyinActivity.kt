/*
 * Shows and edits a list of pinyin tags, each a name with a pinyin spelling and marked local or
 * remote, through DefaultPinyinManager. ActivityRoot keeps the screen state and reloads the list
 * from the manager after every change. ItemView deletes a local tag or toggles and saves a remote
 * tag. A sync button fetches the remote list behind a progress dialog, and an add button opens the
 * T9Utils tag dialog. Any change sets dataHasChanged, and onDestroy reads that flag to start a
 * forced cache reload.
 */
package com.obdarex.appmanager.manager.default_pinyin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.obdarex.appmanager.base.BaseComposeActivity
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.t9.T9Utils
import com.obdarex.appmanager.t9.tag.TagInfo
import app.analytics.AnalyticsReporter
import app.log.ToastUtils
import xyz.obdarex.smartdrawer.R

class DefaultPinyinActivity : BaseComposeActivity() {

    /**
     * A plain field, not Compose state, so changing it does not recompose anything. onDestroy
     * reads it, and every edit path on this screen sets it to true. A recreated activity starts
     * again at false.
     */
    private var dataHasChanged = false

    /**
     * Renders one ItemView with a remote, disabled sample tag and an empty refresh callback.
     */
    @Preview(showBackground = true)
    @Composable
    fun PreviewItemView() {
        ItemView(data = TagBean(name = "百度", pinyin = "bai du", local = true, enable = false)) { }
    }

    /**
     * Draws one tag row: name and pinyin on the left, then a local or remote badge, then a delete
     * button for local tags or an enable switch for remote ones. Both actions change the TagBean
     * directly, set dataHasChanged, and call refreshCallback so the parent reloads its list.
     */
    @Composable
    fun ItemView(data: TagBean, refreshCallback: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.name,
                    color = MaterialTheme.colorScheme.scrim,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = data.pinyin,
                    modifier = Modifier.alpha(0.4f),
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // The badge colour is an ARGB value with the same 0x88 alpha either way: blue for
            // local tags and green for remote ones.
            Surface(
                modifier = Modifier
                    .width(70.dp)
                    .height(25.dp),
                shape = MaterialTheme.shapes.medium,
                color = Color(if (data.local) 0x880000CC else 0x8800CC00)
            ) {
                Text(
                    text = stringResource(if (data.local) R.string.default_pinyin_tag_local else R.string.default_pinyin_tag_remote),
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .wrapContentSize(Alignment.Center),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Local tags can only be deleted and have no switch. Remote tags can only be enabled
            // or disabled and have no delete button.
            if (data.local) {
                IconButton(
                    onClick = {
                        dataHasChanged = true
                        data.delete()
                        refreshCallback()
                    }
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Delete,
                        contentDescription = stringResource(R.string.default_pinyin_action_delete)
                    )
                }
            } else {
                // The new value is written into the bean and saved before the refresh, so the
                // reload reads the saved state.
                Switch(checked = data.enable, onCheckedChange = { enable ->
                    data.enable = enable
                    data.save()
                    dataHasChanged = true
                    refreshCallback()
                })
            }
        }
    }

    @Composable
    @Preview(showBackground = true)
    fun IntroductionView() {
        Text(
            text = stringResource(R.string.default_pinyin_intro),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Holds all screen state. It contains the progress dialog flag, the tag list, and the data
     * version timestamp shown in the header card. Every action in the header or a row ends by
     * calling refreshUI, and most also read the update time again.
     */
    @Composable
    fun ActivityRoot() {
        val isShowRequestDialog = remember { mutableStateOf(false) }
        // A snapshot list, so clear and addAll inside refreshUI update the LazyColumn without
        // making a new list object.
        val items = remember { mutableStateListOf<TagBean>() }
        // Holds the manager's update time in epoch milliseconds. A value of 0L shows the no_data
        // string instead of a date.
        val dataVersion = remember { mutableStateOf(DefaultPinyinManager.getUpdateTime()) }
        // Keyed on the remembered list, so the same lambda object is kept across recompositions
        // and handed to every ItemView.
        val refreshUI: () -> Unit = remember(items) {
            {
                items.clear()
                // compareValues orders false before true, so remote tags (local = false) come
                // first and local tags last. sortedWith is stable, so tags in the same group keep
                // the manager's order.
                items.addAll(DefaultPinyinManager.getAllTags().sortedWith { o1, o2 ->
                    compareValues(o1.local, o2.local)
                })
            }
        }
        // Runs on every composition of ActivityRoot, so the list is reloaded from the manager each
        // time this function recomposes, not only after an action.
        refreshUI()
        Scaffold(topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = { this.finish() }) {
                        Icon(
                            imageVector = Icons.Rounded.ArrowBack,
                            contentDescription = stringResource(R.string.action_back),
                            tint = MaterialTheme.colorScheme.scrim
                        )
                    }
                },
                backgroundColor = Color.White,
            )
        }, content = {
            Box(modifier = Modifier.padding(it), contentAlignment = Alignment.TopStart) {
                LazyColumn(modifier = Modifier.padding(start = 12.dp, end = 12.dp)) {
                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                        IntroductionView()
                        Spacer(modifier = Modifier.height(10.dp))
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(
                                    MaterialTheme.colorScheme.primaryContainer,
                                    MaterialTheme.shapes.medium
                                )
                                .padding(10.dp),
                            color = MaterialTheme.colorScheme.primaryContainer
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                val dataVersionLabel =
                                    stringResource(id = R.string.default_pinyin_data_version)
                                // With a nonzero version, the text is the label followed directly
                                // by the date, for example label + "2024-01-02 14:05:09"; no
                                // separator is added.
                                val dateStr = if (dataVersion.value == 0L) {
                                    stringResource(R.string.no_data)
                                } else {
                                    // The pattern uses HH, a 24-hour clock, so 14:05 and 02:05
                                    // print differently.
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss",
                                        Locale.getDefault()
                                    ).format(Date(dataVersion.value))
                                }
                                Text(text = "$dataVersionLabel$dateStr")
                                androidx.compose.foundation.layout.Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Shows the progress dialog before the fetch starts. The
                                    // callback then always shows the returned message and hides
                                    // the dialog, whether the fetch succeeded or failed.
                                    OutlinedButton(
                                        onClick = {
                                            isShowRequestDialog.value = true
                                            DefaultPinyinManager.fetchRemoteList { success, message ->
                                                if (success) {
                                                    // Only a successful fetch reloads the list, reads
                                                    // the new update time, and marks the data as
                                                    // changed.
                                                    refreshUI()
                                                    dataVersion.value =
                                                        DefaultPinyinManager.getUpdateTime()
                                                    dataHasChanged = true
                                                }
                                                ToastUtils.showToast(message)
                                                isShowRequestDialog.value = false
                                            }
                                        },
                                        shape = ButtonDefaults.elevatedShape,
                                    ) {
                                        Text(text = stringResource(id = R.string.default_pinyin_action_sync))
                                    }
                                    // Removes all remote tags at once, with no confirmation. It
                                    // then reloads the list and version immediately, because this
                                    // path has no callback.
                                    TextButton(onClick = {
                                        DefaultPinyinManager.deleteRemoteTags()
                                        refreshUI()
                                        dataVersion.value =
                                            DefaultPinyinManager.getUpdateTime()
                                        dataHasChanged = true
                                    }) {
                                        Text(text = stringResource(id = R.string.default_pinyin_action_delete))
                                    }
                                }
                            }
                        }
                        // Opens the tag dialog with null as its second argument. The lambda gets
                        // the dialog and the entered TagInfo, and the dialog is dismissed only
                        // when the add succeeds.
                        ElevatedButton(
                            onClick = {
                                T9Utils.showTagDialog(this@DefaultPinyinActivity, null) { dialog, info ->
                                    val name = info.name
                                    val pinyin = info.pinyinsOriginal
                                    // addIfAbsent returns false for a tag that already exists. In
                                    // that case the dialog stays open with a duplicate toast, so
                                    // the user can change the entry.
                                    if (DefaultPinyinManager.addIfAbsent(name, pinyin)) {
                                        refreshUI()
                                        dataVersion.value = DefaultPinyinManager.getUpdateTime()
                                        dataHasChanged = true
                                        dialog.dismiss()
                                    } else {
                                        ToastUtils.showToast(R.string.word_is_duplicate)
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = stringResource(R.string.default_pinyin_action_add),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // The LazyColumn keys rows by TagBean.id, so each id must be unique in the
                    // list. Compose throws on a repeated key.
                    items(items = items, key = { it.id }) {
                        ItemView(data = it, refreshUI)
                    }
                    item { }
                }
                // The flag is set by the sync button and cleared by the fetch callback or by
                // dismissing the dialog. Dismissing only clears the flag and does nothing else.
                if (isShowRequestDialog.value) {
                    RequestDialog(onDismissRequest = { isShowRequestDialog.value = false })
                }
            }
        })
    }

    @Composable
    fun PreviewRequestDialog() {
        RequestDialog(onDismissRequest = {})
    }

    /**
     * A modal spinner and a fixed text in one centred row. IntrinsicSize.Min sets the row height
     * to its tallest child.
     */
    @Composable
    fun RequestDialog(onDismissRequest: () -> Unit) {
        Dialog(onDismissRequest = onDismissRequest) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = MaterialTheme.shapes.medium
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator()
                Text(text = "正在更新数据")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI comes from ActivityRoot, so all Compose state is created fresh for each
        // activity instance.
        setContent { ActivityRoot() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if some edit, sync, delete, or add happened in this instance. It shows a
        // toast, reports a rebuild task, and then starts CacheLoader with true and a reason
        // string.
        if (dataHasChanged) {
            ToastUtils.showToast(R.string.update_index_in_background)
            AnalyticsReporter.reportRebuildTask("default_pinyin_update")
            CacheLoader.startLoad(true, "Default Pinyin Changed")
        }
    }
}

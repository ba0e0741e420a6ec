/*
 * Shows a screen of pre-tasks taken from PreTaskManager. Each task is a card with a coloured
 * banner, plus one row per package with a checkbox that turns that package on or off for the task.
 * onCreate sets RootView as the content, and RootView hands the live task list to ContentView.
 * ContentView owns one snapshot map of checkbox states and passes it to every TaskView. A row's
 * first render seeds its entry from the package's stored flag; each toggle then updates the map,
 * stores the value through PreTaskManager.setIdOn and reports an analytics event.
 */
package com.obdarex.appmanager.ad.pretask

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsReporter
import app.log.DateFormatter
import coil.compose.AsyncImage
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.widget.CustomTopBar
import xyz.obdarex.smartdrawer.R

class PreTaskActivity : BaseActivity() {
    private val previewPkgs = listOf(
        PreTaskAppInfo().apply {
            this.name = "美团"
            this.icon = "https://static.example/app-manager-web/pic/icon/app/com.sankuai.meituan.png"
            this.pkg = "com.sankuai.meituan"
        },
        PreTaskAppInfo().apply {
            this.name = "美团"
            this.icon = "https://static.example/app-manager-web/pic/icon/app/com.sankuai.meituan.png"
            this.pkg = "com.sankuai.meituan"
        }
    )

    private val previewTask = PreTaskInfo().apply {
        this.id = 1
        this.title = "美团外卖优惠券"
        this.desc = "打开美团、美团外卖，自动弹出领券对话框,打开美团、美团外卖，自动弹出领券对话框,打开美团、美团外卖，自动弹出领券对话框,打开美团、美团外卖，自动弹出领券对话框"
        this.textColor = "#FF000000"
        this.bannerBkgColor = "#FFF8D347"
        this.packages = previewPkgs
        this.clipboardData = PreTaskClipboard().apply {
            this.clipboardText = ""
        }
    }

    /**
     * Preview entry point: it passes an empty list with isPreview set, so only the header with its
     * fixed timestamp and the no-data text are drawn.
     */
    @Preview
    @Composable
    fun PreviewWithData() {
        ContentView(listOf(), true)
    }

    @Composable
    fun RootView() {
        // Live mode: tasks come from PreTaskManager and isPreview is false, so checkboxes read and
        // write real stored state.
        ContentView(PreTaskManager.getPreTasks(), false)
    }

    @Composable
    fun ContentView(list: List<PreTaskInfo>, isPreview: Boolean = false) {
        // Checkbox states keyed by task/package, kept across recompositions
        val checkedStateMap = remember { mutableStateMapOf<String, Boolean>() }
        // The Scaffold's content padding goes on the inner Box, which keeps the header and list
        // below the top bar.
        Scaffold(topBar = {
            CustomTopBar(stringResource(R.string.takeout_assistant), this@PreTaskActivity)
        }) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                Column(Modifier.fillMaxHeight()) {
                    Box(
                        Modifier
                            .height(50.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFEFEFEF))
                    ) {
                        // The header joins the localized prefix with the formatted time of the
                        // last ad config request; preview mode swaps in a fixed string so it does
                        // not read GlobalConfig.
                        Text(
                            stringResource(R.string.data_update_time) +
                                    (if (isPreview) "2020-05-20 12:34:40"
                                    else DateFormatter.format(GlobalConfig.getAdConfigRequestTime())),
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 12.dp)
                        )
                    }
                    // An empty list shows a centred no-data message instead of an empty
                    // LazyColumn.
                    if (list.isEmpty()) {
                        Text(
                            stringResource(R.string.no_data),
                            color = Color(0xFF999999),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(20.dp)
                        )
                    } else {
                        LazyColumn(Modifier.fillMaxHeight()) {
                            // Items are addressed by index into list, and every card gets the same
                            // checkedStateMap, so entries from different tasks share one map and
                            // are told apart only by keys built from the task id and package name.
                            items(list.size) { index ->
                                Box(Modifier.padding(12.dp)) {
                                    TaskView(isPreview, list[index], checkedStateMap)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one task card, first the banner with title and description, then a row per package. It
     * reads and seeds entries in the shared checkedStateMap, and writes to it on toggle.
     */
    @Composable
    fun TaskView(
        isPreview: Boolean,
        taskInfo: PreTaskInfo,
        checkedStateMap: SnapshotStateMap<String, Boolean>
    ) {
        Card(
            shape = RoundedCornerShape(20.dp),
            elevation = 10.dp
        ) {
            Column {
                // Banner background and title use the task's colour strings at alpha 1f, while the
                // description uses the text colour at 0.4f so it reads dimmer than the title.
                Column(
                    Modifier
                        .background(
                            taskInfo.bannerBkgColor.colorWithAlpha(1f)
                        )
                        .padding(20.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        taskInfo.title,
                        modifier = Modifier.padding(top = 5.dp),
                        color = taskInfo.textColor.colorWithAlpha(1f),
                        fontSize = 22.sp,
                    )
                    Text(
                        taskInfo.desc,
                        modifier = Modifier.padding(top = 15.dp),
                        color = taskInfo.textColor.colorWithAlpha(0.4f),
                        fontSize = 13.sp
                    )
                }
                // When packages is null, nothing runs here and the card holds only the banner.
                taskInfo.packages?.forEach { pkg ->
                    val key = PreTaskManager.buildKey(taskInfo.id, pkg.pkg)
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .height(70.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AsyncImage(
                            model = pkg.icon,
                            contentDescription = pkg.name,
                            Modifier.size(36.dp)
                        )
                        Text(
                            pkg.name,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 12.dp),
                            fontSize = 16.sp
                        )
                        // The stored flag is read once per key. If the key is missing,
                        // pkg.isOn(task id) seeds it, and later recompositions read the map, so a
                        // toggle is not replaced by the stored value. For example, isOn returns
                        // true, so the entry becomes true and the box is checked; after a tap sets
                        // it false, containsKey is true and false is shown. The elvis only
                        // satisfies the nullable map lookup. On change, the map write redraws the
                        // box, setIdOn stores the value under the same key, and the event label is
                        // the title and package joined by an underscore.
                        Checkbox(
                            checked = if (isPreview) true else {
                                if (!checkedStateMap.containsKey(key)) {
                                    checkedStateMap[key] = pkg.isOn(taskInfo.id)
                                }
                                checkedStateMap[key] ?: false
                            },
                            onCheckedChange = {
                                checkedStateMap[key] = it
                                PreTaskManager.setIdOn(key, it)
                                AnalyticsReporter.reportPreTask(
                                    if (it) "turn_on" else "turn off",
                                    taskInfo.title + "_" + pkg.pkg
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RootView is the whole content, set after super.onCreate so the base activity's setup
        // runs first.
        setContent {
            RootView()
        }
    }
}

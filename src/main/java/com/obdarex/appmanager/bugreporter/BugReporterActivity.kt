/*
 * Collects a free-text bug report on a Compose screen and posts it as JSON along with a diagnostic
 * snapshot. RootContent holds the typed message and a requesting flag. Pressing the button calls
 * sendReport, which builds the payload on an IO coroutine and queues a POST. The payload carries
 * user, device, app-version and trace data, plus entranceList's dump of every search item. The
 * request's listeners return the outcome through the callback, which either finishes the activity
 * or re-enables the button, and shows a toast in both cases.
 */
package com.obdarex.appmanager.bugreporter

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import com.android.volley.Request
import com.obdarex.appmanager.App
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.t9.AppEntranceInfo
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.utils.PerfTracer
import com.obdarex.appmanager.widget.CustomTopBar
import app.log.ToastUtils
import appcontext.AppContextHolder
import network.NetworkQueue
import app.network.json.JsonBeanRequest
import com.obdarex.appmanager.utils.GlobalConfig
import xyz.obdarex.smartdrawer.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity serves as the package manager, content resolver and lifecycle scope that the
 * report-building code uses, and as the screen hosting RootContent.
 */
class BugReporterActivity : BaseActivity() {
    /**
     * Turns each item from SearchItemRepository into one JSON object, in repository order; an
     * empty repository yields an empty array. sendReport calls it on its IO coroutine, so the
     * package manager lookups here run off the main thread.
     */
    fun entranceList(): JSONArray {
        val list = JSONArray()

        for (item in SearchItemRepository.getAllItems()) {
            val info = JSONObject().apply {
                put("name", item.itemName)
                put("frozen", item.isFrozen)

                // Only app entrances get component data; other item kinds carry just name, frozen
                // and tags.
                if (item is AppEntranceInfo) {
                    put("component", item.getComponentName().toShortString())
                    // Raw integer setting from PackageManager, for example 0 for default, 1 for
                    // enabled and 2 for disabled.
                    put("component_state", packageManager.getComponentEnabledSetting(item.getComponentName()))

                    // True only when appInfo exists and is not frozen; a null appInfo reports
                    // false.
                    put("application_enable", item.appInfo?.isFrozen == false)
                    // If the lookup throws, for example because the component no longer exists,
                    // the same key holds the exception message instead of a boolean, so readers of
                    // the report must accept either type.
                    try {
                        val activityInfo = packageManager.getActivityInfo(item.getComponentName(), 0)
                        put("activity_info", activityInfo.enabled)
                    } catch (e: Exception) {
                        put("activity_info", e.message)
                    }
                }

                // One object per tag, holding its name, state, type and every stored pinyin and T9
                // form.
                val tags = JSONArray().apply {
                    item.tags.forEach { tag ->
                        val tagInfo = JSONObject().apply {
                            put("tag_name", tag.name)
                            put("tag_enable", tag.enable)
                            put("tag_type", tag.type)
                            put("pinyins", tag.pinyins)
                            put("pinyinsOriginal", tag.pinyinsOriginal)
                            put("pinyinsInitals", tag.pinyinsInitals)
                            put("pinyinsT9", tag.pinyinsT9)
                            put("pinyinsT9Original", tag.pinyinsT9Original)
                            put("pinyinsT9Initals", tag.pinyinsT9Initals)
                        }
                        put(tagInfo)
                    }
                }

                put("tags", tags)
            }

            list.put(info)
        }

        return list
    }

    /**
     * Returns at once; all payload building and queueing happen inside the launched IO coroutine,
     * and the result arrives later only through callback.
     */
    fun sendReport(message: String, callback: (Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("uuid", GlobalConfig.getUserUuid())
                put("message", message)
                put("device_id", Settings.System.getString(contentResolver, Settings.System.ANDROID_ID))
                put("log", PerfTracer.dump())

                // A missing package only drops the app_info key; the rest of the report is still
                // sent.
                try {
                    val packageInfo = App.getApp().packageManager.getPackageInfo(AppContextHolder.get().packageName, 0)
                    put("app_info", JSONObject().apply {
                        put("version", packageInfo.versionName)
                        put("version_code", packageInfo.versionCode.toString())
                    })
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                put("device_info", JSONObject().apply {
                    put("manufacturer", Build.MANUFACTURER)
                    put("board", Build.BOARD)
                })

                // The per-item dump is built here on the same IO coroutine as the rest of the
                // payload.
                put("entrances", entranceList())
            }

            // Error listener comes before the success listener
            val request = JsonBeanRequest(
                Request.Method.POST,
                "https://reports.example/app-manager/feature/bugreport/report",
                json,
                String::class.java,
                { callback(false) },
                { callback(true) },
            )

            // The request is only queued here; the callback runs later from the JsonBeanRequest
            // listeners, true on success and false on error, and nothing else ever calls it.
            NetworkQueue.add(request)
        }
    }

    /**
     * The preview renders the real RootContent, which needs this activity instance for its top
     * bar.
     */
    @Preview(showBackground = true)
    @Composable
    fun ActivityPreview() {
        RootContent()
    }

    @Composable
    fun RootContent() {
        // Set before sendReport and kept true until a failure resets it or success finishes the
        // activity, so a second tap cannot queue a duplicate report.
        val isRequesting = remember { mutableStateOf(false) }
        val state = remember { mutableStateOf("") }
        Scaffold(
            topBar = {
                CustomTopBar(
                    title = stringResource(id = R.string.title_activity_bug_reporter),
                    activity = this@BugReporterActivity
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.padding(13.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isError marks the field whenever it is empty, including before anything has
                    // been typed.
                    OutlinedTextField(
                        value = state.value,
                        onValueChange = { state.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        label = { Text(text = stringResource(id = R.string.title_activity_bug_reporter)) },
                        isError = TextUtils.isEmpty(state.value)
                    )
                    Spacer(Modifier.height(30.dp))
                    Text(
                        text = stringResource(id = R.string.bug_reporter_notice),
                        style = TextStyle(color = Color.Red)
                    )
                    Spacer(Modifier.height(10.dp))
                    // Enabled only when the message is non-empty and no request is pending: typing
                    // text enables it, and pressing it disables it until the callback runs.
                    ElevatedButton(
                        onClick = {
                            isRequesting.value = true
                            sendReport(state.value) {
                                // Success closes the screen; failure re-enables the button so the
                                // same text can be sent again.
                                if (it) {
                                    this@BugReporterActivity.finish()
                                } else {
                                    isRequesting.value = false
                                }
                                // A toast appears in both cases, after the finish or reset above.
                                ToastUtils.show(if (it) R.string.bug_report_success else R.string.bug_report_failed)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isRequesting.value && !TextUtils.isEmpty(state.value),
                        colors = ButtonDefaults.filledTonalButtonColors()
                    ) {
                        // The label follows isRequesting, so it shows the in-progress text exactly
                        // while the button is disabled by a pending request.
                        Text(text = if (isRequesting.value) stringResource(id = R.string.bug_reporting) else stringResource(id = R.string.commit))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is RootContent; savedInstanceState is only passed on to the base class.
        setContent { RootContent() }
    }
}

/*
 * Hosts one app widget inside this activity's root layout and keeps its id in preferences.
 * onCreate either redraws the stored widget, drops a stale id, or allocates a new id from the host
 * and opens the system widget picker. The picker result arrives as MY_REQUEST_APPWIDGET. If the
 * provider has a configure activity, that activity is launched as MY_CREATE_APPWIDGET; otherwise
 * onActivityResult calls itself with that code. The MY_CREATE_APPWIDGET step ends in
 * completeAddAppWidget, which stores the id and adds the view. widgetHost and widgetManager are
 * set in onCreate, and the host listens from onCreate until onDestroy.
 */
package com.obdarex.appmanager.deeplink.widget

import android.app.Activity
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import app.log.getPref
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ActivityWidgetEventCaptureBinding

class WidgetEventCaptureActivity : BaseActivity() {
    lateinit var binding: ActivityWidgetEventCaptureBinding
    /**
     * Host id under which every widget id in this activity is allocated and deleted;
     * AppWidgetIdStore uses the same value.
     */
    private val hostId : Int = 1
    /**
     * Request code of the picker launch; its result either opens the configure activity or is
     * passed on as MY_CREATE_APPWIDGET.
     */
    val MY_REQUEST_APPWIDGET = 1
    val MY_CREATE_APPWIDGET = 2
    lateinit var widgetHost: AppWidgetHost
    lateinit var widgetManager: AppWidgetManager
    /**
     * Holds the hosted widget id under the key "widget_test"; 0 means none is stored.
     */
    val pref: SharedPreferences = "widget_test".getPref()

    /**
     * Takes the id from the final result, where -1 stands for a missing extra and ends with a
     * toast, storing nothing. For id 42, the id is saved first, then its provider info is looked
     * up and the view is added.
     */
    private fun completeAddAppWidget(data: Intent) {
        val extras = data.extras ?: Bundle()
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        if (appWidgetId == -1) {
            Toast.makeText(this, "添加窗口小部件有误", Toast.LENGTH_SHORT).show()
            return
        }
        pref.edit().putInt("widget_test", appWidgetId).apply()
        val appWidgetInfo = widgetManager.getAppWidgetInfo(appWidgetId)
        loadRemoteView(appWidgetInfo,appWidgetId)
    }

    /**
     * Creates the host view for the id and adds it to rootView at the provider's minWidth by
     * minHeight, which are pixel values passed straight to the layout params.
     */
    private fun loadRemoteView(appWidgetInfo: AppWidgetProviderInfo, appWidgetId : Int) {
        val hostView = widgetHost.createView(
            this,
            appWidgetId,
            appWidgetInfo
        )
        val width = appWidgetInfo.minWidth
        val height = appWidgetInfo.minHeight
        val layoutParams = LinearLayout.LayoutParams(width,height)
        hostView.performClick()
        binding.rootView.addView(hostView, layoutParams)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or configure screen leaves nothing to show; the allocated id is
        // released here when the result carries it.
        if (resultCode == Activity.RESULT_CANCELED) {
            val cancelledId = data?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
            if (cancelledId != 0) {
                widgetHost.deleteAppWidgetId(cancelledId)
            }
            return
        } else if (requestCode == MY_REQUEST_APPWIDGET) { //第一次注册
            var appWidgetId = 0
            if (data != null) {
                appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            }
            if (appWidgetId != 0) {
                val appWidgetInfo = widgetManager.getAppWidgetInfo(appWidgetId)
                //检查是否需要进行一次更新
                if (appWidgetInfo.configure != null) { //进行一次更新
                    val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    intent.component = appWidgetInfo.configure
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    //更新组件信息
                    startActivityForResult(intent, MY_CREATE_APPWIDGET)
                } else {
                    //不进行更新
                    onActivityResult(MY_CREATE_APPWIDGET, Activity.RESULT_OK, data)
                }
            }
        } else if (requestCode == MY_CREATE_APPWIDGET) {
            // An empty Intent has no extras, so completeAddAppWidget reports the missing widget
            // id.
            completeAddAppWidget(data ?: Intent())
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetEventCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        widgetHost = AppWidgetHost(this, hostId)
        widgetManager = AppWidgetManager.getInstance(this)
        widgetHost.startListening()
        val appWidgetId = pref.getInt("widget_test", 0)
        if (appWidgetId != 0) {
            val appWidgetInfo = widgetManager.getAppWidgetInfo(appWidgetId)
            if (appWidgetInfo != null) {
                loadRemoteView(appWidgetInfo, appWidgetId)
            } else {
                // A stored id whose provider info is gone is removed from preferences and
                // released, so the screen stays empty until a later launch picks again.
                pref.edit().remove("widget_test").apply()
                widgetHost.deleteAppWidgetId(appWidgetId)
            }
        } else {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
            //生成ID
            val appWidgetId = widgetHost.allocateAppWidgetId()
            //注册组件
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            //使用startActivityForResult操作
            startActivityForResult(intent, MY_REQUEST_APPWIDGET)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        widgetHost.stopListening()
    }

    override fun startIntentSender(
        intent: IntentSender?,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }
}

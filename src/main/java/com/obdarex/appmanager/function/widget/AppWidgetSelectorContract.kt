/*
 * Starts AppWidgetSelector with no input and parses its result into the bound widget id; any
 * result other than RESULT_OK, or a missing "widget_id" extra, yields -1.
 */
package com.obdarex.appmanager.function.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class AppWidgetSelectorContract : ActivityResultContract<Unit, Int>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, AppWidgetSelector::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getIntExtra("widget_id", -1) ?: -1
        } else {
            -1
        }
    }
}

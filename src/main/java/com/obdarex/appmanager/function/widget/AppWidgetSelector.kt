package com.obdarex.appmanager.function.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.widget.PrLargeTopAppBar

/**
 * Lets the user pick a widget from the list and returns it to the caller as an activity result.
 */
class AppWidgetSelector : BaseActivity() {

    @Composable
    @Preview
    fun RootView() {
        Scaffold(topBar = {
            PrLargeTopAppBar("Selector", this@AppWidgetSelector)
        }) { paddings ->
            Box(
                modifier = Modifier.padding(paddings),
                contentAlignment = Alignment.TopStart,
            ) {
                // The second callback argument is ignored; only info goes into the result.
                WidgetListComponent { info, _ ->
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("widget_info", info)
                        putExtra("widget_id", info)
                    })
                    // Finishing right after setResult delivers the choice and closes the selector
                    // after one pick.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RootView()
        }
    }
}

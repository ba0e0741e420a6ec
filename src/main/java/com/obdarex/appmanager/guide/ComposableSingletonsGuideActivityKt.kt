/*
 * Holds the guide's start button label as one shared composable lambda, which Root passes to its
 * ElevatedButton instead of building the white 18sp text inline.
 */
package com.obdarex.appmanager.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import xyz.obdarex.smartdrawer.R

object ComposableSingletonsGuideActivityKt {
    /** 引导页“开始使用”按钮的内容 */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.start_use_app),
            color = Color.White,
            fontSize = 18.sp
        )
    }
}

/*
 * Parses a color string with Android's parser and wraps the result of DensityUtils.colorWithAlpha
 * as a Compose Color.
 */
package com.obdarex.appmanager.ad.pretask

import androidx.compose.ui.graphics.Color
import app.log.DensityUtils

fun String.colorWithAlpha(alpha: Float): Color {
    val color = DensityUtils.colorWithAlpha(alpha, android.graphics.Color.parseColor(this))

    return Color(color)
}

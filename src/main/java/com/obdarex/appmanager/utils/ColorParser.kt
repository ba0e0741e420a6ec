/*
 * Converts a color string into a Compose Color through the platform parser, which throws
 * IllegalArgumentException for strings it can't parse.
 */
package com.obdarex.appmanager.utils

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color

object ColorParser {
    fun parseColor(colorString: String): Color {
        val colorInt: Int = AndroidColor.parseColor(colorString)
        return Color(colorInt)
    }
}

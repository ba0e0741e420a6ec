// Stand-in for Compose Material (M2)'s content alpha (material-android is not served here), as the
// served accompanist pager indicator reads it: ContentAlpha.disabled and LocalContentAlpha.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object ContentAlpha {
    val disabled: Float
        @Composable get() = 0.38f
}

val LocalContentAlpha = compositionLocalOf { 1f }

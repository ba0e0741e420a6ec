// Stand-in for Compose Material (M2)'s LocalContentColor (material-android is not served here), as the
// served accompanist pager indicator reads it; Material 3's content colour is the value.
package androidx.compose.material

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalContentColor = compositionLocalOf { Color.Black }

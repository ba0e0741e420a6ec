// Stand-in for material3's ripple() (material3 1.3+, not served with the Compose 1.6 set used here):
// hands on to the served material-ripple.
package androidx.compose.material3

import androidx.compose.foundation.Indication
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable

@Composable
fun ripple(bounded: Boolean = true): Indication = rememberRipple(bounded = bounded)

// Stand-in for the Compose Material (M2) composables that the app calls: androidx.compose.material
// (material-android) is not served here. Only the members the app uses, each handing on to Material 3.
package androidx.compose.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TopAppBarDefaults

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) = androidx.compose.material3.Scaffold(
    modifier = modifier, topBar = topBar, floatingActionButton = floatingActionButton, content = content
)

/**
 * Hands on to Material 3's Text, so its default style and unspecified colour come from Material
 * 3's locals; this package's LocalContentColor and LocalContentAlpha, which Material 2's Text
 * reads, are ignored.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current
) = androidx.compose.material3.Text(
    text, modifier = modifier, color = color, fontSize = fontSize, textAlign = textAlign, style = style
)

/**
 * Children go into Material 3's Card, which lays them out in a Column, whereas Material 2's Card
 * stacks them in a box.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    contentColor: Color = Color.Unspecified,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit
) = androidx.compose.material3.Card(
    modifier = modifier, shape = shape,
    colors = CardDefaults.cardColors(contentColor = contentColor),
    elevation = CardDefaults.cardElevation(defaultElevation = elevation)
) { content() }

@ExperimentalMaterialApi
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    contentColor: Color = Color.Unspecified,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit
) = androidx.compose.material3.Card(
    onClick = onClick, modifier = modifier, shape = shape,
    colors = CardDefaults.cardColors(contentColor = contentColor),
    elevation = CardDefaults.cardElevation(defaultElevation = elevation)
) { content() }

@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier) =
    androidx.compose.material3.Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier) =
    androidx.compose.material3.Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

/**
 * Material 3's default shape applies: a rounded square, not Material 2's circle.
 */
@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = FloatingActionButtonDefaults.containerColor,
    content: @Composable () -> Unit
) = androidx.compose.material3.FloatingActionButton(
    onClick = onClick, modifier = modifier, containerColor = backgroundColor, content = content
)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier, content = content)

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material3.OutlinedButton(onClick = onClick, modifier = modifier, shape = shape, content = content)

@Composable
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier, content = content)

/**
 * Material 3's bar is 64dp tall, Material 2's 56dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Color.Unspecified
) = androidx.compose.material3.TopAppBar(
    title = title, modifier = modifier, navigationIcon = navigationIcon ?: {},
    colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
)

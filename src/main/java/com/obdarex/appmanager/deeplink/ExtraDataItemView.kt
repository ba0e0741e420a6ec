/*
 * Draws one extra data entry of a deep link with Compose. It can be used directly through
 * ExtraDataView or placed in classic view layouts through ExtraDataItemView. The name, type and
 * value are stacked as three texts, followed by a row of edit and delete buttons that pass the
 * same entry back to the callbacks the caller supplies. What a click does, such as removing the
 * entry, is left entirely to those callbacks.
 */
package com.obdarex.appmanager.deeplink

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The entry and callbacks are vals fixed at construction, so showing a different entry takes a new
 * view.
 */
class ExtraDataItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val extraData: DeepLinkItem.ExtraData,
    private val onEditClick: ((DeepLinkItem.ExtraData) -> Unit),
    private val onDeleteClick: ((DeepLinkItem.ExtraData) -> Unit)
) :
    AbstractComposeView(context, attrs) {

    @Composable
    override fun Content() {
        ExtraDataView(extraData, onEditClick, onDeleteClick)
    }
}

@Composable
fun ExtraDataView(
    data: DeepLinkItem.ExtraData,
    onEditClick: (DeepLinkItem.ExtraData) -> Unit,
    onDeleteClick: (DeepLinkItem.ExtraData) -> Unit
) {
    // Size and color set the emphasis: the name is largest and darkest at 18 sp, the value sits at
    // 14 sp, and the type is smallest and lightest at 12 sp.
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = data.name,
            style = TextStyle(
                color = Color(0xFF333333),
                fontSize = 18.sp
            )
        )
        Text(
            text = data.type,
            style = TextStyle(
                color = Color(0xFFBBBBBB),
                fontSize = 12.sp
            )
        )
        Text(
            text = data.value,
            style = TextStyle(
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weighted spacer takes all free width in the row, which pushes both buttons to
            // its right end.
            Spacer(modifier = Modifier.weight(1F))
            // Each button passes the whole entry rather than an index, so the callback itself must
            // locate that entry in its owner.
            TextButton(onClick = { onEditClick(data) }) {
                Text(text = "编辑")
            }
            TextButton(onClick = { onDeleteClick(data) }) {
                Text(text = "删除")
            }
        }
    }
}

@Composable
@Preview
fun PreviewView() {
    // Sample data used only by the IDE preview. It relies on ExtraData having a no-argument
    // constructor and settable name, type and value.
    val data = DeepLinkItem.ExtraData().apply {
        this.name = "extra_name"
        this.type = "String"
        this.value = "extra_value"
    }
    ExtraDataView(data = data, onEditClick = {}, onDeleteClick = {})
}

package com.obdarex.appmanager.deeplink

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Compose-backed view that renders one extra-data entry; extraData and both callbacks are fixed at
 * construction and passed straight to ExtraDataView.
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

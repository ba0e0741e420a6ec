/*
 * Shows one ExtraData entry as editable name, type and value fields filled from a copy of the
 * given data. getExtraData writes the current field text into that same copy and returns it,
 * leaving the passed-in data unwritten.
 */
package com.obdarex.appmanager.deeplink

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obdarex.appmanager.databinding.ViewExtraDateEditBinding

class NewExtraView(
    context: Context,
    val data: DeepLinkItem.ExtraData
) : FrameLayout(context) {

    private val editedData = data.copy()

    private val binding = ViewExtraDateEditBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ).apply {
        nameView.editText?.setText(editedData.name)
        typeView.editText?.setText(editedData.type)
        valueView.editText?.setText(editedData.value)
    }

    fun getExtraData(): DeepLinkItem.ExtraData {
        return editedData.apply {
            // A null editText gives the string "null" here.
            this.name = binding.nameView.editText?.text.toString()
            this.type = binding.typeView.editText?.text.toString()
            this.value = binding.valueView.editText?.text.toString()
        }
    }
}

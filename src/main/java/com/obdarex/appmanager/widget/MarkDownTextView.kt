/*
 * A TextView that renders Markdown through Markwon, from either a string or an asset file read by
 * FileUtils.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import io.noties.markwon.Markwon
import app.log.FileUtils

class MarkDownTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
        ) : AppCompatTextView(context, attrs) {
    fun setAssetFile(path: String) {
        // If the asset cannot be read, the current text stays.
        val s = FileUtils.readAssetText(path) ?: return
        setMDText(s)
    }

    fun setMDText(text: String) {
        // A new Markwon instance is built on every call.
        val markwon = Markwon.create(this.context)
        markwon.setMarkdown(this, text)
    }
}

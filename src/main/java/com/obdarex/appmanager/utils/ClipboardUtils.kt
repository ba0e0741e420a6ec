package com.obdarex.appmanager.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import appcontext.AppContextHolder

/**
 * Plain-text access to the system clipboard.
 */
object ClipboardUtils {
    private val clipboard: ClipboardManager
        get() = AppContextHolder.getContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copy(text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * The first clip item as text, or "" when the clipboard holds nothing.
     */
    @JvmStatic
    fun getText(): String {
        val clip = clipboard.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(AppContextHolder.getContext())?.toString() ?: ""
    }
}

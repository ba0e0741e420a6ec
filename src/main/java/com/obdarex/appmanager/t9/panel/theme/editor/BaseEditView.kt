/*
 * Base frame layout for a theme editor: subclasses apply a PanelTheme or reset, and may report a
 * selected theme through callback, which is null until assigned.
 */
package com.obdarex.appmanager.t9.panel.theme.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obdarex.appmanager.t9.panel.theme.PanelTheme

abstract class BaseEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var callback: ThemeCallback? = null

    abstract fun applyTheme(theme: PanelTheme)

    abstract fun reset()

    interface ThemeCallback {
        fun onThemeSelected(theme: PanelTheme)
    }
}

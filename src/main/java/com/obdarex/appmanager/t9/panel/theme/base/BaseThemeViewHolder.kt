/*
 * Base holder for a theme grid cell; subclasses draw one PanelTheme into itemView in bindTheme.
 */
package com.obdarex.appmanager.t9.panel.theme.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.t9.panel.theme.PanelTheme

abstract class BaseThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindTheme(panelTheme: PanelTheme)
}

/*
 * Inflates a fixed layout into this FrameLayout and exposes its icon and title views, with setters
 * that take drawable and string resource ids.
 */
package com.obdarex.appmanager.icon

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import xyz.obdarex.smartdrawer.R

class FuncItemView(context: Context) : FrameLayout(context) {
    /**
     * Kotlin runs init blocks in declaration order, so this inflation must stay above the block
     * that looks up the child views, or the !! lookups would throw.
     */
    init {
        inflate(context, R.layout.item_view_icon_select_func, this)
    }

    var iconView: ImageView
    var titleView: TextView

    init {
        iconView = findViewById<ImageView>(R.id.iconView)!!
        titleView = findViewById<TextView>(R.id.titleView)!!
    }

    fun setIcon(@DrawableRes drawableRes: Int) = iconView.setImageResource(drawableRes)
    fun setTitle(@StringRes titleRes: Int) = titleView.setText(titleRes)
}

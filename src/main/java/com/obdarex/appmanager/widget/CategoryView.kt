/*
 * A themed row that shows a tag's name and an optional delete action. The tag and the delete
 * listener are set through properties that update the inflated binding at once. updateTheme
 * repaints the background, text and icon from a PanelTheme.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obdarex.appmanager.databinding.ViewCategoryBinding
import com.obdarex.appmanager.t9.panel.ThemeUpdatable
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables
import com.obdarex.appmanager.t9.tag.TagInfo
import app.log.DensityUtils

class CategoryView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ThemeUpdatable {
    /**
     * The binding is inflated and attached to this layout, so the children exist before the init
     * block wires them.
     */
    val binding: ViewCategoryBinding = ViewCategoryBinding.inflate(LayoutInflater.from(context), this, true)

    var tagInfo: TagInfo? = null
        set(value) {
            // A null tag shows an empty title.
            binding.titleView.text = value?.name ?: ""
            field = value
        }

    var deleteClickListener: OnClickListener? = null
        set(value) {
            // The action icon is shown only while a listener is set, so clearing the listener
            // hides it.
            binding.actionView.visibility = if (value != null) View.VISIBLE else View.GONE
            field = value

        }

    init {
        // The listener is read when the click happens, so a later change to the property takes
        // effect without registering a new click handler.
        binding.actionView.setOnClickListener {
            deleteClickListener?.onClick(it)
        }
    }

    override fun updateTheme(theme: PanelTheme) {
        binding.rootView.background = ThemeDrawables.createSelectorDrawable(DensityUtils.dpToPx(15.0f).toFloat(), theme)
        binding.titleView.setTextColor(theme.textIconColor)

        binding.actionView.drawable?.let {
            // The existing drawable is tinted in place and set again, so the image keeps its shape
            // and takes the theme colour.
            it.setTint(theme.textIconColor)
            binding.actionView.setImageDrawable(it)
        }
    }

    /**
     * Left empty; this view has nothing beyond the theme to refresh.
     */
    override fun updateUI() {

    }
}

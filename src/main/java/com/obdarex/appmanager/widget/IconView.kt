/*
 * A frame holding one ImageView that fills it and shows either an Icon loaded through IconLoader
 * or a drawable resource named in XML. The constructor first displays any Icon it was given and
 * then applies the XML drawable, so when both are present the drawable is set after the icon load
 * is started.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import xyz.obdarex.smartdrawer.R
import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.icon.IconLoader

class IconView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    icon: Icon? = null
) : FrameLayout(context, attrs) {
    private val iconImage: ImageView
    /**
     * Assigning this property directly does not change the image, while displayIcon updates both.
     */
    var icon: Icon? = icon;

    init {
        iconImage = ImageView(context)
        addView(iconImage, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT))
        if (icon != null) {
            displayIcon(icon!!)
        }
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.IconView)
            // -1 means the attribute is absent, in which case the image is left alone.
            val id = a.getResourceId(0, -1);
            if (id != -1) {
                val drawable = AppCompatResources.getDrawable(context, id)
                if (drawable != null) {
                    iconImage.setImageDrawable(drawable)
                }
            }
            a.recycle()
        }
    }

    fun displayIcon(icon: Icon?) {
        this.icon = icon
        if (icon == null) {
            // A null icon clears the image.
            iconImage.setImageDrawable(null)
        } else {
            IconLoader.load(icon, iconImage)
        }
    }
}

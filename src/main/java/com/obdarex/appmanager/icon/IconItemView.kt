/*
 * A list item that shows a single drawable, given as a resource id, in its icon view.
 */
package com.obdarex.appmanager.icon

import android.content.Context
import android.widget.ImageView
import com.obdarex.appframework.utils.listview.BaseItemView
import xyz.obdarex.smartdrawer.R

class IconItemView(context: Context) : BaseItemView<Int>(context) {

    lateinit var iconView: ImageView

    override fun initViews() {
        iconView = findViewById<ImageView>(R.id.iconView)!!
    }

    override fun onBindData(oldData: Int?, data: Int?): Boolean {
        // A null resource id leaves the image from the previous binding in place.
        data?.also {
            iconView.setImageResource(it)
        }
        return false
    }

    override fun getLayoutRes(): Int = R.layout.item_view_icon_select
}

/*
 * Shows eight shortcut slots in a 4-column GridView inside a FrameLayout, reading each one from
 * QuickStartStore under "drag_in_0" to "drag_in_7" and using EmptySearchItem for missing ones. The
 * adapter's bind callback copies the container's editMode into every DragInItemView and gives it a
 * callback that reloads all eight slots and refreshes the grid after one changes. enterAnimEnable
 * turns a per-item entry animation on the adapter on or off.
 */
package com.obdarex.appmanager.pendant.dragin

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.GridView
import app.log.dp
import com.obdarex.appframework.utils.listview.ItemAdapter
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.utils.EmptySearchItem
import quickstart.QuickStartStore

class DragInContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, var editMode: Boolean = false) :
    FrameLayout(context, attrs) {
    val gridView = GridView(context).apply {
        clipChildren = false // 允许子视图绘制到边界外
        clipToPadding = false // 允许内容绘制到内边距区域外
        columnWidth = 60.dp
        numColumns = 4
        horizontalSpacing = 10f.dp
        verticalSpacing = 10f.dp
    }

    /**
     * The setter casts gridView.adapter to ItemAdapter, so it relies on init having installed the
     * adapter first. The false initializer writes the field directly and does not run the setter.
     */
    var enterAnimEnable = false
        set(value) {
            field = value
            if (value) {
                (gridView.adapter as ItemAdapter).setItemAnimation({ createAnimation() }, 20L)
            } else {
                (gridView.adapter as ItemAdapter).setItemAnimation(null, 20L)
            }
        }

    init {
        // 270dp matches four 60dp columns plus three 10dp gaps (240 + 30).
        addView(
            gridView, LayoutParams(270.dp, LayoutParams.WRAP_CONTENT)
        )
        clipChildren = false // 允许子视图绘制到边界外
        clipToPadding = false // 允许内容绘制到内边距区域外
        gridView.adapter =
            ItemAdapter(createItems(), DragInItemView::class.java).apply {
                bindCallback = { data, view ->
                    (view as DragInItemView).apply {
                        this@DragInContainerView.editMode.let {
                            editMode = it
                        }
                        // Rebuilding every slot from the store, rather than editing one entry,
                        // picks up whichever slot the item view just cleared or filled.
                        updateDateCallback = {
                            (gridView.adapter as ItemAdapter).run {
                                setItems(createItems())
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
                if (enterAnimEnable) {
                    setItemAnimation({ createAnimation() }, 20L)
                }
            }
    }

    /**
     * Always returns eight entries, and position i corresponds to key "drag_in_i". DragInItemView
     * derives the same key from the item's adapter position.
     */
    fun createItems(): MutableList<ISearchItem> {
        return ArrayList<ISearchItem>().apply {
            repeat(8) { index ->
                add(QuickStartStore.getItem("drag_in_$index") ?: EmptySearchItem())
            }
        }
    }

    /**
     * Two 150ms translations in one set, each with its own interpolator. The first moves from 30%
     * of the view's height below to 15% above while decelerating. The second starts at 150ms and
     * moves 15% downward while accelerating, giving 300ms in all.
     */
    fun createAnimation() = AnimationSet(false).apply {
        addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, -0.15f).apply {
            duration = 150
            interpolator = DecelerateInterpolator()
        })
        addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.15f
            ).apply {
                duration = 150
                interpolator = AccelerateInterpolator()
                startOffset = 150
            }
        )
    }
}

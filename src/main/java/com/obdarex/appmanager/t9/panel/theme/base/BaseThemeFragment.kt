/*
 * Shows the subclass's themes as a two-column grid whose cells come from createThemeViewHolder.
 * onViewCreated sets up the grid, spacing and an adapter that reads only shownThemes. Each
 * onResume then calls updateUI to copy the current themeList in and redraw.
 */
package com.obdarex.appmanager.t9.panel.theme.base

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.DensityUtils
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.t9.panel.theme.PanelTheme

abstract class BaseThemeFragment : BaseFragment() {
    /**
     * Adapter's backing copy, refilled by updateUI so the adapter never reads themeList
     * directly.
     */
    private val shownThemes = mutableListOf<PanelTheme>()

    override fun fillWindowBackground() = true

    abstract val themeList: List<PanelTheme>

    abstract fun createThemeViewHolder(parent: ViewGroup): BaseThemeViewHolder

    abstract val recyclerView: RecyclerView

    override fun onResume() {
        super.onResume()
        updateUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No span lookup is set, so each theme fills one cell: even adapter positions land in the
        // left column and odd ones in the right.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 20dp above and below every cell leaves 40dp between rows.
                outRect.top = DensityUtils.dpToPx(20f)
                outRect.bottom = DensityUtils.dpToPx(20f)
                val pos = parent.getChildAdapterPosition(view)
                // Left-column cells pad their right side and right-column cells their left, giving
                // a 16dp gap; e.g. position 3 is odd, so it gets 8dp on the left.
                if (pos % 2 == 0) {
                    outRect.right = DensityUtils.dpToPx(8f)
                } else {
                    outRect.left = DensityUtils.dpToPx(8f)
                }
            }
        })
        recyclerView.adapter = object : RecyclerView.Adapter<BaseThemeViewHolder>() {
            override fun getItemCount(): Int {
                return shownThemes.size
            }

            override fun onBindViewHolder(holder: BaseThemeViewHolder, position: Int) {
                holder.bindTheme(shownThemes[position])
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseThemeViewHolder {
                return createThemeViewHolder(parent)
            }
        }
    }

    /**
     * Refills from whatever themeList returns now; the null-safe call skips the refresh when no
     * adapter has been set.
     */
    fun updateUI() {
        shownThemes.clear()
        shownThemes.addAll(themeList)
        recyclerView.adapter?.notifyDataSetChanged()
    }
}

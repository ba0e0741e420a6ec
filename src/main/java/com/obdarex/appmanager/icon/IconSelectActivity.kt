/*
 * Shows a grid of icons and hands the chosen Icon to an IconReadyListener, then finishes. The
 * first FUN_COUNT cells open other pickers: one picks an app through SelectorActivity, and the
 * other picks an image with the system photo picker, saves it as a PNG file and returns its local
 * path. Every later cell returns the index of a default icon. start() stores the listener in the
 * companion before launching, onCreate copies it into the instance, and onDestroy clears the
 * stored copy.
 */
package com.obdarex.appmanager.icon

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.obdarex.appframework.utils.listview.ItemAdapter
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.AppEntranceHideStrategy
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem
import com.obdarex.appmanager.utils.DrawableFileUtils
import storage.AppDirs
import xyz.obdarex.smartdrawer.R

class IconSelectActivity : BaseActivity() {

    private var callback: IconReadyListener? = null
    private lateinit var gridView: GridView
    /**
     * Resource ids of the default icons; grid position p shows entry p - FUN_COUNT.
     */
    private val iconData = DefaultIcons.iconResIds.toList()
    /**
     * Registered in a property initializer so that registration happens before the activity
     * starts, as the activity result API requires.
     */
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            uri?.let {
                val dest = AppDirs.dirIconLocal()
                // If saving yields no file, nothing is delivered and the activity stays open.
                val file = DrawableFileUtils.saveUriAsPng(it, dest)
                file?.let {
                    val icon = Icon()
                    icon.localPath = it.absolutePath
                    callback?.onReady(icon)
                    finish()
                }
            }
        }

    companion object {
        // The first two grid cells are the "app icon" and "album" entries
        private const val FUN_COUNT = 2
        /**
         * Holds the listener from start() until the activity finishes; onCreate copies it into the
         * instance and onDestroy clears this field once the activity is finishing.
         */
        private var callbackTmp: IconReadyListener? = null
        fun start(
            context: Context,
            callback: IconReadyListener,
        ) {
            callbackTmp = callback
            context.startActivity(
                Intent(context, IconSelectActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = callbackTmp
        // Kept until the activity finishes so a recreated instance still gets the listener.
        setContentView(R.layout.activity_icon_selelct)
        supportActionBar?.apply {
            setTitle(R.string.icon_select_title)
            setDisplayHomeAsUpEnabled(true)
        }
        gridView = findViewById<GridView>(R.id.gridView)!!
        // Runs after every layout pass, and the integer division truncates: a 1080 px wide grid
        // with 200 px columns gets 5 columns.
        gridView.viewTreeObserver.addOnGlobalLayoutListener {
            // 固定 Item 宽度
            gridView.columnWidth = resources.getDimensionPixelSize(R.dimen.icon_selector_item_width)

            // GridView 实际宽度
            val totalWidth = gridView.width
            // 列数 = GridView 宽度 / 每列宽度
            val columnCount = totalWidth / gridView.columnWidth
            gridView.numColumns = columnCount
        }
        gridView.adapter = FuncItemAdapter().apply {
            setItems(iconData)
            viewClass = IconItemView::class.java
        }
        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        selectAppIcon()
                    }

                    1 -> {
                        selectAlbumIcon()
                    }

                    else -> {
                        val icon = Icon()
                        // Position 2, the first default icon, gives defaultIndex 0.
                        icon.defaultIndex = position - FUN_COUNT
                        finish()
                        callback?.onReady(icon)
                    }
                }
            }
    }

    override fun onDestroy() {
        // Clears the stored listener only if it is the one this instance copied, so a listener set
        // by a newer start() call survives. A destroy that is not finishing, such as a
        // configuration change, keeps it for the recreated instance.
        if (isFinishing && callbackTmp === callback) {
            callbackTmp = null
        }
        super.onDestroy()
    }

    private fun selectAppIcon() {
        SelectorActivity.startSelector(this, object : AppEntranceHideStrategy() {
            override fun onItemClick(index: Int, item: StrategyItem?) {
                // When there is no item, an empty Icon is still delivered.
                val icon = item?.icon ?: Icon()
                finish()
                callback?.onReady(icon)
            }

            override fun getType(): Int = 0

        })
    }

    private fun selectAlbumIcon() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Puts FUN_COUNT function cells in front of the icon list. getCount adds them, while getItem
     * and getDataItem shift the index back by FUN_COUNT and return 0 for the function cells.
     */
    class FuncItemAdapter : ItemAdapter() {
        override fun getCount(): Int {
            return super.getCount() + FUN_COUNT
        }

        override fun getDataItem(i: Int): Int {
            return if (i >= FUN_COUNT) super.getDataItem(i - FUN_COUNT) as Int else 0
        }

        override fun getItem(i: Int): Int {
            return if (i >= FUN_COUNT) super.getItem(i - FUN_COUNT) as Int else 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var iconView: View?
            if (position >= FUN_COUNT) {
                iconView = super.getView(position, convertView, parent)
            } else {
                iconView = convertView
                // The cast holds because getItemViewType gives function cells their own view type,
                // so any recycled view passed in here was built as a FuncItemView.
                val v: FuncItemView = (iconView as FuncItemView?) ?: FuncItemView(parent.context)
                iconView = v
                when (position) {
                    0 -> {
                        iconView.setIcon(R.drawable.ic_app)
                        iconView.setTitle(R.string.icon_select_func_apps)
                    }

                    1 -> {
                        iconView.setIcon(R.drawable.ic_album)
                        iconView.setTitle(R.string.icon_select_func_pic)
                    }
                }
            }
            return iconView
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

        override fun getItemViewType(i: Int): Int {
            // Types must lie in 0 until getViewTypeCount: 0 for function cells, 1 for icon cells.
            return if (i < FUN_COUNT) 0 else 1
        }
    }
}

/*
 * Shows the saved deep links in a ListView, with a header of actions for adding links above them.
 * The list is refilled from SearchItemRepository in onResume, after a permission result, and
 * whenever MessageCenter delivers ACTION_UPDATE_DEEP_LINK_LIST. The listener is registered at the
 * end of onCreate, after the adapter exists, and removed in onDestroy.
 */
package com.obdarex.appmanager.deeplink

import android.os.Bundle
import android.view.View
import android.widget.ListView

import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appframework.utils.listview.ItemAdapter
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.t9.SearchItemRepository

import xyz.obdarex.smartdrawer.R

class DeepLinkHomeActivity : BaseActivity() {
    private var adapter: ItemAdapter? = null
    private var listView: ListView? = null

    /**
     * Compares msg with the same action string passed to register in onCreate; any other message
     * is ignored.
     */
    private val receiver: MessageCenter.MessageListener = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            if ("ACTION_UPDATE_DEEP_LINK_LIST" == msg) {
                updateViews()
            }
        }
    }

    /**
     * Needs onCreate to have run first, since adapter is assigned there and dereferenced with !!.
     * The empty view shows only when the repository returns no links: 0 items gives VISIBLE, 3
     * items gives GONE.
     */
    private fun updateViews() {
        adapter!!.setItems(SearchItemRepository.getAllDeepLinks())
        adapter!!.notifyDataSetChanged()
        findViewById<View>(R.id.emptyView)!!.visibility =
            if (adapter!!.getItems().size > 0) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link_list)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.setting_item_deep_link)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        listView = findViewById(R.id.listView)
        // The header is added before setAdapter, so it sits above every link row and is not
        // counted in adapter.getItems().
        listView?.addHeaderView(DeepLinkListHeaderView(this))

        adapter = ItemAdapter()
        // Rows are built as DeepLinkItemView, but no items are set here, so the list stays empty
        // until updateViews runs in onResume.
        adapter!!.viewClass = DeepLinkItemView::class.java
        listView?.setAdapter(adapter)

        MessageCenter.register(receiver, "ACTION_UPDATE_DEEP_LINK_LIST")
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageCenter.unregister(receiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        updateViews()
    }

    override fun onResume() {
        super.onResume()
        updateViews()
    }
}

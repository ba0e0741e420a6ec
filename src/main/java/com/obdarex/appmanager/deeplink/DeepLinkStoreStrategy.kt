/*
 * Gives the selector a fixed list of store entries under the store title, with no checked state:
 * isChecked is always false and setChecked does nothing. The class is open so callers can override
 * onItemClick, as the header view does.
 */
package com.obdarex.appmanager.deeplink

import com.obdarex.appmanager.t9.selector.strategy.Strategy

import appcontext.AppContextHolder

import xyz.obdarex.smartdrawer.R

/**
 * 查看商店策略
 */
open class DeepLinkStoreStrategy(private val listData: List<DeepLinkSelectItem>) :
    Strategy<DeepLinkSelectItem>() {

    override fun getTitle(): String {
        return AppContextHolder.getString(R.string.deep_link_store)
    }

    override fun getData(): List<DeepLinkSelectItem> {
        return listData
    }

    override fun isChecked(info: DeepLinkSelectItem?): Boolean {
        return false
    }

    override fun setChecked(info: DeepLinkSelectItem?, checked: Boolean) {
    }

    override fun getType(): Int {
        return 0
    }
}

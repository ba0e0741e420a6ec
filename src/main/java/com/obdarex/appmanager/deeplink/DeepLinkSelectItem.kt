/*
 * Wraps a deep-link store entry as a StrategyItem, using its name as both display name and key and
 * its remote icon path as the Icon.
 */
package com.obdarex.appmanager.deeplink

import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem

class DeepLinkSelectItem(private val deepLinkItem: DeepLinkStoreBean.DeepLinkStoreItemBean) : StrategyItem {

    private var cachedIcon: Icon? = null

    override fun getItemName(): String {
        return deepLinkItem.name
    }

    override fun getKey(): String {
        return deepLinkItem.name
    }


    override fun getIcon(): Icon {
        // Built on the first call only; later calls reuse the same Icon.
        if (cachedIcon == null) {
            cachedIcon = Icon().apply {
                setRemotePath(deepLinkItem.icon)
            }
        }
        return cachedIcon!!
    }

    fun getDeepLinkItem() = deepLinkItem

}

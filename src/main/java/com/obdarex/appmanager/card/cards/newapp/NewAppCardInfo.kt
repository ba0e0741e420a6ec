/*
 * Finds apps installed after a stored check time that the user has not yet opened from the card,
 * and keeps that state in GlobalConfig. The check time is set on the first construction.
 * clearCache empties the opened list and resets the time to now, which also happens when no new
 * apps are found.
 */
package com.obdarex.appmanager.card.cards.newapp

import androidx.compose.runtime.internal.StabilityInferred

import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.t9.AppEntranceInfo
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.utils.GlobalConfig

import app.log.CollectionUtils

@StabilityInferred(parameters = 0)
class NewAppCardInfo : CardInfo(NewAppCard::class.java.simpleName) {
    /**
     * Marked transient so that serializers skip it, and filled in init.
     */
    @Transient
    val newEntranceList: MutableList<ISearchItem> = ArrayList()

    init {
        val pkgList: MutableList<String?> = GlobalConfig.getNewAppCardList()
        var timeStamp: Long = GlobalConfig.getNewAppCardCheckTime()
        if (timeStamp == 0L) {
            timeStamp = System.currentTimeMillis()
            GlobalConfig.setNewAppCardCheckTime(timeStamp)
        }
        for (searchItem: ISearchItem in SearchItemRepository.getAllItems()) {
            if (searchItem is AppEntranceInfo) {
                val data: AppEntranceInfo = searchItem
                val installTime: Long = data.appInfo?.getInstallTime() ?: 0
                // Example: with a check time of 1000, an app installed at 1500 is listed unless
                // its package is already in the opened list. An app installed at 1000 is not
                // listed, and neither is one with no appInfo, whose install time counts as 0.
                if (installTime > timeStamp && !pkgList.contains(data.pkgName)) newEntranceList.add(
                    data
                )
            }
        }

        //如果没有，直接清空缓存
        if (newEntranceList.isEmpty()) clearCache()
    }

    fun clearCache() {
        GlobalConfig.saveNewAppCardList(null)
        GlobalConfig.setNewAppCardCheckTime(System.currentTimeMillis())
    }

    fun hasNewEntrance(): Boolean {
        return CollectionUtils.isNotEmpty(newEntranceList)
    }
}

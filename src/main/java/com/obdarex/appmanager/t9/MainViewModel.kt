/*
 * Holds the panel's shared state: the search input buffer, the feed screen list, and LiveData for
 * theme, main scroll enablement and the category to open. Card-update messages are listened for
 * from construction until onCleared, and matching cards in the first screen are replaced in place.
 * onCleared also clears the saved new-app card list and records the check time.
 */
package com.obdarex.appmanager.t9

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log.CollectionUtils
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appframework.utils.MessageCenter.MessageListener
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.t9.panel.InputBuffer
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreen
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.utils.GlobalConfig

class MainViewModel : ViewModel() {

    val searchFilterHelper = InputBuffer()

    var screenList: MutableList<FeedScreen> = mutableListOf()

    val themeLiveData: MutableLiveData<PanelTheme> = MutableLiveData(PanelThemeManager.getCurrentTheme())

    val mainScrollEnableLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * -1L is the value before any openCategoryPage call.
     */
    val openCategoryLiveData: MutableLiveData<Long> = MutableLiveData(-1L)

    fun openCategoryPage(initCategoryId: Long) {
        openCategoryLiveData.value = initCategoryId
    }

    private val cardUpdateReceiver = object : MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            // 如果首页当前显示的列表中存在更新后的卡片，则更新之
            val cardInfo = bundle?.getSerializable("EXTRA_CARD_INFO") as CardInfo
            // Matching is by uniqueID, so every entry with that ID is replaced, not only the
            // first.
            getHomeList()?.cards?.forEachIndexed { index, item ->
                if (item.uniqueID == cardInfo.uniqueID) {
                    getHomeList()?.cards?.set(index, cardInfo)
                }
            }
        }
    }

    fun getHomeList(): CardListScreen? {
        // The home list is always the screen at index 0; an empty list yields null, so the update
        // listener does nothing.
        return if (screenList.isEmpty()) null else screenList[0] as CardListScreen
    }

    init {
        MessageCenter.register(cardUpdateReceiver, "ACTION_CARD_UPDATE")
    }

    override fun onCleared() {
        super.onCleared()
        GlobalConfig.saveNewAppCardList(null)
        GlobalConfig.setNewAppCardCheckTime(System.currentTimeMillis())
        MessageCenter.unregister(cardUpdateReceiver)
    }

    fun updateScreenList(previewScreens: List<FeedScreen>?) {
        // The list is replaced, not appended; a null or empty preview falls back to the screens
        // stored in GlobalConfig.
        screenList.clear()
        if (CollectionUtils.isEmpty(previewScreens))
            screenList.addAll(GlobalConfig.getFeedScreens())
        else
            screenList.addAll(previewScreens!!)
    }
}

/*
 * Keeps an editable copy of the feed screens from GlobalConfig and writes it back in saveFeedPage,
 * which also sets saved. The init resets each screen's isDefault to match the chosen default and,
 * for each CardListScreen, stores a live list over its cards under the screen's uuid. Add, remove,
 * replace and swap edit screenList, then bump dataChangedLiveData as a change counter, and add and
 * swap set scrollToIndexLiveData to the position to show.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreen
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.MutableListLiveData
import java.util.UUID

class FeedEditViewModel : ViewModel() {
    val theme: PanelTheme by lazy { PanelThemeManager.getCurrentTheme() }
    val dataChangedLiveData = MutableLiveData(0)
    val scrollToIndexLiveData = MutableLiveData(0)
    val renamePageIndexLiveData = MutableLiveData(-2)
    val screenList: ArrayList<FeedScreen>

    /**
     * Keyed by uuid rather than position, so the card lists stay with their screens when screens
     * are moved or swapped.
     */
    private val screenCardsMap: HashMap<UUID, MutableListLiveData<CardInfo>>

    init {
        val screens = GlobalConfig.getFeedScreens()
        screenList = ArrayList(screens)
        screenCardsMap = HashMap()
        // Falls back to the first screen when none is marked as default
        var defaultScreen = screenList.firstOrNull { it.isDefault } ?: screenList[0]
        for (screen in screenList) {
            screen.isDefault = screen == defaultScreen
            if (screen is CardListScreen) {
                screen.cards.forEach {
                    if (it is SearchItemsCardInfo) it.onlyShowCount = 1
                }
                screenCardsMap[screen.uuid] = MutableListLiveData(screen.cards as MutableList<CardInfo>)
            }
        }
    }

    fun addScreen(index: Int = -1, screen: FeedScreen) {
        if (index >= 0) {
            screenList.add(index, screen)
        } else {
            screenList.add(screen)
        }
        if (screen is CardListScreen) {
            // The screen's own list, so card edits are in it when the screens are saved.
            screenCardsMap[screen.uuid] = MutableListLiveData(screen.cards as MutableList<CardInfo>)
        }
        // Observers see a new number on each change; the counter starts at 0, so the non-null
        // assertion holds.
        dataChangedLiveData.value = dataChangedLiveData.value!! + 1
        // The position the screen was put at; its stored index is not renumbered on moves.
        scrollToIndexLiveData.value = if (index >= 0) index else screenList.size - 1
    }

    fun getScreen(index: Int): FeedScreen {
        return screenList[index]
    }

    fun getScreenCards(index: Int): MutableListLiveData<CardInfo> {
        // A screen with no entry gets a new empty list that is not stored, so cards added to it
        // are not kept.
        return screenCardsMap[screenList[index].uuid] ?: MutableListLiveData()
    }

    fun getScreenName(index: Int): String {
        return screenList[index].getScreenName()
    }

    fun getScreenSize(): Int {
        return screenList.size
    }

    fun removeScreen(index: Int, notifyChanged: Boolean = true) {
        screenList.removeAt(index)
        if (notifyChanged) {
            dataChangedLiveData.value = dataChangedLiveData.value!! + 1
        }
    }

    fun replaceScreen(index: Int, screen: FeedScreen) {
        // Removing without notifying leaves addScreen to send the single change and set the scroll
        // position to index.
        removeScreen(index, false)
        addScreen(index, screen)
    }

    var saved = false

    fun saveFeedPage() {
        GlobalConfig.saveFeedScreens(screenList)
        saved = true
    }

    fun switchScreen(index: Int, toIndex: Int) {
        // Inside apply, this still holds the screen first at index after that slot is overwritten;
        // swapping 0 and 2 turns [A, B, C] into [C, B, A].
        screenList[index].apply {
            screenList[index] = screenList[toIndex]
            screenList[toIndex] = this
        }
        dataChangedLiveData.value = dataChangedLiveData.value!! + 1
        scrollToIndexLiveData.value = toIndex
    }
}

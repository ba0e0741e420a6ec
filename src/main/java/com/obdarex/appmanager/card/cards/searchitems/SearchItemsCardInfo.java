/*
 * Supplies the data behind SearchItemsCard: a filtered, sorted list of search items split into
 * rows of getColumnCount() items, one card per row. cardCount loads and sorts the list, then
 * caches the row count until reset() or a change in column count. getSearchItem reads from that
 * cached list, so it sees an empty list until cardCount has run. The transient fields hold this
 * runtime cache, while columnCount, iconSize and textSize are the stored settings.
 */
package com.obdarex.appmanager.card.cards.searchitems;

import com.obdarex.appmanager.card.base.MultiCardInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.SearchItemSorter;

import java.util.Collections;
import java.util.List;

public class SearchItemsCardInfo extends MultiCardInfo {

    /**
     * -1 means the row count has not been computed yet.
     */
    private transient int count = -1;

    private transient List<ISearchItem> searchItemList = Collections.emptyList();
    /**
     * Caps how many cards are reported; zero or less means no cap.
     */
    private transient int onlyShowCount = -1;
    private transient int lastColumn;

    private int columnCount;
    public int iconSize = 42;
    public int textSize = 11;

    public SearchItemsCardInfo() {
        super(SearchItemsCard.class.getSimpleName());
    }

    @Override
    public int cardCount() {
        int column = getColumnCount();
        // The cache is used only when count is positive, so an empty list is reloaded on every
        // call.
        if (count > 0 && column == lastColumn) {
            if (onlyShowCount > 0) {
                return Math.min(onlyShowCount, count);
            }
            return count;
        }

        lastColumn = column;
        searchItemList = SearchItemRepository.getFilteredSearchItems();
        SearchItemSorter.INSTANCE.sortItems(searchItemList, GlobalConfig.getT9PanelAppSort());
        // Rows round up, e.g. 10 items in 4 columns gives ceil(2.5) = 3 cards, the last holding 2
        // items.
        count = (int) Math.ceil(((float) searchItemList.size()) / column);
        if (onlyShowCount > 0) {
            return Math.min(onlyShowCount, count);
        }
        return count;
    }

    public int getColumnCount() {
        if (columnCount == 0) {
            // Automatic mode gives one column per 70 units of panel width, with integer division,
            // e.g. 360 gives 5.
            return PanelThemeManager.getCurrentTheme().getLayoutInfo().getPanelWidth() / 70;
        }
        return columnCount;
    }

    @Override
    public boolean editable() {
        return true;
    }

    public ISearchItem getSearchItem(int cardIndex, int columnIndex) {
        // Items are laid out row by row, e.g. row 2, column 1 with 4 columns reads index 9.
        int index = getColumnCount() * cardIndex + columnIndex;
        if (index >= searchItemList.size()) {
            return null;
        }
        return searchItemList.get(index);
    }

    public void reset() {
        count = -1;
    }

    /**
     * The count as set, where zero means automatic.
     */
    public int getStoredColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getOnlyShowCount() {
        return onlyShowCount;
    }

    public void setOnlyShowCount(int onlyShowCount) {
        this.onlyShowCount = onlyShowCount;
    }

}

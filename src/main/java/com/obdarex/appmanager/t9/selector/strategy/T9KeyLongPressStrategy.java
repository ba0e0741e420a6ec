/*
 * Single-choice list for binding one searchable item to a T9 key, with the binding stored in
 * QuickStartStore under that key. isChecked compares each item's key with the item stored for this
 * key, and setChecked only ever stores and never clears. The list is copied and sorted on the
 * first getData, so the bound item is at the head when the screen opens.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obdarex.appframework.utils.listview.BaseItemView;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quickstart.QuickStartStore;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class T9KeyLongPressStrategy extends Strategy {
    /**
     * The T9 key being bound; it appears in the title and is the QuickStartStore key.
     */
    private final String key;
    private List<StrategyItem> entranceInfoList;

    public T9KeyLongPressStrategy(String key) {
        this.key = key;
    }

    @Override
    public String getTitle() {
        return AppContextHolder.getContext().getString(R.string.t9_quick_start_selector_title, key);
    }

    @Override
    public List<? extends StrategyItem> getData() {
        if (entranceInfoList == null) {
            entranceInfoList = new ArrayList<>(SearchItemRepository.getSearchableItems());
            Collections.sort(entranceInfoList, (o1, o2) -> {
                // Items without a name sort last.
                boolean noName1 = o1 == null || o1.getItemName() == null;
                boolean noName2 = o2 == null || o2.getItemName() == null;
                if (noName1 || noName2) {
                    return Boolean.compare(noName1, noName2);
                }

                // checked item first, then by name
                int result = (isChecked(o2) ? 1 : 0) - (isChecked(o1) ? 1 : 0);
                if (result == 0) {
                    return o1.getItemName().compareTo(o2.getItemName());
                }
                return result;
            });
        }
        return entranceInfoList;
    }

    @Override
    public int getType() {
        return Strategy.TYPE_SINGLE_CHOICE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, StrategyItem item) {
        // Unlike the base, this casts the row to BaseItemView directly and sets its checked state
        // a second time.
        BaseItemView itemView = (BaseItemView) super.getView(position, convertView, parent, item);
        itemView.setChecked(isChecked(item));
        return itemView;
    }

    @Override
    public boolean isChecked(StrategyItem item) {
        if (item == null) {
            return false;
        }
        // Reads the store on every call, so the sort and every row bind see the current binding.
        ISearchItem tag = QuickStartStore.getItem(key);
        if (tag == null) {
            return false;
        }
        // TextUtils.equals treats two null keys as equal.
        return TextUtils.equals(item.getKey(), tag.getKey());
    }

    @Override
    public void setChecked(StrategyItem item, boolean checked) {
        // A false request returns without touching the store; a true one replaces the item stored
        // for this key, for example binding "2" to Maps in place of Camera.
        if (!checked) {
            return;
        }

        QuickStartStore.setItem(key, (ISearchItem) item);
    }
}

/*
 * Multi-choice list of searchable items in which a checked item is hidden. The hidden keys are
 * copied from GlobalConfig into a local set at construction. isChecked reads only that set, and
 * setChecked writes GlobalConfig first and then the set. The list is built and sorted once, on the
 * first getData, so later toggles do not reorder it.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.utils.GlobalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.log.Logger;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class AppEntranceHideStrategy extends Strategy {
    /**
     * Local copy of the hidden keys, which setChecked keeps in step with GlobalConfig.
     */
    private final Set<String> hideComponentSet;
    private List<StrategyItem> entranceInfoList;

    public AppEntranceHideStrategy() {
        hideComponentSet = new HashSet<>();
        hideComponentSet.addAll(GlobalConfig.getHiddenApps());
    }

    @Override
    public String getTitle() {
        return AppContextHolder.getString(R.string.setting_item_panel_app_entrance_hide);
    }

    @Override
    public List<? extends StrategyItem> getData() {
        if (entranceInfoList == null) {
            entranceInfoList = new ArrayList<>();
            entranceInfoList.addAll(SearchItemRepository.getNonSelfItems());
            Collections.sort(entranceInfoList, (o1, o2) -> {
                // Items without a name sort last.
                boolean noName1 = o1 == null || o1.getItemName() == null;
                boolean noName2 = o2 == null || o2.getItemName() == null;
                if (noName1 || noName2) {
                    return Boolean.compare(noName1, noName2);
                }

                // checked items first, then by name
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
        return Strategy.TYPE_MULTI_CHOICE;
    }

    @Override
    public boolean isChecked(StrategyItem item) {
        return hideComponentSet.contains(item.getKey());
    }

    @Override
    public void setChecked(StrategyItem item, boolean checked) {
        String key = item.getKey();
        Logger.log("checked:" + checked + ", app:" + item);
        // A request that matches the current state returns early, so repeated taps do not call
        // GlobalConfig again.
        if (hideComponentSet.contains(key) && checked) {
            return;
        }
        if (!hideComponentSet.contains(key) && !checked) {
            return;
        }

        if (checked) {
            // The item is cast to ISearchItem here, so only items of that type may be checked.
            GlobalConfig.hideSearchItem((ISearchItem) item);
            hideComponentSet.add(key);
        } else {
            // The key leaves the local set only when removeHiddenApp reports success; if removal
            // fails, the item still shows as checked.
            if (GlobalConfig.removeHiddenApp(key)) {
                hideComponentSet.remove(key);
            }
        }
    }
}

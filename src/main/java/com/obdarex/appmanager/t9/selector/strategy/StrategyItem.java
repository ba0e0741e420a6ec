/*
 * One selector row: a display and search name, an icon, and a key to match on.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import com.obdarex.appmanager.icon.Icon;

public interface StrategyItem {
    Icon getIcon();

    String getItemName();

    String getKey();
}

/*
 * Base for what the selector screen shows and how it picks: title, items, selection mode and
 * per-item checked state, plus hooks for row views, clicks and completion. Subclasses keep their
 * own checked state.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import android.view.View;
import android.view.ViewGroup;

import com.obdarex.appframework.utils.listview.BaseItemView;

import java.io.Serializable;
import java.util.List;

public abstract class Strategy<T extends StrategyItem> implements Serializable {
    /**
     * With TYPE_NONE the screen closes on click, single choice closes after toggling, and multi
     * choice stays open.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE_CHOICE = 1;
    public static final int TYPE_MULTI_CHOICE = 2;

    public abstract String getTitle();

    public abstract List<T> getData();

    public abstract int getType();

    public abstract boolean isChecked(T item);

    public abstract void setChecked(T item, boolean checked);

    public View getView(int position, View convertView, ViewGroup parent, T item) {
        // Only BaseItemView rows get their checked state synced; any other view is returned
        // unchanged.
        if (convertView instanceof BaseItemView) {
            ((BaseItemView) convertView).setChecked(isChecked(item));
        }
        return convertView;
    }

    public void onItemClick(int position, T item) {

    }

    public void onComplete() {

    }
}

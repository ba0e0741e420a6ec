/*
 * Same row as T9AppItemView with a different layout, which must hold the same view ids initViews
 * looks up.
 */
package com.obdarex.appmanager.t9.panel;

import android.content.Context;

import xyz.obdarex.smartdrawer.R;

public class T9AppSingleItemView extends T9AppItemView implements ThemeUpdatable {


    public T9AppSingleItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_t9_list_single;
    }

}

/*
 * Placeholder row that inflates a fixed layout and never binds data; onBindData returns false, so
 * no background bind task is queued.
 */
package com.obdarex.appframework.utils.listview;

import android.content.Context;

import xyz.obdarex.smartdrawer.R;

public class EmptyItemView extends BaseItemView {
    public EmptyItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fw_empty_item;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean onBindData(Object oldData, Object data) {
        return false;
    }
}

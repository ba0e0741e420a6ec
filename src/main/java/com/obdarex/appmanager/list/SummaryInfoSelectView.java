/*
 * List row that shows one SummaryInfo's label. Rebinding the same instance is skipped; any other
 * data must be a SummaryInfo, or the cast fails. onBindData returns false in every case.
 */
package com.obdarex.appmanager.list;

import android.content.Context;
import android.widget.TextView;

import com.obdarex.appframework.utils.listview.BaseItemView;

import xyz.obdarex.smartdrawer.R;

public class SummaryInfoSelectView extends BaseItemView {
    private TextView mTitleView;

    public SummaryInfoSelectView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        mTitleView = findViewById(R.id.tv_title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_context_menu_item;
    }

    @Override
    public boolean onBindData(Object oldData, Object newData) {
        if (oldData == newData) {
            return false;
        }
        AppListFragment.SummaryInfo info = (AppListFragment.SummaryInfo) newData;
        // labelRes is a string resource id, so setText looks up its text.
        mTitleView.setText(info.labelRes);
        return false;
    }
}

/*
 * Row view for the entrance selector list that binds an entry's name and icon and shows, hides or
 * sets a checkbox whose changes are reported to this view.
 */
package com.obdarex.appmanager.t9.selector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.appframework.utils.listview.BaseItemView;
import com.obdarex.appmanager.t9.AppEntranceInfo;

import xyz.obdarex.smartdrawer.R;

public class EntranceSelectorItemView extends BaseItemView<AppEntranceInfo> {

    private TextView line1View;
    private ImageView iconView;
    private CompoundButton checkBox;
    /**
     * Public, unlike the other views, so code outside the row can reach this container.
     */
    public ViewGroup customViewContainer;

    public EntranceSelectorItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_entrance_selector;
    }

    @Override
    public void initViews() {
        iconView = findViewById(R.id.iv_icon);
        line1View = findViewById(R.id.tv_line1);
        checkBox = findViewById(R.id.cb_checked);
        customViewContainer = findViewById(R.id.customViewContainer);

        // The row listens to its own checkbox, so setChecked below also fires this listener
        // whenever the state actually changes.
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onBindData(AppEntranceInfo oldData, AppEntranceInfo info) {
        line1View.setText(info.getEntName());
        iconView.setImageDrawable(info.getEntryIcon());
        return false;
    }

    @Override
    public void setCheckable(boolean checkable) {
        // GONE rather than INVISIBLE, so a row that is not checkable leaves no empty space where
        // the box would be.
        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}

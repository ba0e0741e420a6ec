/*
 * Row view for the selector list that binds an item's name and icon and shows a checkbox, a radio
 * button or neither, depending on the strategy type. setStrategyType decides which button becomes
 * checkedView, the one that setChecked drives. customViewContainer is public so a strategy can add
 * its own content to the row.
 */
package com.obdarex.appmanager.t9.selector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.appframework.utils.listview.BaseItemView;
import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.icon.IconLoader;
import com.obdarex.appmanager.t9.selector.strategy.Strategy;
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem;

import xyz.obdarex.smartdrawer.R;

public class SelectorItemView extends BaseItemView<StrategyItem> {
    private TextView line1View;
    private ImageView iconView;

    /**
     * Whichever of checkBox or radioButton is active for a choice type; while it is null,
     * setChecked does nothing.
     */
    private CompoundButton checkedView;
    private CompoundButton checkBox;
    private CompoundButton radioButton;
    public ViewGroup customViewContainer;

    public SelectorItemView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        iconView = findViewById(R.id.iv_icon);
        line1View = findViewById(R.id.tv_line1);
        checkBox = findViewById(R.id.cb_checked);
        radioButton = findViewById(R.id.rb_checked);
        customViewContainer = findViewById(R.id.customViewContainer);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkedView != null && checked != checkedView.isChecked()) {
            checkedView.setChecked(checked);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_entrance_selector;
    }

    public void setStrategyType(int type) {
        switch (type) {
            // No checked-change listener is attached for this type.
            case Strategy.TYPE_NONE: {
                checkBox.setVisibility(View.GONE);
                radioButton.setVisibility(View.GONE);
                break;
            }
            case Strategy.TYPE_SINGLE_CHOICE: {
                checkBox.setVisibility(View.GONE);
                radioButton.setVisibility(View.VISIBLE);
                checkedView = radioButton;
                // Registers the row as listener, so taps on the button itself reach the item view.
                checkedView.setOnCheckedChangeListener(this);
                break;
            }
            case Strategy.TYPE_MULTI_CHOICE: {
                checkBox.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.GONE);
                checkedView = checkBox;
                checkedView.setOnCheckedChangeListener(this);
                break;
            }
        }
    }

    @Override
    public boolean onBindData(StrategyItem old, StrategyItem data) {
        // Rebinding the same item instance redraws nothing; both paths return false.
        if (old == data) {
            return false;
        }

        line1View.setText(data.getItemName());

        Icon icon = data.getIcon();
        // The clear row's null icon is passed to IconLoader as it is.
        IconLoader.load(icon, iconView);
        return false;
    }
}

/*
 * Binds one deep link to a list row that shows its tag name, its icon and a switch for its
 * searchable flag, and opens the edit screen when the card is tapped.
 */
package com.obdarex.appmanager.deeplink;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.appframework.utils.listview.BaseItemView;
import com.obdarex.appmanager.icon.IconLoader;

import xyz.obdarex.smartdrawer.R;

public class DeepLinkItemView extends BaseItemView<DeepLinkItem> {
    private TextView nameView;
    private ImageView iconView;
    private CompoundButton enableView;

    public DeepLinkItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_deep_link;
    }

    @Override
    public void initViews() {
        nameView = findViewById(R.id.nameView);
        iconView = findViewById(R.id.iconView);
        enableView = findViewById(R.id.enableView);
        enableView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only presses by the user save the change; setChecked during binding also fires this
            // listener, but that call is ignored here.
            if (buttonView.isPressed()) {
                getData().setSearchable(isChecked);
                getData().save();
            }
        });

        findViewById(R.id.deepLinkItemCard).setOnClickListener(view -> {
            DeepLinkEditActivity.startDeepLinkEditActivity(getContext(), getData());
        });
    }

    @Override
    public boolean onBindData(DeepLinkItem oldData, DeepLinkItem newData) {
        nameView.setText(newData.getEntName());
        enableView.setChecked(newData.isSearchable());
        IconLoader.load(newData.getIcon(), iconView);
        return false;
    }
}

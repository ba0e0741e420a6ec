/*
 * A legend row that inflates its layout into itself, then paints the color swatch and sets the
 * title and size texts; PermissionCard uses it for permission counts.
 */
package com.obdarex.appmanager.card.cards.appsize;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.obdarex.smartdrawer.R;

public class AppSizeItemView extends LinearLayout {
    public AppSizeItemView(Context context, int color, String title, String size) {
        super(context);
        inflate(context, R.layout.item_view_app_size, this);
        findViewById(R.id.view_color).setBackgroundColor(color);
        ((TextView)findViewById(R.id.tv_title)).setText(title);
        ((TextView)findViewById(R.id.tv_size)).setText(size);
    }
}

/*
 * Shows one search result as a row with icon, title, optional debug value and open count, and
 * recolors it from the panel theme. initViews looks up the child views and loads the frozen marker
 * once; onBindData then fills them for each item, hiding the row's contents by alpha when the item
 * is null. Sizes come in dp for the icon and sp for the text, and the theme is taken from the
 * context when it provides one.
 */
package com.obdarex.appmanager.t9.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.obdarex.appframework.utils.listview.BaseItemView;
import com.obdarex.appmanager.icon.IconLoader;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider;
import com.obdarex.appmanager.utils.GlobalConfig;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

public class T9AppItemView extends BaseItemView<ISearchItem> implements ThemeUpdatable {

    public ImageView iconView;
    public TextView titleView, testView, openCountView;

    /**
     * One drawable per item view, tinted by updateTheme and shown before the title of frozen
     * items.
     */
    public Drawable frozenIconDrawable;


    public T9AppItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_t9_list;
    }

    @Override
    public void initViews() {
        iconView = findViewById(R.id.app_icon);
        titleView = findViewById(R.id.app_title);
        testView = findViewById(R.id.testView);
        openCountView = findViewById(R.id.openCountView);

        frozenIconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.frozen_app_icon, null);
    }

    public void setIconSize(int size) {
        // Takes dp and sets both width and height to the converted pixel size.
        size = DensityUtils.dp2px(size);
        iconView.getLayoutParams().width = size;
        iconView.getLayoutParams().height = size;
        iconView.requestLayout();
    }

    public void setTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void showOnlyIcon() {
        // Hides the title and count; a later bind can show the count again, since onBindData sets
        // its visibility on each call.
        titleView.setVisibility(GONE);
        openCountView.setVisibility(GONE);
    }

    @Override
    public void updateTheme(@NonNull PanelTheme theme) {
        titleView.setTextColor(theme.getTextIconColor());
        testView.setTextColor(theme.getTextIconColor());

        frozenIconDrawable.setTint(theme.getTextIconColor());
    }

    @Override
    public boolean onBindData(ISearchItem oldData, ISearchItem data) {
        // A null item keeps its slot but turns the row fully transparent.
        if (data == null) {
            setAlpha(0F);
            openCountView.setVisibility(GONE);
            return false;
        }
        setAlpha(1F);

        titleView.setText(data.getItemName());

        // The debug value follows the sort mode: 0 shows the open count, 1 the priority, 3 the
        // last open time, and others an empty string.
        if (GlobalConfig.isDebugShowPriority()) {
            testView.setVisibility(VISIBLE);
            switch (GlobalConfig.getT9PanelAppSearchSort()) {
                case 0:
                    testView.setText(String.valueOf(data.getOpenCount()));
                    break;
                case 1:
                    testView.setText(String.valueOf(data.getPriority()));
                    break;
                case 3:
                    testView.setText(String.valueOf(data.getLastOpenTime()));
                    break;
                default:
                    testView.setText("");
                    break;
            }
        } else {
            testView.setVisibility(GONE);
        }

        Drawable start = null;
        if (data.isFrozen()) {
            start = frozenIconDrawable;
            // The marker is sized to the title's text size in pixels, so it matches the line
            // height.
            frozenIconDrawable.setBounds(0, 0, (int) titleView.getTextSize(), (int) titleView.getTextSize());
        }
        // Passing null for non-frozen items clears a marker left from an earlier bind of this
        // reused view.
        titleView.setCompoundDrawables(start, null, null, null);


        // The count shows only when the option is on and the item has been opened at least once.
        if (GlobalConfig.isShowOpenCountInPanel() && data.getOpenCount() > 0) {
            openCountView.setText(String.valueOf(data.getOpenCount()));
            openCountView.setVisibility(VISIBLE);
        } else {
            openCountView.setVisibility(GONE);
        }

        IconLoader.load(data.getIcon(), iconView);

        if (getContext() instanceof PanelThemeProvider) {
            // The theme is applied on each bind when the context provides one; other contexts
            // leave the colors unchanged.
            PanelThemeApplier.applyTheme(this, ((PanelThemeProvider) getContext()).getPanelTheme());
        }
        // Returns false in both the null and the normal path.
        return false;
    }

    @Override
    public void updateUI() {

    }

}

/*
 * Reuses the T9 panel activity with its panel hidden and a full-size theme editor added to its
 * content container, applying each theme the editor reports as selected.
 */
package com.obdarex.appmanager.t9;

import android.view.ViewGroup;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.ThemeEditView;

public class T9PanelThemeEditActivity extends T9PanelActivity {

    private ThemeEditView themeView;

    @Override
    protected boolean shouldShowPanel() {
        return false;
    }

    /**
     * Back goes to the editor instead of finishing the activity, since super is not called.
     */
    @Override
    public void onBackPressed() {
        if (themeView != null) {
            themeView.handleBack();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity returns to the foreground, so this null check keeps
        // the editor from being added twice.
        if (themeView == null) {
            themeView = new ThemeEditView(this);
            themeView.setCallback(new ThemeEditView.ThemeSelectedCallback() {
                @Override
                public void onThemeSelected(PanelTheme theme) {
                    applyTheme(theme);
                }
            });
            contentContainer.addView(themeView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

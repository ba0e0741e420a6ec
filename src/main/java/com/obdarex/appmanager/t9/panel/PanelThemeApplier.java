package com.obdarex.appmanager.t9.panel;

import android.view.View;
import android.view.ViewGroup;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

/**
 * Walks a view tree and hands a panel theme, or a UI refresh, to every {@link ThemeUpdatable} in
 * it, the root included.
 */
public final class PanelThemeApplier {

    private PanelThemeApplier() {
    }

    /**
     * A null theme or view changes nothing.
     */
    public static void apply(View view, PanelTheme theme) {
        if (view == null || theme == null) {
            return;
        }
        if (view instanceof ThemeUpdatable) {
            ((ThemeUpdatable) view).updateTheme(theme);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), theme);
            }
        }
    }

    public static void applyTheme(View view, PanelTheme theme) {
        apply(view, theme);
    }

    public static void updateUI(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ThemeUpdatable) {
            ((ThemeUpdatable) view).updateUI();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                updateUI(group.getChildAt(i));
            }
        }
    }
}

/*
 * Contract for views that accept a panel theme and refresh their UI.
 */
package com.obdarex.appmanager.t9.panel;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

public interface ThemeUpdatable {
    void updateTheme(PanelTheme theme);

    void updateUI();
}

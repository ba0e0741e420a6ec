/*
 * Declares one getter through which an implementer supplies its PanelTheme.
 */
package com.obdarex.appmanager.t9.panel.theme.base;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

public interface PanelThemeProvider {
    PanelTheme getPanelTheme();
}

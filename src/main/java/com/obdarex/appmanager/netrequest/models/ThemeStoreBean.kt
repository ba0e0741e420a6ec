/*
 * Serializable holder for a list of panel themes.
 */
package com.obdarex.appmanager.netrequest.models

import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import java.io.Serializable

class ThemeStoreBean(var themes: List<PanelTheme>) : Serializable

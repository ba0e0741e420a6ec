/*
 * Feed card base that adds a lazily created MainViewModel scoped to the hosting context. After
 * each bind it applies the host's panel theme when the host provides one.
 */
package com.obdarex.appmanager.card.base;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.obdarex.appmanager.t9.MainViewModel;
import com.obdarex.appmanager.t9.panel.PanelThemeApplier;
import com.obdarex.appmanager.t9.panel.ThemeUpdatable;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider;

public abstract class BaseFeedCard<T extends CardInfo> extends BaseCard<T> implements ThemeUpdatable {
    public PanelTheme panelTheme;
    public MainViewModel mainViewModel;

    public BaseFeedCard(Context context) {
        super(context);
    }

    public MainViewModel getMainViewModel() {
        // Returns null when the context is not a ViewModelStoreOwner; otherwise the provider
        // returns the same instance for that owner on every call.
        if (mainViewModel == null && getContext() instanceof ViewModelStoreOwner) {
            mainViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(MainViewModel.class);
        }
        return mainViewModel;
    }

    @Override
    public final void onBound() {
        super.onBound();
        if (getContext() instanceof PanelThemeProvider) {
            PanelThemeApplier.apply(this, ((PanelThemeProvider) getContext()).getPanelTheme());
        }
    }

    @Override
    public void updateTheme(PanelTheme panelTheme) {
        this.panelTheme = panelTheme;
    }
}

/*
 * Base view for pages shown inside a PageHost. It records which host it is attached to and whether
 * it is visible, and applies the context's panel theme when shown. The host calls attachPanel,
 * then onShow and onHide as it swaps pages, and finally onDestroy, which detaches the page so that
 * a later attach sets it up again.
 */
package com.obdarex.appmanager.t9.panel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.obdarex.appmanager.t9.MainViewModel;
import com.obdarex.appmanager.t9.panel.PanelThemeApplier;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider;

import pagestack.Page;
import pagestack.PageHost;

public class BasePage extends FrameLayout implements Page {
    public boolean attached;
    public PageHost panel;
    public boolean shown;
    public MainViewModel viewModel;

    @Override
    public void onHide() {
        this.shown = false;
    }

    public void close() {
        // The host pops its stack down to and including this page, then shows whatever is left on
        // top.
        this.getPanel().closePage(this);
    }

    public boolean isAttached() {
        return this.attached;
    }

    public boolean isShowing() {
        return this.shown;
    }

    @Override
    public void attachPanel(PageHost panel) {
        this.panel = panel;
        this.attached = true;
    }

    public PageHost getPanel() {
        return this.panel;
    }

    @Override
    public void onDestroy() {
        this.panel = null;
        this.attached = false;
    }

    @Override
    public void onShow() {
        this.shown = true;
        Context context = this.getContext();
        // The theme is applied only when the hosting context supplies one; in other contexts the
        // page is shown unthemed.
        if (context instanceof PanelThemeProvider) {
            PanelThemeApplier.apply(this, ((PanelThemeProvider) context).getPanelTheme());
        }
    }

    @Override
    public void updateUI() {
    }

    public BasePage(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BasePage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a ViewModelStoreOwner or this cast throws; pages under the same
        // owner get the same MainViewModel instance.
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(MainViewModel.class);
    }

    @Override
    public void updateTheme(PanelTheme panelTheme) {

    }
}

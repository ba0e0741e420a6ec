/*
 * Home feed page that lists alert, new-app and home cards in a card recycler view and drives the
 * panel keyboard from scroll gestures. Its layout is inflated in attachPanel, not in a
 * constructor, so its views exist only after a host has attached it, which BasePanel does before
 * onShow. loadCards builds the card list from GlobalConfig flags, the package query permission and
 * the view model's home list. The alert cards' click and close actions update those flags, the
 * close actions reload the list, and updateUI reloads it too.
 */
package com.obdarex.appmanager.t9.panel.page.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obdarex.appmanager.App;
import com.obdarex.appmanager.CacheLoader;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.card.cards.alertinfo.AlertCardInfo;
import com.obdarex.appmanager.card.cards.newapp.NewAppCardInfo;
import com.obdarex.appmanager.card.widget.CardRecyclerView;
import com.obdarex.appmanager.manager.PackageQueryChecker;
import com.obdarex.appmanager.manager.notice.NoticeManager;
import com.obdarex.appmanager.t9.panel.KeyboardControl;
import com.obdarex.appmanager.t9.panel.base.BasePage;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ItemActions;
import com.obdarex.appmanager.utils.PerfTracer;

import pagestack.PageHost;

import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class FeedPage extends BasePage {
    public ViewGroup titleViewContainer;
    public CardRecyclerView recyclerView;

    public FeedPage(@NonNull Context context) {
        this(context, null);
    }

    public FeedPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachPanel(PageHost panel) {
        super.attachPanel(panel);
        inflate(getContext(), R.layout.view_home_feed, this);
        // These views are found only after the inflation above, so titleViewContainer and
        // recyclerView stay null until the first attach.
        this.titleViewContainer = this.findViewById(R.id.titleViewContainer);
        recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list hides the keyboard when the host supports KeyboardControl.
                // When scrolling stops with the list back at the very top, canScrollVertically(-1)
                // is false and the keyboard is shown again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Object panel = FeedPage.this.getPanel();
                    if (panel instanceof KeyboardControl) {
                        ((KeyboardControl) panel).hideKeyboard();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        ((KeyboardControl) panel).showKeyboard();
                    }
                }

            }
        });
    }

    public final void loadCards() {
        PerfTracer.log("FeedPage initCardInfoList 1");
        List<CardInfo> list = new LinkedList();
        // At most one of two permission cards leads the list. The new-user notice appears only on
        // a new user's first open, before it has been handled. Otherwise the all-apps alert
        // appears when installed apps cannot be queried and the alert has not been closed.
        if (!App.getApp().isIsNewUserFirstOpen() || GlobalConfig.isAllAppsPermissionNotifyShow()) {
            if (!PackageQueryChecker.INSTANCE.canQueryInstalledApps() && !GlobalConfig.isQueryAllAppAlertClosed()) {
                AlertCardInfo item = new AlertCardInfo();
                item.setType(1);
                item.setTitle(AppContextHolder.getString(R.string.query_all_apps_permission_alert_title));
                item.setMsg(AppContextHolder.getString(R.string.query_all_apps_permission_alert_message));
                item.setClickRunnable(this::openAppSettings);
                item.setCloseRunnable(this::dismissAllAppsNotice);
                list.add(item);
            }
        } else {
            AlertCardInfo item = new AlertCardInfo();
            item.setType(1);
            item.setTitle(AppContextHolder.getString(R.string.notice_query_app_permission_title));
            item.setMsg(AppContextHolder.getString(R.string.notice_query_app_permission));
            item.setClickRunnable(this::grantAndOpenSettings);
            item.setCloseRunnable(this::dismissNewUserNotice);
            list.add(item);
        }

        // The new-app card needs the setting on and the cached data ready, and is added only when
        // it has a new entrance to show.
        if (GlobalConfig.isNewAppCardEnable() && CacheLoader.isDataReady()) {
            NewAppCardInfo newAppCardInfo = new NewAppCardInfo();
            if (newAppCardInfo.hasNewEntrance()) {
                list.add(newAppCardInfo);
            }
        }

        // Home cards from the shared view model come last; a null home list adds nothing.
        CardListScreen home = this.viewModel.getHomeList();
        if (home != null) {
            list.addAll(home.getCards());
        }

        PerfTracer.log("FeedPage initCardInfoList 2");
        try {
            this.recyclerView.setCardInfoList(list);
            PerfTracer.log("FeedPage initCardInfoList 3");
        } catch (Exception ignore) {
        }

    }

    public final void grantAndOpenSettings() {
        // The notice is marked as handled before settings open, so the next load takes the
        // all-apps alert branch instead of showing the new-user notice.
        GlobalConfig.setAllAppsPermissionNotifyShow(true);
        ItemActions.openAppDetailsSettings(this.getContext(), AppContextHolder.getAppContext().getPackageName());
    }

    public final void dismissNewUserNotice() {
        GlobalConfig.setAllAppsPermissionNotifyShow(true);
        // Reloading at once drops the dismissed notice from the list.
        this.loadCards();
    }

    public final void openAppSettings() {
        ItemActions.openAppDetailsSettings(this.getContext(), AppContextHolder.getAppContext().getPackageName());
    }

    public final void dismissAllAppsNotice() {
        // Stores the current time as the alert's closed value, then reloads so the list reflects
        // the new setting.
        GlobalConfig.setQueryAllAppAlertClosed(System.currentTimeMillis());
        this.loadCards();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each show replaces the notice view in the title container with a new one.
        this.titleViewContainer.removeAllViews();
        this.titleViewContainer.addView(NoticeManager.INSTANCE.createTitleView(this.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void updateUI() {
        // Each UI refresh rebuilds the whole card list.
        PerfTracer.log("FeedPage updateUI");
        this.loadCards();
    }

    @Override
    public void updateTheme(PanelTheme theme) {
    }
}

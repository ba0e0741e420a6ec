/*
 * Base view for a list card. The constructor inflates the layout either directly or through
 * AsyncLayoutInflater, and bind stores data and renders it once the view is ready. If bind arrives
 * before async inflation finishes, onInflated replays it, so setupViews always runs before
 * bindData. ensureLoaded runs loadData at most once and, when it returns true, posts onDataReady.
 */
package com.obdarex.appmanager.card.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.analytics.AnalyticsReporter;

import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditActivity;

import app.log.ThemeObserverRegistry;

import task.Task;

public abstract class BaseCard<T extends CardInfo> extends LinearLayout {
    public View layoutView;

    public T cardInfo;
    public int position;

    public boolean viewReady;
    public boolean dataBound;
    public boolean loaded;

    public BaseCard(Context context) {
        super(context);
        // Runs subclass overrides of initView, getLayoutRes and shouldInflateAsync before subclass
        // field initializers and constructor bodies.
        initView();
    }

    public boolean shouldInflateAsync() {
        return false;
    }

    public boolean isLayoutless() {
        return false;
    }

    public void ensureLoaded() {
        if (!loaded) {
            boolean async = loadData();
            // Set only after loadData returns, so an exception there leaves the card unloaded and
            // a later call retries.
            loaded = true;
            if (async) {
                ThemeObserverRegistry.get(getContext()).post(new Task() {
                    @Override
                    public void execute() {
                        onDataReady();
                    }
                });
            }
        }
    }

    public void onDataReady() {
        // Leave empty.
    }

    public BaseActivity getActivity() {
        if (getContext() instanceof BaseActivity) {
            return (BaseActivity) getContext();
        }
        return null;
    }

    public T getCardInfo() {
        return (T) cardInfo;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void initView() {
        int layoutRes = getLayoutRes();
        // A layout id of 0 with isLayoutless false inflates nothing, and viewReady stays false, so
        // bind then only stores the data.
        if (layoutRes > 0) {
            if (shouldInflateAsync()) {
                AsyncLayoutInflater layoutInflater = new AsyncLayoutInflater(getContext());
                // The callback arrives on the main thread, and the view is not attached until
                // onInflated adds it.
                layoutInflater.inflate(layoutRes, BaseCard.this, BaseCard.this::onInflated);
            } else {
                layoutView = View.inflate(getContext(), layoutRes, null);
                addContentView(layoutView);
                setupViews();
                viewReady = true;
            }
        } else if (isLayoutless()) {
            setupViews();
            viewReady = true;
        }
    }

    public boolean loadData() {
        return false;
    }

    public boolean isInFeedEdit() {
        return getContext() instanceof FeedEditActivity;
    }

    public boolean isViewReady() {
        return viewReady;
    }

    public final void onInflated(View view, int res, ViewGroup container) {
        layoutView = view;
        addContentView(view);
        setupViews();
        viewReady = true;
        // bind was called during inflation, so the stored data is rendered now.
        if (dataBound) {
            bind(cardInfo, position);
        }
    }

    public int getLayoutRes() {
        return 0;
    }

    public int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void addContentView(View contentView) {
        this.addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onCardClick() {

    }

    public void onBound() {

    }

    public final void bind(CardInfo data, int position) {
        this.cardInfo = (T) data;
        this.position = position;
        dataBound = true;
        if (viewReady) {
            // Padding comes from the card data, so the same view can be re-bound with different
            // spacing.
            setPadding(0, data.getPaddingTop(), 0, data.getPaddingBottom());
            bindData(cardInfo, position);
            onBound();
            // Reported on every bind that renders, not once per card.
            AnalyticsReporter.reportCardShow(cardInfo.getCardName());
        }
    }

    public void onDestroy() {

    }

    public abstract void setupViews();

    public abstract void bindData(T data, int position);
}

/*
 * Finishes one load started by CacheLoader once AppManager's scan ends; onStart and onProgress do
 * nothing. onFinish refreshes the search entries, marks data ready, stamps the load time, reports
 * a startup span longer than one second, then clears loading. With no reason pending, it posts
 * ACTION_DATA_PREPARED and, on the UI thread, notifies this load's callback and then the
 * observers. Otherwise it starts one follow-up load with the queued callbacks.
 */
package com.obdarex.appmanager;

import android.text.TextUtils;

import app.analytics.AnalyticsReporter;

import app.log.Logger;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.utils.PerfTracer;

import appcontext.AppContextHolder;

public class RebuildListener implements AppManager.ProgressListener {
    private final boolean rebuild;
    private final CacheLoader.LoadCallback callback;

    public RebuildListener(boolean rebuild, final CacheLoader.LoadCallback callback) {
        this.rebuild = rebuild;
        this.callback = callback;
    }

    @Override
    public void onStart(final int total) {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    public final void notifyLoaded(final CacheLoader.LoadCallback callback) {
        if (null != callback) {
            callback.onComplete();
        }
        CacheLoader.getObservers().iterate(new ObserverCallback(this));
    }

    @Override
    public void onFinish() {
        SearchItemRepository.refreshEntries(rebuild);
        CacheLoader.setDataReady(true);
        CacheLoader.setLastLoadTime(System.currentTimeMillis());
        PerfTracer.TimeSpan timeSpan = PerfTracer.startupSpan;
        timeSpan.start();
        if (timeSpan.elapsedMillis() > 1000L) {
            String span = PerfTracer.formatSpan(0, timeSpan);
            AnalyticsReporter.reportStartUpTimeout(span);
            Logger.log(span);
        }
        // loading is cleared before the follow-up starts; otherwise startLoadWithCallback would
        // queue that load instead of scanning.
        CacheLoader.setLoading(false);
        if (TextUtils.isEmpty(CacheLoader.getReason())) {
            MessageCenter.post("ACTION_DATA_PREPARED");
            PerfTracer.log("data loader finish");
            AppContextHolder.runOnUiThread(() -> notifyLoaded(callback));
        } else {
            // Another load was requested meanwhile: run it with the queued callbacks.
            final CacheLoader.CallbackList callbacks = CacheLoader.getPendingCallbacks();
            // The queue and reason are reset before starting, so requests made during the
            // follow-up build a fresh queue and a new reason.
            CacheLoader.setPendingCallbacks(null);

            String reason = CacheLoader.getReason();
            CacheLoader.setReason(null);
            CacheLoader.startLoadWithCallback(rebuild, reason, callbacks);
        }
    }
}

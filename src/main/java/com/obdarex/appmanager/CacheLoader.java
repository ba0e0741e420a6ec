/*
 * Runs one app scan at a time and tracks its state in static fields shared across the process.
 * startLoadWithCallback waits for the user agreement, clears dataReady, sets loading, and hands a
 * RebuildListener to AppManager.scanApps. Requests made while loading only overwrite reason and
 * queue their callbacks. RebuildListener.onFinish ends the cycle: it either notifies the callback
 * and the observers, or, when reason is set, starts one follow-up load with the queued
 * CallbackList.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appframework.utils.SoftReferenceList;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.utils.DialogUtils;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.PerfTracer;

import java.util.LinkedList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

import app.log.Logger;

import appcontext.AppContextHolder;

import task.Task;

public abstract class CacheLoader {
    public static final SoftReferenceList<LoadCallback> observers = new SoftReferenceList<>();

    /**
     * A non-empty reason tells onFinish that another load was requested during the scan; onFinish
     * sets it back to null before starting that load.
     */
    public static String reason;
    /**
     * True from the start of a scan until onFinish; while it is true, new requests are queued
     * instead of starting a scan.
     */
    public static boolean loading;
    public static boolean dataReady;
    public static long lastLoadTime;
    /**
     * Created on the first queued request, handed to the follow-up load, then reset to null.
     */
    public static CallbackList pendingCallbacks;

    /**
     * Starts the load from a background task, so the caller returns before the scan begins.
     */
    public static void postStartLoad(final boolean isRebuild, final String reason) {
        AppContextHolder.startTask(new Task() {
            @Override
            public void execute() {
                startLoad(isRebuild, reason);
            }

        });
    }

    public interface LoadCallback {
        void onComplete();
    }

    public static void startLoad(final boolean rebuild, final String reason) {
        startLoadWithCallback(rebuild, reason, (LoadCallback) null);
    }

    public static void startLoadWithCallback(final boolean rebuild, final String reason,
                                             final LoadCallback callback) {
        if (!GlobalConfig.isUserAgreementAgreed()) {
            Logger.log("startLoad rebuild stop, waiting for user agreement.");
            // The callback still runs, on the UI thread, although nothing was loaded.
            AppContextHolder.runOnUiThread(() -> notifyCallback(callback));
            return;
        }

        // A load is already running: remember the request and queue the callback for a follow-up load.
        if (loading) {
            // Only the last reason survives: if requests with reasons a and then b arrive during
            // one scan, a single follow-up load runs with reason b and both callbacks.
            setReason(reason);
            if (pendingCallbacks == null) {
                pendingCallbacks = new CallbackList();
            }
            pendingCallbacks.addCallback(callback);
            return;
        }

        // dataReady goes false before loading goes true, so readers see the old data as not ready
        // for the whole scan.
        setDataReady(false);
        setLoading(true);


        PerfTracer.log("data loader start rebuild:" + rebuild + ", reason:" + reason);
        Logger.log("startLoad rebuild:" + rebuild + ", reason:" + reason);
        AppManager.getInstance().scanApps(new RebuildListener(rebuild, callback));
    }

    public static void notifyCallback(final LoadCallback callback) {
        if (null != callback) {
            callback.onComplete();
        }
    }

    /**
     * Returns null when the activity is finishing or the user has not agreed (nothing would load
     * and close it); otherwise the dialog closes on the next ACTION_DATA_PREPARED.
     */
    public static Dialog showRebuildDialog(final Activity activity, final boolean isRebuild,
                               final String reason) {
        if (activity.isFinishing() || !GlobalConfig.isUserAgreementAgreed()) {
            return null;
        }

        final AlertDialog dialog = DialogUtils.createLoadingDialog(activity,
                activity.getString(R.string.setting_item_rebuild_cache_dialog_content));

        // The listener unregisters itself on the first ACTION_DATA_PREPARED, so the dialog is
        // dismissed once and the listener is not kept.
        MessageCenter.register(new MessageCenter.MessageListener() {
            @Override
            public void onMessage(final String message, Bundle args) {
                dialog.dismiss();
                MessageCenter.unregister(this);
            }
        }, "ACTION_DATA_PREPARED");

        // The load is posted after the listener is registered, so the finish message cannot arrive
        // before anyone is listening.
        postStartLoad(isRebuild, reason);
        return dialog;
    }

    public static SoftReferenceList<LoadCallback> getObservers() {
        return observers;
    }

    public static SoftReferenceList<LoadCallback> getObserverRegistry() {
        return observers;
    }

    public static boolean isDataReady() {
        return dataReady;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static String getReason() {
        return reason;
    }

    public static void setReason(String reason) {
        CacheLoader.reason = reason;
    }

    public static void setLoading(boolean loading) {
        CacheLoader.loading = loading;
    }

    public static void setDataReady(boolean dataReady) {
        CacheLoader.dataReady = dataReady;
    }

    public static void setLastLoadTime(long lastLoadTime) {
        CacheLoader.lastLoadTime = lastLoadTime;
    }

    public static void setPendingCallbacks(CallbackList pendingCallbacks) {
        CacheLoader.pendingCallbacks = pendingCallbacks;
    }

    public static CallbackList getPendingCallbacks() {
        return pendingCallbacks;
    }

    // Collects callbacks of load requests made while a load was running.
    public static class CallbackList implements LoadCallback {
        public List callbacks;

        public CallbackList() {
            callbacks = new LinkedList();
        }

        /**
         * A null callback is dropped, so a request without one adds nothing to the queue.
         */
        public void addCallback(LoadCallback callback) {
            if (null == callback) {
                return;
            }
            callbacks.add(callback);
        }

        /**
         * Callbacks run in the order they were queued; because the list is itself a LoadCallback,
         * it can be passed as the single callback of the follow-up load.
         */
        @Override
        public void onComplete() {
            for (Object cb : callbacks) {
                ((LoadCallback) cb).onComplete();
            }
        }
    }
}

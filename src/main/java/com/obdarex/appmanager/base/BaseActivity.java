/*
 * Base activity that logs each lifecycle callback through PerfTracer, reports how long the screen
 * lived when it is destroyed, and recreates itself on start if the app theme changed after
 * creation. It also keeps a process-wide map of per-session string values and finishes when the
 * action-bar home button is pressed.
 */
package com.obdarex.appmanager.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsReporter;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.PerfTracer;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends BaseFrameworkActivity {
    /**
     * Static, so every activity instance in the process shares it; each session id maps to a
     * key/value map that outlives any single activity.
     */
    private static final Map<Long, Map<String, Object>> startData = new HashMap<>();
    private long createTime;
    private int currentTheme;

    public static void clearSessionId(Long sessionId) {
        startData.remove(sessionId);
    }

    /**
     * Creates the inner map on the first key for a session, and a repeated key overwrites the
     * earlier value.
     */
    public static void putObject(Long sessionId, String key, String value) {
        Map<String, Object> objectMap = startData.get(sessionId);
        if (objectMap == null) {
            objectMap = new HashMap<>();
            startData.put(sessionId, objectMap);
        }
        objectMap.put(key, value);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time for the duration that onDestroy reports.
        this.createTime = System.currentTimeMillis();
        PerfTracer.logWithOwner(this, "onCreate");
        // Theme captured at creation, which onStart compares against.
        currentTheme = GlobalConfig.getAppTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PerfTracer.logWithOwner(this, "onDestroy");
        // Reports the time since onCreate; e.g. created at 1000 ms and destroyed at 4500 ms
        // reports 3500.
        AnalyticsReporter.reportScreenShow(getClass().getSimpleName(), System.currentTimeMillis() - createTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        PerfTracer.logWithOwner(this, "onPause");
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PerfTracer.logWithOwner(this, "savedInstanceState1");
    }

    @Override
    public void onResume() {
        super.onResume();
        PerfTracer.logWithOwner(this, "onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PerfTracer.logWithOwner(this, "onSaveInstanceState");
        // Runs after super has written view and fragment state, so the bundle handed back later is
        // empty and that state is not restored.
        outState.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        PerfTracer.logWithOwner(this, "onStart");
        // If the app theme changed after this instance was created, for example while it was
        // stopped, recreate it; the new instance records the new theme in onCreate.
        if (currentTheme != GlobalConfig.getAppTheme()) {
            recreate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PerfTracer.logWithOwner(this, "onStop");
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        PerfTracer.logWithOwner(this, "savedInstanceState2");
    }
}

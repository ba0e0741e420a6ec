/*
 * Base activity that lazily creates one IoThreadPool on the first getIOThreadPool call. It shuts
 * the pool down in onDestroy if one was ever created, and reports each pause and resume to the
 * shared PageVisibilityTracker.
 */
package com.obdarex.appframework.base;

import androidx.appcompat.app.AppCompatActivity;

import threadpool.IoThreadPool;
import threadpool.IoThreadPoolOwner;
import threadpool.TaskExecutor;
import tracker.PageVisibilityTracker;

public class BaseFrameworkActivity extends AppCompatActivity implements IoThreadPoolOwner {
    private IoThreadPool ioThreadPool;

    @Override
    public TaskExecutor getIOThreadPool() {
        // The pool is created on first request, so an activity that never asks for background work
        // never creates one.
        if (ioThreadPool == null) {
            ioThreadPool = new IoThreadPool();
        }
        return ioThreadPool;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ioThreadPool != null) {
            ioThreadPool.shutdown(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageVisibilityTracker.getInstance().onActivityPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageVisibilityTracker.getInstance().onActivityResume(this);
    }
}

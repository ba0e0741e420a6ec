/*
 * Wraps each observer from CacheLoader's list for SoftReferenceList iteration: matches calls the
 * observer's onComplete and always returns false. It is created by RebuildListener.notifyLoaded
 * after a load completes.
 */
package com.obdarex.appmanager;

import com.obdarex.appframework.utils.SoftReferenceList;

public class ObserverCallback extends SoftReferenceList.IterationCallback<CacheLoader.LoadCallback> {
    private final RebuildListener outer;

    public ObserverCallback(RebuildListener rebuildListener) {
        this.outer = rebuildListener;
    }

    @Override
    public boolean matches(CacheLoader.LoadCallback observer) {
        return invokeCallback(observer);
    }

    public boolean invokeCallback(CacheLoader.LoadCallback cb) {
        cb.onComplete();
        return false;
    }
}

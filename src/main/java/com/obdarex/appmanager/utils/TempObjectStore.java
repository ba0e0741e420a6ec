/*
 * Hands out integer keys for objects parked in a static SparseArray, so an object can be passed by
 * id and fetched once with take. take removes the entry and returns null for an unknown or
 * already-taken id.
 */
package com.obdarex.appmanager.utils;

import android.util.SparseArray;

/**
 * 临时保存对象，并返回用于取回该对象的Id
 */
public abstract class TempObjectStore {

    public static int nextKey;

    public static SparseArray<StoreEntry> entries = new SparseArray<>();

    public static Object take(int id) {
        StoreEntry storeEntry = entries.get(id);
        entries.remove(id);
        if (storeEntry == null) {
            return null;
        }
        return storeEntry.value;
    }

    /**
     * 仅返回{@link Integer}类型的Id
     */
    public static int put(Object obj) {
        StoreEntry storeEntry = new StoreEntry();
        storeEntry.value = obj;
        storeEntry.expiresAt = System.currentTimeMillis() + 10 * 1000;
        // Keys count up from 0 within the process, and expiresAt is the put time plus 10,000 ms.
        int key = nextKey++;
        entries.put(key, storeEntry);
        return key;
    }

    public static class StoreEntry {
        public long expiresAt;
        public Object value;
    }

}

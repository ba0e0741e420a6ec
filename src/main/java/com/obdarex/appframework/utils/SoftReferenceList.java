/*
 * Keeps a list of objects through soft references, so the garbage collector may reclaim them, and
 * routes every add, remove and lookup through iterate. iterate walks a copy of the list, drops
 * entries whose referent has been cleared, and hands each live object to an IterationCallback
 * until its matches returns true. Callbacks change the real list under the list's monitor, and
 * working on a copy is what lets them do so in the middle of the walk.
 */
package com.obdarex.appframework.utils;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds objects through soft references; cleared entries are dropped while iterating.
 */
public class SoftReferenceList<T> {
    public final List<SoftEntry> items = new LinkedList<>();

    public static class SoftEntry
        extends SoftReference
    {
        public SoftEntry(Object o) {
            super(o);
        }

        @Override
        public Object get() {
            return super.get();
        }
    }


    public static abstract class IterationCallback<T>
    {
        public T current;

        public SoftReferenceList owner;
        public Iterator iterator;
        public SoftEntry currentRef;

        /**
         * @return true to stop the iteration
         */
        public abstract boolean matches(T target);

        public boolean visit(SoftEntry ref, T target) {
            currentRef = ref;
            current = target;
            return matches(target);
        }

        public void onEnd() {

        }

        public void onStart() {

        }

        public void attach(SoftReferenceList softReferenceList) {
            this.owner = softReferenceList;
        }

        public void removeCurrent() {
            if (currentRef != null && owner != null) {
                getItems(owner).remove(currentRef);
            }
        }
    }

    public boolean addIfAbsent(final T target) {
        // The array cell lets the anonymous callback write the result. It stays true unless an
        // identical object is found, compared with == and not equals. Example: with entries A, a
        // cleared entry, then C, addIfAbsent(C) visits A, drops the cleared entry, matches C and
        // stops, so nothing is added and false is returned.
        final boolean[] exclusive = new boolean[]{true};
        iterate(new IterationCallback<T>() {
            @Override
            public boolean matches(T o) {
                if (target == o) {
                    exclusive[0] = false;
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd() {
                // onEnd runs after the walk whether or not it stopped early, so the add happens
                // only once every live entry has been checked.
                if (exclusive[0]) {
                    synchronized (SoftReferenceList.this) {
                        getItems(SoftReferenceList.this).add(new SoftEntry(target));
                    }
                }
            }
        });
        return exclusive[0];
    }

    public void remove(final T target) {
        iterate(new IterationCallback<T>() {
            @Override
            public boolean matches(T o) {
                if (target == o) {
                    synchronized (SoftReferenceList.this) {
                        // Returning true stops at the first identical entry; any later identical
                        // entries stay in the list.
                        removeCurrent();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    // Walks a snapshot of the list so callbacks may modify it.
    @SuppressWarnings("unchecked")
    public void iterate(IterationCallback<T> callback) {
        Iterator<SoftEntry> iterator = new LinkedList<>(items).iterator();
        // The callback's iterator refers to this copy, not to items.
        callback.iterator = iterator;
        callback.attach(this);

        callback.onStart();
        while (iterator.hasNext()) {
            SoftEntry entry = iterator.next();
            T ref = (T) entry.get();
            if (entry.get() == null || ref == null) {
                synchronized (SoftReferenceList.this) {
                    getItems(SoftReferenceList.this).remove(entry);
                }
                continue;
            }

            if (callback.visit(entry, ref)) {
                break;
            }
        }
        callback.onEnd();
    }

    public static List<SoftEntry> getItems(SoftReferenceList softReferenceList) {
        return softReferenceList.items;
    }
}

/*
 * Feeds fragment lifecycle events into a FragmentTracker, which keeps per-key counts of attached
 * and created fragments. Attach and create add one, starting from zero for a key not seen before.
 * Detach and destroy subtract one only for keys already present. Every event then calls
 * tracker.update so it can react to the new counts.
 */
package com.obdarex.appmanager.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentTrackerCallbacks(private val tracker: FragmentTracker): FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if(!tracker.attachedCounts.containsKey(tracker.fragmentKey(f))){
            tracker.attachedCounts[tracker.fragmentKey(f)]=0
        }
        // Example: two attaches under the same key bring its count to 2, and one detach brings it
        // back to 1.
        tracker.attachedCounts[tracker.fragmentKey(f)]=tracker.attachedCounts[tracker.fragmentKey(f)]!!+1
        tracker.update()
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if(!tracker.createdCounts.containsKey(tracker.fragmentKey(f))){
            tracker.createdCounts[tracker.fragmentKey(f)]=0
        }
        tracker.createdCounts[tracker.fragmentKey(f)]=tracker.createdCounts[tracker.fragmentKey(f)]!!+1
        tracker.update()
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Keys never created are skipped rather than stored as -1.
        if(tracker.createdCounts.containsKey(tracker.fragmentKey(f))){
            tracker.createdCounts[tracker.fragmentKey(f)]=tracker.createdCounts[tracker.fragmentKey(f)]!!-1
        }
        tracker.update()
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (tracker.attachedCounts.containsKey(tracker.fragmentKey(f))){
            tracker.attachedCounts[tracker.fragmentKey(f)]=tracker.attachedCounts[tracker.fragmentKey(f)]!!-1
        }
        tracker.update()
    }
}

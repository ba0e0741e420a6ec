/*
 * Touch listener for a RecyclerView that detects single taps and passes the ViewHolder of the
 * tapped child to the abstract onItemClick. It remembers the RecyclerView from the first touch
 * event it sees and builds a GestureDetectorCompat from that view's context on demand. Every event
 * is then fed to the detector.
 */
package com.obdarex.appframework.utils.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemViewActionListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (this.recyclerView == null) {
            // Only the first RecyclerView is kept, so one instance serves one RecyclerView. Events
            // that later come from a different one are still hit-tested against the first.
            this.recyclerView = rv;
        }
        initGestureDetector();
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so the RecyclerView and its children keep
        // handling scrolls and touches while the detector only observes.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (this.recyclerView == null) {
            this.recyclerView = rv;
        }

        initGestureDetector();
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private void initGestureDetector() {
        // This needs recyclerView to be set already, which both touch methods ensure just before
        // calling it.
        if (gestureDetector == null && recyclerView != null) {
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap on empty space or padding finds no child, so onItemClick is not
                    // called.
                    View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (view != null) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        onItemClick(viewHolder);
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });
        }
    }

    public abstract <T extends RecyclerView.ViewHolder> void onItemClick(T viewHolder);
}

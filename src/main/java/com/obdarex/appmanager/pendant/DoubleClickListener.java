/*
 * Detects two clicks within one second and then calls onDoubleClick. It tracks timestamps in
 * clickTimes and logs them after every click.
 */
package com.obdarex.appmanager.pendant;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public abstract class DoubleClickListener implements View.OnClickListener {
    /**
     * The constructor seeds two zero timestamps, so a first click lies far past entry 0 and opens
     * a fresh window.
     */
    public List<Long> clickTimes = new ArrayList<>(2);

    public DoubleClickListener() {
        initClickTimes();
    }

    public void onDoubleClick() {
    }

    public final void logClickTimes() {
        StringBuilder b = new StringBuilder();
        for (Long t : clickTimes) {
            b.append(t);
            b.append(", ");
        }
        Logger.log(b.toString());
    }

    public final void initClickTimes() {
        for (int i = 0; i < 2; i++) {
            clickTimes.add(0L);
        }
    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTimes.size() == 0) {
            clickTimes.add(clickTime);
        } else if (clickTimes.size() <= 2) {
            // A click more than 1000 ms after the window start restarts the window with this
            // click. A click inside the window while one time is held fires onDoubleClick and
            // empties the list, so a third quick click opens a new window.
            if (clickTime - clickTimes.get(0) > 1000) {
                clickTimes.clear();
                clickTimes.add(clickTime);
            } else if (clickTimes.size() == 1) {
                onDoubleClick();
                clickTimes.clear();
            } else {
                clickTimes.add(clickTime);
            }
        }

        logClickTimes();
    }
}

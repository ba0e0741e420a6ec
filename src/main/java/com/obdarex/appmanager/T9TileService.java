/*
 * Quick Settings tile that, when tapped, opens T9PanelActivity in a new task and collapses the
 * shade. The PendingIntent overload of startActivityAndCollapse exists only from Android 14, so
 * older versions pass the plain Intent. The PendingIntent is immutable and one-shot.
 */
package com.obdarex.appmanager;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import com.obdarex.appmanager.t9.T9PanelActivity;

public class T9TileService extends TileService {
    @Override
    public void onClick() {
        super.onClick();
        Intent intent = new Intent(this, T9PanelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(pendingIntent);
        } else {
            startActivityAndCollapse(intent);
        }
    }
}

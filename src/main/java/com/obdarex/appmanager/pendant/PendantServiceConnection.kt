/*
 * Stores the bound PendantService in its static instance and starts it when the pendant switch is
 * on. It clears the instance when the connection drops.
 */
package com.obdarex.appmanager.pendant

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import settings.PendantSettings

class PendantServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        PendantService.instance = (service as PendantService.LocalBinder).getService()
        if (PendantSettings.isSwitchOn()) {
            PendantNotifier.startService()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        PendantService.instance = null
    }
}

/*
 * Bound service that owns the PendantFloatView overlay. start() collects the home packages,
 * meaning every launcher plus this app. If foreground monitoring is available, it shows or hides
 * the overlay as those packages come and go; otherwise it shows the overlay at once. started
 * follows start() and stop(), while running follows show() and hide(), and stop() resets both.
 * Each bind registers a MessageReceiver for ACTION_CHECK_SHOW, and each unbind unregisters it.
 */
package com.obdarex.appmanager.pendant

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import appcontext.AppContextHolder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.pendant.view.PendantFloatView
import pendantcore.ForegroundAppMonitor
import app.log.Logger
import java.util.ArrayList
import java.util.LinkedList

class PendantService : Service() {
    private val messageReceiver = MessageReceiver()
    private val binder = LocalBinder()
    // running: the pendant is shown; started: start() has run and stop() has not.
    private var running = false
    private var started = false
    private var floatView: PendantFloatView? = null
    /**
     * Cleared and rebuilt on every start().
     */
    private var homePackages: MutableList<String> = LinkedList()
    private val screenMonitor = ForegroundAppMonitor()

    init {
        // Registered once per service object; start() and stop() switch the monitor on and off.
        screenMonitor.setListener { onForegroundPackage(it) }
    }

    fun isRunning(): Boolean {
        return started
    }

    // The pendant is visible only while a launcher or this app is in the foreground.
    private fun onForegroundPackage(newForegroundPackage: String) {
        // The first home package seen creates the view through show(), and later ones animate the
        // existing view in. Any other package animates it out but keeps it. For example, going
        // from the launcher to a browser fades the view out, and returning fades it back in
        // without recreating it.
        if (homePackages.contains(newForegroundPackage)) {
            val view = floatView
            if (view == null) {
                show()
            } else {
                view.setVisibleAnimated(true)
            }
        } else {
            floatView?.setVisibleAnimated(false)
        }
    }

    private fun queryHomePackages(): List<String> {
        val homePackages: MutableList<String> = ArrayList()
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        // Each matching activity adds its package with no de-duplication, so one launcher with two
        // home activities is listed twice.
        val resolveInfos = packageManager.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resolveInfos) {
            val packageName = resolveInfo.activityInfo.packageName
            homePackages.add(packageName)
        }
        return homePackages
    }

    fun hide() {
        // When running is already false there is no view to remove.
        if (!running) {
            return
        }
        running = false
        val view = floatView
        if (view != null) {
            view.hide()
            view.release()
            floatView = null
            // Broadcast only when a view was actually released.
            MessageCenter.sendMessage("ACTION_FLOAT_HIDE")
        }
    }

    fun show() {
        // This guard keeps a second overlay from being created.
        if (running) {
            return
        }
        val context = AppContextHolder.getApp()
        floatView = PendantFloatView(context)
        floatView?.show()
        // The overlay is now visible, so the notification that offers to revive it is removed.
        PendantNotifier.cancelNotification()
        running = true
    }

    fun stop() {
        if (!started) {
            return
        }
        started = false
        // The monitor is stopped before hide(), so no later foreground event can call show()
        // again.
        screenMonitor.stop()
        hide()
    }

    fun start() {
        try {
            if (started) {
                return
            }
            // Set before the work, so the catch can reset it and a later start() can retry.
            started = true
            homePackages.clear()
            homePackages.addAll(queryHomePackages())
            // Adding this app's own package keeps the pendant visible while the app itself is in
            // front.
            homePackages.add(packageName)
            if (ForegroundAppMonitor.isAvailable()) {
                screenMonitor.start()
            } else {
                // Without monitoring, the overlay stays shown whatever app is in front.
                show()
            }
        } catch (e: Exception) {
            started = false
            Logger.logException(e)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // Registered on every bind and unregistered in onUnbind.
        MessageCenter.register(messageReceiver, listOf("ACTION_CHECK_SHOW"))
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        MessageCenter.unregister(messageReceiver)
        return super.onUnbind(intent)
    }

    inner class LocalBinder : Binder() {
        fun getService(): PendantService {
            return this@PendantService
        }
    }

    companion object {
        /**
         * PendantServiceConnection sets this on connect and clears it on disconnect.
         * PendantNotifier reads it to choose between binding and calling the service directly.
         */
        @JvmField
        var instance: PendantService? = null
    }
}

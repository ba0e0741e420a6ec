/*
 * Controls the pendant service and the notification that can bring it back. ensureRunning starts
 * the service only when the pendant switch is on and the service is not started. startService
 * binds when PendantService.instance is null; otherwise it calls start() directly.
 * showNotification posts notification 2002, whose tap carries a check_show deep link; handleUri
 * maps that value to ensureRunning. PendantService.show cancels the same notification once the
 * overlay appears, and showNotification opens the system settings instead of posting when
 * notifications are blocked.
 */
package com.obdarex.appmanager.pendant

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import appcontext.AppContextHolder
import com.obdarex.appmanager.utils.DeepLinks
import settings.PendantSettings
import xyz.obdarex.smartdrawer.R

object PendantNotifier {
    /**
     * The same id is used to create the channel and to build each notification.
     */
    private const val CHANNEL_ID = "pendant_channel"

    fun cancelNotification() {
        // 2002 matches the id in showNotification, so this removes exactly that notification.
        NotificationManagerCompat.from(AppContextHolder.getApp()).cancel(2002)
    }

    /**
     * An existing channel is left untouched, so the user's later changes to it survive. Before
     * Android O nothing is created. The channel is silenced by clearing its sound.
     */
    private fun createChannel() {
        val notificationManager = NotificationManagerCompat.from(AppContextHolder.getApp())
        val channel = notificationManager.getNotificationChannel(CHANNEL_ID)
        if (channel == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = AppContextHolder.getString(R.string.screen_pendant)
                val channel1 = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
                channel1.description = AppContextHolder.getString(R.string.screen_pendant)
                channel1.setSound(null, null)
                NotificationManagerCompat.from(AppContextHolder.getApp()).createNotificationChannel(channel1)
            }
        }
    }

    fun ensureRunning() {
        // isServiceRunning reports the started flag. A bound service that was stopped is therefore
        // started again, while one already started is left alone.
        if (PendantSettings.isSwitchOn() && !isServiceRunning()) {
            startService()
        }
    }

    /**
     * msg=check_show leads to ensureRunning, and any other msg value does nothing. A link with no
     * msg opens PendantActivity.
     */
    fun handleUri(uri: Uri) {
        val msg = uri.getQueryParameter("msg")
        if (msg != null) {
            when (msg) {
                "check_show" -> {
                    ensureRunning()
                }
            }
        } else {
            // A plain <scheme>://pendant link opens the pendant settings.
            AppContextHolder.startActivity(Intent(AppContextHolder.getContext(), PendantActivity::class.java))
        }
    }

    fun stopService() {
        // Does nothing when no service has been bound.
        val service = PendantService.instance
        service?.stop()
    }

    private fun isServiceRunning(): Boolean {
        val service = PendantService.instance
        // A null instance counts as not running.
        return service?.isRunning() ?: false
    }

    fun startService() {
        val service = PendantService.instance
        // The first call binds with BIND_AUTO_CREATE. PendantServiceConnection then stores the
        // instance and calls startService again, which takes the else branch and runs start().
        // Each call made while instance is null binds with a new connection object.
        if (service == null) {
            val context = AppContextHolder.getApp()
            val intent = Intent(context, PendantService::class.java)
            context.bindService(intent, PendantServiceConnection(), Context.BIND_AUTO_CREATE)
        } else {
            service.start()
        }
    }

    /**
     * Returns false and opens the settings screen when app notifications are off or the channel is
     * set to IMPORTANCE_NONE. It returns true after posting.
     */
    fun showNotification(): Boolean {
        createChannel()

        var channel: NotificationChannel? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationManagerCompat.from(AppContextHolder.getApp())
                .getNotificationChannel(CHANNEL_ID)
        }

        val channelEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing channel is treated as enabled; only an importance of IMPORTANCE_NONE
            // blocks it.
            channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            true
        }

        if (!NotificationManagerCompat.from(AppContextHolder.getApp()).areNotificationsEnabled() || !channelEnabled) {
            openNotificationSettings()
            return false
        }

        // Tapping sends an immutable activity intent whose only content is the pendant URI that
        // DeepLinks builds from "check_show". Auto-cancel removes the notification after the tap.
        val notification = NotificationCompat.Builder(AppContextHolder.getApp(), CHANNEL_ID)
            .setContentTitle(AppContextHolder.getString(R.string.screen_pendant))
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentText(AppContextHolder.getString(R.string.pendant_notification_content_text))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    AppContextHolder.getApp(),
                    0,
                    Intent().setData(DeepLinks.PendantLinks.buildPendantUri("check_show")),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()

        // Reusing id 2002 replaces any earlier pendant notification instead of adding another.
        NotificationManagerCompat.from(AppContextHolder.getApp()).notify(2002, notification)
        return true
    }

    private fun openNotificationSettings() {
        val applicationInfo = AppContextHolder.getApp().applicationInfo
        // Passes the package both in Settings.EXTRA_APP_PACKAGE and in the "app_package" and
        // "app_uid" extras, and starts the screen as a new task.
        try {
            AppContextHolder.startActivityWithApp(Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra("app_package", applicationInfo.packageName)
                putExtra(Settings.EXTRA_APP_PACKAGE, applicationInfo.packageName)
                putExtra("app_uid", applicationInfo.uid)
            })
        } catch (e: Exception) {
            // Fall back to the app details page where the notification settings screen is unavailable.
            AppContextHolder.startActivityWithApp(Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", applicationInfo.packageName, null)
            })
        }
    }
}

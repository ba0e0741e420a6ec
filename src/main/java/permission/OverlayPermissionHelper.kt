package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import appcontext.AppContextHolder

/**
 * The permission to draw over other apps, which the pendant's window needs.
 */
class OverlayPermissionHelper private constructor(private val context: Context) {

    fun isGranted(): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens the system page where the user grants it to this app.
     */
    fun openSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        AppContextHolder.startActivity(context, intent)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): OverlayPermissionHelper = OverlayPermissionHelper(context)
    }
}

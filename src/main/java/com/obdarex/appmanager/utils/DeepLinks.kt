package com.obdarex.appmanager.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.obdarex.appmanager.t9.panel.theme.PanelLayoutInfo
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import appcontext.AppContextHolder

object DeepLinks {
    // Scheme from the "app_scheme" manifest meta-data, "smartdrawer" when missing
    val scheme: String = try {
        // If the application has no meta-data Bundle, the chained getString call throws, and the
        // catch below falls back to the same default.
        val packageManager = AppContextHolder.getContext()
        packageManager.packageManager.getApplicationInfo(
            AppContextHolder.getContext().packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString("app_scheme") ?: "smartdrawer"
    } catch (e: Exception) {
        "smartdrawer"
    }

    fun buildIntent(host: String, extra: Bundle?): Intent {
        return Intent(Intent.ACTION_VIEW)
            .apply {
                data = Uri.Builder()
                    .scheme(DeepLinks.scheme)
                    .authority(host)
                    .build()
                // The new-task flag is needed because startDeepLink may start the activity from
                // the application context, and Android refuses a non-activity start without this
                // flag.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (extra != null) {
                    putExtras(extra)
                }
            }
    }

    fun startDeepLink(context: Context? = null, host: String, extra: Bundle? = null) {
        // When no context is passed, the application context is used, which is why buildIntent
        // always adds the new-task flag.
        val applicationContext = context ?: AppContextHolder.getContext()
        applicationContext.startActivity(buildIntent(host, extra))
    }

    object SizeLayoutLinks {
        fun openSizeLayout(context: Context? = null, layoutInfo: PanelLayoutInfo? = null) {
            // If no layout is given, the current panel layout from LayoutConfigs is sent under the
            // key "data". bundleOf throws for a value type that a Bundle cannot hold.
            val extra = bundleOf("data" to (layoutInfo ?: LayoutConfigs.getConfig().panelLayoutInfo))

            startDeepLink(context, "sizelayout", extra)
        }
    }

    object ThemeEditorLinks {
        fun openThemeEditor(context: Context?, initTheme: PanelTheme?) {
            // If no theme is given, the current theme is sent under the key "theme".
            val extra = bundleOf("theme" to (initTheme ?: PanelThemeManager.getCurrentTheme()))

            startDeepLink(context, "themeeditor", extra)
        }
    }

    object HomeEditorLinks {
        /**
         * Only builds the intent, so the caller decides how and when to start it.
         */
        fun createIntent(initIndex: Int): Intent {
            val extra = bundleOf("init_index" to initIndex)

            return buildIntent("homeeditor", extra)
        }
    }

    object PendantLinks {
        fun buildPendantUri(msg: String): Uri {
            return Uri.Builder()
                .scheme(scheme)
                .authority("pendant")
                .appendQueryParameter("msg", "check_show")
                .build()
        }
    }
}

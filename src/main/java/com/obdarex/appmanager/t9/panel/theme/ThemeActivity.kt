/*
 * Shows the theme screen, which other code reaches through a deep-link intent built in the
 * companion object rather than by naming this class. onCreate draws the window edge to edge,
 * installs the toolbar as the action bar, and routes its back arrow through the navigation host.
 * It then passes the theme page tip from AnalyticsHost to GlobalConfig.addReadTip.
 */
package com.obdarex.appmanager.t9.panel.theme

import analytics.AnalyticsHost
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ActivityThemeBinding
import com.obdarex.appmanager.utils.DeepLinks
import com.obdarex.appmanager.utils.GlobalConfig
import xyz.obdarex.smartdrawer.R

class ThemeActivity : BaseActivity() {

    private lateinit var binding: ActivityThemeBinding

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Java callers can call this as ThemeActivity.start because of @JvmStatic.
            launchTheme(context)
        }

        fun launchTheme(context: Context) {
            // The intent names no component, so the system resolves it by its data URI. That URI
            // is DeepLinks.scheme with the authority "theme", giving "<scheme>://theme".
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.Builder().scheme(DeepLinks.scheme).authority("theme").build()
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so the window lays content out behind the system bars
        // from the start.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = ActivityThemeBinding.inflate(layoutInflater)
        setSupportActionBar(binding.actionBar)
        binding.actionBar.setNavigationIcon(R.drawable.ic_back_navigation)
        binding.actionBar.setNavigationOnClickListener {
            // The controller is looked up when the arrow is clicked. The nav host view only exists
            // after setContentView, which runs below this listener's setup.
            val navController = findNavController(R.id.nav_host_fragment_content_theme)
            // When the nav graph has no back stack left to pop, the back arrow acts as the back key,
            // so my themes can check the auto-switch roles before the activity closes.
            if (!navController.navigateUp()) onBackPressedDispatcher.onBackPressed()
        }
        setContentView(binding.root)
        GlobalConfig.addReadTip(AnalyticsHost.themePageTip())
    }
}

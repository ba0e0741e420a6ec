/*
 * Hosts the T9 launcher panel as a transparent activity: it gates entry on user agreement, builds
 * the panel views, and drives all theme styling through one LiveData in MainViewModel. Theme
 * values arrive from onStart, configuration changes or a broadcast message, are written into
 * themeLiveData, and the observer registered in onCreate turns each into layout sizes, margins,
 * corners and shadow in setupTheme. Touches outside the fragment area, a root click or Back close
 * the panel. onResume watches the installed-app query permission and reloads the cache when it is
 * newly granted.
 */
package com.obdarex.appmanager.t9

import android.app.ActivityManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.lihang.ShadowLayout
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.base.BaseTransparentActivity
import com.obdarex.appmanager.guide.GuideActivity
import com.obdarex.appmanager.manager.PackageQueryChecker
import com.obdarex.appmanager.manager.notice.NoticeManager
import com.obdarex.appmanager.pendant.PendantNotifier
import com.obdarex.appmanager.t9.panel.PanelThemeApplier
import com.obdarex.appmanager.t9.panel.page.catetory.CategoryPageFragment
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.panel.theme.ThemeUtils
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.PerfTracer

import upload.ScreenshotUploader
import app.ads.AdConfigManager
import app.analytics.AnalyticsReporter
import app.log.DensityUtils
import app.log.Logger

import xyz.obdarex.actionrepoter.LogReporter
import xyz.obdarex.smartdrawer.R

import kotlin.math.min

open class T9PanelActivity : BaseTransparentActivity(), PanelThemeProvider {

    lateinit var rootView: ViewGroup
    private lateinit var fragmentContainer: FragmentContainerView
    private lateinit var panelRoot: ShadowLayout
    private lateinit var backgroundView: ImageView
    /**
     * Looked up without a non-null assertion, unlike the views above; startAnimAlpha and
     * setupTheme dereference it with !!.
     */
    private var blackCoverView: View? = null
    lateinit var mainViewModel: MainViewModel
    /**
     * Null until the first onResume; afterwards holds the last observed result of the
     * installed-app query check.
     */
    private var hasPermission: Boolean? = null

    /**
     * Writing the current theme into the LiveData makes the observer in onCreate run setupTheme
     * again.
     */
    private val receiver = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            when (msg) {
                "ACTION_PANEL_THEME_CHANGED" -> {
                    mainViewModel.themeLiveData.value = PanelThemeManager.getCurrentTheme()
                }
            }
        }
    }

    /**
     * Falls back to the manager's current theme while the LiveData is still empty.
     */
    override fun getPanelTheme(): PanelTheme {
        return mainViewModel.themeLiveData.value ?: PanelThemeManager.getCurrentTheme()
    }

    /**
     * Screen size and orientation feed setupTheme's width, height and margin math, so the theme is
     * reapplied after each change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runOnUiThread {
            applyTheme(PanelThemeManager.getCurrentTheme())
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not handed to the superclass.
        super.onCreate(null)
        // Returns before any lateinit view or the ViewModel is set; onStart then finishes this
        // activity through the same agreement check.
        if (!GlobalConfig.isUserAgreementAgreed()) {
            val intent = Intent(this, GuideActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return
        }
        PerfTracer.log("T9PanelActivity onCreate")
        PerfTracer.mark()

        DensityUtils.adjustWindow(this, 0, 0)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        setContentView(getLayoutRes())
        rootView = findViewById<ViewGroup>(R.id.view_activity_root)!!
        fragmentContainer = findViewById<FragmentContainerView>(R.id.fragmentContainer)!!
        panelRoot = findViewById<ShadowLayout>(R.id.panelRoot)!!
        backgroundView = findViewById<ImageView>(R.id.backgroundView)!!
        blackCoverView = findViewById(R.id.blackCoverView)
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mainViewModel.themeLiveData.observe(this) { setupTheme(it) }
        mainViewModel.openCategoryLiveData.observe(this) {
            // Only non-negative ids open a category page; negative values are ignored.
            if (it!! >= 0) {
                val navController = findNavController(R.id.fragmentContainer)
                val bundle = Bundle().apply {
                    putLong(CategoryPageFragment.extraInitCategoryId, it)
                }
                navController.navigate(R.id.action_screenPagerFragment_categoryFragment, bundle)
            }
        }

        rootView.setOnClickListener { finish() }

        // Touches inside panelRoot but outside the fragment container's on-screen rectangle, such
        // as the shadow padding, close the panel and are consumed; touches inside return false so
        // the fragments handle them.
        panelRoot.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val rect = Rect()
                    fragmentContainer.getGlobalVisibleRect(rect)
                    if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        finish()
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        }

        MessageCenter.register(
            receiver, listOf(
                "ACTION_PANEL_THEME_CHANGED"
            )
        )
        // isMainPanel is false for subclasses, so only the base panel is reported, 500 ms after
        // creation.
        if (isMainPanel()) {
            rootView.postDelayed({
                AnalyticsReporter.reportOpenPanel(this)
            }, 500)
        }

        // Renders panelRoot at its current pixel size into an ARGB_8888 bitmap and uploads it,
        // logging bytes sent against the bitmap's total size when debug logging is on.
        findViewById<View>(R.id.capture)!!.setOnClickListener {
            val width = panelRoot.width
            val height = panelRoot.height
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            panelRoot.draw(canvas)
            ScreenshotUploader.upload("capture_bitmap", bitmap) { progress ->
                if (Logger.isDebugEnabled()) {
                    Logger.debug(
                        Logger.defaultTag(),
                        "code:${progress.eventCode}, progress:${progress.bytesTransferred}, total:${bitmap.byteCount}"
                    )
                }
            }
        }

        if (GlobalConfig.isHideInRecent()) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Only the first task in appTasks is marked; if the list is empty nothing happens.
            val appTask = activityManager.appTasks.firstOrNull()
            appTask?.setExcludeFromRecents(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageCenter.unregister(receiver)
        NoticeManager.fetchTips()
        LogReporter.flush()
    }

    override fun onResume() {
        super.onResume()
        // The first resume records a baseline; later resumes reload the cache only on a
        // false-to-true change, so a permission granted in settings triggers one reload.
        if (hasPermission == null) {
            hasPermission = PackageQueryChecker.canQueryInstalledApps()
        } else {
            val havePermission = PackageQueryChecker.canQueryInstalledApps()
            if (hasPermission == false && havePermission) {
                CacheLoader.startLoad(true, "permission_on")
            }
            hasPermission = havePermission
        }
    }

    override fun onStart() {
        super.onStart()
        if (!GlobalConfig.isUserAgreementAgreed()) {
            finish()
            return
        }
        // 加入动画
        if (showEnterAnim()) {
            startAnimAlpha()
        }
        AdConfigManager.refreshConfig()

        // Runs on every start, so theme changes made while the panel was stopped are applied when
        // it returns.
        applyTheme(PanelThemeManager.getCurrentTheme())

        // Exact class match, like isMainPanel, so subclasses do not start the pendant notifier.
        if (javaClass == T9PanelActivity::class.java) {
            PendantNotifier.ensureRunning()
        }
    }

    /**
     * Fades the cover from transparent to opaque over 500 ms, starting slowly.
     */
    private fun startAnimAlpha() {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 500
        alphaAnimation.interpolator = AccelerateInterpolator()
        blackCoverView!!.startAnimation(alphaAnimation)
    }

    /**
     * Subclasses may swap the layout, but it must still contain every view id that onCreate looks
     * up.
     */
    open fun getLayoutRes(): Int {
        return R.layout.activity_t9_panel
    }

    open fun showEnterAnim(): Boolean {
        return true
    }

    /**
     * The value goes through the LiveData rather than calling setupTheme directly, so setupTheme
     * runs through the observer.
     */
    open fun applyTheme(theme: PanelTheme?) {
        mainViewModel.themeLiveData.value = theme
    }

    fun isMainPanel(): Boolean {
        return javaClass.name == T9PanelActivity::class.java.name
    }

    open fun setupTheme(theme: PanelTheme?) {
        if (theme == null) return
        // The shadow is drawn inside panelRoot, so its limit is added as padding on each side,
        // e.g. a 10 dp limit grows the width by 20 dp.
        val extraPadding = DensityUtils.dp(if (theme.hasShadow) theme.shadowLimit else 0)
        val panelRootLayoutParam = panelRoot.layoutParams as ViewGroup.MarginLayoutParams
        // Zero or negative sizes keep the layout's own width or height.
        if (theme.layoutInfo.panelWidth > 0) {
            panelRootLayoutParam.width = DensityUtils.dp(theme.layoutInfo.panelWidth) + 2 * extraPadding
        }
        if (theme.layoutInfo.panelHeight > 0) {
            panelRootLayoutParam.height = DensityUtils.dp(theme.layoutInfo.panelHeight) + 2 * extraPadding
        }
        // Subtracting the padding keeps the visible panel edge at the configured margin, not the
        // shadow edge.
        panelRootLayoutParam.bottomMargin =
            DensityUtils.dp(theme.layoutInfo.panelBottomMargin) - extraPadding

        // 下方空间不足的话, 通过调整高度和margin的方式来避免裁切
        val availableHeight =
            DensityUtils.screenHeight() - DensityUtils.statusBarHeight() + 2 * extraPadding
        // Example in pixels: screen 2000, status bar 80, padding 20 gives 1960 available; height
        // 1800 with margin 300 (2100) moves the margin to 160; height 2000 gives margin -40, so
        // height shrinks to 1960 and margin becomes 0.
        if (panelRootLayoutParam.bottomMargin + panelRootLayoutParam.height > availableHeight) {
            panelRootLayoutParam.bottomMargin =
                availableHeight - panelRootLayoutParam.height
            if (panelRootLayoutParam.bottomMargin < 0) {
                panelRootLayoutParam.height += panelRootLayoutParam.bottomMargin
                panelRootLayoutParam.bottomMargin = 0
            }
        }

        // The horizontal position is a fraction of the free width: screen 1080, width 900 and
        // position 0.5 give a left margin of 90, centring the panel.
        panelRootLayoutParam.leftMargin = ((DensityUtils.screenWidth() - panelRootLayoutParam.width)
                * theme.layoutInfo.panelHorizontalPosition).toInt()
        blackCoverView!!.background = theme.backgroundCoverDrawable
        ThemeUtils.displayThemeBkgInto(this, theme, backgroundView)

        // Corners are passed in the order left-top, right-top, right-bottom, left-bottom.
        panelRoot.setCornerRadius(
            DensityUtils.dp(theme.layoutInfo.panelRadiusLT),
            DensityUtils.dp(theme.layoutInfo.panelRadiusRT),
            DensityUtils.dp(theme.layoutInfo.panelRadiusRB),
            DensityUtils.dp(theme.layoutInfo.panelRadiusLB)
        )
        panelRoot.setShadowHidden(!theme.hasShadow)
        if (theme.hasShadow) {
            panelRoot.setShadowLimit(extraPadding)
            val shadowColor = Color(theme.shadowColor)
            // Compose colour channels are floats from 0 to 1 and are scaled to 0–255 ints; alpha
            // is capped at 254, so a fully opaque shadow colour yields 254.
            panelRoot.setShadowColor(
                android.graphics.Color.argb(
                    min((shadowColor.alpha * 255).toInt(), 254),
                    (shadowColor.red * 255).toInt(),
                    (shadowColor.green * 255).toInt(),
                    (shadowColor.blue * 255).toInt()
                )
            )
        }
        PerfTracer.log("T9PanelActivity applyTheme")
        // After panelRoot is sized, the theme is applied to the whole view tree under rootView.
        PanelThemeApplier.apply(rootView, theme)
    }
}

/*
 * Shows an editor screen for one panel theme over a fixed wallpaper image that Glide loads. The
 * theme comes from the launching intent's "theme" extra, or the default theme if none was passed.
 * onStart builds the edit view once and pushes that theme into both the activity and the view.
 * Choices made in the edit view come back through its callback and are applied the same way. The
 * activity itself only reacts to themes that carry the edited theme's id.
 */
package com.obdarex.appmanager.t9.panel.theme.editor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdarex.appmanager.t9.T9PanelActivity
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import xyz.obdarex.smartdrawer.R

/**
 * @description 主题编辑界面
 */
class ThemeEditActivity : T9PanelActivity() {
    private lateinit var editTheme: PanelTheme
    private var backgroundCoverView: View? = null
    private var adjustView: BaseEditView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backgroundCoverView = findViewById(R.id.backgroundCoverView)
        //获取到编辑的主题，主题是外部传进来的，如果没有传入则使用默认主题
        editTheme = intent.getSerializableExtra("theme") as PanelTheme?
            ?: PanelThemeManager.getDefaultTheme()!!

        //加载默认壁纸作为编辑界面的背景
        Glide.with(this).load("https://static.example/app-manager-web/pic/default_wallpaper.jpg")
            .into(findViewById<ImageView>(R.id.editorBackgroundView)!!)
    }

    @SuppressLint("MissingPermission")
    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground. The null check keeps a single edit view,
        // while the two apply calls below re-sync both sides each time.
        if (adjustView == null) {
            adjustView = PanelThemeEditView(this)
            adjustView!!.callback = object : BaseEditView.ThemeCallback {
                override fun onThemeSelected(theme: PanelTheme) {
                    applyTheme(theme)
                    adjustView!!.applyTheme(theme)
                }
            }
            rootView.addView(adjustView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        applyTheme(editTheme)
        adjustView!!.applyTheme(editTheme)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Once onStart has built the edit view, back resets the edits instead of leaving the
        // screen.
        if (adjustView != null) {
            adjustView!!.reset()
        } else {
            super.onBackPressed()
        }
    }

    override fun applyTheme(theme: PanelTheme?) {
        // Themes with another id are dropped, so the background cover only shows the edited theme,
        // even when the edit view's callback passes a different one.
        if (theme == null || theme.id != editTheme.id) {
            return
        }
        super.applyTheme(theme)
        backgroundCoverView!!.background = theme.backgroundCoverDrawable
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_t9_panel_theme_editor
    }

    override fun showEnterAnim(): Boolean {
        return false
    }
}

/*
 * An activity that edits the panel layout on top of a preview. onCreate copies the layout info and
 * attaches the copy to the current theme. onStart adds a single PanelLayoutEditView over the root.
 * Its callback routes each edit back through applyTheme, which redraws the panel and the cover.
 * Back is passed to the editor's reset.
 */
package com.obdarex.appmanager.t9.panel.theme.editor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.obdarex.appmanager.t9.T9PanelActivity
import com.obdarex.appmanager.t9.panel.theme.PanelLayoutInfo
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.utils.LayoutConfigs

import xyz.obdarex.smartdrawer.R

class SizeLayoutEditActivity : T9PanelActivity() {

    /**
     * This is the current theme object itself. The activity replaces its layoutInfo with the copy
     * made in onCreate.
     */
    private val theme: PanelTheme = PanelThemeManager.getCurrentTheme()
    private var adjustView: BaseEditView? = null
    private var backgroundCoverView: View? = null
    private lateinit var layoutInfo: PanelLayoutInfo

    override fun getLayoutRes(): Int {
        return R.layout.activity_t9_panel_theme_editor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backgroundCoverView = findViewById(R.id.backgroundCoverView)
        val data = intent.getSerializableExtra("data")
        // If no layout info is passed in the intent, the current global layout config is used.
        // When it is passed, it must be a PanelLayoutInfo or the cast throws. The editor works on
        // a copy, so leaving without saving keeps the stored layout as it was.
        val source = if (data == null) {
            LayoutConfigs.getConfig().panelLayoutInfo
        } else {
            data as PanelLayoutInfo
        }
        layoutInfo = source.clone() as PanelLayoutInfo
        // Attaching the copy makes the preview draw the layout being edited.
        theme.layoutInfo = layoutInfo
        Glide.with(this)
            .load("https://assets.example/app-manager-web/pic/default_wallpaper.jpg")
            .into(findViewById<ImageView>(R.id.editorBackgroundView)!!)
    }

    override fun applyTheme(theme: PanelTheme?) {
        if (theme == null) return
        super.applyTheme(theme)
        // The cover background is refreshed on top of the base panel update.
        backgroundCoverView!!.background = theme.backgroundCoverDrawable
    }

    override fun showEnterAnim(): Boolean {
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Once the editor exists, back is handled by reset, which decides whether to ask about
        // saving.
        if (adjustView != null) {
            adjustView!!.reset()
            return
        }
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity returns to the foreground. The null check adds the
        // editor only once, while the theme is reapplied every time.
        if (adjustView == null) {
            adjustView = PanelLayoutEditView(this)
            adjustView!!.callback = object : BaseEditView.ThemeCallback {
                override fun onThemeSelected(theme: PanelTheme) {
                    applyTheme(theme)
                }
            }
            rootView.addView(
                adjustView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        applyTheme(theme)
        adjustView!!.applyTheme(theme)
    }

}

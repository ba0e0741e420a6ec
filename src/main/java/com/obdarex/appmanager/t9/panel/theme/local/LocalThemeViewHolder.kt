/*
 * Binds one locally stored panel theme into a list row showing a preview, its name, an apply
 * button and a delete button. Button labels and enabled states depend on whether automatic
 * light/dark switching is on: if so, the themes set as light or dark are locked; otherwise the
 * current theme is locked. Tapping the preview opens the theme editor. Apply either sets the
 * current theme or asks whether to assign it as light or dark. Delete asks for confirmation before
 * removing the theme and calling updateCallback so the owner can refresh.
 */
package com.obdarex.appmanager.t9.panel.theme.local

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appmanager.databinding.ItemViewLocalThemeBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.panel.theme.base.BaseThemeViewHolder
import com.obdarex.appmanager.utils.DeepLinks
import com.obdarex.appmanager.utils.GlobalConfig
import appcontext.AppContextHolder
import xyz.obdarex.smartdrawer.R

/**
 * @description 本地主题列表控件
 */
class LocalThemeViewHolder(
    private val parentView: ViewGroup,
    private val binding: ItemViewLocalThemeBinding = ItemViewLocalThemeBinding.inflate(
        LayoutInflater.from(parentView.context),
        parentView,
        false
    ),
    private val updateCallback: () -> Unit  //用于更新UI的方法调用
) : BaseThemeViewHolder(binding.root) {

    override fun bindTheme(panelTheme: PanelTheme) {

        binding.themeView.applyTheme(panelTheme)
        binding.titleView.text = panelTheme.name

        //判断自动切换是否打开，如果是直接将应用按钮变为亮暗色切换按钮
        if (GlobalConfig.isAutoSwitchTheme()) {
            // b records whether the row may still be changed: it is false for a theme already
            // assigned as light or dark and true otherwise. For example, the dark theme's row
            // shows the dark label with both buttons disabled.
            val b = if (panelTheme.id == PanelThemeManager.getLightThemeId()) {
                binding.applyButton.setText(R.string.light_theme)
                false
            } else if (panelTheme.id == PanelThemeManager.getDarkThemeId()) {
                binding.applyButton.setText(R.string.dark_theme)
                false
            } else {
                binding.applyButton.setText(R.string.apply)
                true
            }
            // The delete button is later hidden whenever apply is disabled, so a locked theme
            // cannot be deleted from its row.
            binding.applyButton.isEnabled = b
            binding.deleteButton.isEnabled = b
        } else {
            val isCurrentTheme = panelTheme.id == PanelThemeManager.getCurrentThemeId()
            binding.applyButton.isEnabled = !isCurrentTheme
            binding.deleteButton.isEnabled = !isCurrentTheme
            binding.applyButton.setText(if (isCurrentTheme) R.string.theme_current_theme else R.string.apply)
        }

        //点击主题本身跳转至编辑界面
        binding.themeView.setOnClickListener {
            DeepLinks.ThemeEditorLinks.openThemeEditor(parentView.context, panelTheme)
        }
        //点击应用按钮直接将此主题应用上去
        binding.applyButton.setOnClickListener {
            if (GlobalConfig.isAutoSwitchTheme()) {
                val items = arrayOf<CharSequence>(
                    AppContextHolder.getString(R.string.light_theme),
                    AppContextHolder.getString(R.string.dark_theme)
                )
                // The chosen index follows the order of items above: 0 sets the light theme and 1
                // the dark theme. Dismissing the dialog without a choice sets neither.
                MaterialAlertDialogBuilder(binding.root.context)
                    .setItems(items) { _, which ->
                        if (which == 0) {
                            PanelThemeManager.setLightTheme(panelTheme)
                        } else if (which == 1) {
                            PanelThemeManager.setDarkTheme(panelTheme)
                        }
                    }.show()
            } else {
                PanelThemeManager.setCurrentTheme(panelTheme)
            }
        }
        //和应用按钮同步
        binding.deleteButton.visibility =
            if (binding.applyButton.isEnabled) View.VISIBLE else View.GONE
        //点击删除按钮统一显示的是典型的确认弹框
        binding.deleteButton.setOnClickListener {
            // The theme is removed only on the positive button. The owner is told to refresh
            // through updateCallback after deletion and after the dialog closes, while cancel
            // leaves everything untouched.
            MaterialAlertDialogBuilder(binding.root.context)
                .setMessage(R.string.theme_delete_dialog_content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(
                    R.string.ok
                ) { d, _ ->
                    PanelThemeManager.deleteTheme(panelTheme)
                    d.dismiss()
                    updateCallback.invoke()
                }
                .show()
        }
    }
}

/*
 * Inflates one row of the theme store list and binds a theme to it: a preview, its name and a
 * download button. Tapping download hands the theme to PanelThemeManager.addTheme, shows a toast
 * and navigates up, so the user leaves the store.
 */
package com.obdarex.appmanager.t9.panel.theme.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.log.ToastUtils
import com.obdarex.appmanager.databinding.ItemViewStoreThemeBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.panel.theme.base.BaseThemeViewHolder
import xyz.obdarex.smartdrawer.R

class StoreThemeViewHolder(
    private val parentView: ViewGroup,
    private val binding: ItemViewStoreThemeBinding =
        ItemViewStoreThemeBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
) : BaseThemeViewHolder(binding.root) {
    override fun bindTheme(panelTheme: PanelTheme) {
        binding.themeView.applyTheme(panelTheme)
        binding.titleView.text = panelTheme.name
        binding.downloadButton.setOnClickListener {
            PanelThemeManager.addTheme(panelTheme)
            ToastUtils.show(R.string.theme_toast_theme_has_downloaded)
            Navigation.findNavController(binding.root).navigateUp()
        }
    }
}

/*
 * Lists every local panel theme, using LocalThemeViewHolder rows whose delete action calls back
 * into updateUI. The screen also holds the auto light/dark switch and a button to the theme store.
 * It hands MessageCenter a listener under ACTION_PANEL_THEME_CHANGED that refreshes the list. Back
 * is handled here: with auto switching on but the light or dark theme id below zero, a dialog
 * offers to turn auto switching off before finishing the activity.
 */
package com.obdarex.appmanager.t9.panel.theme.local

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.databinding.FragmentMyThemeBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.panel.theme.base.BaseThemeFragment
import com.obdarex.appmanager.t9.panel.theme.base.BaseThemeViewHolder
import com.obdarex.appmanager.utils.GlobalConfig
import xyz.obdarex.smartdrawer.R

/**
 * @description 我的主题界面，显示所有本地主题
 */
class MyThemeFragment : BaseThemeFragment() {
    private lateinit var binding: FragmentMyThemeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMyThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.storeButton.setOnClickListener {
            findNavController().navigate(R.id.action_MyThemeFragment_to_ThemeStoreFragment)
        }
        val autoSwitchView: MaterialSwitch = binding.autoSwitch
        // The checked state is set before the listener is attached, so showing the stored value
        // doesn't call setAutoSwitchTheme.
        autoSwitchView.isChecked = GlobalConfig.isAutoSwitchTheme()
        autoSwitchView.setOnCheckedChangeListener { _, b ->
            PanelThemeManager.setAutoSwitchTheme(b)
        }
        // Any message delivered to this listener refreshes the list; msg and bundle are not read.
        MessageCenter.send(
            object : MessageCenter.MessageListener {
                override fun onMessage(msg: String, bundle: Bundle?) {
                    updateUI()
                }
            }, "ACTION_PANEL_THEME_CHANGED"
        )
        setHandleBackPress(true)
    }

    override fun onResume() {
        super.onResume()
        actionBar.title = getString(R.string.my_theme_title)
    }

    /**
     * Each row gets updateUI as its callback, so deleting a theme from a row refreshes this list.
     */
    override fun createThemeViewHolder(parent: ViewGroup): BaseThemeViewHolder {
        return LocalThemeViewHolder(parent) { updateUI() }
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * This is queried from PanelThemeManager on each access rather than cached, so every read sees
     * the current set of themes.
     */
    override val themeList: List<PanelTheme>
        get() {
            return PanelThemeManager.getAllThemes()
        }

    override fun onBackPressed() {
        // An id below zero is treated as no theme assigned to that slot. The dialog's OK turns
        // auto switching off and then finishes, so the screen never closes with auto switching on
        // and a slot empty. Cancel keeps the user on this screen.
        if (GlobalConfig.isAutoSwitchTheme() && (PanelThemeManager.getDarkThemeId() < 0 || PanelThemeManager.getLightThemeId() < 0)) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.alert)
                .setMessage(R.string.auto_switch_theme_dialog_alert_msg)
                .setNegativeButton(R.string.cancel) { d: DialogInterface, _: Int -> d.dismiss() }
                .setPositiveButton(
                    R.string.ok
                ) { _: DialogInterface?, _: Int ->
                    PanelThemeManager.setAutoSwitchTheme(false)
                    requireActivity().finish()
                }.show()
        } else {
            requireActivity().finish()
        }
    }
}

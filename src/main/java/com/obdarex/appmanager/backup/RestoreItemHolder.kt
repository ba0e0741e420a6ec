/*
 * Binds one child row of the restore list. It clears leftover icon and title state, draws the row
 * according to the runtime type of the wrapped RestoreItem value, and ties the checkbox to the
 * entry's isSelected flag. Any selection change refreshes the whole adapter, so the parent title's
 * selected count is redrawn too.
 */
package com.obdarex.appmanager.backup

import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.backup.task.AppTagBackupBean
import com.obdarex.appmanager.backup.task.FrozenAppBackupBean
import com.obdarex.appmanager.backup.task.HomePageBackupBean
import com.obdarex.appmanager.backup.task.OpenCountBackupBean
import com.obdarex.appmanager.backup.task.QuickStartBackupBean
import com.obdarex.appmanager.backup.task.SizeLayoutBackupBean
import com.obdarex.appmanager.databinding.ItemViewBackupRestoreItemBinding
import com.obdarex.appmanager.deeplink.DeepLinkItem
import com.obdarex.appmanager.icon.IconLoader
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import appcontext.AppContextHolder
import xyz.obdarex.smartdrawer.R

class RestoreItemHolder(private val binding: ItemViewBackupRestoreItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: RestoreEntry) {
        // Holders are recycled, so earlier state must be wiped. Otherwise a PanelTheme row's color
        // filter and background would stay on a deep link icon bound later.
        binding.titleView.text = ""
        binding.iconView.background = null
        binding.iconView.colorFilter = null
        binding.iconView.setImageDrawable(null)
        // Child rows must hold a RestoreItem here. Title rows hold RestoreTitleData and are bound
        // by RestoreTitleItemHolder instead.
        val restoreData = data.value as RestoreItem<*>
        when (val value = restoreData.value) {
            is DeepLinkItem -> {
                IconLoader.loadWithCallback(value.icon, binding.iconView, null)
                binding.titleView.text = value.entName
            }
            is PanelTheme -> {
                binding.iconView.setImageResource(R.drawable.ic_theme)
                binding.iconView.setColorFilter(value.textIconColor)
                binding.iconView.background = value.backgroundDrawable
                binding.titleView.text = value.name
            }
            is OpenCountBackupBean -> {
                // For example, name "Maps" with open_count 12 shows "Maps (12)".
                binding.titleView.text = value.name + " (${value.open_count})"
                value.searchItem?.let {
                    IconLoader.load(it.icon, binding.iconView)
                }
            }
            is QuickStartBackupBean -> {
                // The quick start key is shown in brackets after the name, in the same way as the
                // open count above.
                binding.titleView.text = value.name + " (${value.key})"
                value.searchItem?.let {
                    IconLoader.load(it.icon, binding.iconView)
                }
            }
            is FrozenAppBackupBean -> {
                binding.titleView.text = AppContextHolder.getString(R.string.backup_frozen_apps)
                binding.iconView.setImageDrawable(null)
            }
            is HomePageBackupBean -> {
                binding.titleView.text = AppContextHolder.getString(R.string.backup_home_page)
                binding.iconView.setImageDrawable(null)
            }
            is AppTagBackupBean -> {
                // When searchItem is null, the title is empty and the icon loader receives a null
                // icon.
                binding.titleView.text = value.searchItem?.itemName ?: ""
                IconLoader.load(value.searchItem?.icon, binding.iconView)
            }
            is SizeLayoutBackupBean -> {
                binding.titleView.text = AppContextHolder.getString(R.string.size_and_layout)
                binding.iconView.setImageDrawable(null)
            }
            else -> {
            }
        }
        // The listener from an earlier binding is still attached when this line runs. The
        // isPressed check below keeps this programmatic change from altering selection.
        binding.checkbox.isChecked = data.isSelected
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                data.isSelected = isChecked
                binding.checkbox.isChecked = isChecked
                // A full refresh also rebinds the title row, so its "(selected/total)" text and
                // its checkbox follow this change.
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }
}

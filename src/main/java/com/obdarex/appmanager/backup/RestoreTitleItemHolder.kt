/*
 * Binds a group header row. The arrow rotation shows whether the group is expanded, the option's
 * order is used as the title's string resource, and the checkbox shows whether every child is
 * selected. Ticking the checkbox selects or clears all children, and a tap on the row toggles
 * expansion.
 */
package com.obdarex.appmanager.backup

import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.databinding.ItemViewBackupRestoreTitleBinding

class RestoreTitleItemHolder(private val binding: ItemViewBackupRestoreTitleBinding): RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: RestoreEntry, children: List<RestoreEntry>) {
        val titleData = data.value as RestoreTitleData
        binding.iconView.rotation = if (titleData.isExpanded) 0f else 270f
        binding.titleView.text = itemView.resources.getString(data.option.order)
        val selectedCount = children.count { it.isSelected }
        // An empty group shows unchecked. With three children, 3 selected shows checked and
        // "(3/3)", while 2 selected shows unchecked and "(2/3)".
        binding.checkbox.isChecked = selectedCount == children.size && selectedCount > 0
        binding.selectCountView.text = "($selectedCount/${children.size})"
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Only a real press changes the children, so the programmatic isChecked set during
                // rebinding leaves them alone.
                children.forEach { item ->
                    item.isSelected = isChecked
                }
                bindingAdapter?.notifyDataSetChanged()
            }
        }

        binding.root.setOnClickListener {
            // Toggling expansion changes countEntries and shifts every later position, so the
            // whole adapter is refreshed.
            titleData.isExpanded = !titleData.isExpanded
            bindingAdapter?.notifyDataSetChanged()
        }
    }
}

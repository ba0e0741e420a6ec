/*
 * Binds one row of the icon-pack list, where a null AppInfo is the "no icon pack" row and any
 * other entry is an app that provides an icon pack. The checked state comes from the shared view
 * model's selected package. Checking a row writes that row's package, or null, back into the same
 * LiveData, which the activity observes to save the choice and redraw every row.
 */
package com.obdarex.appmanager.icon

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.databinding.ItemViewIconPackBinding
import com.obdarex.appmanager.manager.AppInfo
import appcontext.AppContextHolder
import xyz.obdarex.smartdrawer.R

class AppVH(val binding: ItemViewIconPackBinding, private val viewModel: IconPackViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read by the checked-change listener, so it always writes the entry most recently bound to
     * this recycled holder.
     */
    private var lastAppInfo: AppInfo? = null

    fun bindData(appInfo: AppInfo?) {
        lastAppInfo = appInfo
        // A null entry stands for "no icon pack"
        binding.selectedView.setChecked(
            if (appInfo == null) {
                // The "no icon pack" row counts as selected when the stored selection is null or
                // empty.
                TextUtils.isEmpty(viewModel.selectedIconPackLiveData.value)
            } else {
                TextUtils.equals(viewModel.selectedIconPackLiveData.value, appInfo.packageName)
            }
        )
        // Only a change to checked writes the selection. Unchecking is ignored, so a row is
        // deselected only by checking another one and letting the refresh redraw it.
        binding.selectedView.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                viewModel.selectedIconPackLiveData.value = lastAppInfo?.packageName
            }
        }

        if (appInfo == null) {
            binding.iconView.displayIcon(null)
            binding.titleView.setText(AppContextHolder.getString(R.string.empty))
            binding.goToButton.setVisibility(View.GONE)
        } else {
            binding.iconView.displayIcon(Icon()
                .also { it.packageName = appInfo.packageName })
            binding.titleView.setText(appInfo.appName)
            binding.goToButton.setVisibility(View.VISIBLE)
            // getLaunchIntentForPackage returns null for a package with no launcher activity, and
            // then the click does nothing.
            binding.goToButton.setOnClickListener {
                AppContextHolder.get().packageManager
                    .getLaunchIntentForPackage(appInfo.packageName)
                    ?.also { intent -> it.context.startActivity(intent) }
            }
        }
    }
}

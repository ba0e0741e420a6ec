/*
 * Screen for choosing an icon pack. After the view model loads the packs in the background, its
 * callback fills appList with a leading null entry for "no icon pack" and reveals the list in
 * place of the loading view. Each AppVH shares the view model, so checking a row updates
 * selectedIconPackLiveData. The activity observes that value to save it to GlobalConfig and redraw
 * all rows, and onDestroy calls onExit so the view model can react to a changed pack.
 */
package com.obdarex.appmanager.icon

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ActivityIconPackBinding
import com.obdarex.appmanager.databinding.ItemViewIconPackBinding
import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.utils.GlobalConfig
import androidx.lifecycle.ViewModelProvider
import xyz.obdarex.smartdrawer.R
import android.view.ViewGroup

class IconPackActivity : BaseActivity() {

    private lateinit var binding: ActivityIconPackBinding
    private lateinit var viewModel: IconPackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIconPackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.icon_pack)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = ViewModelProvider(this).get(IconPackViewModel::class.java)

        // The rows are inflated without a parent, so their root has no layout params and takes the
        // layout manager's defaults; these make each row fill the width and wrap its height.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        binding.recyclerView.adapter = object : RecyclerView.Adapter<AppVH>() {
            override fun getItemCount(): Int = appList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppVH {
                return AppVH(
                    ItemViewIconPackBinding.inflate(layoutInflater),
                    viewModel
                )
            }

            override fun onBindViewHolder(holder: AppVH, position: Int) {
                holder.bindData(appList[position])
            }

        }

        // The callback runs on the main thread, so it can change views and the list directly.
        viewModel.launchIconPacks {
            appList.clear()
            // First entry: no icon pack
            appList.add(null)
            appList.addAll(it)
            binding.recyclerView.adapter?.notifyDataSetChanged()
            binding.loadingView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // LiveData also delivers its current value when observation starts, so the stored pack is
        // written once on opening even if nothing changes.
        viewModel.selectedIconPackLiveData.observe(this) {
            GlobalConfig.setIconPack(it)
            // The change can come from a checked-change listener fired while rows are bound.
            // Posting defers the refresh until that pass has finished.
            binding.recyclerView.post {
                binding.recyclerView.adapter?.notifyItemRangeChanged(
                    0,
                    appList.size
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onExit()
    }

    /**
     * After loading, index 0 is always null and the remaining entries follow in the order the view
     * model delivered them.
     */
    private val appList = mutableListOf<AppInfo?>()
}

/*
 * Shows the theme store as a list, drawing rows with StoreThemeViewHolder and taking its themes
 * from an activity-scoped ThemeStoreViewModel. Creating the view inflates the layout, wires the
 * retry button and starts a request. Once the view exists, it observes the request status, mirrors
 * it in the status view and refreshes the list on success.
 */
package com.obdarex.appmanager.t9.panel.theme.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.databinding.FragmentThemeStoreBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.base.BaseThemeFragment
import com.obdarex.appmanager.t9.panel.theme.base.BaseThemeViewHolder
import com.obdarex.appmanager.widget.RequestStatus
import xyz.obdarex.smartdrawer.R

class ThemeStoreFragment : BaseThemeFragment() {
    /**
     * Activity-scoped, so the fetched list and its status outlive this fragment being recreated
     * while the activity lives.
     */
    private val viewModel by activityViewModels<ThemeStoreViewModel>()
    private lateinit var binding: FragmentThemeStoreBinding

    override fun createThemeViewHolder(parent: ViewGroup): BaseThemeViewHolder =
        StoreThemeViewHolder(parent)

    override val recyclerView: RecyclerView
        get() = binding.recyclerView
    /**
     * Returns the view model's own list, which requestStore clears and refills in place.
     */
    override val themeList: MutableList<PanelTheme>
        get() = viewModel.themeList

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentThemeStoreBinding.inflate(inflater, container, false)
            .apply {
                requestStatusView.setOnRetryClickListener {
                    viewModel.requestStore()
                }
            }
        // Runs on every view creation; the view model ignores the call while a request is still
        // running.
        viewModel.requestStore()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        actionBar.title = getString(R.string.theme_store_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.requestStatus.observe(viewLifecycleOwner) {
            binding.requestStatusView.setStatus(it)
            // Only success refreshes the list; other states just update the status view.
            if (it == RequestStatus.SUCCESS) {
                updateUI()
            }
        }
    }
}

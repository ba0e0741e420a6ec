/*
 * Shows the categories from TagRepository as swipeable pages with a tab strip, opening on the
 * category whose id arrives in the fragment arguments. onCreateView inflates the binding and gets
 * the activity-scoped MainViewModel. onViewCreated then wires the pager, the tabs and the back
 * button, and applies the host activity's PanelTheme. Leaving by back press or by the back button
 * resets the open-category value in the shared view model to -1 before navigating up.
 */
package com.obdarex.appmanager.t9.panel.page.catetory

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.databinding.FragmentPageCategoryBinding
import com.obdarex.appmanager.t9.MainViewModel
import com.obdarex.appmanager.t9.panel.ThemeUpdatable
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.t9.tag.TagRepository
import app.log.DensityUtils

class CategoryPageFragment : BaseFragment(), ThemeUpdatable {

    companion object {

        private const val EXTRA_INIT_CATEGORY_ID = "init_category_id"

        /**
         * Exposes the argument key so callers can build the Bundle that selects the first page.
         */
        val extraInitCategoryId get() = EXTRA_INIT_CATEGORY_ID
    }

    /**
     * Loaded once, when the fragment is constructed. The adapter and the tab titles both index
     * this same list, so pager positions and tab labels stay aligned.
     */
    private val categoryList = TagRepository.findCategories()
    private lateinit var binding: FragmentPageCategoryBinding
    private lateinit var mainViewModel: MainViewModel

    private fun exit() {
        // -1L marks that no category is open, and it is set before navigateUp so observers of the
        // shared view model see the reset.
        mainViewModel.openCategoryLiveData.value = -1L
        findNavController().navigateUp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPageCategoryBinding.inflate(inflater, null, false)

        val activity = requireActivity()

        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]

        setHandleBackPress(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If arguments exist but lack the key, Bundle.getLong returns 0L, so -1L applies only when
        // arguments is null.
        val initId = arguments?.getLong(EXTRA_INIT_CATEGORY_ID) ?: -1L

        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int) = CategoryPageItemFragment(
                category = categoryList[position]
            )

            override fun getItemCount() = categoryList.size
        }

        // For ids [3, 7, 9] and initId 7, indexOfFirst gives 1. Passing false jumps to that page
        // without a scroll animation.
        binding.viewPager.setCurrentItem(categoryList.indexOfFirst {
            it.id == initId
        }, false)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categoryList[position].name
        }.attach()

        binding.backButton.setOnClickListener {
            exit()
        }

        // This requires the hosting activity to implement PanelThemeProvider; the cast throws
        // otherwise.
        updateTheme((activity as PanelThemeProvider).panelTheme)
    }

    override fun updateTheme(theme: PanelTheme) {
        binding.backButton.setColorFilter(theme.textIconColor)

        // The default indicator colour is cleared so that only the custom drawable below is
        // visible: a 15dp-radius rounded shape in the theme's faint colour, added under an empty
        // state set so it applies in every state.
        binding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        binding.tabLayout.setSelectedTabIndicator(
            StateListDrawable().apply {
                addState(intArrayOf(), GradientDrawable().apply {
                    cornerRadius = DensityUtils.dpToPx(15.0f).toFloat()
                    setColor(
                        ThemeDrawables.getFaintArgb(theme)
                    )
                })

            }
        )
        // Unselected tabs use the muted colour and the selected tab uses textIconColor, matching
        // the back icon tint.
        binding.tabLayout.setTabTextColors(
            ThemeDrawables.getMutedArgb(theme),
            theme.textIconColor
        )
    }

    override fun updateUI() {

    }

}

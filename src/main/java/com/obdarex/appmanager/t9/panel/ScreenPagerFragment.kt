/*
 * Shows a swipeable ViewPager2 of screens taken from MainViewModel.screenList, always with the
 * main panel as page 0. The list is refilled from the activity intent's "screen_list" extra at
 * startup, on every CacheLoader load callback and on every "ACTION_SCREEN_DATA_CHANGED" message,
 * and each refresh tells the adapter to rebuild. Theme and swipe enablement come from view model
 * LiveData. onViewCreated must obtain the view model before anything calls updateData, and
 * onDestroyView undoes both listener registrations.
 */
package com.obdarex.appmanager.t9.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.databinding.FragmentScreenPagerBinding
import com.obdarex.appmanager.t9.MainViewModel
import com.obdarex.appmanager.t9.panel.page.catetory.CategoryPageItemFragment
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen
import com.obdarex.appmanager.t9.panel.page.feed.CategoryScreen
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreen
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen
import com.obdarex.appmanager.t9.panel.page.feed.ui.CardListScreenFragment
import com.obdarex.appmanager.t9.panel.page.webpage.WebPageScreenFragment
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.PerfTracer

class ScreenPagerFragment : BaseFragment() {
    lateinit var binding: FragmentScreenPagerBinding
    lateinit var mainViewModel: MainViewModel

    private val onDataLoadListener = CacheLoader.LoadCallback {
        updateData()
    }

    private val receiver: MessageCenter.MessageListener = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            updateData()
        }
    }

    /**
     * updateData runs before the adapter is assigned, so its notify call finds no adapter and only
     * fills the view model list that the new adapter then reads.
     */
    private fun initViewPager() {
        updateData()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mainViewModel.screenList.size
            }

            // Item ids come from each screen's uuid rather than its position, so after a list
            // change FragmentStateAdapter can match ids to keep or drop existing fragments.
            override fun getItemId(position: Int): Long {
                return mainViewModel.screenList[position].uuid.hashCode().toLong()
            }

            // Must agree with getItemId; it scans the whole list, so the cost grows linearly with
            // the number of screens.
            override fun containsItem(itemId: Long): Boolean {
                for (item in mainViewModel.screenList) {
                    if (item.uuid.hashCode().toLong() == itemId) {
                        return true
                    }
                }
                return false
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0 never looks at screenList[0]; for a list [A, CategoryScreen,
                // WebPageScreen, CardListScreen], pages 0 to 3 are the main panel, category, web
                // page and card list fragments.
                if (position == 0) {
                    return MainPanelFragment()
                }
                val screen = mainViewModel.screenList[position]
                if (screen is CategoryScreen) {
                    val categoryTag = screen.categoryTag
                    val fragment = CategoryPageItemFragment(categoryTag, true)
                    fragment.mainIndex = position
                    return fragment
                } else if (screen is WebPageScreen) {
                    return WebPageScreenFragment(screen)
                }
                // Any screen that is neither CategoryScreen nor WebPageScreen must be a
                // CardListScreen, or this cast throws ClassCastException.
                val fragment = CardListScreenFragment(screen as CardListScreen, true)
                fragment.mainIndex = position
                return fragment
            }
        }
    }

    private fun setupTheme(theme: PanelTheme?) {
        // A null theme leaves the current look unchanged.
        if (theme == null) {
            return
        }
        PerfTracer.log("ScreenPagerFragment applyTheme")
        PanelThemeApplier.applyTheme(binding.root, theme)
    }

    private fun updateData() {
        // The extra is read from the same intent on every refresh, and it yields null when the
        // intent has no such extra.
        mainViewModel.updateScreenList(
            requireActivity().intent.getSerializableExtra("screen_list") as List<FeedScreen>?
        )
        val adapter = binding.viewPager.getAdapter()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the fragment manager attaches the root itself.
        binding = FragmentScreenPagerBinding.inflate(inflater, null, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without these removals, the singletons would keep calling updateData on a fragment that
        // has no view.
        CacheLoader.getObservers().remove(onDataLoadListener)
        MessageCenter.unregister(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        mainViewModel = ViewModelProvider(activity).get<MainViewModel>(MainViewModel::class.java)
        initViewPager()
        mainViewModel.themeLiveData.observe(viewLifecycleOwner) { theme -> setupTheme(theme) }
        mainViewModel.mainScrollEnableLiveData.observe(viewLifecycleOwner) { enable ->
            binding.viewPager.setUserInputEnabled(enable!!)
        }
        // addIfAbsent keeps this listener from being registered twice with CacheLoader.
        CacheLoader.getObservers().addIfAbsent(onDataLoadListener)
        MessageCenter.register(receiver, listOf("ACTION_SCREEN_DATA_CHANGED"))
    }
}

/*
 * Hosts a tabbed ViewPager2 editor over the screen list kept in an activity-scoped
 * FeedEditViewModel, with one edit fragment per screen chosen by screen type. The view model
 * drives the pager through LiveData: a data change rebuilds the adapter and tab mediator, a scroll
 * index selects a page, and a rename index opens the name dialog. The add button and name dialog
 * create or rename screens and then refresh the pager. The options menu either previews the list
 * in another activity or saves it and closes the activity. The current page is written back when
 * the view is destroyed, so a rebuilt view returns to it.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.databinding.FragmentFeedScreenPagerBinding
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen
import com.obdarex.appmanager.t9.panel.page.feed.CategoryScreen
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables
import com.obdarex.appmanager.t9.panel.theme.ThemeUtils

import screen.RenamableScreen

import webpage.WebPageSupport

import xyz.obdarex.smartdrawer.R

import app.log.DensityUtils
import app.log.ToastUtils

import java.io.Serializable

class FeedScreenPagerFragment : BaseFragment() {
    private lateinit var binding: FragmentFeedScreenPagerBinding
    private var tabLayoutMediator: TabLayoutMediator? = null
    lateinit var viewModel: FeedEditViewModel

    /**
     * Added in onResume and removed in onPause, so these menu items exist only while this fragment
     * is resumed.
     */
    private val menuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.feed_edit, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.preview -> {
                    val intent = Intent(requireActivity(), PreviewPanelActivity::class.java)
                    // The cast throws ClassCastException if the list type is not Serializable; the
                    // receiver reads it under the key screen_list.
                    intent.putExtra("screen_list", viewModel.screenList as Serializable)
                    startActivity(intent)
                    true
                }
                R.id.save -> {
                    // Order matters: the list is persisted before the change is broadcast, and the
                    // activity is finished last.
                    viewModel.saveFeedPage()
                    MessageCenter.post("ACTION_SCREEN_DATA_CHANGED")
                    requireActivity().finish()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Builds a fresh adapter on every call; item count and page content are read live from the
     * view model rather than copied.
     */
    private fun initAdapter() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return viewModel.getScreenSize()
            }

            override fun createFragment(position: Int): Fragment {
                val screen = viewModel.getScreen(position)
                // CategoryScreen pages get their category tag, WebPageScreen pages get the screen
                // itself, and any other type falls back to the card list editor with only its
                // position.
                return if (screen is CategoryScreen) {
                    CategoryEditFragment(position, screen.categoryTag)
                } else if (screen is WebPageScreen) {
                    WebPageEditFragment(position, screen)
                } else {
                    CardListEditFragment(position)
                }
            }
        }
        // autoRefresh=true makes the mediator rebuild the tabs whenever the adapter reports a
        // change, so renamed screens get new titles after updateViewPager().
        // The mediator of the replaced adapter is detached, so its listeners do not pile up.
        tabLayoutMediator?.detach()
        // The fourth argument enables smooth scrolling on tab clicks; each tab title is looked up
        // by position, so it reflects the name at rebuild time.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab: TabLayout.Tab, position: Int -> tab.text = viewModel.getScreenName(position) }
        tabLayoutMediator?.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoping to the activity shares this view model with the activity's other fragments, so
        // edits outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[FeedEditViewModel::class.java]
        binding = FragmentFeedScreenPagerBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer registered in onViewCreated receives this value when the view is rebuilt
        // and jumps back to the same page.
        viewModel.scrollToIndexLiveData.setValue(binding.viewPager.currentItem)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().removeMenuProvider(menuProvider)
    }

    override fun onResume() {
        super.onResume()
        actionBar.setTitle(getString(R.string.feed_card_edit_title))
        requireActivity().addMenuProvider(menuProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeUtils.displayThemeBkgInto(this, viewModel.theme, binding.themeBkg)
        // Observers are bound to the view lifecycle so they stop with the view; the adapter is
        // only set here, so the pager stays empty until this LiveData has a value.
        viewModel.dataChangedLiveData.observe(viewLifecycleOwner) { initAdapter() }
        // The double-bang operator throws if null is posted; scrolling is not animated.
        viewModel.scrollToIndexLiveData.observe(viewLifecycleOwner) { integer -> binding.viewPager.setCurrentItem((integer)!!, false) }
        // Only positive indices open the dialog, so index 0 is never renamed this way. For
        // example, 3 opens the dialog prefilled with screen 3's name, then the value becomes -2,
        // which later deliveries ignore.
        viewModel.renamePageIndexLiveData.observe(viewLifecycleOwner) { position ->
            if (position!! > 0) {
                showNameInputDialog(position)
                // Handled once: a recreated view must not get the same request again.
                viewModel.renamePageIndexLiveData.value = -2
            }
        }
        binding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        // A state list with an empty state set matches every state, so the selected tab always
        // gets a pill with a 15 dp corner radius in the theme's soft colour.
        binding.tabLayout.setSelectedTabIndicator(StateListDrawable().apply {
            addState(intArrayOf(),
                    GradientDrawable().apply {
                        cornerRadius = DensityUtils.dpToPx(15f).toFloat()
                        setColor(ThemeDrawables.getSoftArgb(
                                viewModel.theme))
                    })
        })
        // 未选中文本颜色 & 选中文本颜色
        binding.tabLayout.setTabTextColors(
                ThemeDrawables.getMutedArgb(viewModel.theme),
                viewModel.theme.textIconColor
        )
        binding.addScreenButton.iconTint = ColorStateList.valueOf(viewModel.theme.textIconColor)
        // When web pages are disabled the list has two entries, so which can only be 2 when they
        // are enabled. Entry 1 passes -1 to the name dialog, which means create, and the web page
        // editor gets null for a new screen.
        binding.addScreenButton.setOnClickListener { v: View ->
            MaterialAlertDialogBuilder(v.context)
                .setTitle(R.string.expansion_screen_selector)
                .setItems(
                    if (WebPageSupport.isWebPageDisabled())
                        arrayOf(
                            getString(R.string.screen_type_category),
                            getString(R.string.screen_type_custom),
                        )
                    else
                        arrayOf(
                            getString(R.string.screen_type_category),
                            getString(R.string.screen_type_custom),
                            getString(R.string.screen_type_webpage)
                        )
                ) { dialog: DialogInterface, which: Int ->
                    when (which) {
                        0 -> {
                            dialog.dismiss()
                            showCategoryPicker(requireContext(), viewModel) { screen -> viewModel.addScreen(screen = screen) }
                        }
                        1 -> {
                            dialog.dismiss()
                            showNameInputDialog(-1)
                        }
                        2 -> {
                            dialog.dismiss()
                            showWebPageEditor(requireContext(), null, viewModel) { screen -> viewModel.addScreen(screen = screen) }
                        }
                    }
                }
                .show()
        }
    }

    /**
     * Callers pass -1 to create a card list screen or a positive index to rename one; only
     * positive indices prefill the field.
     */
    private fun showNameInputDialog(position: Int) {
        val editText = EditText(requireContext()).apply {
            hint = getString(R.string.input_feed_screen_name_hint)
            if (position > 0) {
                setText(viewModel.getScreen(position).getScreenName())
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.input_feed_screen_name_title)
            .setView(FrameLayout(requireContext()).apply {
                val padding = DensityUtils.dpToPx(12f)
                setPadding(padding, padding, padding, padding)
                addView(editText)
            })
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }.setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                if (editText.text.isEmpty()) {
                    ToastUtils.show(R.string.input_feed_screen_name_hint)
                    return@setPositiveButton
                }
                // 新增一个Screen
                if (position < 0) {
                    // The new screen's index equals the current size, so it is appended: with 4
                    // screens it gets index 4.
                    val defaultIndex = viewModel.getScreenSize()
                    val name = editText.text.toString()
                    viewModel.addScreen(screen = CardListScreen(ArrayList(), name, index = defaultIndex))
                    updateViewPager()
                    // 修改现有的Screen
                } else {
                    // Any index that is not negative, including 0, takes this rename branch.
                    val screen = viewModel.getScreen(position)
                    // Screens that are not RenamableScreen keep their name; only the pager is
                    // refreshed.
                    if (screen is RenamableScreen) {
                        screen.setScreenName(editText.text.toString())
                    }
                    updateViewPager()
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun updateViewPager() {
        // Marks every page as changed, so the auto-refreshing mediator rebuilds all tab titles;
        // with no adapter the range is empty.
        binding.viewPager.adapter?.notifyItemRangeChanged(0, binding.viewPager.adapter?.itemCount ?: 0)
    }
}

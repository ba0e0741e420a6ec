/*
 * Shows, as a grid or a single-column list, the search items that carry one category tag, filtered
 * from the shared repository and sorted by the panel setting. updateData rebuilds appList, and
 * every refresh path (resume, the data messages, the category-changed message, updateCategory)
 * follows it with setItems and notifyDataSetChanged. A data-set observer on the adapter then swaps
 * between the list and the empty-state text. The adapter is only created in onViewCreated, so the
 * receivers and onResume depend on it existing. The data receiver is registered from onResume to
 * onPause, and the category receiver from onViewCreated to onDestroyView.
 */
package com.obdarex.appmanager.t9.panel.page.catetory

import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appframework.utils.listview.ItemAdapter
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo
import com.obdarex.appmanager.databinding.FragmentPageItemCategoryBinding
import com.obdarex.appmanager.t9.AppEntranceMenuDialogUtils
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.MainViewModel
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.panel.T9AppItemView
import com.obdarex.appmanager.t9.panel.T9AppSingleItemView
import com.obdarex.appmanager.t9.panel.ThemeUpdatable
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider
import com.obdarex.appmanager.t9.tag.CategoryTagEditActivity
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.utils.DeepLinks
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.ItemActions
import com.obdarex.appmanager.utils.SearchItemSorter
import xyz.obdarex.smartdrawer.R

class CategoryPageItemFragment(
    var category: TagInfo? = null,
    private var showTitle:Boolean = false
) : BaseFragment(),ThemeUpdatable{
    /**
     * Read only by the edit menu entry, which falls back to 0 when it is null.
     */
    var mainIndex: Int? = null

    // Shows or hides the overlay that blocks the page
    var block: Boolean = false
        set(value) {
            // Before the view exists only the field is stored; onViewCreated applies the stored
            // value once the binding is ready.
            if (view != null) {
                binding.blockView.isVisible = value
            }
            field = value
        }

    lateinit var binding: FragmentPageItemCategoryBinding

    private lateinit var mItemAdapter: ItemAdapter
    /**
     * Read once when the fragment is built, so column count, icon size and text size stay fixed
     * for this instance. Column count picks the adapter's item view type and the grid's
     * numColumns.
     */
    private val cardInfo: SearchItemsCardInfo = GlobalConfig.getSearchCardInfo()
    private val appList = mutableListOf<ISearchItem>()

    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Both messages lead to the same full rebuild of the list; the bundle is ignored.
     */
    private val appPreparedReceiver = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            if (msg == "ACTION_DATA_PREPARED"
                || msg == "ACTION_UPDATE_UI"
            ) {
                updateData()
                mItemAdapter.setItems(appList)
                mItemAdapter.notifyDataSetChanged()
            }
        }
    }


    // Reloads only when the changed category is the one shown on this page
    private val categoryChangedReceiver = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            // Bundle.getLong returns 0 when the key is absent, so such a message matches only a
            // category whose id is 0. With no category set, the comparison is never true.
            bundle?.getLong("category_id")?.let {
                if (it == category?.id) {
                    category?.let {
                        updateData()
                        mItemAdapter.setItems(appList)
                        mItemAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun showMoreMenu() {
        val menu = PopupMenu(requireContext(), binding.moreButton)
        // This entry has no click listener; it relies on the intent attached to the menu item to
        // open the home editor.
        menu.menu
            .add(R.string.edit)
            .apply { intent = DeepLinks.HomeEditorLinks.createIntent(mainIndex ?: 0) }
        menu.menu
            .add(R.string.edit_category)
            .apply {
                setOnMenuItemClickListener {

                    // With no category nothing is launched, but the click is still reported as
                    // handled.
                    category?.let { CategoryTagEditActivity.launch(requireContext(), it) }
                    true
                }
            }
        menu.show()
    }

    private fun updateData() {
        if(view!=null) {
            binding.titleView.text = category?.name
            binding.titleBar.isVisible = showTitle
        }

        val list = SearchItemRepository.getFilteredSearchItems().filter {
            it.containsTag(category)
        }
        // appList is refilled in place; the adapter keeps its own copy, so callers push it again.
        appList.clear()
        appList.addAll(list)
        // Sorting runs after filtering, so the order always follows the current panel sort setting
        // rather than the repository order.
        SearchItemSorter.sortItems(appList, GlobalConfig.getT9PanelAppSort())
    }

    private fun updateEmptyListView() {
        // Checks the adapter's count, not appList, so the empty state follows what the grid
        // actually shows.
        if (mItemAdapter.count == 0) {
            // While the cache is still loading, an empty list means "not ready yet" rather than
            // "no items", so a different hint is shown.
            if (CacheLoader.isLoading()) {
                binding.emptyTipsView.setText(R.string.app_entrance_panel_empty_initing)
                binding.emptyTipsView.setOnClickListener(null)
            } else {
                binding.emptyTipsView.setText(R.string.app_entrance_panel_empty_empty)
                binding.emptyTipsView.setOnClickListener(null)
            }
            binding.emptyTipsView.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
        } else {
            binding.emptyTipsView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPageItemCategoryBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released in onDestroy, not onDestroyView, so it outlives a destroyed view
        // until the fragment itself goes away.
        mItemAdapter.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration at the end of onViewCreated.
        MessageCenter.unregister(categoryChangedReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so data messages are only handled while the
        // page is resumed.
        MessageCenter.unregister(appPreparedReceiver)
    }

    override fun onResume() {
        super.onResume()
        MessageCenter.register(
            appPreparedReceiver,
            listOf("ACTION_DATA_PREPARED", "ACTION_UPDATE_UI")
        )
        // Rebuilding on every resume picks up changes that were broadcast while the data receiver
        // was unregistered.
        updateData()
        mItemAdapter.setItems(appList)
        mItemAdapter.notifyDataSetChanged()
    }

    override fun updateUI() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills appList before the adapter is constructed, so the adapter starts with the current
        // items.
        updateData()

        // A column count of 1 uses the single-row item view. Any other value, for example 4, uses
        // T9AppItemView, and updateTheme then sets the grid to 4 columns.
        if (cardInfo.columnCount == 1) {
            mItemAdapter = object : ItemAdapter(appList, T9AppSingleItemView::class.java) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val itemView = super.getView(position, convertView, parent)
                    (itemView as T9AppSingleItemView).run {
                        setIconSize(cardInfo.iconSize)
                        setTextSize(cardInfo.textSize)
                    }
                    return itemView
                }
            }
        } else {
            mItemAdapter = object : ItemAdapter(appList, T9AppItemView::class.java) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val itemView = super.getView(position, convertView, parent)
                    (itemView as T9AppItemView).run {
                        setIconSize(cardInfo.iconSize)
                        setTextSize(cardInfo.textSize)
                    }
                    return itemView
                }
            }
        }


        // Every notifyDataSetChanged from the refresh paths reaches this observer, which keeps the
        // empty view in step with the items.
        mItemAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                updateEmptyListView()
            }
        })
        binding.listView.adapter = mItemAdapter
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val item = mItemAdapter.getItem(position) as ISearchItem
            ItemActions.openWithSource(context, item, "category_page", true)
        }
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            val item = mItemAdapter.getItem(position) as ISearchItem
            AppEntranceMenuDialogUtils.showItemMenu(context, item)
            true
        }
       binding.moreButton.setOnClickListener { showMoreMenu() }

        // The grid stacks from the bottom and the adapter is told too, so both sides agree on the
        // reversed order.
        val reverse = GlobalConfig.isT9SearchListReverse()
        binding.listView.isStackFromBottom = reverse
        mItemAdapter.setReverse(reverse)

        // Called directly because no notifyDataSetChanged has fired yet for the initial items.
        updateEmptyListView()

        mainViewModel.themeLiveData.observe(viewLifecycleOwner) {
            updateTheme(it)
        }

        // The host activity must implement PanelThemeProvider. The live data above covers later
        // theme changes, while this call applies the current one at once.
        updateTheme((activity as PanelThemeProvider).getPanelTheme())

        // Applies a block value that was set before the view existed.
        if(block){
            binding.blockView.isVisible = true
        }
        MessageCenter.register(categoryChangedReceiver, "ACTION_CATEGORY_APPS_CHANGED")
    }

    /**
     * Rebuilds appList, and refreshes the grid when the page already has one.
     */
    fun updateCategory(tagInfo: TagInfo) {
        category = tagInfo
        updateData()
        // The method can run before onViewCreated. In that case only category and appList change,
        // and the adapter created later picks up the rebuilt list.
        if (::mItemAdapter.isInitialized) {
            mItemAdapter.setItems(appList)
            mItemAdapter.notifyDataSetChanged()
        }
    }

    override fun updateTheme(theme: PanelTheme) {
        // Column count is reapplied on every theme update, including the first call from
        // onViewCreated.
        binding.listView.numColumns = cardInfo.columnCount

        // An alpha of 102 out of 255 gives the empty-state hint about 40% opacity of the theme's
        // text color.
        binding.emptyTipsView.setTextColor(
            ColorUtils.setAlphaComponent(
                theme.textIconColor,
                102
            )
        )

        binding.titleView.setTextColor(theme.textIconColor)
        binding.moreButton.iconTint = ColorStateList.valueOf(theme.textIconColor)
    }
}

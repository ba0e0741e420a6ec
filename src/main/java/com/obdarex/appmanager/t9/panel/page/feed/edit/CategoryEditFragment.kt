/*
 * Shows one category screen inside the feed editor: the TagInfo is kept in the fragment arguments
 * and handed to an embedded CategoryPageItemFragment once the view exists. The controller's delete
 * and edit buttons remove or replace the screen at this index through the shared viewModel.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdarex.appmanager.databinding.FragmentFeedEditCategoryItemBinding
import com.obdarex.appmanager.t9.panel.page.catetory.CategoryPageItemFragment
import com.obdarex.appmanager.t9.tag.TagInfo

class CategoryEditFragment(index: Int = 0, categoryInfo: TagInfo? = null) : BaseEditFragment(index) {
    /**
     * Read from the arguments on each access rather than held in a field.
     */
    private val categoryInfo get() = requireArguments().getSerializable("category") as TagInfo

    init {
        // Inside this init block the name refers to the constructor parameter, not the property
        // above, so the TagInfo passed in is what gets stored.
        requireArguments().putSerializable("category", categoryInfo)
    }

    private lateinit var binding: FragmentFeedEditCategoryItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedEditCategoryItemBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun controllerView() = binding.controllerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = binding.categoryFragmentContainer.getFragment<CategoryPageItemFragment>()
        fragment.mainIndex = index
        fragment.updateCategory(categoryInfo)
        fragment.block = true

        binding.controllerView.setOnDeleteClickListener {
            viewModel.removeScreen(index)
        }
        binding.controllerView.setOnEditClickListener {
            // The picked result is given this screen's index before it replaces the screen at that
            // same position.
            showCategoryPicker(requireContext(), viewModel) {
                it.index = index
                viewModel.replaceScreen(index, it)
            }
        }
    }
}

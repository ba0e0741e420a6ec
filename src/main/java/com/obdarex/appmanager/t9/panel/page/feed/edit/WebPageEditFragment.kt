/*
 * Shows one web page screen in the feed editor, embedding a WebPageScreenFragment as a preview
 * without its top bar and a controller whose delete and edit actions act on the view model at this
 * fragment's index.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdarex.appmanager.databinding.FragmentFeedEditWebpageItemBinding
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen
import com.obdarex.appmanager.t9.panel.page.webpage.WebPageScreenFragment

class WebPageEditFragment(index: Int = 0, webPageScreen: WebPageScreen? = null) :
    BaseEditFragment(index) {
    /**
     * The cast throws if the stored screen is null, so this should only be read on a fragment
     * built with a screen.
     */
    private val webPageScreen get() = requireArguments().getSerializable("screen") as WebPageScreen

    /**
     * Storing the screen in the arguments Bundle lets the getter read it back from there;
     * requireArguments throws if no Bundle is set by this point.
     */
    init {
        requireArguments().putSerializable("screen", webPageScreen)
    }

    private lateinit var binding: FragmentFeedEditWebpageItemBinding

    override fun controllerView(): FeedEditItemControllerView {
        return binding.controllerView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedEditWebpageItemBinding.inflate(inflater, null, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.categoryFragmentContainer.getFragment<WebPageScreenFragment>().apply {
            webInfo = webPageScreen
            setShowTopBar(false)
        }
        binding.controllerView.setOnDeleteClickListener {
            viewModel.removeScreen(index)
        }
        binding.controllerView.setOnEditClickListener {
            showWebPageEditor(requireContext(), webPageScreen, viewModel) { screen ->
                viewModel.replaceScreen(index, screen)
            }
        }
    }
}

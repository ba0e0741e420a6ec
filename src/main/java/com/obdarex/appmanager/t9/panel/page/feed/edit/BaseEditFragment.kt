/*
 * Base for feed-screen edit pages, each tied to one screen position and sharing the
 * activity-scoped FeedEditViewModel; on resume it wires the move buttons that swap neighbouring
 * screens.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obdarex.appmanager.base.BaseFragment

abstract class BaseEditFragment(index: Int) : BaseFragment() {
    // Kept in the arguments, so a page that the system recreates keeps its position.
    val index: Int get() = requireArguments().getInt("index")

    init {
        // Here index is the constructor parameter, not the property above, since constructor
        // parameters shadow it in init blocks.
        arguments = Bundle().apply { putInt("index", index) }
    }

    lateinit var viewModel: FeedEditViewModel
    abstract fun controllerView(): FeedEditItemControllerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get<FeedEditViewModel>(
            FeedEditViewModel::class.java
        )
    }


    override fun onResume() {
        super.onResume()
        // Position 0 never moves, and position 1 cannot move left into it; with four screens, 1
        // moves right only, 2 both ways, and 3 left only.
        if (index > 1) {
            controllerView().setMoveLeftClickListener { v: View? ->
                viewModel.switchScreen(index, index - 1)
            }
        } else {
            controllerView().setMoveLeftClickListener(null)
        }

        if (index < viewModel.getScreenSize() - 1 && index > 0) {
            controllerView().setMoveRightClickListener { v: View? ->
                viewModel.switchScreen(index, index + 1)
            }
        } else {
            controllerView().setMoveRightClickListener(null)
        }
    }
}

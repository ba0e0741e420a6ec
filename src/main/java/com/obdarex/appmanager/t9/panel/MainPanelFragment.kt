/*
 * Shows a MainPanel as the fragment's whole view, passes the fragment's lifecycle callbacks on to
 * it, and sends system back presses to the panel first, finishing the activity when the panel does
 * not handle the press. The back callback is tied to the view lifecycle and is enabled only
 * between onResume and onPause.
 */
package com.obdarex.appmanager.t9.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.obdarex.appmanager.base.BaseFragment

class MainPanelFragment : BaseFragment() {
    private lateinit var mainPanel: MainPanel

    /**
     * Starts disabled, so back presses reach this fragment only after onResume turns it on.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // A false result means the panel had nothing to close, so leaving the activity is
                // the fallback.
                if (!mainPanel.handleBackPress()) {
                    requireActivity().finish()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The panel is built here, so every other callback that uses mainPanel must run after
        // onCreateView.
        mainPanel = MainPanel(requireContext())
        return mainPanel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainPanel.onPanelDestroy()
        // The callback is also registered with viewLifecycleOwner, so this removal only detaches
        // it sooner.
        onBackPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        mainPanel.onPanelCreated()
        onBackPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        mainPanel.onPanelResume()
        onBackPressedCallback.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        mainPanel.onPanelShow()
    }

    override fun onStop() {
        super.onStop()
        mainPanel.onPanelPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)
    }
}

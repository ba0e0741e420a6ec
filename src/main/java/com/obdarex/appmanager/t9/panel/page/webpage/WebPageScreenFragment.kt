/*
 * Shows a WebPageScreen in a WebView under a top bar that holds the title and a more button. When
 * the view is created, it configures the WebView, keeps every link navigation inside it, applies
 * the current theme from the activity's MainViewModel if one is set, and then loads the screen's
 * URL. The more menu opens the editor at the screen's current position, opens the current page
 * elsewhere, or copies its URL. The top bar flag is stored in a field, so setShowTopBar may be
 * called before the view exists and still take effect.
 */
package com.obdarex.appmanager.t9.panel.page.webpage

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.databinding.FragmentPageWebpageBinding
import com.obdarex.appmanager.t9.MainViewModel
import com.obdarex.appmanager.t9.panel.ThemeUpdatable
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.ClipboardUtils
import com.obdarex.appmanager.utils.DeepLinks
import com.obdarex.appmanager.utils.ItemActions
import com.obdarex.appmanager.utils.WebViewConfigurator
import app.log.ToastUtils
import xyz.obdarex.smartdrawer.R

/**
 * With a null webInfo, the title is empty, no page loads and the edit link uses index 0.
 */
class WebPageScreenFragment(var webInfo: WebPageScreen? = null, private var showTopBar: Boolean = true) : BaseFragment(), ThemeUpdatable {

    private lateinit var binding: FragmentPageWebpageBinding

    private fun showMoreMenu() {
        val menu = PopupMenu(requireContext(), binding.moreButton)
        // The screen's current position in the pager; its stored index is not renumbered when
        // screens are moved or removed.
        val mainIndex = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
            .screenList.indexOfFirst { it.uuid == webInfo?.uuid }
        // indexOfFirst returns -1 when no screen matches, for example when webInfo is null, and
        // maxOf turns that into 0.
        menu.menu.add(R.string.edit)
            .intent = DeepLinks.HomeEditorLinks.createIntent(maxOf(mainIndex, 0))
        menu.menu.add(R.string.open_in_browser).setOnMenuItemClickListener {
            // Uses the WebView's current URL, which can differ from webInfo.url after the user
            // follows links.
            ItemActions.openUri(binding.webView.url)
            true
        }
        menu.menu.add(R.string.copy).setOnMenuItemClickListener {
            // If nothing has loaded yet, the menu closes without copying or showing a toast;
            // returning true marks the click as handled.
            val url = binding.webView.url ?: return@setOnMenuItemClickListener true
            ClipboardUtils.copy(url)
            ToastUtils.show(R.string.copy_success)
            true
        }
        menu.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPageWebpageBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebViewConfigurator.configure(binding.webView)
        // Each navigation request is reloaded into this same WebView, and returning true stops the
        // WebView handling it itself; a null request is simply dropped.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    binding.webView.loadUrl(it.url.toString())
                }
                return true
            }
        }
        binding.titleView.text = webInfo?.getScreenName() ?: ""
        binding.moreButton.setOnClickListener {
            showMoreMenu()
        }

        // Applies the value given to the constructor, or the one stored by an earlier
        // setShowTopBar call.
        setShowTopBar(showTopBar)

        // The theme LiveData is read once, not observed; if it holds no value, default colours
        // stay until updateTheme is called.
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java).themeLiveData.value?.let {
            updateTheme(it)
        }

        // Loaded last, after the client is set, so link handling applies from the first page.
        webInfo?.url?.let {
            binding.webView.loadUrl(it)
        }
    }

    fun setShowTopBar(visible: Boolean) {
        this.showTopBar = visible
        // Before the view exists, the flag is only stored, and onViewCreated applies it later;
        // this guard keeps the binding from being touched too early.
        if (view == null) return
        binding.topBar.visibility = if (this.showTopBar) View.VISIBLE else View.GONE
    }

    override fun updateTheme(theme: PanelTheme) {
        binding.titleView.setTextColor(theme.textIconColor)
        val color = ColorStateList.valueOf(theme.textIconColor)
        binding.moreButton.iconTint = color
    }

    override fun updateUI() {
    }
}

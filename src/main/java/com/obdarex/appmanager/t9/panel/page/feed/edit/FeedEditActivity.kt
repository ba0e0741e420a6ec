/*
 * Hosts the feed editor, shares a FeedEditViewModel with its fragments and starts scrolled to the
 * "init_index" extra, or 0 when it is absent. Touch-downs are counted so that finish can ask
 * whether to save. The dialog appears only after more than one touch and while the view model is
 * unsaved. Dismissing it marks the state saved and calls finish again, which then actually closes.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ActivityFeedEditBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider
import xyz.obdarex.smartdrawer.R

class FeedEditActivity : BaseActivity(), PanelThemeProvider {
    lateinit var binding: ActivityFeedEditBinding
    private lateinit var viewModel: FeedEditViewModel

    /**
     * Counts ACTION_DOWN events. A single tap, such as on the up button, leaves it at 1, so the
     * activity closes without a prompt.
     */
    private var touchCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedEditBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(FeedEditViewModel::class.java)
        viewModel.scrollToIndexLiveData.value = intent.getIntExtra("init_index", 0)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.feed_card_edit_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun getPanelTheme(): PanelTheme {
        return PanelThemeManager.getCurrentTheme()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            touchCount++
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        if (touchCount > 1) {
            if (!viewModel.saved) {
                // OK saves before the dismiss listener runs; Cancel closes without saving.
                MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.should_save_config)
                    .setPositiveButton(R.string.ok) { dialog, which ->
                        viewModel.saveFeedPage()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .setOnDismissListener {
                        // Saved is set before the second finish call so that the dialog does not
                        // appear again.
                        viewModel.saved = true
                        finish()
                    }.show()
                return
            }
        }
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Sends the up button through the back dispatcher, so it takes the same path as
                // the back key.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

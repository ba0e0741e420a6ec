/*
 * Settings screen that maps each quick-start key to a stored item and turns the feature on or off.
 * onCreate puts a switch in the action bar and ties it to QuickStartStore and to the enabled state
 * of the item container. onResume rebuilds one row per QuickStartStore.KEYS entry. Tapping a row
 * opens the selector for that key, and clearing a row empties its slot and rebuilds the list at
 * once.
 */
package com.obdarex.appmanager.t9.quickstart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.compose.ui.unit.dp
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.icon.IconLoader
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.T9KeyLongPressStrategy
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.widget.BlockableFrameLayout
import quickstart.QuickStartStore
import java.util.Locale
import analytics.AnalyticsHost
import xyz.obdarex.smartdrawer.R

class QuickStartSettingActivity : BaseActivity() {
    private lateinit var switchView: SwitchMaterial
    private lateinit var enableContainer: BlockableFrameLayout
    private lateinit var itemContainer: ViewGroup

    /**
     * Builds one row for a key: the stored item's icon and name, or a placeholder text when the
     * key has nothing stored.
     */
    private fun getItemView(key: String) = layoutInflater.inflate(R.layout.item_view_quick_start, null).apply {
        val keyView = findViewById<TextView>(R.id.tv_key)!!
        val titleView = findViewById<TextView>(R.id.tv_title)!!
        val iconView = findViewById<ImageView>(R.id.iv_icon)!!
        val clearView = findViewById<View>(R.id.bt_clear)!!
        // The key label is upper-cased with the device locale.
        keyView.text = key.uppercase(Locale.getDefault())

        // When an item is found, the clear button is shown; otherwise the placeholder text is set
        // and the clear button is hidden.
        QuickStartStore.find(key, true)?.also {
            IconLoader.load(it.icon, iconView)
            titleView.text = it.itemName
            clearView.visibility = View.VISIBLE
        } ?: run {
            titleView.setText(R.string.activity_quick_start_item_not_setting)
            clearView.visibility = View.GONE
        }
        // The selector's result shows up when onResume rebuilds the rows on return.
        setOnClickListener { v -> SelectorActivity.startSelector(v.context, T9KeyLongPressStrategy(key)) }
        // Clearing causes no resume, so updateUI is called directly to redraw the row.
        clearView.setOnClickListener { QuickStartStore.setItem(key, null); updateUI() }
    }

    private fun updateUI() {
        // Old rows are removed first so each rebuild does not append duplicates.
        itemContainer.removeAllViews()
        QuickStartStore.KEYS.forEach { itemContainer.addView(getItemView(it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_start_setting)
        setSupportActionBar(findViewById(R.id.appBar))
        supportActionBar?.apply {
            setTitle(R.string.activity_title_quick_start)
            setDisplayHomeAsUpEnabled(true)
            // DISPLAY_SHOW_CUSTOM must be included or the custom switch view set below is not
            // drawn.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP

            switchView = SwitchMaterial(this@QuickStartSettingActivity).apply {
                isChecked = true
                gravity = Gravity.CENTER
            }
            val layout = LinearLayout(this@QuickStartSettingActivity).apply {
                addView(switchView)
                // 13.dp.value is the plain number 13, so the end padding is 13 pixels.
                setPadding(0, 0, 13.dp.value.toInt(), 0)
            }
            setCustomView(layout, ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.END))
        }
        enableContainer = findViewById<BlockableFrameLayout>(R.id.enableContainer)!!
        itemContainer = findViewById<ViewGroup>(R.id.view_container)!!
        // Only a change made by the user's press is saved; setting the switch in code just updates
        // the container.
        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) QuickStartStore.setEnabled(isChecked)
            enableContainer.isEnabled = isChecked
            // When the switch is off, the container is disabled and drawn at half opacity.
            enableContainer.alpha = if (isChecked) 1f else 0.5f
        }
        // The switch starts checked, so if the store also says enabled, no change event fires and
        // the container keeps its default state.
        switchView.isChecked = QuickStartStore.isEnabled()

        GlobalConfig.addReadTip(AnalyticsHost.instance.getTip())
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here picks up any item chosen in the selector.
        updateUI()
    }
}

/*
 * Builds the settings screen. onCreate wires each row of activity_setting to a GlobalConfig getter
 * for its initial state, and to a setter, dialog or screen launch for its action. onResume can
 * scroll to and flash one row named by the launching URI. Choice rows share one flow: the click
 * builds DialogItems whose data is the stored int, the chosen callback saves that int and
 * dismisses after 200 ms, and the dismiss listener calls the matching update helper to rewrite the
 * row's right-hand text from GlobalConfig. Several toggles broadcast "ACTION_UPDATE_UI" through
 * MessageCenter so other views redraw, and the cache row runs a background Task that deletes
 * server-listed files.
 */
package com.obdarex.appmanager.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import com.android.volley.Request
import com.android.volley.Response
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.AboutFragment
import com.obdarex.appmanager.App
import com.obdarex.appmanager.BlankActivity
import com.obdarex.appmanager.BrowserActivity
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.ad.pretask.PreTaskActivity
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.bugreporter.BugReporterActivity
import com.obdarex.appmanager.icon.IconPackActivity
import com.obdarex.appmanager.list.AppListActivity
import com.obdarex.appmanager.manager.default_pinyin.DefaultPinyinActivity
import com.obdarex.appmanager.manager.notice.NoticeManager
import com.obdarex.appmanager.pendant.PendantActivity
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.quickstart.QuickStartSettingActivity
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.AppEntranceHideStrategy
import com.obdarex.appmanager.t9.selector.strategy.EntranceTagStrategy
import com.obdarex.appmanager.utils.DeepLinks
import com.obdarex.appmanager.utils.DialogUtils
import com.obdarex.appmanager.utils.DialogUtils.DialogItem
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.ItemActions
import com.obdarex.appmanager.utils.LayoutConfigs
import com.obdarex.appmanager.utils.ObjectBoxManager
import com.obdarex.appmanager.widget.GuideDotView

import app.analytics.AnalyticsReporter
import app.log.DateFormatter
import app.log.DensityUtils
import app.log.FileUtils
import app.log.JsonUtils
import app.log.Logger
import app.log.TaskRunner
import app.log.ToastUtils

import app.ads.AdConfigManager

import adsdk.BannerAd

import selector.ListSelectorCallback

import card.CardRegistry

import appcontext.AppContextHolder

import io.objectbox.BoxStore

import java.io.File
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import app.network.json.JsonBeanRequest
import network.NetworkQueue

import org.json.JSONArray
import org.json.JSONObject

import storage.AppDirs

import task.Task

import analytics.AnalyticsHost

import xyz.obdarex.smartdrawer.R

class SettingActivity : BaseActivity() {

    /**
     * Outer scroll container. onResume posts its scroll to it so the target row has been laid out
     * before smoothScrollTo runs.
     */
    private lateinit var scrollView: ScrollView

    /**
     * Row whose right text shows the panel input type. updateInputTypeItemView rewrites it each
     * time the choice dialog closes.
     */
    private lateinit var panelInputTypeItemView: SettingItemView

    /**
     * Row for the right-bottom key action. updateRightBottomItemView keeps its text in step with
     * the stored type.
     */
    private lateinit var itemRightBottomEvent: SettingItemView

    /**
     * Object browser row. updateBrowserItemView hides it when BoxStore reports the object browser
     * unavailable.
     */
    private lateinit var browserItemView: SettingItemView
    private lateinit var itemKeyboardInitialStateView: SettingItemView
    private lateinit var showCountItem: SettingItemView
    private lateinit var t9VibrateItemView: SettingItemView
    private lateinit var darkModeItem: SettingItemView
    private lateinit var showSearchPriority: SettingItemView
    private lateinit var itemSearchListReverse: SettingItemView
    private lateinit var pendantItem: SettingItemView
    /**
     * Row that stays hidden unless the freedom window option is on. Its text names the stored icon
     * long click mode.
     */
    private lateinit var iconLongClickItem: SettingItemView


    /**
     * Set by the first onResume that acts on a scroll_to parameter. This makes the scroll and
     * highlight run once per activity instance, even though onResume repeats.
     */
    private var guideAnimShowed: Boolean = false

    /**
     * Every findViewById result is asserted with !!, so each id used here must exist in
     * activity_setting or creation throws a NullPointerException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_setting_title)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val bannerContainer = findViewById<ViewGroup>(R.id.bannerContainer)!!
        Logger.info("load setting ad")
        // Banner choice: a configured settingBanner JSON becomes a card. With no config, the SDK
        // banner loads unless ads are abandoned. A config whose card cannot be built leaves the
        // container empty, with no SDK fallback.
        val info = AdConfigManager.adConfig
        val config = info?.settingBanner
        if (config != null) {
            Logger.info("create setting ad")
            val card = CardRegistry.createCardFromJson(this, config)
            if (card != null) {
                Logger.info("add setting ad")
                bannerContainer.addView(card)
            }
        } else if (!GlobalConfig.isAdAbandoned()) {
            // Fall back to the ad SDK banner when no banner card is configured
            val bannerAd = BannerAd(this, "YOUR_BANNER_AD_ID", BannerAdCallback())
            // The banner is attached to the container before load is called.
            bannerAd.attachTo(bannerContainer)
            bannerAd.load()
        }

        scrollView = findViewById<ScrollView>(R.id.scrollView)!!
        browserItemView = findViewById<SettingItemView>(R.id.item_objbox_browser)!!
        // Runs before the listener is set, so the row's visibility and running text are right on
        // first display.
        updateBrowserItemView()
        browserItemView.setOnClickListener {
            // Starts the browser first, then refreshes the row text to the new running state, then
            // opens browserUrl as a new task.
            ObjectBoxManager.startBrowser()
            updateBrowserItemView()
            val starter = Intent(Intent.ACTION_VIEW, Uri.parse(ObjectBoxManager.browserUrl))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(starter)
        }

        val logSwitchView = findViewById<SettingItemView>(R.id.logSwitchView)!!
        logSwitchView.setCheckBoxChecked(GlobalConfig.isLogEnable())
        // Writes both the stored flag and Logger, so logging changes at once in this process as
        // well as on later starts.
        logSwitchView.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setLogEnable(b)
            Logger.setEnabled(b)
        }
        showCountItem = findViewById<SettingItemView>(R.id.showCountItem)!!
        showCountItem.setCheckBoxChecked(GlobalConfig.isShowOpenCountInPanel())
        showCountItem.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setShowOpenCountInPanel(b)
            // The broadcast lets open panels redraw with or without open counts. addReadTip then
            // marks the related tip as read, as toggling the vibrate row does below.
            MessageCenter.sendMessage("ACTION_UPDATE_UI")
            GlobalConfig.addReadTip(AnalyticsHost.showCountTip())
        }

        t9VibrateItemView = findViewById<SettingItemView>(R.id.item_vibrate)!!
        t9VibrateItemView.setCheckBoxChecked(GlobalConfig.isT9Vibration())
        t9VibrateItemView.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setT9Vibration(b)
            GlobalConfig.addReadTip(AnalyticsHost.vibrateTip())
        }

        itemRightBottomEvent = findViewById<SettingItemView>(R.id.itemRightBottomEvent)!!
        updateRightBottomItemView()
        itemRightBottomEvent.setOnClickListener {
            // The options store 0 for open-first and 1 for delete. The stored type preselects the
            // matching item, and any other value preselects neither.
            val type = GlobalConfig.getRightBottomType()
            val items: MutableList<DialogItem> = LinkedList()
            var item = DialogItem()
            item.text = getString(R.string.setting_item_right_bottom_key_item_open_first)
            item.data = 0
            item.selected = (type == 0)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_right_bottom_key_item_delete)
            item.data = 1
            item.selected = (type == 1)
            items.add(item)
            DialogUtils.showSingleChoiceDialog(
                this,
                getString(R.string.setting_item_right_bottom_key),
                items,
                { di: DialogInterface?, option: DialogItem? ->
                    val theType = option!!.data as Int
                    GlobalConfig.setRightBottomType(theType)
                    AppContextHolder.postDelayed({ if (di != null) di.dismiss() }, 200)
                },
                DialogInterface.OnDismissListener { updateRightBottomItemView() })
        }

        panelInputTypeItemView = findViewById<SettingItemView>(R.id.item_panel_input_type)!!
        updateInputTypeItemView()
        panelInputTypeItemView.setOnClickListener(View.OnClickListener {
            // Four input types map to the stored values 0 to 3. updateInputTypeItemView maps them
            // back to labels and shows the T9 label for any other value.
            val type = GlobalConfig.getT9PanelInputType()
            val items: MutableList<DialogItem> = LinkedList()
            var item = DialogItem()
            item.text = getString(R.string.setting_item_panel_input_type_t9)
            item.data = 0
            item.selected = (type == 0)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_input_type_input)
            item.data = 1
            item.selected = (type == 1)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_input_type_input_method)
            item.data = 2
            item.selected = (type == 2)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_input_type_none)
            item.data = 3
            item.selected = (type == 3)
            items.add(item)

            DialogUtils.showSingleChoiceDialog(
                this,
                getString(R.string.setting_item_panel_input_type),
                items,
                { d: DialogInterface, option: DialogItem ->
                    val theType = (option.data as Number).toInt()
                    GlobalConfig.setT9PanelInputType(theType)
                    AppContextHolder.postDelayed({ d.dismiss() }, 200)
                },
                DialogInterface.OnDismissListener { updateInputTypeItemView() })
            // Runs as the dialog opens, not when an option is chosen, so only viewing the choices
            // marks the input type tip read.
            GlobalConfig.addReadTip(AnalyticsHost.inputTypeTip())
        })

        itemKeyboardInitialStateView = findViewById<SettingItemView>(R.id.itemKeyboardInitialState)!!
        updateKeyboardInitialStateView()
        itemKeyboardInitialStateView.setOnClickListener(View.OnClickListener {
            // The stored states are 0 always open, 1 always close and 2 keep last. The dismiss
            // listener refreshes the row text.
            val state = GlobalConfig.getKeyboardInitialState()
            val items: MutableList<DialogItem> = LinkedList()

            var item = DialogItem()
            item.text = getString(R.string.keyboard_state_when_open_always_open)
            item.data = 0
            item.selected = (state == 0)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.keyboard_state_when_open_always_close)
            item.data = 1
            item.selected = (state == 1)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.keyboard_state_when_open_keep_last)
            item.data = 2
            item.selected = (state == 2)
            items.add(item)

            DialogUtils.showSingleChoiceDialog(
                this,
                getString(R.string.keyboard_state_when_open),
                items,
                { d: DialogInterface, option: DialogItem ->
                    val theType = (option.data as Number).toInt()
                    GlobalConfig.setKeyboardInitialState(theType)
                    AppContextHolder.postDelayed({ d.dismiss() }, 200)
                },
                DialogInterface.OnDismissListener { updateKeyboardInitialStateView() })
        })

        appSortItemView = findViewById<SettingItemView>(R.id.item_panel_app_sort)!!
        updateAppSortItemView()
        appSortItemView.setOnClickListener(View.OnClickListener {
            // Only the values 0, 1 and 3 are offered. A stored 2 preselects no item, and
            // updateAppSortItemView shows it with the open count label.
            val sort = GlobalConfig.getT9PanelAppSort()
            val items: MutableList<DialogItem> = LinkedList()
            var item = DialogItem()
            item.text = getString(R.string.setting_item_panel_app_sort_by_open_count)
            item.data = 0
            item.selected = (sort == 0)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_app_sort_by_name)
            item.data = 1
            item.selected = (sort == 1)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_app_sort_by_recent)
            item.data = 3
            item.selected = (sort == 3)
            items.add(item)

            DialogUtils.showSingleChoiceDialog(
                this,
                getString(R.string.setting_item_panel_app_sort_by),
                items,
                { d: DialogInterface, option: DialogItem ->
                    val type = (option.data as Number).toInt()
                    GlobalConfig.setT9PanelAppSort(type)
                    AppContextHolder.postDelayed({ d.dismiss() }, 200)
                },
                DialogInterface.OnDismissListener { updateAppSortItemView() })
        })

        appSearchSortItemView = findViewById<SettingItemView>(R.id.item_panel_app_search_sort)!!
        updateAppSearchSortItemView()
        appSearchSortItemView.setOnClickListener(View.OnClickListener {
            // Offers the same three options as the app sort dialog but saves them under a separate
            // search sort setting. Its update helper also has a label for 2.
            val sort = GlobalConfig.getT9PanelAppSearchSort()
            val items: MutableList<DialogItem> = LinkedList()
            var item = DialogItem()
            item.text = getString(R.string.setting_item_panel_app_sort_by_open_count)
            item.data = 0
            item.selected = (sort == 0)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_app_sort_by_name)
            item.data = 1
            item.selected = (sort == 1)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.setting_item_panel_app_sort_by_recent)
            item.data = 3
            item.selected = (sort == 3)
            items.add(item)

            DialogUtils.showSingleChoiceDialog(
                this,
                getString(R.string.setting_item_panel_app_search_sort_by),
                items,
                { d: DialogInterface, option: DialogItem ->
                    val type = (option.data as Number).toInt()
                    GlobalConfig.setT9PanelAppSearchSort(type)
                    AppContextHolder.postDelayed({ d.dismiss() }, 200)
                },
                DialogInterface.OnDismissListener { updateAppSearchSortItemView() })
        })

        // Opens the quick start setting screen directly by class. The rows that follow use
        // DeepLinks keywords instead.
        findViewById<View>(R.id.item_key_long_click_quick_start)!!.setOnClickListener {
            startActivity(
                Intent(
                    this@SettingActivity,
                    QuickStartSettingActivity::class.java
                )
            )
        }

        findViewById<View>(R.id.frozenAppItem)!!.setOnClickListener { DeepLinks.startDeepLink(this@SettingActivity, "freeze") }

        findViewById<View>(R.id.item_app_entrance_hide)!!.setOnClickListener { SelectorActivity.startSelector(this@SettingActivity, AppEntranceHideStrategy()) }

        // Opens the system app details page for this app's own package name.
        findViewById<View>(R.id.item_system_app_info)!!.setOnClickListener {
            ItemActions.openAppDetailsSettings(this@SettingActivity, packageName)
        }

        findViewById<View>(R.id.item_cache_rebuild)!!.setOnClickListener {
            // The rebuild is reported on every click, before showRebuildDialog runs.
            AnalyticsReporter.reportRebuildTask("rebuild_setting_item")
            CacheLoader.showRebuildDialog(this@SettingActivity, true, "Setting Rebuild Item Click")
        }

        findViewById<View>(R.id.item_apps_list)!!.setOnClickListener {
            // Both list rows open the same AppListActivity and differ only in their source: all
            // apps here, or, in the next row, only the apps with no search entries.
            val selectorSource: ListSelectorCallback = AllAppsListSource(this@SettingActivity)
            AppListActivity.startSelector(this@SettingActivity, selectorSource)
        }
        findViewById<View>(R.id.item_hide_apps_list)!!.setOnClickListener {
            val selectorSource: ListSelectorCallback = HideAppsListSource(this@SettingActivity)
            AppListActivity.startSelector(this@SettingActivity, selectorSource)
        }
        val debugItemContainer = findViewById<View>(R.id.debugItemContainer)!!
        // Visibility is decided once, at creation. A change to debug mode shows or hides these
        // rows only after the screen is created again.
        debugItemContainer.visibility = if (GlobalConfig.isDebugMode()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.itemAdjustPanelSize)!!.setOnClickListener {
            DeepLinks.startDeepLink(this@SettingActivity, "theme")
        }

        darkModeItem = findViewById<SettingItemView>(R.id.darkModeItem)!!
        // Checked when the stored theme equals GlobalConfig.defaultValue. Checking stores that
        // value, and unchecking stores defaultAppTheme.
        darkModeItem.setCheckBoxChecked(GlobalConfig.getAppTheme() == GlobalConfig.defaultValue)
        darkModeItem.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setAppTheme(if (b) GlobalConfig.defaultValue else GlobalConfig.defaultAppTheme)
            App.getApp().updateTheme()
            // The activity starts a fresh copy of itself and finishes, so the new theme applies to
            // this screen. The panel animations replace the default transition.
            startActivity(Intent(this@SettingActivity, SettingActivity::class.java))
            overridePendingTransition(R.anim.panel_enter_anim, R.anim.panel_exit_anim)
            finish()
        }

        showSearchPriority = findViewById<SettingItemView>(R.id.showSearchPriority)!!
        showSearchPriority.setCheckBoxChecked(GlobalConfig.isDebugShowPriority())
        showSearchPriority.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                GlobalConfig.setDebugShowPriority(b)
            }
        }

        findViewById<View>(R.id.itemEntranceTag)!!.setOnClickListener { SelectorActivity.startSelector(this@SettingActivity, EntranceTagStrategy()) }

        findViewById<View>(R.id.item_about)!!.setOnClickListener { BlankActivity.startFragment(AboutFragment(), true) }

        findViewById<View>(R.id.clearGuideDot)!!.setOnClickListener {
            // Clears every guide dot preference and resets the theme-loaded, user agreement and
            // all-app alert values, so their stored state starts over.
            val guideDotPrefs: SharedPreferences = GuideDotView.getPrefs()
            val edit = guideDotPrefs.edit()
            edit.clear()
            edit.apply()
            GlobalConfig.setLocalThemeLoadedV2(false)
            GlobalConfig.setUserAgreementAgreed(false)
            GlobalConfig.setQueryAllAppAlertClosed(0L)

            ToastUtils.showToast(R.string.setting_item_clear_guide_dot_toast)
        }

        itemSearchListReverse = findViewById<SettingItemView>(R.id.itemSearchListReverse)!!
        // The reverse flag is saved at once, with no UI broadcast, unlike the count and tips
        // toggles.
        itemSearchListReverse.setCheckBoxChecked(GlobalConfig.isT9SearchListReverse())
        itemSearchListReverse.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setT9SearchListReverse(b)
        }

        findViewById<View>(R.id.itemAppStartTimeReport)!!.setOnClickListener {
            startActivity(Intent(this@SettingActivity, AppStartTimeActivity::class.java))
        }

        findViewById<View>(R.id.itemFeedback)!!.setOnClickListener {
            startActivity(Intent(this@SettingActivity, BugReporterActivity::class.java))
        }

        findViewById<View>(R.id.deepLinkItem)!!.setOnClickListener {
            DeepLinks.startDeepLink(this@SettingActivity, "deeplink")
        }

        findViewById<View>(R.id.itemDevPlan)!!.setOnClickListener {
            BrowserActivity.open(this@SettingActivity, "https://docs.example/dev-plan")
        }

        // Saving this flag also broadcasts "ACTION_UPDATE_UI" so views that list new app cards
        // redraw.
        val newAppCardInFeedItem = findViewById<SettingItemView>(R.id.newAppCardInFeedItem)!!
        newAppCardInFeedItem.setCheckBoxChecked(GlobalConfig.isNewAppCardEnable())
        newAppCardInFeedItem.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setNewAppCardEnable(b)
            MessageCenter.sendMessage("ACTION_UPDATE_UI")
        }

        findViewById<View>(R.id.backupItem)!!.setOnClickListener {
            DeepLinks.startDeepLink(this@SettingActivity, "backup")
        }
        val freedomWindowItem = findViewById<SettingItemView>(R.id.freedomWindowItem)!!
        // The freedom window toggle is offered only on Android 10 (API 29) and above. Below that
        // the row is hidden and the stored value is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            freedomWindowItem.setCheckBoxChecked(GlobalConfig.isFreedomWindowOption())
            freedomWindowItem.setOnCheckedChangeListener { _, b ->
                GlobalConfig.setFreedomWindowOption(b)
                // Refreshes the open-with row, which is visible only while this option is on.
                // Turning the option on also shows an alert explaining it.
                updateIconLongClickItem()
                if (b) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.alert)
                        .setMessage(R.string.freedom_window_option_dialog)
                        .setNegativeButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        } else {
            freedomWindowItem.visibility = View.GONE
        }

        val autoOpenItem = findViewById<SettingItemView>(R.id.autoOpenItem)!!
        autoOpenItem.setCheckBoxChecked(GlobalConfig.isAutoOpen())
        autoOpenItem.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setAutoOpen(b)
        }

        val hideTipsItem = findViewById<SettingItemView>(R.id.hideTipsItem)!!
        hideTipsItem.setCheckBoxChecked(GlobalConfig.isHideTipsInHome())
        hideTipsItem.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setHideTipsInHome(b)
            MessageCenter.sendMessage("ACTION_UPDATE_UI")
        }

        findViewById<View>(R.id.defaultPinyinItem)!!.setOnClickListener {
            startActivity(Intent(this@SettingActivity, DefaultPinyinActivity::class.java))
        }

        findViewById<View>(R.id.categoryTagItem)!!.setOnClickListener {
            DeepLinks.startDeepLink(this@SettingActivity, "category")
        }

        findViewById<View>(R.id.itemCustomizeHomePage)!!.setOnClickListener {
            DeepLinks.startDeepLink(this@SettingActivity, "homeeditor")
        }

        iconLongClickItem = findViewById<SettingItemView>(R.id.freedomWindowOpenWithItem)!!
        iconLongClickItem.setOnClickListener {
            // The stored values are 0 quick menu, 1 long click and 2 global.
            // updateIconLongClickItem shows the quick menu label for any other value.
            val type = GlobalConfig.getIconLongClick()
            val items: MutableList<DialogItem> = LinkedList()
            var item = DialogItem()
            item.text = getString(R.string.freedom_open_with_quick_menu)
            item.data = 0
            item.selected = (type == 0)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.freedom_open_with_long_click)
            item.data = 1
            item.selected = (type == 1)
            items.add(item)

            item = DialogItem()
            item.text = getString(R.string.freedom_open_with_global)
            item.data = 2
            item.selected = (type == 2)
            items.add(item)

            DialogUtils.showSingleChoiceDialog(
                this,
                getString(R.string.freedom_window_open_with),
                items,
                { d: DialogInterface, option: DialogItem ->
                    val theType = (option.data as Number).toInt()
                    GlobalConfig.setIconLongClick(theType)
                    AppContextHolder.postDelayed({ d.dismiss() }, 200)
                },
                DialogInterface.OnDismissListener { updateIconLongClickItem() })
        }
        // Runs once at creation so the row's visibility and text match the stored option before
        // any toggle.
        updateIconLongClickItem()

        findViewById<View>(R.id.itemSearchMode)!!.setOnClickListener { v: View ->
            val dialog = layoutInflater.inflate(R.layout.dialog_search_mode, null)
            DensityUtils.bindText(
                dialog.findViewById<TextView>(R.id.standardDescView)!!,
                getString(R.string.search_mode_standard_desc)
            )
            DensityUtils.bindText(
                dialog.findViewById<TextView>(R.id.firstLetterDescView)!!,
                getString(R.string.search_mode_first_letter_desc)
            )
            DensityUtils.bindText(
                dialog.findViewById<TextView>(R.id.fuzzyDescView)!!,
                getString(R.string.search_mode_fuzzy_desc)
            )

            val standardView = dialog.findViewById<View>(R.id.standardView)!! as CompoundButton
            standardView.isChecked = GlobalConfig.isStandardSearch()
            standardView.setOnCheckedChangeListener { _, checked ->
                GlobalConfig.setStandardSearch(checked)
            }

            val fuzzyView = dialog.findViewById<View>(R.id.fuzzyView)!! as CompoundButton
            fuzzyView.isChecked = GlobalConfig.isFuzzySearch()
            fuzzyView.setOnCheckedChangeListener { _, checked ->
                GlobalConfig.setFuzzySearch(checked)
            }

            val firstLetterView = dialog.findViewById<View>(R.id.firstLetterView)!! as CompoundButton
            firstLetterView.isChecked = GlobalConfig.isInitialsSearch()
            firstLetterView.setOnCheckedChangeListener { _, checked ->
                GlobalConfig.setInitialsSearch(checked)
            }
            MaterialAlertDialogBuilder(v.context)
                .setTitle(R.string.setting_item_search_mode)
                .setView(dialog)
                .setOnDismissListener {
                    // At least one search mode must stay enabled
                    if (!GlobalConfig.isStandardSearch() && !GlobalConfig.isInitialsSearch() && !GlobalConfig.isFuzzySearch()) {
                        // When all three modes end up off, standard and initials are turned back
                        // on and fuzzy stays off. Unchecking every box therefore ends with two
                        // modes enabled.
                        ToastUtils.showToast(R.string.search_mode_select_null_toast)
                        GlobalConfig.setStandardSearch(true)
                        GlobalConfig.setInitialsSearch(true)
                    }
                }
                .setNegativeButton(R.string.close) { d: DialogInterface, _: Int -> d.dismiss() }
                .show()
        }

        findViewById<View>(R.id.updateTipsConfig)!!.setOnClickListener {
            // Forces a fresh tip fetch and clears the read-tip set, so tips marked read earlier
            // can show again.
            NoticeManager.fetchTips(force = true)
            GlobalConfig.clearReadTips()
        }

        val categoryInKeyboardItem = findViewById<SettingItemView>(R.id.categoryInKeyboardItem)!!
        categoryInKeyboardItem.setCheckBoxChecked(GlobalConfig.isShowCategoryInKeyboard())
        categoryInKeyboardItem.setOnCheckedChangeListener { _, b ->
            GlobalConfig.setShowCategoryInKeyboard(b)
            MessageCenter.sendMessage("ACTION_UPDATE_UI")
        }

        findViewById<View>(R.id.iconPack)!!.setOnClickListener {
            startActivity(Intent(this@SettingActivity, IconPackActivity::class.java))
        }

        val newLoaderFilterItem = findViewById<SettingItemView>(R.id.newLoaderFilterItem)!!
        newLoaderFilterItem.setCheckBoxChecked(GlobalConfig.isNewLoaderFilterV2())
        // As with the priority row, only a touch-driven change saves the filter flag and then
        // calls showRebuildDialog.
        newLoaderFilterItem.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                GlobalConfig.setNewLoaderFilterV2(b)
                CacheLoader.showRebuildDialog(this, true, "Setting New Loader Filter Item Click")
            }
        }

        val testInterfaceItem = findViewById<SettingItemView>(R.id.testInterfaceItem)!!
        testInterfaceItem.setCheckBoxChecked(GlobalConfig.isT9TestInterface())
        testInterfaceItem.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                GlobalConfig.setTestInterface(b)
            }
        }
        // Opens the size and layout screen through DeepLinks with the clicked view's context.
        findViewById<SettingItemView>(R.id.itemSizeAndLayout)!!.setOnClickListener { v: View ->
            DeepLinks.SizeLayoutLinks.openSizeLayout(v.context)
        }

        findViewById<View>(R.id.abandonADView)!!.setOnClickListener {
            // Posts the user's uuid. A true result field stores the abandon flag. A false result
            // and a network error both show the same failure toast.
            val requestParams = JSONObject()
            requestParams.put("uuid", GlobalConfig.getUserUuid())
            NetworkQueue.add(
                JsonBeanRequest(
                    Request.Method.POST,
                    "https://s.service.example/app-manager/user/request_abandon_ad", requestParams, JSONObject::class.java,
                    Response.ErrorListener { ToastUtils.showToast("验证失败") },
                    Response.Listener { jsonObject ->
                        val result = jsonObject.getBoolean("result")
                        if (result) {
                            GlobalConfig.setAbandonAd(true)
                            ToastUtils.showToast("验证成功")
                        } else {
                            ToastUtils.showToast("验证失败")
                        }
                    })
            )
        }

        findViewById<View>(R.id.resetItem)!!.setOnClickListener {
            // Restores the layout config and clears the saved feed screens. It then loads the
            // bundled default light theme from assets and both saves it and makes it current. The
            // toast asks the user to restart.
            LayoutConfigs.resetConfig()
            GlobalConfig.saveFeedScreens(null)
            val theme = JsonUtils.fromJson(
                FileUtils.readAssetText("theme/theme_default_light.json"),
                PanelTheme::class.java
            )
            PanelThemeManager.saveTheme(theme)
            PanelThemeManager.setCurrentTheme(theme)
            ToastUtils.showToast("重置成功, 请退出应用重新启动")
        }

        findViewById<View>(R.id.itemTakeoutAssistant)!!.setOnClickListener {
            startActivity(Intent(this@SettingActivity, PreTaskActivity::class.java))
        }

        findViewById<View>(R.id.itemClearCache)!!.setOnClickListener {
            // The loading dialog also acts as a cancel control, because its dismiss listener,
            // attached after the task is queued, cancels the task.
            val progress = DialogUtils.createLoadingDialog(this, getString(R.string.cache_clearing))
            val clearCache: Task = object : Task() {
                override fun doInBackground() {
                    val dir = AppDirs.baseDir.parentFile
                    // Paths from the server are relative to the parent of the app's base dir;
                    // without one the task reports failure and closes the loading dialog.
                    val rootPath = dir?.absolutePath
                    if (rootPath == null) {
                        ToastUtils.showToast(R.string.cache_clear_failed)
                        progress.dismiss()
                        return
                    }
                    // A latch of one turns the asynchronous request into a blocking wait on this
                    // IO thread. The error listener and the success listener both count it down.
                    val latch = CountDownLatch(1)
                    var cacheConfigObj: JSONObject? = null
                    // Fetch the list of cache directories to clear, waiting at most 20 seconds
                    NetworkQueue.add(
                        JsonBeanRequest(
                            Request.Method.GET,
                            "https://s.service.example/app-manager/feature/cache/cache_dir_list", null, JSONObject::class.java,
                            Response.ErrorListener { latch.countDown() },
                            Response.Listener<JSONObject?> { element ->
                                cacheConfigObj = element
                                latch.countDown()
                            })
                    )
                    // The await result is ignored. After a timeout cacheConfigObj is still null,
                    // so the failure branch runs, just as it does after a request error.
                    latch.await(20L, TimeUnit.SECONDS)
                    val list = cacheConfigObj
                    if (list != null) {
                        val context: Context = this@SettingActivity
                        val paths = mutableListOf<String>()
                        // Collects the strings from every key whose value is a JSONArray and skips
                        // all other values. For example, {"a":["/x","/y"],"b":1} yields /x and /y.
                        val keys = list.keys()
                        while (keys.hasNext()) {
                            val key: String = keys.next()
                            if (list.get(key) is JSONArray) {
                                val array = list.get(key) as JSONArray
                                for (i in 0 until array.length()) {
                                    val path = array.getString(i)
                                    paths.add(path)
                                }
                            }
                        }
                        var size: Long = 0
                        val rootDir = File(rootPath)
                        for (path in paths) {
                            // Each path is appended as a raw string, so it needs its own leading
                            // separator. Root /r with /c gives /r/c, but c alone would give /rc.
                            val file = File(rootPath + path)
                            // Skips any path whose canonical form leaves the root. For example,
                            // /r/../x resolves to /x and is never walked.
                            if (!isInsideDir(rootDir, file)) {
                                continue
                            }
                            // walk goes top-down and the filter keeps regular files only, so
                            // directories stay in place after their files are deleted.
                            val files = file.walk().filter { it.isFile };
                            for (subFile in files) {
                                val fileSize = subFile.length()
                                // The length is read before deleting and added only when delete
                                // succeeds, so size counts only the bytes actually removed.
                                if (subFile.delete()) {
                                    size += fileSize;
                                }
                            }
                        }
                        // The freed total is formatted by DateFormatter.formatSize. A run that
                        // deleted nothing reports zero the same way.
                        ToastUtils.showToast(
                            context.getString(R.string.cache_cleared) + " " + DateFormatter.formatSize(
                                size
                            )
                        )
                    } else {
                        ToastUtils.showToast(R.string.cache_clear_failed)
                    }
                    // The loading dialog is closed on both the success path and the failure path.
                    progress.dismiss()
                }
            }
            // The task runs on the IO pool obtained for this activity. The dismiss listener is
            // attached right after queuing.
            TaskRunner.ioPool(this).execute(clearCache)
            progress.setOnDismissListener { clearCache.cancel() }
        }

        val hideInRecentlyItem = findViewById<SettingItemView>(R.id.hideInRecentlyItem)!!
        hideInRecentlyItem.setCheckBoxChecked(GlobalConfig.isHideInRecent())
        hideInRecentlyItem.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                GlobalConfig.setHideInRecent(b)
            }
        }

        pendantItem = findViewById<SettingItemView>(R.id.pendantItem)!!
        // Unlike the other row fields, pendantItem gets no update helper; its click just opens the
        // pendant screen.
        pendantItem.setOnClickListener {
            startActivity(Intent(this@SettingActivity, PendantActivity::class.java))
        }
    }

    /**
     * Acts only on launches that carry a data URI. Its scroll_to value names a view id in this
     * layout, for example item_vibrate.
     */
    override fun onResume() {
        super.onResume();
        val intentData = intent.data
        if (intentData != null) {
            // Scroll to and highlight the item named by the "scroll_to" query parameter, once
            val toScrollTo = intentData.getQueryParameter("scroll_to")
            if (!TextUtils.isEmpty(toScrollTo) && !guideAnimShowed) {
                guideAnimShowed = true
                AnalyticsReporter.reportGuideIntoSetting(toScrollTo)
                // These two guide targets also mark their tip read, matching what toggling those
                // rows does in onCreate.
                if ("item_vibrate" == toScrollTo) {
                    GlobalConfig.addReadTip(AnalyticsHost.vibrateTip())
                } else if ("showCountItem" == toScrollTo) {
                    GlobalConfig.addReadTip(AnalyticsHost.showCountTip())
                }
                // Exceptions from the id lookup and the post are swallowed. Code inside the posted
                // Runnable runs later, outside this try.
                try {
                    val resId = resources.getIdentifier(toScrollTo, "id", getPackageName())
                    // getIdentifier turns the id name into a resource id. When no view matches,
                    // the return skips the highlight and scroll.
                    val view: View = findViewById(resId) ?: return
                    val main = AppContextHolder.get()
                    val endColor = main.getResources().getColor(R.color.primaryLightColor)
                    // Posted so it runs after layout, when view.top holds the row's laid-out
                    // position.
                    scrollView.post(Runnable {
                        // The background animates from the primary light color at zero alpha up to
                        // the full color.
                        val animator = DensityUtils.createViewBackgroundGuideAnim(
                            view,
                            ColorUtils.setAlphaComponent(
                                endColor,
                                0
                            ), endColor, 2, 1000
                        )
                        animator.start();
                        // Scrolling to the row's top minus half the viewport height puts that top
                        // at the middle. With height 1200 and top 2000, it scrolls to 1400 and the
                        // row sits at 600.
                        val centerY = scrollView.getHeight() / 2;
                        scrollView.smoothScrollTo(0, view.top - centerY)
                    })
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. and links. The separator suffix stops /a/bc from
     * counting as inside /a/b. An equal path counts as inside, and an IOException during
     * resolution counts as outside.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            val filePath = file.canonicalPath
            filePath == basePath || filePath.startsWith(basePath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Maps the stored search sort to its label: 1 name, 2 smart, 3 recent, and anything else,
     * including 0, open count.
     */
    private fun updateAppSearchSortItemView() {
        val sort = GlobalConfig.getT9PanelAppSearchSort()
        val resId = when (sort) {
            1 -> R.string.setting_item_panel_app_sort_by_name
            2 -> R.string.setting_item_panel_app_sort_by_smart
            3 -> R.string.setting_item_panel_app_sort_by_recent
            else -> R.string.setting_item_panel_app_sort_by_open_count
        }
        appSearchSortItemView.setRightDescView(getString(resId))
    }

    /**
     * Assigned in onCreate before updateAppSearchSortItemView first runs. The helper must not be
     * called before that assignment.
     */
    private lateinit var appSearchSortItemView: SettingItemView

    private lateinit var appSortItemView: SettingItemView

    /**
     * Like the search sort helper but with no case for 2, so a stored 2 shows the open count
     * label.
     */
    private fun updateAppSortItemView() {
        val sort = GlobalConfig.getT9PanelAppSort()
        val resId = when (sort) {
            1 -> R.string.setting_item_panel_app_sort_by_name
            3 -> R.string.setting_item_panel_app_sort_by_recent
            else -> R.string.setting_item_panel_app_sort_by_open_count
        }
        appSortItemView.setRightDescView(getString(resId))
    }

    /**
     * Hides the row entirely when the object browser is unavailable. Otherwise the text says
     * whether ObjectBoxManager reports the browser running.
     */
    private fun updateBrowserItemView() {
        if (BoxStore.isObjectBrowserAvailable()) {
            browserItemView.visibility = View.VISIBLE
            browserItemView.setRightDescView(getString(if (ObjectBoxManager.isBrowserRunning()) R.string.setting_item_open_objbox_browser_enable else R.string.setting_item_open_objbox_browser_disable))
        } else {
            browserItemView.visibility = View.GONE
        }
    }

    /**
     * Ties the row's visibility to the freedom window option, and picks the label for the stored
     * mode, showing quick menu for 0 and any unknown value.
     */
    private fun updateIconLongClickItem() {
        iconLongClickItem.visibility =
            if (GlobalConfig.isFreedomWindowOption()) View.VISIBLE else View.GONE
        val type = GlobalConfig.getIconLongClick()
        val text = when (type) {
            1 -> getString(R.string.freedom_open_with_long_click)
            2 -> getString(R.string.freedom_open_with_global)
            else -> getString(R.string.freedom_open_with_quick_menu)
        }
        iconLongClickItem.setRightDescView(text)
    }

    /**
     * The labels are 1 input, 2 input method and 3 none. 0 and any other value show T9.
     */
    private fun updateInputTypeItemView() {
        val inputType = GlobalConfig.getT9PanelInputType()
        val res = when (inputType) {
            1 -> R.string.setting_item_panel_input_type_input
            2 -> R.string.setting_item_panel_input_type_input_method
            3 -> R.string.setting_item_panel_input_type_none
            else -> R.string.setting_item_panel_input_type_t9
        }
        panelInputTypeItemView.setRightDescView(getString(res))
    }

    /**
     * 1 shows always close and 2 shows keep last. Anything else shows always open.
     */
    private fun updateKeyboardInitialStateView() {
        val type = GlobalConfig.getKeyboardInitialState()
        val res = when (type) {
            1 -> R.string.keyboard_state_when_open_always_close
            2 -> R.string.keyboard_state_when_open_keep_last
            else -> R.string.keyboard_state_when_open_always_open
        }
        itemKeyboardInitialStateView.setRightDescView(getString(res))
    }

    /**
     * Only 1 shows the delete label. Every other stored value, including 0, shows open first.
     */
    private fun updateRightBottomItemView() {
        val buttonType = GlobalConfig.getRightBottomType()
        val res = if (buttonType == 1) R.string.setting_item_right_bottom_key_item_delete else R.string.setting_item_right_bottom_key_item_open_first
        itemRightBottomEvent.setRightDescView(getString(res))
    }

    // Opens the QQ page for joining the group with the given key
    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")

        try {
            startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

}

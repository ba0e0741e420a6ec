/*
 * Builds and shows the long-press menu for a search item. showItemMenu picks a fixed list of title
 * and action pairs by item type: app entrances get tag editing, app info, hiding, sharing,
 * optional freezing, open count and uninstall; deep links get edit, open count and delete; any
 * other type gets no menu. Titles and actions live in one list, so a clicked index maps straight
 * to its action. One map collects the item's type and name plus the chosen title, and it is
 * reported when the dialog is dismissed. The header's floating-window and detail buttons are wired
 * after show(), because their handlers need the dialog to dismiss it.
 */
package com.obdarex.appmanager.t9

import analytics.AnalyticsHost
import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import appcontext.AppContextHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.BlankActivity
import com.obdarex.appmanager.deeplink.DeepLinkEditActivity
import com.obdarex.appmanager.deeplink.DeepLinkItem
import com.obdarex.appmanager.detail.DetailFragment
import com.obdarex.appmanager.icon.IconLoader
import com.obdarex.appmanager.t9.tag.EntranceTagEditActivity
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.InputDialogs
import com.obdarex.appmanager.utils.ItemActions
import com.obdarex.appmanager.utils.ShareUtils
import freeze.AppDataRefresher
import java.util.HashMap
import java.util.LinkedList
import app.log.Logger
import app.log.ToastUtils
import app.analytics.AnalyticsReporter
import xyz.obdarex.smartdrawer.R

object AppEntranceMenuDialogUtils {
    fun showItemMenu(context: Context?, item: ISearchItem?) {
        if (context == null) return
        if (item == null) return
        // Checked once per menu; the freeze entry is added only when this is true.
        val hasFrozenFeature = AppDataRefresher.canFreeze(AppContextHolder.applicationContext)
        val items: MutableList<DialogMenuItem> = LinkedList()
        // Kept as a flag so the header buttons after show() are wired only for app entrances.
        val isHappyFrozenApp = item is AppEntranceInfo
        if (isHappyFrozenApp) {
            items.add(DialogMenuItem(
                context.getString(R.string.open_entrance_tag)
            ) {
                openEntranceTagEditor(context, item)
            })
            items.add(DialogMenuItem(
                context.getString(R.string.open_app_info)
            ) {
                openAppInfo(context, item)
            })
            items.add(DialogMenuItem(
                context.getString(R.string.hide_entrance)
            ) {
                confirmHideEntrance(context, item)
            })
            items.add(DialogMenuItem(
                context.getString(R.string.export_share_apk)
            ) {
                exportShareApk(context, item)
            })
            if (hasFrozenFeature) {
                items.add(DialogMenuItem(
                    context.getString(R.string.frozen_app)
                ) {
                    showFrozenResult(item)
                })
            }
            items.add(DialogMenuItem(
                context.getString(R.string.entrance_menu_item_clear_open_count)
            ) {
                clearOpenCount(context, item)
            })
            items.add(DialogMenuItem(
                context.getString(R.string.uninstall)
            ) {
                uninstall(context, item)
            })
        } else if (item is DeepLinkItem) {
            items.add(DialogMenuItem(
                context.getString(R.string.edit)
            ) {
                editDeepLink(context, item)
            })
            items.add(DialogMenuItem(
                context.getString(R.string.entrance_menu_item_clear_open_count)
            ) {
                clearLinkOpenCount(context, item)
            })
            items.add(DialogMenuItem(
                context.getString(R.string.delete)
            ) {
                deleteDeepLink(item)
            })
        } else {
            // Other item types leave before any dialog is built or any analytics is sent.
            return
        }
        // Built in list order, so the index from setItems is the index into items.
        val arr = Array(items.size) { items[it].title }
        val customTitle = LayoutInflater.from(context).inflate(R.layout.view_app_menu_title, null)
        val iconView = customTitle.findViewById<ImageView>(R.id.iv_icon)!!
        val titleView = customTitle.findViewById<TextView>(R.id.tv_title)!!
        val icon = item.icon
        IconLoader.load(icon, iconView)
        titleView.text = item.itemName
        val data: MutableMap<String, String> = HashMap()
        // The type is the runtime class's simple name, e.g. AppEntranceInfo or DeepLinkItem.
        val entranceType = item.javaClass.simpleName
        data["entrance_type"] = entranceType
        val entranceName = item.itemName
        data["entrance_name"] = entranceName
        val dialog = MaterialAlertDialogBuilder(context)
            .setCustomTitle(customTitle)
            .setItems(arr) { _, index ->
                onMenuItemClick(items, data, index)
            }
            .setOnDismissListener {
                onMenuDismiss(data)
            }
            .show()
        // Each time a menu is shown, the tip current in AnalyticsHost is passed to
        // GlobalConfig.addReadTip.
        GlobalConfig.addReadTip(AnalyticsHost.currentTip())
        if (isHappyFrozenApp) {
            // The floating-window button is made visible and clickable only when this option is
            // on.
            if (GlobalConfig.isFreedomWindowOption()) {
                val freedomWindowView = customTitle.findViewById<View>(R.id.freedomWindowView)!!
                freedomWindowView.visibility = View.VISIBLE
                freedomWindowView.setOnClickListener { view ->
                    openFreedomWindow(
                        context,
                        item,
                        dialog,
                        view
                    )
                }
            }
            // Wired for every app entrance; the detail screen opens only when appInfo is set, but
            // the dialog is dismissed either way.
            val appDetailView = customTitle.findViewById<View>(R.id.appDetailView)!!
            appDetailView.setOnClickListener { v ->
                openAppDetail(
                    item,
                    dialog,
                    v
                )
            }
        }
    }

    private fun openAppDetail(item: ISearchItem, dialog: AlertDialog, view: View) {
        val appInfo = (item as AppEntranceInfo).appInfo
        if (appInfo != null) {
            BlankActivity.startFragment(DetailFragment.newInstance(appInfo), true)
        }
        dialog.dismiss()
    }

    private fun openFreedomWindow(context: Context, item: ISearchItem, dialog: AlertDialog, view: View) {
        // Opens the item with the source "freedom_window" and the flag true, then closes the menu.
        ItemActions.openWithSource(context, item, "freedom_window", true)
        dialog.dismiss()
    }

    fun showModifyOpenCountDialog(context: Context, item: ISearchItem) {
        // The value typed replaces the open count rather than only clearing it: the input is
        // trimmed and parsed as Int, e.g. " 12 " sets 12, while text or a number beyond Int range
        // is logged and changes nothing.
        InputDialogs.showInputDialog(
            context,
            context.getString(R.string.entrance_menu_item_clear_open_count),
            context.getString(R.string.entrance_menu_item_clear_open_count),
            item.getOpenCount().toString(),
            InputType.TYPE_CLASS_NUMBER
        ) { input ->
            try {
                val num = input.trim { it <= ' ' }.toInt()
                item.setOpenCount(num.toLong())
                item.save()
                // Sent after the save, so listeners reload the counts already stored.
                MessageCenter.send("ACTION_DATA_PREPARED")
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    private fun confirmHideEntrance(context: Context, item: ISearchItem) {
        MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.app_entrance_hide_dialog_msg))
            .setPositiveButton(
                R.string.ok
            ) { _, _ -> hideEntrance(item) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun hideEntrance(item: ISearchItem) {
        // Hiding is stored through GlobalConfig, and the UI broadcast makes lists drop the item.
        GlobalConfig.hideSearchItem(item)
        MessageCenter.send("ACTION_UPDATE_UI")
    }

    private fun clearLinkOpenCount(context: Context, item: ISearchItem) {
        // Deep links and app entrances share the same count dialog.
        showModifyOpenCountDialog(context, item)
    }

    private fun clearOpenCount(context: Context, item: ISearchItem) {
        showModifyOpenCountDialog(context, item)
    }

    private fun editDeepLink(context: Context, item: ISearchItem) {
        DeepLinkEditActivity.startDeepLinkEditActivity(context, item as DeepLinkItem)
    }

    private fun deleteDeepLink(item: ISearchItem) {
        (item as DeepLinkItem).delete()
        MessageCenter.send("ACTION_UPDATE_UI")
    }

    private fun exportShareApk(context: Context, item: ISearchItem) {
        // The context must be an Activity here; any other context makes the cast throw.
        ShareUtils.shareApp(context as Activity, (item as AppEntranceInfo).appInfo)
    }

    private fun showFrozenResult(item: ISearchItem) {
        // Freezing runs on this thread, and the toast reports whether it succeeded.
        ToastUtils.show(if (AppDataRefresher.freezeApp((item as AppEntranceInfo).getPkgName())) R.string.frozen_app_success else R.string.frozen_app_failed)
    }

    private fun uninstall(context: Context, item: ISearchItem) {
        ItemActions.uninstallApp(context, (item as AppEntranceInfo).getPkgName())
    }

    private fun openAppInfo(context: Context, item: ISearchItem) {
        ItemActions.openAppDetailsSettings(context, (item as AppEntranceInfo).getPkgName())
    }

    private fun openEntranceTagEditor(context: Context, item: ISearchItem) {
        EntranceTagEditActivity.start(context, (item as AppEntranceInfo).id)
    }

    private fun onMenuDismiss(data: MutableMap<String, String>) {
        // A dismissal with no choice is reported with the literal value "null".
        if (!data.containsKey("select_item")) {
            data["select_item"] = "null"
        }
        AnalyticsReporter.reportEntranceMenu(data)
    }

    private fun onMenuItemClick(items: MutableList<DialogMenuItem>, data: MutableMap<String, String>, which: Int) {
        // The action runs before its title is recorded, so an action that throws leaves
        // select_item unset.
        val item2 = items[which]
        item2.action.run()
        data["select_item"] = item2.title
    }

    /**
     * The title is both the menu text and the value reported as select_item.
     */
    class DialogMenuItem(val title: String, val action: Runnable)
}

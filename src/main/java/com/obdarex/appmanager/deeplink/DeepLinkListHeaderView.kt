/*
 * Builds the header shown above the deep link list, wiring three buttons. One opens
 * DeepLinkEditActivity with no link passed in, one opens WidgetEventCaptureActivity, and one loads
 * a link store over the network. The store path shows a cancellable loading dialog, sends a GET
 * through NetworkQueue, and hands the result to onStoreLoaded or onStoreLoadFailed. On success the
 * entries are wrapped as DeepLinkSelectItem and shown in SelectorActivity through a
 * DeepLinkStoreStrategy, and picking one opens the editor with a copy of that link. The dialog
 * also carries the cancel signal: once the user dismisses it, the selector is not opened.
 */
package com.obdarex.appmanager.deeplink

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.obdarex.appmanager.deeplink.widget.WidgetEventCaptureActivity
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.utils.DialogUtils

import app.log.Logger
import app.log.ToastUtils
import appcontext.AppContextHolder

import app.network.json.JsonBeanRequest
import network.NetworkQueue

import xyz.obdarex.smartdrawer.R

class DeepLinkListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_deep_link_list_header, this)
        findViewById<View>(R.id.customButton)!!.setOnClickListener { view: View ->
            openDeepLinkEditor(context, view)
        }
        findViewById<View>(R.id.storeButton)!!.setOnClickListener { view: View ->
            openStore()
        }
        findViewById<View>(R.id.fromWidgetButton)!!.setOnClickListener { view: View ->
            openWidgetCapture(context, view)
        }
    }

    /**
     * startLoadingTime is taken before the request is queued so onStoreLoaded can keep the dialog
     * up for a minimum time. Making the dialog cancelable is what lets a user back out of the
     * load.
     */
    private fun openStore() {
        val loadingDialog =
            DialogUtils.createLoadingDialog(context, context.getString(R.string.deep_link_store_loading))
        val startLoadingTime = System.currentTimeMillis()
        loadingDialog.setCancelable(true)

        // Both listeners get the dialog, so either outcome dismisses it. The success listener also
        // gets this header view, whose context later starts the selector and the editor.
        NetworkQueue.add(
            JsonBeanRequest(
                Request.Method.GET,
                "https://s.appmanager.example/app-manager/feature/deep_link/store_list_v3",
                null,
                DeepLinkStoreBean::class.java,
                Response.ErrorListener { error: VolleyError -> onStoreLoadFailed(loadingDialog, error) },
                Response.Listener { store: DeepLinkStoreBean? ->
                    onStoreLoaded(
                        loadingDialog,
                        startLoadingTime,
                        this,
                        store
                    )
                })
        )
    }

    companion object {
        private fun openDeepLinkEditor(context: Context, view: View) {
            context.startActivity(Intent(context, DeepLinkEditActivity::class.java))
        }

        private fun openWidgetCapture(context: Context, view: View) {
            context.startActivity(Intent(context, WidgetEventCaptureActivity::class.java))
        }

        /**
         * A null store counts as a failure and shows the same toast as onStoreLoadFailed.
         * Recommended entries go before the other entries, and either list may be null, in which
         * case it is skipped.
         */
        private fun onStoreLoaded(
            loadingDialog: AlertDialog,
            startLoadingTime: Long,
            view: DeepLinkListHeaderView,
            store: DeepLinkStoreBean?
        ) {
            // The dialog stays up here, so the isShowing check below tells only a user cancel; the
            // delayed block dismisses it.
            val items = ArrayList<DeepLinkSelectItem>()
            if (store == null) {
                AppContextHolder.runOnUiThread { loadingDialog.dismiss() }
                ToastUtils.showToast(R.string.deep_link_store_load_failed)
                return
            }
            if (store.recommend_list != null) {
                for (item in store.recommend_list) {
                    items.add(DeepLinkSelectItem(item))
                }
            }
            if (store.other_list != null) {
                for (item in store.other_list) {
                    items.add(DeepLinkSelectItem(item))
                }
            }

            // 对话框已经取消，预期用户是主动取消，那么不执行打开选择器的逻辑
            if (!loadingDialog.isShowing) {
                return
            }

            // Keep the loading dialog up for at least 200 ms
            var timeout = startLoadingTime + 200 - System.currentTimeMillis()
            // Example: a request started at 1000 and answered at 1150 gives 1000 + 200 - 1150 = 50
            // ms of extra wait. One answered at 1300 gives -100, which is clamped to 0, so the
            // block runs at once.
            if (timeout < 0) {
                timeout = 0
            }
            AppContextHolder.runOnUiThreadDelayed({
                // The dismiss is inside the delayed block, so the dialog stays visible right up
                // until the selector opens.
                loadingDialog.dismiss()
                SelectorActivity.startSelector(view.context, object : DeepLinkStoreStrategy(items) {
                    // The chosen store entry is turned into a DeepLinkItem before it goes to the
                    // editor. If either the item or the converted link is null, the editor
                    // receives null.
                    override fun onItemClick(index: Int, item: DeepLinkSelectItem?) {
                        super.onItemClick(index, item)
                        // 打开编辑器，将选中的复制过去，方便用户编辑
                        val data: DeepLinkItem? = item?.getDeepLinkItem()?.toDeepLinkItem()
                        DeepLinkEditActivity.startDeepLinkEditActivity(view.context, data)

                    }
                })
            }, timeout)
        }

        /**
         * Failures are reported to the user and then logged. The dismiss is posted to the UI
         * thread, as in the null-store path.
         */
        private fun onStoreLoadFailed(
            loadingDialog: AlertDialog,
            error: VolleyError
        ) {
            AppContextHolder.runOnUiThread { loadingDialog.dismiss() }
            ToastUtils.showToast(R.string.deep_link_store_load_failed)
            Logger.error(error)
        }
    }
}

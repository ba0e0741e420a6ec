/*
 * Shows backup entries grouped under backup options and either exports or restores them, depending
 * on the EXT_IS_EXPORT argument. initViews binds the layout and sets a linear layout manager.
 * initDatas then fills data with one section per option from the EXT_DATA list, installs the
 * adapter and wires the bottom button, so it must run after initViews because the lateinit binding
 * would otherwise throw. For export, the button offers file or clipboard. For restore, it runs
 * restoreSelect directly, or after a confirmation when an open-count entry is present.
 */
package com.obdarex.appmanager.backup

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.databinding.FragmentRestoreDetailBinding
import com.obdarex.appmanager.databinding.ItemViewBackupRestoreItemBinding
import com.obdarex.appmanager.databinding.ItemViewBackupRestoreTitleBinding
import com.obdarex.appmanager.utils.ClipboardUtils
import java.io.File
import permission.PermissionUtils
import appcontext.AppContextHolder
import xyz.obdarex.smartdrawer.R

class RestoreDetailFragment : BaseFragment() {

    companion object {
        /**
         * Argument keys read in initDatas and restoreSelect: a boolean mode flag, a serialized
         * List of RestoreItem, and an optional temporary directory path.
         */
        const val EXT_IS_EXPORT = "EXT_IS_EXPORT"
        const val EXT_DATA = "EXT_DATA"
        const val EXT_TMP_PATH = "EXT_TMP_PATH"
    }

    private lateinit var binding: FragmentRestoreDetailBinding
    private var isExport: Boolean = false
    /**
     * Holds the section entries that the adapter, the button state and every action read from
     * through forEachRestoreItem, getItemAt and countEntries.
     */
    private val data = RestoreItemList()

    private fun backupSelectToClipboard() {
        val list = mutableListOf<RestoreItem<*>>().also { list ->
            data.forEachRestoreItem { _, item ->
                list.add(item)
            }
        }
        // The true flag is passed only on this path, and only this path reads jsonObject instead
        // of exportFile.
        val result = BackupPackageManager.export(list, true)
        // An error is shown only as a toast message; the clipboard copy and navigation run in the
        // else branch.
        if (result.hasError()) {
            ToastUtils.showToast(result.errorMsg)
        } else {
            // When jsonObject is null nothing is copied, yet the success toast still shows and the
            // screen still navigates up.
            result.jsonObject?.let {
                ClipboardUtils.copy(it.toString())
            }
            ToastUtils.showToastRes(R.string.backup_to_clipboard_success)
            findNavController().navigateUp()
        }
    }

    private fun backupSelectToFile() {
        val list = mutableListOf<RestoreItem<*>>().also { list ->
            data.forEachRestoreItem { _, item ->
                list.add(item)
            }
        }
        val result = BackupPackageManager.export(list)
        if (result.hasError()) {
            ToastUtils.showToast(result.errorMsg)
        } else {
            // When no exportFile comes back, no dialog is shown and the fragment stays open.
            // Otherwise it leaves only when OK is pressed.
            result.exportFile?.let { file ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.backup_to_clipboard_success)
                    .setMessage(file.absolutePath)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        findNavController().popBackStack()
                    }.show()
            }

        }
    }

    private fun onBackupToFileSelected() {
        // Asks for both storage permissions and explains the reason first. The file is written
        // only if every requested permission is granted.
        PermissionUtils.forFragment(this)
            .buildRequest(
                listOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    AppContextHolder.getString(R.string.write_external_permission_request_description),
                    AppContextHolder.getString(R.string.ok),
                    AppContextHolder.getString(R.string.cancel)
                )
            }.request { allGranted, _, _ ->
                if (allGranted) {
                    backupSelectToFile()
                } else {
                    ToastUtils.showToastRes(R.string.permission_request_failed)
                }
            }
    }

    private fun restoreSelect() {
        var count = 0
        // For each item, the option's task gets onPreSave before the item restores itself, so that
        // hook always sees the item before it is saved. The counter feeds the success toast, for
        // example "3" after three items.
        data.forEachRestoreItem { option, item ->
            option.task.onPreSave(item)
            item.restore()
            count++
        }
        // The temporary directory is removed only after every item has restored. A path that names
        // a plain file or nothing is left alone.
        arguments?.getString(EXT_TMP_PATH)?.let { path ->
            File(path).also {
                if (it.isDirectory && it.exists()) {
                    it.deleteRecursively()
                }
            }
        }
        // Sends ACTION_UPDATE_UI after restoring, so other screens can refresh, and reloads the app
        // data: a reload that a restored item started midway (the frozen apps) may have read the
        // store before the later items were saved.
        MessageCenter.sendMessage("ACTION_UPDATE_UI")
        CacheLoader.postStartLoad(false, "restore")
        ToastUtils.showToast(getString(R.string.restore_success_toast, count))
        findNavController().navigateUp()
    }

    private fun showBackupDialog() {
        MaterialAlertDialogBuilder(binding.root.context)
            .setTitle(R.string.backup_type_select_dialog)
            .setItems(
                arrayOf(
                    getString(R.string.file),
                    getString(R.string.clipboard)
                )
            ) { dialog, index ->
                dialog.dismiss()
                when (index) {
                    0 -> onBackupToFileSelected()
                    1 -> backupSelectToClipboard()
                }
            }.show()
    }

    private fun showRestoreDialog() {
        var count = 0
        data.forEachRestoreItem { _, item ->
            if (item.type == "BACKUP_OPEN_COUNT") {
                count++
            }
        }
        if (count > 0) {
            // Cancelling closes the dialog and restores nothing.
            MaterialAlertDialogBuilder(binding.root.context)
                .setTitle(R.string.notice)
                .setMessage(R.string.restore_alert_dialog_open_count)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    restoreSelect()
                }.show()
        } else {
            restoreSelect()
        }
    }

    private fun updateRestoreButton() {
        var count = 0
        // The button is enabled only when at least one item is yielded. For example, zero items
        // leaves it disabled.
        data.forEachRestoreItem { _, _ ->
            count++
        }
        binding.restoreButton.isEnabled = count > 0
    }

    override fun initDatas() {
        // Without arguments the method returns early, leaving an empty list, no adapter and an
        // unwired button.
        arguments?.let { arguments ->
            isExport = arguments.getBoolean(EXT_IS_EXPORT)
            @Suppress("UNCHECKED_CAST")
            (arguments.getSerializable(EXT_DATA) as List<RestoreItem<*>>).let { list ->
                val options = BackupOptionRegistry.getBackupOptions()
                actionBar.setTitle(getString(if (isExport) R.string.backup else R.string.restore))
                // Clearing first keeps a repeated call from stacking duplicate sections.
                data.items.clear()
                // Every registered option gets a title entry whose children are the items of its
                // type, even when none match. For example, items of types A, A, B with options A,
                // B, C give three titles with 2, 1 and 0 children. Items whose type matches no
                // option are dropped.
                options.forEach { option ->
                    val clone = ArrayList<RestoreEntry>()
                    list.forEach { item ->
                        if (item.type == option.type) {
                            clone.add(RestoreEntry(option, item))
                        }
                    }
                    // Only the title entries go into data.items. The matching items are reachable
                    // solely through the title's children.
                    data.items.add(
                        RestoreEntry(
                            option, RestoreTitleData(
                                getString(option.order), clone
                            )
                        )
                    )
                }
                binding.recyclerView.adapter =
                    object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        // 1: section title, 2: single restore item
                        override fun getItemViewType(position: Int) =
                            if (data.getItemAt(position).value is RestoreTitleData) {
                                1
                            } else {
                                2
                            }

                        // The count and the positions come from data, so the adapter keeps no list
                        // of its own.
                        override fun getItemCount() = data.countEntries()

                        override fun onCreateViewHolder(
                            parent: ViewGroup, viewType: Int
                        ): RecyclerView.ViewHolder {
                            return if (viewType == 1) {
                                RestoreTitleItemHolder(
                                    ItemViewBackupRestoreTitleBinding.bind(
                                        layoutInflater.inflate(
                                            R.layout.item_view_backup_restore_title, parent, false
                                        )
                                    )
                                )
                            } else {
                                RestoreItemHolder(
                                    ItemViewBackupRestoreItemBinding.bind(
                                        layoutInflater.inflate(
                                            R.layout.item_view_backup_restore_item, parent, false
                                        )
                                    )
                                )
                            }
                        }

                        override fun onBindViewHolder(
                            holder: RecyclerView.ViewHolder, position: Int
                        ) {
                            val item = data.getItemAt(position)
                            // The view type is recomputed here to pick the matching holder cast.
                            // Type 1 holders get the title's children so the section can act on
                            // them.
                            when (getItemViewType(position)) {
                                1 -> {
                                    (holder as RestoreTitleItemHolder).bindData(
                                        item, (item.value as RestoreTitleData).children
                                    )
                                }
                                2 -> {
                                    (holder as RestoreItemHolder).bindData(item)
                                }
                            }
                        }
                    }
                // Only onChanged is overridden, so the button refreshes after notifyDataSetChanged
                // but not after item-range notifications.
                binding.recyclerView.adapter!!.registerAdapterDataObserver(object :
                    RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        updateRestoreButton()
                    }
                })
                // The same button serves both modes. Its label and its action are both chosen by
                // isExport.
                binding.restoreButton.setOnClickListener {
                    if (isExport) {
                        showBackupDialog()
                    } else {
                        showRestoreDialog()
                    }
                }
                binding.restoreButton.setText(if (isExport) R.string.backup else R.string.restore)
                // Sets the initial enabled state, because the observer fires only on later
                // changes.
                updateRestoreButton()
            }
        } ?: return
    }

    override fun initViews(root: View) {
        binding = FragmentRestoreDetailBinding.bind(root)
        binding.recyclerView.layoutManager = LinearLayoutManager(root.context)
    }

    final override fun fillWindowBackground(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_restore_detail
    }
}

/*
 * Offers the two entry points of backup, and both open the same detail screen. Export gathers
 * every registered option's restore items and opens the screen in export mode. Restore builds
 * items from JSON, taken from the clipboard or from a picked backup file, and opens the screen in
 * import mode. The list travels as a serializable ArrayList under EXT_DATA, and EXT_IS_EXPORT
 * tells the mode; a file import also passes EXT_TMP_PATH, the directory its files were extracted
 * to. Archive parsing goes through BackupPackageManager, and turning JSON into items goes through
 * each option's task in registry order.
 */
package com.obdarex.appmanager.backup

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.log.FileUtils
import app.log.JsonUtils
import app.log.Logger
import app.log.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.databinding.FragmentBackupHomeBinding
import com.obdarex.appmanager.utils.ClipboardUtils
import com.obdarex.appmanager.utils.DrawableFileUtils
import storage.AppDirs
import xyz.obdarex.smartdrawer.R
import java.io.File

class BackupHomeFragment : BaseFragment() {

    private lateinit var binding: FragmentBackupHomeBinding

    // 收集所有备份选项的可恢复项
    private fun collectBackupItems(): List<RestoreItem<*>> {
        // Items are appended in registry order. The first access to option.task may create the
        // task, since BackupOption instantiates it lazily.
        val items = mutableListOf<RestoreItem<*>>()
        for (option in BackupOptionRegistry.getBackupOptions()) {
            items.addAll(option.task.collectRestoreItems())
        }
        return items
    }

    // 注册文件选择器并设置回调
    private val fileContract = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        // OpenDocument delivers null when the picker is cancelled, and that ends in the same toast
        // as a failed import.
        if (it == null) {
            ToastUtils.show(R.string.import_file_failed_not_exist); return@registerForActivityResult
        }
        // The picked document is copied to a timestamped temporary file first, because the backup
        // is parsed as a local File rather than as a content Uri. Its suffix keeps its name apart
        // from the directory that parsing extracts into, which may get the same timestamp.
        val dir = AppDirs.dirTmpFile().let { DrawableFileUtils.createTimestampedFile(it, "sdbk") }

        if (!FileUtils.copyFromUri(it, dir, null)){
            ToastUtils.show(R.string.import_file_failed_not_exist)
            return@registerForActivityResult
        }

        // Only the copied archive is deleted here. The extracted directory returned as importDir
        // stays, because the tasks and the detail screen still read files from it.
        BackupPackageManager.parseBackupFile(dir).run {
            dir.delete()

            // A parse error, a missing JSON object or a missing directory all end in the same
            // toast.
            if (errorMsg == null) {
                if (jsonObject == null || importDir == null){
                    ToastUtils.show(R.string.import_file_failed_not_exist)
                } else {
                    // The extracted directory goes to the tasks, so they can resolve files beside
                    // data.json, and then to the detail screen as EXT_TMP_PATH.
                    dataJson2Beans(jsonObject, importDir).let { items ->
                        openImportDetail(ArrayList(items), importDir)
                    }
                }
            } else {
                ToastUtils.show(R.string.import_file_failed_not_exist)
            }
        }
    }

    /**
     * 将JSON对象转换为RestoreItem列表
     */
    private fun dataJson2Beans(jsonObject: JsonObject, tmpDir: File?): List<RestoreItem<*>> {
        // Every task appends to one shared list, so the list order follows the registry order. If
        // any task throws, everything gathered so far is dropped and an empty list is returned.
        return try {
            val items = mutableListOf<RestoreItem<*>>()
            // 遍历所有选项，调用每个选项的onRestore方法来填充items列表
            BackupOptionRegistry.getBackupOptions().forEach { option ->
                option.task.onRestore(jsonObject, tmpDir ?: File(""), items)
            }
            // An empty list is toasted once, by openImportDetail.
            items
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList()
        }
    }

    /**
     * 打开导入详情页面，显示可恢复的项目列表
     */
    private fun openImportDetail(restoreItemList: ArrayList<RestoreItem<*>>, tmpDir: File? = null) {
        // Both restore paths end here, so a backup with no usable items and a swallowed exception
        // both give the restore_empty_item toast.
        if (restoreItemList.isEmpty()) {
            ToastUtils.show(R.string.restore_empty_item)
            return
        }

        findNavController().navigate(R.id.action_backupHomeFragment_restoreDetailFragment,
            Bundle().apply {
                putBoolean("EXT_IS_EXPORT", false)
                // The clipboard path passes no directory, so the EXT_TMP_PATH key is simply left
                // out of the bundle.
                tmpDir?.let {
                    putString("EXT_TMP_PATH", tmpDir.absolutePath)
                }
                putSerializable("EXT_DATA", restoreItemList)
            })
    }

    override fun getLayoutRes() = R.layout.fragment_backup_home

    override fun initViews(root: View) {
        binding = FragmentBackupHomeBinding.bind(root)

        // 设置备份按钮点击事件
        binding.backupView.setOnClickListener {
            // 收集所有可备份的项目
            val items = ArrayList(collectBackupItems())
            // 导航到详情页面，标记为导出模式
            findNavController().navigate(
                R.id.action_backupHomeFragment_restoreDetailFragment, Bundle().apply {
                    // Export mode passes no EXT_TMP_PATH; the detail screen gets only the freshly
                    // collected items.
                    putBoolean("EXT_IS_EXPORT", true)
                    putSerializable("EXT_DATA", items)
                })
        }

        // 设置恢复按钮点击事件
        binding.restoreView.setOnClickListener {
            // 创建恢复选项对话框
            MaterialAlertDialogBuilder(it.context).apply {
                setTitle(R.string.restore_from)
                // The item index, not the label, selects the source: 0 is the clipboard and 1 is a
                // file. The array order must match the when branches below.
                setItems(arrayOf(
                    resources.getString(R.string.restore_from_clipboard),
                    resources.getString(R.string.restore_from_file),
                )) { d, which ->
                    when (which) {
                        0 -> {
                            // 从剪贴板恢复
                            val jsonObject = try {
                                // Malformed clipboard text throws; it is logged and then treated
                                // like text that parsed to null.
                                JsonUtils.fromJson(ClipboardUtils.getText(), JsonObject::class.java)
                            } catch (e: Exception) {
                                Logger.logException(e)
                                null
                            }
                            if (jsonObject == null) {
                                ToastUtils.show(R.string.restore_content_invalid)
                            } else {
                                // root_dir is the temporary directory recorded by a json-only
                                // export. Text without it gives dataJson2Beans a null directory,
                                // which it replaces with a fallback.
                                val items = dataJson2Beans(jsonObject, jsonObject.get("root_dir")?.asString?.let { File(it) })
                                openImportDetail(ArrayList(items))
                            }
                        }
                        1 -> {
                            // 从文件恢复 - 打开文件选择器
                            fileContract.launch(arrayOf("*/*"))
                        }
                    }
                    // The dialog is dismissed after either choice, once the clipboard is handled
                    // or the picker is launched.
                    d.dismiss()
                }
                show()
            }
        }
    }

    override fun initDatas() {
    }

    /**
     * The toolbar title is set again on every resume, so it returns whenever this fragment comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // 设置工具栏标题为备份功能
        actionBar.title = getString(R.string.backup_title)
    }

}

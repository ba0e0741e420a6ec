/*
 * Lists the backup categories. Each one pairs a string key, a string resource for its label, and
 * the task class that handles it.
 */
package com.obdarex.appmanager.backup

import com.obdarex.appmanager.backup.task.AppTagTask
import com.obdarex.appmanager.backup.task.DeepLinkBackupTask
import com.obdarex.appmanager.backup.task.FreezeTask
import com.obdarex.appmanager.backup.task.HomePageTask
import com.obdarex.appmanager.backup.task.OpenCountTask
import com.obdarex.appmanager.backup.task.PanelThemeTask
import com.obdarex.appmanager.backup.task.QuickStartTask
import com.obdarex.appmanager.backup.task.SizeLayoutTask
import xyz.obdarex.smartdrawer.R

abstract class BackupOptionRegistry {

    companion object {

        /**
         * A new list is built on each call, so a caller that edits its copy leaves other callers
         * unaffected. The list order is the order in which the categories are offered.
         */
        fun getBackupOptions(): List<BackupOption> {
            // The second argument is read back as option.order by RestoreTitleItemHolder and
            // passed to getString as a string resource. It therefore has to be a valid string id,
            // not a sort position.
            return mutableListOf(
                BackupOption("BACKUP_OPTION_DEEPLINK", R.string.setting_item_deep_link, DeepLinkBackupTask::class.java),
                BackupOption("BACKUP_SIZE_LAYOUT", R.string.size_and_layout, SizeLayoutTask::class.java),
                BackupOption("BACKUP_OPTION_PANEL_THEME", R.string.setting_item_panel_theme_editor, PanelThemeTask::class.java),
                BackupOption("BACKUP_OPEN_COUNT", R.string.backup_entrance_open_count, OpenCountTask::class.java),
                BackupOption("BACKUP_QUICK_START", R.string.backup_item_quick_start, QuickStartTask::class.java),
                BackupOption("BACKUP_FROZEN_APP", R.string.backup_frozen_apps, FreezeTask::class.java),
                BackupOption("BACKUP_HOME_PAGE", R.string.backup_home_page, HomePageTask::class.java),
                BackupOption("BACKUP_APP_TAG", R.string.backup_app_tag, AppTagTask::class.java),
            )
        }
    }
}

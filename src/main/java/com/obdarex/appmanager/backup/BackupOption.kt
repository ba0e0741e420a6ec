/*
 * Ties a backup type and sort order to a task class that is created reflectively on first use.
 */
package com.obdarex.appmanager.backup

class BackupOption(val type: String, val order: Int, private val taskClass: Class<*>) {
    private val taskLazy = lazy { 
        taskClass.newInstance() as IBackupTask<*> 
    }
    val task: IBackupTask<*> by taskLazy
}

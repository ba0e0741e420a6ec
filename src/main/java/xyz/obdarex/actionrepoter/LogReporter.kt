/*
 * Entry point for recording user actions. report stores each event as a Log row on an IO
 * coroutine, and uploadLogs or flush hands control to LogUploader. setContext must run before
 * getContext.
 */
package xyz.obdarex.actionrepoter

import android.content.Context
import db.LogDao
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.obdarex.actionrepoter.storage.Log
import xyz.obdarex.actionrepoter.upload.LogUploader
import java.lang.ref.SoftReference

object LogReporter {

    /**
     * Holds the application context softly, so getContext throws if it was never set or has been
     * cleared.
     */
    private lateinit var context: SoftReference<Context>

    fun uploadLogs() {
        LogUploader.checkUpload()
    }

    fun flush() = uploadLogs()

    fun setContext(context: Context) {
        this.context = SoftReference(context.applicationContext)
    }

    fun getContext(): Context {
        return context.get()!!
    }

    fun report(table: String, values: Map<String, String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LogDao.logDao()
            // A null values map is stored as an empty map.
            val log = Log(table = table, values = values ?: mapOf())
            dao.insert(log)
            if (Logger.isEnabled()) {
                Logger.debug("log_tmp", "insert table $table")
            }
        }
    }
}

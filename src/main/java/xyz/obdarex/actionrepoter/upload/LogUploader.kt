package xyz.obdarex.actionrepoter.upload

import app.log.JsonUtils
import app.log.Logger
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import db.LogDao
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkQueue
import xyz.obdarex.actionrepoter.storage.Log

/**
 * Collects stored logs oldest-first into a single batch capped at 200 KiB of JSON, posts it, and
 * deletes exactly that batch only if the post succeeds.
 */
internal object LogUploader {

    @Volatile
    var uploading = false

    @Synchronized
    fun checkUpload() {
        if (!uploading) {
            // Set until this run ends, so a second call does not post the same logs again.
            uploading = true
            CoroutineScope(Dispatchers.IO).launch {
                val logs = arrayListOf<Log>()
                var finished = false
                // Advances to the id of the last accepted log, so each query continues after it.
                var startId = 0
                var totalSize = 0L
                while (!finished) {
                    try {
                        val retLogs = LogDao.logDao().query(startId, 1)
                        if (retLogs.isNotEmpty()) {
                            // add one
                            val one = retLogs[0]
                            val temp = JsonUtils.toJson(one)
                            // Budget is 200 * 1024 = 204,800 characters of JSON, counted as String
                            // length rather than bytes. Example: 204,000 collected plus a
                            // 1,000-char entry makes 205,000, so that entry is left for the next
                            // run. A first entry over the budget is still sent on its own, so it
                            // cannot hold up the queue.
                            if (logs.isNotEmpty() && totalSize + temp.length > 200 * 1024) {
                                finished = true
                            } else {
                                totalSize += temp.length
                                logs.add(one)
                                startId = one.id
                            }
                        } else {
                            finished = true
                        }
                    } catch (e: Exception) {
                        // A query or serialization error ends collection, but whatever was
                        // gathered so far is still uploaded.
                        finished = true
                        Logger.writer.error(e)
                    }
                }
                val data = UploadData(logs)
                val json = JsonUtils.toJson(data)
                // Nothing is posted when there is nothing to send. Otherwise this IO coroutine
                // suspends until Volley calls one of the listeners.
                val success = logs.isNotEmpty() && postLogs(json)
                if (success) {
                    try {
                        // Runs only after a successful response, so failed uploads keep their logs
                        // for the next checkUpload. If this delete fails, the same logs are sent
                        // again next time.
                        LogDao.logDao().delete(logs)
                    } catch (e: Exception) {
                        Logger.writer.error(e)
                    }
                }
            }.invokeOnCompletion { uploading = false }
        }
    }

    private suspend fun postLogs(data: String): Boolean {
        // Exactly one of the two listeners resumes the continuation.
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Logger.writer.info("response:$response")
                if (Logger.writer.isEnabled()) {
                    Logger.writer.debug("log_tmp", "response:$response")
                }
                // Any non-error response counts as success; the body is only logged.
                continuation.resume(true)
            }
            val errorListener = Response.ErrorListener {
                if (it != null) {
                    Logger.writer.error(it)
                }
                continuation.resume(false)
                if (Logger.writer.isEnabled()) {
                    Logger.writer.debug("log_tmp", "response failed")
                }
            }
            NetworkQueue.add(LogReportRequest(data, listener, errorListener))
        }
    }

    class LogReportRequest(
        private val data: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener?
    ) :
        StringRequest(
            Method.POST,
            "https://reports.example:53038/app-manager/log/report_log",
            listener,
            errorListener
        ) {
        override fun getBody(): ByteArray? {
            return try {
                // On an encoding exception the body becomes null and the request goes out without
                // a payload.
                data.toByteArray(charset("utf-8"))
            } catch (e: Exception) {
                if (Logger.writer.isEnabled()) {
                    Logger.writer.debug(Logger.writer.tag(), e.toString())
                }
                null
            }
        }

        /**
         * Replaces the default headers entirely so the server parses the body as UTF-8 JSON.
         */
        override fun getHeaders(): MutableMap<String, String> {
            val headers = mutableMapOf<String, String>()
            headers["Content-Type"] = "application/json; charset=UTF-8"
            return headers
        }
    }
}

// Stand-in for the closed image-upload service (upload.ScreenshotUploader / upload.ReportUploader):
// posts the image as JPEG to the app's server stand-in at System.getProperty("server.base")
// (POST <base>/app-manager/upload/screenshot?key=<name>); with no server set, the upload fails at once, as an upload
// with no server does.
package upload

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object ScreenshotUploader {
    const val EVENT_STARTED = 1
    const val EVENT_PROGRESS = 2
    const val EVENT_COMPLETED = 3
    const val EVENT_FAILED = 4

    /** One progress report: what happened, and how many bytes were sent so far. */
    class Progress(val eventCode: Int, val bytesTransferred: Long)

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Uploads on a background thread; the listener hears of it on the main thread. */
    @JvmStatic
    fun upload(name: String, bitmap: Bitmap, listener: (Progress) -> Unit) {
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val report = { code: Int, sent: Long -> mainHandler.post { listener(Progress(code, sent)) } }
        val base = System.getProperty("server.base")
        if (base.isNullOrEmpty()) {
            report(EVENT_FAILED, 0)
            return
        }
        Thread {
            try {
                report(EVENT_STARTED, 0)
                val url = URL(base.trimEnd('/') + "/app-manager/upload/screenshot?key=" + URLEncoder.encode(name, "UTF-8"))
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "image/jpeg")
                connection.setFixedLengthStreamingMode(bytes.size)
                var sent = 0L
                connection.outputStream.use { out ->
                    for (offset in bytes.indices step 8192) {
                        val count = minOf(8192, bytes.size - offset)
                        out.write(bytes, offset, count)
                        sent += count
                        report(EVENT_PROGRESS, sent)
                    }
                }
                val code = connection.responseCode
                connection.disconnect()
                report(if (code in 200..299) EVENT_COMPLETED else EVENT_FAILED, sent)
            } catch (e: Exception) {
                report(EVENT_FAILED, 0)
            }
        }.start()
    }
}

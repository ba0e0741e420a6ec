package app.log

import android.text.format.Formatter
import appcontext.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic
    fun format(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timeMillis))

    /**
     * A byte count as a short size text such as "1.2 MB".
     */
    @JvmStatic
    fun formatSize(bytes: Long): String = Formatter.formatFileSize(AppContextHolder.getContext(), bytes)
}

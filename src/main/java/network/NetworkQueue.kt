package network

import appcontext.AppContextHolder
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import java.io.File

/**
 * The app's one Volley request queue. When the system property `server.base` is set (for
 * example http://127.0.0.1:8080), every request goes to that base instead of the scheme, host
 * and port of its own URL; path and query stay.
 */
object NetworkQueue {
    private val ORIGIN = Regex("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*")

    private val queue: RequestQueue by lazy {
        // Built by hand rather than by Volley.newRequestQueue, whose class also links the Apache HTTP stack
        val cacheDir = File(AppContextHolder.getContext().cacheDir, "volley")
        RequestQueue(DiskBasedCache(cacheDir), BasicNetwork(HurlStack(HurlStack.UrlRewriter { rewrite(it) }))).apply { start() }
    }

    private fun rewrite(url: String): String {
        val base = System.getProperty("server.base")
        if (base.isNullOrEmpty()) return url
        val origin = ORIGIN.find(url) ?: return url
        return base.trimEnd('/') + url.substring(origin.range.last + 1)
    }

    @JvmStatic
    fun <T> add(request: Request<T>): Request<T> = queue.add(request)
}

/*
 * Sends a Volley string request and maps the whole response text to cls through JsonUtils, then
 * hands the result to the listener. Any parse exception, or any exception thrown by the listener,
 * is wrapped in a VolleyError and sent to the error listener. Network errors go to the same error
 * listener without parsing. The HTTP method is chosen from the body: a non-null body makes a POST,
 * and a null body makes a GET. The body is sent as UTF-8 JSON text, and no custom headers are
 * added.
 */
package app.network.json

import app.log.JsonUtils
import app.log.Logger
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject
import java.nio.charset.Charset

//通用JsonBean请求类
@Suppress("UNCHECKED_CAST")
class ModelRequest<T>(
    url: String,
    @JvmField val body: JSONObject? = null,
    cls: Class<out T>,
    errorListener: Response.ErrorListener? = null,
    listener: Response.Listener<T>? = null) : StringRequest(
    if (body != null) Request.Method.POST else Request.Method.GET,
    url,
    Response.Listener<String> { handleResponse(cls, listener as Response.Listener<Any?>?, errorListener, it) },
    Response.ErrorListener { deliverError(errorListener, it) }
) {

    companion object {
        private fun handleResponse(
            cls: Class<*>,
            listener: Response.Listener<Any?>?,
            errorListener: Response.ErrorListener?,
            response: String
        ) {
            try {
                // The entire response string is parsed, so the server must send the bean at the
                // top level and not wrapped in a field.
                val result = JsonUtils.fromJson(response, cls)
                listener?.onResponse(result)
            } catch (e: Exception) {
                Logger.error(e)
                errorListener?.onErrorResponse(VolleyError(e))
            }
        }

        private fun deliverError(errorListener: Response.ErrorListener?, error: VolleyError) {
            errorListener?.onErrorResponse(error)
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
        if (response != null) {
            // The bytes are decoded with the platform default charset, whatever charset the
            // response headers name.
            val str: String = String(response.data, Charset.defaultCharset())
            return Response.success(str, HttpHeaderParser.parseCacheHeaders(response))
        }
        return super.parseNetworkResponse(response)
    }

    override fun getBody(): ByteArray? {
        var ret: ByteArray? = null
        try {
            if (body != null) {
                ret = body.toString().toByteArray(Charset.forName("utf-8"))
            }
        } catch (e: Exception) {
            if (Logger.isEnabled()) {
                Logger.debug(Logger.defaultTag(), e.toString())
            }
        }
        return ret
    }
}

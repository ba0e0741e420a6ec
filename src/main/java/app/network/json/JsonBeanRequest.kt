/*
 * Wraps a Volley string request so that a JSON reply becomes a typed bean before it reaches the
 * caller. parseNetworkResponse decodes the raw bytes to text. handleResponse then takes the "data"
 * field and either rebuilds it as a JSONObject or maps it to cls through JsonUtils. Network errors
 * skip parsing and go straight to the same error listener. The optional body is sent as UTF-8 JSON
 * text, and POST requests carry JSON headers.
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

//JsonBean请求类
@Suppress("UNCHECKED_CAST")
class JsonBeanRequest<T>(
    method: Int,
    url: String,
    @JvmField val body: JSONObject? = null,
    cls: Class<out T>,
    errorListener: Response.ErrorListener? = null,
    listener: Response.Listener<T>? = null
) : StringRequest(
    method,
    url,
    Response.Listener<String> { handleResponse(cls, listener as Response.Listener<Any?>?, errorListener, it) },
    Response.ErrorListener { deliverError(errorListener, it) }
) {
    // The helpers are static because the listeners are built inside the superclass constructor
    // call, before any instance exists.
    companion object {
        private fun handleResponse(
            cls: Class<*>,
            listener: Response.Listener<Any?>?,
            errorListener: Response.ErrorListener?,
            response: String
        ) {
            try {
                // Only the payload under "data" is parsed, and the surrounding envelope is
                // dropped.
                val jsonData = JSONObject(response).optString("data")
                if (cls == JSONObject::class.java) {
                    listener?.onResponse(JSONObject(jsonData))
                } else {
                    val result = JsonUtils.fromJson(jsonData, cls)
                    listener?.onResponse(result)
                }
            } catch (e: Exception) {
                // Parse errors, and any exception thrown by the listener itself, reach the error
                // listener wrapped in a VolleyError.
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
            // The bytes are decoded with the platform default charset, not the charset named in
            // the response headers.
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

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // Only POST gets JSON headers, and every other method sends an empty header map.
        if(method == Request.Method.POST){
            headers["Accept"] = "application/json"
            headers["Content-Type"] = "application/json; charset=UTF-8"
        }
        return headers
    }
}

/*
 * Holds an export's JSON, its output file, or an error. A null or empty message means no error.
 */
package com.obdarex.appmanager.backup

import android.text.TextUtils
import com.google.gson.JsonObject
import java.io.File

data class ExportResult(val jsonObject: JsonObject? = null, val exportFile: File? = null, val errorMsg: String? = null) {

    public fun hasError(): Boolean {
        return !TextUtils.isEmpty(errorMsg)
    }
}

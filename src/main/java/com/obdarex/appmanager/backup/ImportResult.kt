/*
 * Holds an import's parsed JSON, its directory, or an error message.
 */
package com.obdarex.appmanager.backup

import com.google.gson.JsonObject
import java.io.File

data class ImportResult(val jsonObject: JsonObject? = null, val importDir: File? = null, val errorMsg: String? = null)

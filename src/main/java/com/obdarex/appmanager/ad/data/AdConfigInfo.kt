/*
 * Holds ad configuration read by Gson: the raw JSON object of the settings banner under
 * "setting_banner" and a list of pre-tasks, both null until set.
 */
package com.obdarex.appmanager.ad.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.obdarex.appmanager.ad.pretask.PreTaskInfo
import java.io.Serializable

class AdConfigInfo : Serializable {
    @SerializedName("setting_banner")
    var settingBanner: JsonObject? = null
    var preTasks: List<PreTaskInfo>? = null

    companion object {
        private const val serialVersionUID: Long = -8818912394117854692L
    }
}

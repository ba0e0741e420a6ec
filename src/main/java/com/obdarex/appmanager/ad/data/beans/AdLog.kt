package com.obdarex.appmanager.ad.data.beans

import java.io.Serializable

/**
 * Serializable log data for an ad: a posid and a content string, both empty by default.
 */
class AdLog : Serializable {
    var posid: String = ""
    var content: String = ""
}

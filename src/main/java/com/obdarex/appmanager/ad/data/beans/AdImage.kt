package com.obdarex.appmanager.ad.data.beans

import java.io.Serializable

/**
 * Serializable ad image: a URL, empty by default, and a height and width that default to 0.
 */
class AdImage : Serializable {
    var url: String = ""
    var height = 0
    var width = 0
}

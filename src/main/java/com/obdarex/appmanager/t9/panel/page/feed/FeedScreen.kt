/*
 * Base for all feed screens: an identity uuid, a mutable position and default flag, and a fixed
 * type tag.
 */
package com.obdarex.appmanager.t9.panel.page.feed

import java.io.Serializable
import java.util.UUID

abstract class FeedScreen(
    val uuid: UUID = UUID.randomUUID(),  // 确保每个 Screen 都有 UUID
    var index: Int,
    var isDefault: Boolean = false,
    val type: String
) : Serializable {
    abstract fun getScreenName(): String
}

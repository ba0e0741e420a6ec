/*
 * Serializable base record for a notice: id, type and text.
 */
package com.obdarex.appmanager.manager.notice

import java.io.Serializable

open class NoticeInfo(
    val id: Long,
    val type: String,
    val text: String,
) : Serializable

/*
 * Wraps a batch of Log records as one serializable upload payload.
 */
package xyz.obdarex.actionrepoter.upload

import java.io.Serializable
import xyz.obdarex.actionrepoter.storage.Log

data class UploadData(val logs: List<Log>) : Serializable

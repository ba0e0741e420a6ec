/*
 * Mutable, serializable record of a container type and container name.
 */
package com.obdarex.appmanager.card.base

import java.io.Serializable

data class CardLog(var containerType: String = "", var containerName: String = ""): Serializable

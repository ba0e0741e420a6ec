/*
 * Simple message bus: listeners register for message names, and posting a name calls onMessage on
 * each listener whose set holds it. Every read or change of bus runs under synchronized(bus).
 * Registering a listener again merges its names into one entry. send(receiver, …) and sendAll add
 * registrations exactly as register does; only send(msg), post and sendMessage deliver.
 */
package com.obdarex.appframework.utils

import android.os.Bundle
import appcontext.AppContextHolder

object MessageCenter {
    private val bus = SoftReferenceList<FilteredReceiver>()

    interface MessageListener {
        fun onMessage(msg: String, bundle: Bundle?)
    }

    @JvmStatic
    fun send(msg: String) {
        post(msg, null)
    }

    @JvmStatic
    fun send(receiver: MessageListener, msg: String) = dispatch(receiver, setOf(msg))

    @JvmStatic
    fun sendAll(receiver: MessageListener, msgList: List<String>) = dispatch(receiver, msgList.toSet())

    @JvmStatic
    fun register(receiver: MessageListener, msg: String) = dispatch(receiver, setOf(msg))

    @JvmStatic
    fun register(receiver: MessageListener, msgList: List<String>) = dispatch(receiver, msgList.toSet())

    /**
     * Example: a listener registered for {A} and then for B ends with a single entry for {A, B}.
     * Listeners are matched with ==.
     */
    @JvmStatic
    fun dispatch(receiver: MessageListener, msgList: Set<String>): Unit = synchronized(bus) {
        // Existing entries for this receiver are merged with these messages into one entry, so it is
        // not called twice for one message.
        val merged = msgList.toMutableSet()
        bus.iterate(object : SoftReferenceList.IterationCallback<FilteredReceiver>() {
            override fun matches(b: FilteredReceiver?) = if (b != null && b.receiver == receiver) {
                merged.addAll(b.msgSet)
                removeCurrent()
                false
            } else false
        })
        bus.addIfAbsent(FilteredReceiver(receiver, merged.toSet()))
    }

    @JvmStatic
    @JvmOverloads
    fun post(msg: String, bundle: Bundle? = null, sync: Boolean = true) {
        // With sync true, the default, delivery is handed to runOnMainThread; with false it runs
        // at once on the calling thread.
        if (sync) AppContextHolder.runOnMainThread { deliver(msg, bundle) } else deliver(msg, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun sendMessage(msg: String, bundle: Bundle? = null, sync: Boolean = true) = post(msg, bundle, sync)

    @JvmStatic
    fun unregister(receiver: MessageListener) {
        synchronized(bus) {
            bus.iterate(object : SoftReferenceList.IterationCallback<FilteredReceiver>() {
                override fun matches(b: FilteredReceiver?) = if (b?.receiver == receiver) {
                    removeCurrent()
                    false
                } else false
            })
        }
    }

    private class FilteredReceiver(
        val receiver: MessageListener,
        val msgSet: Set<String>
    ) : MessageListener by receiver

    private class ReceiverFilter(
        private val msg: String,
        private val bundle: Bundle?
    ) : SoftReferenceList.IterationCallback<FilteredReceiver>() {
        /**
         * onMessage runs while the bus lock is held, so other threads calling register, unregister
         * or post wait until it returns.
         */
        override fun matches(b: FilteredReceiver?) = b?.run {
            if (msgSet.contains(msg)) {
                receiver.onMessage(msg, bundle)
            }
            false
        } ?: false
    }

    private fun deliver(msg: String, bundle: Bundle?) {
        synchronized(bus) {
            bus.iterate(ReceiverFilter(msg, bundle))
        }
    }
}

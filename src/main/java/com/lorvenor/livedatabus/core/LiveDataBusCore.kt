/*
 * Keeps one EventChannel per string key in a shared singleton. The first channelOf call for a key
 * creates its channel, and later calls get that same one.
 */
package com.lorvenor.livedatabus.core

import androidx.lifecycle.MutableLiveData

/**
 * Marker for event classes that name their own channel (their class name).
 */
interface LiveEvent

/**
 * A named channel: LiveData that any screen can post to and observe.
 */
class EventChannel<T> : MutableLiveData<T>() {
    /** Posts from any thread; observers get it on the main thread. */
    fun post(value: T) = postValue(value)
}

/**
 * The channels by name, created on first use.
 */
class LiveDataBusCore private constructor() {

    private val bus = HashMap<String, EventChannel<*>>()

    fun getBus(): Map<String, EventChannel<*>> = bus

    fun getChannel(key: String): EventChannel<Any> = channelOf(key, Any::class.java)

    /**
     * The type is never checked: channelOf("k", String::class.java) and getChannel("k") return the
     * same channel.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> channelOf(key: String, type: Class<T>): EventChannel<T> =
        bus.getOrPut(key) { EventChannel<T>() } as EventChannel<T>

    companion object {
        private val instance = LiveDataBusCore()

        fun getInstance() = instance
    }
}

/*
 * Forwards every call to the shared LiveDataBusCore instance, which looks channels up by string
 * key and class token.
 */
package app.bus

import com.lorvenor.livedatabus.core.EventChannel
import com.lorvenor.livedatabus.core.LiveDataBusCore
import com.lorvenor.livedatabus.core.LiveEvent

object LiveDataBus {
    fun getBus() = LiveDataBusCore.getInstance().getBus()

    fun getChannel(key: String) = LiveDataBusCore.getInstance().getChannel(key)

    /**
     * Keys by the class's full name, so one event class always gives one key.
     */
    fun <T : LiveEvent> channelFor(eventType: Class<T>): EventChannel<T> = channelOf(eventType.name, eventType)

    fun <T> channel(key: String): EventChannel<T> = channelOf(key, Any::class.java as Class<T>)

    fun <T> channelOf(key: String, type: Class<T>): EventChannel<T> {
        return LiveDataBusCore.getInstance().channelOf<T>(key, type)
    }
}

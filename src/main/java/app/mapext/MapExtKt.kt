/*
 * Declares two private inline Map helpers that cast variance-projected maps so that getOrDefault
 * and two-argument remove can be called. The suppression allows the internal InlineOnly
 * annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapext

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
private inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V {
    // The out K projection forbids passing a key of type K, so the map is cast first.
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

@SinceKotlin("1.2")
@InlineOnly
private inline fun <K, V> MutableMap<out K, out V>.removeEntry(key: K, value: V): Boolean {
    // remove(key, value) deletes the entry only when the key currently maps to that value.
    return (this as MutableMap<K, V>).remove(key, value)
}

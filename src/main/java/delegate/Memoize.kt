/*
 * A lazy property delegate that, unlike lazy, can be overwritten through setValue.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that computes its value with the block on first read and keeps it until it is set.
 */
fun <T, V> T.memoize(block: T.(KProperty<*>) -> V): ReadWriteProperty<T, V> = object : ReadWriteProperty<T, V> {
    @Volatile
    private var value: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V = synchronized(this) {
        // Null counts as not computed: a block returning null runs again on every read, and
        // setting null forces recomputation.
        value ?: thisRef.block(property).also { value = it }
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        this.value = value
    }
}

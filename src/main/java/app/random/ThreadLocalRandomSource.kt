/*
 * Adapts ThreadLocalRandom to kotlin.random.Random by extending the internal
 * AbstractPlatformRandom, which the file-level suppression makes reachable. Every call fetches the
 * current thread's generator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: Random
        get() {
            return ThreadLocalRandom.current()
        }

    /**
     * Bounds follow ThreadLocalRandom: from is inclusive and until exclusive, so (0, 10) yields 0
     * through 9; from >= until throws IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}

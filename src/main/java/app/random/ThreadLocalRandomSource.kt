package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.a_2

/**
 * Each call fetches the calling thread's generator, so one instance serves every thread.
 */
internal class ThreadLocalRandomSource : a_2() {
    override fun r(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * from is inclusive, until exclusive.
     */
    override fun n(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun q(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun i(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun p(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}

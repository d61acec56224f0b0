/*
 * Queues tasks on one background thread, so a long task delays every task after it.
 */
package com.lorvenor.library.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work off the main thread, one task at a time in submission order.
 */
object AsyncExecutor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}

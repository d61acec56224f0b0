/*
 * Launches block in a fresh AndroidScope and registers a closeable that cancels that scope's Job,
 * so clearing the ViewModel stops the work; if the scope has no Job, nothing is cancelled.
 */
package androidx.lifecycle

import com.lorvenor.net.coroutine.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope

/**
 * Runs network work for a ViewModel; it is cancelled when the ViewModel is cleared.
 */
fun ViewModel.scopeNetLife(block: suspend CoroutineScope.() -> Unit): AndroidScope {
    val scope = AndroidScope()
    addCloseable { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel() }
    return scope.launch(block)
}

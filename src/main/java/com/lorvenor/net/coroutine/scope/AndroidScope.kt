/*
 * Each launch starts a coroutine on the main dispatcher under a SupervisorJob, so one failed
 * launch cancels neither the scope nor its other launches. catch, onError and onFinally only store
 * blocks; the handler and the completion callback read them later.
 */
package com.lorvenor.net.coroutine.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.net.client.ClientConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch as startCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope on the main thread for one piece of work. It is cancelled when its owner is
 * destroyed; a failure goes to the catch/onError block (or, without one, to the clients' error
 * handlers), and onFinally runs once the work has ended either way.
 */
open class AndroidScope(owner: LifecycleOwner? = null) : CoroutineScope {

    private var catch: ((AndroidScope, Throwable) -> Unit)? = null
    private var finally: (AndroidScope.(Throwable?) -> Unit)? = null

    /**
     * The lambda is not an extension, so this is the scope. invoke returns Unit, so handleError
     * runs only when no catch block is stored.
     */
    private val handler = CoroutineExceptionHandler { _, e ->
        catch?.invoke(this, e) ?: handleError(e)
    }

    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob() + handler

    /**
     * Without an owner, the scope is never cancelled here. Cancelling stops every launch, and
     * their CancellationException does not reach the handler.
     */
    init {
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cancel()
        })
    }

    /**
     * Dispatchers.Main posts the start. When launch is called on the main thread, catch or
     * onFinally chained after it are therefore stored before the block runs.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope = apply {
        // The completion value is null on success and the error or a CancellationException
        // otherwise. Its own SupervisorJob keeps the onFinally coroutine outside this scope's job,
        // so it runs even after the scope is cancelled.
        startCoroutine(block = block).invokeOnCompletion { e ->
            startCoroutine(Dispatchers.Main.immediate + SupervisorJob()) { finally?.invoke(this@AndroidScope, e) }
        }
    }

    /** The failure block, given this scope and the error. */
    fun catch(block: (AndroidScope, Throwable) -> Unit): AndroidScope = apply { catch = block }

    /**
     * catch and onError share one field, and whichever is called last wins.
     */
    fun onError(block: AndroidScope.(Throwable) -> Unit): AndroidScope = apply { catch = block }

    fun onFinally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope = apply { finally = block }

    /** Shows the failure the way every client does (its registered error handlers). */
    fun handleError(e: Throwable) {
        ClientConfig.dispatchError(e)
    }

    companion object {
        fun launch(owner: LifecycleOwner? = null, block: suspend CoroutineScope.() -> Unit): AndroidScope =
            AndroidScope(owner).launch(block)
    }
}

typealias AndroidScopes = AndroidScope
typealias NetCoroutineScope = AndroidScope

/**
 * Has no owner, so only an explicit cancel stops it.
 */
fun androidScope(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(null, block)

fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(this, block)

fun LifecycleOwner.scopeLife(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(this, block)

fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(this, block)

fun LifecycleOwner.launchScope(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(this, block)

fun LifecycleOwner.launchLifeScope(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(this, block)

fun LifecycleOwner.launchNetScope(block: suspend CoroutineScope.() -> Unit) = AndroidScope.launch(this, block)

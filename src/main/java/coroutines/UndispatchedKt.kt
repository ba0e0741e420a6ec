/*
 * Starts a suspend block at once in the calling thread instead of dispatching it, then handles an
 * immediate result or thrown error itself. startUndispatched hands the outcome to the intercepted
 * completion. The two scope variants complete the ScopeCoroutine and return the value, or
 * COROUTINE_SUSPENDED when the block suspended or the scope still waits for children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import continuations.intercepted
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun startUndispatched(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
    val actualCompletion = completion.intercepted()
    val value: Any? = try {
        val context = completion.context
        // The completion's thread context is installed only while the block runs synchronously and
        // is restored even if it throws.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes actualCompletion itself later, so only an immediate value is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value))
    }
}

fun undispatchedResult(scope: ScopeCoroutine<Any?>, receiver: Any?, block: suspend Any?.() -> Any?): Any? {
    val value: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // A synchronous throw becomes an exceptional state, so the scope completes with it like
        // any other result.
        CompletedExceptionally(e, false)
    }
    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val result = scope.makeCompletingOnce(value)
    if (result === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (result is CompletedExceptionally) {
        throw result.cause
    }
    // E.g. a block returning 5 without suspending or having children yields 5 here.
    return result.unboxState()
}

fun undispatchedWithTimeout(scope: ScopeCoroutine<Any?>, receiver: Any?, block: suspend Any?.() -> Any?): Any? {
    val value: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val result = scope.makeCompletingOnce(value)
    when (result) {
        COMPLETING_WAITING_CHILDREN -> return COROUTINE_SUSPENDED
        is CompletedExceptionally -> {
            val cause = result.cause
            // A timeout of this very scope is not rethrown; the block's own result is used instead
            if (cause is TimeoutCancellationException && cause.coroutine === scope) {
                if (value is CompletedExceptionally) {
                    throw value.cause
                }
            } else {
                throw cause
            }
        }
        else -> return result.unboxState()
    }
    // Reached only after this scope's own timeout when the block returned normally; its raw value
    // is returned without unboxing.
    return value
}

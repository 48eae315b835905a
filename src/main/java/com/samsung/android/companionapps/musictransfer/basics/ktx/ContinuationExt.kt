/*
 * Helpers for bridging callback code into coroutines: resume a continuation only while it is
 * active, or suspend with a millisecond timeout.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal fun <T> CancellableContinuation<T>.safeResume(value: T) {
    // Once resumed or cancelled, isActive is false and the value is dropped, so a second callback
    // cannot throw.
    if (isActive) {
        resumeWith(Result.success(value))
    }
}

internal fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable) {
    if (isActive) {
        resumeWith(Result.failure(exception))
    }
}

/**
 * If block never resumes within timeout milliseconds, withTimeout cancels the suspension and
 * throws TimeoutCancellationException.
 */
internal suspend inline fun <T> suspendCoroutineWithTimeout(
    timeout: Long,
    crossinline block: (Continuation<T>) -> Unit
) =
    withTimeout(timeout) {
        suspendCancellableCoroutine(block)
    }

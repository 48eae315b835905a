/*
 * Resumes a CancellableContinuation only while it is still active, so a late or second resume is
 * skipped rather than thrown. suspendCoroutineWithTimeout hands the continuation to block and
 * throws TimeoutCancellationException if nothing resumes it within timeMillis.
 */
package com.samsung.android.companionapps.bixby.ext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

inline fun <T> CancellableContinuation<T>.safeResume(value: T) {
    if (isActive) resume(value)
}

inline fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable) {
    if (isActive) resumeWithException(exception)
}

suspend inline fun <T> suspendCoroutineWithTimeout(
    timeMillis: Long,
    crossinline block: (CancellableContinuation<T>) -> Unit
) : T {
    return withTimeout(timeMillis) {
        suspendCancellableCoroutine {
            block(it)
        }
    }
}

/*
 * Suspends a coroutine until a Play services Task finishes, then resumes it with the task's result
 * or its failure.
 */
package com.samsung.android.companionapps.bixby.ext

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener { task ->
        if (task.isSuccessful) {
            cont.safeResume(task.result)
        } else {
            // A failed task that reports no exception still resumes as a failure, using a
            // CancellationException.
            val ex = task.exception ?: CancellationException("Unknown error")
            cont.safeResumeWithException(ex)
        }
    }
}

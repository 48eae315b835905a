/*
 * Shared coroutine exception handler that logs an uncaught failure and its stack trace through
 * BLog.
 */
package com.samsung.android.companionapps.bixby.util

import kotlinx.coroutines.CoroutineExceptionHandler

private const val TAG = "ErrorHandler"
val globalErrorHandler = CoroutineExceptionHandler { _, throwable ->
    BLog.e(TAG, "CoroutineExceptionHandler got exception", throwable)
}

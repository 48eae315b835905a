/*
 * Launches coroutines in the ViewModel's viewModelScope with the shared globalErrorHandler added
 * to the caller's context, so the work is cancelled when the ViewModel is cleared.
 */
package com.samsung.android.companionapps.bixby.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.bixby.util.globalErrorHandler
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launchWithErrorHandler(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Because globalErrorHandler is on the right of plus, it overrides any element with the same
    // key in context.
    return viewModelScope.launch(context + globalErrorHandler, start, block)
}

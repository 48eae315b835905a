/*
 * Posts values into shared and state flows from a coroutine scope that is created on the first
 * post and reused by both postValue overloads, and collects flows on a lifecycle owner's own
 * scope. The dispatcher argument takes effect only when the scope is created, so later posts
 * ignore it until cancelScope clears the scope.
 */
package com.samsung.android.waterplugin.maininfo.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object HomeFlowManager {
    private var scope: CoroutineScope? = null

    fun <T> postValue(flow: MutableSharedFlow<T>, msg: T, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        (scope ?: CoroutineScope(dispatcher + SupervisorJob()).also { scope = it })
            .launch {
                flow.emit(msg)
            }
    }

    fun <T> postValue(flow: MutableStateFlow<T>, msg: T, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        (scope ?: CoroutineScope(dispatcher + SupervisorJob()).also { scope = it })
            .launch {
                flow.emit(msg)
            }
    }

    /**
     * 명시적 스코프 취소 함수
     */
    fun LifecycleOwner.cancelScope() {
        // Cancelling stops any emits still pending on this scope; clearing the field makes the
        // next postValue build a fresh scope.
        scope?.cancel()
        scope = null
    }

    fun <T> observeWithLifecycle(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit) {
        // Collection runs in the owner's lifecycleScope, so it ends when that owner is destroyed.
        owner.lifecycleScope.launch {
            flow.collect { collector(it) }
        }
    }
}

package com.samsung.android.waterplugin.notifications.common.wrappers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Shared flow wrapper that keeps the last value emitted while nobody is collecting
 * and delivers it as soon as the first collector subscribes.
 */
class PendingSharedFlow<T : Any>(private val scope: CoroutineScope) {
    private var hasPendingValue = false
    private var pendingValue: T? = null

    private var isActive = false

    /**
     * With no replay or buffer, a value emitted while nobody collects would be lost, hence the
     * pending slot.
     */
    private val _sharedFlow = MutableSharedFlow<T>()
    private val subscriptionCount = _sharedFlow.subscriptionCount

    init {
        scope.launch {
            subscriptionCount.collect { count ->
                val isNewCollector = count > 0 && !isActive
                // Once the count drops back to zero, later values are parked again instead of
                // emitted.
                isActive = count > 0

                if (isNewCollector && hasPendingValue) {
                    pendingValue?.let { _sharedFlow.emit(it) }
                    // Cleared after delivery so a later first collector does not receive the same
                    // value twice.
                    hasPendingValue = false
                    pendingValue = null
                }
            }
        }
    }

    fun asSharedFlow(): SharedFlow<T> = _sharedFlow

    suspend fun emit(value: T) {
        if (isActive) {
            _sharedFlow.emit(value)
        } else {
            // Only the latest value is kept; an earlier pending value is overwritten.
            pendingValue = value
            hasPendingValue = true
        }
    }

    fun tryEmit(value: T): Boolean = if (isActive) {
        if (!_sharedFlow.tryEmit(value)) {
            // Without a buffer, delivery to a subscribed collector has to suspend.
            scope.launch { _sharedFlow.emit(value) }
        }
        true
    } else {
        pendingValue = value
        hasPendingValue = true
        // Parking always succeeds, so callers see true even though nothing has been delivered yet.
        true
    }
}

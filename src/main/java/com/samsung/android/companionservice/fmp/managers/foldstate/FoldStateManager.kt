/*
 * Base for fold-posture sources: subclasses start and stop listening and push changes into _state,
 * which starts at UNKNOWN, while readers observe the read-only state flow.
 */
package com.samsung.android.companionservice.fmp.managers.foldstate

import android.content.Context
import com.samsung.android.companionservice.aidl.fmp.FoldState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class FoldStateManager(
    val context: Context
) {
    abstract fun startListening()
    abstract fun stopListening()

    val _state: MutableStateFlow<FoldState> = MutableStateFlow(FoldState.UNKNOWN)
    val state: StateFlow<FoldState> get() = _state.asStateFlow()
}

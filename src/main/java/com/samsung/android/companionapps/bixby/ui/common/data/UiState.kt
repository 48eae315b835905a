/*
 * Models a screen's load state as loading, success with data, or error; each accessor returns null
 * or false unless the state is the matching subtype.
 */
package com.samsung.android.companionapps.bixby.ui.common.data

sealed class UiState<T> {
    class Loading<T>() : UiState<T>()
    class Success<T>(val data: T) : UiState<T>()
    class Error<T>(val throwable: Throwable?) : UiState<T>()

    val isLoading: Boolean get() = this is Loading

    val item: T? get() = (this as? Success<T>)?.data
    val error: Throwable? get() = (this as? Error<T>)?.throwable
}

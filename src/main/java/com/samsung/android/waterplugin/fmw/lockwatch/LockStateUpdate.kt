/*
 * Stores a new lock state in the view model's lock value.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

internal fun FMWLockWatchViewModel.setLockState(lockState: Boolean) {
    this.watchLockState.value = lockState
}

/*
 * Stores a new connection state in the view model's connection value.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

internal fun FMWLockWatchViewModel.setConnectionState(connectionState: Int) {
    this.connectionState.value = connectionState
}

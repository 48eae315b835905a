/*
 * Stores a new owner name in the view model's owner value.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

internal fun FMWLockWatchViewModel.setOwnerName(ownerName: String) {
    this.ownerName.value = ownerName
}

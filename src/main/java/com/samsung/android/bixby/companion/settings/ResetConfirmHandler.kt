/*
 * ResetModel registers its listener through onInit and calls onCleared when the confirmation
 * Single is cancelled.
 */
package com.samsung.android.bixby.companion.settings

interface ResetConfirmHandler {
    fun onInit(listener: ResetConfirmListener)
    fun onCleared()
}

/*
 * Compile-time flags, both off, for pending-mute and connected-pending support.
 */
package com.samsung.android.companionservice.notificationbridge.watch

object Feature {
    const val isSupportMutePending = false
    const val isSupportConnectedPending = false
}

/*
 * Callbacks for cover, screen, unlock, dock and per-user Knox policy changes; PhoneStatus
 * implements them.
 */
package com.samsung.android.companionservice.notificationbridge.phone

interface PhoneStatusInterface {
    fun onCoverStateChanged(state: Boolean)

    fun onScreenStateChanged(isOn: Boolean)

    fun onUserPresentEvent()

    fun onDockStateChanged(isDocked: Boolean)

    fun onKnoxPolicyChanged(userId: Int, policy: Boolean)
}

/*
 * Immutable event carrying a single boolean active flag.
 */
package com.samsung.android.companionservice.notificationbridge.event.phone

class PhoneStatusInfoEvent (
    val isActive: Boolean
){}

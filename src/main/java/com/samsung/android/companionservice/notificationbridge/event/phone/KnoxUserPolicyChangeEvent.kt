/*
 * Immutable event pairing a user id with a boolean policy-enabled flag.
 */
package com.samsung.android.companionservice.notificationbridge.event.phone

class KnoxUserPolicyChangeEvent(
    val userId: Int,
    val isPolicyEnable: Boolean
)

/*
 * Integer codes for on/off and the two watch alert modes.
 */
package com.samsung.android.companionservice.aidl.notifications

object NotiAIDLConstants {
    const val OFF = 0
    const val ON = 1
    const val ALERT_ON_WATCH_WHEN_PHONE_NOT_IN_USE = 0
    const val ALERT_ON_WATCH_ALWAYS = 1
}

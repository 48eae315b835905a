/*
 * Skips the notification access step every time it is called, logging first and printing any
 * exception skip throws instead of passing it on.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.samsung.android.companionservice.log.HMLog

fun NotificationAccessSetupStep.ignore() {
    HMLog.i(TAG, "NotificationAccessSetupStep.skip()")
    try {
        skip()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/*
 * Skips the restore step every time it is called, after logging. Unlike the notification step, an
 * exception from skip is passed on to the caller.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.samsung.android.companionservice.log.HMLog

fun RestoreSetupStep.ignore() {
    HMLog.i(TAG, "RestoreSetupStep skip")
    this.skip()
}

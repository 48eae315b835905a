/*
 * Runs the Runnable at construction; any Exception it throws is logged under the caller's tag with
 * a stack trace, and not rethrown.
 */
package com.samsung.android.companionservice.aidl.fmw

import com.samsung.android.companionservice.aidl.fmw.log.FMWLog

class SimpleSafeRunner constructor(myTag: String, runnable: Runnable) {
    init {
        try {
            runnable.run()
        } catch (e: Exception) {
            FMWLog.e(
                myTag,
                "SimpleSafeRunner: problem occurs while processing"
            )
            e.printStackTrace()
        }
    }
}

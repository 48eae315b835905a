/*
 * Runs the task immediately on construction, and any Exception is logged and printed rather than
 * rethrown.
 */
package com.samsung.android.companionservice.aidl.common

class SafeRunner(logger: BaseLogger, runnable: Runnable) {
    init {
        try {
            runnable.run()
        } catch (e: Exception) {
            logger.e("problem occurs while processing")
            e.printStackTrace()
        }
    }
}

/*
 * Reports the cloud app id and whether cloud helper is supported.
 */
package com.samsung.android.companionservice.utils

import com.samsung.android.companionservice.log.Log

object CloudHelperUtils {
    private val TAG = CloudHelperUtils::class.simpleName

    private fun isUnderSdk24() : Boolean {
        return false
    }

    fun getAppId() = "YOUR_CLOUD_APP_ID"

    /**
     * isUnderSdk24 returns false, so this returns true and the warning branch is not taken.
     */
    fun isSupportedModel(): Boolean {
        if (isUnderSdk24()) {
            Log.w(TAG, "cloud helper is only supported on sdk 24 and higher.")
            return false
        }
        return true
    }
}

/*
 * Maps the running plugin's watch model to the prefix used in cloud resource requests, and builds
 * the resource file name from that prefix.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

object CloudResourceUtil {
    private const val TAG = "CloudResourceUtil"
    private const val RESOURCE_FILE_NAME = "_WATCHFACE_OOBE_RESOURCE_VER_"

    @JvmStatic
    fun getWatchPrefix(isTestMode: Boolean = false): String? {
        if (isTestMode) return "Watch7"
        // The first match wins, so the unified plugin check comes before any model check. With no
        // match the result is null, and resourceFileName is then null too.
        return when {
            WatchFaceSharedUtil.isUnifiedPlugin() -> CloudResourceConstant.WATCH8
            WatchFaceSharedUtil.isWatch7() -> CloudResourceConstant.WATCH7
            WatchFaceSharedUtil.isWatch6() -> CloudResourceConstant.WATCH6
            WatchFaceSharedUtil.isWatch5() -> CloudResourceConstant.WATCH5
            WatchFaceSharedUtil.isWatch4() -> CloudResourceConstant.WATCH4
            else -> null
        }
    }

    /**
     * Example: WATCH6 gives "WATCH6" followed by RESOURCE_FILE_NAME.
     */
    val resourceFileName: String?
        get() = getWatchPrefix()?.uppercase()?.plus(RESOURCE_FILE_NAME)

    /**
     * Compares strings character by character, not by number, so "10".greaterThan("9") is false.
     */
    fun String.greaterThan(other : String) : Boolean {
        return this.compareTo(other) > 0
    }
}

/*
 * Builds the content key used to query the OOBE watch-face resource from the cloud. The key is the
 * lowercased watch prefix from CloudResourceUtil, a fixed resource segment, then a suffix chosen
 * by watch model. get returns null when no prefix is available.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud.worker

import com.samsung.android.companionservice.watchface.resource.oobe.cloud.CloudResourceUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.util.Locale

/**
 * CloudResourceContentKeyUtil makes proper content key for querying resource file.
 */
object CloudResourceContentKeyUtil {
    private const val OOBE_RESOURCE_CONTENT_KEY = "-watchface-oobe-resource"

    /**
     * The default suffix and the WATCH6 suffix are both empty, so those keys end at the resource
     * segment.
     */
    private const val DEFAULT_CONTENT_KEY_SUFFIX = ""
    private const val WATCH4_CONTENT_KEY_SUFFIX = "-d420"
    private const val WATCH5_CONTENT_KEY_SUFFIX = "-7349"
    private const val WATCH6_CONTENT_KEY_SUFFIX = ""
    private const val WATCH7_CONTENT_KEY_SUFFIX = "-8359"
    private const val WATCH8_CONTENT_KEY_SUFFIX = "-ef00"

    /**
     * Test mode returns the unified-plugin suffix without asking WatchFaceSharedUtil. Otherwise
     * checks run top to bottom and the first true one wins, so the unified-plugin check overrides
     * every model check.
     */
    private fun getContentKeySuffix(isTestMode: Boolean): String {
        if (isTestMode) {
            return WATCH8_CONTENT_KEY_SUFFIX
        }

        return if (WatchFaceSharedUtil.isUnifiedPlugin()) {
                WATCH8_CONTENT_KEY_SUFFIX
            } else if (WatchFaceSharedUtil.isWatch7()) {
                WATCH7_CONTENT_KEY_SUFFIX
            } else if (WatchFaceSharedUtil.isWatch6()) {
                WATCH6_CONTENT_KEY_SUFFIX
            } else if (WatchFaceSharedUtil.isWatch5()) {
                WATCH5_CONTENT_KEY_SUFFIX
            } else if (WatchFaceSharedUtil.isWatch4()) {
                WATCH4_CONTENT_KEY_SUFFIX
            } else {
                DEFAULT_CONTENT_KEY_SUFFIX
            }
    }

    fun get(isTestMode: Boolean = false): String? {
        val watchPrefix = CloudResourceUtil.getWatchPrefix()
        return if (watchPrefix != null) {
            // Locale.ROOT keeps lowercasing independent of the device locale. For example, prefix
            // "ABC" on a model with an empty suffix gives "abc-watchface-oobe-resource".
            val lowerCasePrefix = watchPrefix.lowercase(Locale.ROOT)
            "${lowerCasePrefix}${OOBE_RESOURCE_CONTENT_KEY}${getContentKeySuffix(isTestMode)}"
        } else {
            null
        }
    }
}

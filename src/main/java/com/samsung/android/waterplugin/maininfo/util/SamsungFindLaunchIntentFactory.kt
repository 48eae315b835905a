/*
 * Builds the intents that open Samsung Find, or its store page, for a watch. create targets a
 * device view and returns null for versions below "1.1.0". createIntentForKids always returns an
 * intent and uses compareVersions for its threshold. Every intent uses ACTION_VIEW with
 * FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-Activity Context.
 */
package com.samsung.android.waterplugin.maininfo.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.samsung.android.companionapps.samsungaccount.preference.SaWatchPref

object SamsungFindLaunchIntentFactory {
    private const val SAMSUNG_FIND_PACKAGE_NAME = "com.samsung.android.app.find"
    private const val SAMSUNG_FIND_SPLASH_SCREEN = "com.samsung.android.app.find.SplashActivity"
    private const val SAMSUNG_FIND_SCHEME_PLUS_PATH = "samsungfind://open.samsung.find"
    private const val SAMSUNG_FIND_INSTALL_URI = "samsungapps://ProductDetail/$SAMSUNG_FIND_PACKAGE_NAME"
    private const val SAMSUNG_FIND_UPDATE_URI = "samsungapps://ProductDetail/$SAMSUNG_FIND_PACKAGE_NAME"

    fun create(sFindVersion: String, targetWithPrefix: String): Intent? {
        val changedParam = "target_address=${targetWithPrefix}"

        // This is a plain string comparison. "1.2.0" passes, while "1.0.9" gives null because '0'
        // sorts below '1' at the third character.
        return if ("1.1.0" <= sFindVersion) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("$SAMSUNG_FIND_SCHEME_PLUS_PATH?target_device=wearable&${changedParam}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            null
        }
    }

    /**
     * A null version opens the store page to install Samsung Find. Versions at or above "1.3.08"
     * (numeric order, part by part) open the family view for the watch's child user ID. Lower versions open the
     * store page to update, which uses the same URI as install.
     */
    fun createIntentForKids(
            context: Context,
            sFindVersion: String?,
            mBTAddress: String
    ): Intent {
        // The child user ID is read before the version check, so SaWatchPref is created even when
        // the result is a store intent that does not use it.
        val memberManager = SaWatchPref(context, mBTAddress)
        val childuserId = memberManager.getChildUserId()
        val changedParam = "target_id=$childuserId"

        if (sFindVersion == null) {
            return Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(SAMSUNG_FIND_INSTALL_URI)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else if (compareVersions(sFindVersion, "1.3.08") >= 0) {
            return Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("$SAMSUNG_FIND_SCHEME_PLUS_PATH?target_type=people&${changedParam}&action=refresh&action_mode=FAMILY&alt_goto=setting")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            return Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(SAMSUNG_FIND_UPDATE_URI)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * Splits both strings on '.' and compares them part by part, using each part's leading digits.
     * A missing or non-numeric part counts as 0. So "1.3.8" equals "1.3.08" because both third
     * parts read as 8, "1.3.7-beta" is lower at 7, and "1.3" is lower because its absent third
     * part counts as 0.
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    private const val SAMSUNG_FIND_SUPPORT_MINIMUM_VERSION = "1.3.08"
}

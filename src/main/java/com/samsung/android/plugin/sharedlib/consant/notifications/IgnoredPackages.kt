/*
 * Decides how notifications from a given package are treated. Only Samsung devices filter at all,
 * and every other device gets Pass.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

enum class IgnoredPackages(
    val packageName: String,
    val isNeedToSaveHistory: Boolean = false
) {
    Message(packageName = "com.samsung.android.messaging", isNeedToSaveHistory = true),
    OldMessage(packageName = "com.android.mms", isNeedToSaveHistory = true),
    Call(packageName = "com.samsung.android.dialer"),
    Clock(packageName = "com.sec.android.app.clockpackage")
}

private val IGNORED_PACKAGES_USER_0_ONLY = arrayOf("")

/**
 * On Samsung devices, a package in the user-0-only list is Ignored for user 0; otherwise an exact
 * name match against IgnoredPackages gives SaveHistory for the messaging entries and Ignored for
 * dialer and clock. Any unmatched name passes, e.g. "com.android.mms" gives SaveHistory.
 */
fun isIgnoredPackage(packageName: String, userId: Int): IgnoreResult =
    when {
        SharedCommonUtils.isSamsungDevice() -> {
            if (userId == 0 && packageName in IGNORED_PACKAGES_USER_0_ONLY) {
                IgnoreResult.Ignored
            } else {
                with(
                    IgnoredPackages.entries.firstOrNull { it.packageName == packageName }
                ) {
                    if (this != null) {
                        if (this.isNeedToSaveHistory) {
                            IgnoreResult.SaveHistory
                        } else {
                            IgnoreResult.Ignored
                        }
                    } else {
                        IgnoreResult.Pass
                    }
                }
            }
        }

        else -> IgnoreResult.Pass
    }

/*
 * Tells whether a device string starts with a known multi-sport model prefix, ignoring case.
 */
package com.samsung.android.companionservice.oobe.steps.actionbutton.contract

private val multiSportsSupportModelPrefixList = setOf(
    "projectx2",
)

/**
 * For example, "ProjectX2-abc" matches, while an empty string matches no prefix.
 */
fun isMultiSportsSupportModel(deviceInfo: String): Boolean {
    return multiSportsSupportModelPrefixList.any { prefix ->
        deviceInfo.startsWith(prefix, true)
    }
}

/*
 * Reads one Samsung floating-feature flag by name, logs the result and returns it.
 */
package com.samsung.android.companionservice.service.settings.util

import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

/**
 * @return SEC_FLOATING_FEATURE_COMMON_SUPPORT_AI_AGENT 값, 실패 시 false
 */
fun getSEC_FLOATING_FEATURE_COMMON_SUPPORT_AI_AGENT(): Boolean {
    // Any exception while reading gives false, so callers cannot tell a failure apart from the
    // flag being off.
    val value = try {
        SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_AI_AGENT")
    } catch (t: Throwable) {
        WSLog.w("SEC_FLOATING_FEATURE_COMMON_SUPPORT_AI_AGENT : Exception : $t")
        false
    }
    WSLog.d("SEC_FLOATING_FEATURE_COMMON_SUPPORT_AI_AGENT : $value")
    return value
}

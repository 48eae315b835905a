/*
 * Enables phone switching on the given watch and logs the outcome. A null watch, model or result
 * falls through to the failure log line. Nothing is returned.
 */
package com.samsung.android.companionservice.service

import com.google.android.libraries.wear.companion.watch.Watch

internal suspend fun phoneSwitchingEnable(watch: Watch?) {
    val phoneSwitchingEnableResult = watch?.phoneSwitchingModel?.enable()?.c()
    if (phoneSwitchingEnableResult != null && com.google.android.libraries.wear.common.result.a_2.b(phoneSwitchingEnableResult.a)) {
        LOG.i("phoneSwitchingEnableResult : isSuccess")
    } else {
        LOG.i("phoneSwitchingEnableResult : false or not")
    }
}

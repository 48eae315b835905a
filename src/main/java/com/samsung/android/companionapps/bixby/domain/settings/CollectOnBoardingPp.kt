/*
 * Passes each JSON string from the source flow to emitOnBoardingPp, which decodes it into a
 * nullable privacy policy for the collector.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun BixbySettingsUseCase.collectOnBoardingPp(
    source: Flow<String>,
    collector: FlowCollector<BixbyPrivacyPolicy?>,
) {
    source.collect { policyJson ->
        emitOnBoardingPp(collector, policyJson)
    }
}

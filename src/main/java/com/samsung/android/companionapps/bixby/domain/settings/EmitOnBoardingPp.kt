/*
 * Decodes a privacy-policy JSON string with the use case's json instance and emits the result.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable

internal suspend fun BixbySettingsUseCase.emitOnBoardingPp(
    collector: FlowCollector<BixbyPrivacyPolicy?>,
    policyJson: String,
) {
    // The nullable serializer turns a JSON null literal into a null policy; malformed JSON throws
    // from decodeFromString.
    collector.emit(json.decodeFromString(BixbyPrivacyPolicy.serializer().nullable, policyJson))
}

/*
 * Fetches settings for a target node, then stores them with savePreferences and returns its
 * result.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun BixbySettingsUseCase.fetchSettingAndSave(
    scope: CoroutineScope,
    targetNodeId: String,
): BixbyPreferenceSource {
    // Awaiting right away makes the save wait for the fetch; a fetch exception is rethrown here,
    // so nothing is saved.
    val settings = scope.async {
        fetchSettingSettings(targetNodeId)
    }.await()

    return savePreferences(settings)
}

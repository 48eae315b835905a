/*
 * Refreshes cached data for one watch node: it fetches onboarding and client info concurrently,
 * saves both, then applies the client info to preferences and companion setup.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UpdateCacheForPluginAction(
    private val useCase: BixbySettingsUseCase,
    private val deviceAddress: String,
    private val currentNodeId: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // Both requests start before either is awaited, so they overlap, and an exception from
        // either is rethrown at its await.
        val onboardingDeferred = scope.async {
            useCase.communicator.getOnboarding(currentNodeId)
        }
        val clientInfoDeferred = scope.async {
            // The copy carries the caller's device address into storage and later calls.
            useCase.communicator.getWearBixbyClientInfo(currentNodeId).copy(deviceAddress = deviceAddress)
        }
        useCase.saveOnBoarding(deviceAddress, onboardingDeferred.await())
        val clientInfo = clientInfoDeferred.await()
        useCase.dataStore.insertWearBixbyClientInfo(clientInfo)
        useCase.preference.putWearBixbyLanguage(clientInfo.bixbyLanguageCode)
        useCase.initBixbyCompanion(clientInfo, deviceAddress, currentNodeId)
    }
}

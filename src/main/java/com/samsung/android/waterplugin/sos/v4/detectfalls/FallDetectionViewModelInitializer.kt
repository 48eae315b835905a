package com.samsung.android.waterplugin.sos.v4.detectfalls

import kotlinx.coroutines.CoroutineScope

/**
 * The fall detection view model's start, run in its scope: each setting the screen shows is read
 * from the watch and then followed as it changes there.
 */
class FallDetectionViewModelInitializer(
    private val viewModel: FallDetectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dependencies = viewModel.dependencies
        dependencies.fallDetectionUseCase.start()
        dependencies.detectionModeUseCase.start()
        dependencies.emergencyContactsStore.start()
        dependencies.countDownUseCase.start()
        dependencies.countDownStore.start()
        dependencies.shareEmergencyStore.start()
        dependencies.emergencyNumberStore.start()
        dependencies.warningSoundStore.start()
    }
}

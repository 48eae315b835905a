/*
 * Chooses which screen to open for a watch address. It resolves the device, asks the watch for its
 * onboarding status through the communicator, and maps that status onto a LaunchTarget. The work
 * runs on the IO dispatcher.
 */
package com.samsung.android.companionapps.bixby.domain.launch

import com.samsung.android.companionapps.bixby.data.launch.HandOverType
import com.samsung.android.companionapps.bixby.data.launch.LaunchTarget
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.withContext

class VerifyOnboardingUseCase(
    private val communicator: WearBixbyCommunicator,
    private val deviceManager: WearBixbyDeviceManager,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Returns LaunchTarget.Error when the address matches no device or the device has no node id.
     */
    suspend fun execute(deviceAddress: String): LaunchTarget = withContext(dispatcherProvider.io) {
        val device = deviceManager.getDeviceByAddress(deviceAddress)

        // The log records only whether the address is empty and whether the device is null, never
        // the address itself.
        BLog.i(TAG, "address.isEmpty: ${deviceAddress.isEmpty()}, device.isNull: ${device == null}")

        val nodeId = device?.nodeId
        if (nodeId != null) {
            val onboardingFinished = communicator.getOnboardingFinished(nodeId)
            BLog.i(TAG, "onboardingFinished : $onboardingFinished")
            // The first matching branch wins, so the order of checks sets priority. If onboarding
            // is finished and both an update and re-agreement are required, the result is
            // MandatoryUpdate. Settings is reached only when onboarding is finished and neither
            // flag is set.
            when {
                onboardingFinished.isOnBoardingFinished.not() -> LaunchTarget.WearOnboarding(deviceAddress, type = HandOverType.Onboarding)
                onboardingFinished.isRequiredMandatoryUpdate -> LaunchTarget.WearOnboarding(deviceAddress, type = HandOverType.MandatoryUpdate)
                onboardingFinished.isRequiredReAgreement -> LaunchTarget.WearOnboarding(deviceAddress, type = HandOverType.ReAgreement)
                else -> LaunchTarget.Settings(deviceAddress = deviceAddress)
            }
        } else {
            BLog.e(TAG, "LaunchTarget.Error ")
            LaunchTarget.Error
        }
    }

    companion object {
        private const val TAG = "VerifyOnboardingUseCase"
    }
}

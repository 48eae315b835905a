/*
 * Builds the handover message for each provisioning handover type and asks the paired watch to
 * start onboarding. getHandOverText picks strings from SystemService and adds a greeting only for
 * onboarding. requestHandOver finds the device's node on the IO dispatcher and flags onboarding on
 * it. It then waits a delay that depends on the type before returning.
 */
package com.samsung.android.companionapps.bixby.domain.provision

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.launch.HandOverType
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.StringFormatter

class ProvisionHandOverUseCase(
    private val systemService: SystemService,
    private val communicator: WearBixbyCommunicator,
    private val deviceManager: WearBixbyDeviceManager,
    private val dispatcherProvider: DispatcherProvider
) {

    fun getHandOverText(handOverType: HandOverType, name: String): String {
        return when (handOverType) {
            HandOverType.Onboarding -> {
                // An empty name selects the greeting that has no name placeholder, so no blank
                // name is formatted into the text.
                val hiMessage = if (name.isEmpty()) {
                    systemService.getString(R.string.bixby_provision_handover_hi_message_no_name)
                } else {
                    String.format(
                        systemService.getString(R.string.bixby_provision_handover_hi_message),
                        name
                    )
                }
                // Greeting and onboarding text on separate lines
                StringFormatter.concat(
                    hiMessage,
                    System.lineSeparator(),
                    systemService.getString(R.string.bixby_provision_handover_onboarding)
                )
            }
            // Any type other than Onboarding and MandatoryUpdate falls through to the re-agreement
            // text.
            HandOverType.MandatoryUpdate -> systemService.getString(R.string.bixby_provision_handover_update)
            else -> systemService.getString(R.string.bixby_provision_handover_re_agreement)
        }
    }

    suspend fun requestHandOver(deviceAddress: String, handOverType: HandOverType) {
        withContext(dispatcherProvider.io) {
            // An unknown address or a missing node id silently skips the onboarding signal, but
            // the delay below still runs.
            deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.run {
                communicator.setOnboardingRequired(this)
            }
            // Because the delay runs inside withContext, the caller resumes only after
            // handOverFinishDelay has passed.
            delay(handOverType.handOverFinishDelay)
        }
    }
}

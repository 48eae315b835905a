/*
 * Runs SOS work when particular setup wizard steps finish, while the other callbacks are left
 * empty. Finishing the terms-of-service step runs the TnC command, starts age verification and
 * adds the owner contact for the watch at btAddress. Finishing the exit step runs the exit
 * command. Finishing the SOS step tears age verification down.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSSettingsUtils
import com.samsung.android.companionservice.oobe.sos.profileinfo.GetProfileInfo
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupStep
import com.samsung.android.companionservice.sos.commands.setup.SOSOnFinishExitSetupStepCommand
import com.samsung.android.companionservice.sos.commands.setup.SOSOnFinishedTnCStepCommand
import com.samsung.android.companionservice.sos.inputs.SOSAgeVerificationManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSetupWizardEventListener(private val sosService: SOSService) :
    SetupWizardEventHandler.SetupWizardEventHandlerListener {
    /**
     * One age verification manager is created per listener, so the init call on the
     * terms-of-service step and the destroy call on the SOS step reach the same object.
     */
    private var ageVerificationManager: SOSAgeVerificationManager = SOSAgeVerificationManager(sosService.context,sosService.preferences)
    private var getProfileInfo: GetProfileInfo = GetProfileInfo(sosService.context)
    private var swSOSSettingsUtils: SetupWizardSOSSettingsUtils = SetupWizardSOSSettingsUtils(sosService.context, getProfileInfo)

    override fun onStartDataSync(btAddress: String) {
    }

    override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
    }

    /**
     * The three type checks are separate ifs, not else branches, so a step matching more than one
     * type runs each matching block in the order written. A null step matches no check and does
     * nothing.
     */
    override fun onSetupStepFinished(setupStep: SetupStep?, btAddress: String) {
        if (setupStep is TermsOfServiceSetupStep) {
            val termsOfServiceStepCommand =
                SOSOnFinishedTnCStepCommand(sosService, btAddress)
            termsOfServiceStepCommand.execute()
            ageVerificationManager.handleCustomInit()
            swSOSSettingsUtils.addOwnerContact(sosService.context, btAddress)
        }

        if (setupStep is ExitSetupStep) {
            val exitStepCommand = SOSOnFinishExitSetupStepCommand(sosService, btAddress)
            exitStepCommand.execute()
        }

        if (setupStep is SOSSetupStep) {
            ageVerificationManager.handleCustomDestroy()
        }
    }

    override fun onRequestReservationNeedToSyncForFinalStep() {
    }
}

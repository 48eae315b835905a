/*
 * Shows a fixed layout for the phone switching setup step and follows that step's status while the
 * view lives. Only a Success status triggers work. On Success the fragment registers itself for
 * capability events and requests a capability exchange with the watch at mBTAddress. It then
 * reports the step finished to SetupWizardCompanionLinker, asks for a final-step sync reservation,
 * and finishes the step. Every other status is only logged. The capability handler stays
 * registered until onCapabilityExchangeDone removes it.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment

class GooglePhoneSwitchingSetupFragment : SetupWizardBaseFragment(),
    CapabilityEventHandler.CapabilityEventHandlerListener {

    private val TAG: String = "OOB:GooglePhoneSwitchingSetupFragment"
    /**
     * One handler per fragment, and the same instance is passed to both register and unregister,
     * so the unregister call removes what was registered.
     */
    private var mCapabilityEventHandler: CapabilityEventHandler = CapabilityEventHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.setupwizard_google_phone_switching_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no current step nothing is observed, so this screen takes no further action.
        val currentStep = GoogleSetupStepManager.getCurrentStep()
        if (currentStep == null) {
            return
        } else if (currentStep is PhoneSwitchingSetupStep) {
            val phoneSwitchingStep = currentStep
            // Observation is bound to viewLifecycleOwner, so it follows the view's lifecycle
            // rather than the fragment's.
            phoneSwitchingStep.status.e()
                .observe(viewLifecycleOwner) { status: PhoneSwitchingSetupStep.Status? ->
                    handlePhoneSwitchingStatus(
                        phoneSwitchingStep, status
                    )
                }
        } else {
            HMLog.i(TAG, "onViewCreated() current setupstep is not ToS step... unexpected situation")
        }
    }

    private fun handlePhoneSwitchingStatus(phoneSwitchingStep: PhoneSwitchingSetupStep, status: PhoneSwitchingSetupStep.Status?) {
        HMLog.i(TAG, "phoneSwitchingStep status : $status")

        if (status is PhoneSwitchingSetupStep.Status.NotStarted) {
            HMLog.i(TAG, "PhoneSwitchingSetupStep.Status : NotStarted")
        } else if (status is PhoneSwitchingSetupStep.Status.InProgress) {
            HMLog.i(TAG, "PhoneSwitchingSetupStep.Status : InProgress")
        } else if (status is PhoneSwitchingSetupStep.Status.Success) {
            HMLog.i(TAG, "PhoneSwitchingSetupStep.Status : Success")
            HMLog.i(
                TAG,
                "PhoneSwitchingSetupStep success mBTAddress = " + mBTAddress + " request capability exchange..."
            )
            // The handler is registered before the exchange is requested, so the completion
            // callback is already in place when the exchange begins.
            CapabilityCompanionLinker.registCapabilityEventHandler(mCapabilityEventHandler, this)
            CapabilityCompanionLinker.requestStartCapabilityExchange(mBTAddress)
            // A null address is passed on as an empty string.
            SetupWizardCompanionLinker.onSetupStepFinished(
                phoneSwitchingStep, mBTAddress ?: ""
            )
            SetupWizardCompanionLinker.onRequestReservationNeedToSyncForFinalStep()

            // finish runs only after the linker calls. If it throws, the stack trace is printed
            // and the exception is swallowed, so the calls above still stand.
            try {
                phoneSwitchingStep.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (status is PhoneSwitchingSetupStep.Status.Failed) {
            HMLog.i(TAG, "PhoneSwitchingSetupStep.Status : Failed")
        } else {
            HMLog.i(TAG, "PhoneSwitchingSetupStep.Status : unknown status ...")
        }
    }

    /**
     * btAddress is not checked, so the first completion callback for any address unregisters the
     * handler.
     */
    override fun onCapabilityExchangeDone(btAddress: String) {
        HMLog.i(TAG, "onCapabilityExchangeDone()")
        CapabilityCompanionLinker.unregistCapabilityEventHandler(mCapabilityEventHandler)
    }

    companion object {
        @JvmStatic
        fun handlePhoneSwitchingStatus(googlePhoneSwitchingSetupFragment: GooglePhoneSwitchingSetupFragment, phoneSwitchingStep: PhoneSwitchingSetupStep, status: PhoneSwitchingSetupStep.Status?) = googlePhoneSwitchingSetupFragment.handlePhoneSwitchingStatus(phoneSwitchingStep, status)
    }
}

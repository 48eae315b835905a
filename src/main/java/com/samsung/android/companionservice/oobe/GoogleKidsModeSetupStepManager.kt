/*
 * Runs a supervised-child watch setup on the Wear companion SDK setup engine and routes each step
 * the engine reaches to a handler. start() looks up the watch from btAddress, builds the engine
 * with a restricted supervised child user type, and inserts custom steps after WATCH_CONNECTION
 * and GMS_CHECK_IN. It then calls registerSetupStepObserver, which subscribes to step changes and
 * starts the engine. Each change goes through handleSetupStepChange, which runs the step in place
 * through a work extension, shows its screen through navigator, or exits the setup wizard.
 * stepEngine, navigator, lifeCycleOwner, btAddress and context are not declared here and come from
 * SetupWizardSetupStepManager. stepEngine must be assigned before the observer is registered.
 */
package com.samsung.android.companionservice.oobe

import android.bluetooth.BluetoothManager
import android.content.Context
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.model.CompanionDeviceData
import com.google.android.libraries.wear.companion.setup.model.ConnectionUserType
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep
import com.google.android.libraries.wear.companion.setup.steps.parentalcontrols.ParentalControlsSetupStep
import com.google.android.libraries.wear.companion.setup.steps.wificonnection.WifiConnectionSetupStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.actionbutton.ActionButtonSetupStep
import com.samsung.android.companionservice.oobe.steps.blocksetup.BlockToNotLteModelSetupStep
import com.samsung.android.companionservice.oobe.steps.blocksetup.BlockToWearOSSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRKidsSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.steps.esim.ESIMSetupStep
import com.samsung.android.companionservice.oobe.steps.find.FindSetupStep
import com.samsung.android.companionservice.oobe.steps.font.FontSizeSetupStep
import com.samsung.android.companionservice.oobe.steps.google.extension.work
import com.samsung.android.companionservice.oobe.steps.google.extension.workInKidsStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter1SetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter2SetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter3SetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter4SetupStep
import com.samsung.android.companionservice.oobe.steps.privacydisclosure.PrivacyDisclosureSetupStep
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SamsungAccountSetupStep
import com.samsung.android.companionservice.oobe.steps.secure.UsingWatchSecurelySetupStep
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.SamsungTnCSetupStep
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupStep
import com.samsung.android.companionservice.oobe.steps.watchupdate.WatchUpdateSetupStep
import com.samsung.android.companionservice.oobe.steps.wrist.WristPreferenceSetupStep
import com.samsung.android.companionservice.oobe.util.ConnectionConfigParser
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

/**
 * Kids-mode manager, created by GoogleSetupStepManager.init when the setup mode is KIDS_MODE.
 */
class GoogleKidsModeSetupStepManager constructor(suwSetupApi: SuwSetupApi) :
    SetupWizardSetupStepManager(suwSetupApi) {
    /**
     * Log tag for every message from this manager, prefixed "OOB:" like the other setup managers.
     */
    private val TAG = "OOB:" + GoogleKidsModeSetupStepManager::class.java.simpleName
    /**
     * Dispatches one engine step change. It is reached from the observer lambda in
     * registerSetupStepObserver and from the companion helper. The first matching type wins, so
     * BaseCustomSetupStep is only reached when the step is none of the SDK step types above it.
     */
    private fun handleSetupStepChange(stepChange: SetupEngine.SetupStepChange) {
        val currentStep = stepChange.currentStep
        // The linker is told about every step before dispatch, including the block steps that end
        // the wizard and steps that fall through to processUnknownSetupStep.
        SetupWizardCompanionLinker.onSetupStepChanged(currentStep, btAddress)
        HMLog.i(TAG, "SetupEngine.SetupStepChange() - $currentStep starts..")

        // Terms of service and Google accounts steps take suwSetupApi. The discovery, device
        // manager, Wi-Fi, check-in and permission-sync steps take lifeCycleOwner instead.
        if (currentStep is TermsOfServiceSetupStep) {
            currentStep.work(suwSetupApi)
        } else if (currentStep is CompanionDeviceManagerDiscoverySetupStep) {
            currentStep.work(lifeCycleOwner)
        } else if (currentStep is CompanionDeviceManagerSetupStep) {
            currentStep.work(lifeCycleOwner)
        } else if (currentStep is WatchConnectionSetupStep) {
            // Watch connection, Bluetooth permission, factory reset protection and parental
            // controls steps have screens, so they are handed to navigator rather than run here.
            navigator.navigateTo(currentStep)
        } else if (currentStep is BluetoothPermissionSetupStep) {
            navigator.navigateTo(currentStep)
        } else if (currentStep is FactoryResetProtectionSetupStep) {
            navigator.navigateTo(currentStep)
        } else if (currentStep is WifiConnectionSetupStep) {
            currentStep.work(lifeCycleOwner)
        } else if (currentStep is GoogleAccountsSetupStep) {
            currentStep.work(suwSetupApi)
        } else if (currentStep is GmsCheckInSetupStep) {
            currentStep.work(lifeCycleOwner)
        } else if (currentStep is ParentalControlsSetupStep) {
            navigator.navigateTo(currentStep)
        } else if (currentStep is CdmPermissionSyncConsentStep) {
            currentStep.work(lifeCycleOwner)
        } else if (currentStep is ExitSetupStep) {
            // The exit step uses the kids-specific extension workInKidsStep instead of the plain
            // work used by the reset flow.
            currentStep.workInKidsStep(suwSetupApi)
        } else if (currentStep is BaseCustomSetupStep) {
            // Two custom steps never show a screen. The LTE and Wear OS block steps end the wizard
            // with their own SuwSetupFailReason. Every other custom step is navigated to.
            when (currentStep) {
                is BlockToNotLteModelSetupStep -> suwSetupApi.exitSetupWizard(SuwSetupFailReason.ERROR_NO_LTE_MODEL)
                is BlockToWearOSSetupStep -> suwSetupApi.exitSetupWizard(SuwSetupFailReason.ERROR_NO_WEAROS_SUPPORT)
                else -> navigator.navigateTo(currentStep)
            }
        } else {
            // Any step type not matched above is left to the base class.
            processUnknownSetupStep(currentStep)
        }
    }

    override fun registerSetupStepObserver() {
        // The observer is attached before stepEngine.start(), so step changes from the start
        // onward reach handleSetupStepChange.
        stepEngine.currentStep.e().observeForever { stepChange -> handleSetupStepChange(stepChange) }
        stepEngine.start()
    }

    /**
     * Entry point reached through GoogleSetupStepManager.start(). It builds and starts the engine
     * only when the watch can be resolved.
     */
    override fun start() {
        // This runs before the Bluetooth lookup. If the phone has no Bluetooth adapter, the ?.let
        // block is skipped, so no engine is built and no observer is registered.
        SetupWizardUtils.checkAllowedList(context)
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.getRemoteDevice(btAddress)
            ?.let { watchDevice ->
                stepEngine = CompanionSdk.getApiProvider().setupApi
                    .createSetupEngineBuilder()
                    .apply {

                        /** Set the user type to Child + Supervised Mode */
                        setConnectionUserType(ConnectionUserType.RestrictedSupervisedChild)

                        // The engine is bound to the BluetoothDevice resolved from btAddress,
                        // wrapped as watch data.
                        forCompanionDevice(CompanionDeviceData.WatchData(watchDevice))
                        setConnectionParams(ConnectionConfigParser.getConnectionParams())
                        // In each addAfter chain below, custom step objects that take context and
                        // btAddress are mixed with StepType values that place SDK steps such as
                        // FACTORY_RESET_PROTECTION and PARENTAL_CONTROLS among them. The two block
                        // steps are listed first after WATCH_CONNECTION.
                        moveTosStepAfterAccountTransfer()
                        /** Add custom steps to the Google Default flow */
                        addAfter(StepType.WATCH_CONNECTION)
                            .step(BlockToNotLteModelSetupStep(context, btAddress))
                            .step(BlockToWearOSSetupStep(context, btAddress))
                            .step(WatchUpdateSetupStep(context, btAddress))
                            .step(StepType.FACTORY_RESET_PROTECTION)
                            .step(KidsChapter1SetupStep(context, btAddress))
                            .buildSteps()

                        /** Add custom steps to the Google Default flow */
                        addAfter(StepType.GMS_CHECK_IN)
                            .step(StepType.PARENTAL_CONTROLS)
                            .step(KidsChapter2SetupStep(context, btAddress))
                            .step(SamsungAccountSetupStep(context, btAddress))
                            .step(PrivacyDisclosureSetupStep(context, btAddress))
                            .step(SamsungTnCSetupStep(context, btAddress))
                            .step(UsingWatchSecurelySetupStep(context, btAddress))
                            .step(FindSetupStep(context, btAddress))
                            .step(BNRKidsSetupStep(context, btAddress))
                            .step(ActionButtonSetupStep(context, btAddress))
                            .step(WristPreferenceSetupStep(context, btAddress))
                            .step(FontSizeSetupStep(context, btAddress))
                            .step(SOSSetupStep(context, btAddress))
                            .step(WatchAppPermissionSetupStep(context, btAddress))
                            .step(KidsChapter3SetupStep(context, btAddress))
                            .step(ESIMSetupStep(context, btAddress))
                            .step(KidsChapter4SetupStep(context, btAddress))
                            .step(DataSyncSetupStep(context, btAddress))
                            .buildSteps()

                    }.build()
                // This call must follow build(), because registerSetupStepObserver reads
                // stepEngine, which is only assigned on the line above.
                registerSetupStepObserver()
            }
    }

    /**
     * Static entry point that lets callers outside this class invoke the private handler on a
     * given manager instance.
     */
    companion object {
        /** The setup engine moved to another step. */
        @JvmStatic
        fun handleSetupStepChange(manager: GoogleKidsModeSetupStepManager, change: SetupEngine.SetupStepChange): Any {
            manager.handleSetupStepChange(change)
            // Returns Unit typed as Any, so the function has a non-void return value for callers
            // that expect one.
            return Unit
        }
    }
}

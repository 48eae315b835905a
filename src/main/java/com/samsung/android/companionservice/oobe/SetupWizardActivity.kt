/*
 * Hosts the phone-side setup wizard of one watch, sending its pages and its end result to the
 * companion service. onCreate reads the watch address and two flags from the intent and builds a
 * single FrameLayout container. It then waits for the companion linker before calling init and
 * start on GoogleSetupStepManager. The engine calls navigateTo, which turns each step into a page
 * through pageOf and swaps it into the container, or handles a step that has no page directly.
 * Pages call back through ISetupWizardCallback, and onCurrentStepFinished finishes the current
 * custom step. The exits shown here all end in finishSetupWizard, which the isEnded flag lets run
 * only once to report the outcome to the linker.
 */
package com.samsung.android.companionservice.oobe

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.BNRSmartSwitchFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBEFamilyWatchBNRSetupFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBESetupWizardRestoreFragment
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.accessibility.AccessibilitySetupFragment
import com.samsung.android.companionservice.oobe.steps.accessibility.AccessibilitySetupStep
import com.samsung.android.companionservice.oobe.steps.actionbutton.ActionButtonSetupFragment
import com.samsung.android.companionservice.oobe.steps.actionbutton.ActionButtonSetupStep
import com.samsung.android.companionservice.oobe.steps.b2b.B2BSetupFragment
import com.samsung.android.companionservice.oobe.steps.b2b.B2BSetupStep
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupFragment
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRKidsSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.oobe.steps.chinaservice.ChinaServicesAccessNoticeSetupFragment
import com.samsung.android.companionservice.oobe.steps.chinaservice.ChinaServicesAccessNoticeSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupFragment
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.steps.esim.ESIMSetupStep
import com.samsung.android.companionservice.oobe.steps.find.FindSetupFragment
import com.samsung.android.companionservice.oobe.steps.find.FindSetupStep
import com.samsung.android.companionservice.oobe.steps.font.FontSizeSetupFragment
import com.samsung.android.companionservice.oobe.steps.font.FontSizeSetupStep
import com.samsung.android.companionservice.oobe.steps.wrist.WristPreferenceSetupFragment
import com.samsung.android.companionservice.oobe.steps.wrist.WristPreferenceSetupStep
import com.samsung.android.companionservice.oobe.steps.galaxyai.SuggestedReplySetupFragment
import com.samsung.android.companionservice.oobe.steps.galaxyai.SuggestedReplySetupStep
import com.samsung.android.companionservice.oobe.steps.google.GoogleAppInstallSetupFragment
import com.samsung.android.companionservice.oobe.steps.google.GoogleBluetoothPermissionSetupFragment
import com.samsung.android.companionservice.oobe.steps.google.GoogleFRPSetupFragment
import com.samsung.android.companionservice.oobe.steps.google.GoogleWatchConnectSetupFragment
import com.samsung.android.companionservice.oobe.steps.health.energyscroe.EnergyScoreSetupFragment
import com.samsung.android.companionservice.oobe.steps.health.energyscroe.EnergyScoreSetupStep
import com.samsung.android.companionservice.oobe.steps.health.runningcoach.RunningCoachSetupFragment
import com.samsung.android.companionservice.oobe.steps.health.runningcoach.RunningCoachSetupStep
import com.samsung.android.companionservice.oobe.steps.health.sleep.SleepSetupFragment
import com.samsung.android.companionservice.oobe.steps.health.sleep.SleepSetupStep
import com.samsung.android.companionservice.oobe.steps.health.vascular.VascularSetupFragment
import com.samsung.android.companionservice.oobe.steps.health.vascular.VascularSetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter1SetupFragment
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter1SetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter2SetupFragment
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter2SetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter3SetupFragment
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter3SetupStep
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter4SetupFragment
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter4SetupStep
import com.samsung.android.companionservice.oobe.steps.presteps.SAVerificationSetupFragment
import com.samsung.android.companionservice.oobe.steps.privacydisclosure.PrivacyDisclosureSetupFragment
import com.samsung.android.companionservice.oobe.steps.privacydisclosure.PrivacyDisclosureSetupStep
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SAVerificationSetupStep
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SamsungAccountSetupFragment
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SamsungAccountSetupStep
import com.samsung.android.companionservice.oobe.steps.secure.UsingWatchSecurelySetupFragment
import com.samsung.android.companionservice.oobe.steps.secure.UsingWatchSecurelySetupStep
import com.samsung.android.companionservice.oobe.steps.sos.SOSKidsContactRecipientSetupStep
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.SamsungTnCSetupFragment
import com.samsung.android.companionservice.oobe.steps.tnc.SamsungTnCSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaDeltaFragment
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaTncFragment
import com.samsung.android.companionservice.oobe.steps.wallet.WalletSetupFragment
import com.samsung.android.companionservice.oobe.steps.wallet.WalletSetupStep
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupStep
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionWaitingSetupFragment
import com.samsung.android.companionservice.oobe.steps.watchupdate.WatchUpdateSetupFragment
import com.samsung.android.companionservice.oobe.steps.watchupdate.WatchUpdateSetupStep
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

/**
 * The host of the phone-side setup wizard of a watch. It picks the step manager for the setup
 * mode, shows each step the setup engine reaches as its page, and ends the wizard (completed or
 * with a fail reason) for the watch whose address it was started with ("device_address").
 */
class SetupWizardActivity : AppCompatActivity(), SuwSetupApi, ISetupStepNavigator,
    SetupWizardBaseFragment.ISetupWizardCallback {

    /** Why the wizard ended; NONE is a completed setup. */
    enum class OOBEFailType {
        /**
         * Only NONE counts as success: finishSetupWizard reports the setup completed and sets
         * RESULT_OK only for it, and sets RESULT_CANCELED for every other value.
         */
        NONE,
        ERROR_RESET,
        ERROR_UNPAIR,
        ERROR_DISCONNECTED,
        ERROR_BLUETOOTH_PERMISSION_DENIED,
        ERROR_FOTA_CANCEL,
        ERROR_GOOGLE_ACCOUNT_NETWORK,
        ERROR_FRP_RESET,
        ERROR_NO_LTE_MODEL,
        ERROR_NO_WEAROS_SUPPORT,
        /**
         * The DECLINE_ values are refused terms; like the ERROR_ values they end the wizard as not
         * completed.
         */
        DECLINE_SAMSUNG_TNC,
        DECLINE_GOOGLE_TNC,
        DECLINE_CHINA_TNC,
    }

    /** Lets the service ask whether a wizard is on screen. */
    interface ISetupWizardProgressListener {
        /**
         * Answered by progressListener, which is true until finishSetupWizard has run or the
         * activity is finishing.
         */
        fun isSetupWizardProgress(): Boolean
    }

    companion object {
        private const val TAG = "OOB:SetupWizardActivity"
        /**
         * The same key is read from the launching intent and written into every page's arguments
         * by withWatchArguments, so pages find the address under it.
         */
        const val EXTRA_DEVICE_ADDRESS = "device_address"
        /**
         * This flag and the test-mode flag are read once in onCreate, where an absent extra means
         * false, and are passed on to each page.
         */
        private const val EXTRA_PHONE_SWITCHING = "phone_switching"
        private const val EXTRA_TEST_MODE = "is_test_mode"
        /**
         * The code handed to SetupWizardActivityRunnable for the linker retry that
         * retryWaitCompanionLinker posts.
         */
        private const val RUNNABLE_RETRY_LINKER = 1
        /** How long to wait for the companion service's linker before asking again. */
        private const val LINKER_RETRY_DELAY_MS = 500L
        /**
         * At 500 ms apart, the 20 posted retries span about 10 seconds before the wizard gives up
         * with ERROR_RESET.
         */
        private const val LINKER_RETRY_MAX = 20

        /** The watch was unpaired and did not come back in time. */
        @JvmStatic
        fun onUnpairTimeout(activity: SetupWizardActivity) {
            HMLog.i(TAG, "onUnpairTimeout()")
            // Goes through exitSetupWizard, so it is logged and, like the other exits, takes
            // effect only the first time.
            activity.exitSetupWizard(OOBEFailType.ERROR_UNPAIR)
        }

        /** Starts the wizard once the companion service is up, asking again a while later if not. */
        @JvmStatic
        fun retryWaitCompanionLinker(activity: SetupWizardActivity) {
            // A wizard that is already closing must not start the engine or post more retries.
            if (activity.isFinishing) return
            if (SetupWizardCompanionLinker.isCreated()) {
                activity.startSetup()
            } else if (activity.linkerRetries++ < LINKER_RETRY_MAX) {
                // Posted on the main-looper handler, which onDestroy clears, so a pending retry
                // does not outlive the activity.
                activity.handler.postDelayed(
                    SetupWizardActivityRunnable(activity, RUNNABLE_RETRY_LINKER), LINKER_RETRY_DELAY_MS
                )
            } else {
                HMLog.e(TAG, "retryWaitCompanionLinker() - the companion service did not start")
                activity.exitSetupWizard(OOBEFailType.ERROR_RESET)
            }
        }

        /** The exit dialog of a failure was answered: the wizard ends with that reason. */
        @JvmStatic
        fun onDialogClick(activity: SetupWizardActivity, failType: OOBEFailType, dialog: DialogInterface?, which: Int) {
            // dialog may be null, and the wizard ends either way; which is not read.
            dialog?.dismiss()
            // Calls finishSetupWizard directly, so no exitSetupWizard log line is written.
            activity.finishSetupWizard(failType)
        }

        /**
         * The age check of the Samsung account came back: a passed check (result > 0) ends the
         * verification step; otherwise its page stays for another try. Returns Unit, as the
         * lambda it stands for.
         */
        @JvmStatic
        fun onStepAgeVerified(
            activity: SetupWizardActivity,
            fragment: Fragment?,
            bundle: Bundle?,
            step: SAVerificationSetupStep,
            result: Int
        ): Any {
            HMLog.i(TAG, "onStepAgeVerified() result : $result")
            // A result of 0 or below leaves the step unfinished so that its page can retry; a
            // finishing activity leaves the step alone as well.
            if (result > 0 && !activity.isFinishing) {
                step.finish()
            }
            return Unit
        }
    }

    /**
     * A main-thread handler for the linker retries; onDestroy removes all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts the linker retries posted so far and is never reset, so the cap of 20 holds for the
     * activity's lifetime.
     */
    private var linkerRetries = 0
    /**
     * The id of the generated FrameLayout that every page is placed in; it is NO_ID until onCreate
     * sets it.
     */
    private var containerId = View.NO_ID
    /**
     * The step last passed to navigateTo; onCurrentStepFinished finishes it, and clear sets it
     * back to null.
     */
    private var currentStep: SetupStep? = null
    /**
     * Empty means no address was given: onCreate then ends at once, and finishSetupWizard skips
     * the linker reports.
     */
    private var btAddress: String = ""
    private var isPhoneSwitching = false
    private var isTestMode = false
    /**
     * Set by the first finishSetupWizard call; later calls return at once, so the outcome is
     * reported and the engine aborted only once.
     */
    private var isEnded = false

    /**
     * Registered with the linker in startSetup and removed in onDestroy.
     */
    private val progressListener = object : ISetupWizardProgressListener {
        override fun isSetupWizardProgress(): Boolean = !isEnded && !isFinishing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra gives an empty address, which the check below handles.
        btAddress = intent?.getStringExtra(EXTRA_DEVICE_ADDRESS) ?: ""
        isPhoneSwitching = intent?.getBooleanExtra(EXTRA_PHONE_SWITCHING, false) ?: false
        isTestMode = intent?.getBooleanExtra(EXTRA_TEST_MODE, false) ?: false
        HMLog.i(TAG, "onCreate() mode : ${OOBEMode.getOOBEType()}")
        // The container gets a generated id, and pages are later added to it by that id.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        containerId = container.id
        setContentView(container)
        if (btAddress.isEmpty()) {
            HMLog.e(TAG, "onCreate() - no watch address")
            // With no address the linker is not told anything, because finishSetupWizard checks
            // for one; the activity closes with RESULT_CANCELED.
            finishSetupWizard(OOBEFailType.ERROR_RESET)
            return
        }
        // The first try runs now and starts the setup at once if the linker already exists.
        retryWaitCompanionLinker(this)
    }

    private fun startSetup() {
        // The listener is registered before the wizard is marked as started, so the service can
        // ask about progress from the first step.
        SetupWizardCompanionLinker.setSetupWizardProgressListener(progressListener)
        SetupWizardCompanionLinker.onSetSetupWizardStarted(btAddress, true)
        // init is given this activity before start runs the steps.
        GoogleSetupStepManager.init(this)
        GoogleSetupStepManager.start()
    }

    override fun onDestroy() {
        // Drops pending linker retries so that none of them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        // A wizard left before its setup completed ends that setup; a completed setup was
        // already reported, and reporting it again would rerun its end.
        if (isFinishing && !SetupWizardCompanionLinker.isSetupWizardCompleted(btAddress)) {
            finishSetupWizard(OOBEFailType.ERROR_RESET)
        }
        // Unregisters the listener so the service no longer asks this activity.
        SetupWizardCompanionLinker.setSetupWizardProgressListener(null)
        super.onDestroy()
    }

    // --- SuwSetupApi ----------------------------------------------------------------------

    override val address: String
        get() = btAddress

    override val setupStepNavigator: ISetupStepNavigator
        get() = this

    override val context: Context
        get() = this

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Maps the engine's reason with toOOBEFailType and joins the same exit path the pages use.
     */
    override fun exitSetupWizard(reason: SuwSetupFailReason) {
        exitSetupWizard(reason.toOOBEFailType())
    }

    override fun getSetupMode(): OOBEMode.TYPE? = OOBEMode.getOOBEType()

    /** The watch's Bluetooth name, or null when the adapter does not know it. */
    override fun getName(): String? = try {
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and reading the
        // name can throw SecurityException without the Bluetooth permission; both give null.
        getSystemService(BluetoothManager::class.java)?.adapter?.getRemoteDevice(btAddress)?.name
    } catch (e: SecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    // --- ISetupStepNavigator ----------------------------------------------------------------

    override fun navigateTo(step: SetupStep?) {
        HMLog.i(TAG, "navigateTo() $step")
        // Stored before the page is shown, so a page that finishes at once finishes this step.
        currentStep = step
        val page = pageOf(step)
        when {
            // A fresh Bundle carries only the watch arguments; changeFragment replaces the current
            // page without adding a back-stack entry.
            page != null -> changeFragment(page, Bundle())
            // This case is checked before the BaseCustomSetupStep case, so an eSIM step is never
            // finished automatically here; only its background work is started.
            step is ESIMSetupStep -> step.workInBackground()
            step is BaseCustomSetupStep -> {
                // A step with no page of its own here has nothing to ask: it is passed.
                HMLog.w(TAG, "navigateTo() - no page for $step, passing it")
                step.finish()
            }
            else -> HMLog.w(TAG, "navigateTo() - no page for $step")
        }
    }

    /**
     * Removes the shown page and leaves the back stack as it is; commitAllowingStateLoss lets the
     * removal run even after the state has been saved.
     */
    override fun clear() {
        currentStep = null
        supportFragmentManager.findFragmentById(containerId)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /** The page that shows a step, or null when the step has none. */
    private fun pageOf(step: SetupStep?): SetupWizardBaseFragment? = when (step) {
        is BluetoothPermissionSetupStep -> GoogleBluetoothPermissionSetupFragment()
        is WatchConnectionSetupStep -> GoogleWatchConnectSetupFragment()
        is FactoryResetProtectionSetupStep -> GoogleFRPSetupFragment()
        is AppInstallSetupStep -> GoogleAppInstallSetupFragment()
        is AccessibilitySetupStep -> AccessibilitySetupFragment()
        is ActionButtonSetupStep -> ActionButtonSetupFragment()
        is B2BSetupStep -> B2BSetupFragment()
        is BatteryOptimizeSetupStep -> BatteryOptimizeSetupFragment()
        is BNRSmartSwitchSetupStep -> BNRSmartSwitchFragment()
        is BNRKidsSetupStep -> OOBEFamilyWatchBNRSetupFragment()
        is BNRSetupStep -> OOBESetupWizardRestoreFragment()
        is ChinaServicesAccessNoticeSetupStep -> ChinaServicesAccessNoticeSetupFragment()
        is ChinaDeltaCustomSetupStep -> SetupWizardChinaDeltaFragment()
        is DataSyncSetupStep -> DataSyncSetupFragment()
        is FindSetupStep -> FindSetupFragment()
        is FontSizeSetupStep -> FontSizeSetupFragment()
        is WristPreferenceSetupStep -> WristPreferenceSetupFragment()
        is SuggestedReplySetupStep -> SuggestedReplySetupFragment()
        is EnergyScoreSetupStep -> EnergyScoreSetupFragment()
        is RunningCoachSetupStep -> RunningCoachSetupFragment()
        is SleepSetupStep -> SleepSetupFragment()
        is VascularSetupStep -> VascularSetupFragment()
        is KidsChapter1SetupStep -> KidsChapter1SetupFragment()
        is KidsChapter2SetupStep -> KidsChapter2SetupFragment()
        is KidsChapter3SetupStep -> KidsChapter3SetupFragment()
        is KidsChapter4SetupStep -> KidsChapter4SetupFragment()
        is PrivacyDisclosureSetupStep -> PrivacyDisclosureSetupFragment()
        is SAVerificationSetupStep -> SAVerificationSetupFragment()
        is SamsungAccountSetupStep -> SamsungAccountSetupFragment()
        is UsingWatchSecurelySetupStep -> UsingWatchSecurelySetupFragment()
        is SOSKidsContactRecipientSetupStep -> SWSOSKidsRecipientFragment()
        is SOSSetupStep -> SOSSetupFragment()
        // A China phone's terms are the China terms page, with its own model (TncModelChina)
        is SamsungTnCSetupStep -> if (SetupWizardUtils.isChina(this)) SetupWizardChinaTncFragment() else SamsungTnCSetupFragment()
        is WalletSetupStep -> WalletSetupFragment()
        // the page waits for the watch's apps, then opens the permission list itself
        is WatchAppPermissionSetupStep -> WatchAppPermissionWaitingSetupFragment()
        is WatchUpdateSetupStep -> WatchUpdateSetupFragment()
        else -> null
    }

    // --- SetupWizardBaseFragment.ISetupWizardCallback ---------------------------------------

    /** The page's step is done; the setup engine moves on to the next one. */
    override fun onCurrentStepFinished(skip: Boolean) {
        // skip only reaches the log, so a skipped step and a done step finish the same way; for a
        // step that is not a BaseCustomSetupStep, or after clear, nothing is finished.
        HMLog.i(TAG, "onCurrentStepFinished() skip : $skip, $currentStep")
        (currentStep as? BaseCustomSetupStep)?.finish()
    }

    /**
     * Null when the container is empty or holds a fragment of another type.
     */
    override fun getCurrentFragment(): SetupWizardBaseFragment? =
        supportFragmentManager.findFragmentById(containerId) as? SetupWizardBaseFragment

    /** Shows a page above the current one; back returns to it. */
    override fun addFragment(f: SetupWizardBaseFragment, b: Bundle) {
        // The caller's bundle is changed in place and gets the watch arguments, which overwrite
        // any values under the same keys.
        f.arguments = withWatchArguments(b)
        // With addToBackStack(null), back pops to the previous page instead of leaving the
        // activity.
        supportFragmentManager.beginTransaction()
            .replace(containerId, f)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** Shows a page in place of the current one. */
    override fun changeFragment(f: SetupWizardBaseFragment, b: Bundle) {
        f.arguments = withWatchArguments(b)
        supportFragmentManager.beginTransaction()
            .replace(containerId, f)
            .commitAllowingStateLoss()
    }

    /**
     * Writes into b and returns that same bundle, so both fragment methods pass the caller's
     * bundle on.
     */
    private fun withWatchArguments(b: Bundle): Bundle = b.apply {
        putString(EXTRA_DEVICE_ADDRESS, btAddress)
        putBoolean(EXTRA_PHONE_SWITCHING, isPhoneSwitching)
        putBoolean(EXTRA_TEST_MODE, isTestMode)
    }

    override fun setResultActivity(value: Int) {
        // Sets the result that finish will deliver; finishSetupWizard later overwrites it with
        // RESULT_OK or RESULT_CANCELED.
        setResult(value)
    }

    /** In test mode the current page is passed without its step's work. */
    override fun updateNextTestModeFragment() {
        if (isTestMode) {
            // The step is finished through the same path a user's Next takes.
            onCurrentStepFinished(true)
        }
    }

    override fun exitSetupWizard(reason: OOBEFailType) {
        HMLog.i(TAG, "exitSetupWizard() reason : $reason")
        finishSetupWizard(reason)
    }

    /** Ends the wizard once: stops the engine, records the outcome for the watch and closes. */
    private fun finishSetupWizard(reason: OOBEFailType) {
        if (isEnded) return
        // Set before any of the calls below, so a call that comes back in during the end, such as
        // the one from onDestroy after finish, returns at once.
        isEnded = true
        // The engine is told to abort before the outcome is reported.
        GoogleSetupStepManager.abort()
        // Without an address there is no watch to report for; this is the case of the early exit
        // in onCreate.
        if (btAddress.isNotEmpty()) {
            // Reports the setup completed only for NONE; onDestroy reads the same record to avoid
            // a second end.
            SetupWizardCompanionLinker.onSetSetupWizardCompleted(btAddress, reason == OOBEFailType.NONE)
            SetupWizardCompanionLinker.onWatchSetupWizardEnds(btAddress)
        }
        // For example, DECLINE_SAMSUNG_TNC gives RESULT_CANCELED, whatever value setResultActivity
        // set before.
        setResult(if (reason == OOBEFailType.NONE) RESULT_OK else RESULT_CANCELED)
        finish()
    }
}

package com.samsung.android.waterplugin.fmw.resetwatch

import android.app.Activity
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.SmartSwitchRequestProcessor
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.FamilyWatchResetProcess
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRResetProcess
import com.samsung.android.waterplugin.databinding.FmwResetWatchFragmentBinding
import com.samsung.android.waterplugin.fmw.common.FmwBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Find my watch: reset the watch. The reset button (ClickRouter 10) has the user confirm the
 * account first; then the watch is backed up through Smart Switch where it is on the phone and
 * allowed, and the reset request goes to the watch. A watch that got the request is unpaired
 * after a short wait; one that can't be reached ends in the "unable to connect" popup.
 */
class FMWResetWatchFragment : FmwBaseFragment() {

    private val tag = FMWResetWatchFragment::class.java.simpleName

    override val mTag: String
        get() = tag

    val viewModel: FMWResetWatchViewModel by viewModels { provideValue(this) }

    private var _binding: FmwResetWatchFragmentBinding? = null

    /** Valid only between onCreateView and onDestroyView. */
    val binding: FmwResetWatchFragmentBinding
        get() = _binding!!

    /** The wait after the reset request: success unpairs the watch, failure shows a popup. */
    var timer: ResetCountDownTimer? = null

    /** Set while the Smart Switch permission screen is shown, so its answer restarts the reset once. */
    var isShownPermissionThroughSSA = false

    /** Set once Smart Switch was installed or updated for the backup. */
    var isSSInstallationFinished = false

    private var isBackupDone = false

    /** The watch this screen resets. */
    private val watchId: String
        get() = mDeviceId ?: ""

    /** The account confirmation that the reset button starts. */
    val resetLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    private val resultLauncherSSBackup: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    private val resultLauncherSSAgreement: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    override fun getActionBarTitle(): String = getString(R.string.fmw_fragment_title_reset_watch)

    override fun getButtonId() = "FMW004"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FmwResetWatchFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewReady() {
        viewModel.connState.observe(viewLifecycleOwner) { state -> onStateChanged(this, state) }
        viewModel.isProcessing.observe(viewLifecycleOwner) { onStateChanged(this, viewModel.connState.value ?: BluetoothProfile.STATE_DISCONNECTED) }
    }

    override fun onAlreadyConnected() {
        CompanionServiceClient.instance.addFmwConnectionStateChangeListener(tag, viewModel.connStateChangedListener)
        viewModel.registerListener()
    }

    override fun onTearDown() {
        CompanionServiceClient.instance.removeFmwConnectionStateChangeListener(tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
        _binding = null
    }

    /** The account was confirmed: back the watch up first where Smart Switch can, else reset. */
    fun handleSmartSwitchResult(activityResult: ActivityResult) {
        logInfo("resetLauncher: received resultCode=" + activityResult.resultCode)
        if (activityResult.resultCode != Activity.RESULT_OK) {
            logError("Reset fail  >> account not confirmed.")
            return
        }
        // The backup offered before the reset answers through ResetWatchCallbacks: a kids watch is
        // backed up where its checks pass, another watch as its popup's choice says.
        val callbacks = ResetWatchCallbacks(this)
        if (CompanionServiceClient.instance.isSetupWizardKidsMode(mDeviceId)) {
            FamilyWatchResetProcess(requireActivity().activityResultRegistry, requireContext(), callbacks).onStartResetProcess()
        } else {
            SSBNRResetProcess(requireContext(), callbacks).onStartResetProcess()
        }
    }

    /** Asks Smart Switch whether the backup is allowed; SmartSwitchStateListener goes on from there. */
    fun handleAgreementCheck() {
        CompanionServiceClient.instance.requestSmartSwitchState(SmartSwitchStateListener(this))
    }

    /** Smart Switch backs the watch up; its result comes to setBackupDone. */
    fun startBackupThroughSmartSwitch() {
        logInfo("startBackupThroughSmartSwitch()")
        val deviceId = mDeviceId ?: return
        runCatching {
            resultLauncherSSBackup.launch(SmartSwitchRequestProcessor().getBackupRequestIntent(deviceId))
        }.onFailure {
            logError("startBackupThroughSmartSwitch: ${it.message}")
            startResetProcess()
        }
    }

    /** The backup finished: the reset goes on. */
    fun setBackupDone(done: Boolean) {
        isBackupDone = done
        if (done) {
            startResetProcess()
        }
    }

    /** Smart Switch's permission was taken back: the popup offers to give it again. */
    fun showSsRevokePermissionPopup() {
        val context = context ?: return
        val dialog = CommonDialog(context, 1, 0, 1).apply { createDialog() }
        dialog.setTitle(context.getString(R.string.fmw_ss_permission_title))
        dialog.setMessage(context.getString(R.string.fmw_ss_permission_message))
        dialog.setOkBtnListener {
            dialog.dismiss()
            val deviceId = mDeviceId ?: return@setOkBtnListener
            isShownPermissionThroughSSA = true
            runCatching {
                resultLauncherSSAgreement.launch(SmartSwitchRequestProcessor().getBackupRequestIntent(deviceId))
            }.onFailure { logError("showSsRevokePermissionPopup: ${it.message}") }
        }
    }

    /**
     * Sends the reset request. A connected watch is unpaired once the wait ends; without a
     * connection the wait ends in the failure popup.
     */
    fun startResetProcess() {
        logInfo("startResetProcess() backupDone=$isBackupDone")
        viewModel.isProcessing.value = true
        _binding?.fmwResetWatchResetButton?.isEnabled = false
        val connected = viewModel.connState.value == BluetoothProfile.STATE_CONNECTED
        if (connected) {
            CompanionServiceClient.instance.sendFmwResetWatchReq(mDeviceId)
        }
        timer?.cancel()
        timer = ResetCountDownTimer(
            this,
            if (connected) ResetCountDownTimer.MWM_COUNT_DOWN_TIMER else ResetCountDownTimer.CB_COUNT_DOWN_TIMER
        ).also { it.start() }
    }

    /**
     * The kids watch's reset (FamilyWatchResetProcessListener), on the main thread and within this
     * screen's life: backed up through Smart Switch first, whose result goes on to the reset.
     */
    fun startResetWithBackup() {
        lifecycleScope.launch(Dispatchers.Main) { startBackupThroughSmartSwitch() }
    }

    /** The kids watch's reset without a backup. */
    fun startResetWithoutBackup() {
        lifecycleScope.launch(Dispatchers.Main) { startResetProcess() }
    }

    /** The reset could not be sent: the screen can be used again. */
    fun onResetFailed() {
        viewModel.isProcessing.value = false
    }

    companion object {
        /** The view model's factory, for this screen's watch. */
        @JvmStatic
        fun provideValue(fragment: FMWResetWatchFragment): DeviceViewModelFactory =
            DeviceViewModelFactory(fragment.watchId)

        /** The reset button works while the watch is connected and no reset is under way. */
        @JvmStatic
        fun onStateChanged(fragment: FMWResetWatchFragment, state: Int) {
            val button = fragment._binding?.fmwResetWatchResetButton ?: return
            button.isEnabled = state == BluetoothProfile.STATE_CONNECTED && fragment.viewModel.isProcessing.value != true
        }
    }
}

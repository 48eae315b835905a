package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpPhase
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.DumpStateUtilities
import com.samsung.android.waterplugin.databinding.FragmentHiddenDumpstateBinding
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.CustomProgressDialog

/**
 * The hidden menu's dump screen: a phone dump (the log buffer written to a file in
 * log/PhoneLog and copied to Download), a watch dump (asked of the watch through the companion
 * service, as WatchDumpHiddenFragment does), or both, the phone's first. Below Android 13 each
 * needs the storage permission; the answer comes back through DumpstateResultRouter. Steps that
 * run later or on another thread come back through DumpstateRunRouter and DumpstateStringRunRouter.
 */
class DumpstateHiddenFragment : AboutGalaxyWearableBaseFragment() {

    lateinit var mContext: Context
    private var binding: FragmentHiddenDumpstateBinding? = null
    var progressDialog: CustomProgressDialog? = null
    var resultDialog: AlertDialog? = null

    /** True while the phone dump runs as the first part of the watch-and-phone dump. */
    var watchDumpAfterPhoneDump = false

    private val phoneDumpPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        DumpstateResultRouter(this, 0).onActivityResult(it)
    }
    private val watchAndPhoneDumpPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        DumpstateResultRouter(this, 1).onActivityResult(it)
    }
    private val watchDumpPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        DumpstateResultRouter(this, 2).onActivityResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = requireActivity()
        val b = FragmentHiddenDumpstateBinding.inflate(inflater, container, false)
        binding = b
        b.buttonRunPhoneDump.setOnClickListener { runWithPermission(phoneDumpPermission) { startPhoneDump(false) } }
        b.buttonRunWatchAndPhoneDump.setOnClickListener { runWithPermission(watchAndPhoneDumpPermission) { startPhoneDump(true) } }
        b.buttonRunWatchDump.setOnClickListener { runWithPermission(watchDumpPermission) { startWatchDump(this) } }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        resultDialog?.dismiss()
        super.onDestroy()
    }

    /** From Android 13 on no storage permission is asked; below, [launcher] asks for it first. */
    private fun runWithPermission(launcher: androidx.activity.result.ActivityResultLauncher<String>, action: () -> Unit) {
        if (Build.VERSION.SDK_INT >= 33 || DumpStateUtilities.isStoragePermissionGranted(mContext)) {
            action()
        } else {
            AGWLog.I(TAG, "runWithPermission()", "requesting for storage permission")
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun startPhoneDump(thenWatchDump: Boolean) {
        watchDumpAfterPhoneDump = thenWatchDump
        Handler(Looper.getMainLooper()).post(DumpstateRunRouter(this, 0))
        Thread { runPhoneDump() }.start()
    }

    /** Writes the log buffer to the dump file, copies it to Download and reports the outcome. */
    private fun runPhoneDump() {
        val message = try {
            val file = DumpStateUtilities.createLogFile(mContext)
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d"))
            file.outputStream().use { out -> process.inputStream.use { it.copyTo(out) } }
            process.waitFor()
            AboutGalaxyWearableUtilities.copyFileToDownloads(mContext, file)
            "Phone dump saved: ${file.name}"
        } catch (e: Exception) {
            AGWLog.I(TAG, "runPhoneDump()", "error ${e.message}")
            "Phone dump failed: ${e.message}"
        }
        activity?.runOnUiThread(DumpstateStringRunRouter(this, message, 0))
    }

    private fun showPermissionDenied() {
        AboutGalaxyWearableUtilities.openPermissionAlertDialog(
            mContext,
            mContext.getString(R.string.hidden_menu_storage_permission_title),
            mContext.getString(R.string.hidden_menu_storage_permission_message)
                .replace("%s", if (Build.VERSION.SDK_INT < 29) "Storage" else "Files and media")
        )
    }

    /** The dump runs on its own thread; the watch's answers arrive through [DumpListener]. */
    private fun runWatchDump() {
        CompanionServiceClient.instance.registerAboutGalaxyWearableListener(DumpListener(this))
        activity?.runOnUiThread(DumpstateRunRouter(this, 2))
        WatchDumpLog.LI(TAG, "runWatchDump()", "watchDumpTriggerPoint : ${WatchDumpTriggerPoint.HiddenMenu.value}")
        CompanionServiceClient.instance.runWatchDump(WatchDumpTriggerPoint.HiddenMenu.value)
    }

    private fun post(value: String?, index: Int) {
        activity?.runOnUiThread(DumpstateStringRunRouter(this, value.orEmpty(), index))
    }

    /** The watch's answers to the dump request, each shown on the UI thread. */
    class DumpListener(private val fragment: DumpstateHiddenFragment) : WatchDumpListener.Stub() {
        override fun onStartSendingBugReportThroughChannel(responseMessage: String?) = fragment.post(responseMessage, 2)
        override fun onWatchDumpThroughChannel(message: String?) = fragment.post(message, 2)
        override fun onWatchDumpFileNameReceived(fileName: String?) = fragment.post(fileName, 3)
        override fun onWatchDumpStarted(responseMessage: String?) = fragment.post(responseMessage, 4)
        override fun onWatchDumpCompleted(filePath: String?) = fragment.post(filePath?.substringAfterLast('/'), 1)
        override fun onSendingBugReportThroughChannelFailed(errorMessage: String?) = fragment.post(errorMessage, 5)
        override fun onSendingBugReportThroughP2PFailed(errorMessage: String?) = fragment.post(errorMessage, 8)
        override fun onWatchDumpError(errorMessage: String?) = fragment.post(errorMessage, 6)
        override fun onWatchDumpPhaseChange(phase: Int) {
            fragment.post("phase $phase", 7)
            val showCancel = phase == WatchDumpPhase.IDLE.value || phase == WatchDumpPhase.WATCH_COLLECTING_LOGS.value
            fragment.activity?.runOnUiThread(DumpstateRunRouter(fragment, if (showCancel) 5 else 6))
        }
    }

    companion object {
        const val TAG = "DumpstateHiddenFragment"

        /** The progress dialog keeps the back key: a dump is stopped by its cancel button only. */
        @JvmStatic
        fun onProgressDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK

        /** Back on the result dialog closes it. */
        @JvmStatic
        fun onResultDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun onPermissionResult(fragment: DumpstateHiddenFragment, granted: Boolean) {
            if (granted) fragment.startPhoneDump(false) else fragment.showPermissionDenied()
        }

        @JvmStatic
        fun onDumpPermissionResult(fragment: DumpstateHiddenFragment, granted: Boolean) {
            if (granted) fragment.startPhoneDump(true) else fragment.showPermissionDenied()
        }

        @JvmStatic
        fun onWatchDumpPermissionResult(fragment: DumpstateHiddenFragment, granted: Boolean) {
            if (granted) startDumpAfterPermission(fragment) else fragment.showPermissionDenied()
        }

        /** The phone dump's progress dialog; it has no cancel button. */
        @JvmStatic
        fun showFirstTaskDialog(fragment: DumpstateHiddenFragment) {
            fragment.progressDialog?.dismiss()
            fragment.progressDialog = CustomProgressDialog(fragment.mContext).also {
                it.setOnKeyListener(DialogKeyRouter(0))
                it.show()
                it.showCancelButton(false)
            }
        }

        @JvmStatic
        fun startDumpAfterPermission(fragment: DumpstateHiddenFragment) {
            startWatchDump(fragment)
        }

        /** The watch dump's progress dialog; its cancel button stops the dump. */
        @JvmStatic
        fun showProgressDialog(fragment: DumpstateHiddenFragment) {
            fragment.progressDialog?.dismiss()
            fragment.progressDialog = CustomProgressDialog(fragment.mContext) { onCancelTapped(fragment) }.also {
                it.setOnKeyListener(DialogKeyRouter(0))
                it.show()
            }
        }

        @JvmStatic
        fun finishActivity(fragment: DumpstateHiddenFragment) {
            fragment.activity?.finishAffinity()
        }

        /** Asks the connected watch for its dump; with no watch connected the screen closes. */
        @JvmStatic
        fun startWatchDump(fragment: DumpstateHiddenFragment) {
            val context = fragment.mContext
            val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
            if (!CompanionServiceClient.instance.getConnectionStatus(deviceId).isConnected()) {
                AboutWatchUtilities.showMessage(context, context.getString(R.string.connect_watch_to_phone))
                Handler(Looper.getMainLooper()).postDelayed(DumpstateRunRouter(fragment, 3), 6000L)
                return
            }
            Thread { fragment.runWatchDump() }.start()
        }

        /** The phone dump ended with [message]; the watch dump follows when both were asked. */
        @JvmStatic
        fun showResultMessage(fragment: DumpstateHiddenFragment, message: String) {
            fragment.progressDialog?.dismiss()
            if (fragment.watchDumpAfterPhoneDump) {
                fragment.watchDumpAfterPhoneDump = false
                AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message)
                startWatchDump(fragment)
                return
            }
            fragment.resultDialog = AlertDialog.Builder(fragment.mContext)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnKeyListener(DialogKeyRouter(1))
                .show()
        }

        /** Cancel on the progress dialog: the watch dump stops, as the hidden menu started it. */
        @JvmStatic
        fun onCancelTapped(fragment: DumpstateHiddenFragment) {
            AGWLog.I(TAG, "onCancelTapped()", "")
            CompanionServiceClient.instance.stopWatchDump(WatchDumpTriggerPoint.HiddenMenu.value)
        }

        @JvmStatic
        fun showCancelButton(fragment: DumpstateHiddenFragment) {
            fragment.progressDialog?.showCancelButton(true)
        }

        @JvmStatic
        fun hideCancelButton(fragment: DumpstateHiddenFragment) {
            fragment.progressDialog?.showCancelButton(false)
        }

        /** The terminal answers close the progress dialog and the screen after 6000 ms. */
        private fun finish(fragment: DumpstateHiddenFragment, message: String) {
            fragment.progressDialog?.dismiss()
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message)
            Handler(Looper.getMainLooper()).postDelayed(DumpstateRunRouter(fragment, 3), 6000L)
        }

        @JvmStatic
        fun showCompletedMessage(fragment: DumpstateHiddenFragment, fileName: String) =
            finish(fragment, "Logs collected at internal_storage/download/log/GearLog/$fileName folder")

        @JvmStatic
        fun showChannelMessage(fragment: DumpstateHiddenFragment, message: String) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message)

        @JvmStatic
        fun showFileNameMessage(fragment: DumpstateHiddenFragment, fileName: String) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, "File going to be received: $fileName")

        @JvmStatic
        fun showStartedMessage(fragment: DumpstateHiddenFragment, message: String) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, "responseMessage : $message")

        @JvmStatic
        fun showFailureMessage(fragment: DumpstateHiddenFragment, message: String) = finish(fragment, message)

        @JvmStatic
        fun showErrorMessage(fragment: DumpstateHiddenFragment, message: String) = finish(fragment, message)

        @JvmStatic
        fun showProgressMessage(fragment: DumpstateHiddenFragment, message: String) {
            WatchDumpLog.LI(TAG, "showProgressMessage()", message)
        }

        /** A P2P transfer failure is only shown; the dump goes on through the channel. */
        @JvmStatic
        fun showTransferFailure(fragment: DumpstateHiddenFragment, message: String) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message)
    }
}

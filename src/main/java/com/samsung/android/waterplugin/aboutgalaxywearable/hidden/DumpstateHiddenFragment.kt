package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import android.Manifest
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

import androidx.appcompat.app.AlertDialog

import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.CustomProgressDialog as MessageProgressDialog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.DumpStateUtilities
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.databinding.FragmentHiddenDumpstateBinding
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.CustomProgressDialog

import java.io.File

/**
 * The hidden menu's dump screen: three buttons run the phone dump (the app's log written to
 * Download/log/PhoneLog), the watch dump (collected by the companion service, as on
 * WatchDumpHiddenFragment) or both, the phone's first. Below API 33 each asks for the storage
 * permission first (DumpstateResultRouter 0: phone, 1: both, 2: watch). The steps run through
 * DumpstateRunRouter and DumpstateStringRunRouter; the watch's answers come to
 * DumpstateWatchDumpListener.
 */
class DumpstateHiddenFragment : AboutGalaxyWearableBaseFragment() {
    lateinit var mContext: Context
    private var binding: FragmentHiddenDumpstateBinding? = null

    /** The dump of the watch follows the phone's (the "both" button). */
    private var watchDumpAfterPhoneDump = false

    var customProgressDialogFirstTask: CustomProgressDialog? = null
    private var resultDialog: AlertDialog? = null

    private val phoneDumpPermissionLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted -> DumpstateResultRouter(this, 0).onActivityResult(granted) }
    private val dumpPermissionLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted -> DumpstateResultRouter(this, 1).onActivityResult(granted) }
    private val watchDumpPermissionLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted -> DumpstateResultRouter(this, 2).onActivityResult(granted) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = requireActivity()
        customProgressDialogFirstTask = CustomProgressDialog(mContext) { onCancelTapped(this) }
        customProgressDialogFirstTask?.setOnKeyListener(DialogKeyRouter(0))
        val activity = activity
        if (activity is HMSecondFragmentActivity) {
            activity.addExcludedClassForDisconnection(DumpstateHiddenFragment::class.java)
        }
        val b = FragmentHiddenDumpstateBinding.inflate(inflater, container, false)
        binding = b
        b.buttonRunPhoneDump.setOnClickListener {
            watchDumpAfterPhoneDump = false
            requestPermissionThen(phoneDumpPermissionLauncher) { runPhoneDump() }
        }
        b.buttonRunWatchAndPhoneDump.setOnClickListener {
            watchDumpAfterPhoneDump = true
            requestPermissionThen(dumpPermissionLauncher) { runPhoneDump() }
        }
        b.buttonRunWatchDump.setOnClickListener {
            watchDumpAfterPhoneDump = false
            requestPermissionThen(watchDumpPermissionLauncher) { initiateWatchDump() }
        }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        AGWLog.I(TAG, "onDestroy()", "")
        CompanionServiceClient.instance.stopWatchDump(WatchDumpTriggerPoint.HiddenMenu.value)
        super.onDestroy()
    }

    /** From API 33 on no storage permission is asked; below it the launcher's answer goes on. */
    private fun requestPermissionThen(launcher: androidx.activity.result.ActivityResultLauncher<String>, run: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || DumpStateUtilities.isStoragePermissionGranted(mContext)) {
            run()
        } else {
            AGWLog.I(TAG, "requestPermissionThen()", "requesting for storage permission")
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun showPermissionDenied() {
        AGWLog.I(TAG, "showPermissionDenied()", "didn't granted permission")
        AboutGalaxyWearableUtilities.openPermissionAlertDialog(
            mContext,
            mContext.getString(R.string.hidden_menu_storage_permission_title),
            mContext.getString(R.string.hidden_menu_storage_permission_message)
                .replace("%s", if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "Storage" else "Files and media")
        )
    }

    /** The phone's part: the progress shows and the log is written on a thread of its own. */
    private fun runPhoneDump() {
        Handler(Looper.getMainLooper()).post(DumpstateRunRouter(this, 2))
        Thread(DumpstateRunRouter(this, 1)).start()
    }

    /**
     * Writes this app's log (logcat -d) into a new dump file and copies it into
     * Download/log/PhoneLog. Answers the message shown: where the file went, or what failed.
     */
    private fun writePhoneDump(): String {
        return try {
            val logFile: File = DumpStateUtilities.createLogFile(mContext)
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-f", logFile.absolutePath))
            process.waitFor()
            val uri = AboutGalaxyWearableUtilities.copyFileToDownloads(mContext, logFile)
            if (uri != null) {
                "Phone logs saved at internal_storage/download/log/PhoneLog/${logFile.name}"
            } else {
                "Failed to save phone logs"
            }
        } catch (e: Exception) {
            AGWLog.E(TAG, "writePhoneDump()", "Error: ${e.message}")
            "Failed to save phone logs: ${e.message}"
        }
    }

    /** As on WatchDumpHiddenFragment: a connected watch, and below API 33 the location permission. */
    private fun initiateWatchDump() {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(mContext)
        val isWatchConnected = CompanionServiceClient.instance.getConnectionStatus(deviceId).isConnected()
        AGWLog.I(TAG, "initiateWatchDump()", "deviceId: $deviceId, isWatchConnected: $isWatchConnected")
        if (!isWatchConnected) {
            AboutWatchUtilities.showMessage(mContext, mContext.getString(R.string.connect_watch_to_phone))
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !DumpStateUtilities.isLocationPermissionGranted(mContext)) {
            AGWLog.I(TAG, "initiateWatchDump()", "Location permission error")
            AboutGalaxyWearableUtilities.openPermissionAlertDialog(
                mContext,
                mContext.getString(R.string.hidden_menu_location_permission_title),
                mContext.getString(R.string.hidden_menu_location_permission_message)
            )
            return
        }
        Thread(DumpstateRunRouter(this, 4)).start()
    }

    private fun runWatchDump() {
        CompanionServiceClient.instance.registerAboutGalaxyWearableListener(DumpstateWatchDumpListener(this))
        activity?.runOnUiThread(DumpstateRunRouter(this, 0))
        val triggerPoint = WatchDumpTriggerPoint.HiddenMenu
        WatchDumpLog.LI(TAG, "runWatchDump()", "watchDumpTriggerPoint : ${triggerPoint.value}")
        CompanionServiceClient.instance.runWatchDump(triggerPoint.value)
    }

    fun hideWatchDumpLoadingDialog() {
        customProgressDialogFirstTask?.dismiss()
    }

    /** A result the user reads; Back closes it (DialogKeyRouter 1). */
    fun showResultDialog(message: String?) {
        resultDialog?.dismiss()
        resultDialog = AlertDialog.Builder(mContext)
            .setMessage(message ?: "")
            .setPositiveButton(android.R.string.ok, null)
            .setOnKeyListener(DialogKeyRouter(1))
            .show()
    }

    /** Closes the screen after the given time (the dump's end), from any thread. */
    fun dismissActivity(milliSeconds: Long = 6000L) {
        Handler(Looper.getMainLooper()).postDelayed(DumpstateRunRouter(this, 3), milliSeconds)
    }

    companion object {
        const val TAG = "DumpstateHiddenFragment"

        /** The watch dump's progress dialog shows. */
        @JvmStatic
        fun showFirstTaskDialog(fragment: DumpstateHiddenFragment) {
            fragment.customProgressDialogFirstTask?.show()
        }

        /** The phone dump runs (on its thread); its message is shown on the main thread. */
        @JvmStatic
        fun startDumpAfterPermission(fragment: DumpstateHiddenFragment) {
            val message = fragment.writePhoneDump()
            Handler(Looper.getMainLooper()).post(DumpstateStringRunRouter(fragment, message, 0))
        }

        @JvmStatic
        fun showProgressDialog(fragment: DumpstateHiddenFragment) {
            MessageProgressDialog.showProgressDialog(fragment.mContext, "Taking phone dump...")
        }

        @JvmStatic
        fun finishActivity(fragment: DumpstateHiddenFragment) {
            try {
                AGWLog.I(TAG, "dismissActivity()", "")
                fragment.activity?.finishAffinity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun startWatchDump(fragment: DumpstateHiddenFragment) {
            fragment.runWatchDump()
        }

        /** The phone dump is done: its message shows, and the watch's follows where both were asked. */
        @JvmStatic
        fun showResultMessage(fragment: DumpstateHiddenFragment, message: String?) {
            MessageProgressDialog.hideProgressDialog()
            fragment.showResultDialog(message)
            if (fragment.watchDumpAfterPhoneDump) {
                fragment.watchDumpAfterPhoneDump = false
                fragment.initiateWatchDump()
            }
        }

        @JvmStatic
        fun onPermissionResult(fragment: DumpstateHiddenFragment, granted: Boolean) {
            if (granted) fragment.runPhoneDump() else fragment.showPermissionDenied()
        }

        @JvmStatic
        fun onDumpPermissionResult(fragment: DumpstateHiddenFragment, granted: Boolean) {
            if (granted) fragment.runPhoneDump() else fragment.showPermissionDenied()
        }

        @JvmStatic
        fun onWatchDumpPermissionResult(fragment: DumpstateHiddenFragment, granted: Boolean) {
            if (granted) fragment.initiateWatchDump() else fragment.showPermissionDenied()
        }

        /** Back is held while the dump runs: only the dialog's cancel button stops it. */
        @JvmStatic
        fun onProgressDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK

        /** Back closes the result. */
        @JvmStatic
        fun onResultDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        /** Cancel on the progress dialog: the watch dump stops, as the hidden menu started it. */
        @JvmStatic
        fun onCancelTapped(fragment: DumpstateHiddenFragment) {
            AGWLog.I(TAG, "onCancelTapped()", "")
            fragment.hideWatchDumpLoadingDialog()
            CompanionServiceClient.instance.stopWatchDump(WatchDumpTriggerPoint.HiddenMenu.value)
        }
    }
}

/*
 * Runs a watch log dump from a hidden menu screen. On view creation it reads a one-shot
 * "start_watch_dump" intent extra, then checks storage permission (below Android 13), watch
 * connection and location permission (below Android 13). After that, on a background thread, it
 * registers a RunWatchDumpListener and asks CompanionServiceClient to run the dump. Results arrive
 * through that listener, which calls back into hideWatchDumpLoadingDialog, dismissActivity and
 * sendBroadcastToSysDump. mContext must be set in onCreateView before any of this runs, and
 * destroying the fragment stops the dump.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.DumpStateUtilities
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.CustomProgressDialog

import java.io.File

class WatchDumpHiddenFragment : AboutGalaxyWearableBaseFragment() {
    /**
     * Set to the host activity in onCreateView; being lateinit, any read before that throws.
     */
    lateinit var mContext: Context
    /**
     * Registered as a property initializer, so it happens during fragment creation, before the
     * fragment is started as the Activity Result API requires.
     */
    private val requestPermissionLauncherForWatchDump = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> onStoragePermissionResult(this, isGranted) }
    /**
     * Built once by createProgressDialogs and stays null if that fails; public because
     * RunWatchDumpListener shows and hides its cancel button.
     */
    var customProgressDialogFirstTask: CustomProgressDialog? = null
    /**
     * Action and extra keys of the completion broadcast built in sendBroadcastToSysDump.
     */
    private val ACTION_RUN_DEVICE_LOG_COMPLETE = "com.samsung.android.wearable.ACTION_RUN_DEVICE_LOG_COMPLETE"
    private val EXTRA_DEVICE_TYPE = "device_type"
    private val EXTRA_DEVICE_ID = "device_id"
    private val EXTRA_RESULT = "result"

    /**
     * Device type and result codes put into that broadcast: 1 for a watch, 1 for success, 0 for
     * failure.
     */
    private val DEVICE_TYPE_WATCH = 1
    private val RESULT_SUCCESS = 1
    private var RESULT_FAIL = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before createProgressDialogs, which hands mContext to the dialog.
        mContext = requireActivity()
        createProgressDialogs()
        // Only has an effect when the host is an HMSecondFragmentActivity; any other host is left
        // alone.
        addToExcludedClassForDisconnection()
        return inflater.inflate(R.layout.fragment_hidden_watchdump, container, false)
    }

    override fun onStart() {
        AGWLog.I(TAG, "onStart()", "")
        super.onStart()
    }

    override fun onDestroy() {
        AGWLog.I(TAG, "onDestroy()", "")
        // Sent on every destroy with the hidden menu trigger point, whether or not a dump was
        // started.
        CompanionServiceClient.instance.stopWatchDump(WatchDumpTriggerPoint.HiddenMenu.value)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so the dialog and context are ready before the dump flow can
        // start.
        checkIntent()
    }

    private fun checkIntent() {
        AGWLog.I(TAG, "checkIntent()", "")

        // The extra is removed after it is read, so a recreated fragment under the same activity
        // intent does not start a second dump. A missing extra or a null activity gives false.
        val startWatchDump = activity?.intent?.takeIf { it.hasExtra("start_watch_dump") }?.run {
            getBooleanExtra("start_watch_dump", false).also {
                removeExtra("start_watch_dump")
            }
        } ?: false
        if (startWatchDump) {
            AGWLog.I(TAG, "checkIntent()", "startWatchDump is true")
            getWatchDump()
        }
    }

    private fun addToExcludedClassForDisconnection() {
        val activity = activity
        if (activity != null && activity is HMSecondFragmentActivity) {
            activity.addExcludedClassForDisconnection(WatchDumpHiddenFragment::class.java)
        }
    }

    /**
     * It used to create Progress Bar Dailogs
     * @param -- No Parameters needed
     * @return -- Function does not return anything
     */
    private fun createProgressDialogs() {
        try {
            AGWLog.I(TAG, "createProgressDialogs()", "")
            // The Elvis with run builds the dialog only while the field is null, so repeated calls
            // keep the first dialog. Its cancel lambda calls onCancelTappedLambda.
            customProgressDialogFirstTask ?: run {
                customProgressDialogFirstTask = CustomProgressDialog(
                    mContext
                ) {
                    onCancelTappedLambda(this)
                }
            }
        } catch (e: java.lang.Exception) {
            // On failure the field stays null, and later ?. calls on it do nothing.
            AGWLog.I(TAG, "createProgressDialogs()", "error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }
    /**
     * It used to get watch dump from watch
     * @param -- No Parameters needed
     * @return -- Function does not return anything
     */

    private fun getWatchDump() {
        AGWLog.I(TAG, "getWatchDump()", "")
        // From Android 13 the storage check is skipped. Below it, WRITE_EXTERNAL_STORAGE is
        // requested, and the answer comes back through onStoragePermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // android 13 or above
            initiateWatchDump()
        } else {
            // below android 13
            if (DumpStateUtilities.isStoragePermissionGranted(mContext)) {
                // storage permission granted
                initiateWatchDump()
            } else {
                AGWLog.I(TAG, "getWatchDump()", "requesting for storage permission")
                requestPermissionLauncherForWatchDump.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * It used to hide watch dump progress dialog
     * @param -- No Parameters needed
     * @return -- Function does not return anything
     */

    fun hideWatchDumpLoadingDialog() {
        AGWLog.I(TAG, "hideWatchDumpLoadingDialog()", "")
        customProgressDialogFirstTask?.dismiss()
    }
    /**
     * It used to initiate watch dump job
     * @param -- No Parameters needed
     * @return -- Function does not return anything
     */

    private fun initiateWatchDump() {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(mContext)
        val isWatchConnected =
            CompanionServiceClient.instance.getConnectionStatus(deviceId).isConnected()
        AGWLog.I(
            TAG,
            "initiateWatchDump()",
            "deviceId: $deviceId, isWatchConnected: $isWatchConnected"
        )

        // With no connection the user sees a message, the screen closes after the default delay,
        // and nothing is registered or started.
        if (!isWatchConnected) {
            val msg = mContext.getString(R.string.connect_watch_to_phone)
            AboutWatchUtilities.showMessage(mContext, msg)
            dismissActivity()
            return
        }
        // Location permission is required only below Android 13. Without it, an alert opens and
        // the activity closes instead of the dump running.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !DumpStateUtilities.isLocationPermissionGranted(
                mContext
            )
        ) {
            AGWLog.I(TAG, "initiateWatchDump()", "Location permission error")
            AboutGalaxyWearableUtilities.openPermissionAlertDialog(
                mContext,
                mContext.getString(R.string.hidden_menu_location_permission_title),
                mContext.getString(R.string.hidden_menu_location_permission_message)
            )
            dismissActivity()
        } else {
            // The router is run on a new thread, so the service calls in runWatchDump happen off
            // the main thread.
            Thread(WatchDumpRunRouter(this, 2)).start()
        }
    }
    /**
     * It used to start watch dump job
     * @param -- No Parameters needed
     * @return -- Function does not return anything
     */

    private fun runWatchDump() {
        // The listener is registered before the run request is sent, so callbacks for this run
        // already have a receiver.
        val listener = RunWatchDumpListener(this)
        CompanionServiceClient.instance.registerAboutGalaxyWearableListener(listener)
        // Posted to the UI thread because this method runs on the background thread started in
        // initiateWatchDump.
        requireActivity().runOnUiThread(WatchDumpRunRouter(this, 0))
        val watchDumpTriggerPoint = WatchDumpTriggerPoint.HiddenMenu
        WatchDumpLog.LI(
            TAG,
            "runWatchDump()",
            "watchDumpTriggerPoint : ${watchDumpTriggerPoint.value}"
        )
        // The trigger point value sent here is the same one used by the stop calls in onDestroy
        // and onCancelTappedLambda.
        CompanionServiceClient.instance.runWatchDump(watchDumpTriggerPoint.value)
    }

    /**
     * It used to close Hidden menu Activity
     * @param milliSeconds -- How much sec need to wait before close activity.
     * @return -- Function does not return anything
     */

    fun dismissActivity(milliSeconds: Long = 6000L) {
        // Posted on the main looper with a default delay of 6000 ms, so a message shown just
        // before stays visible for about 6 seconds; dismissActivity(0) posts without delay.
        Handler(Looper.getMainLooper()).postDelayed(WatchDumpRunRouter(this, 1), milliSeconds)
    }

    /**
     * A success value of 1 sends result 1 with "filepath"; any other value sends result 0 with
     * "errorReason". RunWatchDumpListener passes 1 on completion and 0 on errors and channel
     * failures.
     */
    fun sendBroadcastToSysDump(success: Int, filePath: String, errReason: String) {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(mContext)
        val intent = Intent()

        intent.action = ACTION_RUN_DEVICE_LOG_COMPLETE
        intent.putExtra(EXTRA_DEVICE_TYPE, DEVICE_TYPE_WATCH)
        intent.putExtra(EXTRA_DEVICE_ID, deviceId)
        AGWLog.I(TAG, "sendBroadcastToSysDump()", "deviceId: $deviceId")
        if (success == 1) {
            intent.putExtra(EXTRA_RESULT, RESULT_SUCCESS)
            intent.putExtra("filepath", filePath)
            // File existence is only logged; the broadcast goes out even if the file is missing.
            val isFileExist = File(filePath).exists()
            WatchDumpLog.LI(
                TAG,
                "sendBroadcastToSysDump()",
                "success : $success, File path : $filePath, isFileExist : $isFileExist"
            )
        } else {
            intent.putExtra(EXTRA_RESULT, RESULT_FAIL)
            intent.putExtra("errorReason", errReason)
            WatchDumpLog.LI(TAG, "sendBroadcastToSysDump()", "success : $success, reason : $errReason")
        }
        BroadcastHelper.sendBroadcast(mContext, intent)
        WatchDumpLog.LI(TAG, "sendBroadcastToSysDump()", "Broadcast sent to phone dump")
    }

    companion object {
        /** The storage permission's answer: the dump starts, or the screen explains and closes. */
        @JvmStatic
        fun onStoragePermissionResult(fragment: WatchDumpHiddenFragment, isGranted: Boolean) {
            // Inside with(fragment), the companion can call the private initiateWatchDump.
            with(fragment) {
                if (isGranted) {
                    initiateWatchDump()
                } else {
                    AGWLog.I(TAG, "requestPermissionLauncherForWatchDump()", "didn't granted permission")
                    AboutGalaxyWearableUtilities.openPermissionAlertDialog(
                        mContext,
                        mContext.getString(R.string.hidden_menu_storage_permission_title),
                        mContext.getString(R.string.hidden_menu_storage_permission_message)
                            .replace("%s", if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "Storage" else "Files and media")
                    )
                    dismissActivity()
                }
            }
        }

        const val TAG = "WatchDumpHiddenFragment"

        /** The progress dialog of the dump shows. */
        @JvmStatic
        fun showFirstTaskDialog(fragment: WatchDumpHiddenFragment) {
            // Does nothing if createProgressDialogs failed and the field is null.
            fragment.customProgressDialogFirstTask?.show()
        }

        /** The delayed close of dismissActivity. */
        @JvmStatic
        fun finishActivity(fragment: WatchDumpHiddenFragment) {
            try {
                AGWLog.I(TAG, "dismissActivity()", "")
                // finishAffinity closes this activity and the ones below it with the same affinity
                // in its task. If the fragment is detached by then, activity is null and nothing
                // closes.
                fragment.activity?.finishAffinity()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /** The checks have passed: the dump runs (on the thread that initiateWatchDump starts). */
        @JvmStatic
        fun startWatchDumpAfterPermission(fragment: WatchDumpHiddenFragment) {
            // The companion calls the private runWatchDump on the fragment.
            fragment.runWatchDump()
        }

        /** Cancel on the progress dialog: the watch dump stops, as the hidden menu started it. */
        @JvmStatic
        fun onCancelTappedLambda(fragment: WatchDumpHiddenFragment) {
            AGWLog.I(TAG, "onCancelTapped()", "")
            // Sends the same stop as onDestroy; the dialog itself is not dismissed here.
            CompanionServiceClient.instance.stopWatchDump(WatchDumpTriggerPoint.HiddenMenu.value)
        }
    }
}

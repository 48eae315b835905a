/*
 * Collects a diagnostic dump from a paired watch and hands the result either to a registered
 * listener or to a broadcast, depending on the trigger point stored in WatchDumpPreferenceUtils.
 * runWatchDump stores that trigger point and sends a trigger message, and the watch answers
 * through callbacks in this class that WatchDumpMessageReceiver delivers. A file name answer
 * requests a Wi-Fi Direct link, a connected link starts a socket server and sends the phone's
 * address and port, and a Wi-Fi failure falls back to a Bluetooth channel request. The stored
 * phase and trigger point are read by every callback, and completion or error resets the phase to
 * IDLE. Screenshots and bug reports requested through the companion SDK arrive separately through
 * observers that init registers and destroy removes.
 */
package com.samsung.android.companionservice.service

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.bugreport.BugReport
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aboutgalaxywearable.WatchDumpManager
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpPhase
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpType
import com.samsung.android.companionservice.aboutgalaxywearable.interfaces.IWatchDumpListener
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.WatchDumpMessageReceiver
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.WatchDumpMessageSender
import com.samsung.android.companionservice.aboutgalaxywearable.socket.WatchDumpSocketServer
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpHelper
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpPreferenceUtils
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpUtils
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener
import com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.File
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Companion class for about galaxy wearable
 */
public class WatchDumpCompanion : BaseCompanion(),
    IWatchDumpListener {

    /**
     * Set only when a state change reports connected with a non-null watch, and not cleared on
     * disconnect, so runWatchScreenshot re-checks this watch's live state before using it.
     */
    private var lastConnectedWatch: Watch? = null
    /**
     * Null before initCheckForScreenshot and after deinitCheckForScreenshot; registrations made
     * while it is null are dropped with only a log line. Keys are caller hashes, so registering
     * the same hash again replaces the earlier listener.
     */
    private var screenshotListeners: ConcurrentHashMap<String, IScreenshotReceiveListener>? = null
    /**
     * Server for the current Wi-Fi Direct transfer; startWatchDumpSocketServer replaces it on each
     * success and stopWatchDumpSocketServer asks it to stop the transfer.
     */
    private var server: WatchDumpSocketServer? = null
    /**
     * Bound to port 0 so the system picks a free port; it is closed and nulled here only when
     * server startup fails.
     */
    private var serverSocket: ServerSocket? = null
    /**
     * Assigned in init(lifeCycle); any callback or public method that reads it earlier throws
     * UninitializedPropertyAccessException, as Kotlin does for an unset lateinit property.
     */
    private lateinit var watchDumpPreferenceUtils: WatchDumpPreferenceUtils
    /**
     * Same lifecycle as screenshotListeners: null outside the initWatchDumpUsingGoogleApi /
     * deInitWatchDumpUsingGoogleApi window, keyed by caller hash.
     */
    private var watchDumpUsingGoogleApiListeners: ConcurrentHashMap<String, WatchDumpUsingGoogleApiReceiveListener>? =
        null

    /**
     * Once-per-run guard: several Wi-Fi failures in one run send only one channel request. Cleared
     * by runWatchDump and again before an extra dump is triggered, so that second run may fall
     * back too.
     */
    private val watchDumpThroughChannelRequested = AtomicBoolean()
    /**
     * Once-per-run guard for the Wi-Fi Direct disconnect request, shared by completion, error
     * handling and the channel fallback so whichever comes first sends it and the rest skip it.
     */
    private val wifiDirectDisconnected = AtomicBoolean()

    /**
     * Handed to requestWifiDirectConnect in onWatchDumpFileNameReceived; its callbacks decide
     * between the socket-server path and the Bluetooth channel fallback.
     */
    private val wifiDirectListener = object : WiFiDirectListener.Stub() {
        override fun onWifiP2pConnected(ipAddress: String) {
            WatchDumpLog.LI(TAG, "onWifiP2pConnected()", "ipAddress : $ipAddress")
            // The server must start first: sendBugReportHostInformationMessage reads the port from
            // WatchDumpManager.socketPort, which startWatchDumpSocketServer sets. If the server
            // fails, the watch is told to use the channel instead.
            if (startWatchDumpSocketServer()) {
                sendBugReportHostInformationMessage(ipAddress)
            } else {
                WatchDumpLog.LI(
                    TAG,
                    "onWifiP2pConnected()",
                    "Failed to start file transfer server"
                )
                triggerWatchDumpThroughChannel("Starting Watch Dump SocketServer failed")
            }
        }

        // A disconnect alone neither changes the phase nor triggers the fallback; it also follows
        // this class's own disconnect requests after a completion or error.
        override fun onWifiP2pDisconnected() {
            WatchDumpLog.LI(TAG, "onWifiP2pDisconnected()", "")
        }

        // Any link error moves the run to the Bluetooth channel; the reason code ends up only in
        // log text.
        override fun onWifiP2pError(reason: Int) {
            WatchDumpLog.LI(TAG, "onWifiP2pError()", "reason : $reason")
            triggerWatchDumpThroughChannel("onWifiP2pError() reason : $reason")
        }
    }

    /**
     * Runs at construction and registers this instance with WatchDumpMessageReceiver before
     * init(lifeCycle) has assigned watchDumpPreferenceUtils, so a watch message arriving in
     * between would reach callbacks that read that field.
     */
    init {
        WatchDumpLog.LI(TAG, "init{}", "Initializing $TAG Class")
        WatchDumpMessageReceiver.setWatchDumpListener(this)
    }

    /**
     * Logs whether the runtime permissions needed to run the app are granted.
     * isBackgroundLocationPermissionGranted will be always false for SDK<29 because access
     * background location not required for under SDK<29 devices
     *
     * @param context
     */
    private fun checkPermissions(context: Context) {
        val isFineLocationPermissionGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val isCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Stays false below Q, so a logged false there means the permission does not exist rather
        // than that it was denied.
        var isBackgroundLocationPermissionGranted = false

        // ACCESS_BACKGROUND_LOCATION permission available for SDK 29 and above only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isBackgroundLocationPermissionGranted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            WatchDumpLog.LI(
                TAG, "checkPermissions()",
                "OS is older than Android Q"
            )
        }
        val hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Same rule below R; runWatchScreenshot instead starts this flag at true so that older
        // versions are not held against it.
        var hasManageExternalStoragePermission = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasManageExternalStoragePermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            WatchDumpLog.LI(
                TAG,
                "checkPermissions()",
                "OS is older than Android R"
            )
        }

        // The results are only logged; runWatchDump goes on with the dump whatever they are.
        WatchDumpLog.LI(
            TAG,
            "checkPermissions()",
            "hasFineLocationPermission : $isFineLocationPermissionGranted"
        )
        WatchDumpLog.LI(
            TAG,
            "checkPermissions()",
            "hasCoarseLocationPermission : $isCoarseLocationPermissionGranted"
        )
        WatchDumpLog.LI(
            TAG,
            "checkPermissions()",
            "hasBackgroundLocationPermission : $isBackgroundLocationPermissionGranted"
        )
        WatchDumpLog.LI(
            TAG,
            "checkPermissions()",
            "hasReadExternalStoragePermission : $hasReadExternalStoragePermission"
        )
        WatchDumpLog.LI(
            TAG,
            "checkPermissions()",
            "hasWriteExternalStoragePermission : $hasWriteExternalStoragePermission"
        )
        WatchDumpLog.LI(
            TAG,
            "checkPermissions()",
            "hasManageExternalStoragePermission : $hasManageExternalStoragePermission"
        )
    }

    /**
     * Method to unregister the listener for
     * [WatchDumpUsingGoogleApiReceiveListener]
     */
    private fun deInitWatchDumpUsingGoogleApi() {
        WatchDumpLog.I(
            TAG, "deInitWatchDumpUsingGoogleApi()",
            "removing observer"
        )
        // After this, registerWatchDumpUsingGoogleApi logs and ignores registrations until
        // initWatchDumpUsingGoogleApi builds a new map.
        watchDumpUsingGoogleApiListeners?.clear()
        watchDumpUsingGoogleApiListeners = null
        // Removal works because the observer is a val, so this is the same instance that
        // observeForever received in initWatchDumpUsingGoogleApi.
        CompanionSdk.getApiProvider().bugReportApi.getLastReceivedBugReport().e().removeObserver(watchDumpUsingGoogleApiObserver)
    }

    /**
     * This Method is used to unregister the [IScreenshotReceiveListener]
     */
    private fun deinitCheckForScreenshot() {
        WatchDumpLog.I(
            TAG, "deinitCheckForScreenshot()",
            "removing observer"
        )
        // Drops all screenshot registrations; registerForScreenshotSavePath ignores new ones until
        // initCheckForScreenshot runs again.
        screenshotListeners?.clear()
        screenshotListeners = null
        // Removes the same observer instance that initCheckForScreenshot registered.
        CompanionSdk.getApiProvider().bugReportApi.getLastReceivedScreenshot().e().removeObserver(screenshotObserver)
    }

    /**
     * This is the observer for screenshot file
     */
    private val screenshotObserver = Observer<File> { forwardScreenshot(this, it) }

    /**
     * Initialize Screenshot Listener
     */
    private fun initCheckForScreenshot() {
        WatchDumpLog.I(
            TAG,
            "initCheckForScreenshot()",
            "started checking for screenshot response"
        )
        // A new map on each call, so calling init twice discards earlier registrations.
        screenshotListeners = ConcurrentHashMap()
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // deinitCheckForScreenshot removes it.
        CompanionSdk.getApiProvider().bugReportApi.getLastReceivedScreenshot().e().observeForever(screenshotObserver)
    }

    /**
     * This is the Observer to get the Bugreport Updates
     */
    private val watchDumpUsingGoogleApiObserver = Observer<BugReport> { forwardBugReportToGoogleApi(this, it) }

    /**
     * Initialize the Bugreport Listener
     */
    private fun initWatchDumpUsingGoogleApi() {
        WatchDumpLog.I(
            TAG,
            "initWatchDumpUsingGoogleApi()",
            "started checking for bug report response"
        )
        // A new map on each call, as for screenshots; any listeners registered before are lost.
        watchDumpUsingGoogleApiListeners = ConcurrentHashMap()
        // Each value observed reaches onBugReportReceivedUsingGoogleApi through
        // forwardBugReportToGoogleApi.
        CompanionSdk.getApiProvider().bugReportApi.getLastReceivedBugReport().e().observeForever(watchDumpUsingGoogleApiObserver)
    }

    /**
     * This method is used to notify the Latest Bugreport Status
     */
    private fun notifyWatchDumpPhaseChange(newPhase: Int) {
        // Only onWatchDumpCompleted uses this wrapper; the other callbacks call the listener
        // directly, so an exception thrown there is not caught.
        try {
            watchDumpListener?.onWatchDumpPhaseChange(newPhase)
            WatchDumpLog.LI(TAG, "notifyWatchDumpPhaseChange()", "newPhase : $newPhase")
        } catch (e: Exception) {
            WatchDumpLog.LI(TAG, "notifyWatchDumpPhaseChange()", "Error : " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * This is called when Bug report received using Google API Call
     */
    private fun onBugReportReceivedUsingGoogleApi(bugReport: BugReport?) {
        WatchDumpLog.I(
            TAG,
            "onBugReportReceivedUsingGoogleApi()",
            "bugReport.name : ${bugReport?.name}"
        )
        // One check covers both a null report and a report without a file, and the smart cast lets
        // bugReport be used as non-null inside.
        if (bugReport?.bugReport != null) {
            WatchDumpUtils.copyFileToDownloads(context, bugReport.bugReport)
            // The path sent to listeners is built from the file name, and the return value of
            // copyFileToDownloads is not used. On success the path is filled and the error is
            // empty; on failure it is the reverse.
            responseToWatchDumpUsingGoogleApi(
                "Download/log/GearLog/${bugReport.bugReport.name}", ""
            )
            WatchDumpLog.I(
                TAG, "onBugReportReceivedUsingGoogleApi()",
                "Success : Path : Download/log/GearLog/${bugReport.bugReport.name}"
            )
        } else {
            WatchDumpLog.I(
                TAG, "onBugReportReceivedUsingGoogleApi()",
                "Error : bugReport?.bugReport : null"
            )
            responseToWatchDumpUsingGoogleApi(
                "", "Bug report did not received"
            )
        }
    }

    /**
     * On successful completion of watch dump, the main and extra logs are handled and checked.
     *
     * @param fileName Final bug report file
     * @param filePath  Path for which the bug report needs to be synced.
     */
    private fun onWatchDumpCompleted(fileName: String, filePath: String) {
        WatchDumpLog.LI(
            TAG, "onWatchDumpCompleted()", "filePath : $filePath, " +
                    "fileName : $fileName"
        )
        WatchDumpLog.LI(
            TAG, "onWatchDumpCompleted()", "watchDumpTriggerPoint : " +
                    "${watchDumpPreferenceUtils.triggerPoint}"
        )
        // Only the HiddenMenu trigger point gets the direct listener callback; the other trigger
        // points learn of completion through broadcasts below.
        if (watchDumpPreferenceUtils.triggerPoint == WatchDumpTriggerPoint.HiddenMenu.value) {
            try {
                // The path is plain concatenation, so filePath must end with a separator for the
                // result to name the file.
                watchDumpListener?.onWatchDumpCompleted("$filePath$fileName")
            } catch (e: Exception) {
                WatchDumpLog.I(
                    TAG,
                    "onWatchDumpCompleted()",
                    "error on ${e.message}"
                )
                e.printStackTrace()
            }
        }

        // Wi-Fi Direct is torn down once the data has arrived; setting the flag also stops a later
        // fallback from sending a second disconnect.
        if (wifiDirectDisconnected.compareAndSet(false, true)) {
            WRCompanionServiceInterface.requestWifiDirectDisconnect("dump")
        }

        // Becomes true when isFileExistInZipFile finds "extralog" in the received zip; this
        // decides both the IssueTracker extra value and whether a separate extra dump is triggered
        // below.
        var isExtraLogSent = false
        // For a main dump the zip check has to come before the rename, because it reads the file
        // under its original fileName.
        if (watchDumpPreferenceUtils.triggerPoint == WatchDumpTriggerPoint.SamsungMembers.value) {
            if (watchDumpPreferenceUtils.watchDumpType ==
                WatchDumpType.MainWatchDump.value
            ) {
                isExtraLogSent = WatchDumpUtils.isFileExistInZipFile(
                    "extralog", WatchDumpUtils.internalGearLogDirectory + fileName
                )
                // The old gear_dump.zip is deleted so the rename to that fixed name does not meet
                // an existing file.
                WatchDumpUtils.deleteFileIfExist(File(WatchDumpUtils.internalGearLogDirectory, "gear_dump.zip"))
                WatchDumpUtils.renameFile(
                    WatchDumpUtils.internalGearLogDirectory, fileName, "gear_dump.zip"
                )
                // isWatchDisconnected is set in onConnectionStateChanged after a disconnect
                // failure broadcast has gone out; while it is true, the success broadcast for this
                // trigger point is held back.
                if (!WatchDumpManager.isWatchDisconnected) {
                    // The broadcast path joins filePath with the fixed name, while the rename
                    // happens in internalGearLogDirectory, so both must name the same folder for
                    // the receiver to find the file.
                    sendingBroadcastToSamsungMember(1, "$filePath${"gear_dump.zip"}", "")
                } else {
                    WatchDumpLog.LI(
                        TAG, "onWatchDumpCompleted()",
                        "Broadcast not sent because watch is disconnected"
                    )
                }
            }
        }

        if (watchDumpPreferenceUtils.triggerPoint == WatchDumpTriggerPoint.IssueTracker.value) {
            if (watchDumpPreferenceUtils.watchDumpType ==
                WatchDumpType.MainWatchDump.value
            ) {
                isExtraLogSent = WatchDumpUtils.isFileExistInZipFile(
                    "extralog", WatchDumpUtils.internalGearLogDirectory + fileName
                )
                WatchDumpUtils.deleteFileIfExist(File(WatchDumpUtils.internalGearLogDirectory, "gear_dump.zip"))
                WatchDumpUtils.renameFile(
                    WatchDumpUtils.internalGearLogDirectory, fileName, "gear_dump.zip"
                )
                WatchDumpLog.LI(
                    TAG,
                    "onWatchDumpCompleted()",
                    "MainWatchDump completed, isExtraLogSent : $isExtraLogSent"
                )
                // The last argument is the negated zip check: a zip that contains "extralog" gives
                // false, and one without it gives true, in which case the extra dump is also
                // triggered below.
                sendingBroadcastToIssueTracker(1, "$filePath${"gear_dump.zip"}", "", !isExtraLogSent)
            }
        }

        // The watch is acknowledged for every trigger point, with the name the file arrived under
        // rather than the renamed one.
        sendBugReportReceivedMessage(fileName)
        // Deletes the file named by WatchDumpManager.logFileName in the gear log directory, but
        // only when that name has been set.
        if (WatchDumpManager.isLogFileNameInitialized()) {
            WatchDumpUtils.deleteFileIfExist(
                File(
                    WatchDumpUtils.getGearLogDirectory(context),
                    WatchDumpManager.logFileName
                )
            )
        }

        // When the main zip has no "extralog", a second, extra run starts: both guards are cleared
        // so it can fall back and disconnect once more, the stored size is reset to -1, and
        // sendExtraBugReportTriggerMessage switches the type to ExtraWatchDump. When that extra
        // dump completes for this trigger point, no broadcast is sent.
        if (watchDumpPreferenceUtils.triggerPoint == WatchDumpTriggerPoint.SamsungMembers.value) {
            if (watchDumpPreferenceUtils.watchDumpType == WatchDumpType.MainWatchDump.value) {
                WatchDumpLog.LI(
                    TAG,
                    "onWatchDumpCompleted()",
                    "MainWatchDump completed"
                )
                WatchDumpLog.LI(
                    TAG,
                    "onWatchDumpCompleted()",
                    "isExtraLogSent : $isExtraLogSent"
                )
                if (isExtraLogSent) {
                    WatchDumpLog.LI(
                        TAG,
                        "onWatchDumpCompleted()",
                        "ExtraWatchDump has been received with Main dump"
                    )
                } else {
                    WatchDumpLog.LI(
                        TAG,
                        "onWatchDumpCompleted()",
                        "ExtraWatchDump is intended to be triggered"
                    )
                    watchDumpThroughChannelRequested.set(false)
                    wifiDirectDisconnected.set(false)
                    watchDumpPreferenceUtils.setWatchDumpFileSizeFromWatch(-1)
                    sendExtraBugReportTriggerMessage()
                }
            }
        }

        // This check must come before the block that triggers the extra dump, because
        // sendExtraBugReportTriggerMessage switches watchDumpType to ExtraWatchDump synchronously;
        // in the other order, a main completion would also enter here.
        if (watchDumpPreferenceUtils.triggerPoint == WatchDumpTriggerPoint.IssueTracker.value) {
            if (watchDumpPreferenceUtils.watchDumpType == WatchDumpType.ExtraWatchDump.value) {
                WatchDumpUtils.deleteFileIfExist(File(WatchDumpUtils.internalGearLogDirectory, "extra_dump.zip"))
                WatchDumpUtils.renameFile(
                    WatchDumpUtils.internalGearLogDirectory, fileName, "extra_dump.zip"
                )
                // The extra dump broadcast always passes false for the last argument.
                sendingBroadcastToIssueTracker(1, "$filePath${"extra_dump.zip"}", "", false)
            }
        }

        if (watchDumpPreferenceUtils.triggerPoint == WatchDumpTriggerPoint.IssueTracker.value) {
            if (watchDumpPreferenceUtils.watchDumpType == WatchDumpType.MainWatchDump.value) {
                WatchDumpLog.LI(
                    TAG,
                    "onWatchDumpCompleted()",
                    "MainWatchDump completed"
                )
                WatchDumpLog.LI(
                    TAG,
                    "onWatchDumpCompleted()",
                    "isExtraLogSent : $isExtraLogSent"
                )
                if (isExtraLogSent) {
                    WatchDumpLog.LI(
                        TAG,
                        "onWatchDumpCompleted()",
                        "ExtraWatchDump has been received with Main dump"
                    )
                } else {
                    WatchDumpLog.LI(
                        TAG,
                        "onWatchDumpCompleted()",
                        "ExtraWatchDump is intended to be triggered"
                    )
                    watchDumpThroughChannelRequested.set(false)
                    wifiDirectDisconnected.set(false)
                    watchDumpPreferenceUtils.setWatchDumpFileSizeFromWatch(-1)
                    sendExtraBugReportTriggerMessage()
                }
            }
        }
        // The phase returns to IDLE after every completion, even when an extra dump was just
        // scheduled, because its trigger message goes out only after the delay inside a coroutine.
        watchDumpPreferenceUtils.setWatchDumpPhase(WatchDumpPhase.IDLE.value)
        notifyWatchDumpPhaseChange(WatchDumpPhase.IDLE.value)
    }

    /**
     * This method is used to respond for Screenshot
     *
     * @param path screenshot path
     * @param errorMessage Error message for failed screenshot
     */
    private fun responseToScreenshot(path: String, errorMessage: String) {
        // The inner try keeps one failing listener from stopping delivery to the rest; the outer
        // try catches failures outside the loop body. ConcurrentHashMap iteration does not throw
        // when entries change during the loop.
        try {
            screenshotListeners?.forEach {
                try {
                    it.value.onScreenshotReceived(path, errorMessage)
                } catch (e: Exception) {
                    WatchDumpLog.I(
                        TAG,
                        "responseToScreenshot()",
                        "in for each ${e.localizedMessage}"
                    )
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            WatchDumpLog.I(
                TAG,
                "responseToScreenshot()",
                "Error: ${e.localizedMessage}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Response mechanism
     *
     * @param path of the bugreport
     * @param errorMessage Error message if bugreport not received
     */
    private fun responseToWatchDumpUsingGoogleApi(path: String, errorMessage: String) {
        // Same per-listener isolation as responseToScreenshot, here for bug report receivers.
        try {
            watchDumpUsingGoogleApiListeners?.forEach {
                try {
                    it.value.onWatchDumpUsingGoogleApiReceived(path, errorMessage)
                } catch (e: Exception) {
                    WatchDumpLog.I(
                        TAG,
                        "responseToWatchDumpUsingGoogleApi()",
                        "For each : Error : ${e.localizedMessage}"
                    )
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            WatchDumpLog.I(
                TAG,
                "responseToWatchDumpUsingGoogleApi()",
                "Error : ${e.localizedMessage}"
            )
            e.printStackTrace()
        }
    }

    /**
     * This Method is used to save the received Screenshot
     *
     * @param file
     */
    private fun screenshotReceived(file: File) {
        WatchDumpLog.I(TAG, "screenshotReceived()", "received screenshot")
        // The name is the current time in the default time zone, down to the second: eight date
        // digits, an underscore and six time digits. Two screenshots within the same second get
        // the same name.
        val pattern = "yyyyMMdd_HHmmss"
        val fileName = SimpleDateFormat(pattern).format(Date())
        val fileNamePng = "$fileName.png"
        val uri = WatchDumpUtils.copyFileToExternalFolder(context, file, fileNamePng)
        if (uri != null) {
            WatchDumpLog.I(TAG, "screenshotReceived()", "file copied to $uri")
            // Both outcomes leave path empty and put the text in the second argument, so on
            // success that slot holds the save location rather than an error.
            responseToScreenshot(
                "",
                "Screenshot saved on the Download/log/screenshots/$fileName.png"
            )
        } else {
            WatchDumpLog.I(TAG, "screenshotReceived()", "failed")
            responseToScreenshot(
                "",
                "Failed to take screenshot."
            )
        }
    }

    /**
     * This method send Bug report receive Message
     *
     * @param fileName name of the file
     */
    private fun sendBugReportReceivedMessage(fileName: String) {
        WatchDumpLog.LI(
            TAG,
            "sendBugReportReceivedMessage()",
            "called"
        )
        // Each send runs in its own IO-dispatcher scope that nothing here keeps or cancels, so
        // destroy does not stop it; exceptions are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The target node is resolved through WatchDumpHelper.getNodeId() each time a
                // message is sent.
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(
                        context
                    ), WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendBugReportReceivedMessage(fileName)
            } catch (e: Exception) {
                WatchDumpLog.LI(
                    TAG,
                    "sendBugReportReceivedMessage()",
                    "Error : " + e.message
                )
                WatchDumpLog.LI(
                    TAG,
                    "sendBugReportReceivedMessage()",
                    "stackTrace : $e"
                )
            }
        }
    }

    /**
     * This Method send request to Watch App to trigger for Sending bugreport via bluetooth
     * under failure cases it call the below listener.
     *
     */
    private fun sendBugReportThroughChannelRequestMessage(failCase: ((String) -> Unit)? = null) {
        WatchDumpLog.LI(
            TAG,
            "sendBugReportThroughChannelRequestMessage()",
            "called"
        )
        // failCase reaches the sender and also reportCallError below, so a failure either while
        // building the sender or reported by it ends in the same callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(
                        context
                    ), WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendBugReportThroughChannelRequestMessage(failCase)
            } catch (e: Exception) {
                WatchDumpLog.LI(
                    TAG,
                    "sendBugReportThroughChannelRequestMessage()",
                    "Error : " + e.message
                )
                // A null exception message becomes an empty string before it is passed to
                // failCase.
                reportCallError(e.message ?: "", failCase)
            }
        }
    }

    /**
     * This Method send ExtraBugreport Trigger message to Watch App for capture the Extra Bugreport
     */
    private fun sendExtraBugReportTriggerMessage() {
        WatchDumpLog.LI(
            TAG,
            "sendExtraBugReportTriggerMessage()",
            "called"
        )
        // The type is stored before the coroutine starts, so any callback arriving during the
        // delay, and the rest of onWatchDumpCompleted, already sees ExtraWatchDump.
        watchDumpPreferenceUtils.setWatchDumpType(WatchDumpType.ExtraWatchDump.value)
        CoroutineScope(Dispatchers.IO).launch {
            WatchDumpLog.LI(
                TAG,
                "sendExtraBugReportTriggerMessage()",
                "$EXTRA_LOG_DELAY_TIME ms Delay started"
            )
            // Suspends for EXTRA_LOG_DELAY_TIME (3000 ms) without blocking an IO thread, then
            // sends the trigger.
            delay(EXTRA_LOG_DELAY_TIME)
            WatchDumpLog.LI(
                TAG,
                "sendExtraBugReportTriggerMessage()",
                "Delay ended"
            )
            try {
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(context),
                    WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendExtraBugReportTriggerMessage()
            } catch (e: Exception) {
                WatchDumpLog
                    .LI(TAG, "sendExtraBugReportTriggerMessage()", "Error  " + e.message)
                WatchDumpLog.LI(
                    TAG,
                    "sendExtraBugReportTriggerMessage()",
                    "stackTrace : $e"
                )
            }
        }
    }

    /**
     * This Method send triggers the General BugReport to Watch App
     */
    private fun sendGeneralBugReportTriggerMessage() {
        WatchDumpLog.LI(
            TAG,
            "sendGeneralBugReportTriggerMessage()",
            "called"
        )
        // The type is stored before the message so that the watch's responses are handled as a
        // general dump: no broadcast rename or extra-dump step applies to it.
        watchDumpPreferenceUtils.setWatchDumpType(WatchDumpType.GeneralWatchDump.value)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(
                        context
                    ), WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendGeneralBugReportTriggerMessage()
            } catch (e: Exception) {
                WatchDumpLog
                    .LI(TAG, "sendGeneralBugReportTriggerMessage()", "Error  " + e.message)
                WatchDumpLog.LI(
                    TAG,
                    "sendGeneralBugReportTriggerMessage()",
                    "stackTrace : $e"
                )
            }
        }
    }

    /**
     * This Method send the Main Bugreport trigger message to Watch App
     */
    private fun sendMainBugReportTriggerMessage() {
        WatchDumpLog.LI(
            TAG,
            "sendMainBugReportTriggerMessage()",
            "called"
        )
        // Stored before sending; onWatchDumpCompleted and the failure handlers check MainWatchDump
        // to decide on renaming, broadcasts and the extra dump.
        watchDumpPreferenceUtils.setWatchDumpType(WatchDumpType.MainWatchDump.value)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(
                        context
                    ), WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendMainBugReportTriggerMessage()
            } catch (e: Exception) {
                WatchDumpLog
                    .LI(TAG, "sendMainBugReportTriggerMessage()", "Error  " + e.message)
                WatchDumpLog.LI(
                    TAG,
                    "sendMainBugReportTriggerMessage()",
                    "stackTrace : $e"
                )
            }
        }
    }

    /**
     * Below method used to send the Stop Bugreport  Message to Watch App
     */
    private fun sendStopBugReportTriggerMessage() {
        WatchDumpLog.LI(
            TAG,
            "sendStopBugReportTriggerMessage()",
            "called"
        )
        // Neither the stored phase nor the type is changed here; the run ends only through a later
        // callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(
                        context
                    ), WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendStopBugReportTriggerMessage()
            } catch (e: Exception) {
                WatchDumpLog
                    .LI(TAG, "sendStopBugReportTriggerMessage()", "Error  " + e.message)
                WatchDumpLog.LI(
                    TAG,
                    "sendStopBugReportTriggerMessage()",
                    "stackTrace : $e"
                )
            }
        }
    }

    /**
     * Broadcast to the Issue Tracker Application
     * @param success success code
     * @param filePath path
     * @param reason failure reason
     */
    private fun sendingBroadcastToIssueTracker(
        success: Int,
        filePath: String,
        reason: String,
        extendTimeForDump: Boolean
    ) {
        val issueTrackerIntent = Intent()
        issueTrackerIntent.action = "com.samsung.android.samsunggear.wearablelogresult"
        // Null when mContext is null; pairedWatch comes from BaseCompanion.
        val watchSoftwareVersion = mContext?.let {
            WatchDumpHelper
                .getWatchSoftwareVersion(it, pairedWatch)
        }
        // Only 1 counts as success; every other value, such as the 0 the failure paths pass, takes
        // the fail branch.
        if (success == 1) {
            WatchDumpLog.LI(
                TAG,
                "sendingBroadcastToIssueTracker()",
                "success : $success, " +
                        "File path : $filePath, " +
                        "version : $watchSoftwareVersion, " +
                        "isFileExist : ${File(filePath).exists()}" +
                        ", no_extra_log : $extendTimeForDump"
            )
            issueTrackerIntent.putExtra("result", "success")
            issueTrackerIntent.putExtra("filepath", filePath)
            issueTrackerIntent.putExtra("version", watchSoftwareVersion)
            issueTrackerIntent.putExtra("no_extra_log", extendTimeForDump)
        } else {
            WatchDumpLog.LI(
                TAG, "sendingBroadcastToIssueTracker()",
                "success : $success, " +
                        "version : $watchSoftwareVersion, " +
                        "reason : $reason, " +
                        "no_extra_log : $extendTimeForDump"
            )
            issueTrackerIntent.putExtra("result", "fail")
            issueTrackerIntent.putExtra("reason", reason)
            issueTrackerIntent.putExtra("version", watchSoftwareVersion)
            // The fail branch sends false here whatever extendTimeForDump is; the argument only
            // reaches the log.
            issueTrackerIntent.putExtra("no_extra_log", false)
        }

        // Sent through the application context without a receiver permission, unlike the other
        // broadcast.
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), issueTrackerIntent)
        WatchDumpLog.LI(
            TAG,
            "sendingBroadcastToIssueTracker()",
            "Broadcast sent to Issue Tracker : success : $success"
        )
    }

    /**
     * Broadcast to the Samsung Members Application
     * @param success
     * @param filePath
     * @param reason
     */
    private fun sendingBroadcastToSamsungMember(success: Int, filePath: String, reason: String) {
        val issueTrackerIntent = Intent()
        if (success == 1) {
            WatchDumpLog.LI(
                TAG, "sendingBroadcastToSamsungMember()", "success : $success, " +
                        "File path : " +
                        "$filePath, isFileExist : ${File(filePath).exists()}"
            )
        } else {
            WatchDumpLog.LI(
                TAG,
                "sendingBroadcastToSamsungMember()",
                "success : $success, reason : $reason"
            )
            // errorReason is added only for failures, and the receiver tells success from failure
            // by the success extra.
            issueTrackerIntent.putExtra(
                "errorReason",
                reason
            )
        }
        issueTrackerIntent.action = "com.samsung.android.gearlog_sm_response"
        // Sent as a string, so 1 becomes "1" and 0 becomes "0".
        issueTrackerIntent.putExtra("success", success.toString())
        // The required receiver permission depends on the device: DUMP when
        // SharedCommonUtils.isSamsungDevice() is true, otherwise the named custom permission.
        if (SharedCommonUtils.isSamsungDevice()) {
            BroadcastHelper.sendBroadcast(
                HMApplication.getAppContext(), issueTrackerIntent, Manifest.permission.DUMP
            )
            WatchDumpLog.LI(
                TAG, "sendingBroadcastToSamsungMember()",
                "Broadcast sent from Samsung device"
            )
        } else {
            BroadcastHelper.sendBroadcast(
                HMApplication.getAppContext(), issueTrackerIntent,
                "com.samsung.android.permission.GEAR_DUMP"
            )
            WatchDumpLog.LI(
                TAG, "sendingBroadcastToSamsungMember()",
                "Broadcast sent from Non Samsung device"
            )
        }
        WatchDumpLog.LI(
            TAG, "sendingBroadcastToSamsungMember()",
            "Broadcast sent to Samsung Members : success : $success"
        )
    }

    /**
     * This method closes Channel .
     * Basically Channel opened to retrieve the logs from watch via Bluetooth
     */
    private fun stopBugReportChannelTransfer() {
        WatchDumpLog.LI(
            TAG,
            "stopBugReportChannelTransfer()",
            "called"
        )

        // Closing is attempted only in one of the two Bluetooth transfer phases; in any other
        // phase there is no channel to close, and the method only logs.
        var isInPhase = false
        if (watchDumpPreferenceUtils.getWatchDumpPhase()
            == WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_BT_CHANNEL.value
        ) {
            isInPhase = true
        }
        if (watchDumpPreferenceUtils.getWatchDumpPhase()
            == WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_BT_CHANNEL.value
        ) {
            isInPhase = true
        }
        if (!isInPhase) {
            WatchDumpLog.LI(
                TAG,
                "stopBugReportChannelTransfer()",
                "Not in right phase"
            )
        } else {
            val channel: Channel? = WatchDumpManager.runningBTChannel
            if (channel != null) {
                WatchDumpLog.LI(
                    TAG,
                    "stopBugReportChannelTransfer()",
                    "Channel close called"
                )
                // ChannelClient.close returns a Task that is not awaited here; the shared
                // reference is cleared straight away, and the phase is left for a later callback
                // to reset.
                Wearable.getChannelClient(context).close(channel)
                WatchDumpManager.runningBTChannel = null
            } else {
                WatchDumpLog.LI(
                    TAG,
                    "stopBugReportChannelTransfer()",
                    "Channel not available"
                )
            }
        }
    }

    /**
     * Unregister the listener for [WatchDumpListener]
     */
    public fun deregisterAboutGalaxyWearableListener() {
        // watchDumpListener lives in the companion object, so clearing it removes the listener for
        // every instance.
        watchDumpListener = null
    }

    /**
     * Deinit method
     */
    override fun destroy() {
        // Clears the shared listener and both observers; the socket server, any open channel and
        // the WatchDumpMessageReceiver registration from init{} stay as they are.
        WatchDumpLog.LI(TAG, "destroy()", "$TAG Class")
        deregisterAboutGalaxyWearableListener()
        deinitCheckForScreenshot()
        deInitWatchDumpUsingGoogleApi()
    }

    /**
     * @param lifeCycle
     * Responsible to initialize the [BaseCompanion] class
     */
    override fun init(lifeCycle: LifecycleOwner) {
        // The preference helper is created here, so the lateinit field becomes readable only after
        // this call; the observers are registered last.
        super.init(lifeCycle)
        watchDumpPreferenceUtils = WatchDumpPreferenceUtils(context)
        watchDumpPreferenceUtils.initSharedPreference()
        WatchDumpManager.setContext(context)
        initCheckForScreenshot()
        initWatchDumpUsingGoogleApi()
    }

    /**
     * Connection change implemented
     * @param watch
     * @param status
     */
    override fun onConnectionStateChanged(
        watch: Watch?, status: ConnectionState
    ) {
        WatchDumpLog.LI(
            TAG, "onConnectionStateChanged()", "watch : $watch," +
                    " connectionState : $status"
        )
        WatchDumpLog.LI(
            TAG, "onConnectionStateChanged()", "isConnected : ${status
                .isConnected()}"
        )
        // Remembers the watch only while connected; a disconnect keeps the old value, which
        // runWatchScreenshot checks again.
        if (status.isConnected() && watch != null) {
            lastConnectedWatch = watch
        }
        when (status) {
            ConnectionState.DISCONNECTED -> {
                WatchDumpLog.LI(
                    TAG,
                    "onConnectionStateChanged()",
                    "ConnectionState.DISCONNECTED"
                )
                WatchDumpLog.LI(
                    TAG, "onConnectionStateChanged()",
                    "getTriggerPoint : ${watchDumpPreferenceUtils.triggerPoint}"
                )
                WatchDumpLog.LI(
                    TAG, "onConnectionStateChanged()",
                    "Previous value : isWatchDisconnected() : ${WatchDumpManager
                        .isWatchDisconnected}"
                )

                // Broadcasts only while the flag is false, so repeated disconnects produce one
                // failure broadcast, and the flag then holds back later Members broadcasts. Only
                // the stored trigger point is checked, not the phase.
                if (watchDumpPreferenceUtils.triggerPoint ==
                    WatchDumpTriggerPoint.SamsungMembers.value &&
                    !WatchDumpManager.isWatchDisconnected
                ) {
                    WatchDumpManager.isWatchDisconnected = true
                    WatchDumpLog.i(
                        TAG, "onConnectionStateChanged() : " +
                                "Changed value : isWatchDisconnected() : ${WatchDumpManager
                                    .isWatchDisconnected}"
                    )
                    sendingBroadcastToSamsungMember(
                        0, "", "Error : Watch disconnected"
                    )
                }

                // No once-guard or phase check here: each disconnect sends a failure broadcast
                // while the stored trigger point is IssueTracker.
                if (watchDumpPreferenceUtils.triggerPoint ==
                    WatchDumpTriggerPoint.IssueTracker.value
                ) {
                    sendingBroadcastToIssueTracker(
                        0, "", "Error : Watch disconnected", false
                    )
                }
                // For HiddenMenu, a disconnect counts as an error only while the watch is still
                // collecting logs; it goes through onWatchDumpErrorOccurred so the phase resets
                // and cleanup runs.
                if (watchDumpPreferenceUtils.triggerPoint ==
                    WatchDumpTriggerPoint.HiddenMenu.value
                ) {
                    if (watchDumpPreferenceUtils.getWatchDumpPhase() ==
                        WatchDumpPhase.WATCH_COLLECTING_LOGS.value
                    ) {
                        onWatchDumpErrorOccurred(
                            WatchDumpManager.nodeId, "Error : Watch disconnected"
                        )
                    }
                }
            }
            ConnectionState.BLUETOOTH -> {
                WatchDumpLog.LI(
                    TAG,
                    "onConnectionStateChanged()",
                    "ConnectionState.BLUETOOTH"
                )
            }
            else -> {
                // Every state other than DISCONNECTED and BLUETOOTH lands here and is logged with
                // the CLOUD label.
                WatchDumpLog.LI(
                    TAG,
                    "onConnectionStateChanged()",
                    "ConnectionState.CLOUD"
                )
            }
        }
    }

    /**
     * Below is the fail case when watch is failed to send the bugreport via bluetooth
     *
     * @param nodeId
     * @param errorMessage
     */
    override fun onSendingBugReportThroughChannelFailed(nodeId: String, errorMessage: String) {
        WatchDumpLog.LI(
            TAG, "onSendingBugReportThroughChannelFailed()",
            "nodeId : $nodeId, " + "data : $errorMessage", nodeId
        )
        // No fallback remains after the channel, so this ends the run for every trigger point.
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.HiddenMenu.value
        ) {
            watchDumpListener?.onSendingBugReportThroughChannelFailed(errorMessage)
        }
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.SamsungMembers.value
        ) {
            // Only main dumps report failure to this receiver; a failed extra dump sends nothing.
            if (watchDumpPreferenceUtils.watchDumpType ==
                WatchDumpType.MainWatchDump.value
            ) {
                if (!WatchDumpManager.isWatchDisconnected) {
                    sendingBroadcastToSamsungMember(0, "", errorMessage)
                } else {
                    WatchDumpLog.LI(
                        TAG, "onSendingBugReportThroughChannelFailed()",
                        "Broadcast not sent because watch is disconnected"
                    )
                }
            }
        }

        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.IssueTracker.value
        ) {
            sendingBroadcastToIssueTracker(0, "", errorMessage, false)
        }
        // Unlike onWatchDumpErrorOccurred, this path leaves runningBTChannel, the Wi-Fi Direct
        // link and the partial log file as they are, and only resets the phase.
        watchDumpPreferenceUtils.setWatchDumpPhase(WatchDumpPhase.IDLE.value)
        watchDumpListener?.onWatchDumpPhaseChange(WatchDumpPhase.IDLE.value)
    }

    /**
     * This block implements the scenario when watch is unable to send the Bugreport via P2P network
     *
     * @param nodeId
     * @param errorMessage
     */
    override fun onSendingBugReportThroughP2pFailed(nodeId: String, errorMessage: String) {
        WatchDumpLog.LI(
            TAG,
            "onSendingBugReportThroughP2PFailed()",
            "nodeId : $nodeId, " + "data : $errorMessage",
            nodeId
        )
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.HiddenMenu.value
        ) {
            watchDumpListener?.onSendingBugReportThroughP2PFailed(errorMessage)
        }
        // An IDLE phase means the run already ended through completion or error, so no channel
        // request is sent for this late failure.
        if (watchDumpPreferenceUtils.getWatchDumpPhase() ==
            WatchDumpPhase.IDLE.value
        ) {
            WatchDumpLog.LI(
                TAG,
                "onSendingBugReportThroughP2PFailed()",
                "watch dump process ended already"
            )
        } else {
            triggerWatchDumpThroughChannel("Watch sent error message : $errorMessage")
        }
    }

    /**
     * This method implements when watch sending bugreport via bluetooth
     * @param nodeId
     * @param responseMessage
     */
    override fun onStartSendingBugReportThroughChannel(nodeId: String, responseMessage: String) {
        WatchDumpLog.LI(
            TAG, "onStartSendingBugReportThroughChannel()",
            "nodeId : $nodeId, " + "data : $responseMessage", nodeId
        )
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.HiddenMenu.value
        ) {
            watchDumpListener?.onStartSendingBugReportThroughChannel(
                responseMessage
            )
        }
        // Main and general dumps both map to the main phase and any other type to the extra phase;
        // stopWatchDump and stopBugReportChannelTransfer rely on these two phase values.
        if (watchDumpPreferenceUtils.watchDumpType ==
            WatchDumpType.MainWatchDump.value ||
            watchDumpPreferenceUtils.watchDumpType ==
            WatchDumpType.GeneralWatchDump.value
        ) {
            watchDumpPreferenceUtils.setWatchDumpPhase(
                WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_BT_CHANNEL.value
            )
            watchDumpListener?.onWatchDumpPhaseChange(
                WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_BT_CHANNEL.value
            )
        } else {
            watchDumpPreferenceUtils.setWatchDumpPhase(
                WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_BT_CHANNEL.value
            )
            watchDumpListener?.onWatchDumpPhaseChange(
                WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_BT_CHANNEL.value
            )
        }
    }
    /**
     * No memory is released in response to trim requests.
     */
    override fun onTrimMemory(level: Int) {
    }

    /**
     * Successful case, when bug reports received via bluetooth channel.
     *
     * @param nodeId
     * @param fileName
     * @param filePath
     */
    override fun onWatchDumpCompletedThroughChannel(
        nodeId: String, fileName: String, filePath: String
    ) {
        WatchDumpLog.LI(
            TAG, "onWatchDumpCompletedThroughChannel()", "nodeId : $nodeId, " +
                    "filePath : $filePath, " + "fileName : $fileName", nodeId
        )
        // Channel and Wi-Fi Direct deliveries share the same completion handling.
        onWatchDumpCompleted(fileName, filePath)
    }

    /**
     * When bugreport transfer via Wifi direct has finished, successfully or not
     *
     * @param result
     * @param reason
     * @param fileName
     * @param filePath
     */
    override fun onWatchDumpCompletedThroughWifiP2p(
        result: Boolean, reason: Int, fileName: String,
        filePath: String
    ) {
        if (result) {
            onWatchDumpCompleted(fileName, filePath)
        } else {
            // A failed transfer first deletes the partially written log file, if its name is set.
            if (WatchDumpManager.isLogFileNameInitialized()) {
                WatchDumpUtils.deleteFileIfExist(
                    File(
                        WatchDumpUtils.getGearLogDirectory(context),
                        WatchDumpManager.logFileName
                    )
                )
            }
            // Reason 4 ends the run when the phase is one of the Wi-Fi Direct transfer phases;
            // reason 4 in any other phase, and every other reason, falls back to the channel. For
            // example, reason 4 during TRANSFERRING_MAIN_LOGS_VIA_WIFI_P2P calls
            // onWatchDumpErrorOccurred, while reason 2 in that phase sends a channel request.
            if (reason == 4) {
                if (watchDumpPreferenceUtils.getWatchDumpPhase() ==
                    WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_WIFI_P2P.value ||
                    watchDumpPreferenceUtils.getWatchDumpPhase() ==
                    WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_WIFI_P2P.value
                ) {
                    onWatchDumpErrorOccurred(
                        WatchDumpHelper
                            .getNodeId(),
                        "Watch dump through WiFi P2P has been failed, reason : $reason"
                    )
                } else {
                    triggerWatchDumpThroughChannel(
                        "Watch dump through WiFi P2P has been failed, reason : $reason"
                    )
                }
            } else {
                triggerWatchDumpThroughChannel(
                    "Watch dump through WiFi P2P has been failed, reason : $reason"
                )
            }
        }
    }

    /**
     * Implement the method to handle the watch errors
     *
     * @param nodeId
     * @param errorMessage
     */
    override fun onWatchDumpError(nodeId: String, errorMessage: String) {
        // Errors reported by the watch and failures of the channel request (through
        // forwardWatchDumpError) both end up in the shared error handler.
        onWatchDumpErrorOccurred(nodeId, errorMessage)
    }

    /**
     * This method handle the error case while bug report.
     * @param nodeId
     * @param errorMessage
     */
    public fun onWatchDumpErrorOccurred(nodeId: String, errorMessage: String) {
        WatchDumpLog.LI(
            TAG, "onWatchDumpErrorOccurred()", "nodeId : $nodeId, " +
                    "data : $errorMessage", nodeId
        )
        // The phase and the channel reference are reset before the listener is told, so it
        // observes IDLE with no running channel.
        watchDumpPreferenceUtils.setWatchDumpPhase(WatchDumpPhase.IDLE.value)
        WatchDumpManager.runningBTChannel = null
        watchDumpListener?.onWatchDumpPhaseChange(WatchDumpPhase.IDLE.value)
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.HiddenMenu.value
        ) {
            watchDumpListener?.onWatchDumpError(errorMessage)
        }
        // Uses the same once-per-run guard as completion, so Wi-Fi Direct is released exactly once
        // whichever way the run ends.
        if (wifiDirectDisconnected.compareAndSet(false, true)) {
            WRCompanionServiceInterface.requestWifiDirectDisconnect("dump")
        }
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.SamsungMembers.value
        ) {
            // Only main dumps are reported here; an error during the extra dump sends no broadcast
            // to this receiver.
            if (watchDumpPreferenceUtils.watchDumpType ==
                WatchDumpType.MainWatchDump.value
            ) {
                if (!WatchDumpManager.isWatchDisconnected) {
                    sendingBroadcastToSamsungMember(0, "", errorMessage)
                } else {
                    WatchDumpLog.LI(
                        TAG,
                        "onWatchDumpErrorOccurred()",
                        "Broadcast not sent because watch is disconnected"
                    )
                }
            }
        }
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.IssueTracker.value
        ) {
            sendingBroadcastToIssueTracker(0, "", errorMessage, false)
        }
        // The partial log file is removed last, after listeners and receivers have been told.
        if (WatchDumpManager.isLogFileNameInitialized()) {
            WatchDumpUtils.deleteFileIfExist(
                File(
                    WatchDumpUtils.getGearLogDirectory(context),
                    WatchDumpManager.logFileName
                )
            )
        }
    }

    /**
     * onreceived file name for EXtra and main bugreport.
     *
     * @param nodeId
     * @param fileName
     * @param fileSize
     */
    override fun onWatchDumpFileNameReceived(nodeId: String, fileName: String, fileSize: Long) {
        WatchDumpLog.LI(
            TAG, "onWatchDumpFileNameReceived()",
            "nodeId : $nodeId, " + "fileName : $fileName, " +
                    "fileSize : $fileSize", nodeId
        )
        // The size must be stored before the connect request: the socket server started later in
        // wifiDirectListener reads it from preferences.
        watchDumpPreferenceUtils.setWatchDumpFileSizeFromWatch(fileSize)
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.HiddenMenu.value
        ) {
            watchDumpListener?.onWatchDumpFileNameReceived(fileName)
        }
        // Requested for every trigger point; the outcome arrives in wifiDirectListener, and the
        // phase is not changed here.
        WRCompanionServiceInterface.requestWifiDirectConnect(
            "dump",
            wifiDirectListener
        )
        WatchDumpLog.LI(
            TAG,
            "onWatchDumpFileNameReceived()",
            "requestWifiDirectConnect API called"
        )
    }

    /**
     * when the phase of watch is changing during the transferring or completion of logs
     *
     * @param newPhase
     */
    override fun onWatchDumpPhaseChange(newPhase: Int) {
        WatchDumpLog.LI(
            TAG,
            "onWatchDumpPhaseChange()",
            "newPhase: $newPhase"
        )
        // Relays the phase without writing it to preferences, unlike the phase changes this class
        // makes itself.
        watchDumpListener?.onWatchDumpPhaseChange(newPhase)
    }

    /**
     * when watch dump is started message received from watch.
     *
     * @param nodeId
     * @param responseMessage
     */
    override fun onWatchDumpStarted(nodeId: String, responseMessage: String) {
        WatchDumpLog.LI(
            TAG, "onWatchDumpStarted()", "nodeId : $nodeId, " +
                    "data : $responseMessage", nodeId
        )

        // WATCH_COLLECTING_LOGS is the phase in which stopWatchDump sends the stop message and a
        // disconnect counts as an error for HiddenMenu.
        watchDumpPreferenceUtils.setWatchDumpPhase(
            WatchDumpPhase.WATCH_COLLECTING_LOGS.value
        )
        watchDumpListener?.onWatchDumpPhaseChange(WatchDumpPhase.WATCH_COLLECTING_LOGS.value)
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.HiddenMenu.value
        ) {
            watchDumpListener?.onWatchDumpStarted(responseMessage)
        }
    }

    /**
     * Register the listener for [WatchDumpListener]
     *
     * @param _watchDumpListener
     */
    public fun registerAboutGalaxyWearableListener(_watchDumpListener: WatchDumpListener) {
        // Replaces any earlier listener; it is stored in the companion object, so one listener
        // serves all instances.
        watchDumpListener = _watchDumpListener
    }

    /**
     * Method to register a Listener for Screenshot
     *
     * @param listenerHash Has to unique
     * @param listener receiver method for screenshot path
     */
    public fun registerForScreenshotSavePath(
        listenerHash: String,
        listener: IScreenshotReceiveListener
    ) {
        WatchDumpLog.I(
            TAG, "registerForScreenshotSavePath()",
            "is called $listenerHash"
        )
        // Registration works only between initCheckForScreenshot and deinitCheckForScreenshot; a
        // repeated hash overwrites the earlier entry.
        if (screenshotListeners != null) {
            screenshotListeners?.put(listenerHash, listener)
        } else {
            WatchDumpLog.I(
                TAG, "registerForScreenshotSavePath()", "screenshotListeners is null"
            )
        }
    }

    /**
     * Method to register a listener for Bugreport Extraction.
     *
     * @param listenerHash
     * @param listener
     */
    public fun registerWatchDumpUsingGoogleApi(
        listenerHash: String,
        listener: WatchDumpUsingGoogleApiReceiveListener
    ) {
        WatchDumpLog.I(
            TAG, "registerWatchDumpUsingGoogleApi()",
            "is called : listenerHash : $listenerHash"
        )
        // Same rules as screenshot registration: dropped while the map is null, overwritten on a
        // repeated hash.
        if (watchDumpUsingGoogleApiListeners != null) {
            watchDumpUsingGoogleApiListeners?.put(listenerHash, listener)
        } else {
            WatchDumpLog.I(
                TAG, "registerWatchDumpUsingGoogleApi()",
                "watchDumpUsingGoogleApiListeners is null"
            )
        }
    }

    /**
     * Method to run the Watch dumping.
     * Common init values will be set in respected sharedpreference and tracked using runtime vairbales and prefs.
     *
     * @param watchDumpTriggerPoint
     */
    public fun runWatchDump(watchDumpTriggerPoint: Int) {
        // Per-run state is reset before the new trigger point is stored; the trigger point must be
        // stored before any message, because every watch callback branches on it. Nothing checks
        // whether a run is already in progress.
        WatchDumpManager.initValues()
        watchDumpThroughChannelRequested.set(false)
        wifiDirectDisconnected.set(false)
        watchDumpPreferenceUtils.setTriggerPoint(watchDumpTriggerPoint)
        // Clears a size left over from the previous run until onWatchDumpFileNameReceived stores
        // the new one.
        watchDumpPreferenceUtils.setWatchDumpFileSizeFromWatch(-1)
        WatchDumpLog.LI(
            TAG,
            "runWatchDump()",
            "getTriggerPoint : ${watchDumpPreferenceUtils.triggerPoint}"
        )
        // Permissions are only logged; the dump is triggered either way.
        checkPermissions(context)
        // SamsungMembers and IssueTracker delete the old result zips and request a main dump,
        // IssueTracker also deleting extra_dump.zip; any other trigger point, including
        // HiddenMenu, requests a general dump and deletes nothing.
        if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.SamsungMembers.value
        ) {
            WatchDumpUtils.deleteFileIfExist(
                File(
                    WatchDumpUtils.internalGearLogDirectory,
                    "gear_dump.zip"
                )
            )
            sendMainBugReportTriggerMessage()
        } else if (watchDumpPreferenceUtils.triggerPoint ==
            WatchDumpTriggerPoint.IssueTracker.value
        ) {
            WatchDumpUtils.deleteFileIfExist(
                File(
                    WatchDumpUtils.internalGearLogDirectory,
                    "gear_dump.zip"
                )
            )
            WatchDumpUtils.deleteFileIfExist(
                File(
                    WatchDumpUtils.internalGearLogDirectory,
                    "extra_dump.zip"
                )
            )
            sendMainBugReportTriggerMessage()
        } else {
            sendGeneralBugReportTriggerMessage()
        }
    }

    /**
     * Run watch dump with Google API
     */
    public fun runWatchDumpUsingGoogleApi() {
        // The result does not come back from this call; it arrives through
        // watchDumpUsingGoogleApiObserver and is passed on to the registered receivers.
        GlobalScope.launch(Dispatchers.Main) {
            CompanionSdk.getApiProvider().bugReportApi.requestBugReport()
        }
    }

    /**
     * This methods run the screenshot capture.
     * This will check all the permission first and look for the connected watch
     * screenshot must be captured from here.
     *
     */
    public fun runWatchScreenshot() {
        val isReadExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val isWriteExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Starts true so that below R only the read and write permissions decide the log message.
        var isManageExternalStoragePermissionGranted = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isManageExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            WatchDumpLog.I(
                TAG, "runWatchScreenshot()",
                "Android version is older than R, ignoring External Storage permission"
            )
        }
        // Missing permissions are only logged; the screenshot request still goes ahead.
        if (!isReadExternalStoragePermissionGranted ||
            !isWriteExternalStoragePermissionGranted ||
            !isManageExternalStoragePermissionGranted
        ) {
            WatchDumpLog.I(
                TAG,
                "runWatchScreenshot()",
                "All permissions are not granted"
            )
            WatchDumpLog.I(
                TAG, "runWatchScreenshot()",
                "READ_EXTERNAL_STORAGE : $isReadExternalStoragePermissionGranted" +
                        "\nWRITE_EXTERNAL_STORAGE : $isWriteExternalStoragePermissionGranted" +
                        "\nMANAGE_EXTERNAL_STORAGE : $isManageExternalStoragePermissionGranted" +
                        "\nCheck the permissions."
            )
        }
        // A screenshot is requested only when a watch was remembered and that watch still reports
        // a connected state, which rules out a stale entry kept after a disconnect.
        if (lastConnectedWatch != null && (lastConnectedWatch?.isConnected()
                ?.a() as ConnectionState?)?.isConnected() == true
        ) {
            val nodeId: String = lastConnectedWatch!!.peerId
            WatchDumpLog.I(
                TAG,
                "runWatchScreenshot()",
                "requesting screenshot for $nodeId",
                nodeId
            )
            // The file arrives later through screenshotObserver and screenshotReceived, not from
            // this call.
            CompanionSdk.getApiProvider().bugReportApi.requestScreenshot(nodeId)
        } else {
            WatchDumpLog.I(
                TAG, "runWatchScreenshot()",
                "watch is not connected"
            )
            // The not-connected case reaches listeners through the same second argument that
            // successful saves use.
            responseToScreenshot("", "Watch is not connected.")
        }
    }

    /**
     * Method to send host information, after socket confirmation
     * to watch [from mobile]
     * mobile Ip address and socket port out to the watch for connection establish.
     *
     * @param ipAddress
     */
    public fun sendBugReportHostInformationMessage(ipAddress: String) {
        WatchDumpLog.LI(
            TAG, "sendBugReportHostInformationMessage()",
            "called"
        )
        // The port is read from WatchDumpManager.socketPort when the coroutine runs, which is why
        // startWatchDumpSocketServer must have succeeded first.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val watchDumpMessageSender = WatchDumpMessageSender(
                    Wearable.getMessageClient(
                        context
                    ), WatchDumpHelper.getNodeId()
                )
                watchDumpMessageSender.sendBugReportHostInformationMessage(
                    WatchDumpManager.socketPort, ipAddress
                )
            } catch (e: Exception) {
                WatchDumpLog.LI(
                    TAG, "sendBugReportHostInformationMessage()", "Error : ${e.message}"
                )
                WatchDumpLog.LI(
                    TAG,
                    "sendBugReportHostInformationMessage()",
                    "stackTrace : $e"
                )
            }
        }
    }

    /**
     * Method to start watch dump socket server
     * Difference between the channel and this is, Wifi direct creates a P2p network between the
     * watch and the mobile
     * and push all the bug reports.
     *
     * @return boolean
     */
    public fun startWatchDumpSocketServer(): Boolean {
        return try {
            // Port 0 asks the system for any free port, which is then published in
            // WatchDumpManager.socketPort for the host message.
            serverSocket = ServerSocket(0)
            WatchDumpManager.socketPort = serverSocket!!.localPort
            WatchDumpLog.LI(
                TAG, "startWatchDumpSocketServer()",
                "Server socket is running on port : ${serverSocket?.localPort}"
            )
            // The server receives the trigger point, type, size and log file name as they stand
            // now; later changes in preferences do not reach it.
            server = WatchDumpSocketServer(
                context,
                this,
                watchDumpPreferenceUtils.triggerPoint,
                watchDumpPreferenceUtils.watchDumpType,
                watchDumpPreferenceUtils.getWatchDumpFileSizeFromWatch(),
                WatchDumpManager.logFileName,
                serverSocket as ServerSocket
            )
            server?.start()
            WatchDumpLog.LI(
                TAG,
                "startWatchDumpSocketServer()",
                "Server is ready."
            )
            true
        } catch (e: Exception) {
            WatchDumpLog.LI(
                TAG,
                "startWatchDumpSocketServer()",
                "Error : " + e.message
            )
            WatchDumpLog.LI(
                TAG,
                "startWatchDumpSocketServer()",
                "stackTrace : $e"
            )
            // Closing and nulling the socket releases the port; the false result makes
            // wifiDirectListener fall back to the channel.
            serverSocket?.close()
            serverSocket = null
            false
        }
    }

    /**
     * This Method stops the initiated BugReport
     * @param watchDumpTriggerPoint
     */
    public fun stopWatchDump(watchDumpTriggerPoint: Int) {
        // Only the trigger point that started the run can stop it; for example, a stored
        // IssueTracker run ignores a stop from HiddenMenu.
        if (watchDumpPreferenceUtils.triggerPoint == watchDumpTriggerPoint) {
            WatchDumpLog.LI(
                TAG,
                "stopWatchDump()",
                "watchDumpTriggerPoint = $watchDumpTriggerPoint"
            )
            // Each phase maps to its own stop action; a phase value matching no branch does
            // nothing, and none of the branches resets the phase here.
            when (watchDumpPreferenceUtils.getWatchDumpPhase()) {
                WatchDumpPhase.IDLE.value -> {
                    WatchDumpLog.LI(
                        TAG,
                        "stopWatchDump()",
                        "Nothing to stop"
                    )
                }
                WatchDumpPhase.WATCH_COLLECTING_LOGS.value -> {
                    WatchDumpLog.LI(
                        TAG,
                        "stopWatchDump()",
                        "Stopping collection of logs"
                    )
                    sendStopBugReportTriggerMessage()
                }
                WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_WIFI_P2P.value -> {
                    WatchDumpLog.LI(
                        TAG,
                        "stopWatchDump()",
                        "Stopping retrieving of main logs via Wifi p2p"
                    )
                    stopWatchDumpSocketServer()
                }
                WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_BT_CHANNEL.value -> {
                    WatchDumpLog.LI(
                        TAG,
                        "stopWatchDump()",
                        "Stopping retrieving of main logs via BT channel"
                    )
                    stopBugReportChannelTransfer()
                }
                WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_WIFI_P2P.value -> {
                    WatchDumpLog.LI(
                        TAG,
                        "stopWatchDump()",
                        "Stopping retrieving of extra logs via Wifi p2p"
                    )
                    stopWatchDumpSocketServer()
                }
                WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_BT_CHANNEL.value -> {
                    WatchDumpLog.LI(
                        TAG,
                        "stopWatchDump()",
                        "Stopping retrieving of extra logs via BT channel"
                    )
                    stopBugReportChannelTransfer()
                }
            }
        } else {
            WatchDumpLog.LI(
                TAG,
                "stopWatchDump()",
                "Stop called with wrong trigger point"
            )
        }
    }

    /**
     * Below is the Method to stop the server running using the [startWatchDumpSocketServer]
     * @see startWatchDumpSocketServer
     *
     */
    public fun stopWatchDumpSocketServer() {
        WatchDumpLog.LI(
            TAG,
            "stopWatchDumpSocketServer()",
            ""
        )
        try {
            // Only the file transfer is asked to stop; serverSocket is left open here.
            server?.stopFileTransfer()
        } catch (e: Exception) {
            WatchDumpLog.LI(
                TAG,
                "startWatchDumpSocketServer()",
                "Error : " + e.message
            )
            e.printStackTrace()
        }
    }

    /**
     * This method asks the watch to send the bugreport through the bluetooth channel
     * @param reason
     */
    public fun triggerWatchDumpThroughChannel(reason: String) {
        WatchDumpLog.LI(
            TAG,
            "triggerWatchDumpThroughChannel()",
            "reason : $reason"
        )
        // Only the first call in a run sends the request: a Wi-Fi error followed by a P2P failure
        // message would otherwise ask twice. A failure of the request itself goes to
        // onWatchDumpError.
        if (watchDumpThroughChannelRequested.compareAndSet(false, true)) {
            sendBugReportThroughChannelRequestMessage { forwardWatchDumpError(this, it) }
        }
        // Once the watch is told to use Bluetooth, the Wi-Fi Direct link is released, guarded the
        // same way as in completion and error handling.
        if (wifiDirectDisconnected.compareAndSet(false, true)) {
            WRCompanionServiceInterface.requestWifiDirectDisconnect("dump")
        }
    }

    /**
     * Method to remove the Screen shot listener
     *
     * @param listenerHash
     */
    public fun unregisterForScreenshotSavePath(listenerHash: String) {
        WatchDumpLog.I(
            TAG, "unregisterForScreenshotSavePath()",
            "is called $listenerHash"
        )
        if (screenshotListeners != null) {
            // An unknown hash is logged and leaves the map unchanged.
            if (screenshotListeners!!.containsKey(listenerHash)) {
                screenshotListeners!!.remove(listenerHash)
            } else {
                WatchDumpLog.I(
                    TAG, "unregisterForScreenshotSavePath()", "does not contain $listenerHash"
                )
            }
        } else {
            WatchDumpLog.I(
                TAG, "unregisterForScreenshotSavePath()", "screenshotListeners is null"
            )
        }
    }

    /**
     * Methode to unregister the listener which is added using the [registerWatchDumpUsingGoogleApi]
     *
     * @param listenerHash Unique ID
     */
    public fun unregisterWatchDumpUsingGoogleApi(listenerHash: String) {
        WatchDumpLog.I(
            TAG, "unregisterWatchDumpUsingGoogleApi()",
            "is called : listenerHash : $listenerHash"
        )
        if (watchDumpUsingGoogleApiListeners != null) {
            // An unknown hash is logged and leaves the map unchanged.
            if (watchDumpUsingGoogleApiListeners!!.containsKey(listenerHash)) {
                watchDumpUsingGoogleApiListeners!!.remove(listenerHash)
            } else {
                WatchDumpLog.I(
                    TAG,
                    "unregisterWatchDumpUsingGoogleApi()",
                    "does not contain listenerHash : $listenerHash"
                )
            }
        } else {
            WatchDumpLog.I(
                TAG,
                "unregisterWatchDumpUsingGoogleApi()",
                "watchDumpUsingGoogleApiListeners is null"
            )
        }
    }

    /**
     * Members here are shared by every instance; in particular watchDumpListener is one value per
     * process, not one per companion.
     */
    public companion object {
        /** The channel request could not be sent: its failure callback gets the reason (ArgInvoker id 0). */
        @JvmStatic
        fun reportCallError(reason: String, failCase: ((String) -> Unit)?): Any {
            // A null callback makes this a no-op; Unit is returned as Any.
            failCase?.invoke(reason)
            return Unit
        }

        /** The watch's last screenshot changed (WatchDumpObserver id 0). */
        @JvmStatic
        fun forwardScreenshot(companion: WatchDumpCompanion, file: File) {
            // Called from screenshotObserver, whose lambda passes the enclosing WatchDumpCompanion
            // as this, so the call reaches the instance that registered the observer.
            companion.screenshotReceived(file)
        }

        /** The watch's last bug report changed (WatchDumpObserver's other ids). */
        @JvmStatic
        fun forwardBugReportToGoogleApi(companion: WatchDumpCompanion, bugReport: BugReport?) {
            // The report may be null; onBugReportReceivedUsingGoogleApi treats null as a failure.
            companion.onBugReportReceivedUsingGoogleApi(bugReport)
        }

        /** The channel request failed with this message (ArgInvoker id 3). */
        @JvmStatic
        fun forwardWatchDumpError(companion: WatchDumpCompanion, message: String): Any {
            // The error is attributed to WatchDumpManager.nodeId, since the failure callback
            // carries only a message.
            companion.onWatchDumpError(WatchDumpManager.nodeId, message)
            return Unit
        }

        /**
         * Delay in milliseconds before the extra dump trigger is sent: 3000 ms, that is three
         * seconds.
         */
        private const val EXTRA_LOG_DELAY_TIME: Long = 3000

        /**
         * One listener for the whole process, set by registerAboutGalaxyWearableListener and
         * cleared by deregisterAboutGalaxyWearableListener or destroy.
         */
        private var watchDumpListener: WatchDumpListener? = null

        const val TAG: String = "WatchDumpCompanion"
    }
}

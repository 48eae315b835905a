/*
 * Hidden menu with two buttons that ask the companion service for a watch screenshot or a watch
 * bug report, then report the saved path or an error in a popup. A click checks storage permission
 * below API 33, either asking for it through an activity-result launcher or posting work to the
 * main thread. The companion-object methods take the fragment as an argument and do the listener
 * registration, progress dialog and service calls. Each request first unregisters and re-registers
 * a listener under a fixed id, and that listener's callback posts the outcome back onto the main
 * looper. mContext is set in onCreateView, so these paths need the view to exist, and onStop
 * unregisters both listeners.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener
import com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.CustomProgressDialog
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.watchfaces.premiumanalog.LogUtils

/**
 * Hidden menu for taking a watch screenshot and a watch bug report using Google API.
 *
 */
class GoogleHiddenFragment : AboutGalaxyWearableBaseFragment(), View.OnClickListener {
    /**
     * Static entry points that receive the fragment instance; being inside the class they can
     * reach its private mContext, screenshotHandler and register methods. Every one of them reads
     * mContext, which onCreateView sets, so calling one before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * The screenshot arrived: the progress dialog hides. An empty errorMessage means success
         * and path holds the saved location. Any other text is shown to the user as is.
         */
        @JvmStatic
        fun showScreenshotSavedResult(path: String, fragment: GoogleHiddenFragment, errorMessage: String) {
            CustomProgressDialog.hideProgressDialog()
            if (errorMessage == "") {
                AboutWatchUtilities.showPopupMessageDialog(fragment.mContext, "Screenshot saved on $path")
            } else {
                AboutWatchUtilities.showPopupMessageDialog(fragment.mContext, errorMessage)
            }
        }

        /** The bug report arrived: as for the screenshot, with its own message. */
        @JvmStatic
        fun showBugReportSavedResult(path: String, fragment: GoogleHiddenFragment, errorMessage: String) {
            CustomProgressDialog.hideProgressDialog()
            if (errorMessage == "") {
                AboutWatchUtilities.showPopupMessageDialog(fragment.mContext, "Bug report saved on $path")
            } else {
                AboutWatchUtilities.showPopupMessageDialog(fragment.mContext, errorMessage)
            }
        }

        /**
         * Shows the screenshot failure popup after hiding the progress dialog. The bug report path
         * has no matching timeout: its dialog stays until a result arrives or the request fails to
         * start.
         */
        @JvmStatic
        fun showScreenshotTimeoutDialog(fragment: GoogleHiddenFragment) {
            with(fragment) {
                CustomProgressDialog.hideProgressDialog()
                AboutWatchUtilities.showPopupMessageDialog(mContext, "Failed to take screenshot. Timeout")
            }
        }

        /**
         * Starts one screenshot request: reset the listener, show the dialog, call the service,
         * then schedule a 20 000 ms post on screenshotHandler that the result callback or an
         * unregister cancels.
         */
        @JvmStatic
        fun initiateWatchScreenshotOnMain(fragment: GoogleHiddenFragment) {
            with(fragment) {
                // Unregistering first also clears screenshotHandler, so a timeout or delayed
                // result left from an earlier request cannot fire during this one; the listener is
                // then re-registered under the same fixed id.
                unregisterForWatchScreenshot()
                registerForWatchScreenshot()
                CustomProgressDialog.showProgressDialog(mContext, "Taking screenshot...")
                val consumerClient = CompanionServiceClient.instance
                val clientTag = CompanionServiceClient.logTag
                // Unlike the bug report path, this method does not hide the dialog on a null
                // service or RemoteException, and the 20 000 ms post after the try is scheduled in
                // every case.
                try {
                    val companionService: ICompanionServiceInterface? = consumerClient.mICompanionService
                    if (companionService != null) {
                        companionService.runWatchScreenshot()
                    } else {
                        Log.i(clientTag, "runWatchScreenshot: mICompanionService is null")
                    }
                } catch (e: RemoteException) {
                    LogUtils.logException("runWatchScreenshot: Caught exception : ", e.localizedMessage, clientTag, e)
                }
                // Give up when no screenshot arrives in time
                screenshotHandler.postDelayed(GoogleRunRouter(this, 0), 20000)
            }
        }

        /**
         * Same shape as the screenshot request but with no timeout: the dialog is hidden here only
         * when the service is null or the call throws; otherwise it waits for
         * onWatchDumpUsingGoogleApiReceived.
         */
        @JvmStatic
        fun initiateWatchDumpOnMain(fragment: GoogleHiddenFragment) {
            with(fragment) {
                unregisterWatchDumpUsingGoogleApi()
                registerWatchDumpUsingGoogleApi()
                CustomProgressDialog.showProgressDialog(mContext, "Taking Bug Report...")
                val consumerClient = CompanionServiceClient.instance
                val clientTag = CompanionServiceClient.logTag
                try {
                    val companionService: ICompanionServiceInterface? = consumerClient.mICompanionService
                    if (companionService != null) {
                        companionService.runWatchDumpUsingGoogleApi()
                    } else {
                        Log.i(clientTag, "runWatchDumpUsingGoogleApi() : mICompanionService is null")
                        CustomProgressDialog.hideProgressDialog()
                    }
                } catch (e: RemoteException) {
                    LogUtils.logException("runWatchDumpUsingGoogleApi() : Error : ", e.localizedMessage, clientTag, e)
                    CustomProgressDialog.hideProgressDialog()
                }
            }
        }

        /**
         * Receives the user's answer from the screenshot permission launcher; granted starts the
         * request, denied shows an alert explaining which permission is needed.
         */
        @JvmStatic
        fun onScreenshotPermissionResult(fragment: GoogleHiddenFragment, isGranted: Boolean) {
            with(fragment) {
                if (isGranted) {
                    initiateWatchScreenshot()
                } else {
                    AboutGalaxyWearableUtilities.openPermissionAlertDialog(
                        mContext,
                        mContext.getString(R.string.hidden_menu_storage_permission_title),
                        mContext.getString(R.string.hidden_menu_storage_permission_message).replace(
                            "%s", if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "Storage" else "Files and media"
                        )
                    )
                }
            }
        }

        /**
         * Counterpart of onScreenshotPermissionResult for the bug report launcher, with the same
         * alert text.
         */
        @JvmStatic
        fun onDumpPermissionResult(fragment: GoogleHiddenFragment, isGranted: Boolean) {
            with(fragment) {
                if (isGranted) {
                    initiateWatchDumpUsingGoogleApi()
                } else {
                    AboutGalaxyWearableUtilities.openPermissionAlertDialog(
                        mContext,
                        mContext.getString(R.string.hidden_menu_storage_permission_title),
                        mContext.getString(R.string.hidden_menu_storage_permission_message).replace(
                            "%s", if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "Storage" else "Files and media"
                        )
                    )
                }
            }
        }

        private const val TAG = "GoogleHiddenFragment"
    }
    /**
     * Host activity, assigned in onCreateView and used for dialogs, popups, strings and the
     * permission check.
     */
    private lateinit var mContext: Context
    /**
     * Replaced with a new stub on every screenshot request; the service is given it under
     * screenshotListenerHash.
     */
    private var screenshotReceiver: IScreenshotReceiveListener.Stub? = null
    /**
     * Replaced with a new stub on every bug report request; the service is given it under
     * bugReportListenerHash.
     */
    private var watchDumpUsingGoogleApiReceive: WatchDumpUsingGoogleApiReceiveListener.Stub? = null
    /**
     * Shared by the 20 s screenshot timeout and the 1 s delayed screenshot result, so one
     * removeCallbacksAndMessages(null) cancels both; the bug report path posts through separate
     * handlers instead.
     */
    private val screenshotHandler = Handler(Looper.getMainLooper())

    /**
     * Constant Screenshot Id
     */
    private val screenshotListenerHash = "HiddenMenuScreenshot"

    /**
     * Constant Bug report Id
     */
    private val bugReportListenerHash = "HiddenMenuBugReport"

    /**
     * Take screenshot from watch
     */
    private fun initiateWatchScreenshot() {
        // Posting means the work starts on a later main-loop turn, even when this is called from
        // the main thread, such as from the permission callback.
        Handler(Looper.getMainLooper()).post(GoogleRunRouter(this, 1))
    }

    /**
     * Take bug report from watch using Google API
     */
    private fun initiateWatchDumpUsingGoogleApi() {
        // Initiating bug report using Google API
        AGWLog.I(TAG, "initiateWatchDumpUsingGoogleApi()", "Intending to trigger watch dump using Google API")
        // Same posting pattern as initiateWatchScreenshot, with code 2 instead of 1.
        Handler(Looper.getMainLooper()).post(GoogleRunRouter(this, 2))
    }

    /**
     * Check for storage permission
     */
    private fun isStoragePermissionGranted(): Boolean {
        // Callers only check this below API 33; on newer versions the request goes ahead without
        // it.
        val permissionResult = ContextCompat.checkSelfPermission(
            mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return permissionResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Register for screenshot save
     */
    private fun registerForWatchScreenshot() {
        screenshotReceiver = object : IScreenshotReceiveListener.Stub() {
            override fun onScreenshotReceived(path: String, errorMessage: String) {
                // Clears the 20 s timeout and any result still waiting, then shows this result one
                // second later; for example two callbacks 300 ms apart give one popup, 1000 ms
                // after the second.
                screenshotHandler.removeCallbacksAndMessages(null)
                screenshotHandler.postDelayed(GoogleRegisterRunRouter(path, this@GoogleHiddenFragment, errorMessage, 0), 1000)
            }
        }
        val consumerClient = CompanionServiceClient.instance
        val clientTag = CompanionServiceClient.logTag
        try {
            val companionService: ICompanionServiceInterface? = consumerClient.mICompanionService
            if (companionService != null) {
                // The !! cannot fail here because screenshotReceiver was assigned just above on
                // the same thread.
                companionService.registerForScreenshotSavePath(screenshotListenerHash, screenshotReceiver!!)
            } else {
                Log.i(clientTag, "registerForScreenshotSavePath: mICompanionService is null")
            }
        } catch (e: RemoteException) {
            LogUtils.logException("registerForScreenshotSavePath: Caught exception : ", e.localizedMessage, clientTag, e)
        }
    }

    /**
     * Register for Watch Google API dump
     */
    private fun registerWatchDumpUsingGoogleApi() {
        // Registering for watch dump using Google API receive
        AGWLog.I(
            TAG, "registerWatchDumpUsingGoogleApi()", "Intending to register watch dump using Google API"
        )
        // Initialize WatchDumpUsingGoogleApi Receive Listener
        watchDumpUsingGoogleApiReceive = object : WatchDumpUsingGoogleApiReceiveListener.Stub() {
            // Posts the result at once on a fresh main-looper handler, not screenshotHandler, so
            // there is no one-second delay and unregisterForWatchScreenshot's clear never cancels
            // it.
            override fun onWatchDumpUsingGoogleApiReceived(path: String, errorMessage: String) {
                // Request watch dump using Google API receive
                AGWLog.I(
                    TAG,
                    "registerWatchDumpUsingGoogleApi()",
                    "Response received : path : $path, errorMessage : $errorMessage"
                )
                Handler(Looper.getMainLooper()).post(GoogleRegisterRunRouter(path, this@GoogleHiddenFragment, errorMessage, 1))
            }
        }
        val consumerClient = CompanionServiceClient.instance
        val clientTag = CompanionServiceClient.logTag
        try {
            val companionService: ICompanionServiceInterface? = consumerClient.mICompanionService
            if (companionService != null) {
                companionService.registerWatchDumpUsingGoogleApi(
                    bugReportListenerHash, watchDumpUsingGoogleApiReceive!!
                )
            } else {
                Log.i(clientTag, "registerWatchDumpUsingGoogleApi() : mICompanionService is null")
            }
        } catch (e: RemoteException) {
            LogUtils.logException("registerWatchDumpUsingGoogleApi() : Error : ", e.localizedMessage, clientTag, e)
        }
    }

    /**
     * Run Watch Google API dump from mobile device
     */
    private fun runWatchDumpUsingGoogleApi() {
        // Check for API 33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Check for permission
            if (isStoragePermissionGranted()) {
                // Initiate watch dump
                initiateWatchDumpUsingGoogleApi()
            } else {
                // Asking for permission
                this.requestPermissionLauncherForWatchDumpUsingGoogleApi.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            // On API 33 and above WRITE_EXTERNAL_STORAGE is neither checked nor requested.
            initiateWatchDumpUsingGoogleApi()
        }
    }

    /**
     * Permission request launcher for screenshot feature
     */
    val requestPermissionLauncherForWatchScreenshot: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> onScreenshotPermissionResult(this, isGranted) }

    /**
     * Permission request launcher for Google Api dump feature
     */
    val requestPermissionLauncherForWatchDumpUsingGoogleApi: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> onDumpPermissionResult(this, isGranted) }

    /**
     * Take watch screenshot from mobile device
     */
    private fun runWatchScreenshot() {
        // Check for API 33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Check for permission
            if (isStoragePermissionGranted()) {
                // Initiate watch screenshot
                initiateWatchScreenshot()
            } else {
                // Asking for permission
                this.requestPermissionLauncherForWatchScreenshot.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            // As in the bug report path, API 33 and above skips the permission step.
            initiateWatchScreenshot()
        }
    }

    /**
     * Unregister for screenshot save
     */
    private fun unregisterForWatchScreenshot() {
        // Cancels the pending timeout and any screenshot result posted within the last second,
        // before asking the service to drop the listener.
        screenshotHandler.removeCallbacksAndMessages(null)
        val consumerClient = CompanionServiceClient.instance
        val clientTag = CompanionServiceClient.logTag
        try {
            val companionService: ICompanionServiceInterface? = consumerClient.mICompanionService
            if (companionService != null) {
                // The service identifies the listener to drop by the same fixed id used when
                // registering.
                companionService.unregisterForScreenshotSavePath(screenshotListenerHash)
            } else {
                Log.i(clientTag, "unregisterForScreenshotSavePath: mICompanionService is null")
            }
        } catch (e: RemoteException) {
            LogUtils.logException("unregisterForScreenshotSavePath: Caught exception : ", e.localizedMessage, clientTag, e)
        }
    }

    /**
     * Unregister for watch Google API dump
     */
    private fun unregisterWatchDumpUsingGoogleApi() {
        // Unregister Google API dump
        AGWLog.I(
            TAG, "unregisterWatchDumpUsingGoogleApi()", "Intending to unregister watch dump using Google API"
        )
        val consumerClient = CompanionServiceClient.instance
        val clientTag = CompanionServiceClient.logTag
        try {
            val companionService: ICompanionServiceInterface? = consumerClient.mICompanionService
            if (companionService != null) {
                // Removes the bug report listener by bugReportListenerHash; no handler is cleared
                // here because this path schedules no delayed work on screenshotHandler.
                companionService.unregisterWatchDumpUsingGoogleApi(bugReportListenerHash)
            } else {
                Log.i(clientTag, "unregisterWatchDumpUsingGoogleApi() : mICompanionService is null")
            }
        } catch (e: RemoteException) {
            LogUtils.logException("unregisterWatchDumpUsingGoogleApi() : Error : ", e.localizedMessage, clientTag, e)
        }
    }

    /**
     * On click
     */
    override fun onClick(view: View) {
        // Both buttons share this listener; ids other than the two buttons are ignored.
        val id = view.id
        // for button Run google watch bug report
        if (id == R.id.button_run_google_watch_bug_report) {
            runWatchDumpUsingGoogleApi()
        } else if (id == R.id.button_run_watch_screenshot) {
            // for button run watch screenshot
            runWatchScreenshot()
        }
    }

    /**
     * On View creation
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // requireActivity throws if the fragment is not attached; the activity is kept as the
        // context for the companion methods.
        mContext = requireActivity()
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hidden_google, container, false)
    }

    /**
     * On Stop of view
     */
    override fun onStop() {
        // Leaving the screen asks the service to drop both listeners, so callbacks for requests
        // still in flight are no longer requested to reach this fragment, and the screenshot
        // timeout is cancelled.
        AGWLog.I(TAG, "onStop()", "")
        unregisterForWatchScreenshot()
        unregisterWatchDumpUsingGoogleApi()
        // The base class's onStop runs only after both unregister calls have been made.
        super.onStop()
    }

    /**
     * View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val runWatchScreenshotButton =
            view.findViewById<Button>(R.id.button_run_watch_screenshot)
        val googleRunWatchBugReportButton = view.findViewById<Button>(
            R.id.button_run_google_watch_bug_report
        )

        // As default service is not available, hence disable buttons
        runWatchScreenshotButton.isEnabled = false
        // Buttons start disabled and dimmed to 0.6 alpha, which stays until the companion service
        // is known to be available.
        runWatchScreenshotButton.alpha = 0.6f
        googleRunWatchBugReportButton.isEnabled = false
        googleRunWatchBugReportButton.alpha = 0.6f

        // Get service instance
        val consumerClient = CompanionServiceClient.instance
        // If the client is already available the buttons are enabled at once; otherwise a
        // connection listener enables them when onConnected fires, using the button references
        // captured from this view.
        if (consumerClient.isAvailable()) {
            runWatchScreenshotButton.isEnabled = true
            runWatchScreenshotButton.alpha = 1.0f
            googleRunWatchBugReportButton.isEnabled = true
            googleRunWatchBugReportButton.alpha = 1.0f
        } else {
            // The listener captures the buttons of this particular view, so enabling them later
            // affects only the view created in this call.
            consumerClient.addConnCallback(object : ConnectionListener {
                override fun onConnected() {
                    runWatchScreenshotButton.isEnabled = true
                    runWatchScreenshotButton.alpha = 1.0f
                    googleRunWatchBugReportButton.isEnabled = true
                    googleRunWatchBugReportButton.alpha = 1.0f
                }
            })
        }

        // Setting the button listener
        runWatchScreenshotButton.setOnClickListener(this)
        // Setting the button listener
        googleRunWatchBugReportButton.setOnClickListener(this)
    }
}

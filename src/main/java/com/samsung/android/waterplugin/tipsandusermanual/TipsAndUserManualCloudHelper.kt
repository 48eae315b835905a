/*
 * Downloads a tips package for a watch through the companion service and walks the user through
 * network problems before a user-started download. Both start methods launch on an IO coroutine:
 * the silent one downloads only when a data network is available, while the user one goes through
 * checkDownloadPrerequisites and prepareMobileDataOperation, which may show a flight mode alert, a
 * mobile data alert or a snackbar on the main thread. downloadTipsPackage registers the listener
 * object with the companion service, which then reports start, completion or error. Those
 * callbacks record progress in the "tips_download_shared_pref" preferences and notify the shared
 * UI listener. Button clicks on the alerts come back through the companion functions.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class to handle download tips package and user interactions.
 * This class checks the network connectivity, flight mode, and mobile data status
 * and prompts the user to take appropriate actions before downloading the tips package.
 */
class TipsAndUserManualCloudHelper(private val context: Context, watchOneUIVersion: Int)
{
    /**
     * Receives tips download events from the companion service
     * and forwards them to the uiListener.
     */
    private val listener = object : ITipsDownloadListener.Stub() {
        // Marks the package for this watch version as downloaded, clears the in-progress flag,
        // tells the UI and unregisters under the same key used in downloadTipsPackage. Any
        // exception along the way is only logged, so later steps after a failure are skipped.
        override fun onTipsDownloadCompleted() {
            try {
                TipsLog.I(TAG, "onTipsDownloadCompleted()", "[CLOUDTIPS], tips download completed}")
                // The key written next is the watch version number as text, so each version keeps
                // its own completion flag in this file.
                val editor = context.getSharedPreferences("tips_download_shared_pref", Context.MODE_PRIVATE).edit()
                editor.putBoolean(watchOneUIVersion.toString(), true)
                editor.putBoolean("tips_download_in_progress", false)
                editor.apply()
                uiListener?.onDownloadComplete()
                CompanionServiceClient.unregisterTipsDownloadListener2("${TAG}_ALL_TIPS")
            } catch (e: Exception) {
                TipsLog.I(TAG,"onTipsDownloadCompleted()","[CLOUDTIPS], exception: $e")
            }
        }

        // Only the in-progress flag is cleared here; the completion flag for the watch version is
        // left as it was, and the UI listener is not called.
        override fun onTipsDownloadError() {
            try {
                TipsLog.I(TAG, "onTipsDownloadError()", "[CLOUDTIPS], tips download error occured}")
                val editor = context.getSharedPreferences("tips_download_shared_pref", Context.MODE_PRIVATE).edit()
                editor.putBoolean("tips_download_in_progress", false)
                editor.apply()

                // Callbacks are not run inside a coroutine, so a new scope is made to call the
                // suspending alert function, which moves to the main thread itself. With no
                // dispatcher given, the launch runs on Dispatchers.Default.
                CoroutineScope(SupervisorJob()).launch { showDownloadErrorAlert() }
                CompanionServiceClient.unregisterTipsDownloadListener2("${TAG}_ALL_TIPS")
            } catch (e: Exception) {
                TipsLog.I(TAG,"onTipsDownloadError()", "[CLOUDTIPS], exception: $e")
            }

        }

        // The UI hears of the start before the in-progress flag is written, so a reader of the
        // preference right after onDownloadStart may still see false.
        override fun onTipsDownloadStarted() {
            try {
                TipsLog.I(TAG, "onTipsDownloadStarted()", "[CLOUDTIPS], tips download started}")
                uiListener?.onDownloadStart()
                val editor = context.getSharedPreferences("tips_download_shared_pref", Context.MODE_PRIVATE).edit()
                editor.putBoolean("tips_download_in_progress", true)
                editor.apply()
            } catch (e: Exception) {
                TipsLog.I(TAG, "onTipsDownloadStarted()", "[CLOUDTIPS], exception: $e")
            }
        }
    }

    /**
     * Last device ID a download was started or prepared for. The retry button and the final branch
     * of prepareMobileDataOperation use it and do nothing while it is null.
     */
    private var mDeviceId: String? = null
    /**
     * These dialog fields are only assigned when their alert is shown; nothing in this class reads
     * them.
     */
    private var mobileDataAlert: AlertDialog? = null
    private var flightModeAlert: AlertDialog? = null
    private var downloadErrorAlert: AlertDialog? = null
    companion object {
        private const val TAG = "TipsAndUserManualCloudHelper"
        /**
         * Held in the companion, so a single listener is shared by every instance; setUIListener
         * on any instance replaces it for all, and the alert click handlers reach it without a
         * helper.
         */
        private var uiListener : IUITipsDownloadListener? = null

        /** Settings on the flight mode alert: the download pauses and the airplane mode settings open. */
        @JvmStatic
        fun onFlightModeSettingsClick(helper: TipsAndUserManualCloudHelper, dialog: DialogInterface, which: Int) {
            // The dialog is dismissed and the UI told of the pause before the settings screen
            // opens.
            dialog.dismiss()
            uiListener?.onDownloadPaused()
            // The settings activity is started from the helper's context, which is expected to be
            // an Activity, as showCheckNetworkSnackBar also assumes.
            helper.context.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
        }

        /** Turn on, on the mobile data alert: the wireless settings open and the download pauses. */
        @JvmStatic
        fun onMobileDataSettingsClick(helper: TipsAndUserManualCloudHelper, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            helper.context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            uiListener?.onDownloadPaused()
        }

        /**
         * Retry, on the download error alert. A retry goes through the full prerequisite check again,
         * not straight to the download. It does nothing if no download has started yet.
         */
        @JvmStatic
        fun onDownloadErrorRetryClick(helper: TipsAndUserManualCloudHelper, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            helper.mDeviceId?.let { helper.startUserInitiatedTipsDownload(it) }
        }

        /** Cancel, on any of the three alerts: the download is given up. */
        @JvmStatic
        fun onAlertCancelClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            uiListener?.onDownloadCanceled()
        }
    }

    /**
     * Downloads the tips package without any user interaction.
     * Unlike startUserInitiatedTipsDownload, this method won't prompt the user to take any action
     * in case of any network issues or restrictions.
     *
     * @param deviceId The ID of the device for which the tips package will be downloaded.
     */
    fun startDownloadTipsPackageWithoutUserInteraction(deviceId: String) {
        // The network check and the registration with the companion service run off the main
        // thread; with no network the request is dropped after a log line and the UI listener
        // hears nothing.
        CoroutineScope(Dispatchers.IO).launch {
            val isDataNetworkAvailable = SharedCommonUtils.isDataNetworkAvailable(context)
            if (isDataNetworkAvailable) {
                TipsLog.I(TAG, "startDownloadTipsPackageWithoutUserInteraction", "starting download tips package")
                downloadTipsPackage(deviceId)
            } else {
                TipsLog.I(TAG, "startDownloadTipsPackageWithoutUserInteraction", "no internet. skipping tips package download")

            }
        }
    }

    /**
     * Start the download of the tips package by checking the device's network connectivity,
     * flight mode, and mobile data status. Prompt the user as needed based on the status.
     *
     * @param deviceId The ID of the device for which the tips package will be downloaded.
     */
    fun startUserInitiatedTipsDownload(deviceId: String) {
        // All checks run on IO; any alert or snackbar they need switches to Dispatchers.Main
        // inside its own function.
        CoroutineScope(Dispatchers.IO).launch { checkDownloadPrerequisites(deviceId) }
    }

    /**
     * Set the UI listener for tips download events.
     *
     * @param listener The UI listener to receive tips download completion and error events.
     */

    fun setUIListener(listener: IUITipsDownloadListener) {
        // Stored in the companion field, not on this instance, so it outlives this helper and is
        // used by every other instance.
        uiListener = listener
        TipsLog.I(TAG, "setUIListener", "[CLOUDTIPS], tips download ui listener: $uiListener")
    }

    // For user initiated cases.
    private suspend fun checkDownloadPrerequisites(deviceId: String) {
        val connected = SharedCommonUtils.isDataNetworkAvailable(context)
        val wifi: Boolean = isWifiConnected()
        val mobileData = isMobileDataOn()
        TipsLog.I(
            TAG,
            "checkDownloadPrerequisites",
            "wifi: $wifi, mobileData: $mobileData internet: $connected"
        )
        // Example: with no working data network and wifi off, the flow goes to the mobile data
        // path. With no working data network but wifi on, it is a wifi without internet, so only
        // the snackbar and an error to the UI are given.
        if (connected) {
            downloadTipsPackage(deviceId)
        } else if (!wifi) {
            // Saved here because prepareMobileDataOperation takes no argument and reads the ID
            // back from this field.
            mDeviceId = deviceId
            prepareMobileDataOperation()
        } else {
            showCheckNetworkSnackBar(context.getString(R.string.tips_and_user_manual_netwrok_error))
            uiListener?.onDownloadError()
        }
    }

    /*
     * @param deviceId: watch device id
     */
    private fun downloadTipsPackage(deviceId: String) {
        mDeviceId = deviceId
        // The listener is registered before the sync is asked for, so that events the sync raises
        // can reach it; the key must match the one the callbacks unregister with.
        CompanionServiceClient.registerTipsDownloadListener2(
            TAG + "_ALL_TIPS",
            listener
        )
        CompanionServiceClient.syncTipsResources(deviceId, true)
    }

    private fun isFlightModeOn(): Boolean {
        // The global setting defaults to 0 when absent, and any non-zero value counts as flight
        // mode on.
        val airplaneModeStatus = Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        TipsLog.I(TAG, "isFlightModeOn", "airplaneModeStatus: $airplaneModeStatus")
        return airplaneModeStatus
    }

    private fun isMobileDataOn(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the active network is looked at, so while wifi is the active network this returns
        // false even if mobile data is enabled. No active network or no capabilities also gives
        // false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Both conditions must hold: the network must claim internet capability and use a cellular
        // transport.
        val isMobileDataOn = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR
        )
        TipsLog.I(TAG, "isMobileDataOn", "isMobileDataOn: $isMobileDataOn")
        return isMobileDataOn
    }

    private fun isWifiConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // True only for an active network that claims internet capability over wifi; this does not
        // prove the internet is reachable.
        val isWifiConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        TipsLog.I(TAG, "isWifiConnected", "hasInternetTransport: $isWifiConnected")
        return isWifiConnected
    }

    private suspend fun prepareMobileDataOperation() {
        // Checked in this order because flight mode turns off mobile data too, so asking to turn
        // on data first would not help. Each alert leaves the next step to the user's click.
        if (isFlightModeOn()) {
            showAlertToTurnOffFlightMode()
        } else if (!isMobileDataOn()) {
            showAlertToTurnOnData()
        } else {
            TipsLog.I(
                TAG,
                "prepareMobileDataOperation",
                "flight mode off, and mobile data on but no internet"
            )
            // Connectivity is checked again here because it may have come back since
            // checkDownloadPrerequisites.
            val connected = SharedCommonUtils.isDataNetworkAvailable(context)
            if (!connected) {
                showCheckNetworkSnackBar(context.getString(R.string.tips_and_user_manual_netwrok_error))
                uiListener?.onDownloadError()
            } else {
                mDeviceId?.let { downloadTipsPackage(it) }
            }
        }
    }

    private suspend fun showAlertToTurnOnData() {
        try {
            // Dialogs must be built and shown on the main thread, so this suspends the IO
            // coroutine until the dialog is shown.
            withContext(Dispatchers.Main) {
                mobileDataAlert = AlertDialog.Builder(context, R.style.myDialogTheme)
                    .setTitle(context.getString(R.string.turn_on_mobile_data_popup_title))
                    .setMessage(context.getString(R.string.turn_on_mobile_data_popup_description))
                    .setPositiveButton(
                        context.getString(R.string.turn_on_button), HelperDialogClickListener(this@TipsAndUserManualCloudHelper, 1)
                    ).setNegativeButton(context.getString(R.string.cancel), DialogClickListener(1)).show()
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "showAlertToTurnOnData", "exception : $e")
        }
    }

    private suspend fun showAlertToTurnOffFlightMode() {
        try {
            withContext(Dispatchers.Main) {
                // Same number, 0, for both buttons of this alert, matching the pattern of the
                // mobile data alert.
                flightModeAlert =
                    AlertDialog.Builder(context, R.style.myDialogTheme)
                        .setTitle(context.getString(R.string.tips_and_user_manual_turn_off_flight_mode_title))
                        .setMessage(context.getString(R.string.tips_and_user_manual_turn_off_flight_mode_desc))
                        .setPositiveButton(
                            context.getString(R.string.tips_and_user_manual_turn_off_flight_mode_settings),
                            HelperDialogClickListener(this@TipsAndUserManualCloudHelper, 0)
                        ).setNegativeButton(context.getString(R.string.cancel), DialogClickListener(0)).show()
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "showAlertToTurnOffFlightMode", "exception: $e")
        }
    }

    private suspend fun showCheckNetworkSnackBar(msg: String) {
        try {
            withContext(Dispatchers.Main) {
                // The context must be an Activity to find its content view; any other context ends
                // in the catch below, and no snackbar appears.
                val view = (context as Activity).findViewById<View>(android.R.id.content)
                Snackbar.make(context, view, msg, Snackbar.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "showCheckNetworkSnackBar", "exception: $e")
        }
    }

    private suspend fun showDownloadErrorAlert() {
        try {
            withContext(Dispatchers.Main) {
                // This alert has a title but no message. Both buttons get the number 2.
                downloadErrorAlert = AlertDialog.Builder(context, R.style.myDialogTheme)
                    .setTitle(context.getString(R.string.tips_and_user_manual_tips_download_fail_text))
                    .setPositiveButton(
                        context.getString(R.string.tips_and_user_manual_tips_download_fail_retry_button),
                        HelperDialogClickListener(this@TipsAndUserManualCloudHelper, 2)
                    )
                    .setNegativeButton(context.getString(R.string.cancel), DialogClickListener(2)).show()
            }
        } catch (e: Exception) {
            // A failure to show the alert is only logged, so the user then gets no sign of the
            // failed download from this class.
            TipsLog.I(TAG, "showDownloadErrorAlert", "exception: $e")
        }
    }

}

/*
 * Tracks whether the watch find feature can hand off to the external SmartThings package by
 * caching four conditions: account signed in, internet available, package version supported and
 * helper service available. Every public event method leads to reInitAllConditionsAndBroadcast,
 * which re-reads the account and version conditions at once. It then asks the package's helper
 * service through a started foreground service carrying a ResultReceiver, and sends a menu-refresh
 * broadcast only after the answer arrives. isPossibleToJumpIntoStfApp combines the cached
 * conditions with a fresh content-provider lookup. A watch id must be selected before the service
 * check can report true.
 */
package com.samsung.android.companionservice.fmw.managers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.PowerManager
import android.os.ResultReceiver
import androidx.core.content.ContextCompat
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.companionservice.fmw.utils.SamsungFindUtil
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.concurrent.atomic.AtomicBoolean

@ExcludeJacocoCoverageGenerated
class STFManager(
    private val watchListCB: FMWManager.WatchListCallBack,
    private val context: Context
) {

    companion object {
        private const val TAG = "STFManager"
        const val SMART_THINGS_PACKAGE_NAME = "com.samsung.android.oneconnect"
        private const val FME_SERVICE_COMPONENT_NAME =
            "com.samsung.android.oneconnect.support.fme.helper.FmeHelperService"
        /**
         * Minimum versionCode of the external package at which the version condition becomes true;
         * below it the helper service is never queried.
         */
        private const val FMM_SUPPORT_API_AVAILABLE_VERSION = 175116010
        /**
         * Minimum versionCode that selects the AVAILABLE_CHECK request, which sends the watch id;
         * older versions get SERVICE_CHECK without it. For example, versionCode 176000000 passes
         * the threshold above but not this one, so SERVICE_CHECK is used.
         */
        private const val VALUE_AVAILABLE_CHECK_MIN_VERSION_CODE = 177518020
        private const val AUTHORITY = "com.samsung.android.fme"
        /**
         * Provider path queried by isWatchRegisteredToSTF with a deviceId selection.
         */
        private val url = Uri.parse("content://$AUTHORITY/wearable")

        /**
         * Reason codes only appear in the log line of sendBroadcastToUpdateView and do not change
         * what is broadcast.
         */
        private const val BROADCAST_REASON_SELECTED_WATCH_CHANGED = 0
        private const val BROADCAST_REASON_INTERNET_STATE_CHANGED = 1
        private const val BROADCAST_REASON_ACCOUNT_LOGIN_STATE_CHANGED = 2
        private const val BROADCAST_REASON_APP_INSTALLATION_STATE_CHANGED = 3
        private const val BROADCAST_REASON_CONNECTION_STATUS_CHANGED = 4
    }

    /**
     * All conditions start false; reInitAllConditionsAndBroadcast rewrites every one except
     * isInternetAvailable, which only handleInternetConnectionStatusChanged sets.
     */
    private var isSamsungAccountLoggedIn = false
    private var isInternetAvailable = false
    private var isFmmVersionSupported = false
    private var isFmeServiceAvailable = false

    /**
     * Nothing in this class sets it back to true, so at most one connection event triggers
     * recalculation.
     */
    private val isConnectionStateChangedFirstTime = AtomicBoolean(true)

    /**
     * Sent as target_id in AVAILABLE_CHECK; while null, the service check reports false without
     * contacting the service.
     */
    private var selectedWatchId: String? = null

    private fun checkFmeServiceAvailableOrNot(update: (Boolean) -> Unit) {
        // This check runs before the version branch, so even the SERVICE_CHECK path, which does
        // not send the id, reports false when no watch is selected.
        if (selectedWatchId == null) {
            FMWLogManager.e(
                TAG,
                "checkFmeServiceAvailableOrNot false, selectedWatchId NULL"
            )
            update.invoke(false)
            return
        }
        if (isAvailableCheckSupport(context)) {
            checkFmeServiceForAvailableCheck(update)
        } else {
            checkFmeServiceForServiceCheck(update)
        }
    }

    private fun checkFmeServiceForAvailableCheck(update: (Boolean) -> Unit) {
        // The receiver's callback is posted to the main looper, so update and the broadcast it
        // triggers run on the main thread whatever thread made the request.
        val handler = Handler(Looper.getMainLooper())
        val receiver: ResultReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                super.onReceiveResult(resultCode, resultData)
                FMWLogManager.i(
                    TAG,
                    "onReceiveResult: [${resultData.getString("result_response")}]"
                )
                // A missing result_response yields false; toBoolean is true only for "true",
                // ignoring case.
                update.invoke(resultData.getString("result_response")?.toBoolean() ?: false)

            }
        }

        try {
            val intent = Intent()
            intent.setClassName(SMART_THINGS_PACKAGE_NAME, FME_SERVICE_COMPONENT_NAME)
            intent.putExtra("launch_type", "AVAILABLE_CHECK")
            intent.putExtra("target_service", "FME")
            intent.putExtra("target_id", selectedWatchId)
            intent.putExtra("receiver", getParcelableResultReceiver(receiver))
            // Battery-optimization state and whether the power manager exists are only logged;
            // they do not decide whether the service is started.
            val powerManager = this.context.getSystemService("power") as PowerManager?
            val isIgnoringBatteryOptimizations = powerManager != null &&
                    powerManager.isIgnoringBatteryOptimizations(SMART_THINGS_PACKAGE_NAME)
            FMWLogManager.i(
                TAG,
                "checkFmeServiceForAvailableCheck: ${Build.VERSION.SDK_INT}, $isIgnoringBatteryOptimizations, ${powerManager != null}"
            )
            // If starting throws, update gets false at once; if it succeeds, update runs only when
            // the service sends a result, and not at all if no result comes.
            ContextCompat.startForegroundService(this.context, intent)
        } catch (e: Exception) {
            FMWLogManager.e(TAG, "checkFmeServiceForAvailableCheck: problem occurs $e")
            e.printStackTrace()
            update.invoke(false)
        }
    }

    /**
     * Same flow as checkFmeServiceForAvailableCheck, but it sends SERVICE_CHECK and no target_id.
     */
    private fun checkFmeServiceForServiceCheck(update: (Boolean) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        val receiver: ResultReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                super.onReceiveResult(resultCode, resultData)
                FMWLogManager.i(
                    TAG,
                    "onReceiveResult: [${resultData.getString("result_response")}]"
                )
                update.invoke(resultData.getString("result_response")?.toBoolean() ?: false)

            }
        }

        try {
            val intent = Intent()
            intent.setClassName(SMART_THINGS_PACKAGE_NAME, FME_SERVICE_COMPONENT_NAME)
            intent.putExtra("launch_type", "SERVICE_CHECK")
            intent.putExtra("target_service", "FME")
            intent.putExtra("receiver", getParcelableResultReceiver(receiver))
            val powerManager = this.context.getSystemService("power") as PowerManager?
            val isIgnoringBatteryOptimizations = powerManager != null &&
                    powerManager.isIgnoringBatteryOptimizations(SMART_THINGS_PACKAGE_NAME)
            FMWLogManager.i(
                TAG,
                "checkFmeServiceForServiceCheck: ${Build.VERSION.SDK_INT}, $isIgnoringBatteryOptimizations, ${powerManager != null}"
            )
            ContextCompat.startForegroundService(this.context, intent)
        } catch (e: Exception) {
            FMWLogManager.e(TAG, "checkFmeServiceForServiceCheck: problem occurs $e")
            e.printStackTrace()
            update.invoke(false)
        }
    }

    // Round-trips the receiver through a Parcel so that only a plain ResultReceiver crosses process boundaries
    private fun getParcelableResultReceiver(instance: ResultReceiver): ResultReceiver {
        val p = Parcel.obtain()
        try {
            instance.writeToParcel(p, 0)
            p.setDataPosition(0)
            return ResultReceiver.CREATOR.createFromParcel(p)
        } finally {
            // Recycled in finally, so the pooled Parcel is released even if unparceling throws.
            p.recycle()
        }
    }

    /**
     * Returns false for a null context, a null package manager or any exception, including the
     * package not being installed, where getPackageInfo throws NameNotFoundException.
     */
    private fun isAvailableCheckSupport(context: Context?): Boolean {
        if (context != null) {
            val manager = context.packageManager
            if (manager != null) {
                return try {
                    val packageInfo =
                        manager.getPackageInfo(
                            SMART_THINGS_PACKAGE_NAME,
                            PackageManager.GET_META_DATA
                        )
                    packageInfo.versionCode >= VALUE_AVAILABLE_CHECK_MIN_VERSION_CODE
                } catch (e: Exception) {
                    FMWLogManager.e(TAG, "isAvailableCheckSupport: problem occurs $e")
                    e.printStackTrace()
                    false
                }
            }
        }
        return false
    }

    /**
     * Same lookup as isAvailableCheckSupport but against the lower threshold: versionCode
     * 175116010 passes, 175116009 fails.
     */
    private fun isFmmSupportedVersion(context: Context?): Boolean {
        if (context != null) {
            val manager = context.packageManager
            if (manager != null) {
                return try {
                    val packageInfo =
                        manager.getPackageInfo(
                            SMART_THINGS_PACKAGE_NAME,
                            PackageManager.GET_META_DATA
                        )
                    packageInfo.versionCode >= FMM_SUPPORT_API_AVAILABLE_VERSION
                } catch (e: Exception) {
                    FMWLogManager.e(TAG, "isFmmSupportedVersion: problem occurs $e")
                    e.printStackTrace()
                    false
                }
            }
        }
        return false
    }

    /**
     * Registered means the provider returns at least one row whose deviceId equals btAddress; a
     * null resolver, a null cursor or an empty cursor gives false.
     */
    private fun isWatchRegisteredToSTF(btAddress: String): Boolean {
        var deviceFound = false
        val contentResolver = context.contentResolver
        if (contentResolver != null) {
            val query = contentResolver.query(
                url,
                null,
                "deviceId=?",
                arrayOf(btAddress),
                null
            )
            if (query != null && query.moveToFirst()) {
                deviceFound = true
            }
            query?.close()
        }
        return deviceFound
    }

    /**
     * The account and version conditions refresh synchronously, but the service condition
     * refreshes asynchronously. The broadcast for this reason waits for the receiver's answer, and
     * readers see the old service condition until then.
     */
    private fun reInitAllConditionsAndBroadcast(reason: Int) {
        isSamsungAccountLoggedIn = SamsungAccountUtils.isSignedIn(context)
        isFmmVersionSupported = isFmmSupportedVersion(context)
        // Unsupported versions and China models skip the service query, force the service
        // condition to false and broadcast immediately.
        if (isFmmVersionSupported && !SharedCommonUtils.isChinaModel(context)) {
            checkFmeServiceAvailableOrNot {
                isFmeServiceAvailable = it
                sendBroadcastToUpdateView(reason)
            }
        } else {
            isFmeServiceAvailable = false
            sendBroadcastToUpdateView(reason)
        }
    }

    private fun sendBroadcastToUpdateView(reason: Int) {
        // Each condition becomes one decimal digit behind a leading 1 for the log. Signed in,
        // internet and supported version without the service give 1000000000+1+10+100 =
        // 1000000111.
        val state =
            1000000000 + (if (isSamsungAccountLoggedIn) 1 else 0) + (if (isInternetAvailable) 10 else 0) +
                    (if (isFmmVersionSupported) 100 else 0) + (if (isFmeServiceAvailable) 1000 else 0)
        FMWLogManager.i(TAG, "sendBroadcastToUpdateView: reason = $reason [$state]")
        // The broadcast carries no extras, so neither the state nor the reason reaches receivers.
        context.sendBroadcast(Intent("com.samsung.android.waterplugin.FMW_MAKE_THE_FMW_MENU_DIMMED"))
    }

    fun handleAppInstallationStatusChanged(packageName: String) {
        FMWLogManager.i(TAG, "handleAppInstallationStatusChanged: $packageName")
        // Only the external app's package triggers recalculation; other packages are logged and
        // ignored.
        if (packageName == SMART_THINGS_PACKAGE_NAME) {
            reInitAllConditionsAndBroadcast(BROADCAST_REASON_APP_INSTALLATION_STATE_CHANGED)
        }
    }

    fun handleInternetConnectionStatusChanged(internetAvailable: Boolean) {
        FMWLogManager.i(TAG, "handleInternetConnectionStatusChanged: internetAvailable? $internetAvailable")
        // Stored before recalculation so the broadcast reflects the new value.
        isInternetAvailable = internetAvailable
        reInitAllConditionsAndBroadcast(BROADCAST_REASON_INTERNET_STATE_CHANGED)
    }

    fun handleSamsungAccountLoginStatusChanged() {
        FMWLogManager.i(TAG, "handleSamsungAccountLoginStatusChanged: called")
        reInitAllConditionsAndBroadcast(BROADCAST_REASON_ACCOUNT_LOGIN_STATE_CHANGED)
    }

    fun isPossibleToJumpIntoStfApp(watchId: String): Boolean {
        val registeredToSTF = isWatchRegisteredToSTF(watchId)
        // The result needs all five conditions. The provider is queried on every call, while the
        // other four come from the cache and may lag until the asynchronous service check answers.
        val isFMMSupported = isFmmVersionSupported && isFmeServiceAvailable && isInternetAvailable
        val isUserLoggedIn = isSamsungAccountLoggedIn

        val result = isUserLoggedIn && registeredToSTF && isFMMSupported
        // Same digit encoding as sendBroadcastToUpdateView plus a registration digit; with
        // everything true the log shows 1000011111.
        val state =
            1000000000 + (if (isSamsungAccountLoggedIn) 1 else 0) + (if (isInternetAvailable) 10 else 0) +
                    (if (isFmmVersionSupported) 100 else 0) + (if (isFmeServiceAvailable) 1000 else 0) +
                    (if (registeredToSTF) 10000 else 0)
        FMWLogManager.i2(TAG, "isPossibleToJumpIntoStfApp: $watchId, $result [$state]")
        return result
    }

    /**
     * Called when a watch's connection state changes; recalculates the conditions
     * the first time this happens for a watch that has finished OOBE.
     */
    fun onConnectionStateChanged(watchId: String?, state: ConnectionState) {
        val firstTime = isConnectionStateChangedFirstTime.get()
        FMWLogManager.i2(TAG, "onConnectionStateChanged: [$watchId] [$state] [$firstTime]")
        // isOobeDone is only consulted while the first-time flag is set. An event for a watch
        // whose OOBE is not done leaves the flag true, so a later event can still trigger
        // recalculation.
        if (firstTime && watchListCB.isOobeDone(watchId)) {
            FMWLogManager.i2(TAG, "onConnectionStateChanged: starting recalculation")
            isConnectionStateChangedFirstTime.set(false)
            // The incoming id passes through SamsungFindUtil.getWatchId before it is stored,
            // whereas selectedWatchChanged stores its argument unchanged.
            selectedWatchId = watchId?.let { SamsungFindUtil.getWatchId(it) }
            reInitAllConditionsAndBroadcast(BROADCAST_REASON_CONNECTION_STATUS_CHANGED)
        }
    }

    fun selectedWatchChanged(selectedWatchId: String?) {
        FMWLogManager.i2(TAG, "selectedWatchChanged: $selectedWatchId")
        // Stored as given, null included; a null id makes the following service check report
        // false.
        this.selectedWatchId = selectedWatchId
        reInitAllConditionsAndBroadcast(BROADCAST_REASON_SELECTED_WATCH_CHANGED)
    }
}

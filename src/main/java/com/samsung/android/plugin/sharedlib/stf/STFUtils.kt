/*
 * Decides whether another installed package can run its device-finding service for a given watch,
 * and hands control to that package. checkFmmSupported combines local checks: a region-model flag,
 * device maker, the package's version code, the watch's row in a content provider, a data network
 * and account sign-in. Only when all of these pass does it start the package's helper service with
 * an intent carrying a ResultReceiver. The service's answer then reaches the caller's callback on
 * the main thread. getTargetIdWithAddressTypePrefix builds the prefixed id that checkFmmSupported
 * and launchSTFDeepLink pass on.
 */
package com.samsung.android.plugin.sharedlib.stf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.PowerManager
import android.os.ResultReceiver
import android.util.Log

import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object STFUtils {
    private val TAG = STFUtils::class.java.simpleName

    private val FME_SERVICE_COMPONENT_NAME =
        "com.samsung.android.oneconnect.support.fme.helper.FmeHelperService"
    private const val FMM_SUPPORT_API_AVAILABLE_VERSION = 175021000
    private const val VALUE_AVAILABLE_CHECK_MIN_VERSION_CODE = 177518020

    const val EXTRA_LAUNCH_TYPE = "launch_type"
    const val VALUE_AVAILABLE_CHECK = "AVAILABLE_CHECK"
    const val VALUE_SERVICE_CHECK = "SERVICE_CHECK"
    const val EXTRA_TARGET_SERVICE = "target_service"
    const val EXTRA_RECEIVER = "receiver"
    const val EXTRA_TARGET_ID = "target_id"
    const val VALUE_FME = "FME"

    const val KEY_RESULT = "result_response"

    private const val SMART_THINGS_PACKAGENAME = "com.samsung.android.oneconnect"

    private var AUTHORITY = "com.samsung.android.fme"
    /**
     * Built once from AUTHORITY when the object initializes; isWatchRegisteredToSTF queries this
     * URI.
     */
    private var url = Uri.parse("content://$AUTHORITY/wearable")

    /**
     * Returns 0 when the package is not installed or the lookup throws, so every version
     * comparison below then gives false.
     */
    private fun getSmartThingsVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            versionCode =
                context.packageManager.getPackageInfo(SMART_THINGS_PACKAGENAME, 0).versionCode
        } catch (e: Exception) {
            Log.w(TAG, "getSmartThingsVersionCode() : Exception : $e")
        }

        return versionCode
    }

    /**
     * True only when the provider returns at least one row whose deviceId equals btAddress; a null
     * context, resolver or cursor gives false.
     */
    private fun isWatchRegisteredToSTF(btAddress: String, context: Context?): Boolean {
        var result = false
        if (context != null) {
            val resolver = context.contentResolver
            if (resolver != null) {
                val cursor = resolver.query(
                    url,
                    null,
                    "deviceId=?",
                    arrayOf(btAddress),
                    null
                )
                if (cursor?.moveToFirst() == true) {
                    result = true
                }
                // Closed whether or not a row was found; the result has already been read by this
                // point.
                cursor?.close()
            }
        }

        Log.i(TAG, "isWatchRegisteredToSTF() result : $result")
        return result
    }

    /**
     * Uses startForegroundService when the package is exempt from battery optimizations, and a
     * plain startService otherwise; an exception from either call propagates to the caller.
     */
    private fun startServiceWithCheckingBatteryOptimization(
        context: Context,
        intent: Intent,
        packageName: String
    ) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Selects the launch type in checkFmmSupported; a missing package (version 0) gives false and
     * so SERVICE_CHECK.
     */
    fun isAvailableCheckSupport(context: Context): Boolean {
        val versionCode = getSmartThingsVersionCode(context)
        val result = versionCode >= VALUE_AVAILABLE_CHECK_MIN_VERSION_CODE
        Log.i(TAG, "isAvailableCheckSupport() : $result")
        return result
    }

    /**
     * A null context returns false without a package lookup.
     */
    fun isFmmSupportedVersion(context: Context?): Boolean {
        var result = false
        context?.let {
            val versionCode = getSmartThingsVersionCode(it)
            result = versionCode >= FMM_SUPPORT_API_AVAILABLE_VERSION
            Log.i(TAG, "isFmmSupportedVersion, versionCode [$versionCode] // result : $result")
        }
        return result
    }

    /**
     * eSIM with a non-empty IMEI wins, otherwise a non-empty serial is used. For example, (true,
     * "123", "S1") gives "IMEI:123", (false, "123", "S1") gives "TWID:S1", and (false, "123", "")
     * gives null.
     */
    fun getTargetIdWithAddressTypePrefix(
        isESimSupported: Boolean,
        watchIMeiValue: String,
        serialNumber: String
    ): String? {
        val isImeiValueEmpty = watchIMeiValue.isNotEmpty()
        val isSerialNumberEmpty = serialNumber.isNotEmpty()

        return when {
            (isESimSupported && isImeiValueEmpty) -> {
                "IMEI:$watchIMeiValue"
            }
            (isSerialNumberEmpty) -> {
                "TWID:$serialNumber"
            }
            else -> {
                null
            }
        }
    }

    /**
     * Writing the receiver to a parcel and reading it back yields a plain ResultReceiver holding
     * only the binder. Results sent to the copy still arrive at the original, and the other
     * process can unmarshal it without this anonymous subclass.
     */
    private fun toResultReceiverParcelable(resultReceiver: ResultReceiver): ResultReceiver {
        val parcel = Parcel.obtain()
        try {
            resultReceiver.writeToParcel(parcel, 0)
            // Rewinds so createFromParcel reads from the start of what writeToParcel wrote.
            parcel.setDataPosition(0)
            return ResultReceiver.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun checkFmmSupported(
        context: Context,
        targetIdWithAddress: String,
        btAddress: String,
        callback: (supported: Boolean) -> Unit
    ) {
        val isCModel = SharedCommonUtils.isChinaModel(context)
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        val isSupportedVersion = isFmmSupportedVersion(context)

        // The provider is queried only for a supported version.
        val isWatchRegistered = if (isSupportedVersion) {
            isWatchRegisteredToSTF(btAddress, context)
        } else {
            false
        }

        val isNetworkConnected =
            SharedCommonUtils.isDataNetworkAvailable(context)
        val isSASigned = SamsungAccountUtils.isSignedIn(context)

        // All six conditions must hold; if any fails, the callback gets false immediately on the
        // calling thread.
        val isFfmSupported =
            !isCModel && isSamsungDevice && isSupportedVersion && isWatchRegistered && isNetworkConnected && isSASigned

        Log.i(
            TAG,
            "checkFmmSupported() isSamsungDevice : $isSamsungDevice isSupportedVersion : $isSupportedVersion"
                    + " isWatchRegistered : $isWatchRegistered isNetworkConnected : $isNetworkConnected"
                    + " isSASigned : $isSASigned isCModel : $isCModel"
        )

        try {
            if (isFfmSupported) {
                val intent = Intent()
                intent.setClassName(SMART_THINGS_PACKAGENAME, FME_SERVICE_COMPONENT_NAME)
                intent.putExtra(
                    EXTRA_LAUNCH_TYPE,
                    if (isAvailableCheckSupport(context)) VALUE_AVAILABLE_CHECK else VALUE_SERVICE_CHECK
                )
                intent.putExtra(EXTRA_TARGET_SERVICE, VALUE_FME)
                intent.putExtra(EXTRA_TARGET_ID, targetIdWithAddress)

                // Posts onReceiveResult to the main looper, so the callback runs on the main
                // thread whatever thread the result arrives on.
                val handler = Handler(Looper.getMainLooper())
                intent.putExtra(
                    EXTRA_RECEIVER,
                    toResultReceiverParcelable(object : ResultReceiver(handler) {
                        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                            super.onReceiveResult(resultCode, resultData)
                            val stringResult = resultData.getString(KEY_RESULT)
                            // toBoolean ignores case, so "true" or "TRUE" gives true, while null,
                            // "" or any other text gives false.
                            val booleanResult = !stringResult.isNullOrEmpty() && stringResult!!.toBoolean()
                            Log.i(TAG, "checkFmmSupported.onReceiveResult() result : $booleanResult(string result = $stringResult)")

                            try {
                                callback?.let { it(booleanResult) }
                            } catch (e: DeadObjectException) {
                                Log.e(
                                    TAG,
                                    "checkFmmSupported.onReceiveResult() / callback is dead"
                                )
                                e.printStackTrace()
                            }
                        }
                    })
                )

                try {
                    startServiceWithCheckingBatteryOptimization(
                        context,
                        intent,
                        SMART_THINGS_PACKAGENAME
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.let { it(false) }
                }
            } else {
                callback?.let { it(false) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when an activity was started for the view URI, and false if startActivity
     * threw, for example when nothing handles the scheme.
     */
    fun launchSTFDeepLink(context: Context, btAddress: String, targetIdWithPrefix: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("scapp://launch?action=service&service_code=FME&target_id=$targetIdWithPrefix")
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return try {
            context.startActivity(intent)
            true
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }
}

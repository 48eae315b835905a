/*
 * Gathers helper methods for a watch apps store client. It converts dotted versions into
 * fixed-width digit strings and joins package@version pairs with colons. It also builds query
 * strings and Base64 digests, and reads device and network details: model or screen size, MCC/MNC,
 * OAID falling back to ANDROID_ID, and an account country code delivered through a callback.
 * storeCurrentTimestamp and isLastUpdateBefore24H share one preference file per deviceId, so a
 * time written under a key is what the 24-hour comparison later reads for the same deviceId and
 * key.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.settings.SettingsSharedUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class WatchAppsStoreUtils {

    private val TAG = "WatchAppsStoreUtils"
    /**
     * Appended to the app's package name to form the process name that isPluginRunning searches
     * for.
     */
    private val pluginProcessNameExtension = ":plugin"

    /**
     * Left-pads with zeros up to size, e.g. ("7", 3) gives "007"; a value already longer than size
     * passes through unchanged because the range is empty, and null returns null.
     */
    private fun prependZero(
        value: String?,
        size: Int
    ): String? {
        value?.let {
            return StringBuilder().apply {
                for (i in 0 until size - value.length) {
                    append("0")
                }
                append(value)
            }.toString()
        }
        return value
    }

    /**
     * Pads the first two dot-separated parts to 3 digits and the third to 5, so "1.2.3" becomes
     * "001" + "002" + "00003" = "00100200003" and "2.10" becomes "002010"; parts wider than their
     * width are kept whole, not cut.
     */
    fun changeWatchAppVersionFormat(version: String?): String? {
        if (version == null) {
            return null
        }
        return StringBuilder().apply {
            val versionNumbers = version.split("\\.".toRegex()).toTypedArray()
            val size = if (versionNumbers.size <= 3) versionNumbers.size else 3
            when (size) {
                1 -> append(prependZero(versionNumbers[0].trim { it <= ' ' }, 3))
                2 -> {
                    append(prependZero(versionNumbers[0].trim { it <= ' ' }, 3))
                    append(prependZero(versionNumbers[1].trim { it <= ' ' }, 3))
                }
                3 -> append(prependZero(versionNumbers[0].trim { it <= ' ' }, 3)).append(
                    prependZero(
                        versionNumbers[1].trim { it <= ' ' },
                        3
                    )
                )
                    .append(prependZero(versionNumbers[2].trim { it <= ' ' }, 5))
                else -> return null
            }
        }.toString()
    }

    /**
     * Appends additionalText when present, digests with the algorithm named by type and
     * Base64-encodes without line breaks; returns an empty string if the algorithm is unavailable,
     * the combined text is empty or encoding throws.
     */
    fun createHashUsingBase64(
        plainText: String,
        additionalText: String?,
        type: String
    ): String {
        var tmpLoadUrl = plainText
        if (additionalText != null) {
            tmpLoadUrl = tmpLoadUrl.plus(additionalText)
        }
        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance(type)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        var hash: String? = null
        if (!TextUtils.isEmpty(tmpLoadUrl) && messageDigest != null) {
            try {
                WALog.i(TAG, "plainText: [$tmpLoadUrl]")
                val encodedData = tmpLoadUrl.toByteArray(charset("iso-8859-1"))
                // ISO-8859-1 encodes one byte per character, so the string length equals the byte
                // count passed here.
                messageDigest.update(encodedData, 0, tmpLoadUrl.length)
                val digestData = messageDigest.digest()
                hash = Base64.encodeToString(digestData, Base64.NO_WRAP)
            } catch (e: Exception) {
                WALog.i(TAG, "[createHashUsingBase64] exeption message: ${e.message}")
            }
        }

        return hash ?: ""
    }

    /**
     * Produces "?" followed by key=value pairs joined by "&", e.g. {a=1, b=2} gives "?a=1&b=2";
     * pair order follows HashMap iteration, and keys and values are inserted without encoding.
     */
    fun createQueryString(queryMap: HashMap<String, String>): String {
        if (queryMap.isEmpty()) {
            return "?"
        }
        var querystring = "?"
        val parameterSize = queryMap.size
        var isFirst = true
        for (entry in queryMap.entries) {
            val key = entry.key
            val value = entry.value
            if (!isFirst) {
                querystring += "&"
            }
            querystring += "$key=$value"
            // With one entry this returns the same "?key=value" the loop would produce.
            if (parameterSize == 1) {
                return querystring
            }
            isFirst = false
        }
        return querystring
    }

    /**
     * Joins each item as package@formattedVersion separated by ":", e.g. versionCode "1.2" yields
     * "com.x@002000"; a null versionCode is formatted as "0", giving "000", and a null list
     * returns an empty string.
     */
    fun getAppInfoStringFromItemList(itemList: List<WatchAppUpdateCheckableInterface>?): String {
        WALog.i(TAG, "[getAppInfoStringFromItemList] starts")
        itemList ?: run {
            WALog.i(TAG, "[getAppInfoStringFromItemList] list is null, reutrn empty string")
            return ""
        }
        return StringBuilder().apply {
            for (item in itemList) {
                val pkg = item.getPackage()
                val version = changeWatchAppVersionFormat(item.versionCode ?: "0") ?: "0"
                // Checks the builder's own contents, so the separator goes before every item
                // except the first.
                if (isNotEmpty()) {
                    append(":")
                }
                append("$pkg@$version")
            }
        }.toString().also {
            WALog.i(TAG, "[getAppInfoStringFromItemList] ends [$it]")
        }
    }

    fun isValidVersionString(version: String?): Boolean {
        // True only for non-empty strings made of digits and dots, so ".." passes; null gives
        // false.
        return version?.let { return version.matches(Regex("^[0-9.]+$")) } ?: false
    }

    /**
     * Main APIs
     **/
    fun getCountryCodeFromSamsungAccount(context: Context?, callBack: (String) -> Unit) {
        // The callback receives "NONE" when context is null or no account is signed in, the
        // bundle's "cc" value on success, and "FAIL" on failure or a missing value; in the
        // signed-in case it runs from inside the token callback rather than before this method
        // returns.
        var countryCode = "NONE"
        context ?: run {
            callBack(countryCode)
            return
        }
        if (SamsungAccountUtils.isSignedIn(context)) {
            SamsungAccountTokenHelper.requestCountryCode(
                context,
                object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                    override fun onReceiveTokenResult(isSuccess: Boolean, bundle: Bundle?) {
                        if (isSuccess) {
                            val ccValue = bundle?.getString("cc")
                            WALog.i(
                                TAG,
                                "[getCountryCodeFromSamsungAccount] ccValue -> $ccValue"
                            )
                            countryCode = ccValue ?: "FAIL"
                        } else {
                            countryCode = "FAIL"
                        }
                        WALog.i(
                            TAG,
                            "[getCountryCodeFromSamsungAccount] onReceiveTokenResult isSuccess : $isSuccess countryCode: $countryCode"
                        )
                        callBack(countryCode)
                    }
                })
        } else {
            WALog.i(TAG, "[getCountryCodeFromSamsungAccount] not signed in")
            callBack(countryCode)
        }
    }

    /**
     * Samsung devices report the model name; all others report the real display size as height x
     * width, e.g. "2400x1080", though the metrics are read in both cases.
     */
    fun getHostDeviceModel(context: Context): String {
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        if (model.startsWith("SAMSUNG-")) {
            // Strips the 8-character "SAMSUNG-" prefix only when something follows it, so a bare
            // "SAMSUNG-" is kept.
            if (8 < model.length) {
                model = model.substring(8, model.length)
            }
        }

        val metric = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(metric)
        val width = metric.widthPixels
        val height = metric.heightPixels
        val screenDetail = "$height" + "x" + "$width"

        return if (manufacturer.equals("samsung", ignoreCase = true)) {
            model
        } else {
            screenDetail
        }
    }

    fun getMcc(context: Context): String {
        // Reads the MCC twice, once for logging and once for the result; null becomes an empty
        // string.
        WALog.i(TAG, "[getMcc] [${SharedCommonUtils.getMCC(context)}]")
        return SharedCommonUtils.getMCC(context) ?: ""
    }

    fun getMnc(context: Context): String {
        WALog.i(TAG, "[getMnc] [${SharedCommonUtils.getMNC(context)}]")
        return SharedCommonUtils.getMNC(context) ?: ""
    }

    /**
     * Uses the linker's OAID and falls back to ANDROID_ID when it is null or empty; the result can
     * still be null.
     */
    fun getOaid(context: Context): String? {
        val oaid = WatchAppsCompanionLinker.getOaid()

        return (if (oaid.isNullOrEmpty()) {
            WALog.i(TAG, "[getOaid] oaid is null or not supported, return with ANDROID_ID")
            getSecondaryUniqueId(context)
        } else {
            oaid
        })
    }

    fun getPD(context: Context): String {
        // QA mode selects the pre-deployed type; otherwise the deployed type is returned.
        return if (SettingsSharedUtil.isGalaxyStoreQAMode(context)) {
            WatchAppsStoreConstants.PD_TYPE.PRE_DEPLOYED.value
        } else {
            WatchAppsStoreConstants.PD_TYPE.DEPLOYED.value
        }
    }

    fun getSecondaryUniqueId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getSharedPrefByDeviceId(deviceId: String, context: Context): SharedPreferences {

        // Each deviceId gets its own private preference file, whose name ends with that id.
        return context.getSharedPreferences(
            "com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE_$deviceId",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Return system Id, which is uniquely assigned when system is booting.
     */
    fun getSystemId(): String {
        // Wall-clock time minus time since boot approximates the boot instant, e.g. 1,000,000 −
        // 400,000 = 600,000 ms; it changes if the wall clock is adjusted.
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
    }

    /**
     * Returns true if a marker file named "go_to_breakfree_update.test" exists
     * in the root of the external storage directory.
     */
    fun hasUpdateCheckIntervalBreaker(): Boolean {
        // The name comparison ignores case; listFiles returns null when the root cannot be listed,
        // which yields false.
        File(Environment.getExternalStorageDirectory().absolutePath).listFiles()?.forEach { file ->
            if (TextUtils.equals(
                    file.name.lowercase(Locale.ROOT),
                    "go_to_breakfree_update.test".lowercase(Locale.ROOT)
                )
            ) {
                return true
            }
        }
        return false
    }

    fun isChinaRegion(context: Context): Boolean {
        val mcc = SharedCommonUtils.getMCC(context)

        // Only MCC 460 or 461 counts as China; a null MCC gives false.
        return (mcc == "460" || mcc == "461")
    }

    fun isDataNetworkAvailable(context: Context): Boolean {
        var isAvailable = false
        try {
            // A missing service, no active network or any exception leaves the result false; only
            // the INTERNET capability is checked, not whether the connection is validated.
            val mConn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            val nc = mConn?.getNetworkCapabilities(mConn.activeNetwork)
            isAvailable = nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } catch (e: Exception) {
            WALog.i(TAG, "[isDataNetworkAvailable] exception: ${e.message}")
        }

        return isAvailable
    }

    fun isLastUpdateBefore24H(
        deviceId: String,
        context: Context,
        key: String
    ): Boolean {
        // The default of 0 means a key never stored compares as older than 24 hours, so the first
        // check returns true.
        val lastUpdateTime =
            getSharedPrefByDeviceId(deviceId, context).getLong(key, 0)
        val currentTime = System.currentTimeMillis()
        val secondOf24H = 86400000

        WALog.i(TAG, "[isLastUpdateBefore24H] key: [$key] currentTime: [$currentTime] lastUpdateTime: [$lastUpdateTime]")

        // The threshold is 86,400,000 milliseconds and the test is strictly greater, e.g. last
        // 1,000 and now 86,401,001 gives true; a clock set backwards yields a negative difference
        // and false.
        return ((currentTime - lastUpdateTime) > secondOf24H)
    }

    fun isPluginRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // Returns false when the activity service or its process list is null, or no process name
        // matches.
        manager?.let {
            manager.runningAppProcesses?.run {
                val pluginProcPackageName = "${context.packageName}$pluginProcessNameExtension"
                for (runningProcess in this) {
                    if (pluginProcPackageName == runningProcess.processName) {
                        WALog.i(TAG, "[isPluginRunning] : plugin is running")
                        return true
                    }
                }
            }
        }

        WALog.i(TAG, "[isPluginRunning] : plugin is not running")
        return false
    }

    fun storeCurrentTimestamp(deviceId: String, context: Context, key: String) {
        val currentTime = System.currentTimeMillis()
        WALog.i(TAG, "[storeCurrentTimestamp] key: [$key] timestamp: [$currentTime]")
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isLastUpdateBefore24H with the same deviceId and key sees the new time.
        getSharedPrefByDeviceId(deviceId, context).edit().putLong(key, currentTime).apply()
    }
}

/*
 * Collects device, storage, permission, version, locale and network helpers, reached through one
 * lazily created shared instance. The recordings folder comes from parentPath, which depends on
 * the SDK level and, on API 30, on the MediaProvider version. getAvailableStorage then measures
 * free space in that folder, minus a fixed reserve. getURLString builds a terms query from the
 * matched locale and a two-letter country code, fetches it over HTTPS, checks the result code and
 * reads a "url" field. Version codes and the device name are stored through VoiceRecorderSettings
 * so they outlive the instance, and appContext falls back to the application context when
 * setContext was never called.
 */
package com.samsung.android.companionapps.voicerecorder.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.telephony.TelephonyManager
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.CompanionAppsApplication
import com.samsung.android.companionapps.R
import com.samsung.android.feature.SemCscFeature
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VoiceRecorderUtils {
    /**
     * Null until setContext is called or appContext is first read, which fills it with the
     * application context.
     */
    private var mContext: Context? = null
    /**
     * Only setDeviceName writes this field, and getDeviceName reads from settings, so it just
     * mirrors the last name set on this instance.
     */
    private var mDeviceName = ""
    private var mFileName: String? = null

    private var mVRWSdkVersion = 0
    private var mVRWVersionCode: Long = 0
    private val mVoiceRecorderPackageName = "com.sec.android.app.voicenote"

    /**
     * Has three outcomes: API 31 and up always uses Recordings/Sounds/Watch/, and below API 30
     * always uses Music/Sounds/Watch/. Only API 30 depends on checkRecordingsFolderExist, so a
     * device there with an older MediaProvider gets the Music path. Every result ends with a
     * slash.
     */
    val parentPath: String
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Environment.getExternalStorageDirectory().path + "/Recordings/Sounds/Watch/"
                } else {
                    if (checkRecordingsFolderExist()) {
                        Environment.getExternalStorageDirectory().path + "/Recordings/Sounds/Watch/"
                    } else {
                        Environment.getExternalStorageDirectory().path + "/" +
                            Environment.DIRECTORY_MUSIC + "/Sounds/Watch/"
                    }
                }
            }
            return Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_MUSIC + "/Sounds/Watch/"
        }

    /**
     * Reads the MediaProvider package with MATCH_APEX, so it is found when installed as an APEX.
     * It returns -1 below Q, when the package is missing or when the lookup yields null. The long
     * version code is narrowed with toInt.
     */
    fun getVersionOfMediaProviders() : Int {
        var version = -1
        try {
            if (appContext.packageManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                version = appContext.packageManager.getPackageInfo("com.google.android.mediaprovider", PackageManager.MATCH_APEX)?.longVersionCode?.toInt() ?: -1
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.d(TAG, "Could not find MediaProvider")
        }
        Log.i(TAG, "getVersionOfMediaProviders version: $version")
        return version
    }

    private fun checkRecordingsFolderExist(): Boolean {
        // The version test runs first, so an older MediaProvider gives false without touching the
        // file system.
        if (getVersionOfMediaProviders() < mMediaProviderVersion) return false
        val path = Environment.getExternalStorageDirectory().path + "/Recordings"
        val folder = File(path)
        return folder.isDirectory && folder.exists()
    }

    /**
     * The folder is created first so StatFs gets a path that exists. StatFs throws an
     * IllegalArgumentException, which is a RuntimeException, for a bad path, and that case returns
     * 0.
     */
    fun getAvailableStorage(): Long {
        val parentFolderPath = parentPath
        File(parentFolderPath).mkdirs()
        Log.i(TAG, "getAvailableStorage: $parentFolderPath")
        var availableSize: Long = 0
        try {
            val stat = StatFs(parentFolderPath)
            // Subtracts the reserve, so the result is negative when free space is below it. For
            // example, 1,000,000 free blocks of 4,096 bytes give 4,096,000,000 − 21,329,920 =
            // 4,074,670,080.
            availableSize = (stat.availableBlocksLong * stat.blockSizeLong) - mLowStorageThreshold
            Log.i(TAG, "getAvailableStorage - availableSize = $availableSize")
        } catch (e: RuntimeException) {
            Log.e(TAG, "getAvailableStorage - exception. return 0")
        }
        return availableSize
    }

    /**
     * In case of Winner device, the device name is 'winner'.
     */
    fun flagIsWinner(): Boolean {
        // Matches when Build.PRODUCT contains any listed entry as a case-sensitive substring, not
        // only when it equals one; flagIsTop and flagIsFold3 work the same way.
        for (i in mProductNameWinner.indices) {
            if (Build.PRODUCT.contains(mProductNameWinner.get(i))) {
                return true
            }
        }
        return false
    }

    /**
     * In case of Top device, the device name is 'f2q'.
     */
    fun flagIsTop(): Boolean {
        for (i in mProductNameTop.indices) {
            if (Build.PRODUCT.contains(mProductNameTop.get(i))) {
                return true
            }
        }
        return false
    }

    /**
     * In case of Fold3 device, the device name is 'q2q'.
     */
    fun flagIsFold3(): Boolean {
        for (i in mProductNameFold3.indices) {
            if (Build.PRODUCT.contains(mProductNameFold3.get(i))) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the package name constant, not the name of an APK file.
     */
    fun getApkName(): String {
        return mVoiceRecorderPackageName
    }

    /**
     * Reads the persisted value with an empty default, not mDeviceName, so a name set in an
     * earlier run is still returned.
     */
    fun getDeviceName(): String {
        return VoiceRecorderSettings.getSettings("vrw_device_name", "")
    }

    /**
     * Rebuilds the locale from language and country only, dropping any variant or script, and then
     * looks for an exact match in the resource array. For example, language "en" with country "GB"
     * gives "en_GB", which becomes "en-GB". With no match, the entry at the configured default
     * index is returned.
     */
    private val systemLocale: String
        get() {
            var locale: Locale = Locale.getDefault()
            try {
                locale = Locale(Locale.getDefault().language, Locale.getDefault().country)
                Log.i(TAG, "current Locale : $locale")
            } catch (e: Exception) {
                Log.e(TAG, e.toString(), e)
                locale = Locale.getDefault()
            }
            var userLocale: String? = locale.toString()
            // replace changes every underscore, matching the hyphen form used in the resource
            // array.
            userLocale = userLocale!!.replace("_", "-")
            val availableLanguages = appContext.resources.getStringArray(R.array.voicerecorder_stt_language_locale)
            for (currentUserLanguage: String in availableLanguages) {
                if (currentUserLanguage == userLocale) {
                    return currentUserLanguage
                }
            }
            return availableLanguages[appContext.resources.getInteger(R.integer.common_default_locale_index)]
        }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // No active network counts as not connected.
        val connected = activeNetwork != null && activeNetwork.isConnected
        Log.i(TAG, "Connected - $connected")
        return connected
    }

    // So Check if location persmission is granted or not
    fun checkLocationPermission(context: Context): Boolean {
        // LOCATION_PERMISSION is NEARBY_WIFI_DEVICES from API 33 and ACCESS_FINE_LOCATION below
        // that.
        val result = ContextCompat.checkSelfPermission(context, LOCATION_PERMISSION)
        return result == PackageManager.PERMISSION_GRANTED
    }

    fun checkStoragePermission(context: Context): Boolean {
        // From API 33 only READ_MEDIA_AUDIO is checked; below that, both read and write storage
        // permissions must be granted.
        if (isTOsUp()) {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO)
        }
        val result0 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return result0 == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests the same set that checkStoragePermission tests, so a full grant makes that check
     * true; the outcome arrives in the activity's onRequestPermissionsResult with requestCode.
     */
    fun requestStoragePermission(activity: AppCompatActivity, requestCode: Int) {
        if (isTOsUp()) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), requestCode)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
        }
    }

    fun isTablet(context: Context): Boolean {
        val pm = context.packageManager
        // A null package manager gives false instead of an exception.
        return pm != null && pm.hasSystemFeature("com.samsung.feature.device_category_tablet")
    }

    fun isWifiSupported(context: Context): Boolean {
        val wifiSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)
        Log.i(TAG, "isWifiSupported $wifiSupported")
        return wifiSupported
    }

    /**
     * Holds whatever setFileName last stored, and is null before the first call.
     */
    val fileName: String?
        get() = mFileName

    /**
     * Builds a new builder on each read, so callers can append clauses without affecting each
     * other. The four groups are joined by "and" and keep only files with one of three extensions
     * and one of four mime types, a nonzero size, and no listed folder segment in the path.
     * Anything appended must start with its own connector.
     */
    val baseQuery: StringBuilder
        get() {
            val query = StringBuilder()
            query.append("(_data LIKE '%.3ga' or _data LIKE '%.amr' or _data LIKE '%.m4a') ")
            query.append("and (_data NOT LIKE '%/.393857/%') ")
            query.append("and (mime_type LIKE 'audio/3gpp' or mime_type LIKE 'audio/amr' or mime_type LIKE 'audio/mp4' or mime_type LIKE 'audio/mpeg') ")
            query.append("and (_size != '0')")

            return query
        }

    /**
     * Does blocking network I/O through getJSONArray, so it has to run off the main thread. The
     * model prefix is 8 characters long, so "SAMSUNG-ABC" becomes "ABC".
     */
    fun getURLString(): String? {
        val cultureCode = systemLocale
        var device = Build.MODEL
        if (device.startsWith("SAMSUNG-")) {
            device = device.substring(8)
        }
        val countryCISOCode = systemsCountryISOCode
        var urlString = "https://terms.example/getTermsVersion?countryCode=" +
            countryCISOCode +
            "&cultureCode=" +
            cultureCode +
            "&deviceModel=" +
            device +
            "&serviceCode=YOUR_SERVICE_CODE"
        Log.i(TAG, "Web TOS URL : $urlString")
        return fetchUrlFromJSON(urlString)
    }

    /**
     * Returns null on a malformed URL, an I/O failure, a JSON error or a result that is not a
     * success. The finally block closes the stream and disconnects on every path.
     */
    private fun getJSONArray(urlString: String): JSONArray? {
        var jsonArray: JSONArray? = null
        val url: URL
        var urlConnection: HttpsURLConnection? = null
        var inStream: InputStream? = null
        try {
            url = URL(urlString)
            urlConnection = url.openConnection() as HttpsURLConnection?
            inStream = urlConnection!!.inputStream
            if (inStream != null) {
                val resultString = covertInputStreamToString(inStream)
                jsonArray = parseJSON(resultString)
            }
        } catch (ex: MalformedURLException) {
            Log.e(TAG, "MalformedURLException ==> " + ex.message)
        } catch (ex: IOException) {
            Log.e(TAG, "IOException ==> " + ex.message)
        } catch (ex: JSONException) {
            Log.e(TAG, "JSONException ==> " + ex.message)
        } finally {
            try {
                inStream?.close()
            } catch (ex: IOException) {
                Log.e(TAG, "IOException ==> " + ex.message)
            }
            urlConnection?.disconnect()
        }
        return jsonArray
    }

    /**
     * Takes the "url" field from the element at index 1, so the array needs at least two entries.
     * optString gives an empty string, not null, when that field is missing.
     */
    private fun fetchUrlFromJSON(urlString: String): String? {
        Log.i(TAG, "getTosDetails urlString : $urlString")
        val jsonArray = getJSONArray(urlString)
        var url: String? = null
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 1) {
                    url = jsonArray.getJSONObject(1).optString(VoiceRecorderUtils.mUrlKey)
                }
            } catch (e: JSONException) {
                Log.e(TAG, "getTosDetails : JSONException")
            }
        }
        return url
    }

    /**
     * The JSONObject constructor throws JSONException for text that is not an object, and
     * getJSONArray catches it. optString returns an empty string for a missing key, so isNotEmpty
     * separates a missing code from a failure code.
     */
    private fun parseJSON(jsonString: String): JSONArray? {
        Log.i(TAG, "jsonString received is : $jsonString")
        val json = JSONObject(jsonString)
        val resultCode = json.optString(mResultCodeKey)
        val resultMsg = json.optString(mResultMessageKey)
        var permissionsArray: JSONArray? = null
        // Success means resultCode equals "0". optJSONArray still yields null if "terms" is
        // missing or is not an array.
        if (resultCode.isNotEmpty() && resultCode.equals(mSuccessKey, ignoreCase = true)) {
            permissionsArray = json.optJSONArray(mTermsKey)
            Log.i(TAG, "Complete JSON array is : $permissionsArray")
        } else if (resultCode.isNotEmpty()) {
            Log.e(TAG, "Error : $resultMsg")
        } else {
            Log.e(TAG, "Error in getting result code or result code is NULL")
        }
        return permissionsArray
    }

    /**
     * Tries three sources in order and accepts each one only if it is exactly two characters. The
     * value found by key in a_2.p() is returned unchanged, the network and locale values are
     * upper-cased, and "US" is the final fallback.
     */
    private val systemsCountryISOCode: String
        private get() {
            try {
                a_2.p()["ro.csc.countryiso_code"]
                    ?.takeIf { it.length == 2 }
                    ?.let {
                        return it
                    }
            } catch (e: Exception) {
                Log.i(TAG, "getCountryISO: ${e.localizedMessage}")
            }
            try {
                val manager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                manager.networkCountryIso
                    ?.takeIf { it.length == 2 }
                    ?.let {
                        return it.uppercase(Locale.ROOT)
                    }
            } catch (e: Exception) {
                Log.i(TAG, "getCountryISO ${e.localizedMessage}")
                e.printStackTrace()
            }
            Locale.getDefault().country
                ?.takeIf { it.length == 2 }
                ?.let {
                    return it.uppercase(Locale.ROOT)
                }
            return "US"
        }

    /**
     * Reads line by line and adds '\n' after each line, so non-empty output ends with a newline. A
     * read error is logged and the text read so far is returned. It decodes with the platform
     * default charset.
     */
    @Throws(IOException::class)
    private fun covertInputStreamToString(inputStream: InputStream): String {
        Log.i(TAG, "inputStream received is : $inputStream")
        val result = StringBuilder()
        try {
            BufferedReader(
                InputStreamReader(
                    inputStream,
                    Charset.defaultCharset()
                )
            ).use {
                var line: String? = null
                while (it.readLine().also { line = it } != null) {
                    result.append(line).append('\n')
                }
            }
        } catch (error: IOException) {
            Log.e(TAG, "IOException", error)
        } finally {
            inputStream.close()
        }
        return result.toString()
    }

    /**
     * Persists under the same key that getDeviceName reads.
     */
    fun setDeviceName(deviceName: String) {
        mDeviceName = deviceName
        VoiceRecorderSettings.setSettings("vrw_device_name", mDeviceName)
    }

    /**
     * Returns 0 when the package is not installed or the lookup fails.
     */
    fun getVoiceRecorderVersionCode() : Long {
        try {
            val info = appContext.packageManager.getPackageInfo(mVoiceRecorderPackageName, 0)
            // Below Android 10 (Q) the legacy versionCode field is used.
            if (isQOsUp()) {
                return info.longVersionCode
            } else {
                return info.versionCode.toLong()
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.e(TAG, "PackageManager.NameNotFoundException : $ex")
        } catch (ex: NullPointerException) {
            Log.e(TAG, "NullPointerException : $ex")
        }
        return 0
    }

    /**
     * Reads this app's own package in the same way, with the same fallback to 0.
     */
    fun getPluginVersionCode(): Long {
        try {
            val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            if (isQOsUp()) {
                return info.longVersionCode
            } else {
                return info.versionCode.toLong()
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.e(TAG, "PackageManager.NameNotFoundException : $ex")
        } catch (ex: NullPointerException) {
            Log.e(TAG, "NullPointerException : $ex")
        }
        return 0
    }

    fun setVRWSdkVersion(sdkVersion: Int?) {
        // A null argument is stored as 0.
        mVRWSdkVersion = sdkVersion ?: 0
    }

    fun setVRWVersionCode(versionCode: Long?) {
        // A null argument becomes 0, and the value is persisted so getVRWVersionCode returns it
        // after a restart.
        mVRWVersionCode = versionCode ?: 0
        VoiceRecorderSettings.setSettings("vrw_version_code", mVRWVersionCode)
    }

    fun getVRWVersionCode(): Long {
        return VoiceRecorderSettings.getSettings("vrw_version_code", (0).toLong())
    }

    fun setFileName(fileName: String) {
        this.mFileName = fileName
    }

    fun setContext(context: Context) {
        mContext = context
    }

    /**
     * If setContext was never called, this needs CompanionAppsApplication.mApplication to be set;
     * otherwise the !! throws.
     */
    val appContext: Context
        get() {
            if (mContext == null) {
                mContext = CompanionAppsApplication.mApplication!!.applicationContext
            }
            return mContext!!
        }

    val sdkVersion: Int
        get() {
            return Build.VERSION.SDK_INT
        }

    /**
     * Checks whether both Sem feature classes can be loaded. A NoClassDefFoundError means false,
     * and any other error propagates.
     */
    fun isSamSungDevice(): Boolean {
        try {
            SemFloatingFeature.getInstance()
            SemCscFeature.getInstance()
            Log.i(TAG, "This is Samsung device!!")
            return true
        } catch (e: NoClassDefFoundError) {
            Log.e(TAG, "This is not Samsung device!!", e)
            return false
        }
    }

    /**
     * ChecksSdkIntAtLeast lets lint treat a true result as an SDK guard, so code in that branch
     * may use newer APIs without warnings; the same holds for the checks below.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    fun isNOsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    fun isQOsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    fun isROsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    fun isSOsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    fun isTOsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun isUOsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    fun isOOsUp(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Reads the current state on each call, nothing is cached.
     */
    fun isPowerSavingMode(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isPowerSavingMode = powerManager.isPowerSaveMode
        Log.i(TAG, "isPowerSavingMode $isPowerSavingMode")
        return isPowerSavingMode
    }

    companion object {
        private const val TAG = "Utils"

        /**
         * Created by getInstance on first use, and shared by every caller that goes through it.
         */
        private var mInstance: VoiceRecorderUtils? = null

        /**
         * Minimum MediaProvider version that checkRecordingsFolderExist requires before it checks
         * the Recordings folder.
         */
        private val mMediaProviderVersion = 310913020

        private val mResultCodeKey = "resultCode"
        private val mResultMessageKey = "resultMessage"
        private val mTermsKey = "terms"
        private val mUrlKey = "url"
        /**
         * Compared to resultCode ignoring case.
         */
        private val mSuccessKey = "0"

        private val mProductNameWinner = arrayOf("winner", "SCV44", "zodiac")
        private val mProductNameTop = arrayOf("f2q", "SCG05", "victory")
        private val mProductNameFold3 = arrayOf(
            "q2q",
            "SC-55B",
            "SCG11",
            "PHD",
            "SGH-N127",
            "v2q"
        )

        /**
         * 20 × 1,024 × 1,024 = 20,971,520 bytes.
         */
        private val mLowStorageSafeThreshold: Long = 1024 * 1024 * 20
        /**
         * 20,971,520 + 358,400 = 21,329,920 bytes, subtracted in getAvailableStorage.
         */
        private val mLowStorageThreshold = mLowStorageSafeThreshold + 358400

        /**
         * Lazily creates the shared instance, so context, file name and version fields set through
         * it are seen by all callers of getInstance.
         */
        fun getInstance(): VoiceRecorderUtils {
            if (mInstance == null) {
                mInstance = VoiceRecorderUtils()
            }
            return mInstance!!
        }
    }
}

/**
 * Evaluated once, when the file-level class is initialized. It calls getInstance, which may create
 * the shared instance at that point.
 */
internal val LOCATION_PERMISSION: String =
    if (VoiceRecorderUtils.getInstance()
            .isTOsUp()
    ) Manifest.permission.NEARBY_WIFI_DEVICES else Manifest.permission.ACCESS_FINE_LOCATION

package com.samsung.android.companionservice.service.pay

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import android.os.RemoteException
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.service.pay.service.WatchPayPluginService
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * Helpers of the wallet plug-in install: which watch and phone this is (ids, country, sales
 * code), the installed companion app's version and whether an update is forced, the download
 * folder of its APK, and starting the pay services, screens and apps.
 */
object WatchPayUtil {
    private const val TAG = "WatchPayUtil"
    private const val PREF_PRIMARY_UNIQUE_ID = "primaryUniqueId"
    private const val PREF_QOS_REQUIRED_VERSION = WatchPayConstants.PREF_FORCE_UPDATE_FOR_QOS_VERSION
    private const val WATCH_DEVICE_ID_PREFIX = "watchPayEnabled_"

    private val CHINA_SALES_CODES = listOf("CHC", "CHM", "CHN", "CHU", "CTC", "CBK")
    private val KOREA_SALES_CODES = listOf("KOO", "SKC", "KTC", "LUC", "KOX")

    /** Sales codes whose country the wallet server must be told when the network gives none. */
    private val CSC_TO_ISO = mapOf(
        "XAR" to "US", "ATT" to "US", "TMB" to "US", "VZW" to "US", "SPR" to "US", "USC" to "US",
        "XAC" to "CA", "KOO" to "KR", "SKC" to "KR", "KTC" to "KR", "LUC" to "KR",
        "CHC" to "CN", "CHM" to "CN", "CHU" to "CN", "CTC" to "CN", "TGY" to "HK", "BRI" to "TW",
        "XJP" to "JP", "INS" to "IN", "INU" to "IN", "XSA" to "AU", "XNZ" to "NZ", "XSP" to "SG",
        "BTU" to "GB", "XEU" to "GB", "DBT" to "DE", "XEF" to "FR", "ITV" to "IT", "PHE" to "ES",
        "XEO" to "PL", "SEB" to "RU", "ZTO" to "BR", "TPA" to "PA", "XID" to "ID", "XME" to "MY",
        "XTC" to "PH", "THL" to "TH", "XXV" to "VN",
    )

    /** A sales code and the country it is sold in (empty when unknown). */
    data class CscIsoData(val csc: String, val iso: String) {
        val ISO: String
            get() = iso
    }

    private fun payPrefs(context: Context) =
        context.getSharedPreferences(WatchPayConstants.PREF_SAMSUNGPAY, Context.MODE_PRIVATE)

    // --- who and where --------------------------------------------------------------------

    /** The preference key that holds whether pay is enabled for the watch with this serial. */
    @JvmStatic
    fun getWatchDeviceId(context: Context?, serial: String?): String =
        WATCH_DEVICE_ID_PREFIX + (serial ?: "")

    /** SHA-256 of the value in hex, as the wallet server takes ids; "" stands for null. */
    @JvmStatic
    fun getParamHash(value: String?): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((value ?: "").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** An id of this phone for the pay server, made once per install. */
    @JvmStatic
    fun getPrimaryUniqueId(context: Context): String {
        val prefs = payPrefs(context)
        prefs.getString(PREF_PRIMARY_UNIQUE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(PREF_PRIMARY_UNIQUE_ID, id).apply()
        return id
    }

    @JvmStatic
    fun getSecondaryUniqueId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** The phone's network country, upper case ("" when it has none). */
    val phoneISO: String
        @JvmName("phoneISOValue")
        get() = getPhoneISO()

    @JvmStatic
    fun getPhoneISO(): String {
        val tm = HMApplication.getAppContext().getSystemService(TelephonyManager::class.java)
        val iso = tm?.networkCountryIso.takeUnless { it.isNullOrEmpty() } ?: tm?.simCountryIso
        return iso?.uppercase(Locale.ROOT) ?: ""
    }

    private fun getPhoneSalesCode(): String = a_2.p().get("ro.csc.sales_code", "")

    @JvmStatic
    fun isChinaPhone(): Boolean = getPhoneSalesCode() in CHINA_SALES_CODES || getPhoneISO() == "CN"

    @JvmStatic
    fun isKrPhone(): Boolean = getPhoneSalesCode() in KOREA_SALES_CODES || getPhoneISO() == "KR"

    @JvmStatic
    fun hasHostDeviceKRSim(context: Context): Boolean =
        context.getSystemService(TelephonyManager::class.java)?.simCountryIso.equals("kr", ignoreCase = true)

    /** The country of a sales code ("" when the code is not known here). */
    @JvmStatic
    fun buildCscIsoMap(context: Context?, salesCode: String?): CscIsoData {
        val csc = salesCode?.take(3)?.uppercase(Locale.ROOT) ?: ""
        return CscIsoData(csc, CSC_TO_ISO[csc] ?: "")
    }

    @JvmStatic
    fun getPDAVersion(): String = a_2.p().get("ro.build.PDA", Build.VERSION.INCREMENTAL)

    /** The phone's main instruction set, e.g. "arm64-v8a". */
    @JvmStatic
    fun getAbiType(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    /** Letters and digits only: "R900XXU1AWA1" stays, "R900-XXU1 (A)" gives "R900XXU1A". */
    @JvmStatic
    fun extractPureString(text: String): String = text.filter { it.isLetterOrDigit() }

    @JvmStatic
    fun getMaskedBTAddress(address: String?): String =
        address?.replace(Regex("^([0-9A-Fa-f]{2}[:-]){4}"), "##:##:##:##:") ?: "null"

    // --- the companion app and its updates ------------------------------------------------

    /** The installed version code of the package, or "" when it is not installed. */
    @JvmStatic
    fun getPackageVersionCode(context: Context, packageName: String): String = try {
        context.packageManager.getPackageInfo(packageName, 0).longVersionCode.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * The part of a version that must match between phone and watch: the first two parts of a
     * version name ("3.1.05" gives "3.1"), or the first three digits of a version code.
     */
    @JvmStatic
    fun getForceUpdateVersion(version: String?): String {
        if (version.isNullOrEmpty()) return ""
        return if (version.contains('.')) version.split('.').take(2).joinToString(".") else version.take(3)
    }

    @JvmStatic
    fun getBlockedByWrongVersion(context: Context): Boolean =
        payPrefs(context).getBoolean(WatchPayConstants.PREF_BLOCKED_BY_WRONG_VERSION, false)

    @JvmStatic
    fun setBlockedByWrongVersion(context: Context, blocked: Boolean) {
        payPrefs(context).edit().putBoolean(WatchPayConstants.PREF_BLOCKED_BY_WRONG_VERSION, blocked).apply()
    }

    private fun isOlder(installed: String, required: String?): Boolean {
        if (installed.isEmpty() || required.isNullOrEmpty()) return false
        val a = installed.toLongOrNull()
        val b = required.toLongOrNull()
        return if (a != null && b != null) a < b else installed < required
    }

    /**
     * The server's minimum version is newer than the installed companion app, or the app cannot
     * serve the wallet (walletIncompatible). Starts the update when asked to and it is forced.
     */
    @JvmStatic
    @JvmOverloads
    fun checkForceUpdate(
        context: Context,
        countryCode: String?,
        salesCode: String?,
        startUpdate: Boolean,
        walletIncompatible: Boolean = false
    ): Boolean {
        val installed = getPackageVersionCode(context, WatchPayConstants.PACKAGE_NAME_GEAR_PAY_COMPANION)
        val required = payPrefs(context).getString(WatchPayConstants.PREF_MANDATORY_APP_VERSION, "")
        val forced = walletIncompatible || isOlder(installed, required)
        Log.i(TAG, "checkForceUpdate() $countryCode/$salesCode installed=$installed required=$required -> $forced")
        if (forced && startUpdate) {
            startUpdateDialog(context, true)
        }
        return forced
    }

    /**
     * The watch now reports another sales code or country than the one the companion app was set
     * up for, so the app must be updated for it. Remembers the new pair.
     */
    @JvmStatic
    fun checkForceUpdateNewCSC(context: Context, countryCode: String?, salesCode: String?, startUpdate: Boolean): Boolean {
        val prefs = payPrefs(context)
        val oldSales = prefs.getString(WatchPayConstants.PREF_SALES_CODE, "") ?: ""
        val oldCountry = prefs.getString(WatchPayConstants.PREF_COUNTRY_ISO, "") ?: ""
        val changed = (oldSales.isNotEmpty() && !salesCode.isNullOrEmpty() && !oldSales.equals(salesCode, true)) ||
            (oldCountry.isNotEmpty() && !countryCode.isNullOrEmpty() && !oldCountry.equals(countryCode, true))
        prefs.edit()
            .putString(WatchPayConstants.PREF_SALES_CODE, salesCode ?: oldSales)
            .putString(WatchPayConstants.PREF_COUNTRY_ISO, countryCode ?: oldCountry)
            .apply()
        val forced = changed && getPackageVersionCode(context, WatchPayConstants.PACKAGE_NAME_GEAR_PAY_COMPANION).isNotEmpty()
        if (forced && startUpdate) {
            startUpdateDialog(context, true)
        }
        return forced
    }

    /**
     * The installed companion app is older than the version the service quality notice asks for;
     * the answer is kept in the preferences that the CA provider and receiver read.
     */
    @JvmStatic
    fun checkForceUpdateForQos(context: Context, startUpdate: Boolean): Boolean {
        val prefs = payPrefs(context)
        val installed = getPackageVersionCode(context, WatchPayConstants.PACKAGE_NAME_GEAR_PAY_COMPANION)
        val forced = isOlder(installed, prefs.getString(PREF_QOS_REQUIRED_VERSION, ""))
        prefs.edit().putBoolean(WatchPayConstants.PREF_FORCE_UPDATE_FOR_QOS, forced).apply()
        if (forced && startUpdate) {
            startUpdateDialog(context, true)
        }
        return forced
    }

    /** The APK is downloaded by the plug-in itself where the Play store cannot deliver it. */
    @JvmStatic
    fun needSelfInstall(context: Context): Boolean = !isAndroidStoreAvailable(context) || hasAndromeda(context)

    @JvmStatic
    fun isAndroidStoreAvailable(context: Context): Boolean = try {
        context.packageManager.getApplicationInfo(WatchPayConstants.PLAY_STORE_PACKAGE, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The Samsung Pay apps of the phone that are installed. */
    @JvmStatic
    fun getExistMobileApps(context: Context): List<String> =
        listOf(WatchPayConstants.PACKAGE_NAME_SAMSUNG_PAY, WatchPayConstants.PACKAGE_NAME_SAMSUNG_PAY_MINI)
            .filter { getPackageVersionCode(context, it).isNotEmpty() }

    @JvmStatic
    fun isUnifiedPlugin(): Boolean = WatchFaceSharedUtil.isUnifiedPlugin()

    /** Test builds: a marker file in the storage root opens the test menus and server. */
    @JvmStatic
    fun isTestMode4CBT(context: Context?): Boolean = hasMarkerFile(WatchPayConstants.TEST_FILE_NAME_FOR_CBT)

    @JvmStatic
    fun hasAndromeda(context: Context?): Boolean = hasMarkerFile(WatchPayConstants.TEST_FILE_NAME_FOR_UPDATE)

    private fun hasMarkerFile(name: String): Boolean =
        Environment.getExternalStorageDirectory()?.listFiles()?.any { it.name.equals(name, ignoreCase = true) } == true

    @JvmStatic
    fun getDownloadingFolder(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, WatchPayConstants.DOWNLOAD_FOLDER)

    @JvmStatic
    fun getFileCAAPK(context: Context): File = File(getDownloadingFolder(context), WatchPayConstants.NAME_CA_APK)

    // --- starting things ------------------------------------------------------------------

    /** Asks the pay plug-in service whether pay can be enabled on the watch. */
    @JvmStatic
    fun checkWatchPayEnabler(context: Context?, from: String?, needDownload: Boolean) {
        context ?: return
        val intent = Intent(WatchPayConstants.ACTION_SAMSUNGPAY_ENABLE_CHECK)
            .putExtra(WatchPayConstants.KEY_FROM, from)
            .putExtra(WatchPayConstants.KEY_NEED_DOWNLOAD, needDownload)
        WatchPayPluginService.startService(context, intent)
    }

    /** The same check, downloading the new companion app when one is needed. */
    @JvmStatic
    fun startUpdateCA(context: Context) {
        checkWatchPayEnabler(context, WatchPayConstants.ACTION_UPDATE_CA, true)
    }

    private fun startDialog(context: Context, extraData: String, extras: Bundle? = null) {
        val intent = Intent(context, SamsungPayTransparentDialogActivity::class.java)
            .putExtra(WatchPayConstants.KEY_EXTRA_DATA, extraData)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /** Shows the dialog that asks to update the companion app. */
    @JvmStatic
    fun startUpdateDialog(context: Context, needDownload: Boolean) {
        startDialog(context, WatchPayConstants.ACTION_UPDATE_CA, Bundle().apply {
            putBoolean(WatchPayConstants.KEY_NEED_DOWNLOAD, needDownload)
        })
    }

    /** Asks the user's Samsung account for the token that the test server needs. */
    @JvmStatic
    fun getSAToken(context: Context) {
        startDialog(context, WatchPayConstants.ACTION_GET_SA_TOKEN)
    }

    private fun launch(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    /** Opens the pay companion app. */
    @JvmStatic
    fun startSamsungPay(context: Context) {
        if (!launch(context, WatchPayConstants.PACKAGE_NAME_GEAR_PAY_COMPANION)) {
            Log.e(TAG, "startSamsungPay() - the companion app is not installed")
        }
    }

    /** Opens Samsung Wallet; false when it is not installed. */
    @JvmStatic
    fun launchWalletApp(context: Context): Boolean = launch(context, WatchPayConstants.PACKAGE_NAME_SAMSUNG_PAY)

    @JvmStatic
    fun cancelAppUpdateNotification(context: Context) {
        context.getSystemService(NotificationManager::class.java)?.cancel(NotificationMgr.NOTI_APP_UPDATE)
    }

    // --- small things ---------------------------------------------------------------------

    @JvmStatic
    fun getAppNameString(context: Context): String = context.getString(R.string.common_samsungpay)

    @JvmStatic
    fun getInstallingToastString(context: Context): String = context.getString(R.string.pay_installing_app)

    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        context ?: return
        Toast.makeText(context, text ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun printIntent(tag: String, intent: Intent?) {
        intent ?: return
        val extras = intent.extras?.keySet()?.joinToString { key -> "$key=${intent.extras?.get(key)}" }
        Log.i(tag, "intent: ${intent.action} [$extras]")
    }

    @JvmStatic
    fun isInternetConnected(context: Context): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isScreenOn(context: Context): Boolean =
        context.getSystemService(PowerManager::class.java)?.isInteractive == true

    @JvmStatic
    fun checkDeviceLock(context: Context): Boolean =
        context.getSystemService(KeyguardManager::class.java)?.isDeviceLocked == true

    /** Only apps signed with this plug-in's key may use the pay enabler. */
    @JvmStatic
    fun validateCallerSignature(context: Context, callingUid: Int): Boolean =
        context.packageManager.checkSignatures(android.os.Process.myUid(), callingUid) == PackageManager.SIGNATURE_MATCH

    /** Answers a client of the pay enabler service. */
    @JvmStatic
    fun sendReply(what: Int, arg1: Int?, arg2: Int?, data: Bundle?, replyTo: Messenger?) {
        replyTo ?: return
        val msg = Message.obtain(null, what)
        arg1?.let { msg.arg1 = it }
        arg2?.let { msg.arg2 = it }
        msg.data = data ?: Bundle()
        try {
            replyTo.send(msg)
        } catch (e: RemoteException) {
            Log.e(TAG, "sendReply() - $e")
        }
    }
}

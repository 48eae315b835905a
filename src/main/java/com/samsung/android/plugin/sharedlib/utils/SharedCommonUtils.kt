package com.samsung.android.plugin.sharedlib.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.SystemProperties
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryInterface
import com.samsung.android.plugin.sharedlib.log.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Phone-side facts and small helpers that the plug-in's screens and the companion service share:
 * build and device type, network and SIM state, installed packages, Bluetooth names and the
 * phone's locale.
 */
object SharedCommonUtils {
    private const val TAG = "SharedCommonUtils"

    /** Sales codes of phones sold in mainland China. */
    private val CHINA_SALES_CODES = setOf("CHN", "CHM", "CHC", "CHU", "CTC")

    /** The watch generation that this plug-in build serves (Heart, the Watch5 plug-in, as PluginInfoProvider says); see isWatch4 to isWatch8. */
    private const val PLUGIN_WATCH_GENERATION = 5

    @JvmStatic
    fun isSamsungDevice(): Boolean = "samsung".equals(Build.MANUFACTURER, ignoreCase = true)

    @JvmStatic
    fun isEngBuild(): Boolean = "eng" == Build.TYPE

    @JvmStatic
    fun DEBUGGABLE(): Boolean = SystemProperties.getInt("ro.debuggable", 0) == 1

    @JvmStatic
    fun getSalesCode(): String {
        val code = SystemProperties.get("persist.omc.sales_code")
        return if (code.isNullOrEmpty()) SystemProperties.get("ro.csc.sales_code", "") else code
    }

    @JvmStatic
    fun getCSC(context: Context?): String = getSalesCode()

    @JvmStatic
    fun isChinaModel(context: Context?): Boolean = getSalesCode() in CHINA_SALES_CODES

    @JvmStatic
    fun getModelName(): String = Build.MODEL

    /** True when the phone's One UI version is lower than [version]; 0 where the phone has none. */
    @JvmStatic
    fun isLessThanOneUiVersion(version: OneUIVersions): Boolean =
        SystemProperties.getInt("ro.build.version.oneui", 0) < version.version

    @JvmStatic
    fun isWatch4(): Boolean = PLUGIN_WATCH_GENERATION == 4

    @JvmStatic
    fun isWatch5(): Boolean = PLUGIN_WATCH_GENERATION == 5

    @JvmStatic
    fun isWatch6(): Boolean = PLUGIN_WATCH_GENERATION == 6

    @JvmStatic
    fun isWatch7(): Boolean = PLUGIN_WATCH_GENERATION == 7

    @JvmStatic
    fun isWatch8(): Boolean = PLUGIN_WATCH_GENERATION == 8

    @JvmStatic
    fun isDataNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isWiFiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @JvmStatic
    fun isMobileConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    @JvmStatic
    fun isBTEnabled(): Boolean = bluetoothAdapter()?.isEnabled == true

    private fun bluetoothAdapter(): BluetoothAdapter? =
        AppResourcesHolder.getAppContext()?.getSystemService(BluetoothManager::class.java)?.adapter

    /** The name the user gave the Bluetooth device at [btAddress], or null when it is not known. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getAliasName(btAddress: String?): String? {
        if (btAddress.isNullOrEmpty() || !BluetoothAdapter.checkBluetoothAddress(btAddress)) return null
        return try {
            bluetoothAdapter()?.getRemoteDevice(btAddress)?.alias
        } catch (e: SecurityException) {
            Log.e(TAG, "getAliasName: " + e.message)
            null
        }
    }

    /** The phone's storage encryption type ("file", "block", or "" when unknown), from ro.crypto.type. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getFbeMode(context: Context): String = SystemProperties.get("ro.crypto.type", "")

    /** This plug-in's version name; "" when its package is not found. */
    @JvmStatic
    fun getPluginVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * The folder under the app's data directory where a watch's Smart Switch backup is gathered
     * (SS_BACKUP/<address>); null when the data directory is not known.
     */
    @JvmStatic
    fun getBackUpPathForSmartSwitch(context: Context, macAddress: String): String? =
        context.applicationInfo?.dataDir?.let { it + File.separator + "SS_BACKUP" + File.separator + macAddress }

    /**
     * The folder under the app's data directory where a watch's Smart Switch restore is unpacked
     * (SS_RESTORE_TEMP/<address>); null when the data directory is not known.
     */
    @JvmStatic
    fun getRestorePathForSmartSwitch(context: Context, macAddress: String): String? =
        context.applicationInfo?.dataDir?.let { it + File.separator + "SS_RESTORE_TEMP" + File.separator + macAddress }

    /** A watch's Bluetooth name without its "(XXXX)" address suffix, e.g. "Galaxy Watch5 (1A2B)" gives "Galaxy Watch5". */
    @JvmStatic
    fun getSimpleBTName(name: String?): String? =
        name?.replace(Regex("\\s*\\([0-9A-Fa-f]{4}\\)$"), "")

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getOriginalBTName(btAddress: String?): String? {
        if (btAddress.isNullOrEmpty() || !BluetoothAdapter.checkBluetoothAddress(btAddress)) return null
        return try {
            bluetoothAdapter()?.getRemoteDevice(btAddress)?.name
        } catch (e: SecurityException) {
            Log.e(TAG, "getOriginalBTName: " + e.message)
            null
        }
    }

    @JvmStatic
    fun isRTL(context: Context?): Boolean =
        context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isExistPackage(context: Context?, packageName: String?): Boolean = isPackageInstalled(context, packageName)

    /** Installed for any user of the phone, not only the current one. */
    @JvmStatic
    fun isPackageInstalledFromAllPackages(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isSamsungMemberInstalled(context: Context?): Boolean = isPackageInstalled(context, "com.samsung.android.voc")

    /** The device's IMEI, or an empty string where the app may not read it. */
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context?): String {
        val tm = context?.getSystemService(TelephonyManager::class.java) ?: return ""
        return try {
            tm.imei ?: ""
        } catch (e: SecurityException) {
            Log.e(TAG, "getIMEI: " + e.message)
            ""
        }
    }

    private fun simOperator(context: Context?): String =
        context?.getSystemService(TelephonyManager::class.java)?.simOperator ?: ""

    /** The mobile country code: the first three digits of a PLMN such as "45005". */
    @JvmStatic
    fun getMCC(plmn: String?): String = if (plmn != null && plmn.length >= 3) plmn.substring(0, 3) else ""

    @JvmStatic
    fun getMCC(context: Context?): String = getMCC(simOperator(context))

    /** The mobile network code: the digits of a PLMN after the country code. */
    @JvmStatic
    fun getMNC(plmn: String?): String = if (plmn != null && plmn.length > 3) plmn.substring(3) else ""

    @JvmStatic
    fun getMNC(context: Context?): String = getMNC(simOperator(context))

    /** The country and network codes of the network the phone is on (not of its SIM). */
    @JvmStatic
    fun getMccByNetwork(context: Context?): String = getMCC(networkOperator(context))

    @JvmStatic
    fun getMncByNetwork(context: Context?): String = getMNC(networkOperator(context))

    private fun networkOperator(context: Context?): String? =
        context?.getSystemService(TelephonyManager::class.java)?.networkOperator

    /** The installed version code of the package; -1 when it is not installed. */
    @JvmStatic
    fun getPackageVersionCode(context: Context, packageName: String): Long = try {
        context.packageManager.getPackageInfo(packageName, 0).longVersionCode
    } catch (e: PackageManager.NameNotFoundException) {
        -1L
    }

    /** Whether the phone's mobile network is roaming now. */
    @JvmStatic
    fun getRoaming(context: Context): Boolean =
        context.getSystemService(TelephonyManager::class.java)?.isNetworkRoaming ?: false

    /** The country of the SIM, else of the network, else of the locale, in upper case. */
    @JvmStatic
    fun getDeviceCountryCode(context: Context?): String {
        val tm = context?.getSystemService(TelephonyManager::class.java)
        val iso = tm?.simCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: tm?.networkCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: Locale.getDefault().country
        return iso.uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    /** The name the user gave the phone, or its model when it has none. */
    @JvmStatic
    fun getPhoneDeviceName(context: Context?): String =
        context?.let { Settings.Global.getString(it.contentResolver, "device_name") }
            ?.takeIf { it.isNotEmpty() } ?: Build.MODEL

    /** A tablet by the platform's own rule: the smallest screen side is at least 600dp. */
    @JvmStatic
    fun isTablet(): Boolean =
        android.content.res.Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** The phone's time zone id, e.g. "Europe/Berlin". */
    @JvmStatic
    val currentTimeZone: String
        get() = java.util.TimeZone.getDefault().id

    @JvmStatic
    val currentTimeInMilliSecond: Long
        get() = System.currentTimeMillis()

    /** The window's width class: 1 compact (under 600dp), 2 medium (under 840dp), 3 expanded. */
    @JvmStatic
    fun getWindowSizeClass(context: Context): Int {
        val widthDp = context.resources.configuration.screenWidthDp
        return when {
            widthDp < 600 -> 1
            widthDp < 840 -> 2
            else -> 3
        }
    }

    /** A phone running the lite edition of the Samsung platform (a system feature says so). */
    @JvmStatic
    fun isSepLiteDevice(context: Context?): Boolean =
        context?.packageManager?.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite") == true

    @JvmStatic
    fun isTalkBackOn(context: Context?): Boolean {
        val am = context?.getSystemService(AccessibilityManager::class.java) ?: return false
        return am.isEnabled && am.isTouchExplorationEnabled
    }

    private fun secureInt(context: Context?, name: String): Int =
        context?.let { Settings.Secure.getInt(it.contentResolver, name, 0) } ?: 0

    private fun systemInt(context: Context?, name: String): Int =
        context?.let { Settings.System.getInt(it.contentResolver, name, 0) } ?: 0

    /** The phone's screen colours can be adjusted by its display engine (Samsung phones). */
    @JvmStatic
    fun isSupportDNEi(): Boolean = isSamsungDevice()

    @JvmStatic
    fun isColorInversionOn(context: Context?): Boolean =
        secureInt(context, "accessibility_display_inversion_enabled") == 1

    /** Colour correction is on with a colour mode (not the monochrome one). */
    @JvmStatic
    fun isColorCorrectionEnabled(): Boolean {
        val context = AppResourcesHolder.getAppContext()
        return secureInt(context, "accessibility_display_daltonizer_enabled") == 1 &&
            secureInt(context, "accessibility_display_daltonizer") != DALTONIZER_MONOCHROMACY
    }

    /**
     * Grayscale is colour correction in its monochrome mode; for a watch without colour correction
     * any colour correction of the phone is shown as grayscale.
     */
    @JvmStatic
    fun isGrayscaleOn(context: Context?, watchSupportsColorCorrection: Boolean): Boolean {
        if (secureInt(context, "accessibility_display_daltonizer_enabled") != 1) return false
        return !watchSupportsColorCorrection ||
            secureInt(context, "accessibility_display_daltonizer") == DALTONIZER_MONOCHROMACY
    }

    @JvmStatic
    fun isMuteAllSoundOn(context: Context?): Boolean = systemInt(context, "all_sound_off") == 1

    @JvmStatic
    fun isMonoAudioOn(context: Context?): Boolean = systemInt(context, "master_mono") == 1

    private const val DALTONIZER_MONOCHROMACY = 0

    /** Do-not-disturb sync needs the phone's notification policy access. */
    @JvmStatic
    fun isSupportSyncDoNotDisturb(context: Context?): Boolean =
        context?.getSystemService(android.app.NotificationManager::class.java)?.isNotificationPolicyAccessGranted == true

    @JvmStatic
    fun runCMCSettings(context: Context?) {
        val intent = Intent("com.samsung.android.mdec.action.MDEC_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "runCMCSettings: " + e.message)
        }
    }

    @JvmStatic
    fun launchGalaxyStoreAppInstallPopup(context: Context?, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "launchGalaxyStoreAppInstallPopup: " + e.message)
        }
    }

    @JvmStatic
    fun getAccountArray(context: Context?, accountType: String): Array<Account>? =
        context?.let { AccountManager.get(it).getAccountsByType(accountType) }

    @JvmStatic
    fun isChineseLanguage(locale: Locale?): Boolean = locale?.language == Locale.CHINESE.language

    /** The parts of the phone's default locale, as the status messages send them. */
    @JvmStatic
    val localeLanguage: String
        get() = Locale.getDefault().language

    @JvmStatic
    val localeRegion: String
        get() = Locale.getDefault().country

    @JvmStatic
    val localeVariant: String
        get() = Locale.getDefault().variant

    /** The Unicode ("u") extension of the default locale, e.g. "ca-gregory"; "" when none. */
    @JvmStatic
    val localeUnicodeExtension: String
        get() = Locale.getDefault().getExtension(Locale.UNICODE_LOCALE_EXTENSION) ?: ""

    @JvmStatic
    val localeScript: String
        get() = Locale.getDefault().script

    @JvmStatic
    fun getLocale(context: Context?): Locale =
        context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

    /**
     * Maps a locale that the help pages do not have to the nearest one they have: the script
     * variants of Chinese to their region, and any other locale to its language alone.
     */
    @JvmStatic
    fun handleUnsupportableLocaleUpdate(locale: Locale): Locale = when {
        locale.language == "zh" && locale.script == "Hant" -> Locale.TRADITIONAL_CHINESE
        locale.language == "zh" -> Locale.SIMPLIFIED_CHINESE
        else -> Locale(locale.language)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?, isLong: Boolean) {
        if (context == null || TextUtils.isEmpty(message)) return
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Copies [src] over [dst]; false when it could not be read or written. */
    @JvmStatic
    fun copyFile(src: File, dst: File): Boolean = try {
        dst.parentFile?.mkdirs()
        FileInputStream(src).use { input -> FileOutputStream(dst).use { output -> input.copyTo(output) } }
        true
    } catch (e: IOException) {
        Log.e(TAG, "copyFile: " + e.message)
        false
    }

    @JvmStatic
    fun getAndroidID(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Records a notification this phone sent (or held back, [pendingReason] says why) to the watch
     * [nodeId] in the notification history, as the notification bridge records the ones it posts.
     */
    @JvmStatic
    fun sendNotificationHistory(
        context: Context,
        userId: Int,
        packageName: String,
        postTime: Long,
        pendingReason: String,
        nodeId: String,
    ) {
        NotificationHistoryInterface.init(context.applicationContext)
        NotificationHistoryInterface.insertReceivedNotificationHistory(userId, packageName, postTime, pendingReason, nodeId)
    }
}

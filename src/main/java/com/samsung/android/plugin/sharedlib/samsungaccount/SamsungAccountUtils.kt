/*
 * Gathers account helpers used around a paired watch. On a Samsung device, sign-in state comes
 * from AccountManager accounts of one type; elsewhere it comes from a token saved in shared
 * preferences. Other helpers build intents that open account screens, mask strings, and store
 * per-watch update flags through SaWatchUtilPref. The age path runs getAccountAge, which parses
 * the birthday with birthStringToLocalDate, picks today's date via getCurrentLocalDate (device
 * date, or an NTP date when automatic time is off), and hands both to getAmericanAge. The object
 * itself holds no mutable state.
 */
package com.samsung.android.plugin.sharedlib.samsungaccount

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.net.InetAddress
import org.apache.commons.net.ntp.NTPUDPClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object SamsungAccountUtils {

    /**
     * Preference file and keys read by isAccessTokenValid. This object only reads them and never
     * writes them.
     */
    private const val SCS_PREF_NAME_HM = "scs_pref_HM"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_ACCESS_TOKEN_CREATION_TIME = "access_token_creation_time"
    private const val KEY_ACCESS_TOKEN_EXPIRES_IN = "access_token_expires_in"
    private const val KEY_ACCESS_TOKEN_EXPIRY_TIME = "access_token_expiry_time"

    private const val SAMSUNG_ACCOUNT_TYPE = "com.osp.app.signin"
    private const val SAMSUNG_ACCOUNT_PACKAGE = "com.osp.app.signin"

    /**
     * NTP host that getCurrentNetworkDate queries, reached only when the device's automatic time
     * setting is off.
     */
    private const val TIME_SERVER = "pool.ntp.org"
    private const val ACTION_MOBILE_SERVICE_SAMSUNG_ACCOUNT_SETTING = "com.msc.action.samsungaccount.accountsetting"
    private const val ACTION_OPEN_FAMILY_GROUP_DETAIL = "com.samsung.android.samsungaccount.action.OPEN_FAMILY_GROUP_DETAIL"

    /**
     * Tries the alias from SharedCommonUtils first, then the deviceName of the first registry row
     * for the id, and otherwise keeps "Watch". A null or empty id also gives "Watch", so the
     * result is never null despite the nullable type.
     */
    fun getBluetoothAliasName(context: Context, deviceID: String?): String? {
        var deviceName = "Watch"
        if (deviceID != null && deviceID != "") {
            val aliasName = SharedCommonUtils.getAliasName(deviceID)

            if (aliasName != null) {
                Log.d(TAG, "getBluetoothAliasName: getAliasName $aliasName")
                deviceName = aliasName
            } else {
                val deviceRegistryData = getDeviceRegistryData(context, deviceID)

                if (deviceRegistryData != null) {
                    val registryDeviceName = deviceRegistryData.deviceName
                    Log.d(TAG, "getBluetoothAliasName: deviceName $registryDeviceName")
                    if (registryDeviceName != null) {
                        deviceName = registryDeviceName
                    }
                }
            }
        }
        return deviceName
    }

    /**
     * A missing package makes getPackageInfo throw, which runCatching turns into a logged warning
     * and 0. getSamsungAccountSettingIntent compares this value against 420000000.
     */
    fun getSamsungAccountVersion(context: Context): Long {
        val result = runCatching {
            val packageInfo = context.packageManager.getPackageInfo(SAMSUNG_ACCOUNT_PACKAGE, 0)
            packageInfo?.longVersionCode ?: 0L
        }

        result.exceptionOrNull()?.run {
            Log.w(TAG, "getSamsungAccountVersion(), $message")
        }

        val versionCode = result.getOrElse { 0L }
        Log.i(TAG, "getSamsungAccountVersion(), versionCode : $versionCode")
        return versionCode
    }

    /**
     * Only the first matching registry row is used. No match gives null.
     */
    private fun getDeviceRegistryData(context: Context?, deviceAddress: String?): DeviceRegistryData? {
        return RegistryDbManagerWithProvider().queryDevicebyDeviceIdRegistryData(deviceAddress, context).firstOrNull()
    }

    /**
     * Intent for the add-account screen. launchSamsungAccountLogin falls back to the popup intent
     * below when starting this one throws.
     */
    fun getSamsungAccountIntent(packageName: String): Intent {
        Log.i(TAG, "getSamsungAccountIntent()")
        val intent = Intent("com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("client_id", Config.WM_CLIENT_ID)
        intent.putExtra("MODE", "ADD_ACCOUNT")
        intent.putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
        intent.putExtra("mypackage", packageName)
        intent.putExtra("OSP_VER", "OSP_02")
        return intent
    }

    /**
     * Same credentials as getSamsungAccountIntent, but with no MODE extra.
     */
    fun getSamsungAccountIntentPopupInterface(packageName: String): Intent {
        Log.i(TAG, "getSamsungAccountIntentPopupInterface()")
        val intent = Intent("com.msc.action.samsungaccount.SIGNIN_POPUP")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("client_id", Config.WM_CLIENT_ID)
        intent.putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
        intent.putExtra("mypackage", packageName)
        intent.putExtra("OSP_VER", "OSP_02")
        return intent
    }

    /**
     * Opens the family group detail screen inside the account package for the given user id, with
     * the caller marked as family_organizer.
     */
    fun getSamsungAccountMemberInfoIntent(userId: String): Intent {
        Log.i(TAG, "getSamsungAccountKidsInfoIntent()")

        return Intent().apply {
            setPackage(SAMSUNG_ACCOUNT_PACKAGE)
            action = ACTION_OPEN_FAMILY_GROUP_DETAIL
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("callerMemberType", "family_organizer")
            putExtra("calleeUserId", userId)
        }
    }

    /**
     * Each character with at least two characters before it and two after it becomes "*". For
     * example, "abcdefg" gives "ab***fg", while strings of four characters or fewer come back
     * unchanged. Null and empty input are returned as they are.
     */
    fun getMaskedString(message: String?): String? {
        return if (message == null || message.isEmpty()) {
            message
        } else Regex("""(?<=.{2}).(?=.{2})""").replace(message, ::maskMatch)
    }

    /** The mask that stands for one hidden character of [getMaskedString]. */
    fun maskMatch(match: MatchResult): CharSequence = "*"

    /**
     * On Samsung devices, any account of the account type counts as signed in. Elsewhere, the
     * answer rests only on the stored access token.
     */
    @JvmStatic
    fun isSignedIn(context: Context?): Boolean {
        return if (SharedCommonUtils.isSamsungDevice()) {
            Log.i(TAG, "isSignedIn, Samsung device")
            getAccountArray(context).isNotEmpty()
        } else isAccessTokenValid(context)
    }

    /**
     * The "updated" flag wins: when it is set the answer is false without reading the "required"
     * flag. A fresh SaWatchUtilPref is built for each read, keyed by the watch address.
     */
    fun isWatchSaUpdateRequired(context: Context, btAdr: String): Boolean {
        val sdkUpdateNeeded = if (SaWatchUtilPref(context, btAdr).isWatchSaUpdated) {
            false
        } else SaWatchUtilPref(context, btAdr).isWatchSaUpdateRequired
        Log.i(TAG, "isWatchSaUpdateRequired() : $sdkUpdateNeeded")
        return sdkUpdateNeeded
    }

    /**
     * Writes the two flags as opposites. Passing false therefore sets "updated", which makes
     * isWatchSaUpdateRequired answer false.
     */
    fun setWatchSaUpdateState(context: Context, btAdr: String, isUpdateNeeded: Boolean) {
        SaWatchUtilPref(context, btAdr).isWatchSaUpdateRequired = isUpdateNeeded
        SaWatchUtilPref(context, btAdr).isWatchSaUpdated = !isUpdateNeeded
    }

    fun getSamsungAccountSettingIntent(context: Context): Intent {
        Log.i(TAG, "getSamsungAccountSettingIntent()")
        val intent = Intent(ACTION_MOBILE_SERVICE_SAMSUNG_ACCOUNT_SETTING).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // Versions above 420000000 get the newer settings action. A missing package reads as 0 and
        // keeps the older action.
        if (getSamsungAccountVersion(context) > 420000000) {
            intent.action = "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"
        }
        return intent
    }

    fun getConfirmPasswordPopupIntent(): Intent {
        Log.i(TAG, "getConfirmPasswordPopupIntent()")
        val intent = Intent("com.msc.action.samsungaccount.CONFIRM_PASSWORD_POPUP")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("client_id", Config.WM_CLIENT_ID)
        intent.putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
        return intent
    }

    /**
     * Does nothing for a null activity. A failure to start the popup is logged and not rethrown.
     */
    fun launchConfirmPasswordPopup(context: Activity?, requestCode: Int) {
        Log.i(TAG, "launchConfirmPasswordPopup()")
        if (context != null) {
            val intent = getConfirmPasswordPopupIntent()
            try {
                context.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                Log.w(TAG, "launchConfirmPasswordPopup() : ", e)
            }
        }
    }

    /**
     * Returns the name of the first account of the account type. It gives "" when there is none or
     * the context is null.
     */
    fun getSALoginID(context: Context?): String {
        val accountArray = getAccountArray(context)
        return if (accountArray.isNotEmpty()) {
            accountArray[0].name
        } else {
            ""
        }
    }

    /**
     * True only when the global AUTO_TIME setting is 1. A null context, an unset value or any
     * exception gives false.
     */
    private fun isTimeSyncAutomatic(context: Context?): Boolean {
        return try {
            context?.contentResolver?.let {
                Settings.Global.getInt(it, Settings.Global.AUTO_TIME, 0) == 1
            } ?: kotlin.run {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * If starting the add-account intent throws, the popup intent is tried. That second start is
     * not wrapped, so its exception reaches the caller. A null activity does nothing.
     */
    fun launchSamsungAccountLogin(context: Activity?, requestCode: Int) {
        Log.i(TAG, "launchSamsungAccountLogin()")
        if (context != null) {
            try {
                val packageName = context.packageName
                val intent = getSamsungAccountIntent(packageName)
                context.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                val packageName = context.packageName
                val intent = getSamsungAccountIntentPopupInterface(packageName)
                context.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Subtracting the birth year from now and reading the year gives the raw year difference,
     * which drops by one before the birthday. For example, birth 2010-06-15 and now 2024-03-01
     * give 14; 2024-06-15 is after now, so the age is 13. Either date null gives -1.
     */
    private fun getAmericanAge(birth: LocalDate?, now: LocalDate?): Int {
        return if (birth != null && now != null) {
            var age = now.minusYears(birth.year).year
            if (birth.plusYears(age).isAfter(now)) {
                age -= 1
            }
            age
        } else -1
    }

    /**
     * Blocks the calling thread on a UDP exchange with a 3-second timeout. The server's transmit
     * timestamp is turned into a date in the Asia/Seoul zone, so it may differ from the device's
     * own date near midnight. Any failure, such as name lookup or timeout, gives null, and the
     * client is closed in every case.
     */
    private fun getCurrentNetworkDate(): LocalDate? {
        val timeClient = NTPUDPClient()
        timeClient.defaultTimeout = 3000

        try {
            timeClient.open()
            val inetaddress = InetAddress.getByName(TIME_SERVER)
            val timeInfo = timeClient.getTime(inetaddress)
            val seconds = timeInfo.message.transmitTimeStamp

            val currentTimeStamp = DateTime(seconds.time)

            val seoulDate = currentTimeStamp.withZone(DateTimeZone.forID("Asia/Seoul"))
            return seoulDate.toLocalDate()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            timeClient.close()
        }
        return null
    }

    /**
     * With automatic time on, the device date is trusted. Otherwise the network date is tried, and
     * the device date is the fallback when that returns null.
     */
    private fun getCurrentLocalDate(context: Context?): LocalDate {
        val localDate = LocalDate.now()
        return if (isTimeSyncAutomatic(context)) {
            localDate
        } else {
            getCurrentNetworkDate() ?: localDate
        }
    }

    /**
     * convert birth String(yyyyMMdd) to LocalDate
     */
    private fun birthStringToLocalDate(birthday: String): LocalDate? {
        // Only the first eight characters are parsed, so "19900101xyz" reads as 1990-01-01.
        // Shorter or non-numeric input fails to parse and gives null.
        var dateData = birthday
        if (dateData.length > 8) {
            dateData = dateData.substring(0, 8)
        }

        val dtf = DateTimeFormat.forPattern("yyyyMMdd")
        return try {
            LocalDate.parse(dateData, dtf)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Get Samsung Account account age by birthday
     *
     * @param birthday Samsung Account birthday
     * @param context this is context
     * @return the account age
     */
    fun getAccountAge(context: Context, birthday: String): Int {
        // An empty birthday gives -1. An unparsable one also ends as -1, through getAmericanAge's
        // null case.
        return if (birthday.isEmpty()) {
            -1
        } else {
            val birth: LocalDate? = birthStringToLocalDate(birthday)
            val now: LocalDate? = getCurrentLocalDate(context)

            getAmericanAge(birth, now)
        }
    }

    /**
     * Returns an empty array when the context is null, AccountManager is null or the lookup
     * throws. Callers can therefore test isNotEmpty without null checks.
     */
    private fun getAccountArray(context: Context?): Array<Account> {
        var accountArray: Array<Account> = arrayOf()
        if (context != null) {
            val accountManager = AccountManager.get(context)
            if (accountManager != null) {
                try {
                    accountArray = accountManager.getAccountsByType(SAMSUNG_ACCOUNT_TYPE)
                } catch (e: Exception) {
                    Log.w(TAG, "getAccountArray() Exception occurred getting accounts: " + e.message)
                }
            } else {
                Log.e(TAG, "getAccountArray() AccountManager is null, return false")
            }
        } else {
            Log.e(TAG, "getAccountArray() context is still null, return false")
        }

        return accountArray
    }

    /**
     * Valid only when the token is non-empty, neither stored time field is -1, and the current
     * time is before the creation time plus the stored expiry-time value. With nothing stored, the
     * token is empty and the result is false.
     */
    private fun isAccessTokenValid(context: Context?): Boolean {
        var isValid = false

        val accessTokenPref = context?.getSharedPreferences(SCS_PREF_NAME_HM, Context.MODE_PRIVATE)
        if (accessTokenPref == null) {
            Log.e(TAG, "SharedPreference is null")
            return false
        }

        val accessToken = accessTokenPref.getString(KEY_ACCESS_TOKEN, "") ?: ""
        val createdAt = accessTokenPref.getLong(KEY_ACCESS_TOKEN_CREATION_TIME, 0L)
        val expiresIn = accessTokenPref.getLong(KEY_ACCESS_TOKEN_EXPIRES_IN, 0L)
        val expiryTime = accessTokenPref.getLong(KEY_ACCESS_TOKEN_EXPIRY_TIME, 0L)
        val currentTimeMillis = System.currentTimeMillis()

        if (!TextUtils.isEmpty(accessToken) && createdAt != -1L && expiresIn != -1L) {
            isValid = currentTimeMillis < createdAt + expiryTime
        } else {
            Log.i(TAG, "isAccessTokenValid(): false empty")
            return false
        }

        Log.i(TAG, "isAccessTokenValid(): $isValid")
        return isValid
    }
}

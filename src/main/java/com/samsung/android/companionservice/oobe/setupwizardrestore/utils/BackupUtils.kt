/*
 * Supports the watch backup and restore setup screens: it turns app names sent by the watch into
 * localized titles, subtitles and icons, formats byte counts as size strings, parses JSON arrays
 * into device and backup items, and answers device questions by delegating to shared utilities or
 * platform services. The name-to-resource table is rebuilt inside every lookup method before it is
 * read, so region and One UI checks are re-evaluated on each call and callers need no separate
 * setup step. Lookups lowercase the watch text with Locale.ROOT, so matching ignores case while
 * unmatched text is returned unchanged.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.os.SemSystemProperties
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.util.Log
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.File
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BackupUtils {
    /**
     * Binary units: 2^30, 2^20 and 2^10 bytes; they are Int constants that widen to Long when
     * compared with the Long sizes below.
     */
    const val BYTES_PER_GB = 1073741824
    const val BYTES_PER_KB = 1024
    const val BYTES_PER_MB = 1048576
    private const val TAG = " [BackupRestore] [BackupUtils]"
    const val STATE_CHECK_STATE_CHANGED = 1111
    /**
     * lateinit: reading it before initializeResourceIDs throws, so every method shown here that
     * reads it calls initializeResourceIDs first.
     */
    private lateinit var BNR_APP_DETAILS_IDS: HashMap<String, BNR_APP_DISPLAY>
    var currentWatchBTAddress = ""
    private var isJapanModel = false

    /**
     * Replaces the whole map on each call, so entries never accumulate across calls. Keys are
     * lowercase because callers lowercase before lookup, and several aliases, such as the four
     * quick panel keys or "tiles" and "widgets", map to identical resources. The third constructor
     * argument is not read in this file.
     */
    private fun initializeResourceIDs(context: Context) {
        BNR_APP_DETAILS_IDS = HashMap()
        isJapanModel = isJapaneseModel(context)
        val chinaModel = isChinaModel
        // The Japanese Health app name applies only when the phone is Samsung, Japanese and
        // reports a One UI version of 5.0 or lower.
        val app_name_shealth = if (isJapaneseSamsungPhoneOneUIFiveOrLess(context)) R.string.app_name_shealth_jp else R.string.app_name_shealth
        // China models get their own detail strings for apps, watch faces and tiles. Other entries
        // use the same strings in every region.
        val app_detail_apps = if (chinaModel) R.string.app_detail_apps_china else R.string.app_detail_apps
        val app_detail_watchfaces = if (chinaModel) R.string.app_detail_watchfaces_china else R.string.app_detail_watchfaces
        val app_detail_tiles = if (chinaModel) R.string.app_detail_tiles_china else R.string.app_detail_tiles
        BNR_APP_DETAILS_IDS["phone"] = BNR_APP_DISPLAY(R.string.app_name_phone, R.string.app_details_phone_new, 1, R.drawable.phone_app_icon)
        BNR_APP_DETAILS_IDS["message"] =
            BNR_APP_DISPLAY(R.string.app_name_messages, R.string.app_detail_messages_new, 2, R.drawable.message_app_icon)
        BNR_APP_DETAILS_IDS["contacts"] =
            BNR_APP_DISPLAY(R.string.app_name_contacts, R.string.app_detail_contacts, 3, R.drawable.app_icon_list_contacts)
        BNR_APP_DETAILS_IDS["settings"] =
            BNR_APP_DISPLAY(R.string.app_name_settings, R.string.app_detail_settings_new, 4, R.drawable.settings_app_icon)
        BNR_APP_DETAILS_IDS["watch faces"] =
            BNR_APP_DISPLAY(R.string.menu_watch_face, app_detail_watchfaces, 5, R.drawable.bnr_watchface_app_icon)
        // Shares the value 5 with "watch faces" but points to different strings and icon.
        BNR_APP_DETAILS_IDS["apps and watch faces"] =
            BNR_APP_DISPLAY(
                R.string.app_and_watch_faces,
                R.string.app_and_watch_faces_detail_settings,
                5,
                R.drawable.watch_app_icon
            )
        BNR_APP_DETAILS_IDS["widgets"] =
            BNR_APP_DISPLAY(R.string.app_name_tiles, app_detail_tiles, 6, R.drawable.bnr_widget_app_icon)
        BNR_APP_DETAILS_IDS["tiles"] =
            BNR_APP_DISPLAY(R.string.app_name_tiles, app_detail_tiles, 6, R.drawable.bnr_widget_app_icon)
        BNR_APP_DETAILS_IDS["quicksettings"] =
            BNR_APP_DISPLAY(R.string.app_name_quick_panel, R.string.app_detail_quick_settings, 7, R.drawable.bnr_quicksetting_app_icon)
        BNR_APP_DETAILS_IDS["quick settings"] =
            BNR_APP_DISPLAY(R.string.app_name_quick_panel, R.string.app_detail_quick_settings, 7, R.drawable.bnr_quicksetting_app_icon)
        BNR_APP_DETAILS_IDS["quick panel"] =
            BNR_APP_DISPLAY(R.string.app_name_quick_panel, R.string.app_detail_quick_settings, 7, R.drawable.bnr_quicksetting_app_icon)
        BNR_APP_DETAILS_IDS["moment bar"] =
            BNR_APP_DISPLAY(R.string.app_name_quick_panel, R.string.app_detail_quick_settings, 7, R.drawable.bnr_quicksetting_app_icon)
        BNR_APP_DETAILS_IDS["apps"] = BNR_APP_DISPLAY(R.string.app_name_apps, app_detail_apps, 8, R.drawable.bnr_apps_app_icon)
        BNR_APP_DETAILS_IDS["alarm"] = BNR_APP_DISPLAY(R.string.app_name_alarm, R.string.app_detail_alarm, 9, R.drawable.alarm_app_icon)
        BNR_APP_DETAILS_IDS["worldclock"] =
            BNR_APP_DISPLAY(R.string.app_name_world_clock, R.string.app_detail_world_clock, 10, R.drawable.worldclock_app_icon)
        BNR_APP_DETAILS_IDS["world clock"] =
            BNR_APP_DISPLAY(R.string.app_name_world_clock, R.string.app_detail_world_clock, 10, R.drawable.worldclock_app_icon)
        BNR_APP_DETAILS_IDS["weather"] =
            BNR_APP_DISPLAY(R.string.app_name_weather, R.string.app_detail_weather, 11, R.drawable.gm_setting_ic_backup_wear)
        BNR_APP_DETAILS_IDS["reminder"] =
            BNR_APP_DISPLAY(R.string.app_name_reminder, R.string.app_detail_reminder, 12, R.drawable.reminder_app_icon)
        BNR_APP_DETAILS_IDS["samsunghealth"] =
            BNR_APP_DISPLAY(app_name_shealth, R.string.app_detail_samsung_health, 13, R.drawable.samsung_health__app_icon)
        BNR_APP_DETAILS_IDS["samsung health"] =
            BNR_APP_DISPLAY(app_name_shealth, R.string.app_detail_samsung_health, 13, R.drawable.samsung_health__app_icon)
        BNR_APP_DETAILS_IDS["alti barometer"] =
            BNR_APP_DISPLAY(R.string.app_name_alti_barometer, R.string.app_detail_alti_barometer, 14, R.drawable.oobe_gm_br_ic_alti_barometer)
        // A subtitle ID of -1 makes getDisplaySubTextForApp return an empty string for this
        // combined entry.
        BNR_APP_DETAILS_IDS["settings, apps, and watch faces"] =
            BNR_APP_DISPLAY(R.string.settings_app_and_watch_faces, -1, 1, R.drawable.gm_setting_ic_backup_wear)
    }

    /**
     * A getter, so the model check runs on every read rather than once.
     */
    private val isChinaModel get() = DeviceCommonUtils.isChinaModel()

    /**
     * Only JSONException is caught: a parse error stops the loop and returns whatever items were
     * added before it, possibly an empty list.
     */
    fun getBackupDeviceListFromJSON(data: String?): List<DeviceItem> {
        val `val` = ArrayList<DeviceItem>()
        try {
            val arr = JSONArray(data)
            for (i in 0 until arr.length()) {
                `val`.add(DeviceItem(arr[i] as JSONObject))
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        return `val`
    }

    /**
     * Same parsing pattern as getBackupDeviceListFromJSON, but each element is built through
     * BackupItem.getBackupItem.
     */
    fun getBackupItemsFromJSON(jsonStringToParse: String?): List<BackupItem> {
        val items = ArrayList<BackupItem>()
        try {
            val arr = JSONArray(jsonStringToParse)
            for (i in 0 until arr.length()) {
                items.add(BackupItem.getBackupItem(arr[i] as JSONObject))
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        return items
    }

    /**
     * Locale.US fixes the decimal point to '.', and "#.##" keeps at most two decimals and drops
     * trailing zeros. Example: 1,610,612,736 bytes is 1.5 GB, 1,536 bytes is "1.5 KB", and 1,023
     * bytes is "1023 B".
     */
    fun getBackupSizeStringWithLocale(sizeInBytes: Long): String {
        Log.d(TAG, "sizeInBytes = $sizeInBytes")
        val nf = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        var finalSize = ""
        nf.applyPattern("#.##")
        if (sizeInBytes >= BYTES_PER_GB) {
            finalSize = nf.format(sizeInBytes.toDouble() / BYTES_PER_GB) + " GB"
        } else if (sizeInBytes >= BYTES_PER_MB) {
            finalSize = nf.format(sizeInBytes.toDouble() / BYTES_PER_MB) + " MB"
        } else if (sizeInBytes >= BYTES_PER_KB) {
            finalSize = nf.format(sizeInBytes.toDouble() / BYTES_PER_KB) + " KB"
        } else finalSize = sizeInBytes.toString() + " B"
        return finalSize
    }

    /**
     * Has no GB tier and uses the default locale, so the separator follows the device language.
     * Example: 2,147,483,648 bytes becomes "2048 MB".
     */
    fun getBacupSizeString(sizeInBytes: Long): String {
        var numberFormat: DecimalFormat
        val finalSize: String
        numberFormat = DecimalFormat("#.##")
        finalSize = if (sizeInBytes >= BYTES_PER_MB) {
            numberFormat.format(sizeInBytes.toDouble() / BYTES_PER_MB) + " MB"
        } else if (sizeInBytes >= BYTES_PER_KB) {
            numberFormat.format(sizeInBytes.toDouble() / BYTES_PER_KB) + " KB"
        } else {
            sizeInBytes.toString() + " B"
        }
        return finalSize
    }

    /**
     * Returns the original, not lowercased, text when no key matches. Example: "Quick Panel"
     * becomes "quick panel" and resolves to the quick panel title string.
     */
    fun getDisplayString(mContext: Context, textFromGear: String): String {
        var displayString = textFromGear
        val developerString = displayString.lowercase(Locale.ROOT)
        initializeResourceIDs(mContext)
        if (BNR_APP_DETAILS_IDS.containsKey(developerString)) {
            val bnrApp = BNR_APP_DETAILS_IDS[developerString]
            val resID = bnrApp?.titleID
            if (resID != null) {
                displayString = mContext.resources.getString(resID)
            }
        }
        return displayString
    }

    /**
     * The result is one of three things: sizeText for unknown names, an empty string when the
     * entry's subtitle ID is -1, or the localized detail string in place of the size.
     */
    fun getDisplaySubTextForApp(
        context: Context,
        appNameFromGear: String,
        sizeText: String
    ): String {
        var displayString = sizeText
        val developerString = appNameFromGear.lowercase(Locale.ROOT)
        initializeResourceIDs(context)
        if (BNR_APP_DETAILS_IDS.containsKey(developerString)) {
            if (BNR_APP_DETAILS_IDS[developerString]?.subTextID ==
                -1
            ) {
                return ""
            }
            val resID = BNR_APP_DETAILS_IDS[developerString]?.subTextID
            if (resID != null) {
                displayString = context.resources.getString(resID)
            }
        }
        return displayString
    }

    /**
     * Falls back to the generic backup icon, which the "weather" and combined entries also use.
     */
    fun getItemIcon(mContext: Context, textFromGear: String): Int {
        var retVal = R.drawable.gm_setting_ic_backup_wear
        val developerString = textFromGear.lowercase(Locale.ROOT)
        initializeResourceIDs(mContext)
        if (BNR_APP_DETAILS_IDS.containsKey(developerString)) {
            val bnrApp = BNR_APP_DETAILS_IDS[developerString]
            retVal =
                (bnrApp?.iconID
                    ?: retVal)
        }
        return retVal
    }

    /**
     * Any exception, such as a missing Bluetooth permission, is caught and yields null. A device
     * with no default adapter also fails inside the try and returns null.
     */
    val phoneAlias: String?
        get() {
            var userName: String?
            try {
                userName = BluetoothAdapter.getDefaultAdapter().name
            } catch (e: Exception) {
                Log.e(TAG, "Exception in bluetooth permission")
                e.printStackTrace()
                userName = null
            }
            return userName
        }

    // Precision drops with the unit: two decimals for GB, one for MB, none for KB and B.
    fun getSSBackupSizeStringWithLocale(sizeInBytes: Long): String {
        var finalSize = ""
        Log.d(TAG, "sizeInBytes = $sizeInBytes")
        val nf = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        if (sizeInBytes >= BYTES_PER_GB) {
            nf.applyPattern("#.##")
            finalSize = nf.format(sizeInBytes / (1024.0 * 1024.0 * 1024.0)) + " GB"
        } else if (sizeInBytes >= BYTES_PER_MB) {
            nf.applyPattern("#.#")
            finalSize = nf.format(sizeInBytes / (1024.0 * 1024.0)) + " MB"
        } else if (sizeInBytes >= BYTES_PER_KB) {
            nf.applyPattern("#")
            finalSize = nf.format(sizeInBytes.toDouble() / 1024.0) + " KB"
        } else {
            nf.applyPattern("#")
            finalSize = sizeInBytes.toString() + " B"
        }
        return finalSize
    }

    /**
     * Passes the service result through, so it may be null.
     */
    fun getWatchImei(devieId: String): String? {
        return WRCompanionServiceInterface.getWatchImei(devieId)
    }

    fun getWatchModelNumber(deviceId: String): String {
        // orEmpty turns a null model number from the service into "".
        return WRCompanionServiceInterface.getWatchModelNumber(deviceId).orEmpty()
    }

    val watchSalesCode: String?
        get() = DeviceCommonUtils.getWatchSalesCode()

    fun getWatchSerialNumber(devieId: String): String? {
        return WRCompanionServiceInterface.getWatchSerial(devieId)
    }

    /**
     * A null context is treated as having enough space. Headroom equal to the requirement counts
     * as not enough. Example: with the 500 MB fallback and 524,288,000 required bytes, the
     * difference is 0, so the result is false.
     */
    fun hasEnoughStorage(context: Context?, requiredStorage: Long): Boolean {
        var isEnough = true
        if (context == null) {
            return isEnough
        }
        val bytesUntilLow: Long = getStorageBytesUntilLow(context)
        Log.d(TAG, "hasEnoughStorage() requiredStorage:$requiredStorage availableStorage:$bytesUntilLow")
        if (bytesUntilLow - requiredStorage <= 0) {
            isEnough = false
        }
        return isEnough
    }

    fun isJapaneseModel(context: Context?): Boolean {
        return DeviceCommonUtils.isJapaneseModel(context)
    }

    fun isJapaneseSamsungPhoneOneUIFiveOrLess(context: Context): Boolean {
        // Short-circuit order means oneUIVersion is computed only for Samsung devices with a
        // Japanese model.
        return SharedCommonUtils.isSamsungDevice() && isJapaneseModel(context) && oneUIVersion(
            context
        ) <= 5.0
    }

    // StorageManager.getStorageBytesUntilLow is hidden, so it is reached by reflection; falls back to 500 MB.
    private fun getStorageBytesUntilLow(context: Context): Long {
        // 524,288,000 bytes; this value is returned only when the reflective call throws.
        var thresholdBytes: Long = 1024L * 1024 * 500
        Log.d(TAG, "getStorageBytesUntilLow()")
        val mStorageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        return try {
            val getStorageBytesUntilLowMethod: Method =
                StorageManager::class.java.getMethod("getStorageBytesUntilLow", File::class.java)
            // Measures the data partition; the boxed result of invoke is cast to Long.
            getStorageBytesUntilLowMethod.invoke(mStorageManager, Environment.getDataDirectory()) as Long
        } catch (e: Exception) {
            e.printStackTrace()
            thresholdBytes
        }
    }

    val isUSModel: Boolean
        get() = DeviceCommonUtils.isUSModel()

    /**
     * Uses the legacy per-type NetworkInfo query; a connection that is still forming already
     * counts as connected.
     */
    fun isWiFiConnected(context: Context): Boolean {
        val connManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return mWifi != null && mWifi.isConnectedOrConnecting
    }

    /**
     * Returns 0.0 for a null context, a non-Sem device or any exception. Otherwise it decodes the
     * "ro.build.version.sep" property.
     */
    fun oneUIVersion(context: Context?): Double {
        if (context == null) {
            Log.i(TAG, "oneUIVersion - context found null")
            return 0.0
        }
        try {
            if (!AndroidUtils.isSemDevice(context)) {
                Log.i(TAG, "oneUIVersion - Non samsung phone")
                return 0.0
            }
            val SEM_PLATFORM_INT = SemSystemProperties.getInt("ro.build.version.sep", 0)
            // Example: 140000 minus 90000 is 50000, giving major 5 and minor 0.0, so 5.0. 150100
            // gives 60100, so 6 + 0.1 = 6.1.
            val oneUIVersionInt = SEM_PLATFORM_INT - 90000
            val OneUIMajor = oneUIVersionInt / 10000
            // A missing property reads as 0, which yields 0 - 90000 = -90000, so major is -9 and
            // minor 0. The result is -9.0, which still passes the "<= 5.0" check in
            // isJapaneseSamsungPhoneOneUIFiveOrLess.
            val OneUIMinor = (oneUIVersionInt % 10000).toDouble() / 1000
            val oneUIVersion = (OneUIMajor.toDouble() + OneUIMinor.toDouble()).toDouble()
            Log.i(
                TAG, "oneUIVersion: " + oneUIVersion
                        + " oneUIVersionInt : " + oneUIVersionInt
            )
            return oneUIVersion
        } catch (e: Exception) {
            Log.i(TAG, "oneUIVersion (" + context.packageName + "): " + e)
        }
        return 0.0
    }
}

/*
 * Gathers device checks, a permission check and small flags stored in SharedPreferences for the
 * contacts companion. Every access goes through ApplicationUtil.getAppContext(). Samsung-device
 * and multi-SIM results are computed once and cached in nullable fields. Most flags are read and
 * written as get/set pairs on named preference files. The listener methods attach to the
 * watch-data and kids-mode files so callers see changes. Sync-log enablement is read or reset
 * through SaSkippedContactsUtil only after the user is unlocked; before that, a default is used.
 */
package com.samsung.android.companionapps.contacts.utils

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.core.os.UserManagerCompat
import com.google.gson.Gson
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2

object SaContactB2Utils {

    private val SETUP_WIZARD_PREF_NAME = "setupwizard_pref_name"
    private val SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX = "setupwizard_complete_"
    /**
     * These are status values for the watch-data-cleared flag. DEFAULT (0) is what
     * watchDataClearedStatus returns when nothing has been stored.
     */
    const val COMPLETED = 2
    const val DEFAULT = 0
    const val NOT_YET = 1
    private const val TAG = "SaContactB2Utils"
    private val CONTACTS_UTIL_PREF = "contacts_util_pref"
    private val CONTACT_INITIAL_SYNC = "contact_initial_sync"
    private val CALL_LOG_INITIAL_SYNC = "call_log_initial_sync"
    private val IS_SENT_SYNC_PERMISSION_STATUS = "is_sent_sync_permission_status"
    private val CONTACTS_WATCH_DATA_PREF = "contacts_watch_data_pref"
    private val WATCH_DATA_CLEARED = "watch_data_cleared"
    private val KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS = "kids_mode_lock_screen_emergency_access"
    private val WATCH_NODE_ID_DEVICE_ID_PREF = "watch_node_id_device_id_pref"
    /**
     * The value is null until isSamsungDevice() first runs, then holds the cached result. It is
     * read and written only while holding isSamsungDeviceLock.
     */
    private var isSamsungDevice: Boolean? = null
    private val isSamsungDeviceLock = Any()
    /**
     * The value is null until isMultiSimDevice() first runs. A false result is cached too, so
     * later calls never query again.
     */
    private var isMultiSimDevice: Boolean? = null
    /**
     * The getter reads preferences on every access, so it reflects the latest
     * setWatchDataClearedStatus write.
     */
    val watchDataClearedStatus: Int
        get() = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_WATCH_DATA_PREF, Context.MODE_PRIVATE).getInt(WATCH_DATA_CLEARED, DEFAULT)

    /**
     * hasPermissions requires both of these permissions to be granted.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG)


    /**
     * Before the user unlocks, the preference store is not consulted, and the method returns true.
     */
    private fun getPrefLogSyncEnabled(watchDeviceID: String): Boolean {
        var isPrefLogSyncEnabled = true
        val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        // Falls back to enabled when the preference is not available.
        if (UserManagerCompat.isUserUnlocked(ApplicationUtil.getAppContext())) {
            isPrefLogSyncEnabled = SaSkippedContactsUtil.getSyncLogEnabled(watchDeviceID);
        } else {
            SaContactB2LogUtil.secE(TAG, "getPrefLogSyncEnabled preference is null")
        }

        return isPrefLogSyncEnabled;
    }

    /**
     * The lazy delegate computes this once from Build.MODEL and reuses it for the process
     * lifetime.
     */
    @VisibleForTesting
    val isGEDSamsungDevice: Boolean by lazy { isGedSamsungDeviceModel() }

    @JvmStatic
    fun isLogSyncEnabled(nodeId: String): Boolean = getPrefLogSyncEnabled(nodeId)

    @JvmStatic
    fun isGedSamsungDeviceModel(): Boolean {
        var isSamsungGedDevice = false
        val model = android.os.Build.MODEL
        // True only for the listed GED model numbers
        if (model != null) {
            if (model.contains("SM-G900FG") ||
                    model.contains("GT-I9505G")) {
                isSamsungGedDevice = true
            }
        }

        return isSamsungGedDevice
    }

    @JvmStatic
    fun isSamsungDevice(): Boolean {
            synchronized(isSamsungDeviceLock) {
                return isSamsungDevice ?: run {
                    (!isGEDSamsungDevice && isManufacturerSamsung).also {
                        isSamsungDevice = it
                    }
                }
            }
        }

    /**
     * A non-Samsung device gives false without querying SIM state. Otherwise the result is true if
     * either the multi-SIM check or a slot count above 1 holds. For example, a false multi-SIM
     * check with 2 slots gives true.
     */
    fun isMultiSimDevice(): Boolean {
            return isMultiSimDevice ?: run {
                if (!isSamsungDevice()) false
                else {
                    com.google.android.material.sidesheet.a_2.k()
                            .let { simAccess ->
                                val telephonyManager =
                                        simAccess.getTelephonyManager(ApplicationUtil.getAppContext())
                                simAccess.isMultiSim(telephonyManager)
                                        || simAccess.getSimSlotCount(telephonyManager) > 1
                            }.also {
                                isMultiSimDevice = it
                            }
                }
            }
        }

    @VisibleForTesting
    val isManufacturerSamsung: Boolean
        get() {
        val manufacturer = android.os.Build.MANUFACTURER

        return manufacturer?.equals("SAMSUNG", ignoreCase = true) ?: false
    }

    /**
     * True if all required permissions have been granted.
     */
    fun hasPermissions(): Boolean {
        val context = ApplicationUtil.getAppContext()
        for (permission in REQUIRED_PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                SaContactB2LogUtil.w(TAG, "${context.packageName} need to get Permissions")
                return false
            }
        }
        return true
    }

    /**
     * The flag defaults to false. setSentSyncPermissionStatusForChinaModel sets it to true, and
     * nothing in this object clears it.
     */
    fun isSentSyncPermissionStatusForChinaModel(): Boolean {
        return ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_UTIL_PREF,
                Context.MODE_PRIVATE)
                .getBoolean(IS_SENT_SYNC_PERMISSION_STATUS,
                        false)

    }

    /**
     * apply() writes to disk asynchronously, but later reads of the same preferences see the new
     * value at once.
     */
    fun setSentSyncPermissionStatusForChinaModel() {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_UTIL_PREF,
                Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putBoolean(IS_SENT_SYNC_PERMISSION_STATUS, (true))

        editor.apply()
    }

    /**
     * A missing key reads as true, so sync counts as responded until
     * setContactInitialSyncState(false) is stored.
     */
    fun isContactInitialSyncResponded(): Boolean {
        return ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_UTIL_PREF,
                Context.MODE_PRIVATE)
                .getBoolean(CONTACT_INITIAL_SYNC, true)
    }

    fun setContactInitialSyncState(responded: Boolean) {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_UTIL_PREF,
                Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putBoolean(CONTACT_INITIAL_SYNC, (responded))

        editor.apply()
    }

    /**
     * A missing key reads as true, as with the contact flag.
     */
    fun isCallLogInitialSyncResponded(): Boolean {
        return ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_UTIL_PREF,
                Context.MODE_PRIVATE)
                .getBoolean(CALL_LOG_INITIAL_SYNC, true)
    }

    fun setCallLogInitialSyncState(responded: Boolean) {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_UTIL_PREF,
                Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putBoolean(CALL_LOG_INITIAL_SYNC, (responded))
        editor.apply()
    }

    /**
     * Any Int is stored as given. Listeners registered through
     * registerWatchDataClearedStatusChangedListener observe this file and are notified of the
     * change.
     */
    fun setWatchDataClearedStatus(status: Int) {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_WATCH_DATA_PREF,
                Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putInt(WATCH_DATA_CLEARED, status)
        editor.apply()
    }

    /**
     * The node id is the preference key itself, so a later call for the same node overwrites the
     * earlier device id.
     */
    fun setWatchDeviceID(nodeId: String, deviceID: String) {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(WATCH_NODE_ID_DEVICE_ID_PREF,
                Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putString(nodeId, deviceID)
        editor.apply()
    }

    /**
     * The method returns "" when no device id was stored for the node. The let guards against a
     * null from getString.
     */
    fun getWatchDeviceID(nodeId: String): String {
        var watchDeviceID = ""
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(WATCH_NODE_ID_DEVICE_ID_PREF,
                Context.MODE_PRIVATE)
        preference.getString(nodeId, "")?.let { str ->
            watchDeviceID = str
        }
        return watchDeviceID
    }

    /**
     * A new Gson is created for each call, and a null src serializes to the string "null".
     */
    fun gsonToJson(src: Any?): String {
        val gson = Gson()
        return gson.toJson(src)
    }

    /**
     * The listener is added to the same file that setWatchDataClearedStatus writes.
     * SharedPreferences keeps no strong reference to listeners, so the caller must hold its own.
     */
    fun registerWatchDataClearedStatusChangedListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_WATCH_DATA_PREF,
                Context.MODE_PRIVATE)
        preference.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterWatchDataClearedStatusChangedListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        val preference = ApplicationUtil.getAppContext().getSharedPreferences(CONTACTS_WATCH_DATA_PREF,
                Context.MODE_PRIVATE)
        preference.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The listener watches the KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS file, which no method in
     * this object writes.
     */
    fun registerKidsModeLockScreenEmergencyContactsAccessChangedListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        val preference = ApplicationUtil.getAppContext()
                .getSharedPreferences(KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS,
                        Context.MODE_PRIVATE)
        preference.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterKidsModeLockScreenEmergencyContactsAccessChangedListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        val preference = ApplicationUtil.getAppContext()
                .getSharedPreferences(KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS,
                        Context.MODE_PRIVATE)
        preference.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The flag reads false when "_watch_onenumber" has never been stored.
     */
    fun isOneNumber(): Boolean =
            ApplicationUtil.getAppContext().getSharedPreferences(
                    "esim_onenumber_status",
                    Context.MODE_PRIVATE
            ).getBoolean("_watch_onenumber",false)

    /**
     * An empty id returns false without reading preferences. Otherwise the key is the prefix plus
     * the id, so "abc" looks up "setupwizard_complete_abc".
     */
    fun isOobeCompleted(deviceId: String): Boolean {
        if (deviceId.isEmpty()) {
            return false
        }
        return ApplicationUtil.getAppContext()
                .getSharedPreferences(SETUP_WIZARD_PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX + deviceId, false)
    }

    /**
     * The reset happens only after the user unlocks. Otherwise the call is skipped, and the secE
     * message appears only when sec logging is enabled.
     */
    fun resetPrefSyncLogEnabled(nodeId: String) {
        val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        if (UserManagerCompat.isUserUnlocked(ApplicationUtil.getAppContext())) {
            SaSkippedContactsUtil.resetSyncLogEnabled(nodeId);
        } else {
            SaContactB2LogUtil.secE(TAG, "resetPrefSyncLogEnabled preference is null")
        }
    }
    
}

/*
 * Keeps per-watch backup and restore flags, timestamps and a display name in one private
 * SharedPreferences file. Each key is formed by prefixing a fixed key name with a watch
 * identifier, so values written while one watch is current are not seen when another is. Most
 * methods look up that identifier themselves at call time, from the current watch address, the
 * selected watch's unique key or the user's last selected device. Reads go through getSharedPref
 * and writes through getEditor. Only isOOBEFinished reads a second, setup-wizard file.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionapps.alarm.model.LogHelper

/**
 * Holds no state besides TAG, and every call reopens the preferences through the application
 * context, so separate instances read and write the same stored values.
 */
class BNRPreferenceDataRepository {
    private val TAG = " [BackupRestore] [BNRPreferenceDataRepository]"

    /**
     * Returns null whenever the object obtained from the application context is null. Getters then
     * either fall back to a default or throw through `!!`, depending on the method.
     */
    private fun getSharedPref(): SharedPreferences? {
        val appContext = HMApplication.getAppContext()
        DeviceInfo2.TAG
        // MODE_PRIVATE limits the file to this app's user id, and the file name is fixed for every
        // read and write in this class.
        return _COROUTINE.a_2.r(appContext)?.getSharedPreferences(
            "bnr_common_shared_preference",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Each call creates a fresh editor, so a put and its apply must be chained on the same
     * returned editor, as every setter here does. A null preferences object turns the whole write
     * into a silent no-op.
     */
    private fun getEditor(): SharedPreferences.Editor? {
        return getSharedPref()?.edit()
    }

    /**
     * Reads the boolean stored under deviceID followed by key, with false when the entry is absent
     * or the preferences are unavailable. Kotlin's nullable string concatenation turns a null
     * deviceID into the text null, so a null address and ss_backup_status read the key
     * nullss_backup_status instead of failing.
     */
    fun getBnRPrefBooleanValueWithFilename(
        deviceID: String?,
        prefFileName: String?,
        key: String?
    ): Boolean {
        var result = false
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            result = sharedPref.getBoolean(deviceID + key, false)
        }
        zt.w(
            "getBnRPrefBooleanValueWithFilename: key = ",
            key,
            ", value = ",
            TAG,
            result
        )
        return result
    }

    /**
     * Writes under the same concatenated key that getBnRPrefBooleanValueWithFilename reads. apply
     * updates the in-memory copy at once and writes to disk later, so a read right afterwards in
     * this process already sees the new value.
     */
    fun setBnRPrefBooleanValueWithFilename(
        deviceID: String?,
        prefFileName: String?,
        key: String?,
        value: Boolean
    ) {
        val editor = getEditor()
        editor?.putBoolean(deviceID + key, value)
        editor?.apply()
        zt.w(
            "setBnRPrefBooleanValueWithFilename: key = ",
            key,
            ", value = ",
            TAG,
            value
        )
    }


    /**
     * The name is stored per current watch: with address A the key becomes A followed by
     * ss_restore_device_display_name, so each watch keeps its own name.
     */
    fun setRestoredDeviceDisplayName(restoreDevice: String) {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        androidx.constraintlayout.widget.a_2.z(
            "setRestoredDeviceDisplayName: displayName - ",
            restoreDevice,
            ", btAddress - ",
            BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
            TAG
        )
        getEditor()?.putString(btAdd + "ss_restore_device_display_name", restoreDevice)?.apply()
    }

    /**
     * Yields an empty string when nothing was stored for the current watch, and null only when the
     * preferences object itself is unavailable.
     */
    fun getRestoredDeviceDisplayName(): String? {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val displayName = getSharedPref()?.getString(btAdd + "ss_restore_device_display_name", "")
        androidx.constraintlayout.widget.a_2.z(
            "getRestoredDeviceDisplayName: displayName - ",
            displayName,
            ", btAddress - ",
            BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
            TAG
        )
        return displayName
    }

    /**
     * Stores the Long exactly as given. No unit conversion happens here, so readers must use the
     * caller's unit.
     */
    fun setLastCloudBackupTime(time: Long) {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        Log.i(
            TAG, LogHelper.concatWithLong(
                time,
                "setLastCloudBackupTime:: ",
                BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
                ", "
            )
        )
        getEditor()?.putLong(btAdd + "ss_last_cloud_backup_time", time)?.apply()
    }

    /**
     * Returns 0 when no time was stored for this watch. If the preferences object is unavailable,
     * time is null and `!!` throws NullPointerException before anything is returned.
     */
    fun getLastCloudBackupTime(): Long {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val time = getSharedPref()?.getLong(btAdd + "ss_last_cloud_backup_time", 0L)
        Log.i(
            TAG, LogHelper.concatWithLong(
                time!!,
                "getLastCloudBackupTime:: ",
                BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
                ", "
            )
        )
        return time
    }

    /**
     * Uses its own key, distinct from ss_last_backup_checking_time, so the two checking times are
     * tracked independently for each watch.
     */
    fun setLastCloudBackupCheckingTime(time: Long) {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        Log.i(
            TAG, LogHelper.concatWithLong(
                time,
                "setLastCloudBackupCheckingTime:: ",
                BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
                ", "
            )
        )
        getEditor()?.putLong(btAdd + "ss_last_cloud_backup_checking_time", time)
            ?.apply()
    }

    /**
     * Same default and null behaviour as getLastCloudBackupTime: 0 when unset,
     * NullPointerException from `!!` when the preferences are unavailable.
     */
    fun getLastCloudBackupCheckingTime(): Long {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val time = getSharedPref()?.getLong(btAdd + "ss_last_cloud_backup_checking_time", 0L)
        Log.i(
            TAG, LogHelper.concatWithLong(
                time!!,
                "getLastCloudBackupCheckingTime:: ",
                BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
                ", "
            )
        )
        return time
    }

    /**
     * Pairs with getLastBackupCheckingTime through the key ss_last_backup_checking_time, prefixed
     * by the current watch address.
     */
    fun setLastBackupCheckingTime(time: Long) {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        Log.i(
            TAG, LogHelper.concatWithLong(
                time,
                "setLastBackupCheckingTime:: ",
                BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
                ", "
            )
        )
        getEditor()?.putLong(btAdd + "ss_last_backup_checking_time", time)
            ?.apply()
    }

    /**
     * Returns 0 until setLastBackupCheckingTime has run for the current watch.
     */
    fun getLastBackupCheckingTime(): Long {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val time = getSharedPref()?.getLong(btAdd + "ss_last_backup_checking_time", 0L)
        Log.i(
            TAG, LogHelper.concatWithLong(
                time!!,
                "getLastBackupCheckingTime:: ",
                BnRDeviceInfoUtils.getMaskingBTAddress(btAdd),
                ", "
            )
        )
        return time
    }


    /**
     * Delegates to the generic boolean reader with the current watch address as prefix, so an
     * address of null reads the key nullsetup_as_new_watch.
     */
    fun isSetupAsNewWatch(): Boolean {
        return getBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference",
            "setup_as_new_watch"
        )
    }

    fun setSetupAsNewWatch(status: Boolean) {
        setBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference", "setup_as_new_watch", status
        )
    }

    /**
     * Shares the key ss_same_model_backup_status with isSameModelBackupExists, so the flag set
     * here is exactly what that check reports.
     */
    fun setSameModelBackupStatus(status: Boolean) {
        setBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference",
            "ss_same_model_backup_status",
            status
        )
    }

    fun isSameModelBackupExists(): Boolean {
        return getBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference", "ss_same_model_backup_status"
        )
    }

    /**
     * Pairs with getSSBackupStatus through the key ss_backup_status.
     */
    fun setSSBackupStatus(status: Boolean) {
        setBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference",
            "ss_backup_status",
            status
        )
    }

    fun getSSBackupStatus(): Boolean {
        return getBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference", "ss_backup_status"
        )
    }

    /**
     * Pairs with isShowedRestoreNotification through ss_restore_notification_show. Both read false
     * until this is called with true for the current watch.
     */
    fun setSSRestoreNotificationShowed(status: Boolean) {
        setBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference",
            "ss_restore_notification_show",
            status
        )
    }

    fun isShowedRestoreNotification(): Boolean {
        return getBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference", "ss_restore_notification_show"
        )
    }

    /**
     * An absent entry reads as false, so isSSBackupAllowed reports not allowed until this has
     * stored true for the current watch.
     */
    fun setSSBackupAllowed(allow: Boolean) {
        setBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference",
            "ss_backup_allow_status",
            allow
        )
    }

    fun isSSBackupAllowed(): Boolean {
        return getBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            "bnr_common_shared_preference", "ss_backup_allow_status"
        )
    }

    /**
     * Unlike the generic setter, this skips the write when the current address is null, so no
     * null-prefixed entry is created. The matching getter has no such guard, so it then reads the
     * null-prefixed key and gets false.
     */
    fun setSSRestoreSuccessInOOBE(status: Boolean) {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        if (btAdd == null) {
            Log.i(TAG, " setSSRestoreSuccess() current device bt mac address got null !!!")
            return
        }
        zt.w(
            " setSSRestoreSuccess() key = ",
            btAdd,
            " <> setSSRestoreSuccess = ",
            TAG,
            status
        )
        getEditor()?.putBoolean(btAdd + "success_ss_restore_in_oobe", status)?.apply()
    }

    /**
     * Reads false when unset. When the preferences are unavailable, `!!` throws
     * NullPointerException.
     */
    fun getSSRestoreSuccessStatusInOOBE(): Boolean {
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val isSSRestoreSuccess = getSharedPref()?.getBoolean(btAdd + "success_ss_restore_in_oobe", false)
        zt.w(
            "getSSRestoreSuccess() key = ",
            btAdd,
            " isSSRestoreSuccess: ",
            TAG,
            isSSRestoreSuccess!!
        )
        return isSSRestoreSuccess
    }

    /**
     * Uses the same null-address guard as setSSRestoreSuccessInOOBE, writing under the key suffix
     * restore_status_in_oobe.
     */
    fun setSettingsRestoreSuccessStatus(status: Boolean) {
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        if (currentWatchBTAddress == null) {
            Log.i(TAG, "current device bt mac address got null !!!")
            return
        }
        zt.y("setSettingsRestoreSuccessStatus = ", TAG, status)
        getEditor()
            ?.putBoolean(currentWatchBTAddress + "restore_status_in_oobe", status)?.apply()
    }

    /**
     * With a null address this reads nullrestore_status_in_oobe, which the guarded setter never
     * writes, so the result is false.
     */
    fun getSettingsRestoreSuccessStatus(): Boolean {
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val isSettingsRestoreSuccess =
            getSharedPref()?.getBoolean(currentWatchBTAddress + "restore_status_in_oobe", false)
        zt.y(
            "getSettingsRestoreSuccessStatus(): ",
            TAG,
            isSettingsRestoreSuccess!!
        )
        return isSettingsRestoreSuccess
    }

    /**
     * Not keyed by any watch identifier, so this is one flag shared by all watches in the file.
     */
    fun isMyPackageReplaced(): Boolean {
        val isMyPackageReplaced = getSharedPref()?.getBoolean("my_package_replaced", false)
        zt.y("isMyPackageReplaced - ", TAG, isMyPackageReplaced!!)
        return isMyPackageReplaced
    }

    fun setMyPackageReplaced(value: Boolean) {
        zt.y("setMyPackageReplaced - ", TAG, value)
        getEditor()?.putBoolean("my_package_replaced", value)?.apply()
    }

    /**
     * Reads a separate file, setupwizard_pref_name, and places the address after the key name,
     * e.g. setupwizard_complete_ followed by the address. The Elvis operator yields false when the
     * context or file lookup is null, so this getter cannot throw.
     */
    fun isOOBEFinished(): Boolean {
        val isOOBEFinished = HMApplication.getAppContext()?.getSharedPreferences(
            "setupwizard_pref_name",
            Context.MODE_PRIVATE
        )
            ?.getBoolean(
                "setupwizard_complete_" + BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
                false
            )
            ?: false
        zt.y("isOOBEFinished - ", TAG, isOOBEFinished)
        return isOOBEFinished
    }

    /**
     * Guards against a null address before writing skip_oobe_restore, like the other OOBE setters.
     */
    fun setSkipOOBERestoreState(skip: Boolean) {
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        if (currentWatchBTAddress == null) {
            Log.i(TAG, "current device bt mac address got null !!!")
            return
        }
        zt.y("setSkipOOBERestoreState = ", TAG, skip)
        getEditor()
            ?.putBoolean(
                currentWatchBTAddress + "skip_oobe_restore",
                skip
            )?.apply()
    }

    /**
     * Returns false when unset. `!!` throws when the preferences are unavailable.
     */
    fun getSkipOOBERestoreState(): Boolean {
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val skipOOBERestore =
            getSharedPref()?.getBoolean(currentWatchBTAddress + "skip_oobe_restore", false)
        zt.y(
            "getSkipOOBERestoreState - skipOOBERestore = ",
            TAG,
            skipOOBERestore!!
        )
        return skipOOBERestore
    }

    /**
     * Applies the same null-address guard, storing under the suffix
     * skip_or_not_complete_ss_restore.
     */
    fun setSkipOrNotCompleteSSRestore(status: Boolean) {
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        if (currentWatchBTAddress == null) {
            Log.i(TAG, "current device bt mac address got null !!!")
            return
        }
        zt.y(
            "setSkipOrNotCompleteSSRestore = ",
            TAG,
            status
        )
        getEditor()?.putBoolean(
            currentWatchBTAddress + "skip_or_not_complete_ss_restore",
            status
        )
            ?.apply()
    }

    fun getSkipOrNotCompleteSSRestore(): Boolean {
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        val skipOrNotCompleteSSRestore =
            getSharedPref()?.getBoolean(currentWatchBTAddress + "skip_or_not_complete_ss_restore", false)
        zt.y(
            "getSkipOrNotCompleteSSRestore(): ",
            TAG,
            skipOrNotCompleteSSRestore!!
        )
        return skipOrNotCompleteSSRestore
    }

    /**
     * Keyed by the selected watch's unique key rather than its Bluetooth address. It must
     * therefore be read and written while the same watch is selected, or a different entry is
     * used.
     */
    fun getBackupState(): Boolean {
        val selectedWatchUniqueKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        val backupState =
            getSharedPref()?.getBoolean(selectedWatchUniqueKey + "backup_state", false)
        zt.y("getBackupState - backupState = ", TAG, backupState!!)
        return backupState
    }

    fun setBackupState(backupState: Boolean) {
        val selectedWatchUniqueKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        zt.y("setBackupState = ", TAG, backupState)
        getEditor()?.putBoolean(selectedWatchUniqueKey + "backup_state", backupState)?.apply()
    }

    /**
     * Stored per selected watch's unique key, false until the setter stores true.
     */
    fun getIsRestoreRecommendationDialogDismissButtonPressed(): Boolean {
        val selectedWatchUniqueKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        val shouldDisplayRestoreRecommendationDialog =
            getSharedPref()?.getBoolean(selectedWatchUniqueKey + "dismiss_button_pressed", false)
        zt.y(
            "getIsRestoreRecommendationDialogDismissButtonPressed - shouldDisplayRestoreRecommendationDialog = ",
            TAG,
            shouldDisplayRestoreRecommendationDialog!!
        )
        return shouldDisplayRestoreRecommendationDialog
    }

    fun setIsRestoreRecommendationDialogDismissButtonPressed(dismissButtonPressed: Boolean) {
        val selectedWatchUniqueKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        zt.y(
            "setIsRestoreRecommendationDialogDismissButtonPressed = ",
            TAG,
            dismissButtonPressed
        )
        getEditor()?.putBoolean(
            selectedWatchUniqueKey + "dismiss_button_pressed",
            dismissButtonPressed
        )?.apply()
    }

    /**
     * Reads with the last selected device as prefix, while setCopyToSamsungCloudSwitchStatus
     * writes with the current watch address. A stored value is found only when both identify the
     * same watch.
     */
    fun getCopyToSamsungCloudSwitchStatus(): Boolean {
        val selectedDeviceBTAddress =
            ConnectionCompanionLinker.getUserLastSelectedDevice()
        androidx.media3.session.legacy.a_2.x(
            "selectedDeviceBTAddress = ",
            BNRLogHelper().getMaskedBTAddress(selectedDeviceBTAddress),
            TAG
        )
        val isSwitchOn =
            getSharedPref()?.getBoolean(selectedDeviceBTAddress + "copy_backup_switch_state_on", false)
        Log.i(TAG, "isCopyBackupSwitchOn <> $isSwitchOn")
        // A null here means the preferences could not be opened, not that the key is absent. That
        // case returns true, whereas a missing key returns false.
        if (isSwitchOn == null) {
            return true
        }
        return isSwitchOn
    }

    fun setCopyToSamsungCloudSwitchStatus(isOn: Boolean) {
        zt.y("setCopyToSamsungCloudSwitchStatus:  Status = ", TAG, isOn)
        val btAdd = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        getEditor()?.putBoolean(btAdd + "copy_backup_switch_state_on", isOn)?.apply()
    }

    /**
     * Keyed by the selected watch's unique key. Returns false when unset, and `!!` throws when the
     * preferences are unavailable.
     */
    fun getDataAccessAgreementStatusForChinaModel(): Boolean {
        Log.i(TAG, "getDataAccessAgreementStatusForChinaModel")
        val watchUniqueKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        val dataTransferAgreementStatus =
            getSharedPref()?.getBoolean(
                watchUniqueKey + "data_transfer_agreement_status_for_china_model", false
            )
        zt.y(
            "getDataAccessAgreementStatusForChinaModel returning ",
            TAG,
            dataTransferAgreementStatus!!
        )
        return dataTransferAgreementStatus
    }

    fun setDataAccessAgreementStatusForChinaModel(dataTransferAgreementStatus: Boolean) {
        zt.y(
            "setDataAccessAgreementStatusForChinaModel:: dataTransferAgreementStatus ",
            TAG,
            dataTransferAgreementStatus
        )
        val watchUniqueKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        getEditor()?.putBoolean(
            watchUniqueKey + "data_transfer_agreement_status_for_china_model",
            dataTransferAgreementStatus
        )?.apply()
    }

    /**
     * toString turns a null address into the text null, and `== true` maps a null result from
     * unavailable preferences to false, so this getter never throws.
     */
    fun getFamilyWatchAutoBackupStatus(): Boolean {
        val key = BnRDeviceInfoUtils.getCurrentWatchBTAddress().toString() +
                "family_watch_auto_backup_status"
        val autoBackupStatus =
            getSharedPref()?.getBoolean(key, false) == true
        zt.y("getFamilyWatchAutoBackupStatus - autoBackupStatus = ", TAG, autoBackupStatus)
        return autoBackupStatus
    }

    /**
     * Builds the same key as getFamilyWatchAutoBackupStatus, so a null address stores under
     * nullfamily_watch_auto_backup_status.
     */
    fun setFamilyWatchAutoBackupStatus(status: Boolean) {
        HMApplication.getAppContext()
        val key = BnRDeviceInfoUtils.getCurrentWatchBTAddress().toString() +
                "family_watch_auto_backup_status"
        zt.y("setFamilyWatchAutoBackupStatus status = ", TAG, status)
        getEditor()?.putBoolean(
            key,
            status
        )?.apply()
    }
}

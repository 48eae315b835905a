/*
 * Decides whether the phone and the paired watch can use the newer backup-and-restore flow of the
 * com.sec.android.easyMover package, and derives backup-age figures from the backup item list held
 * in BnRCommonUtils. The support checks combine the phone's SDK level and device flags, the
 * installed package's versionCode or metadata, and the watch's Wear OS version read through
 * WRCompanionServiceInterface. The two set...Availability methods fetch the list on
 * Dispatchers.IO, store it with BnRCommonUtils.setSSBackupItemList and then mark whether the
 * current model has a backup. The getters and isAvailableSmartSwitchBackup read that stored list,
 * so they see whatever the latest fetch left there. Results are written through new
 * BNRPreferenceDataRepository instances, and the remaining helpers build intents for that package
 * or query and change its battery, restriction and enabled state.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdhms.SemAppRestrictionManager

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor context is kept twice: mContext serves most methods, while
 * setFamilyWatchBackupAvailability uses context directly; both refer to the same object.
 */
class SmartSwitchBNRInfo(private val context: Context) {
    /**
     * Name of the entry that isBNRTestModeEnable looks for, ignoring case, among the entries at
     * the root of external storage.
     */
    private val TEST_FOLDER_NAME = "test_bnr.mode"
    /**
     * Lowest installed versionCode that isSSBnRSupportThroughMarketVersion accepts; a code equal
     * to it passes.
     */
    private val SS_BNR_SUPPORTED_MIN_VERSION = 374212240
    private val TAG = " [BackupRestore] SmartSwitchBNRInfo"
    private val mContext = context

    // checks if a backup of the current watch model exists
    private fun filterCurrentDeviceBackup() {
        // The loop does not stop at the first match, so exist ends true if any item's modelName
        // equals the current model; with an empty list it stays false, and that false is still
        // persisted.
        var exist = false
        val currentWatchModelName = BnRDeviceInfoUtils.getWatchInitialModelName()
        val iter = BnRCommonUtils.getSSBackupItemList().iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (item.modelName == currentWatchModelName) {
                exist = true
            }
        }

        Log.i(TAG, "filterCurrentDeviceBackup: exist = $exist")

        BNRPreferenceDataRepository().setSameModelBackupStatus(exist)
    }

    fun getCurrentWatchLastCloudBackupTime(): Long {
        Log.i(TAG, "getCurrentWatchLastCloudBackupTime")
        val currentWatchModelName = BnRDeviceInfoUtils.getWatchInitialModelName()
        var currentDeviceLastCloudBackup: Long = 0
        // Starts from the stored time instead of 0, so a larger time saved earlier is kept even if
        // the list no longer holds it. Only CLOUD items of the current model can raise it, and
        // each raise is written back. Example: stored 1000 and items at 800 and 1500 give a result
        // of 1500, and 1500 is stored.
        currentDeviceLastCloudBackup = BNRPreferenceDataRepository().getLastCloudBackupTime()
        val iter = BnRCommonUtils.getSSBackupItemList().iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (item.type == "CLOUD" && currentWatchModelName.equals(item.modelName)) {
                if (item.createdTime > currentDeviceLastCloudBackup) {
                    currentDeviceLastCloudBackup = item.createdTime
                    BNRPreferenceDataRepository().setLastCloudBackupTime(currentDeviceLastCloudBackup)
                }
            }
        }
        return currentDeviceLastCloudBackup
    }

    fun getCurrentWatchLastPhoneBackupTime(): Long {
        Log.i(TAG, "getCurrentWatchLastPhoneBackupTime")
        val currentWatchModelName = BnRDeviceInfoUtils.getWatchInitialModelName()
        // Unlike the cloud variant, this starts at 0 and reads nothing stored, so it returns 0
        // when the list has no SSM_V2 item for this model; getTotalDaysAfterLastPhoneBackup treats
        // 0 as no backup.
        var currentDeviceLastPhoneBackup: Long = 0
        val iter = BnRCommonUtils.getSSBackupItemList().iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (item.type == "SSM_V2" && currentWatchModelName.equals(item.modelName)) {
                if (item.createdTime > currentDeviceLastPhoneBackup) {
                    currentDeviceLastPhoneBackup = item.createdTime
                }
            }
        }
        return currentDeviceLastPhoneBackup
    }

    fun getIntentToOpenSSAgreementActivity(
        watchNodeID: String,
        watchDisplayName: String
    ): Intent {
        Log.i(TAG, "getIntentToOpenSSAgreementActivity")
        // Only an action is set, with no package or component, so the system resolves the target
        // when the caller starts it.
        val intent = Intent()
        intent.setAction("com.sec.android.easyMover.WATCH_SETUP_WIZARD_INSTALL_SMART_SWITCH_NEW")
        intent.putExtra("MODE", "ACTIVITY")
        // An empty node ID still yields an intent, returned without the node ID and name extras.
        if (TextUtils.isEmpty(watchNodeID)) {
            Log.e(TAG, "getIntentToOpenWatchSSInstallActivity - watchNodeID is null.")
        } else {
            Log.d(
                TAG,
                "getIntentToOpenWatchSSInstallActivity - " + "watchNodeID : $watchNodeID, watchDisplayName : $watchDisplayName)"
            )
            intent.putExtra("wearable_node_id", watchNodeID)
            intent.putExtra("wearable_node_name", watchDisplayName)
        }
        return intent
    }

    fun getPopupIntentToStopSSBatteryOptimization(): Intent? {
        try {
            val intent =
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The package URI names the easyMover package as the subject of the
            // ignore-battery-optimizations request; any exception while building the intent makes
            // the method return null.
            intent.data = Uri.parse("package:com.sec.android.easyMover")
            Log.i(TAG, "getPopupIntentToStopSSBatteryOptimization - " + intent)
            return intent
        } catch (e: Exception) {
            Log.e(TAG, "getPopupIntentToStopSSBatteryOptimization - Exception: $e)")
            e.printStackTrace()
            return null
        }
    }

    fun getProtocolVersion(deviceId: String?): Int {
        // Returns 2 when isSetupWizardKidsMode(deviceId) is true and 1 otherwise.
        var version = 1
        if (BnRCommonUtils.isSetupWizardKidsMode(deviceId)) {
            version = 2
        }
        Log.i(TAG, "Protocol version : $version")

        return version
    }

    fun getTAG(): String {
        return TAG
    }

    fun getTotalDaysAfterLastCloudBackup(): Int {
        val currentTime = System.currentTimeMillis()
        var lastBackupTime = getCurrentWatchLastCloudBackupTime()
        Log.i(TAG, "getTotalDaysAfterLastCloudBackup: currentTime - " + currentTime + ", lastBackupTime - " + lastBackupTime)
        // With no cloud backup, counting falls back to a first-check timestamp. On the first call
        // with both times at 0, now is stored and 0 days result; later calls count from that
        // stored moment. Example: a first check three days ago gives 3.
        if (lastBackupTime == 0L) {
            val repository = BNRPreferenceDataRepository()
            var lastBackupCheckingTime = repository.getLastCloudBackupCheckingTime()
            Log.i(TAG, "getTotalDaysAfterLastCloudBackup: lastBackupCheckingTime - " + lastBackupCheckingTime)
            if (lastBackupCheckingTime == 0L) {
                lastBackupCheckingTime = currentTime
                repository.setLastCloudBackupCheckingTime(currentTime)
            }
            lastBackupTime = lastBackupCheckingTime
        }
        val diff = currentTime - lastBackupTime
        // TimeUnit.DAYS.convert truncates, so a difference of 2.9 days yields 2; a clock set back
        // below the reference time gives zero or a negative count.
        val totalDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        Log.i(TAG, "getTotalDaysAfterLastCloudBackup: " + totalDays)
        return totalDays.toInt()
    }

    fun getTotalDaysAfterLastPhoneBackup(): Int {
        val currentTime = System.currentTimeMillis()
        var lastBackupTime = getCurrentWatchLastPhoneBackupTime()
        // Same fallback as the cloud method, but it uses a separate stored checking time, so the
        // two counters start independently.
        if (lastBackupTime == 0L) {
            val repository = BNRPreferenceDataRepository()
            var lastBackupCheckingTime = repository.getLastBackupCheckingTime()
            if (lastBackupCheckingTime == 0L) {
                lastBackupCheckingTime = currentTime
                repository.setLastBackupCheckingTime(currentTime)
            }
            lastBackupTime = lastBackupCheckingTime
        }
        val diff = currentTime - lastBackupTime
        val totalDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        Log.i(TAG, "getTotalDaysAfterLastPhoneBackup: " + totalDays)
        return totalDays.toInt()
    }

    fun isAvailableSmartSwitchBackup(): Boolean {
        // On the new path, availability simply means the stored list is non-empty and is
        // persisted, so it depends on an earlier fetch having filled the list; the old path's
        // result is returned without being persisted here.
        if (isNewSSBnRSupported()) {
            val isSSBackup = (BnRCommonUtils.getSSBackupItemList().size > 0)
            Log.i(TAG, "isAvailableSmartSwitchBackup >> New = $isSSBackup")
            BNRPreferenceDataRepository().setSSBackupStatus(isSSBackup)
            return isSSBackup
        }

        val isSSBackup = BnRCommonUtils.isSmartSwitchOldBackupAvailable()
        Log.i(TAG, "isAvailableSmartSwitchBackup >> Old = $isSSBackup")
        return isSSBackup
    }

    fun isBNRTestModeEnable(): Boolean {
        Log.d(TAG, "isBNRTestModeEnable()")

        var isEnableBnRTestMode = false

        val rootFolder =
            File(Environment.getExternalStorageDirectory().absolutePath)
        // listFiles returns null when the directory cannot be listed, which leaves the result
        // false; files and folders both match the name.
        val fileList = rootFolder.listFiles()

        if (fileList != null) {
            for (file in fileList) {
                if (file.name.equals(TEST_FOLDER_NAME, ignoreCase = true)) {
                    isEnableBnRTestMode = true
                    break
                }
            }
        }

        Log.d(
            TAG,
            "isBNRTestModeEnable(): isEnableBnRTestMode = [$isEnableBnRTestMode]"
        )

        return isEnableBnRTestMode
    }

    fun isCapableCloudBackup(): Boolean {
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        val isSmartSwitchAppInstalledOnPhone = isSmartSwitchAppInstalledOnPhone(mContext)
        val isSignedIn = SamsungAccountUtils.isSignedIn(mContext)
        Log.i(TAG, "isSamsungDevice = $isSamsungDevice, isSmartSwitchAppInstalledOnPhone = $isSmartSwitchAppInstalledOnPhone, isSignedIn = $isSignedIn")
        // The three conditions are evaluated again after logging, and all three must hold.
        return SharedCommonUtils.isSamsungDevice() && isSmartSwitchAppInstalledOnPhone(mContext)
                && SamsungAccountUtils.isSignedIn(mContext)
    }

    fun isNewSSBnRSupported(): Boolean {
        // Check if the phone supports new BNR
        val newBNRSupportStatusOnPhone = isSmartSwitchSupportedOnPhone()
        // The watch is not asked when the phone fails its own check.
        if (newBNRSupportStatusOnPhone == false) {
            Log.i(TAG, "isNewSSBnRSupported() newBNRSupportStatusOnPhone Not supported.")
            return false
        }

        // Check if the watch supports new BNR
        var newBNRSupportStatusOnWatch = false
        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        // A null or empty Bluetooth address skips the watch query, so the combined result is
        // false.
        if (currentWatchBTAddress != null && currentWatchBTAddress.length != 0) {
            newBNRSupportStatusOnWatch = isSmartSwitchBNRSupportedOnWatch(currentWatchBTAddress)
        }
        Log.i(TAG, "isNewSSBnRSupported() " + " newBNRSupportStatusOnWatch = " + newBNRSupportStatusOnWatch + ", newBNRSupportStatusOnPhone = " + newBNRSupportStatusOnPhone + " ")
        return newBNRSupportStatusOnWatch && newBNRSupportStatusOnPhone
    }

    fun isPhoneSupportSSA(): Boolean {
        Log.i(TAG, "isPhoneSupportSSA")
        // Ask smartSwitch whether protocol has been implemented or not
        val intent =
            Intent("com.sec.android.easyMover.Agent.WATCH_INSTALL_SMART_SWITCH")
        val packageManager: PackageManager = mContext.packageManager
        // True when at least one activity resolves this action, meaning the installed package
        // handles the request.
        val list = packageManager.queryIntentActivities(intent, 0)
        Log.i(TAG, "list size = " + list.size)
        return !list.isEmpty()
    }

    fun isSSBnRSupportManualBackup(): Boolean {
        var isSupport = false
        try {
            val info = mContext.packageManager.getApplicationInfo(
                "com.sec.android.easyMover", PackageManager.GET_META_DATA
            )
            val bundle = info.metaData
            // Metadata defaults to 0 when the key is absent. Manual backup needs at least 4, while
            // isSSBnRSupportThroughMetaData needs more than 1, so values 2 and 3 pass that check
            // but not this one. Any exception, such as the package being absent, gives false.
            val version = bundle.getInt("com.sec.android.easyMover.wear_sync_support", 0)
            Log.i(TAG, "isSSBnRSupportManualBackup:: version = $version")
            if (version >= 4) {
                isSupport = true
            }
        } catch (e: Exception) {
            LogHelper.infoWithException("Error = ", TAG, e)
        }
        Log.i(
            TAG,
            "isSSBnRSupportManualBackup:: SS app support status - support = $isSupport"
        )
        return isSupport
    }

    @SuppressLint("BatteryLife")
    fun isSSIgnoringBatteryOptimization(): Boolean {
        try {
            val powerManager = mContext.getSystemService(
                Context.POWER_SERVICE
            ) as PowerManager
            // Any exception here, including a failed cast of the system service, falls through to
            // return false.
            val ignoringBatteryOptimization =
                powerManager.isIgnoringBatteryOptimizations("com.sec.android.easyMover")
            Log.i(TAG, "isIgnoringBatteryOptimizations - $ignoringBatteryOptimization")
            return ignoringBatteryOptimization
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Exception in isSSIgnoringBatteryOptinization - " + e.message)
        }
        return false
    }

    private fun isSSBnRSupportThroughMarketVersion(): Boolean {
        var isSSUpdated = false
        try {
            val info = mContext.packageManager.getPackageInfo("com.sec.android.easyMover", 0)
            // The versionCode is widened to Long and compared with SS_BNR_SUPPORTED_MIN_VERSION; a
            // missing package throws, is logged and leaves false.
            val packageVersion = info.versionCode.toLong()
            Log.i(TAG, "isSSBnRSupportThroughMarketVersion:: packageVersion = $packageVersion")
            if (packageVersion >= SS_BNR_SUPPORTED_MIN_VERSION) {
                isSSUpdated = true
            }
        } catch (e: Exception) {
            LogHelper.infoWithException("Error = ", TAG, e)
        }
        Log.i(
            TAG,
            "isSSBnRSupportThroughMarketVersion:: SS app support status - support = $isSSUpdated"
        )
        return isSSUpdated
    }

    private fun isSSBnRSupportThroughMetaData(): Boolean {
        var isSupport = false
        try {
            val info = mContext.packageManager.getApplicationInfo(
                "com.sec.android.easyMover", PackageManager.GET_META_DATA
            )
            val bundle = info.metaData
            val version = bundle.getInt("com.sec.android.easyMover.wear_sync_support", 0)
            Log.i(TAG, "isSSBnRSupportThroughMetaData:: version = $version")
            // Accepts metadata values of 2 and above; the default 0 and the value 1 are rejected.
            if (version > 1) {
                isSupport = true
            }
        } catch (e: Exception) {
            LogHelper.infoWithException("Error = ", TAG, e)
        }
        Log.i(
            TAG,
            "isSSBnRSupportThroughMetaData:: SS app support status - support = $isSupport"
        )
        return isSupport
    }

    fun isSmartSwitchAppInstalledOnPhone(context: Context?): Boolean {
        Log.i(TAG, "isSmartSwitchAppInstalledOnPhone() is called.")
        try {
            val packageManager = context?.getPackageManager()
            // The returned info is discarded; the call serves only to throw NameNotFoundException
            // when the package is absent, which yields false. Other exceptions are not caught and
            // reach the caller.
            packageManager?.getApplicationInfo(
                "com.sec.android.easyMover",
                PackageManager.GET_META_DATA
            )
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i(TAG, "NameNotFoundException: $e")
            return false
        }
    }

    fun isSmartSwitchAppUpdated(): Boolean {
        var isSSUpdated = false
        isSSUpdated =
            isSSBnRSupportThroughMarketVersion() || isSSBnRSupportThroughMetaData()
        Log.i(TAG, "isSmartSwitchAppUpdated:: SS app update status - isSSUpdated = $isSSUpdated")
        return isSSUpdated
    }

    /*check if new Backup and restore is supported*/
    fun isSmartSwitchBNRSupportedOnWatch(btAddress: String): Boolean {
        var isSupport: Boolean
        // The version from getWearOsVersion is preferred, and the status-exchange value is asked
        // for only when it is null or empty, with orEmpty turning null into an empty string.
        // Parsing is numeric: "4.0" gives true and "3.5" false, while a non-numeric string makes
        // toFloat throw NumberFormatException, which is not caught here.
        val result1 = WRCompanionServiceInterface.getWearOsVersion(btAddress)
        Log.i(TAG, "isSmartSwitchBNRSupportedOnWatch - wearOSVersion : $result1")
        if (result1.isNullOrEmpty()) {
            val result2: String =
                WRCompanionServiceInterface.getWearOSVersionFromStatusExchange(btAddress).orEmpty()
            Log.i(TAG, "isSmartSwitchBNRSupportedOnWatch from status exchange : $result2")
            if (result2.length != 0) {
                isSupport = result2.toFloat() >= 4.0
            } else {
                isSupport = false
            }
            return isSupport
        }
        isSupport = result1.toFloat() >= 4.0
        return isSupport
    }

    // If smart switch is off ( 제한 받는 앱 -> 정지된 앱 )
    fun isSmartSwitchInDeepSleepMode(): Boolean {
        var isDeepSleep = false
        // Non-Samsung phones return false without querying any restriction state.
        if (SharedCommonUtils.isSamsungDevice()) {
            try {
                // getPackageUid throws when the package is absent, which is caught and leaves
                // false. The restriction manager is built with the context from Android R onward
                // and without it before. Only state 1 counts as deep sleep; any other state or a
                // null info yields false.
                val uid = mContext.packageManager.getPackageUid("com.sec.android.easyMover", 0)
                val appRestrictionManager: SemAppRestrictionManager =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SemAppRestrictionManager(mContext) else SemAppRestrictionManager()
                val restrictionInfo =
                    appRestrictionManager.getRestrictionInfo(0, "com.sec.android.easyMover", uid)
                if (restrictionInfo != null) {
                    val appState = restrictionInfo.state
                    if (appState == 1) {
                        isDeepSleep = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.i(TAG, "isSmartSwitchInDeepSleepMode - $isDeepSleep")
        return isDeepSleep
    }

    fun isSmartSwitchSupportedOnPhone(): Boolean {
        // If phone OS is not Android Q or higher, it returns false.
        val version = Build.VERSION.SDK_INT
        // Phones below Android Q return false before the device checks run.
        if (version < Build.VERSION_CODES.Q) {
            Log.i(
                TAG,
                "isSmartSwitchSupportedOnPhoneOS - OS is not supported. VERSION : $version")
            return false
        }

        // If phone is samsung with SEP lite, new BNR is not supported.
        if (SharedCommonUtils.isSamsungDevice() && SharedCommonUtils.isSepLiteDevice(mContext)) {
            Log.i(TAG, "isSmartSwitchSupportedOnPhone() Samsung phone and sep lite device are not supported new BnR.")
            return false
        }
        return true
    }

    fun isWatchSmartSwitchUpdateNeed(): Boolean {
        // Always returns false, whatever the phone or watch state.
        return false
    }

    fun setFamilyWatchBackupAvailability() {
        Log.i(TAG, "setFamilyWatchBackupAvailability.")
        // A new scope is created on each call and not kept, so the method returns before the fetch
        // ends and callers cannot wait for or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            if (isSmartSwitchAppInstalledOnPhone(context) && isSmartSwitchAppUpdated()) {
                val ssBackupOTG = SmartSwitchBackupInfoReceiver(context).getSSBackupList()
                BnRCommonUtils.setSSBackupItemList(ssBackupOTG)
                filterCurrentDeviceBackup()

                // The status reflects the whole fetched list, not only backups of the current
                // model. When the package is missing or outdated, nothing is fetched and the
                // stored list and status stay as they were.
                if (ssBackupOTG.isNotEmpty()) {
                    BNRPreferenceDataRepository().setSSBackupStatus(true)
                } else {
                    BNRPreferenceDataRepository().setSSBackupStatus(false)
                }
            }
        }
    }

    fun setSmartSwitchBackupAvailability() {
        Log.i(TAG, "setSmartSwitchBackupAvailability() is called.")

        // Support is decided synchronously, and isBNRSmartSwitchStepRequired is set right after
        // the branch, while the new path's background fetch may still be running.
        val supportNew = isNewSSBnRSupported()
        if (supportNew) {
            setSmartSwitchNewBackupAvailability()
        } else {
            BnRCommonUtils.setSmartSwitchOldBackupAvailability()
        }

        Log.i(TAG, "")
        BnRCommonUtils.isBNRSmartSwitchStepRequired = supportNew
    }

    fun setSmartSwitchNewBackupAvailability() {
        Log.i(TAG, "setSmartSwitchNewBackupAvailability() is called.")
        // A null application context or a China phone ends the method with nothing fetched or
        // written, though the caller still sets isBNRSmartSwitchStepRequired to true.
        val appContext = HMApplication.getAppContext() ?: return

        // skip ss related operation for china
        val isChinaPhone = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(appContext)
        Log.i(TAG, "isChinaPhoneByGoogleLogic: $isChinaPhone")
        if (isChinaPhone) {
            return
        }

        // The job runs in GlobalScope, so it is not tied to this object's lifetime and cannot be
        // cancelled from here.
        GlobalScope.launch(Dispatchers.IO) {
            if (isSmartSwitchAppInstalledOnPhone(appContext) && isSmartSwitchAppUpdated()) {
                Log.i(TAG, "setSmartSwitchNewBackupAvailability() supported smart switch.")
                val ssBackupOTG: ArrayList<SSBackupItem> =
                    SmartSwitchBackupInfoReceiver(appContext).getSSBackupList()
                BnRCommonUtils.setSSBackupItemList(ssBackupOTG)
                filterCurrentDeviceBackup()

                // backup permission status setting
                val pairedNode = BnRDeviceInfoUtils.getNode(appContext)
                val smartSwitchState: String? =
                    SmartSwitchBackupInfoReceiver(appContext).getSmartSwitchState(pairedNode)
                // Only the exact state "no_permission" marks backup as disallowed; null or any
                // other state writes true.
                if ("no_permission" == smartSwitchState) {
                    BNRPreferenceDataRepository().setSSBackupAllowed(false)
                } else {
                    BNRPreferenceDataRepository().setSSBackupAllowed(true)
                }
            }
        }
    }

    fun updateSmartSwitchDeepSleepMode() {
        try {
            // Sets the easyMover package to the enabled state with flags 0; any failure, for
            // example missing permission to change another package, is logged only and not
            // reported to the caller.
            mContext.packageManager.setApplicationEnabledSetting(
                "com.sec.android.easyMover",
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                0
            )
            Log.i(TAG, "Turn OFF Smart switch deep sleep mode")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Exception in setApplicationEnabledSetting - " + e.message)
        }
    }
}

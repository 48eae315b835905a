package com.samsung.android.companionservice.service

import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.companionservice.aidl.connection.ICloudSyncApiListener
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.service.watchface.isWatchFacePermissionFeatureSupported
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.companionservice.common.LogHelper

/**
 * Binder stub for the companion service. Every override runs on a binder thread and, apart from
 * the watch-face, logging and device-DB calls, forwards to mCompanionSet. Calling one before
 * mCompanionSet is assigned throws UninitializedPropertyAccessException.
 */
class WRCompanionServiceInterface() : ICompanionServiceInterface.Stub() {

    /**
     * These fields live in the companion object, so every instance of this stub shares one service
     * reference and one CompanionSet.
     */
    companion object {
        internal val TAG = WRCompanionServiceInterface::class.java.simpleName

        private var mCompanionService: WRCompanionService? = null

        internal lateinit var mCompanionSet: CompanionSet

    }

    /**
     * Reports only whether mCompanionService is set. It does not check whether mCompanionSet has
     * been assigned.
     */
    fun isValid(): Boolean {
        if (mCompanionService != null) {
            return true
        }
        return false
    }

    override fun isTalkBackOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isTalkBackOn(deviceId)
    }

    /**
     * The capability queries turn a null address into an empty string before the lookup, so a null
     * address never reaches the capability layer.
     */
    override fun isWatchSupportTTS(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportTTS(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportGPS(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportGPS(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSpeaker(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSpeaker(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportKidsMode(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportKidsMode(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportVoiceCall(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportVoiceCall(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportWPS(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportWPS(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isSupportHWBezel(btAddress: String?): Boolean {
        return mCompanionSet.capability.isSupportHWBezel(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportActionButton(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportActionButton(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSensorHeartrate(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSensorHeartrate(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSensorPhotometer(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSensorPhotometer(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSensorUltraviolet(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSensorUltraviolet(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSensorBarometer(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSensorBarometer(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSensorMagnetometer(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSensorMagnetometer(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchSupportSensorIrled(btAddress: String?): Boolean {
        return mCompanionSet.capability.isWatchSupportSensorIrled(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isWatchEsimSupport(btAddress: String?) : Boolean {
        val ret = mCompanionSet.capability.isWatchEsimSupport(CommonUtils.convertNullToEmpty(btAddress))
        // Logs the caller's raw address, so a null address appears as "null" here even though the
        // lookup received an empty string.
        Log.d(TAG, "isWatchEsimSupport():btAddress = " + btAddress + ", ret = " + ret)
        return ret
    }

    override fun loadQuickLaunchDataFromDataItem(deviceId: String) {
        mCompanionSet.quickLaunch.loadQuickLaunchDataFromDataItem(deviceId)
    }

    override fun reInitContactListChangeObserverIfNeeded() {
        // sosManager is nullable. When it is null the call is skipped silently and nothing is
        // re-initialised.
        mCompanionSet.sos.sosManager?.reInitContactListChangeObserverIfNeeded()
    }

    override fun onAppLaunched(deviceId: String) {
        Log.i(TAG, "onAppLaunched() called ----->")
        mCompanionSet.pay.onAppLaunched(deviceId)
    }

    /**
     * Notifies the pay subsystem first, then connection.
     */
    override fun onApplicationCreate() {
        mCompanionSet.pay.onApplicationCreate()
        mCompanionSet.connection.onApplicationCreate()
    }

    /**
     * This is not an override, so it is not part of the AIDL interface and cannot be reached over
     * binder, only by in-process callers.
     */
    fun receivedSSNewBNREvent(intent: Intent) {
        mCompanionSet.bnr.receivedSSNewBNREvent(intent)
    }

    override fun isSmartSwitchAppInstalledOnPhone(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchAppInstalledOnPhone()
    }

    override fun isShowedRestoreNotification(): Boolean {
        return mCompanionSet.bnr.isShowedRestoreNotification()
    }

    override fun isSmartSwitchAppUpdated(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchAppUpdated()
    }

    /**
     * This is not an override, so binder clients cannot call it, although the other SmartSwitch
     * queries are exposed.
     */
    fun isSmartSwitchSupportedOnPhone(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchSupportedOnPhone()
    }

    override fun isSmartSwitchInDeepSleepMode(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchInDeepSleepMode()
    }

    override fun openStoreToUpdateSCloud() {
        mCompanionSet.bnr.openStoreToUpdateSCloud()
    }

    override fun isUSModel(): Boolean {
        return mCompanionSet.bnr.isUSModel()
    }

    override fun isSetupAsNewWatch(): Boolean {
        return mCompanionSet.bnr.isSetupAsNewWatch()
    }

    override fun isWatchSmartSwitchUpdateNeed(): Boolean {
        return mCompanionSet.bnr.isWatchSmartSwitchUpdateNeed()
    }

    override fun isUserUnderFourtheen(): Boolean {
        return mCompanionSet.bnr.isUserUnderFourtheen()
    }

    override fun putDataItem(key: String, dataItem: SettingsDataItem) {
        mCompanionSet.settings.put(key, dataItem)
    }

    override fun launchWatchSecuritySetting(btAddr: String) {
        mCompanionSet.tutorial.launchWatchSecuritySetting(btAddr)
    }

    override fun isWatchSaUpdateRequired(deviceId: String): Boolean {
        return mCompanionSet.samsungAccount.isWatchSaUpdateRequired(deviceId)
    }

    override fun isWatchAppExecutable(deviceId: String, packageName: String): Boolean {
        return mCompanionSet.watchApps.isWatchAppExecutable(deviceId, packageName)
    }

    override fun prepareWatchAppsOnAppLaunch(deviceId: String) {
        mCompanionSet.watchApps.prepareWatchAppsOnAppLaunch(deviceId)
    }

    override fun isSupportFolderAppsList(deviceId: String): Boolean {
        return mCompanionSet.watchApps.isSupportFolderAppsList(deviceId)
    }

    /**
     * This is not an override, so it is reachable only in-process, like receivedSSNewBNREvent.
     */
    fun receivedSSBackupCompleteEvent(intent: Intent) {
        mCompanionSet.bnr.receivedSSBackupCompleteEvent(intent)
    }

    override fun isUserConfirmationAgreedForChinaModel(): Boolean {
        Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.")
        return mCompanionSet.bnr.isUserConfirmationAgreedForChinaModel()
    }

    override fun isSupportShowDetails(targetDevice: Device): Boolean {
        return mCompanionSet.notification.isSupportShowDetails(targetDevice)
    }

    override fun isSupportEnhancedReadNotificationAloud(targetDevice: Device): Boolean {
        return mCompanionSet.notification.isSupportEnhancedReadNotificationAloud(targetDevice)
    }

    override fun registerBatteryIssueReceivedListener(listenerIdentifierKey: String, listener: BatteryIssueReceivedListener) {
        mCompanionSet.watchStatus.registerBatteryIssueReceivedListener(listenerIdentifierKey, listener)
    }

    override fun registerAboutGalaxyWearableListener(watchDumpListener: WatchDumpListener) {
        mCompanionSet.watchDump.registerAboutGalaxyWearableListener(watchDumpListener)
    }

    override fun registerAppLicensesListener(appLicensesListener: IAppLicensesListener) {
        mCompanionSet.watchStatus.registerAppLicensesListener(appLicensesListener)
    }

    override fun refreshForBatteryStatistics(deviceId: String) {
        mCompanionSet.watchStatus.refreshForBatteryStatistics(deviceId)
    }

    override fun isWatchLicenseSupported(deviceId: String): Boolean {
        return mCompanionSet.watchStatus.isWatchLicenseSupported(deviceId)
    }

    /**
     * Reads WatchFaceDataMap directly instead of going through mCompanionSet, so it does not
     * depend on the lateinit field being assigned.
     */
    override fun isWatchFaceEditWithSetStyle(): Boolean {
        val isSetStyle = WatchFaceDataMap.isWatchFaceEditWithUserStyle()
        LogHelper.log("isWatchfaceEditWithSetStyle ", TAG, isSetStyle)
        return isSetStyle
    }

    override fun isTOSAccepted(deviceId: String): Boolean {
        return mCompanionSet.settings.isTOSAccepted(deviceId)
    }

    override fun isTOSSupported(deviceId: String): Boolean {
        return mCompanionSet.settings.isTOSSupported(deviceId)
    }

    override fun isServiceAccessNoticeAgreed(deviceId: String, pacakageName: String): Boolean {
        return mCompanionSet.watchApps.isServiceAccessNoticeAgreed(deviceId, pacakageName)
    }

    override fun phoneSwitchingEnable(device: String) {
        mCompanionSet.settings.phoneSwitchingEnable(device)
    }

    /**
     * This is not an override, so it is reachable only by in-process callers.
     */
    fun onWatchAppsOobeFinish(deviceId: String, isPhoneSwitching: Boolean) {
        mCompanionSet.watchApps.onWatchAppsOobeFinish(deviceId, isPhoneSwitching)
    }

    /**
     * Writes straight to NSLog and does not touch mCompanionSet.
     */
    override fun notificationLog(className: String, methodName: String, msg: String) {
        NSLog.writeUILog(className, methodName, msg)
    }

    override fun refreshCloudSyncEnabled(listener: ICloudSyncApiListener) {
        mCompanionSet.connection.refreshCloudSyncEnabled(listener)
    }

    override fun isSupportGalaxyStore(): Boolean {
        return mCompanionSet.packageManage.isSupportGalaxyStore()
    }

    override fun isSyncDoNotDisturbOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isSyncDoNotDisturbOn(deviceId)
    }

    override fun isSupportAppBackgroundUpdate(deviceId: String): Boolean {
        return mCompanionSet.settings.isSupportAppBackgroundUpdate(deviceId)
    }

    override fun isTileOperationInProgress(): Boolean {
        return mCompanionSet.tiles.isTileOperationInProgress()
    }

    override fun isWatchFacePermissionFeatureSupported(): Boolean {
        // The device ID comes from WatchFaceSharedUtil, not from the caller. The one-argument call
        // resolves to the imported top-level function, not to this zero-argument member, so it
        // does not recurse.
        return isWatchFacePermissionFeatureSupported(WatchFaceSharedUtil.getDeviceID())
    }

    override fun refreshDeviceDB(btAddress: String?) {
        // A null address skips the refresh entirely and nothing is logged.
        btAddress?.let {
            ConnectionCompanionLinker.refreshDeviceDB(btAddress)
        }
    }

    /**
     * Returns the Int from watchApps as-is, without converting it to a Boolean.
     */
    override fun isWritingAssistActivated(): Int {
        return mCompanionSet.watchApps.isWritingAssistActivated()
    }

    override fun isTipsCloudDownloadEnabled(deviceId: String): Boolean {
        return mCompanionSet.tutorial.isTipsCloudDownloadEnabled(deviceId)
    }

    override fun isTheaterModeOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isTheaterModeOn(deviceId)
    }

    override fun isWatchSupportMultiInfoTiles(): Boolean {
        return mCompanionSet.tiles.isWatchSupportMultiInfoTiles()
    }

    override fun isSupportBedtimeModeOnPhone(): Boolean {
        return mCompanionSet.settings.isSupportBedtimeOnPhone()
    }

    override fun isUniversalGesturesOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isUniversalGesturesOn(deviceId)
    }

    override fun isWifiDirectRequested(caller: String): Boolean {
        return mCompanionSet.connection.isWifiDirectRequested(caller)
    }

    override fun isSetupWizardKidsMode(btAddress: String): Boolean {
        Log.d(TAG, "isSetupWizardKidsMode()")
        return mCompanionSet.setupwizard.isSetupWizardKidsMode(btAddress)
    }

    override fun isSetupWizardPhoneSwitching(btAddress: String): Boolean {
        Log.d(TAG, "isSetupWizardPhoneSwitching()")
        return mCompanionSet.setupwizard.isSetupWizardPhoneSwitching(btAddress)
    }

    override fun isSetupWizardCompleted(btAddress: String): Boolean {
        Log.d(TAG, "isSetupWizardCompleted()")
        return mCompanionSet.setupwizard.isSetupWizardCompleted(btAddress)
    }

    override fun isSoftwareUpdating(btAddress: String?): Boolean {
        // Unlike the capability queries, the nullable address is passed through unchanged, without
        // converting null to an empty string.
        return mCompanionSet.connection.isSoftwareUpdating(btAddress)
    }

    /**
     * A null deviceID short-circuits to false with an error log, and no settings are read.
     */
    override fun isWatchPhysicalButtonsLeftSided(deviceID: String?): Boolean {
        val logTag = TAG
        var isLeftSide = false
        return if (deviceID != null) {
            val settings = getGeneralSettings(deviceID)
            // Button position defaults to 1 when unset; 0 means the buttons are on the left
            val selectedButtonPosition: Int = settings.selectedButtonPosition ?: 1
            val wristOrientation = settings.isOrientationMenuIsVisibleInWatch ?: false
            // Left-sided needs both conditions at once. For example, position 0 with the
            // orientation flag false or null gives false, and so does an unset position, which
            // becomes 1, with the flag true. Only an explicit 0 together with a flag of true
            // yields true.
            if (wristOrientation && selectedButtonPosition == 0) {
                isLeftSide = true
            }
            SOSLogManager.i(logTag, "isWatchPhysicalButtonsLeftSided: $isLeftSide")
            isLeftSide
        } else {
            SOSLogManager.e(logTag, "isWatchPhysicalButtonsLeftSided: Error DeviceId null")
            false
        }
    }
}

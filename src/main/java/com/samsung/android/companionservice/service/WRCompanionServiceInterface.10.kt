package com.samsung.android.companionservice.service

import android.os.RemoteException
import android.util.Log
import com.samsung.android.aidl.BaseInterface
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.watchface.manager.WatchFaceAppManager
import com.samsung.android.plugin.sharedlib.settings.log.longlife.wsLongLifeLog

/**
 * Binder stub for ICompanionServiceInterface. Every method only forwards to a module of the shared
 * mCompanionSet, so behaviour, validation and threading rules live in those modules. Remote calls
 * arrive on Binder pool threads, so two calls may reach the same module at the same time.
 */
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {
    
    override fun setQuickLaunchOn(deviceId: String, on: Boolean, sendToWatch: Boolean) {
        mCompanionSet.quickLaunch.setQuickLaunchOn(deviceId, on, sendToWatch)
    }

    override fun setQuickLaunchSHealthExerciseData(
        deviceId: String,
        exercisePackageName: String,
        sendToWatch: Boolean
    ) {
        mCompanionSet.quickLaunch.setQuickLaunchSHealthExercise(deviceId,exercisePackageName,sendToWatch)
    }

    override fun setQuickPanelCallBackListener(
        deviceId: String,
        callBack: QuickPanelCallBack
    ) {
        Log.d(TAG, "setQuickPanelCallBackListener called for : $deviceId")
        mCompanionSet.quickPanel.setQuickPanelCompanionCallBack(deviceId,callBack)
    }

    override fun setReplaceBackup(status: Boolean) {
        mCompanionSet.bnr.setReplaceBackup(status)
    }

    override fun setReportDiagnostic(deviceId: String, reportOn: Boolean) {
        mCompanionSet.watchStatus.setReportDiagnostic(deviceId, reportOn)
    }

    override fun setRequiredBackupFailNotification(status: Boolean) {
        mCompanionSet.bnr.setRequiredBackupFailNotification(status)
    }

    override fun setResetProgressState(resetState: Int) {
        mCompanionSet.bnr.setResetProgressState(resetState)
    }

    override fun setRestoredDeviceDisplayName(restoreDevice: String) {
        mCompanionSet.bnr.setRestoredDeviceDisplayName(restoreDevice)
    }

    override fun setSECUserStyle(
        styleId: String,
        styleOptionId: String
    ) {
        mCompanionSet.watchface.setSECUserStyle(styleId,styleOptionId)
    }

    override fun setSSBackupAllowed(allow: Boolean) {
        mCompanionSet.bnr.setSSBackupAllowed(allow)
    }

    override fun setSSBackupStatus(status: Boolean) {
        mCompanionSet.bnr.setSSBackupStatus(status)
    }

    /**
     * Without override this is not an AIDL method, so remote clients cannot reach it. Only
     * in-process code holding this instance can call it.
     */
    fun setSSRestoreNotificationShowed(status: Boolean) {
        mCompanionSet.bnr.setSSRestoreNotificationShowed(status)
    }

    override fun setSameModelBackupStatus(status: Boolean) {
        mCompanionSet.bnr.setSameModelBackupStatus(status)
    }

    override fun setSelectedDeviceInformation(
        selcectedDeviceId: String,
        selectedDeviceModelNumber: String,
        timeStamp: String,
        deviceOSType: String
    ) {
        mCompanionSet.bnr.setSelectedDeviceInformation(selcectedDeviceId, selectedDeviceModelNumber, timeStamp, deviceOSType)
    }

    override fun setServiceAccessNoticeAgreedValue(deviceId: String, packageName: String, status: Boolean) {
        mCompanionSet.watchApps.setServiceAccessNoticeAgreedValue(deviceId, packageName, status)
    }

    override fun setSettingsAttribute(
        targetDevice: Device,
        attribute: String,
        value: Boolean
    ) {
        mCompanionSet.notification.setSettingsAttribute(targetDevice,attribute,value)
    }

    /**
     * Not an AIDL method, so it is reachable only in process, like setSSRestoreNotificationShowed.
     */
    fun setSetupAsNewWatch(status: Boolean) {
        mCompanionSet.bnr.setSetupAsNewWatch(status)
    }

    override fun setSetupWizardCompleted(btAddress: String, value: Boolean) {
        Log.d(TAG, "setSetupWizardCompleted()")
        mCompanionSet.setupwizard.setSetupWizardCompleted(btAddress, value)
    }

    override fun setSetupWizardKidsMode(btAddress: String, value: Boolean) {
        Log.d(TAG, "setSetupWizardKidsMode()")
        mCompanionSet.setupwizard.setSetupWizardKidsMode(btAddress, value)
    }

    override fun setSetupWizardPhoneSwitching(btAddress: String, value: Boolean) {
        Log.d(TAG, "setSetupWizardPhoneSwitching()")
        mCompanionSet.setupwizard.setSetupWizardPhoneSwitching(btAddress, value)
    }

    override fun setSetupWizardStarted(btAddress: String, value: Boolean) {
        Log.d(TAG, "setSetupWizardStarted()")
        mCompanionSet.setupwizard.setSetupWizardStarted(btAddress, value)
    }

    override fun setSkipOrNotCompleteSSRestore(status: Boolean) {
        mCompanionSet.bnr.setSkipOrNotCompleteSSRestore(status)
    }

    override fun setTilesNotationStatus(status: Boolean) {
        mCompanionSet.tiles.sendTileDotNotationStatus(status)
    }

    override fun setTipsCloudDownload(deviceId: String, enabled: Boolean) {
        mCompanionSet.tutorial.setTipsCloudDownload(deviceId, enabled)
    }

    override fun setUserAgreementStatusForChinaModel(isAgreed: Boolean) {
        // Logged at info level so the agreement call shows up in default log output.
        Log.i(TAG, "setUserAgreementStatusForChinaModel is called.")
        mCompanionSet.bnr.setUserAgreementStatusForChinaModel(isAgreed)
    }

    override fun setUserLastSelectedDevice(deviceId: String, from: String) {
        mCompanionSet.connection.setUserLastSelectedDevice(deviceId, from)
    }

    override fun setWatchFaceList(
        deviceID: String?,
        list: MutableList<ExWatchFace>?
    ) {
        // The cast passes null through and succeeds for any ArrayList. Any other MutableList
        // implementation throws ClassCastException here, before the watchface module is reached.
        mCompanionSet.watchface.setWatchFaceList(deviceID,list as ArrayList<ExWatchFace>?)
    }

    override fun setWatchFaceOrderType(orderType: WatchFaceOrderType, deviceID: String?) {
        mCompanionSet.watchface.setWatchFaceOrderType(orderType, deviceID)
    }

    override fun setWatchSaUpdateRequired(deviceId: String, isRequired: Boolean) {
        mCompanionSet.samsungAccount.setWatchSaUpdateRequired(deviceId, isRequired)
    }

    override fun setWatchSettingItemRestoreStatus(status: Int) {
        // The raw status code is logged before forwarding, since it is only interpreted inside
        // bnr.
        Log.i(
            TAG,
            "setWatchSettingItemRestoreStatus() <> status = $status"
        )
        mCompanionSet.bnr.setWatchSettingItemRestoreStatus(status)
    }

    /**
     * Not an AIDL method; the watch's success report reaches bnr only through an in-process
     * caller.
     */
    fun settingItemRestorationSuccessFromWatch() {
        Log.i(TAG, "settingItemRestorationSuccessFromWatch.")
        mCompanionSet.bnr.settingItemRestorationSuccessFromWatch()
    }

    override fun settingsLongLifeLog(msg: String?, prefix: String?) {
        // Both values are forwarded even when null; handling null is left to wsLongLifeLog.
        wsLongLifeLog.log(msg,prefix)
    }

    override fun showAppInstallNotification(deviceId: String, appName: String, packageName: String) {
        mCompanionSet.packageManage.showNotification(deviceId,appName,packageName)
    }

    /**
     * Not an AIDL method, so it is reachable only in process. backupType is forwarded unchecked.
     */
    fun showBackupFailNotification(backupType: Int) {
        mCompanionSet.bnr.showBackupFailNotification(backupType)
    }

    override fun showFamilyWatchBNRNotification(type: FamilyWatchNotificationType) {
        mCompanionSet.bnr.showFamilyWatchBNRNotification(type)
    }

    override fun showGeneralErrorNotification(errorCode: Int) {
        // The safe call skips the notification when bnr is null instead of throwing.
        mCompanionSet.bnr?.showGeneralErrorNotification(errorCode)
    }
    override fun showGeneralErrorNotificationForRestore(errorCode: Int) {
        // Same null handling as showGeneralErrorNotification, applied to the restore variant.
        mCompanionSet.bnr?.showGeneralErrorNotificationForRestore(errorCode)
    }

    override fun showNotificationForDeleteBackup() {
        mCompanionSet.bnr.showNotificationForDeleteBackup()
    }

    override fun showNotificationForSSRestore() {
        mCompanionSet.bnr.showNotificationForSSRestore()
    }

    override fun showPopupViewToInstallSSFromStore(modeType: String?) {
        mCompanionSet.bnr.showPopupViewToInstallSSFromStore(modeType)
    }

    override fun showSDInstallingNotification() {
        mCompanionSet.selfDiagnosticsCompanion.showSDInstallingNotification()
    }

    override fun showSSSetupNotification() {
        mCompanionSet.bnr.showSSSetupNotification()
    }

    override fun startBGdownload(deviceId: String?) {
        mCompanionSet.esim.startBGdownload(deviceId)
    }

    /**
     * The annotation declares RemoteException for Java callers. The body itself raises nothing
     * beyond what bnr throws.
     */
    @Throws(RemoteException::class)
    override fun startBackupBeforeResetting() {
        mCompanionSet.bnr.startBackupBeforeResetting()
    }

    override fun startConfigActivityForWSLWatchFace(
        packageName: String,
        className: String,
        deviceID: String,
        favoriteId: Int
    ) {
        mCompanionSet.watchface.startConfigActivityForWSLWatchface(packageName,className,deviceID,favoriteId)
    }

    override fun startEditing(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceID: String
    ) {
        mCompanionSet.watchface.companionStartEditing(packageName,className,favoriteId,deviceID)
    }

    override fun startGoogleAssistantSetup() {
        mCompanionSet.googleService.startGoogleAssistantSetup()
    }

    /**
     * The module's result is returned to the remote caller as is.
     */
    override fun startGooglePay(): Boolean {
        return mCompanionSet.googleService.startGooglePay()
    }

    override fun startManualBackup(
        backupType: Int,
        manualBackupCompleteListener: ManualBackupCompleteListener?
    ) {
        mCompanionSet.bnr.startManualBackup(backupType,manualBackupCompleteListener)
    }

    override fun startSetupWizardActivity(btAddress: String?) {
        Log.d(TAG, "startSetupWizardActivity() starts...")

        mCompanionSet.setupwizard.startSetupWizardActivity(btAddress)
    }

    override fun stfKidsModeEnabled(deviceId: String): Boolean {
        return mCompanionSet.setupwizard.isSetupWizardKidsMode(deviceId)
    }

    override fun stopWatchDump(watchDumpTriggerPoint: Int) {
        mCompanionSet.watchDump.stopWatchDump(watchDumpTriggerPoint)
    }

    override fun switchToUpdateOrInstallPage(modeType: String?) {
        mCompanionSet.bnr.switchToUpdateOrInstallPage(modeType)
    }

    /**
     * Not an AIDL method, so it is reachable only in process.
     */
    fun syncQuickPanelOnPhoneSwitch(deviceId: String) {
        mCompanionSet.quickPanel.syncQuickPanelOnPhoneSwitch(deviceId)
    }

    override fun syncTipsResources(deviceId: String, clearDownloadState: Boolean) {
        mCompanionSet.tutorial.syncTipsResources(deviceId, clearDownloadState)
    }

    override fun syncToWatchFromWatchFaceManager(watchfaces: List<WatchFacePackageClassSet>) {
        Log.d(TAG, "syncToWatchFromWatchFaceManager : " + watchfaces.size)
        // toMutableList() always builds a new list, so the watchface module can change its copy
        // without touching the caller's list. The size is logged before the copy is made.
        mCompanionSet.watchface.syncToWatchFromWatchFaceManager(watchfaces.toMutableList())
    }

    override fun unRegisterBatteryIssueReceivedListener(listenerIdentifierKey: String) {
        mCompanionSet.watchStatus.unRegisterBatteryIssueReceivedListener(listenerIdentifierKey)
    }

    override fun unRegisterBatteryUsageLimitApListener(listenerIdentifierKey: String) {
        mCompanionSet.watchStatus.unRegisterBatteryUsageLimitApListener(listenerIdentifierKey)
    }

    override fun unRegisterCharacterWatchFaceEventListener() {
        mCompanionSet.watchface.unRegisterCharacterWatchFaceEventListener()
    }

    override fun unRegisterEsimBesideListener(beforeCategory: String?) {
        mCompanionSet.esim.unRegisterEsimBesideListener(beforeCategory)
    }

    override fun unRegisterEsimSetupListener() {
        mCompanionSet.esim.unRegisterEsimSetupListener()
    }

    override fun unRegisterEsimWebviewListener(beforeCategory: String?) {
        mCompanionSet.esim.unRegisterEsimWebviewListener(beforeCategory)
    }

    override fun unRegisterGalaxyStoreModeObserver(deviceId: String) {
        mCompanionSet.packageManage.unRegisterGalaxyStoreModeObserver(deviceId)
    }

    override fun unRegisterInstallWatchFaceCallback() {
        // Unregistering is done by passing null as the status-check callback. There is no separate
        // remove call.
        mCompanionSet.packageManage.watchfaceStatusCheck(null)
    }

    override fun unRegisterMemoryUsageChangeListener(key: String) {
        mCompanionSet.watchStatus.unRegisterMemoryUsageChangeListener(key)
    }

    override fun unRegisterProfileManageListener() {
        mCompanionSet.esim.unRegisterProfileManageListener()
    }

    override fun unRegisterRamInfoReceivedListener() {
        Log.d(TAG, "unRegisterRamInfoReceivedListener")
        mCompanionSet.watchStatus.unRegisterRamInfoReceivedListener()
    }

    override fun unRegisterStorageFileListReceivedListener(
        listener: StorageFileListReceivedListener
    ) {
        // Uses the fixed "[StorageInfo]" tag instead of TAG, so these lines appear with the other
        // storage-info logs.
        Log.d("[StorageInfo]","unRegisterStorageFileListReceivedListener")
        mCompanionSet.watchStatus.unRegisterStorageFileListReceivedListener(listener)
    }

    override fun unRegisterStorageInfoReceivedListener(
        listener: StorageInfoReceivedListener
    ) {
        // Same "[StorageInfo]" tag as the file-list unregister above.
        Log.d("[StorageInfo]","unRegisterStorageInfoReceivedListener")
        mCompanionSet.watchStatus.unRegisterStorageInfoReceivedListener(listener)
    }

    override fun unRegisterTilesEventListener() {
        mCompanionSet.tiles.unRegisterTilesEventListener()
    }

    override fun unRegisterTutorialMessageListener() {
        mCompanionSet.tutorial.unRegisterTutorialMessageListener()
    }

    override fun unRegisterWatchFaceEventListener() {
        mCompanionSet.watchface.unRegisterWatchFaceEventListener()
    }

    override fun uninstallWatchFaces(watchFaces: MutableList<String>?, deviceId: String) {
        // This goes through the WatchFaceAppManager singleton rather than mCompanionSet. A null
        // watchFaces list is forwarded unchanged.
        WatchFaceAppManager.getInstance()
            .requestUninstallWatchFaceSetting(deviceId, watchFaces)
    }

    override fun unregisterAppLicensesListener() {
        mCompanionSet.watchStatus.unregisterAppLicensesListener()
    }

    override fun unregisterBatterySettingChangeListener(listenerIdentifierKey: String) {
        mCompanionSet.watchStatus.unregisterBatterySettingChangeListener(listenerIdentifierKey)
    }

    override fun unregisterBatteryUsageChangeListener(listenerIdentifierKey: String) {
        mCompanionSet.watchStatus.unregisterBatteryUsageChangeListener(listenerIdentifierKey)
    }

    override fun unregisterCloudUpdateListener() {
        mCompanionSet.bnr.unregisterCloudUpdateListener()
    }

    override fun unregisterDashBoardInfoListener(listenerIdentifierKey: String) {
        mCompanionSet.watchStatus.unRegisterDashBoardInfoListener(listenerIdentifierKey)
    }

    override fun unregisterForBatteryStatistics(listenerName: String, deviceId: String) {
        mCompanionSet.watchStatus.unregisterForBatteryStatistics(listenerName, deviceId)
    }

    override fun unregisterForScreenshotSavePath(listenerHash: String) {
        mCompanionSet.watchDump.unregisterForScreenshotSavePath(listenerHash)
    }

    override fun unregisterLegalInformationDataChange(listenerKey: String) {
        mCompanionSet.watchStatus.unregisterLegalInformationDataChange(listenerKey)
    }

    override fun unregisterMainBatteryListener() {
        mCompanionSet.mainBatteryCompanion.unregisterMainBatteryListener()
    }
    
    companion object{
        /**
         * The tag is derived from CompanionService, not this class, so these logs share the
         * service's tag.
         */
        private val TAG = BaseInterface.getTag(CompanionService::class.java)
        /**
         * This is shared by every instance of this class. It must be assigned before the first
         * incoming call. Otherwise any method that reads it throws
         * UninitializedPropertyAccessException. uninstallWatchFaces and settingsLongLifeLog are
         * the exceptions, since they never read it.
         */
        lateinit var mCompanionSet: CompanionSet
    }

}

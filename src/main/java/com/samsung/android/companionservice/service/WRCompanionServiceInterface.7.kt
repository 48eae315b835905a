package com.samsung.android.companionservice.service

import android.os.RemoteException
import android.util.Log
import com.samsung.android.aidl.BaseInterface
import com.samsung.android.aidl.ICommonCallbackInterface
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener
import com.samsung.android.companionservice.aidl.backuprestore.IRestoreProcessListener
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener
import com.samsung.android.companionservice.aidl.esim.IEsimBesideListener
import com.samsung.android.companionservice.aidl.esim.IEsimSetupListener
import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.companionservice.aidl.searchable.ISearchableListener
import com.samsung.android.companionservice.aidl.selfdiagnostics.IWatchSDAppInstallationListener
import com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener
import com.samsung.android.companionservice.aidl.settings.ISettingsMessageEventListener
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.stfinder.STFHMListener
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener
import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.utils.PrefUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.M
import kotlinx.coroutines.launch

// The AIDL stub that forwards listener registration, removal and request calls to the companion set.
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {

    companion object {
        internal val TAG: String = WRCompanionServiceInterface::class.java.simpleName
        /**
         * Every method except removeValuePreference reads this, so it must be assigned before the
         * stub is handed to a client. Until then each such call throws
         * UninitializedPropertyAccessException. Because it sits in the companion object, all
         * instances of this stub share one CompanionSet.
         */
        internal lateinit var mCompanionSet: CompanionSet
    }

    /**
     * Like every stub method here, this runs on a binder thread. Calls from different clients can
     * reach the companion set at the same time, so the registries behind these calls must tolerate
     * concurrent access.
     */
    override fun registerBatterySettingChangeListener(
        listenerIdentifierKey: String,
        listener: IBatterySettingChangeListener
    ) {
        mCompanionSet.watchStatus.registerBatterySettingChangeListener(listenerIdentifierKey, listener)
    }

    override fun registerBatteryUsageChangeListener(
        listenerIdentifierKey: String,
        listener: IBatteryUsageChangeListener
    ) {
        mCompanionSet.watchStatus.registerBatteryUsageChangeListener(listenerIdentifierKey, listener)
    }

    override fun registerBatteryUsageLimitAppReceivedListener(
        listenerIdentifierKey: String,
        listener: BatteryUsageLimitAppReceivedListener
    ) {
        mCompanionSet.watchStatus.registerBatteryUsageLimitAppReceivedListener(listenerIdentifierKey, listener)
    }

    override fun registerCharacterWatchFaceEventListener(listener: ICharacterWatchFaceEventListener?) {
        mCompanionSet.watchface.registerCharacterWatchFaceEventListener(listener)
    }

    /**
     * isOOBE is passed through untouched, and the bnr companion chooses behaviour from it.
     */
    override fun registerCloudUpdateListener(isOOBE: Boolean, listener: ISamsungCloudUpdateListener) {
        mCompanionSet.bnr.registerCloudUpdateListener(isOOBE, listener)
    }

    override fun registerDashBoardInfoListener(listenerIdentifierKey: String, listener: IDashBoardDataChangeListener) {
        Log.d(TAG, "registerDashBoardInfoListener")
        mCompanionSet.watchStatus.registerDashBoardInfoListener(listenerIdentifierKey, listener)
    }

    override fun registerEsimBesideListener(listener: IEsimBesideListener?) {
        mCompanionSet.esim.registerEsimBesideListener(listener)
    }

    override fun registerEsimSetupListener(listener: IEsimSetupListener?) {
        mCompanionSet.esim.registerEsimSetupListener(listener)
    }

    override fun registerEsimWebviewListener(listener: IEsimWebviewListener?) {
        mCompanionSet.esim.registerEsimWebviewListener(listener)
    }

    override fun registerForBatteryStatistics(
        listenerName: String,
        deviceId: String,
        listener: IBatteryLevelListener
    ) {
        mCompanionSet.watchStatus.registerForBatteryStatistics(listenerName, deviceId, listener)
    }

    override fun registerForScreenshotSavePath(listenerHash: String, listener: IScreenshotReceiveListener) {
        mCompanionSet.watchDump.registerForScreenshotSavePath(listenerHash, listener)
    }

    override fun registerLegalInformationDataChange(listenerKey: String, listener: ILegalInformationDataChangeListener) {
        mCompanionSet.watchStatus.registerLegalInformationDataChange(listenerKey, listener)
    }

    /**
     * nodeId is nullable and is forwarded without a null check. The main battery companion decides
     * what a null node means.
     */
    override fun registerMainBatteryListener(nodeId: String?, listener: IBatteryChangedListener) {
        mCompanionSet.mainBatteryCompanion.registerMainBatteryListener(nodeId, listener)
    }

    override fun registerMemoryUsageChangeListener(key: String, listener: MemoryUsageChangeListener) {
        mCompanionSet.watchStatus.registerMemoryUsageChangeListener(key, listener)
    }

    override fun registerProfileManageListener(listener: IProfileManageListener?) {
        mCompanionSet.esim.registerProfileManageListener(listener)
    }

    override fun registerQuickLaunchChangeListener(listenerKey: String, listener: IQuickLaunchChangeListener) {
        mCompanionSet.quickLaunch.registerQuickLaunchChangeListener(listenerKey, listener)
    }

    override fun registerRamInfoReceivedListener(listener: RamInfoReceivedListener) {
        Log.d(TAG, "registerRamInfoReceivedListener")
        mCompanionSet.watchStatus.registerRamInfoReceivedListener(listener)
    }

    override fun registerRestoreProcessListener(
        restoreProcessListenerHash: String,
        restoreProcessListener: IRestoreProcessListener
    ) {
        mCompanionSet.bnr.registerRestoreProcessListener(restoreProcessListenerHash, restoreProcessListener)
    }

    override fun registerSDInstallListener(listenerHash: String, listener: IWatchSDAppInstallationListener) {
        mCompanionSet.selfDiagnosticsCompanion.registerSDInstallListener(listenerHash, listener)
    }

    override fun registerSTFHMListener(listener: STFHMListener) {
        mCompanionSet.stfCompanion.registerSTFHMListener(listener)
    }

    @Throws(RemoteException::class)
    override fun registerSearchableCompanionListener(listenerId: String?, listener: ISearchableListener?): Boolean {
        return mCompanionSet.searchableCompanion.registerCompanionListener(listenerId, listener)
    }

    override fun registerSettingsMessageEventListener(key: String, listener: ISettingsMessageEventListener) {
        mCompanionSet.settings.registerMessageEventListener(key, listener)
    }

    override fun registerStorageFileListReceivedListener(listener: StorageFileListReceivedListener) {
        // This logs under the literal "[StorageInfo]" tag rather than TAG, so filtering logcat on
        // TAG will not show it.
        Log.d("[StorageInfo]", "registerStorageFileListReceivedListener")
        mCompanionSet.watchStatus.registerStorageFileListReceivedListener(listener)
    }

    override fun registerStorageInfoReceivedListener(listener: StorageInfoReceivedListener) {
        // This also logs under "[StorageInfo]" and not TAG, which keeps it alongside the file-list
        // registration log.
        Log.d("[StorageInfo]", "registerStorageInfoReceivedListener")
        mCompanionSet.watchStatus.registerStorageInfoReceivedListener(listener)
    }

    override fun registerTilesEventListener(listener: ITilesEventListener?) {
        mCompanionSet.tiles.registerTilesEventListener(listener)
    }

    override fun registerTilesNotationMessageListener(listener: ITilesNotationMessageListener?) {
        // A null listener is dropped here and never reaches the tiles companion. The non-null one
        // is registered through registerTilesDotMessageListener, which has a different name from
        // this AIDL method.
        listener?.let {
            mCompanionSet.tiles.registerTilesDotMessageListener(it)
        }
    }

    override fun registerTipsDownloadListener(listenerHash: String, listener: ITipsDownloadListener) {
        mCompanionSet.tutorial.registerTipsDownloadListener(listenerHash, listener)
    }

    override fun registerTutorialMessageListener(tutorialListener: BaseInterface?) {
        mCompanionSet.tutorial.registerTutorialMessageListener(tutorialListener)
    }

    override fun registerWatchAppsEventListener(listener: IWatchAppsEventListenerInterface?, identifier: Int) {
        // A null listener is ignored, and identifier is then discarded with it. Only a non-null
        // listener is registered together with its identifier.
        listener?.let {
            mCompanionSet.watchApps.registerWatchAppsEventListener(it, identifier)
        }
    }

    override fun registerWatchCloudNetworkTypeListener(
        btAddress: String?,
        listener: NetworkConnectionTypeListener?
    ) {
        // Both btAddress and listener are nullable and are forwarded without checks. This differs
        // from requestCapabilityExchange, which turns a null address into an empty one first.
        mCompanionSet.connection.registerWatchCloudNetworkTypeListener(btAddress, listener)
    }

    override fun registerWatchDumpUsingGoogleApi(
        listenerHash: String,
        listener: WatchDumpUsingGoogleApiReceiveListener
    ) {
        mCompanionSet.watchDump.registerWatchDumpUsingGoogleApi(listenerHash, listener)
    }

    override fun registerWatchFaceEventListener(listener: IWatchFaceEventListener?) {
        mCompanionSet.watchface.registerWatchFaceEventListener(listener)
    }

    override fun registerWatchResetListener(listener: FamilyWatchResetListener?) {
        mCompanionSet.bnr.registerWatchResetListener(listener)
    }

    /**
     * The caller's uriPathList is passed on without being copied here.
     */
    override fun registerWatchSettingsContentObserver(
        className: String,
        uriPathList: MutableList<String>,
        observer: IWatchSettingsContentObserver
    ) {
        mCompanionSet.settings.registerWatchSettingsContentObserver(className, uriPathList, observer)
    }

    override fun removeApp(
        deviceId: String,
        packageName: String,
        appType: String,
        observer: ICommonCallbackInterface
    ) {
        // The observer is handed to packageManage, which owns any result reporting. This method
        // returns nothing to the caller itself.
        mCompanionSet.packageManage.removeApp(
            deviceId,
            packageName,
            appType,
            observer
        )
    }

    /**
     * This override name is fixed by ICompanionServiceInterface, and renaming it alone breaks the
     * override. It forwards to removeAppStatusCheckObserver on packageManage.
     */
    override fun removeAppStatusCheckObeserver(deviceId: String, packageName: String) {
        mCompanionSet.packageManage.removeAppStatusCheckObserver(deviceId, packageName)
    }

    override fun removeBond(deviceId: String?, reason: String, jumpToGW: Boolean) {
        mCompanionSet.connection.removeBond(deviceId, reason, jumpToGW)
    }

    override fun removeCompanionComplication(deviceID: String, complicationSlotId: Int) {
        mCompanionSet.watchface.removeCompanionComplication(deviceID, complicationSlotId)
    }

    override fun removeFMWConnectionStateChangeListener(tag: String) {
        mCompanionSet.fmw.removeFMWConnectionStateChangeListener(tag)
    }

    override fun removeFMWLockWatchStateChangeListener(tag: String) {
        mCompanionSet.fmw.removeFMWLockWatchStateChangeListener(tag)
    }

    override fun removeFMWOwnerInfoChangeListener(tag: String) {
        mCompanionSet.fmw.removeFMWOwnerInfoChangeListener(tag)
    }

    override fun removeFMWSearchingStateChangeListener(tag: String) {
        mCompanionSet.fmw.removeFMWSearchingStateChangeListener(tag)
    }

    override fun removeFavoriteWatchFace(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        mCompanionSet.watchface.removeFavoriteWatchFace(packageName, className, favoriteId, deviceID)
    }

    override fun removeSDInstallNotification() {
        mCompanionSet.selfDiagnosticsCompanion.removeSDInstallNotification()
    }

    override fun removeSOSEmergencyContactListChangeListener(tag: String) {
        // If sosManager or its callBackApi is null, the safe-call chain makes this a silent no-op.
        // The caller gets no sign that nothing was removed.
        mCompanionSet.sos.sosManager?.callBackApi?.removeSOSEmergencyContactListChangeListener(tag)
    }

    override fun removeSOSKidsEmergencyContactListChangeListener(tag: String) {
        // As above, a null sosManager or callBackApi turns the removal into a no-op without any
        // error.
        mCompanionSet.sos.sosManager?.callBackApi?.removeSOSKidsEmergencyContactListChangeListener(tag)
    }

    override fun removeSSBNRNotification() {
        mCompanionSet.bnr.removeSSBNRNotification()
    }

    override fun removeSosCountryEmergencyNumberChangeListener(tag: String) {
        // The same null-safe chain applies, so a missing sosManager or callBackApi skips the
        // removal silently.
        mCompanionSet.sos.sosManager?.callBackApi?.removeSosCountryEmergencyNumberChangeListener(tag)
    }

    override fun removeSosDataChangeListener(tag: String, requestId: Int) {
        // The same null-safe chain applies, so a missing sosManager or callBackApi skips the
        // removal silently. Both tag and requestId are passed on unchanged.
        mCompanionSet.sos.sosManager?.callBackApi?.removeSosDataChangeListener(tag, requestId)
    }

    /**
     * This is the only method that never touches mCompanionSet. It goes straight to PrefUtils, so
     * it works even before the companion set is assigned.
     */
    override fun removeValuePreference(prefName: String?, key: String?) {
        PrefUtils.removeValuePreference(prefName, key)
    }

    override fun replaceActiveTiles(tiles: MutableList<TileInstance>) {
        // The binder call returns before the tiles are replaced. The work runs in a fresh
        // CoroutineScope on M.c, so the caller sees no exception from replaceActiveTiles. This
        // method also puts no order on two calls made close together, and nothing keeps a handle
        // to cancel the job.
        CoroutineScope(M.c).launch {
            mCompanionSet.tiles.replaceActiveTiles(tiles)
        }
    }

    override fun requestBaseBatteryInfo(deviceId: String) {
        mCompanionSet.watchStatus.requestBaseBatteryInfo(deviceId)
    }

    override fun requestBatteryIssueAppsList() {
        mCompanionSet.watchStatus.requestBatteryIssueAppsList()
    }

    /**
     * The list may hold null entries. They are forwarded as is to requestBatterySleepApp, which
     * has a different name from this AIDL method.
     */
    override fun requestBatteryIssuePutToSleepAppsList(items: MutableList<BatteryIssueApp?>) {
        mCompanionSet.watchStatus.requestBatterySleepApp(items)
    }

    override fun requestBatteryUsageLimitApp() {
        mCompanionSet.watchStatus.requestBatteryUsageLimitApp()
    }

    override fun requestBatteryWatchAppsListInfo(deviceId: String) {
        mCompanionSet.watchStatus.requestBatteryWatchAppsListInfo(deviceId)
    }

    override fun requestBirthday(callback: ISamsungAccountTokenCallback) {
        mCompanionSet.samsungAccount.requestBirthday(callback)
    }

    override fun requestCancelAREmojiProcess(stickerId: String) {
        // This reaches through watchface to its watchFaceResourceMessenger, so watchface must have
        // that messenger ready before a cancel request arrives.
        mCompanionSet.watchface.watchFaceResourceMessenger.requestCancelAREmojiProcess(stickerId)
    }

    override fun requestCapabilityExchange(btAddress: String?) {
        // The caller may pass a null btAddress. It goes through CommonUtils.convertNullToEmpty
        // first, so requestCapabilityExchange never receives null from this path.
        mCompanionSet.capability.requestCapabilityExchange(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun requestDashBoardInfo() {
        Log.d(TAG, "requestDashBoardInfo")
        mCompanionSet.watchStatus.requestDashBoardInfo()
    }

}

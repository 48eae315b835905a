package com.samsung.android.companionservice.service

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.samsung.android.aidl.AppInfo
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.esim.IEsimProvider
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.AREmojiSharedPreferenceHelper
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data.AREmojiItemDataRepository
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap

// AIDL service stub whose methods read from and forward requests to the companion modules.
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {

    override fun getAppsScreenVersion(deviceId: String): Int {
        return mCompanionSet.watchApps.getAppsScreenVersion(deviceId)
    }

    /**
     * The argument is ignored. Every caller gets "watch" for any input, including null.
     */
    override fun getDeviceType(s: String?): String {
        return "watch"
    }

    override fun getAppsScreenSettingsInfo(deviceId: String): AppsScreenSettingsInfo {
        return mCompanionSet.watchApps.getAppsScreenSettingsInfo(deviceId)
    }

    override fun getAllAppsList(deviceId: String): List<WatchAppModel> {
        return mCompanionSet.watchApps.getAllAppsList(deviceId)
    }

    override fun getInstalledAppInfo(deviceId: String, packageName: String): WatchAppModel {
        return mCompanionSet.watchApps.getInstalledAppInfo(deviceId, packageName)
    }

    override fun getAppsOrderList(deviceId: String): List<WatchAppsOrderItem> {
        return mCompanionSet.watchApps.getAppsOrderList(deviceId)
    }

    override fun getImageByteArray(deviceID: String, imgFileName: String?): ByteArray {
        return mCompanionSet.watchApps.getImageByteArray(deviceID, imgFileName)
    }

    override fun getFolderAppsOrderList(deviceId: String): List<WatchFolderAppsOrderItem> {
        return mCompanionSet.watchApps.getFolderAppsOrderList(deviceId)
    }

    override fun getDefaultFolderColorSet(deviceId: String): WatchAppsDefaultFolderColorMessageData {
        return mCompanionSet.watchApps.getDefaultFolderColorSet(deviceId)
    }

    override fun getAppIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        // A null model short-circuits to null, so the watch-apps module never sees a null app.
        return if (watchApp == null) null else mCompanionSet.watchApps.getAppIcon(deviceId, watchApp)
    }

    override fun getAppPackageIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        // Same null guard as getAppIcon.
        return if (watchApp == null) null else mCompanionSet.watchApps.getAppPackageIcon(deviceId, watchApp)
    }

    override fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel?> {
        return mCompanionSet.watchApps.getInstalledHiddenAppInfoList(deviceId)
    }

    override fun getFeaturedAppsList(deviceId: String): List<AppInfoPromotion>? {
        val featuredAppsList = mCompanionSet.watchApps.getFeaturedAppsList(deviceId)
        // toList() hands the caller a new list instead of the module's own. A null result from the
        // module stays null.
        return featuredAppsList?.toList()
    }

    override fun getActiveWatchTiles(): List<TileInstance> {
        // toMutableList() returns a fresh copy, so the list sent back is a snapshot detached from
        // the tiles module's list.
        return mCompanionSet.tiles.getActiveWatchTiles().toMutableList()
    }

    override fun getAvailableWatchTiles(): List<TileInstance> {
        // Copied for the same reason as the active tiles.
        return mCompanionSet.tiles.getAvailableWatchTiles().toMutableList()
    }

    override fun executePrivacyNoticeUpdate() {
        mCompanionSet.setupwizard.executePrivacyNoticeUpdate()
    }

    override fun getCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String {
        return mCompanionSet.watchStatus.getCurrentPrivacyPolicyVersion(fromOOBE)
    }

    override fun getAgreedPrivacyPolicyVersion(): String {
        return mCompanionSet.watchStatus.agreedPrivacyPolicyVersion
    }

    override fun getCurrentEULAVersion(): String {
        return mCompanionSet.watchStatus.currentEULAVersion
    }

    override fun getAgreedEULAVersion(): String {
        return mCompanionSet.watchStatus.agreedEULAVersion
    }

    override fun getGooglePrivacyPolicyURI(): String {
        return mCompanionSet.watchStatus.googlePrivacyPolicyURI
    }

    override fun getBatterySetting() {
        mCompanionSet.watchStatus.getBatterySetting()
    }

    override fun getCurrentBatteryStatistics(deviceId: String): BatteryLevelData {
        return mCompanionSet.watchStatus.getCurrentBatteryStatistics(deviceId)
    }

    override fun getBatteryInfo(btAddress: String): MainBatteryInfo? {
        return mCompanionSet.mainBatteryCompanion.getBatteryInfo(btAddress)
    }

    override fun getGooglePlayServices(btAddress: String?): String {
        // The possibly null address is run through CommonUtils.convertNullToEmpty before reaching
        // the module, unlike getCloudSyncOffOn, which forwards null as given.
        return mCompanionSet.watchStatus.getGooglePlayServices(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getEsimProvider(): IEsimProvider {
        return mCompanionSet.esim.esimProvider
    }

    override fun getEsimListenerCategory(): String {
        return mCompanionSet.esim.esimListenerCategory
    }

    override fun esimTestGetOperatorList(directoryName: String?): Array<String> {
        return mCompanionSet.esim.esimTestGetOperatorList(directoryName)
    }

    override fun esimLongLifeLog(type: String, className: String, msg: String) {
        mCompanionSet.esim.esimLongLifeLog(type, className, msg)
    }

    override fun esimTestGetConditionParse(bundle: Bundle?): Bundle {
        return mCompanionSet.esim.esimTestGetConditionParse(bundle)
    }

    override fun getEmojiTemplate(deviceId: String): List<String> {
        return mCompanionSet.watchApps.getEmojiTemplate(deviceId)
    }

    override fun getGeneralSettings(deviceId: String): GeneralSettingsParcel {
        return mCompanionSet.settings.getGeneralSettingsParcel(deviceId)
    }

    override fun getAccessibility(deviceId: String): AccessibilityParcel {
        return mCompanionSet.settings.getAccessibilityParcel(deviceId)
    }

    override fun getDisplaySettings(deviceId: String): DisplaySettingsParcel {
        return mCompanionSet.settings.getDisplaySettingsParcel(deviceId)
    }

    override fun getAdvanced(deviceId: String): AdvancedParcel {
        return mCompanionSet.settings.getAdvancedParcel(deviceId)
    }

    override fun getConditionalComplication(deviceId: String): ConditionalComplication {
        // Reads from the static WatchFaceDataMap with the application context rather than going
        // through the companion set.
        return WatchFaceDataMap.getConditionalComplication(HMApplication.appContext, deviceId)
    }

    override fun getDwfPhotoInfoList(): DWFPhotoInfo {
        return mCompanionSet.watchface.dwfPhotoInfoList
    }

    override fun getIdleWatchFace(deviceID: String?): ExWatchFace? {
        return mCompanionSet.watchface.getIdleWatchFace(deviceID)
    }

    override fun getAvailableWatchFaceListCount(deviceId: String): Int {
        // A count of zero or less means no list is held for this device yet.
        val count = WatchFaceDataMap.getAvailableWatchFaceListCount(deviceId)
        if (count <= 0) {
            // Nothing stored yet, so request the list from the watch.
            mCompanionSet.watchface.sendAvailableWatchFaceRequest(deviceId)
        }
        // The stored count is returned even when a request was just sent, so the first caller can
        // get 0. The request is not awaited, and the caller has to ask again after the watch
        // answers.
        return count
    }

    override fun getAvailableWatchFaceList(deviceId: String, num: Int): List<ExWatchFace> {
        // num is passed to WatchFaceDataMap unchanged. This method adds no range check.
        return WatchFaceDataMap.getAvailableWatchFaceList(deviceId, num)
    }

    override fun getFavoriteWatchFaceList(deviceId: String): List<ExWatchFace> {
        return WatchFaceDataMap.getFavoriteWatchFaceList(deviceId)
    }

    override fun getCharacterWatchFaceAvatar(deviceID: String?): List<AREmojiItemData?> {
        // A null device ID yields an empty list without touching the repository.
        return if (deviceID != null) AREmojiItemDataRepository.get(deviceID) else emptyList()
    }

    override fun getAREmojiListUpdatedStatus(): Boolean {
        // The status comes from shared preferences, so it is not scoped to any device.
        return AREmojiSharedPreferenceHelper.getContentListUpdatedStatus(HMApplication.appContext)
    }

    override fun getAREmojiUpdatedStatus(favoriteId: Int): List<String> {
        // The AR emoji manager may be absent. In that case the chain stops at null and no status
        // is looked up.
        val updateStatus = mCompanionSet.watchface.getAREmojiWatchFaceManager()?.getContentUpdatedStatus(favoriteId)
        // Both a missing manager and a null status become an empty list, so the caller never
        // receives null here.
        return updateStatus ?: emptyList()
    }

    override fun getAppIconByName(deviceId: String, packageName: String, className: String): ByteArray {
        return mCompanionSet.watchApps.getAppIconByName(deviceId, packageName, className)
    }

    override fun getCloudSyncOffOn(btAddress: String?): Boolean {
        // The address is forwarded as is, null included.
        return mCompanionSet.connection.getCloudSyncOffOn(btAddress)
    }

    override fun fetchAccessToken() {
        return mCompanionSet.bnr.fetchAccessToken()
    }

    override fun getInstalledAppPackageInfo(deviceId: String): List<AppInfo> {
        return mCompanionSet.packageManage.getInstalledAppPackageInfo(deviceId)
    }

    override fun getGMSPairedWatches(): List<String> {
        return mCompanionSet.connection.getGMSPairedWatches()
    }

    override fun getAppIconImage(deviceId: String?, packageName: String?): ByteArray? {
        return mCompanionSet.packageManage.getAppIconImage(deviceId, packageName)
    }

    override fun executeApp(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Int {
        return mCompanionSet.packageManage.executeApp(deviceId, packageName, isProviderAppInstalled)
    }

    override fun getConnectionState(deviceId: String?): Int {
        return mCompanionSet.packageManage.getConnectionState(deviceId)
    }

    /**
     * Declared for Java and AIDL callers. The body itself throws nothing explicitly.
     */
    @Throws(RemoteException::class)
    override fun getConnectedType(s: String?): Int {
        val connectType: Int
        // Only a Bluetooth connection maps to CONNECT_TYPE_BT. Every other ConnectionType reported
        // for this device yields CONNECT_TYPE_NONE.
        if (mCompanionSet.connection.isConnected(s).connectionType == ConnectionType.BLUETOOTH) {
            connectType = GlobalConst.CONNECT_TYPE_BT
        } else {
            Log.d(TAG, "getConnectedType()::mHostManager is null.")
            connectType = GlobalConst.CONNECT_TYPE_NONE
        }
        return connectType
    }

    /**
     * Not an override, so this is not part of the AIDL contract. Only code holding this object
     * directly can reach the connection companion through it.
     */
    fun getConnectionCompanion(): ConnectionCompanion {
        return mCompanionSet.connection
    }

    override fun getConnectedWatchNode(): String {
        return mCompanionSet.bnr.connectedWatchNode
    }

    override fun getCurrentWatchBTAddress(): String {
        // Taken from the static BnRDeviceInfoUtils, not from the backup module in the companion
        // set.
        return BnRDeviceInfoUtils.currentWatchBTAddress
    }

    override fun getCurrentRequestID(): String {
        return mCompanionSet.bnr.currentRequestID
    }

    override fun getBackupDeviceList(): List<SSBackupItem> {
        return mCompanionSet.bnr.backupDeviceList
    }

    override fun getFilteredBackupItems(ssBackupItemsFilteringListener: SSBackupItemFilteringListener?, ssBackupItemList: List<SSBackupItem>?) {
        mCompanionSet.bnr.getFilteredBackupItems(ssBackupItemsFilteringListener, ssBackupItemList)
    }

    override fun getAutoBackupSwitchValue(): Boolean {
        return mCompanionSet.bnr.autoBackupSwitchValue
    }

    override fun getCopyToSamsungCloudSwitchStatus(): Boolean {
        return mCompanionSet.bnr.copyToSamsungCloudSwitchStatus
    }

    override fun getGDPRErrorStatus(gdprErrorStatusListener: IGDPRErrorStatusListener) {
        mCompanionSet.bnr.getGDPRErrorStatus(gdprErrorStatusListener)
    }

    override fun getFamilyWatchAutoBackupSwitchStatus(): Boolean {
        return mCompanionSet.bnr.familyWatchAutoBackupSwitchStatus
    }

    override fun getBnrCallRejectMessagePreferenceFileLocation(): String {
        Log.i(TAG, "getBnrCallRejectMessagePreferenceFileLocation() is called.")
        return mCompanionSet.bnr.bnrCallRejectMessagePreferenceFileLocation
    }

    override fun getBnRSaAccessToken(): String {
        return mCompanionSet.bnr.bnRsaAccessToken
    }

    override fun getCurrentBackupState(): Int {
        return mCompanionSet.bnr.currentBackupState
    }

    override fun getCurrentRestoreState(): Int {
        return mCompanionSet.bnr.currentRestoreState
    }

    override fun getCurrenDeviceDisplayName(): String {
        return mCompanionSet.bnr.currenDeviceDisplayName
    }

    override fun getDataAccessAgreementStatusForChinaModel(): Boolean {
        return mCompanionSet.bnr.dataAccessAgreementStatusForChinaModel
    }

    override fun getBnRPrefBooleanValueWithFilename(deviceID: String?, prefFileName: String?, key: String?): Boolean {
        return mCompanionSet.bnr.getBnRPrefBooleanValueWithFilename(deviceID, prefFileName, key)
    }

    override fun getFirstNetNumberSyncCapability(btAddress: String?): String {
        // Same null-address handling as getGooglePlayServices.
        return mCompanionSet.capability.getFirstNetNumberSyncCapability(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getBTAddressFromNodeId(nodeId: String): String {
        return mCompanionSet.connection.getBTAddressFromNodeId(nodeId)
    }

    override fun getCmcEnabler(): ICmcEnabler {
        return mCompanionSet.cmc.getCmcEnabler()
    }

    override fun getCmcActivator(): ICmcActivator {
        return mCompanionSet.cmc.getCmcActivator()
    }

    override fun getActivatedDeviceId(): String {
        // Read from the static linker state, so it reflects whichever device the linker last
        // marked active.
        return ConnectionCompanionLinker.activatedDeviceId
    }

    override fun getCompanionServicePid(): String {
        // The pid of the process hosting this stub, formatted as a decimal string, so clients can
        // tell which process answered.
        return android.os.Process.myPid().toString()
    }

    override fun getAllAppStatus(target: Device): List<AppStatus> {
        return mCompanionSet.notification.getAllAppStatus(target)
    }

    override fun getAppStatus(nodeId: String, packageName: String): AppStatus {
        return mCompanionSet.notification.getAppStatus(nodeId, packageName)
    }

    companion object {
        internal val TAG: String = WRCompanionServiceInterface::class.java.simpleName

        /**
         * Shared by every instance and read by every method here. It must be assigned before the
         * first binder call arrives, or any call throws UninitializedPropertyAccessException.
         */
        internal lateinit var mCompanionSet: CompanionSet
    }
}

package com.samsung.android.companionservice.service

import android.content.Intent
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.aidl.tile.AddableTilesData
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.widgets.MyWidgetsSetup
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager
import com.samsung.android.companionservice.service.watchface.getLatestCustomizedSyncStatus
import com.samsung.android.companionservice.service.watchface.getRecommendList
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.utils.PrefUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.util.ArrayList

/**
 * AIDL stub that forwards each call to the matching component in mCompanionSet. Remote calls
 * arrive on binder threads, so the components reached from here can be entered concurrently.
 */
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {

   companion object {
      /**
       * Shared by every instance of this stub because it lives in the companion object, and every
       * method below reads it. It must be assigned before the first incoming call; reading a
       * lateinit property before assignment throws UninitializedPropertyAccessException.
       */
      lateinit var mCompanionSet : CompanionSet
   }


   override fun getIntentToOpenSSAgreementActivity(): Intent {
      return mCompanionSet.bnr.getIntentToOpenSSAgreementActivity()
   }


   override fun getIsWatchFCCIDSupported(deviceId: String): Boolean {
      return mCompanionSet.watchStatus.getIsWatchFCCIDSupported(deviceId)
   }

   override fun getLatestFMWConnectionState(deviceId: String): Int {
      return mCompanionSet.fmw.getLatestFMWConnectionState(deviceId)
   }

   override fun getLatestFMWLockWatchState(deviceId: String): Boolean {
      return mCompanionSet.fmw.getLatestFMWLockWatchState(deviceId)
   }

   override fun getLatestFMWSearchingState(deviceId: String): Boolean {
      return mCompanionSet.fmw.getLatestFMWSearchingState(deviceId)
   }

   /**
    * Delegates to the top-level watch-face function, not to a member of mCompanionSet, so the
    * watchface component's state is not consulted here.
    */
   override fun getLatestSyncStatus(): CustomizedDataSyncInfo {
      return getLatestCustomizedSyncStatus()
   }

   override fun getLatestWatchOwnerInfo(deviceId: String): String {
      return mCompanionSet.fmw.getLatestWatchOwnerInfo(deviceId)
   }

   override fun getLegalInformationData(deviceId: String) {
      mCompanionSet.watchStatus.getLegalInformationData(deviceId)
   }

   override fun getMaxNumActiveTiles(): Int {
      return mCompanionSet.tiles.getMaxNumTile()
   }

   override fun getMenuStatus(): Boolean {
      return true
   }

   override fun getMyWidgetsSetup(deviceID: String?): MutableList<MyWidgetsSetup> {
      return ArrayList()
   }

   override fun getNewAddableTilesInfoList(): AddableTilesData {
      return mCompanionSet.tiles.getNewAddableTilesInfoList()
   }

   /**
    * This is not an override, so it is not part of the AIDL interface. Only code holding this
    * object in-process can call it, and it gets the component itself.
    */
   fun getNotificationInstance(): NotificationCompanion {
      return mCompanionSet.notification
   }


   override fun getNotificationSettings(target: Device): NotificationSettings {
      return mCompanionSet.notification.getNotificationSettings(target)
   }

   override fun getPSMAdditionalLimitsStatus(): Int {
      return mCompanionSet.watchStatus.getPSMAdditionalLimitsStatus()
   }

   override fun getPSMStatus(deviceId: String?): Int {
      return mCompanionSet.settings.getPSMStatus(deviceId)
   }

   override fun getPackageDataList(
      target: Device,
      packageType: String
   ): PackageDataList {
      return mCompanionSet.notification.getPackageDataList(target, packageType)
   }

   /**
    * Reads straight from GoogleAccountManager without going through mCompanionSet, so this call
    * does not depend on mCompanionSet having been assigned.
    */
   override fun getParentGoogleAccount(): String {
      return GoogleAccountManager.getParentAccountName()
   }

   override fun getPermissionRequiredPackages(): List<String> {
      // The package list is computed for the device reported by WatchFaceSharedUtil.getDeviceID().
      // The caller cannot choose another device.
      return com.samsung.android.companionservice.service.watchface.getPermissionRequiredPackages(WatchFaceSharedUtil.getDeviceID())
   }

   override fun getPhoneScenarioType(deviceId: String): Int {
      return mCompanionSet.esim.getPhoneScenarioType(deviceId)
   }

   override fun getPluginNodeId(): String {
      return mCompanionSet.bnr.getPluginNodeId()
   }

   override fun getPopupIntentToStopSSBatteryOptimization(): Intent {
      return mCompanionSet.bnr.getPopupIntentToStopSSBatteryOptimization()
   }

   override fun getPreBooleanWithFilename(
      deviceID: String?,
      prefFileName: String?,
      key: String?
   ): Boolean {
      TODO("Not yet implemented")
   }

   override fun getPreference(deviceID: String?, key: String?) : String {
      // The context-based PrefUtils reads use the application context from HMApplication, so the
      // result does not depend on which client is bound. The CE variants take no context.
      return PrefUtils.getPreference(HMApplication.getAppContext(), deviceID, key)
   }

   override fun getPreferenceBooleanFromCe(prefFilName: String?, key: String?): Boolean {
      return PrefUtils.getPreferenceBooleanFromCe(prefFilName, key)
   }

   override fun getPreferenceIntFromCe(prefFilName: String?, key: String?): Int {
      // The preference helper's Int may be null, and this override must return a non-null Int. A
      // missing value reaches the caller as 0, the same as a stored 0.
      return PrefUtils.getPreferenceIntFromCe(prefFilName, key)?: 0
   }

   override fun getPreferenceStringFromCe(prefFilName: String?, key: String?): String {
      return PrefUtils.getPreferenceStringFromCe(prefFilName, key)
   }

   override fun getPreferenceWithFilename(deviceID: String?, prefFilName: String?, key: String?) : String {
      return PrefUtils.getPreferenceWithFilename(HMApplication.getAppContext(),deviceID, prefFilName, key)
   }


   override fun getPrivacyPolicyForChina(): String {
      return mCompanionSet.setupwizard.getPrivacyPolicyForChina()
   }

   override fun getPrivacyText(isOOBE: Boolean): String {
      return mCompanionSet.setupwizard.getPrivacyText(isOOBE)
   }

   override fun getPrivacyTextForChina(): String {
      return mCompanionSet.setupwizard.getPrivacyTextForChina()
   }

   override fun getProtocolVersion(): Int {
      return mCompanionSet.bnr.getProtocolVersion()
   }

   override fun getQRBlockList(callback: QRBlockListCallback) {
      mCompanionSet.esim.getQRBlockList(callback)
   }

   override fun getQuickLaunchData(deviceId: String) {
      mCompanionSet.quickLaunch.getQuickLaunchData(deviceId)
   }


   override fun getQuickLaunchOn(deviceId: String): Boolean {
      return mCompanionSet.quickLaunch.getQuickLaunchOn(deviceId)
   }

   override fun getQuickLaunchSelectedHealthExercisePackageName(deviceId: String): String {
      return mCompanionSet.quickLaunch.getQuickLaunchSelectedHealthExercisePackageName(deviceId)
   }

   override fun getQuickLaunchSelectedPackage(deviceId: String): String {
      return mCompanionSet.quickLaunch.getQuickLaunchSelectedPackage(deviceId)
   }

   override fun getQuickMessageList(deviceId: String): List<QuickMessageItem> {
      return mCompanionSet.watchApps.getQuickMessageList(deviceId)
   }

   override fun getQuickResponseSettings(deviceId: String): QuickResponseSettings {
      return mCompanionSet.watchApps.getQuickResponseSettings(deviceId)
   }

   override fun getRecentAppShowStatus(deviceId: String): Boolean {
      return mCompanionSet.watchApps.getRecentAppShowStatus(deviceId)
   }

   override fun getRecommendList(): List<FavoriteItemForRecommend> {
      // The unqualified call resolves to the imported top-level getRecommendList, because its
      // two-argument form does not match this no-argument override. The device comes from
      // WatchFaceSharedUtil.getDeviceID(), not from the caller.
      return getRecommendList(mCompanionSet.watchface.context, WatchFaceSharedUtil.getDeviceID())
   }

   override fun getRelatedItems(
      deviceId: String,
      packageName: String
   ): WatchAppRelatedItems {
      return mCompanionSet.watchApps.getRelatedItems(deviceId, packageName)
   }

   override fun getReplaceBackup(): Boolean {
      return mCompanionSet.bnr.getReplaceBackup()
   }

   override fun getReplaceBackupStatus(): Boolean {
      return mCompanionSet.bnr.getReplaceBackupStatus()
   }

   override fun getRequiredBackupFailNotification(): Boolean {
      return mCompanionSet.bnr.getRequiredBackupFailNotification()
   }

   override fun getRestoredDeviceDisplayName(): String {
      return mCompanionSet.bnr.getRestoredDeviceDisplayName()
   }

   override fun getSDAppInstallState(): String {
      return mCompanionSet.selfDiagnosticsCompanion.getSDAppInstallState()
   }

   override fun getSOSEmergencyContactList(deviceId: String): List<SOSContact> {
      // Both sosManager and its getApi may be null. In that case an empty list is returned, so the
      // caller never gets null.
      return mCompanionSet.sos.sosManager?.getApi?.getSOSEmergencyContactList(deviceId) ?: emptyList()
   }

   override fun getSSBackupItemList(): List<SSBackupItem> {
      return mCompanionSet.bnr.getSSBackupItemList()
   }


   override fun getSSBackupList(ssBackupItemListener: SSBackupItemListener?) {
      mCompanionSet.bnr.getSSBackupList(ssBackupItemListener)

   }

   override fun getSSBackupListWithFiltered(ssBackupItemsFilteringListener: SSBackupItemFilteringListener?) {
      mCompanionSet.bnr.getSSBackupListWithFiltered(ssBackupItemsFilteringListener)

   }

   override fun getSSBackupStatus(): Boolean {
      return mCompanionSet.bnr.getSSBackupStatus()
   }

   override fun getSSPhoneBackupList(ssBackupItemListener: SSBackupItemListener?) {
      mCompanionSet.bnr.getSSPhoneBackupList(ssBackupItemListener)

   }

   /**
    * The nullable id goes through CommonUtils.convertNullToEmpty before the capability lookup. The
    * same applies to the model number, serial and firmware version methods below.
    */
   override fun getSTFModelName(deviceId: String?) : String {
      return mCompanionSet.capability.getWatchModelName(CommonUtils.convertNullToEmpty(deviceId))
   }

   override fun getSTFModelNumber(deviceId: String?) : String {
      return mCompanionSet.capability.getWatchModelNumber(CommonUtils.convertNullToEmpty(deviceId))
   }

   override fun getSTFSerialNumber(deviceId: String?) : String {
      return mCompanionSet.capability.getWatchSerial(CommonUtils.convertNullToEmpty(deviceId))
   }

   override fun getSTFWatchVersion(deviceId: String?) : String {
      return mCompanionSet.capability.getWatchFWVersion(CommonUtils.convertNullToEmpty(deviceId))
   }

   override fun getSamsungFindAppVersionName(): String {
      return mCompanionSet.fmw.getSamsungFindAppVersionName()
   }

   override fun getSelectedWatchDisplayName(): String {
      return mCompanionSet.bnr.getSelectedWatchDisplayName()
   }

   override fun getSettingsSupportFeatureList(): MutableList<String> {
      return mCompanionSet.settings.settingsSupportFeatureList
   }

   override fun getSkipOrNotCompleteSSRestore(): Boolean {
      return mCompanionSet.bnr.getSkipOrNotCompleteSSRestore()
   }

   override fun getSmartSwitchCloudState(ssCloudStateListener: SSCloudStateListener?) {
      mCompanionSet.bnr.getSmartSwitchCloudState(ssCloudStateListener)

   }

   override fun getSoftwareUpdateStatus(): String {
      return mCompanionSet.settings.getWatchSoftwareUpdateStatus()
   }

   override fun getSosCountryEmergencyNumbers(watchId: String): List<SOSNumberWithServices> {
      // Same null fallback as the contact list: an empty list when sosManager or getApi is null.
      return mCompanionSet.sos.sosManager?.getApi?.getSosCountryEmergencyNumbers(watchId) ?: emptyList()
   }

   override fun getSosData(watchId: String, requestId: Int): SOSData {
      // When sosManager or getApi is null, a default-constructed SOSData is returned instead of
      // null, because the return type is non-null.
      return mCompanionSet.sos.sosManager?.getApi?.getSosData(watchId, requestId) ?: SOSData()
   }

   override fun getSoundSettings(deviceId: String): SoundSettingsParcel {
      return mCompanionSet.settings.getSoundSettingsParcel(deviceId)
   }


   override fun getStFinderInfo(deviceId: String?): Array<String?> {

      // model number, firmware version, model name, serial number, alias name; the last slot stays null
      val ret: Array<String?> = arrayOfNulls(6)


         // Each capability lookup gets the id after CommonUtils.convertNullToEmpty, matching the
         // single-value getSTF* methods below. A caller can compare this array against those
         // methods slot by slot.
         ret[0] = mCompanionSet.capability.getWatchModelNumber(CommonUtils.convertNullToEmpty(deviceId))
         ret[1] = mCompanionSet.capability.getWatchFWVersion(CommonUtils.convertNullToEmpty(deviceId))
         ret[2] = mCompanionSet.capability.getWatchModelName(CommonUtils.convertNullToEmpty(deviceId))
         ret[3] = mCompanionSet.capability.getWatchSerial(CommonUtils.convertNullToEmpty(deviceId))
         // Unlike slots 0 to 3, this slot passes deviceId without convertNullToEmpty, so a null id
         // reaches getAliasName as null.
         ret[4] = SharedCommonUtils.getAliasName(deviceId)

      return ret
   }

   override fun getSuggestedReplySupportStatus(deviceId: String): Boolean {
      return mCompanionSet.watchApps.getSuggestedReplySupportStatus(deviceId)
   }

   override fun getSupportAGEs(): Int {
      return mCompanionSet.watchStatus.getSupportAGEs()
   }

   override fun getTheLatestReceivedNotificationAppDetail(target: Device): AppDetail {
      return mCompanionSet.notification.getTheLatestReceivedNotificationAppDetail(target)
   }

   override fun getTilesNotationStatus(): Boolean {
      return mCompanionSet.tiles.getTilesDotNotationStatus()
   }

   override fun getTipsList(deviceId: String, category: String): MutableList<String> {
      return mCompanionSet.tutorial.getTipsList(deviceId, category)
   }

   override fun getTotalDaysAfterLastCloudBackup(): Int {
      return mCompanionSet.bnr.getTotalDaysAfterLastCloudBackup()
   }

   override fun getTotalDaysAfterLastPhoneBackup(): Int {
      return mCompanionSet.bnr.getTotalDaysAfterLastPhoneBackup()
   }

   override fun getTutorialDownloadState(deviceId: String): Int {
      return mCompanionSet.tutorial.getTutorialDownloadState(deviceId)
   }

   override fun getUpdatableAppsList(deviceId: String): List<WatchAppUpdateStatusModel> {
      return mCompanionSet.watchApps.getUpdatableAppsList(deviceId)
   }

   override fun getUserLastSelectedDevice(): String {
      return mCompanionSet.connection.getUserLastSelectedDevice()
   }

   /**
    * The parameter is a Bluetooth address rather than a device id, but it gets the same
    * convertNullToEmpty treatment before the capability lookup.
    */
   override fun getWatchAndroidSecurityPathLevel(btAddress: String?): String {
      return mCompanionSet.capability.getWatchAndroidSecurityPathLevel(CommonUtils.convertNullToEmpty(btAddress))
   }

   override fun getWatchAndroidVersion(btAddress: String?): String {
      return mCompanionSet.capability.getWatchAndroidVersion(CommonUtils.convertNullToEmpty(btAddress))
   }


}

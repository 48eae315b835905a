package com.samsung.android.companionservice.service

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.samsung.android.aidl.GalaxyStoreModeCallback
import com.samsung.android.aidl.ResultCallback
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.searchable.util.SearchLifeLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import java.util.ArrayList

/**
 * Binder stub for ICompanionServiceInterface that hands each call to the matching feature handler
 * in mCompanionSet. Remote calls run on this process's binder pool threads, so one handler may be
 * entered from several threads at once. Methods here without override are not part of the
 * interface and are reachable only through a direct reference to this object in the same process.
 */
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {

    companion object {
        /**
         * JvmField exposes TAG as a plain static field, so Java code reads it without going
         * through a companion getter.
         */
        @JvmField
        val TAG: String = "WRCompanionServiceInterface"

        /**
         * Held in the companion object, so every instance of this stub shares one set. It must be
         * assigned before the first call arrives: every method below except the SDLog,
         * SearchLifeLog and WatchFaceDataManager ones reads it, and reading an unassigned lateinit
         * property throws UninitializedPropertyAccessException.
         */
        lateinit var mCompanionSet: CompanionSet
    }

    /**
     * The selfDiagnostic*Log methods let a caller write into SDLog of this process at the level
     * the method name gives; className and methodName are passed through as given.
     */
    override fun selfDiagnosticEnterLog(className: String, methodName: String) {
        SDLog.enter(className, methodName)
    }

    override fun selfDiagnosticExitLog(className: String, methodName: String) {
        SDLog.exit(className, methodName)
    }

    override fun selfDiagnosticErrorLog(className: String, methodName: String, message: String) {
        SDLog.e(className, methodName, message)
    }

    override fun selfDiagnosticInfoLog(className: String, methodName: String, message: String) {
        SDLog.i(className, methodName, message)
    }

    override fun selfDiagnosticDebugLog(className: String, methodName: String, message: String) {
        SDLog.d(className, methodName, message)
    }

    override fun selfDiagnosticWarningLog(className: String, methodName: String, message: String) {
        SDLog.w(className, methodName, message)
    }

    override fun searchLogging(type: String?, tag: String?, message: String?) {
        // Matching is exact and case-sensitive. A null type, or any other string such as "warn" or
        // "INFO", is logged at debug level.
        when (type) {
            "info" -> SearchLifeLog.i(tag, message)
            "debug" -> SearchLifeLog.d(tag, message)
            "error" -> SearchLifeLog.e(tag, message)
            else -> SearchLifeLog.d(tag, message)
        }
    }

    /*
     * watch face
     * */
    fun requestOnTrimMemory(level: Int) {
        // Not an interface method; the level is logged and then handed on unchanged.
        Log.v(TAG, "requestOnTrimMemory + level=$level")
        mCompanionSet.requestOnTrimMemory(level)
    }

    override fun requestWatchFacePermission(packageNames: MutableList<String>) {
        mCompanionSet.watchface.getWatchFacePermission(packageNames)
    }

    override fun getSupportedModelList(deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getSupportedModelList(deviceID)
    }

    /**
     * Kotlin checks non-null parameters on entry, so a caller sending null for packageName,
     * className or deviceID gets a NullPointerException before the watch face handler is reached.
     * The same holds for every override here that declares String rather than String?.
     */
    override fun requestStartEdit(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        mCompanionSet.watchface.requestStartEdit(packageName, className, favoriteId, deviceID)
    }

    override fun requestModifyChanged(packageName: String, className: String, favoriteId: Int, deviceID: String, data: String, isRemoteRendering: Boolean) {
        mCompanionSet.watchface.requestModifyChanged(packageName, className, favoriteId, deviceID, data, isRemoteRendering)
    }
    override fun resumeEditRequest() {
        mCompanionSet.watchface.resumeEditRequest()
    }

    override fun requestStopEdit(packageName: String, className: String, favoriteId: Int, deviceID: String, status: Boolean, is1PWatchFace: Boolean, isSetIdle: Boolean) {
        mCompanionSet.watchface.requestStopEdit(packageName, className, favoriteId, deviceID, status, is1PWatchFace, isSetIdle)
    }

    override fun requestSendingCharacterEmoji(packageName: String?, deviceID: String?) {
        // A null packageName drops the request with no reply. deviceID is passed on even when it
        // is null.
        packageName?.let {
            mCompanionSet.watchface.requestSendingCharacterEmoji(it, deviceID)
        }
    }

    /**
     * Goes to the WatchFaceDataManager object directly and does not touch mCompanionSet.
     */
    override fun requestScreenshotRequest(packageName: String, className: String, favoriteId: Int, deviceID: String, data: String) {
        WatchFaceDataManager.requestScreenShot(packageName, className, favoriteId, deviceID, data)
    }

    override fun requestModelResource(deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestModelResource(deviceID)
    }

    override fun requestFunctionResource(deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestFunctionResource(deviceID)
    }

    override fun restoreWatchFaceResource(deviceID: String?) {
        mCompanionSet.watchface.restoreWatchfaceResource(deviceID)
    }

    /**
     * The list is built by the resource messenger and returned to the caller as the reply of this
     * call.
     */
    @Throws(RemoteException::class)
    override fun getWatchFaceResourceUpdate(): List<Bundle> {
        return mCompanionSet.watchface.watchFaceResourceMessenger.getWatchFaceResourceUpdate()
    }

    override fun requestSettingFavoriteId(packageName: String?, className: String?, favoriteId: Int, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestSettingFavoriteId(packageName, className, favoriteId, deviceID)
    }

    override fun requestShowPhotoRequest(packageName: String?, className: String?, favoriteId: Int, doSelect: String?, deviceID: String?) {
        mCompanionSet.watchface.photoHandler.requestShowPhotoRequest(packageName, className, favoriteId, doSelect, deviceID)
    }

    override fun getBatteryModeStatus(packageName: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getBatteryModeStatus(packageName)
    }

    override fun requestBatteryModeStatus(packageName: String?, className: String?, favoriteId: Int, use: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestBatteryModeStatus(packageName, className, favoriteId, use, deviceID)
    }

    override fun forcedProgressCancel() {
        mCompanionSet.watchface.forcedProgressCancel()
    }

    override fun selectPhoto() {
        mCompanionSet.watchface.selectPhoto()
    }

    override fun getComplicationModelInfo(packageName: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getComplicationModelInfo(packageName)
    }

    override fun getRotatingAnimationPreview(packageName: String?, className: String?, themeId: Int, useFrom: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getRotatingAnimationPreview(packageName, className, themeId, useFrom, deviceID)
    }

    override fun getCustomCharacterMode(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getCustomCharacterMode(packageName, className, favoriteId, useFrom, deviceID)
    }

    override fun getCustomCharacterStyle(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getCustomCharacterStyle(packageName, className, favoriteId, useFrom, deviceID)
    }

    override fun requestCustomCharacterInit(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestCustomCharacterInit(packageName, className, favoriteId, useFrom, deviceID, setting)
    }

    override fun requestSetCharacterMood(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestSetCharacterMood(packageName, className, favoriteId, useFrom, deviceID, setting)
    }

    override fun requestSetCharacterStatus(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestSetCharacterStatus(packageName, className, favoriteId, useFrom, deviceID, setting)
    }

    override fun requestSetCharacterGoal(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestSetCharacterGoal(packageName, className, favoriteId, useFrom, deviceID, setting)
    }

    override fun requestAnimationHome(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestAnimationHome(packageName, className, favoriteId, useFrom, deviceID, setting)
    }

    @Throws(RemoteException::class)
    override fun requestFantasyImageResources(packageName: String?, className: String?, favoriteId: Int) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestFantasyImageResources(packageName, className, favoriteId)
    }

    override fun requestFantasyTVImageResources(packageName: String?, className: String?, favoriteId: Int) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestFantasyTVImageResources(packageName, className, favoriteId)
    }

    override fun requestFantasyElementPreview(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, request: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestFantasyElementPreview(packageName, className, favoriteId, useFrom, deviceID, request)
    }

    override fun requestGalleryImageAddRequest(packageName: String, className: String, favoriteId: Int, fileName: String, filePath: String, deviceId: String) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestGalleryImageAddRequest(packageName, className, favoriteId, fileName, filePath, deviceId)
    }

    override fun requestGalleryImageDeleteRequest(packageName: String, className: String, favoriteId: Int, fileName: String, deviceId: String) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestGalleryImageDeleteRequest(packageName, className, favoriteId, fileName, deviceId)
    }

    override fun requestGalleryImageModifyRequest(packageName: String?, className: String?, mFavoriteID: Int, fileInfo: String?, fileId: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestGalleryImageModifyRequest(packageName, className, mFavoriteID, fileInfo, fileId, deviceID)
    }

    override fun requestGalleryImageChangeRequest(packageName: String?, className: String?, mFavoriteID: Int, fileInfo: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestGalleryImageChangeRequest(packageName, className, mFavoriteID, fileInfo, deviceID)
    }

    override fun requestGalleryImagePartialListRequest(packageName: String?, className: String?, mFavoriteID: Int, startIndex: Int, timeOut: Int, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestGalleryImagePartialListRequest(packageName, className, mFavoriteID, startIndex, timeOut, deviceID)
    }

    override fun supportPhotoGalleryConfiguration(deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.supportPhotoGalleryConfiguration(deviceID)
    }

    override fun requestGalleryImageListAdd(packageName: String, className: String, favoriteId: Int, imgList: MutableList<String>, deviceId: String) {
        // The handler takes an ArrayList, so the list is cast rather than copied. This relies on
        // the caller passing a java.util.ArrayList; any other MutableList implementation throws
        // ClassCastException here.
        mCompanionSet.watchface.requestGalleryImageOnWifiDirect(packageName, className, favoriteId, imgList as ArrayList<String>, deviceId)
    }

    /**
     * Image complication add and delete go to WatchFaceDataManager directly, not through
     * mCompanionSet.
     */
    override fun requestImageComplicationAddRequest(packageName: String, className: String, fileName: String, filePath: String, deviceId: String) {
        WatchFaceDataManager.requestImageComplicationAddRequest(packageName, className, fileName, filePath, deviceId)
    }

    override fun requestImageComplicationDeleteRequest(packageName: String, className: String, fileName: String, deviceID: String) {
        WatchFaceDataManager.requestImageComplicationDeleteRequest(packageName, className, fileName, deviceID)
    }

    override fun requestImageComplicationModifyRequest(packageName: String?, className: String?, fileInfo: String?, fileId: String?, deviceID: String?) {
        requestImageComplicationModifyRequest(packageName, className, fileInfo, fileId, deviceID)
    }

    /**
     * This and the other Bundle-returning calls below have a return value, so the caller blocks on
     * this reply while the handler runs on the binder thread.
     */
    @Throws(RemoteException::class)
    override fun requestPackageInfo(packageName: String?, className: String?): Bundle {
        Log.v(TAG, "requestPackageInfo")
        return mCompanionSet.watchface.requestPackageInfo(packageName, className)
    }

    @Throws(RemoteException::class)
    override fun requestGalleryImageInfo(packageName: String?, className: String?, favoriteId: Int, deviceID: String?): Bundle {
        Log.v(TAG, "requestGalleryImageInfo")
        return mCompanionSet.watchface.requestGalleryImageInfo(packageName, className, favoriteId, deviceID)
    }

    @Throws(RemoteException::class)
    override fun requestFavoriteId(packageName: String?, className: String?, favoriteId: Int, deviceID: String?): Bundle {
        Log.v(TAG, "requestFavoriteId")
        return mCompanionSet.watchface.requestFavoriteId(packageName, className, favoriteId, deviceID)
    }

    @Throws(RemoteException::class)
    override fun requestApplyingResult(packageName: String?, className: String?, favoriteId: Int, deviceID: String?): Bundle {
        Log.v(TAG, "requestApplyingResult")
        return mCompanionSet.watchface.requestApplyingResult(packageName, className, favoriteId, deviceID)
    }

    @Throws(RemoteException::class)
    override fun requestWatchFaceList(packageName: String?, className: String?, favoriteId: Int, start: Int, offset: Int, deviceID: String?): Bundle {
        Log.v(TAG, "requestWatchFaceList")
        return mCompanionSet.watchface.requestWatchFaceList(packageName, className, favoriteId, start, offset, deviceID)
    }

    override fun requestSimulatingEdgeEffect(packageName: String?, className: String?, editorId: Int, deviceID: String?, jsonData: String?) {
        mCompanionSet.watchface.requestSimulatingEdgeEffect(packageName, className, editorId, deviceID, jsonData)
    }

    override fun requestGalleryImageModifyDone(packageName: String?, className: String?, editorId: Int, deviceID: String?, isSuccess: Boolean) {
        mCompanionSet.watchface.requestGalleryImageModifyDone(packageName, className, editorId, deviceID, isSuccess)
    }

    /*
     * companion application
     * */
    override fun requestGalaxyStoreMode(deviceId: String, action: String, mode: String, observer: GalaxyStoreModeCallback) {
        // Nothing is returned here; any result reaches the caller through observer.
        mCompanionSet.packageManage.requestGalaxyStoreMode(deviceId, action, mode, observer)
    }

    override fun requestPrivilegeList(deviceId: String, cId: String, permissionCode: String, observer: ResultCallback) {
        // cId and permissionCode are passed through unchanged, and the outcome is delivered to
        // observer.
        mCompanionSet.packageManage.requestPrivilegeInfoList(deviceId, cId, permissionCode, observer)
    }

    override fun requestFilePath(packageName: String, instanceId: String, deviceId: String, setMode: String, uuid: String) {
        Log.v(TAG, "requestFilePath")
        // The three nowbar calls share the packageName, instanceId, deviceId, setMode and uuid
        // arguments; only the last two also carry arguments.
        mCompanionSet.nowbar.requestFilePath(packageName, instanceId, deviceId, setMode, uuid)
    }

    override fun requestSetPublicProperties(packageName: String, instanceId: String, deviceId: String, setMode: String, uuid: String, arguments: String) {
        Log.v(TAG, "requestSetPublicProperties")
        mCompanionSet.nowbar.requestSetPublicProperties(packageName, instanceId, deviceId, setMode, uuid, arguments)
    }

    override fun requestNotifyEventChange(packageName: String, instanceId: String, deviceId: String, setMode: String, uuid: String, arguments: String) {
        Log.v(TAG, "requestNotifyEventChange")
        mCompanionSet.nowbar.requestNotifyEventChange(packageName, instanceId, deviceId, setMode, uuid, arguments)
    }

    override fun requestGoogleAccount(deviceId: String) {
        mCompanionSet.bnr.requestGoogleAccount(deviceId)
    }

    @Throws(RemoteException::class)
    override fun requestRemoveGoogleAccount(email: String) {
        mCompanionSet.bnr.requestRemoveGoogleAccount(email)
    }

    @Throws(RemoteException::class)
    override fun requestForSmartSwitchState(ssWearInfoCallBack: SSWearInfoListener?) {
        // A null listener is passed on as is.
        mCompanionSet.bnr.requestForSmartSwitchState(ssWearInfoCallBack)
    }

    fun requestToOpenSSRestoreScreen() {
        // Not an interface method; only callers in this process with a reference to this object
        // can reach it.
        mCompanionSet.bnr.requestToOpenSSRestoreScreen()
    }

    override fun requestGoogleConsents(deviceId: String) {
        mCompanionSet.watchStatus.requestGoogleConsents(deviceId)
    }

    @Throws(RemoteException::class)
    override fun sendAllChannel() {
        // API unused
    }

    override fun resetAccountAndBackupListener() {
        mCompanionSet.bnr.resetAccountAndBackupListener()
    }

    override fun sendAppForceStopRequest(deviceId: String, packageName: String) {
        mCompanionSet.watchApps.sendAppForceStopRequest(deviceId, packageName)
    }

    override fun sendAppEnableStatusUpdateRequest(
        deviceId: String,
        requestEnableStatus: Boolean,
        packageName: String,
        className: String
    ) {
        mCompanionSet.watchApps.sendAppEnableStatusUpdateRequest(deviceId, requestEnableStatus, packageName, className)
    }

    override fun sendAppBackgroundActivityStatusRequest(
        deviceId: String,
        packageName: String,
        isChecked: Boolean
    ) {
        mCompanionSet.watchApps.sendAppBackgroundActivityStatusRequest(deviceId, packageName, isChecked)
    }

    //----------------------------------------------------
    // Watch apps BnR
    //----------------------------------------------------
    fun restoreWatchAppsItems(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, watchID: String?, intent: Intent) {
        // The restore entry points below are plain methods, not interface methods. Every argument,
        // including sessionKey, securityLevel and the Intent, is passed to the handler unchanged.
        mCompanionSet.watchApps.restoreWatchAppsItem(savePath, source, sessionKey, securityLevel, exportSessionTime, watchID, intent)
    }

    fun restoreQuickResponseItems(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, watchID: String?, intent: Intent) {
        mCompanionSet.watchApps.restoreQuickResponseItem(savePath, source, sessionKey, securityLevel, exportSessionTime, watchID, intent)
    }

    //----------------------------------------------------
    // QuickPanel BnR
    //----------------------------------------------------
    fun restoreQuickPanelItems(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, deviceID: String?, intent: Intent) {
        mCompanionSet.quickPanel.restore(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent)
    }

    //----------------------------------------------------
    // Nowbar BnR
    //----------------------------------------------------
    fun restoreNowbar(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, deviceID: String?, intent: Intent, isStandAlone: Boolean) {
        // isStandAlone exists only on the nowbar restore and is handed on with the rest.
        mCompanionSet.nowbar.onRestoreCompleted(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent, isStandAlone)
    }

    //----------------------------------------------------
    // QuickTile BnR
    //----------------------------------------------------
    fun restoreTilesItems(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, watchID: String?, intent: Intent) {
        mCompanionSet.tiles.restore(savePath, source, sessionKey, securityLevel, exportSessionTime, watchID, intent)
    }

    //----------------------------------------------------
    // Common BnR
    //----------------------------------------------------
    fun restoreBNRItems(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, deviceID: String?, intent: Intent, type: BnRConstants.SSBNRType) {
        // type is the only argument that the common restore has beyond the specific restore
        // methods above, and it is passed through unchanged.
        mCompanionSet.bnr.restore(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent, type)
    }

    /*
        * quickpanel
        * */
    override fun requestQuickPanelData() {
        Log.d(TAG, "requestQuickPanelData")
        mCompanionSet.quickPanel.requestQuickPanelData()
    }

    override fun enableStickerMode(isEnable: Boolean) {
        // Sticker calls go to the watch face handler even though they sit under the quick panel
        // section.
        mCompanionSet.watchface.enableStickerMode(isEnable)
    }

    override fun deleteSticker(deviceId: String?) {
        mCompanionSet.watchface.deleteSticker(deviceId)
    }

    override fun refreshStickerSpec() {
        // API unused
    }

    //---------------------------------------------------
    // Load Tile On The Fly
    //---------------------------------------------------
    @Throws(RemoteException::class)
    override fun requestLoadTileOnTheFly(packageName: String?, componentName: String?) {
        mCompanionSet.tiles.requestLoadTileOnTheFly(packageName, componentName)
    }

    @Throws(RemoteException::class)
    override fun requestUnloadTileOnTheFly(packageName: String?) {
        // packageName may be null and is passed on unchanged.
        mCompanionSet.tiles.requestUnLoadTileOnTheFly(packageName)
    }

    @Throws(RemoteException::class)
    override fun updatePackageEnabled(packageName: String?, enabled: Boolean) {
        mCompanionSet.tiles.updatePackageEnabled(packageName, enabled)
    }

    //----------------------------------------------------
    // SmartSteps Models Upgrade
    //----------------------------------------------------
    override fun requestHASUpgradeHelperData(fileId: Long, isStart: Boolean) {
        // fileId and isStart are passed through unchanged to the watch status handler.
        mCompanionSet.watchStatus.requestHASUpgradeHelperData(fileId, isStart)
    }

    /*
     * for WatchStatus model usage
     */
    override fun requestMemoryUsage() {
        Log.d(TAG, "requestMemoryUsage")
        mCompanionSet.watchStatus.requestMemoryUsage()
    }

    override fun requestRamInfo() {
        Log.d(TAG, "requestRamInfo")
        mCompanionSet.watchStatus.requestRamInfo()
    }

    override fun requestMemoryClean(listApp: MutableList<String>) {
        Log.d(TAG, "requestMemoryClean")
        mCompanionSet.watchStatus.requestMemoryClean(listApp)
    }

    override fun requestRemoveBatteryUsageLimitApp(restrictApp: MutableList<BatteryUsageLimitApp>) {
        mCompanionSet.watchStatus.requestRemoveBatteryUsageLimitApp(restrictApp)
    }

    override fun saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion: String, EULAVersion: String) {
        mCompanionSet.watchStatus.saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion, EULAVersion)
    }

    /*
     * watch storage info
     */
    override fun requestStorageInfo() {
        // Storage calls log under the "[StorageInfo]" tag rather than TAG, so they can be filtered
        // apart from the rest of this class.
        Log.d("[StorageInfo]", "requestStorageInfo")
        mCompanionSet.watchStatus.requestStorageInfo()
    }

    override fun requestFileList(type: Int) {
        Log.d("[StorageInfo]", "requestFileList")
        mCompanionSet.watchStatus.requestFileList(type)
    }

    override fun requestRemoveFiles(type: Int, fileIds: String) {
        Log.d("[StorageInfo]", "requestRemoveFiles")
        mCompanionSet.watchStatus.requestRemoveFiles(type, fileIds)
    }

    override fun requestFile(type: Int, fileId: Long) {
        Log.d("[StorageInfo]", "requestFile")
        mCompanionSet.watchStatus.requestFile(type, fileId)
    }

    /*
     * Connection
     */
    override fun isPeerConnecting(): Boolean {
        // Answered synchronously from the connection handler's isPeerConnecting property.
        return mCompanionSet.connection.isPeerConnecting
    }

    override fun getPackageNameForRequest(filter: String?): String? {
        return mCompanionSet.watchface.packageNameForRequest
    }

    override fun getDeviceForRequest(filter: String?): String? {
        return mCompanionSet.watchface.notificationDevice
    }

    /**
     * caller is the only argument of requestWifiDirectDisconnect, so it is the value the two calls
     * have in common.
     */
    override fun requestWifiDirectConnect(caller: String, wifiDirectListener: WiFiDirectListener) {
        mCompanionSet.connection.requestWifiDirectConnect(caller, wifiDirectListener)
    }

    override fun requestWifiDirectDisconnect(caller: String) {
        mCompanionSet.connection.requestWifiDirectDisconnect(caller)
    }

    /*
     * Watch dump
     */
    override fun runWatchDump(watchDumpTriggerPoint: Int) {
        // The trigger point is passed through as an Int; its meaning is left to the dump handler.
        mCompanionSet.watchDump.runWatchDump(watchDumpTriggerPoint)
    }

    override fun runWatchDumpUsingGoogleApi() {
        mCompanionSet.watchDump.runWatchDumpUsingGoogleApi()
    }

    override fun runWatchScreenshot() {
        mCompanionSet.watchDump.runWatchScreenshot()
    }

    override fun addConversationLog(packageName: String?, applicationName: String?, addTimeStamp: String?, addReceiver: String?, senderDeviceID: String?) {
        mCompanionSet.watchface.addConversationLog(packageName, applicationName, addTimeStamp, addReceiver, senderDeviceID)
    }

    override fun checkConversationLogList(packageName: String?, applicationName: String?, addTimeStamp: String?, addReceiver: String?, senderDeviceID: String?) {
        mCompanionSet.watchface.checkConversationLogList(packageName, applicationName, addTimeStamp, addReceiver, senderDeviceID)
    }

    /*
     * Samsung Account token result / update
     */
    override fun requestSamsungAccountInfo(tokenExpired: Boolean, scope: String, listener: ISamsungAccountTokenCallback) {
        // tokenExpired and scope go to the account handler; the token result reaches the caller
        // through listener, not as a return value.
        mCompanionSet.samsungAccount.requestSamsungAccountInfo(tokenExpired, scope, listener)
    }

    /**
     * SOS direct get api
     */
    override fun retrieveSosKidsEmergencyContactList(watchId: String?): List<KidsModeEmergencyContact> {
        // Either sosManager or its getApi may be null. In that case the reply is an empty list, so
        // this method itself never returns null to the caller.
        return mCompanionSet.sos.sosManager?.getApi?.retrieveSosKidsEmergencyContactList(watchId) ?: emptyList()
    }

    override fun retrieveSosEmergencyContactList(deviceID: String?): List<SOSContact> {
        return mCompanionSet.sos.sosManager?.getApi?.retrieveSosEmergencyContactList(deviceID)
                ?: emptyList()
    }

    override fun retrieveShouldShowNoEmergencyPage(deviceID: String?): Boolean {
        // A missing manager or API reads as false.
        return mCompanionSet.sos.sosManager?.getApi?.retrieveShouldShowNoEmergencyPage(deviceID) ?: false
    }

    override fun resetWatchModel(target: Device) {
        // target is passed through to the notification handler unchanged.
        mCompanionSet.notification.resetWatchModel(target)
    }

    override fun keyNowCardBnr(path: String?) {
        mCompanionSet.nowbar.keyNowCardBnr(path)
    }

    override fun restoreNowCardBnr(path: String?, key: String?, time: String?, version: String?) {
        // path, key, time and version are passed through to the nowbar handler unchanged; none of
        // them is checked here.
        mCompanionSet.nowbar.restoreNowCardBnr(path, key, time, version)
    }

    //----------------------------------------------------
    // Password WatchFace
    //----------------------------------------------------
    override fun requestWatchFaceResourceModel(deviceID: String?) {
        mCompanionSet.watchface.requestWatchFaceResourceModel(deviceID)
    }

    override fun requestWatchFaceResourceDelete(deviceID: String?) {
        mCompanionSet.watchface.requestWatchFaceResourceDelete(deviceID)
    }

    override fun requestWatchFaceResourcePackage(deviceID: String?) {
        mCompanionSet.watchface.requestWatchFaceResourcePackage(deviceID)
    }
}

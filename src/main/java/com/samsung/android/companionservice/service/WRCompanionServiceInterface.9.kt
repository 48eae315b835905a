package com.samsung.android.companionservice.service

import android.os.Bundle
import android.util.Log
import com.samsung.android.aidl.MessageDeliveryCallback
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.backuprestore.AccountAndBackupListener
import com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener
import com.samsung.android.companionservice.aidl.backuprestore.CallRejectMessageListener
import com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.dirrequest.AccessoryUtil
import com.samsung.android.companionservice.dirrequest.DirRequest
import com.samsung.android.companionservice.utils.PrefUtils
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.AREmojiSharedPreferenceHelper

/**
 * Service Interface class for Companion Library. All required APIs are defined here
 * for use by Companion Library Client Apps
 */
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {
    /**
     * Both fields sit in the companion object, so every instance of this stub shares one
     * CompanionSet and one service reference, and calls through separate binders reach the same
     * feature sets. Binder calls arrive on binder pool threads, so several threads can read these
     * fields at once.
     */
    companion object {
        private val TAG = "[SA]WRCompanionServiceInterface"
        private var mCompanionSet: CompanionSet = CompanionSet()

        /**
         * This stays null until setHostManager runs. Because it lives in the companion object, the
         * last call wins for every instance.
         */
        var mCompanionService: WRCompanionService? = null
    }

    /**
     * This has no override, so it is not part of the AIDL interface and only in-process code
     * holding this object can call it.
     */
    fun setHostManager(hostmanager: WRCompanionService) {
        Log.d(TAG, "setHostManager() - hostmanager = $hostmanager")
        mCompanionService = hostmanager
    }

    override fun sendAppsOrderRequest(deviceId: String) { //APIs are wrapped in each set.
        mCompanionSet.watchApps.sendAppsOrderRequest(deviceId)
    }

    override fun sendAppIconRequest(deviceId: String, packageName: String, className: String?) {
        mCompanionSet.watchApps.sendAppIconRequest(deviceId, packageName, className)
    }

    override fun sendAppsOrder(deviceId: String, appsOrder: List<WatchAppModel>?) {
        mCompanionSet.watchApps.sendAppsOrderChangedRequest(deviceId, appsOrder)
    }

    override fun sendFolderAppsOrderChangedRequest(
        deviceId: String,
        appsOrder: List<WatchAppFolderUIModel>?
    ) {
        mCompanionSet.watchApps.sendFolderAppsOrderChangedRequest(deviceId, appsOrder)
    }

    override fun sendAppsListStorageInfoRequest(deviceId: String) {
        mCompanionSet.watchApps.sendAppsListStorageInfoRequest(deviceId)
    }

    /**
     * Only the watch-apps set receives a current device id here. Every other set in this class is
     * given deviceId on each call instead.
     */
    override fun setCurrentDeviceId(deviceId: String) {
        mCompanionSet.watchApps.setCurrentDeviceId(deviceId)
    }

    override fun sendAppInfoRequest(deviceId: String, packageName: String?) {
        // toString() turns a null package name into the text "null", so the callee always receives
        // a non-null String.
        mCompanionSet.watchApps.sendWatchAppInfoRequest(deviceId, packageName.toString())
    }

    override fun sendAppInstallRequest(nodeId: String?, appInfo: String?) {
        mCompanionSet.watchApps.sendAppInstallRequest(nodeId, appInfo)
    }

    override fun sendAppUninstallRequest(deviceId: String, appInfo: List<String>?) {
        mCompanionSet.watchApps.sendAppUninstallRequest(deviceId, appInfo)
    }

    override fun sendAppsPermissionInfoRequest(deviceId: String, packageName: String) {
        mCompanionSet.watchApps.sendAppsPermissionInfoRequest(deviceId, packageName)
    }

    override fun setMessageSuggestionStatus(
        showSuggestion: Boolean,
        deviceId: String
    ) {
        return mCompanionSet.watchApps.setMessageSuggestionStatus(
            showSuggestion,
            deviceId
        )
    }

    override fun setCustomResponsesStatus(
        isEnable: Boolean,
        deviceId: String
    ) {
        return mCompanionSet.watchApps.setCustomResponsesStatus(
            isEnable,
            deviceId
        )
    }

    override fun setEmojiResponseStatus(
        isEnable: Boolean,
        deviceId: String
    ) {
        return mCompanionSet.watchApps.setEmojiResponseStatus(
            isEnable,
            deviceId
        )
    }

    override fun sendAppsScreenFeaturedAppsListRequest(deviceId: String) {
        return mCompanionSet.watchApps.sendAppsScreenFeaturedAppsListRequest(deviceId)
    }

    override fun sendAppsScreenSettingsToWearable(
        deviceId: String,
        settingInfo: AppsScreenSettingsInfo
    ) {
        return mCompanionSet.watchApps.sendAppsScreenSettingsToWearable(
            deviceId,
            settingInfo
        )
    }

    override fun sendApplicationLaunchRequest(
        deviceId: String,
        packageName: String,
        className: String?
    ) {
        return mCompanionSet.watchApps.sendApplicationLaunchRequest(deviceId, packageName, className)
    }

    /**
     * Message delivery goes to the package-manage set rather than the watch-apps set. The method
     * returns nothing, so any outcome can only reach the client through observer.
     */
    override fun sendMessageDeliveryReq(deviceId: String, caller: Int, requestInfo: ByteArray,  observer: MessageDeliveryCallback) {
        mCompanionSet.packageManage.sendMessageDeliveryReq(deviceId, caller, requestInfo, observer)
    }

    override fun setBatterySetting(batterySetting: BatterySetting) {
        mCompanionSet.watchStatus.setBatterySetting(batterySetting)
    }

    override fun setPSMMode(psmMode: Int) {
        mCompanionSet.watchStatus.setPSMMode(psmMode)
    }

    override fun setPSMAdditionalLimits(psmAdditionalLimits: Int) {
        mCompanionSet.watchStatus.setPSMAdditionalLimits(psmAdditionalLimits)
    }

    override fun setBnRPrefBooleanValueWithFilename(nodeId: String?, prefFilName: String?, key: String?, boolValue: Boolean) {
        mCompanionSet.bnr.setBnRPrefBooleanValueWithFilename(nodeId, prefFilName, key, boolValue)
    }

    override fun setPreferenceBooleanWithFilename(nodeId: String?, prefFilName: String?, key: String?, boolValue: Boolean) {}

    /**
     * This writes with the same PrefUtils call as setPreferenceStringToCe and is keyed only by
     * file name and key.
     */
    override fun setPreferenceWithFilename(nodeId: String?, prefFilName: String?, key: String?, stringValue: String?) {
        PrefUtils.setPreferenceToCe(prefFilName, key, stringValue)
    }

    /**
     * This and the Int and Boolean setters below share one PrefUtils entry point. The overload is
     * picked by the static type of the value argument.
     */
    override fun setPreferenceStringToCe(prefFilName: String?, key: String?, value: String?) {
        PrefUtils.setPreferenceToCe(prefFilName, key, value)
    }

    override fun setPreferenceIntToCe(prefFilName: String?, key: String?, value: Int) {
        PrefUtils.setPreferenceToCe(prefFilName, key, value)
    }

    override fun setPreferenceBooleanToCe(prefFilName: String?, key: String?, boolValue: Boolean) {
        PrefUtils.setPreferenceToCe(prefFilName, key, boolValue)
    }

    /**
     * Like setFamilyWatchBackupAvailability below, this is not an override, so remote clients
     * cannot reach it through the binder.
     */
    fun setConfigOOBEFinish() {
        mCompanionSet.bnr.setConfigOOBEFinish()
    }

    fun setFamilyWatchBackupAvailability() {
        mCompanionSet.bnr.setFamilyWatchBackupAvailability()
    }

    override fun setPluginNodeId() {
        mCompanionSet.bnr.setPluginNodeId()
    }

    override fun setBnRsaAccessToken(newToken: String?) {
        mCompanionSet.bnr.setBnRsaAccessToken(newToken)
    }

    override fun setBnRsaUserId(userId: String?) {
        mCompanionSet.bnr.setBnRsaUserId(userId)
    }

    override fun setCurrentRequestID(id: String) {
        mCompanionSet.bnr.setCurrentRequestID(id)
    }

    override fun setIsRestoreRecommendationDialogDismissButtonPressed(value: Boolean) {
        mCompanionSet.bnr?.setIsRestoreRecommendationDialogDismissButtonPressed(value)
    }

    override fun setAutoBackupSwitchValue(value: Boolean) {
        mCompanionSet.bnr.setAutoBackupSwitchValue(value)
    }

    override fun setCallRejectMessageListener(listener: CallRejectMessageListener?) {
        Log.i(TAG, "setCallRejectMessageListener() is called.")
        mCompanionSet.bnr.setCallRejectMessageListener(listener)
    }

    override fun setGoogleAccountListener(listener: GoogleAccountListener?) {
        mCompanionSet.bnr.setGoogleAccountListener(listener)
    }

    override fun setAutoBackupSwitchChangeListener(listener: AutoBackupSwitchChangeListener?) {
        mCompanionSet.bnr.setAutoBackupSwitchChangeListener(listener)
    }

    override fun setAccountAndBackupListener(listener: AccountAndBackupListener?) {
        mCompanionSet.bnr.setAccountAndBackupListener(listener)
    }

    override fun setBackupDeviceList(ssBackupItemList: MutableList<SSBackupItem>) {
        mCompanionSet.bnr.setBackupDeviceList(ssBackupItemList)
    }

    override fun sendAutoBackupStatusToFamilyWatch(status: Boolean, result: Boolean) {
        mCompanionSet.bnr.sendAutoBackupStatusToFamilyWatch(status, result)
    }

    override fun sendJSONDataFromApp(nodeId: String?, actionMsgId: Int, actionMsgJSON: String?) {
        mCompanionSet.watchApps.sendJSONDataFromApp(nodeId, actionMsgId, actionMsgJSON)
    }

    override fun sendJSONDataFromAppWithId(
        providerId: Int,
        nodeId: String?,
        actionMsgId: Int,
        actionMsgJSON: String?
    ) {
        Log.i(TAG, ": WRCompanion service is called")
        mCompanionSet.bnr.sendJSONDataFromAppWithId(
            providerId,
            nodeId,
            actionMsgId,
            actionMsgJSON
        )
    }

    override fun sendBackupDeleteRequest(
        listener: SSBackupDeleteResponseListener?,
        backupDeviceList: MutableList<String>?
    ) {
        mCompanionSet.bnr.sendBackupDeleteRequest(listener, backupDeviceList)
    }

    override fun setBackupState(value: Boolean) {
        mCompanionSet.bnr?.setBackupState(value)
    }

    override fun setDataAccessAgreementStatusForChinaModel(agreementStatus: Boolean) {
        mCompanionSet.bnr.setDataAccessAgreementStatusForChinaModel(agreementStatus)
    }

    override fun setAutoBackupCompletionFailStatus(status: Boolean) {
        mCompanionSet.bnr?.setAutoBackupCompletionFailStatus(status)
    }

    override fun setAutoBackupFailCount(count: Int) {
        mCompanionSet.bnr?.setAutoBackupFailCount(count)
    }

    override fun setCopyToSamsungCloudSwitchStatus(value: Boolean) {
        mCompanionSet.bnr.setCopyToSamsungCloudSwitchStatus(value)
    }

    override fun setAREmojiListUpdatedStatus(value: Boolean) {
        // This uses the application context rather than mCompanionService, so it does not depend
        // on setHostManager having run first.
        AREmojiSharedPreferenceHelper.setContentListUpdatedStatus(HMApplication.appContext, value)
    }

    override fun sendSettingsEventMessage(deviceId: String, to: String, data: ByteArray) {
        mCompanionSet.settings.sendSettingsEventMessage(deviceId, to, data)
    }

    override fun setAlertStyleAttribute(target: Device, attribute: String, packageName: String, compositeDrawableFlag: Boolean) {
        mCompanionSet.notification.setAlertStyleAttribute(target, attribute, packageName, compositeDrawableFlag)
    }

    override fun setAlertStyleAttributeIndex(target: Device, attribute: String, packageName: String, compositeDrawableIndex: Int) {
        // The Int index selects the setAlertStyleAttribute overload that takes an index.
        // setAlertStyleAttribute above uses the same name but passes a Boolean flag.
        mCompanionSet.notification.setAlertStyleAttribute(target, attribute, packageName, compositeDrawableIndex)
    }

    override fun setAppsAttribute(target: Device, attribute: String, styleType: Int, packageName: String, value: Boolean) {
        mCompanionSet.notification.setAppsAttribute(target, attribute, styleType, packageName, value)
    }

    override fun setIntSettingsAttribute(targetDevice: Device, attribute: String, value: Int) {
        mCompanionSet.notification.setIntSettingsAttribute(targetDevice, attribute, value)
    }

    override fun sendRequestMessageToWatch(targetDevice: Device, msgId: String, data: Boolean) {
        mCompanionSet.notification.sendRequestMessageToWatch(targetDevice, msgId, data)
    }

    /* Number Syncing APIs */
    override fun sendNumberSyncSetupReq(
        inSimId: Int,
        nodeId: String,
        inEventType: Int,
        inSetupDeactivationStatus: Int,
        isBackupDevice: Boolean
    ) {
        Log.i(TAG, "sendNumberSyncSetupReq: enter")
        mCompanionSet.firstNetNumberSync.sendNumberSyncSetupReq(
            inSimId,
            nodeId,
            inEventType,
            inSetupDeactivationStatus,
            isBackupDevice
        )
    }

    override fun sendWearableNumberRequestFromApp(
        inSimId: Int,
        nodeId: String,
        result: Int,
        reason: Int
    ) {
        Log.i(TAG, "sendWearableNumberRequestFromApp: enter")
        mCompanionSet.firstNetNumberSync.sendWearableNumberRequestFromApp(
            inSimId,
            nodeId,
            result,
            reason
        )
    }
    /* Number Syncing APIs */

    override fun sendFmwResetWatchReq(targetDeviceNodeId: String?) {
        mCompanionSet.fmw.sendFmwResetWatchReq(targetDeviceNodeId)
    }

    /* QuickLaunch Implementation */
    override fun setQuickLaunchAppData(deviceId: String, appPackageName: String, isAdd: Boolean) {
        mCompanionSet.quickLaunch.setQuickLaunchApp(deviceId, appPackageName, isAdd)
    }

    override fun setQuickLaunchFeatureData(deviceId: String, featurePackageName: String, isAdd: Boolean) {
        mCompanionSet.quickLaunch.setQuickLaunchFeature(deviceId, featurePackageName, isAdd)
    }
    /* QuickLaunch Implementation */

    override fun setAutoSwitchOffOn(isOn: Boolean): Boolean {
        // The Boolean returned by the connection set goes back to the binder caller unchanged. It
        // is the only call here that returns a value.
        return mCompanionSet.connection.setAutoSwitchOffOn(isOn)
    }

    override fun setCloudSyncOffOn(bltAddress: String?, isOn: Boolean) {
        mCompanionSet.connection.setCloudSyncOffOn(bltAddress, isOn)
    }

    /* Wearable's eSim APIs */
    override fun sendEsimEventMessage(msgType: Int, eSimInfo: Bundle?) {
        mCompanionSet.esim.sendEsimEventMessage(msgType, eSimInfo)
    }

    override fun sendEsimTestEventMessage(inCallbackId: Int, eSimInfo: Bundle?) {
        mCompanionSet.esim.sendEsimTestEventMessage(inCallbackId, eSimInfo)
    }
    /* Wearable's eSim APIs */

    override fun sendWatchName(deviceId: String, watchName: String) {
        mCompanionSet.watchStatus.sendWatchName(deviceId, watchName)
    }

    /* Tiles APIs */
    override fun sendTilesLaunchResponseToWatch(deviceId: String, launchResult: Int) {
        mCompanionSet.tiles.sendTilesLaunchResponse(deviceId, launchResult)
    }
    /* Tiles APIs */

    /* Watch Face Complication APIs */
    override fun setCompanionComplication(deviceID: String, slotId: Int, complicationProviderName: String) {
        mCompanionSet.watchface.setCompanionComplication(deviceID, slotId, complicationProviderName)
    }

    override fun sendKidsHeartBeatOnEulaChange(deviceId: String) {
        DirRequest(
            deviceId,
            AccessoryUtil.DirApi.DEVICE_HEART_BEAT,
            ""
        )
        mCompanionSet.dir.sendKidsHeartBeatOnEulaChange(deviceId)
    }

    // Character watch face API's
    override fun setPrivateUserStyle(deviceID: String, data: String) {
    mCompanionSet.watchface.setPrivateUserStyle(deviceID, data)
    }

    override fun setIdleWatchFace(
        deviceID: String,
        packageName: String, className: String, favoriteId: Int
    ) {
        mCompanionSet.watchface.setIdleWatchFace(
            deviceID, packageName, className,
            favoriteId
        )
    }

    override fun setFlavorOnEditMode(flavorId: String) {
        mCompanionSet.watchface.setFlavorOnEditMode(flavorId)
    }


    /* For QuickPanel tile/global item update */
    override fun sendQuickPanelItemUpdates(deviceId: String, items: MutableList<QuickPanelGlobalItem>) {
        Log.d(TAG, "sendQuickPanelItemUpdates called")
        mCompanionSet.quickPanel.sendQuickPanelItemUpdates(deviceId, items)
    }

}

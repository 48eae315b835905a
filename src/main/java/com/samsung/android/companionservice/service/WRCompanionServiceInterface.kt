package com.samsung.android.companionservice.service;
import android.content.Intent;
import android.os.RemoteException;
import com.samsung.android.aidl.CancelInstallCallback;
import com.samsung.android.aidl.CheckAppInstallStateCallback;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants;
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener;
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener;
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener;
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener;
import com.samsung.android.companionservice.aidl.notifications.Device;
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail;
import com.samsung.android.companionservice.aidl.settings.ISTFCallback;
import com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener;
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener;
import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener;
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact;
import com.samsung.android.companionservice.aidl.sos.SOSContact;
import com.samsung.android.companionservice.aidl.sos.SOSData;
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion;
import com.samsung.android.companionservice.backuprestore.bnrlog.BNRLog;
import com.samsung.android.companionservice.log.HMLog;
import com.samsung.android.companionservice.settings.log.SMLog;
import com.samsung.android.companionservice.utils.PrefUtils;
import com.samsung.android.companionservice.watchface.util.WFLog;
import com.samsung.android.plugin.sharedlib.cmc.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One process-wide binder stub. Every AIDL call is a thin pass-through to the single CompanionSet
 * below. Binder calls arrive on binder pool threads, so any state shared between calls lives in
 * the CompanionSet members, not here.
 */
internal object WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {
    private const val TAG = "WRCompanionServiceInterface"
    /**
     * These are sequential codes, not bit flags. COMPANION_WATCHFACE (0x3) equals
     * COMPANION_CONNECTION | COMPANION_ESIM (0x1 | 0x2), so OR-ing two of them cannot be told
     * apart from a third.
     */
    const val COMPANION_NONE = 0x0
    const val COMPANION_CONNECTION = 0x1
    const val COMPANION_ESIM = 0x2
    const val COMPANION_WATCHFACE = 0x3
    const val COMPANION_STATUS = 0x4
    const val COMPANION_PM = 0x5
    const val COMPANION_SETUPWIZARD = 0x6
    private lateinit var mCompanionService: WRCompanionService
    private val mCompanionSet = CompanionSet()

    override fun doConnect(btAddress: String?, from: String?, isBTEnabled: Boolean): Boolean {
        // The caller's from value is written to the health-monitor log before the connect attempt,
        // so every connect request is traced whether or not it succeeds.
        MessageLog.logHealthMonitor("doConnect() from : ", from, HMLog, TAG)
        return mCompanionSet.connection.connect(btAddress, isBTEnabled)
    }

    override fun doDisconnect(btAddress: String?): Boolean {
        return mCompanionSet.connection.disconnect(btAddress)
    }

    /**
     * Whatever list the connection member holds or builds is returned and marshalled back to the
     * client as is.
     */
    override fun getBtConnectedDeviceList(): ArrayList<String> {
        return mCompanionSet.connection.btConnectedDeviceList
    }

    override fun getConnectedNodeIdFromSDK(): ArrayList<String> {
        return mCompanionSet.connection.connectedNodeIdFromSDK
    }

    override fun doReset(deviceID: String?, withoutBackup: Boolean): Boolean {
        // The !! throws NullPointerException for a null deviceID before settings is asked to reset
        // anything.
        return mCompanionSet.settings.doReset(deviceID!!, withoutBackup)
    }

    override fun addFMWConnectionStateChangeListener(
        tag: String,
        listener: IFMWConnectionStateChangedListener
    ) {
        mCompanionSet.fmw.addFMWConnectionStateChangeListener(tag, listener)
    }

    override fun addFMWSearchingStateChangeListener(
        tag: String,
        listener: IFMWSearchingStateChangedListener
    ) {
        mCompanionSet.fmw.addFMWSearchingStateChangeListener(tag, listener)
    }

    override fun addFMWLockWatchStateChangeListener(
        tag: String,
        listener: IFMWLockWatchStateChangedListener
    ) {
        mCompanionSet.fmw.addFMWLockWatchStateChangeListener(tag, listener)
    }

    override fun addFMWOwnerInfoChangeListener(
        tag: String,
        listener: IFMWWatchOwnerInfoChangedListener
    ) {
        mCompanionSet.fmw.addFMWOwnerInfoChangeListener(tag, listener)
    }

    override fun changeWatchSearchingState(watchId: String?, state: Boolean) {
        mCompanionSet.fmw.changeWatchSearchingState(watchId, state)
    }

    override fun changeWatchLockState(watchId: String?, state: Boolean, pin: String) {
        mCompanionSet.fmw.changeWatchLockState(watchId, state, pin)
    }

    override fun getAllHistories(target: Device): ArrayList<AppDetail> {
        return mCompanionSet.notification.getAllHistories(target)
    }

    override fun cancelInstall(deviceId: String, packageName: String, callback: CancelInstallCallback) {
        mCompanionSet.packageManage.cancelInstall(deviceId, packageName, callback)
    }

    override fun clearNotSyncedDataInDB(targetDevice: Device) {
        mCompanionSet.notification.clearNotSyncedDataInDB(targetDevice)
    }

    override fun changeSosSettings(watchId: String, requestId: Int, data: SOSData) {
        // sosManager and its changeApi may be null. In that case the request is dropped without
        // any error or callback reaching the caller, and requestId is never answered.
        mCompanionSet.sos.sosManager?.changeApi?.changeSosSettings(watchId, requestId, data)
    }

    override fun addSosDataChangeListener(tag: String, requestId: Int, listener: ISOSDataChangeListener) {
        // The same null-chain applies to all SOS listener registrations. If callBackApi is absent,
        // the listener is simply not stored, and the caller gets no notice.
        mCompanionSet.sos.sosManager?.callBackApi?.addSosDataChangeListener(tag, requestId, listener)
    }

    override fun addSosCountryEmergencyNumberChangeListener(
        tag: String,
        listener: ISOSCountryEmergencyNumberChangeListener
    ) {
        mCompanionSet.sos.sosManager?.callBackApi
            ?.addSosCountryEmergencyNumberChangeListener(tag, listener)
    }

    override fun addSOSEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSEmergencyContactListChangeListener
    ) {
        mCompanionSet.sos.sosManager?.callBackApi?.addSOSEmergencyContactListChangeListener(tag, listener)
    }

    override fun addSOSKidsEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSKidsEmergencyContactListChangeListener
    ) {
        mCompanionSet.sos.sosManager?.callBackApi?.addSOSKidsEmergencyContactListChangeListener(tag, listener)
    }


    override fun changeSOSKidsEmergencyContactList(
        watchId: String?,
        contacts: MutableList<KidsModeEmergencyContact>?
    ) {
        // A safe-call chain skips argument evaluation when a receiver is null. So a null contacts
        // list only throws NullPointerException when both sosManager and changeApi are present.
        // Otherwise the call is silently dropped.
        mCompanionSet.sos.sosManager?.changeApi?.changeSosKidsEmergencyContactList(watchId, contacts!!)
    }

    override fun changeSosEmergencyContactList(deviceID: String?, con: MutableList<SOSContact>) {
        mCompanionSet.sos.sosManager?.changeApi?.changeSosEmergencyContactList(deviceID, con)
    }

    override fun addFavoriteWatchFace(
        packageName: String,
        className: String,
        setIdle: Boolean,
        deviceID: String,
        flavorId: String?
    ) {
        mCompanionSet.watchface.addFavoriteWatchFace(
            packageName,
            className,
            setIdle,
            deviceID,
            flavorId
        )
    }

    override fun addRecommendFavoriteWatchFaceRequest(
        packageName: String,
        samplerNumber: Int,
        mustAdd: Boolean,
        deviceId: String
    ) {
        mCompanionSet.watchface.addRecommendFavorite(packageName, samplerNumber, mustAdd, deviceId)
    }

    override fun changeRepresentativeImage(photoId: String) {
        mCompanionSet.watchface.changeRepresentativeImage(photoId)
    }

    override fun deletePhoto(photoId: String) {
        mCompanionSet.watchface.deletePhoto(photoId)
    }

    /**
     * The logging entry points let a bound client write into this process's CMC, settings and
     * health-monitor logs. Tag and message pass through unchanged, nulls included.
     */
    override fun CMCLogging(level: String?, tag: String?, message: String?) {
        Logger.record(level, tag, message)
    }

    override fun SMLogging(tag: String?, message: String?) {
        SMLog.i(tag, message)
    }

    override fun HMLogging(tag: String?, message: String?) {
        HMLog.i(tag, message)
    }

    override fun clearPreferenceFromCe(prefName: String?) {
        PrefUtils.clearPreferenceFromCe(prefName)
    }

    override fun checkInstalledAppVersion(deviceId: String, appId: String): String {
        return mCompanionSet.packageManage.checkInstalledAppVersion(deviceId, appId)
    }

    override fun checkInstalledAppVersionName(deviceId: String, appId: String): String {
        return mCompanionSet.packageManage.checkInstalledAppVersionName(deviceId, appId)
    }

    @Throws(RemoteException::class)
    override fun appStatusCheck(deviceId: String, requestInfo: ByteArray, callback: CheckAppInstallStateCallback) {
        mCompanionSet.packageManage.appStatusCheck(deviceId, requestInfo, callback)
    }

    /**
     * The map comes straight from watchApps for the given device; the keys and values are not
     * interpreted here.
     */
    override fun getWatchAppStorageHashMap(deviceId: String): HashMap<String, String> {
        return mCompanionSet.watchApps.getWatchAppStorageHashMap(deviceId)
    }

    override fun downloadSmartSwitchThroughSSA(modeType: String?) {
        mCompanionSet.bnr.downloadSmartSwitchThroughSSA(modeType)
    }

    override fun doCloudBackup() {
        mCompanionSet.bnr.doCloudBackup()
    }

    override fun doCloudRestore(
        backupId: String?,
        restoreAfterReset: Boolean,
        osTypeTizen: Boolean,
        itemCount: Int
    ) {
        mCompanionSet.bnr.doCloudRestore(backupId, restoreAfterReset, osTypeTizen, itemCount)
    }

    override fun checkFmmSupported(
        targetIdWithAddress: String,
        btAddress: String,
        callback: ISTFCallback
    ) {
        mCompanionSet.settings.checkFmmSupported(targetIdWithAddress, btAddress, callback)
    }

    override fun doCloudSetupWizardRestore(backupId: String?, restoreAfterReset: Boolean) {
        // Setup-wizard restore reuses the cloud restore path with osTypeTizen fixed to false and
        // itemCount fixed to 0.
        mCompanionSet.bnr.doCloudRestore(backupId, restoreAfterReset, false, 0)
    }

    /**
     * The backup helpers below carry no override, so they are not part of the AIDL interface. They
     * can only be reached by in-process callers holding this object.
     */
    fun backupBNRItems(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        deviceID: String?,
        intent: Intent,
        type: BnRConstants.SSBNRType
    ) {
        mCompanionSet.bnr.backup(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            deviceID,
            intent,
            type
        )
    }

    fun backUpQuickPanelItems(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        deviceID: String?,
        intent: Intent
    ) {
        mCompanionSet.quickPanel.backup(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            deviceID,
            intent
        )
    }

    fun backUpQuickResponseItems(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        mCompanionSet.watchApps.backUpQuickResponseItem(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            watchID,
            intent
        )
    }

    fun backUpWatchAppsItems(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        mCompanionSet.watchApps.backUpWatchAppsItem(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            watchID,
            intent
        )
    }

    fun backupTilesItems(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        mCompanionSet.tiles.backup(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            watchID,
            intent
        )
    }

    fun backupNowbar(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        deviceID: String?,
        intent: Intent
    ) {
        // The nowbar backup goes through onPreparingBackUp rather than a backup method, unlike the
        // other helpers. All arguments are handed over unchanged.
        mCompanionSet.nowbar.onPreparingBackUp(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            deviceID,
            intent
        )
    }

    fun cancelOnGoingBackup(deviceId: String?) {
        // Only the quick panel backup is cancelled. Backups started through bnr, watchApps, tiles
        // or nowbar are not touched by this call.
        mCompanionSet.quickPanel.cancelBackup(deviceId)
    }

    override fun getFeaturedWatchFaceList(deviceId: String): ArrayList<AppInfoPromotion> {
        // The device id is written to the watch face debug log on every call.
        WFLog.d(TAG, "getFeaturedWatchfaceList:: deviceId= $deviceId")
        return mCompanionSet.packageManage.getFeaturedWatchfaceList(deviceId)
    }

    override fun checkSclodGDPRError() {
        mCompanionSet.bnr.checkSclodGDPRError()
    }

    override fun registerAboutGalaxyWearableListener() {
        mCompanionSet.watchDump.registerAboutGalaxyWearableListener()
    }

    override fun deregisterAboutGalaxyWearableListener() {
        mCompanionSet.watchDump.deregisterAboutGalaxyWearableListener()
    }

    override fun checkGooglePayAvailable() {
        mCompanionSet.googleService.checkGooglePayAvailable()
    }

    override fun bnrLifeLogging(type: String?, tag: String?, message: String?) {
        // The type match is exact and case-sensitive. "Info", null, or any other string falls to
        // the debug level.
        when (type) {
            "info" -> BNRLog.iw(tag, message)
            "debug" -> BNRLog.dw(tag, message)
            "error" -> BNRLog.ew(tag, message)
            else -> BNRLog.dw(tag, message)
        }

    }

    override fun createTipsNotification(
        title: String,
        content: String,
        hasAction: Boolean,
        buttonText: String,
        buttonAction: String,
        buttonData: String
    ) {
        mCompanionSet.tutorial.createTipsNotification(
            title,
            content,
            hasAction,
            buttonText,
            buttonAction,
            buttonData
        )
    }

    /**
     * Members are torn down one after another in this order. An exception from any destroy() stops
     * the ones after it. mCompanionSet is a val that is never replaced, so binder calls arriving
     * after this reach the same members.
     */
    fun destroy() {
        mCompanionSet.watchface.destroy()
        mCompanionSet.hostManager.destroy()
        mCompanionSet.connection.destroy()
        mCompanionSet.watchface.destroy()
        mCompanionSet.notification.destroy()
        mCompanionSet.settings.destroy()
        mCompanionSet.aliasName.destroy()
        mCompanionSet.quickPanel.destroy()
        mCompanionSet.fmw.destroy()
        mCompanionSet.fmp.destroy()
        mCompanionSet.sos.destroy()
        mCompanionSet.bnr.destroy()
        mCompanionSet.watchStatus.destroy()
        mCompanionSet.capability.destroy()
        mCompanionSet.tiles.destroy()
        mCompanionSet.samsungAccount.destroy()
        mCompanionSet.budsController.destroy()
        mCompanionSet.watchApps.destroy()
        mCompanionSet.pay.destroy()
        mCompanionSet.esim.destroy()
        mCompanionSet.numbersync.destroy()
        mCompanionSet.firstNetNumberSync.destroy()
        mCompanionSet.screenCapture.destroy()
        mCompanionSet.tutorial.destroy()
        mCompanionSet.quickLaunch.destroy()
        mCompanionSet.stfCompanion.destroy()
        mCompanionSet.watchDump.destroy()
        mCompanionSet.calSyncCompanion.destroy()
        mCompanionSet.mainBatteryCompanion.destroy()
        mCompanionSet.bixbyBatteryStatusCompanion.destroy()
        mCompanionSet.cmc.destroy()
        mCompanionSet.selfDiagnosticsCompanion.destroy()
        mCompanionSet.batteryProviderCompanion.destroy()
        mCompanionSet.googleService.destroy()
        mCompanionSet.searchableCompanion.destroy()
        mCompanionSet.nowbar.destroy()
    }
}

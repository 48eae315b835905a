package com.samsung.android.companionservice.service

import android.annotation.SuppressLint
import android.os.RemoteException
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.common.SmartSwitchBnrCommand
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import org.json.JSONObject

@SuppressLint("RestrictedApi")
object WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {

    /**
     * Read by the logging in invokeSTFHMListener, isAppExecutable and installWatchFace, so it has
     * to be set before any of those run.
     */
    lateinit var TAG: String
    /**
     * init dereferences this with !!, so it must be non-null before init is called.
     */
    var mCompanionService: WRCompanionService? = null
    lateinit var mCompanionSet: CompanionSet

    override fun hiddenTestUpdateWatchfaceCategory(deviceID: String) {
        with(mCompanionSet.watchface) {
            // isWatchConnected() is evaluated once, at call time, and passed in as a snapshot.
            hiddenTest.hiddenTestUpdateWatchfaceCategory(deviceID, isWatchConnected(), watchFaceCategoryManager, liveStreamTransaction)
        }
    }

    override fun hiddenTestResetWatchface(deviceID: String) {
        // An empty deviceID falls back to WatchFaceSharedUtil.getDeviceID(). If that is also null
        // or empty, the reset is skipped entirely. The other hidden tests pass deviceID through
        // unchanged.
        val mDeviceID = if (deviceID.isEmpty()) WatchFaceSharedUtil.getDeviceID() else deviceID
        if (!mDeviceID.isNullOrEmpty()) {
            mCompanionSet.watchface.hiddenTest.hiddenTestResetWatchface(mDeviceID)
        }
    }

    override fun hiddenTestRestoreFavoriteInfo(deviceID: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestRestoreFavoriteInfo(deviceID, isWatchConnected())
        }
    }

    override fun hiddenTestSendSyncResourceRequest(deviceId: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestSendSyncResourceRequest(context, deviceId)
        }
    }

    override fun hiddenTestDownloadCloudResource(deviceId: String, isTestFolder: Boolean) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestDownloadCloudResource(context, deviceId, isTestFolder, createResourceFetcher())
        }
    }

    override fun hiddenTestRemoveCurrentWatchFaceResource(deviceID: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestRemoveCurrentWatchFaceResource(context, deviceID)
        }
    }

    override fun hiddenTestResetCurrentWatchFaceResourceVersion(deviceId: String) {
        mCompanionSet.watchface.hiddenTest.hiddenTestResetCurrentWatchFaceResourceVersion(deviceId)
    }

    override fun hiddenTestDownloadWifiDirectResource(deviceId: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestDownloadWifiDirectResource(deviceId, createResourceFetcher())
        }
    }

    override fun hiddenTestRunWatchFaceBnRTest(deviceId: String, restoreMode: Boolean) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestRunWatchFaceBnRTest(context, deviceId, restoreMode)
        }
    }

    /**
     * The shared context and ConnectionWrapper are set up ahead of every component's init, so
     * those inits run with both already in place. Each component is initialised with the same
     * LifecycleOwner.
     */
    fun init(lifeCycle: LifecycleOwner) {
        mCompanionSet.context = mCompanionService!!.applicationContext
        ConnectionWrapper.initialize(lifeCycle, mCompanionService!!.applicationContext)
        mCompanionSet.hostManager.init(lifeCycle)
        mCompanionSet.connection.init(lifeCycle)
        mCompanionSet.capability.init(lifeCycle)
        mCompanionSet.watchStatus.init(lifeCycle)
        mCompanionSet.watchface.init(lifeCycle)

        mCompanionSet.settings.init(lifeCycle)
        mCompanionSet.aliasName.init(lifeCycle)
        mCompanionSet.packageManage.init(lifeCycle)
        mCompanionSet.quickPanel.init(lifeCycle)
        mCompanionSet.fmw.init(lifeCycle)
        mCompanionSet.fmp.init(lifeCycle)
        mCompanionSet.sos.init(lifeCycle)
        mCompanionSet.bnr.init(lifeCycle)
        mCompanionSet.notification.init(lifeCycle)
        mCompanionSet.tiles.init(lifeCycle)
        mCompanionSet.samsungAccount.init(lifeCycle)
        mCompanionSet.budsController.init(lifeCycle)
        mCompanionSet.watchApps.init(lifeCycle)
        mCompanionSet.pay.init(lifeCycle)
        mCompanionSet.watchDump.init(lifeCycle)
        mCompanionSet.setupwizard.init(lifeCycle)
        mCompanionSet.esim.init(lifeCycle)
        mCompanionSet.numbersync.init(lifeCycle)
        mCompanionSet.firstNetNumberSync.init(lifeCycle)

        mCompanionSet.screenCapture.init(lifeCycle)

        mCompanionSet.dir.init(lifeCycle)
        mCompanionSet.tutorial.init(lifeCycle)
        mCompanionSet.quickLaunch.init(lifeCycle)
        mCompanionSet.calSyncCompanion.init(lifeCycle)
        mCompanionSet.mainBatteryCompanion.init(lifeCycle)
        mCompanionSet.bixbyBatteryStatusCompanion.init(lifeCycle)

        mCompanionSet.cmc.init(lifeCycle)
        mCompanionSet.selfDiagnosticsCompanion.init(lifeCycle)

        mCompanionSet.batteryProviderCompanion.init(lifeCycle)
        mCompanionSet.googleService.init(lifeCycle)
        mCompanionSet.searchableCompanion.init(lifeCycle)
        mCompanionSet.nowbar.init(lifeCycle)

    }

    override fun handleWatchAppsDeepLink(deviceId: String, deeplinkStr: String) {
        mCompanionSet.watchApps.handleWatchAppsDeepLink(deviceId, deeplinkStr)
    }

    override fun isAppEnabled(nodeId: String, userId: Int, packageName: String): Boolean {
        return mCompanionSet.notification.isAppEnabled(nodeId, userId, packageName)
    }

    override fun isCallVirtualAppEnabled(nodeId: String, virtualName: String): Boolean {
        return mCompanionSet.notification.isCallVirtualAppEnabled(nodeId, virtualName)
    }

    override fun isCmcStatusEnabled(target: Device): Boolean {
        return mCompanionSet.notification.isCmcStatusEnabled(target)
    }

    override fun isEmojiResponseSupported(deviceId: String): Boolean {
        return mCompanionSet.watchApps.isEmojiResponseSupported(deviceId)
    }

    override fun isPackageHidden(deviceId: String, packageName: String): Boolean {
        return mCompanionSet.watchApps.isPackageHidden(deviceId, packageName)
    }

    override fun isPossibleToJumpIntoStfApp(watchId: String?): Boolean {
        return mCompanionSet.fmw.isPossibleToJumpIntoStfApp(watchId)
    }

    override fun handleFamilyWatchBNRNotification() {
        mCompanionSet.bnr.handleFamilyWatchBNRNotification()
    }

    override fun getFileData(deviceId: String?, path: String?): ByteArray? = null

    override fun isExistedFile(deviceID: String?, filePath: String?): Boolean = false

    override fun isAppRemovable(deviceId: String?, packageName: String?, appType: String?): Int {
        return mCompanionSet.packageManage.isAppRemovable(deviceId, packageName, appType)
    }

    override fun insertReceivedNotificationHistory(data: ReceivedNotification) {
        mCompanionSet.notification.insertReceivedNotificationHistory(data)
    }

    override fun isSchoolTimeModeOn(): Boolean {
        return mCompanionSet.watchface.isSchoolTimeModeOn()
    }

    override fun isBedtimeModeOn(): Boolean {
        return mCompanionSet.settings.isBedtimeModeOn()
    }

    /**
     * Unlike the binder methods, this passes the nullable result through as is.
     */
    fun isAvailableSmartSwitchBackup(): Boolean? {
        return mCompanionSet.bnr.isAvailableSmartSwitchBackup()
    }

    fun invokeSTFHMListener(deviceId: String?) {
        WFLog.d(TAG, "invokeSTFHMListener for deviceId $deviceId")
        // This is a no-op when no listener is registered. A null deviceId is still logged and
        // forwarded.
        mCompanionSet.stfCompanion.stfhmListener?.onSTFSwitchGear(deviceId)
    }

    override fun isMuteSoundAll(deviceId: String): Boolean {
        return mCompanionSet.settings.isMuteSoundAll(deviceId)
    }

    @Throws(RemoteException::class)
    override fun installSDApp(deviceId: String) {
        return mCompanionSet.selfDiagnosticsCompanion.installSDApp(deviceId)
    }

    override fun isAutoConnectionMode(btAddress: String?): Boolean {
        return mCompanionSet.connection.isAutoConnectionMode(btAddress)
    }

    override fun isGMSUpdating(btAddress: String?): Boolean {
        return mCompanionSet.connection.isGMSUpdating(btAddress)
    }

    override fun isEmptyGMSData(): Boolean {
        return mCompanionSet.connection.isEmptyGMSData()
    }

    override fun isGooglePayAvailable(): Boolean {
        return mCompanionSet.googleService.isGooglePayAvailable()
    }

    override fun isAppExecutable(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Boolean {
        // apply logs the result and returns it unchanged.
        return mCompanionSet.packageManage.isAppExecutable(deviceId, packageName, isProviderAppInstalled).apply {
            WFLog.d(TAG, "isAppExecutable packageName: $packageName -> $this")
        }
    }

    override fun initSSBNRWork() {
        mCompanionSet.bnr.initSSBNRWork()
    }

    override fun isResetInProgress(): Boolean {
        return mCompanionSet.bnr.isResetInProgress()
    }

    override fun isRestoreOngoing(): Boolean {
        return mCompanionSet.bnr.isRestoreOngoing()
    }

    override fun isSameModelBackupExists(): Boolean {
        return mCompanionSet.bnr.isSameModelBackupExists()
    }

    override fun isNewSSBnRSupported(): Boolean {
        return mCompanionSet.bnr.isNewSSBnRSupported()
    }

    override fun isBackupOutdated(): Boolean {
        return mCompanionSet.bnr.isBackupOutdated()
    }

    override fun isSSBnRSupportManualBackup(): Boolean {
        return mCompanionSet.bnr.isSSBnRSupportManualBackup()
    }

    override fun isSSBackupAllowed(): Boolean {
        return mCompanionSet.bnr.isSSBackupAllowed()
    }

    override fun isChinaModel(): Boolean {
        return mCompanionSet.bnr.isChinaModel()
    }

    override fun isJapaneseModel(): Boolean {
        return mCompanionSet.bnr.isJapaneseModel()
    }

    override fun isBNRTestModeEnable(): Boolean {
        return mCompanionSet.bnr.isBNRTestModeEnable()
    }

    override fun isAllowedSCManageStoragePermission(): Boolean {
        return mCompanionSet.bnr.isAllowedSCManageStoragePermission()
    }

    override fun isCapableCloudBackup(): Boolean {
        return mCompanionSet.bnr.isCapableCloudBackup()
    }

    override fun isSSIgnoringBatteryOptimization(): Boolean {
        return mCompanionSet.bnr.isSSIgnoringBatteryOptimization()
    }

    override fun isSSRestoreSuccessInOOBE(): Boolean {
        return mCompanionSet.bnr.isSSRestoreSuccessInOOBE()
    }

    override fun isPhoneSupportSSA(): Boolean {
        return mCompanionSet.bnr.isPhoneSupportSSA()
    }

    override fun isEmergencyContactExistForTos(): Boolean {
        // Returns false when sosManager or getApi is null.
        return mCompanionSet.sos.sosManager?.getApi?.isEmergencyContactExistForTos() ?: false
    }

    override fun isNeededToDisplayRestoreRecommendationDialog(): Boolean {
        // The bnr component returns a nullable result; null is reported to callers as false.
        return mCompanionSet.bnr.isNeededToDisplayRestoreRecommendationDialog() ?: false
    }

    /**
     * Dropped silently when sosManager or smartSwitchApi is null. The same holds for
     * handleRestoreSosCommand.
     */
    fun handleBackupSosCommand(command: SmartSwitchBnrCommand) {
        mCompanionSet.sos.sosManager?.smartSwitchApi?.handleBackupSosCommand(command)
    }

    fun handleRestoreSosCommand(command: SmartSwitchBnrCommand) {
        mCompanionSet.sos.sosManager?.smartSwitchApi?.handleRestoreSosCommand(command)
    }

    override fun isKidsModeSupported(btAddr: String): Boolean {
        return mCompanionSet.setupwizard.isKidsModeSupported(btAddr)
    }

    /**
     * Builds the request body as a UTF-8 JSON object, e.g. packageName "a.b.face" gives
     * {"packageName":"a.b.face"}. If put throws, the inner catch lets the install go ahead with
     * the bytes of {}. The outer catch only logs, so no exception from this path reaches the
     * binder caller.
     */
    override fun installWatchFace(deviceId: String, packageName: String, observer: CheckAppInstallStateCallback, progress: CheckAppInstallStateCallback) {
        try {
            WFLog.w(TAG, "installWatchFace:: packageName $packageName")
            val data = JSONObject().apply {
                try {
                    put("packageName", packageName)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }.toString().toByteArray()
            // Runs before watchfaceStatusCheck. If installApp throws, progress is never handed to
            // watchfaceStatusCheck.
            installApp(deviceId, packageName, data, observer)
            watchfaceStatusCheck(progress)
        } catch (exception: Exception) {
            exception.printStackTrace()
            WFLog.e(TAG, "installWatchFace:: exception message ${exception.message}")
        }
    }

    override fun installApp(deviceId: String, packageName: String, requestInfo: ByteArray, observer: CheckAppInstallStateCallback) {
        mCompanionSet.packageManage.installApp(deviceId, packageName, requestInfo, observer)
    }

    override fun isConnected(btAddress: String?): ConnectionStatus? {
        return mCompanionSet.connection.isConnected(btAddress)
    }

    override fun isSelfDiagnostics(btAddress: String?): Boolean {
        // Unlike the other btAddress queries, a null address is not forwarded as null. It goes
        // through CommonUtils.convertNullToEmpty first.
        return mCompanionSet.capability.isSelfDiagnostics(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun isAgreedToPrivacyPolicyVersion(privacyVersion: String): Boolean {
        return mCompanionSet.watchStatus.isAgreedToPrivacyPolicyVersion(privacyVersion)
    }

    @SuppressLint("MissingPermission")
    override fun isBackgroundPhoneSwitching(btAddress: String?): Boolean {
        // A null btAddress returns false without calling SetupWizardCompanionLinker.
        return if (btAddress != null) SetupWizardCompanionLinker.isBackgroundPhoneSwitching(btAddress) else false
    }
}

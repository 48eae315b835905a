/*
 * Implements the companion service's AIDL interface as one process-wide binder object and routes
 * nearly every call to one of the feature companions held in CompanionSet, passing the arguments
 * on unchanged or lightly adjusted. Setup runs in a fixed order: setHostManager stores the
 * service, and init then hands every listed companion the application context through
 * CompanionSet.setContext, initializes ConnectionWrapper and calls each companion's init with one
 * LifecycleOwner. After that, binder calls read or change state owned by the companions. The
 * object itself keeps only the service reference, the companion set and a registry of tile
 * notation listeners. requestOnTrimMemory fans a memory level out to the companions, and destroy
 * tears them down in its own order. A few methods do more than delegate: they fill in defaults
 * such as empty lists when sosManager is missing, or build results themselves, like the finder
 * info array and the left-sided button check.
 */
package com.samsung.android.companionservice.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionservice.aidl.common.AppInfo
import com.samsung.android.aidl.BaseInterface
import com.samsung.android.aidl.CancelInstallCallback
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.GalaxyStoreModeCallback
import com.samsung.android.aidl.ICommonCallbackInterface
import com.samsung.android.aidl.MessageDeliveryCallback
import com.samsung.android.aidl.ResultCallback
import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener
import com.samsung.android.companionservice.aidl.backuprestore.AccountAndBackupListener
import com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.CallRejectMessageListener
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener
import com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener
import com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener
import com.samsung.android.companionservice.aidl.backuprestore.IRestoreProcessListener
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler
import com.samsung.android.companionservice.aidl.common.DeviceInfo
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.connection.ICloudSyncApiListener
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener
import com.samsung.android.companionservice.aidl.esim.IEsimBesideListener
import com.samsung.android.companionservice.aidl.esim.IEsimProvider
import com.samsung.android.companionservice.aidl.esim.IEsimSetupListener
import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.companionservice.aidl.searchable.ISearchableListener
import com.samsung.android.companionservice.aidl.selfdiagnostics.IWatchSDAppInstallationListener
import com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener
import com.samsung.android.companionservice.aidl.settings.Data
import com.samsung.android.companionservice.aidl.settings.ISTFCallback
import com.samsung.android.companionservice.aidl.settings.ISettingsMessageEventListener
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.aidl.stfinder.STFHMListener
import com.samsung.android.companionservice.aidl.tile.AddableTilesData
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener
import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener
import com.samsung.android.companionservice.aidl.tile.NewAddablieTileInfoList
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.widgets.MyWidgetsSetup
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager
import com.samsung.android.companionservice.backuprestore.bnrlog.BNRLog
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.cmc.CmcCompanion
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.common.SmartSwitchBnrCommand
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.companionservice.dirrequest.AccessoryUtil
import com.samsung.android.companionservice.dirrequest.DirCompanion
import com.samsung.android.companionservice.dirrequest.DirRequest
import com.samsung.android.companionservice.hostmanager.HostManagerCompanion
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.numbersync.FirstNetNumberSyncCompanion
import com.samsung.android.companionservice.searchable.util.SearchLifeLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.service.tutorial.TutorialCompanion
import com.samsung.android.companionservice.service.watchface.getLatestCustomizedSyncStatus
import com.samsung.android.companionservice.service.watchface.getPackageResourceFolderPath
import com.samsung.android.companionservice.service.watchface.getRecommendList
import com.samsung.android.companionservice.service.watchface.isWatchFacePermissionFeatureSupported
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.utils.PrefUtils
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.AREmojiSharedPreferenceHelper
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data.AREmojiItemDataRepository
import com.samsung.android.companionservice.watchface.feature.WearOSVersion
import com.samsung.android.companionservice.watchface.manager.WatchFaceAppManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.settings.log.longlife.wsLongLifeLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Kotlin creates this object once per process, on first access, so every binder client shares the
 * same companion set, service reference and listener registry. Calls from other processes run on
 * binder threads and can overlap. The tile notation registry below uses a concurrent map, which
 * tolerates that overlap; the companions decide for themselves how they handle concurrent calls.
 */
internal object WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {
    /**
     * Log tag for most messages from this object; the storage-info methods log under the fixed
     * "[StorageInfo]" tag instead, and the SOS button check logs through SOSLogManager.
     */
    internal const val TAG = "WRCompanionServiceInterface"
    /**
     * Small integer ids from 0x0 to 0x6, with COMPANION_NONE as 0 and one id for each named kind.
     * As public constants they can be compared by other code, so a new id needs a value not
     * already taken.
     */
    const val COMPANION_NONE = 0x0
    const val COMPANION_CONNECTION = 0x1
    const val COMPANION_ESIM = 0x2
    const val COMPANION_WATCHFACE = 0x3
    const val COMPANION_STATUS = 0x4
    const val COMPANION_PM = 0x5
    const val COMPANION_SETUPWIZARD = 0x6
    /**
     * Null until setHostManager stores the service. init dereferences it with !!, and isValid
     * reports only whether it has been set. Nothing in this object sets it back to null, destroy
     * included.
     */
    private var mCompanionService: WRCompanionService? = null
    /**
     * Built when the object is first touched, which constructs every companion before any of them
     * has a context. It is internal, so other classes in the module can reach a companion directly
     * instead of going through a binder method.
     */
    internal val mCompanionSet = CompanionSet()

    /**
     * The from argument only goes to the health-monitor log line. The address and isBTEnabled go
     * to the connection companion, and its Boolean result is returned unchanged.
     */
    override fun doConnect(btAddress: String?, from: String?, isBTEnabled: Boolean): Boolean {
        MessageLog.logHealthMonitor("doConnect() from : ", from, HMLog, TAG)
        return mCompanionSet.connection.connect(btAddress, isBTEnabled)
    }

    override fun doDisconnect(btAddress: String?): Boolean {
        return mCompanionSet.connection.disconnect(btAddress)
    }

    /**
     * Both node lists come straight from the connection companion; no copy is made here, so the
     * caller gets whatever list that companion builds.
     */
    override fun getBtConnectedDeviceList(): ArrayList<String> {
        return mCompanionSet.connection.getBtConnectedDeviceList()
    }

    override fun getConnectedNodeIdFromSDK(): ArrayList<String> {
        return mCompanionSet.connection.getConnectedNodeIdFromSDK()
    }

    /**
     * deviceID!! makes a non-null id a precondition. A null id throws NullPointerException before
     * the settings companion is reached, and in a binder call that exception is reported back to
     * the caller in place of a result.
     */
    override fun doReset(deviceID: String?, withoutBackup: Boolean): Boolean {
        return mCompanionSet.settings.doReset(deviceID!!, withoutBackup)
    }

    /**
     * Each FMW listener is registered under a tag the caller chooses. The matching
     * removeFMW...ChangeListener method takes only that tag, so the caller must keep it in order
     * to unregister; how a repeated tag is handled is up to the fmw companion.
     */
    override fun addFMWConnectionStateChangeListener(
        tag: String,
        listener: IFMWConnectionStateChangedListener
    ) {
        mCompanionSet.fmw.addFMWConnectionStateChangeListener(tag, listener)
    }

    /**
     * Same tag-keyed pattern as the connection state listener;
     * removeFMWSearchingStateChangeListener takes the tag back.
     */
    override fun addFMWSearchingStateChangeListener(
        tag: String,
        listener: IFMWSearchingStateChangedListener
    ) {
        mCompanionSet.fmw.addFMWSearchingStateChangeListener(tag, listener)
    }

    /**
     * The lock state listener pairs with removeFMWLockWatchStateChangeListener by tag.
     */
    override fun addFMWLockWatchStateChangeListener(
        tag: String,
        listener: IFMWLockWatchStateChangedListener
    ) {
        mCompanionSet.fmw.addFMWLockWatchStateChangeListener(tag, listener)
    }

    /**
     * The owner info listener pairs with removeFMWOwnerInfoChangeListener by tag;
     * updateWatchContactInfo further down sends a new name for a watch.
     */
    override fun addFMWOwnerInfoChangeListener(
        tag: String,
        listener: IFMWWatchOwnerInfoChangedListener
    ) {
        mCompanionSet.fmw.addFMWOwnerInfoChangeListener(tag, listener)
    }

    /**
     * The watchId may be null and is passed on as is, so the fmw companion decides what a null id
     * means. The state flag travels with it unchanged.
     */
    override fun changeWatchSearchingState(watchId: String?, state: Boolean) {
        mCompanionSet.fmw.changeWatchSearchingState(watchId, state)
    }

    /**
     * The pin string travels with the lock request to the fmw companion unchanged, whatever the
     * state flag is.
     */
    override fun changeWatchLockState(watchId: String?, state: Boolean, pin: String) {
        mCompanionSet.fmw.changeWatchLockState(watchId, state, pin)
    }

    /**
     * Histories for one target Device come from the notification companion, and the list is
     * returned as that companion built it.
     */
    override fun getAllHistories(target: Device): ArrayList<AppDetail> {
        return mCompanionSet.notification.getAllHistories(target)
    }

    /**
     * The outcome of the cancellation reaches the caller through the CancelInstallCallback, not
     * through a return value.
     */
    override fun cancelInstall(deviceId: String, packageName: String, callback: CancelInstallCallback) {
        mCompanionSet.packageManage.cancelInstall(deviceId, packageName, callback)
    }

    /**
     * Only the given Device is affected; the notification companion decides which rows count as
     * not synced.
     */
    override fun clearNotSyncedDataInDB(targetDevice: Device) {
        mCompanionSet.notification.clearNotSyncedDataInDB(targetDevice)
    }

    /**
     * If the SOS companion has no sosManager yet, or the manager has no changeApi, the safe-call
     * chain skips the whole call. The caller gets no error and no sign that nothing was sent.
     */
    override fun changeSosSettings(watchId: String, requestId: Int, data: SOSData) {
        mCompanionSet.sos.sosManager?.changeApi?.changeSosSettings(watchId, requestId, data)
    }

    /**
     * requestId is part of the listener's identity: removeSosDataChangeListener later needs both
     * the same tag and the same requestId.
     */
    override fun addSosDataChangeListener(tag: String, requestId: Int, listener: ISOSDataChangeListener) {
        mCompanionSet.sos.sosManager?.callBackApi?.addSosDataChangeListener(tag, requestId, listener)
    }

    /**
     * The country number listener is keyed by tag alone, and
     * removeSosCountryEmergencyNumberChangeListener takes that tag. Like the other SOS calls, it
     * is dropped silently when sosManager or callBackApi is missing.
     */
    override fun addSosCountryEmergencyNumberChangeListener(
        tag: String,
        listener: ISOSCountryEmergencyNumberChangeListener
    ) {
        mCompanionSet.sos.sosManager?.callBackApi
            ?.addSosCountryEmergencyNumberChangeListener(tag, listener)
    }

    /**
     * The contact list listener is removed by tag through
     * removeSOSEmergencyContactListChangeListener.
     */
    override fun addSOSEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSEmergencyContactListChangeListener
    ) {
        mCompanionSet.sos.sosManager?.callBackApi?.addSOSEmergencyContactListChangeListener(tag, listener)
    }

    /**
     * The kids contact list listener is removed by tag through
     * removeSOSKidsEmergencyContactListChangeListener.
     */
    override fun addSOSKidsEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSKidsEmergencyContactListChangeListener
    ) {
        mCompanionSet.sos.sosManager?.callBackApi?.addSOSKidsEmergencyContactListChangeListener(tag, listener)
    }


    /**
     * Kotlin evaluates the contacts!! argument only when sosManager and changeApi are both
     * present. So a null list throws NullPointerException only on that path; with no manager the
     * call is skipped and a null list goes unnoticed.
     */
    override fun changeSOSKidsEmergencyContactList(
        watchId: String?,
        contacts: MutableList<KidsModeEmergencyContact>?
    ) {
        mCompanionSet.sos.sosManager?.changeApi?.changeSosKidsEmergencyContactList(watchId, contacts!!)
    }

    /**
     * Unlike the kids variant, con is declared non-null, so no assertion is needed; deviceID may
     * still be null and is passed through changeApi as is.
     */
    override fun changeSosEmergencyContactList(deviceID: String?, con: MutableList<SOSContact>) {
        mCompanionSet.sos.sosManager?.changeApi?.changeSosEmergencyContactList(deviceID, con)
    }

    /**
     * flavorId may be null. Every argument, setIdle included, goes to the watch face companion
     * unchanged and in the same order.
     */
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

    /**
     * This calls a method named addRecommendFavorite rather than one named like the AIDL call;
     * samplerNumber and mustAdd pass through unchanged.
     */
    override fun addRecommendFavoriteWatchFaceRequest(
        packageName: String,
        samplerNumber: Int,
        mustAdd: Boolean,
        deviceId: String
    ) {
        mCompanionSet.watchface.addRecommendFavorite(packageName, samplerNumber, mustAdd, deviceId)
    }

    /**
     * Photo requests work on ids only; the watch face companion decides what a photo id refers to.
     */
    override fun changeRepresentativeImage(photoId: String) {
        mCompanionSet.watchface.changeRepresentativeImage(photoId)
    }

    /**
     * Deletion by id goes to the same companion as changeRepresentativeImage.
     */
    override fun deletePhoto(photoId: String) {
        mCompanionSet.watchface.deletePhoto(photoId)
    }

    /**
     * The level string is passed to Logger.record unchecked. By contrast, SMLogging and HMLogging
     * always log at info level, whatever the message.
     */
    override fun CMCLogging(level: String?, tag: String?, message: String?) {
        Logger.record(level, tag, message)
    }

    override fun SMLogging(tag: String?, message: String?) {
        SMLog.i(tag, message)
    }

    /**
     * HMLog is the same log the doConnect health-monitor line goes to.
     */
    override fun HMLogging(tag: String?, message: String?) {
        HMLog.i(tag, message)
    }

    /**
     * The named preference file is cleared through PrefUtils directly, with no companion involved;
     * removeValuePreference further down clears a single key instead.
     */
    override fun clearPreferenceFromCe(prefName: String?) {
        PrefUtils.clearPreferenceFromCe(prefName)
    }

    /**
     * Both version lookups go to packageManage with the same deviceId and appId, and either may
     * return null. They differ only in the getter they reach.
     */
    override fun checkInstalledAppVersion(deviceId: String, appId: String): String? {
        return mCompanionSet.packageManage.checkInstalledAppVersion(deviceId, appId)
    }

    override fun checkInstalledAppVersionName(deviceId: String, appId: String): String? {
        return mCompanionSet.packageManage.checkInstalledAppVersionName(deviceId, appId)
    }

    @Throws(RemoteException::class)
    override fun appStatusCheck(deviceId: String, requestInfo: ByteArray, callback: CheckAppInstallStateCallback) {
        mCompanionSet.packageManage.appStatusCheck(deviceId, requestInfo, callback)
    }

    /**
     * Returns the watch apps companion's map for the device, or null, with no copy made here.
     */
    override fun getWatchAppStorageHashMap(deviceId: String): HashMap<String, String>? {
        return mCompanionSet.watchApps.getWatchAppStorageHashMap(deviceId)
    }

    /**
     * modeType may be null and is passed through unchanged; showPopupViewToInstallSSFromStore and
     * switchToUpdateOrInstallPage take the same kind of mode string.
     */
    override fun downloadSmartSwitchThroughSSA(modeType: String?) {
        mCompanionSet.bnr.downloadSmartSwitchThroughSSA(modeType)
    }

    /**
     * Nothing comes back through this call; it returns once the bnr companion's doCloudBackup
     * returns.
     */
    override fun doCloudBackup() {
        mCompanionSet.bnr.doCloudBackup()
    }

    /**
     * All four restore arguments pass through. doCloudSetupWizardRestore below reaches the same
     * method with fixed values for the last two.
     */
    override fun doCloudRestore(
        backupId: String?,
        restoreAfterReset: Boolean,
        osTypeTizen: Boolean,
        itemCount: Int
    ) {
        mCompanionSet.bnr.doCloudRestore(backupId, restoreAfterReset, osTypeTizen, itemCount)
    }

    /**
     * This is routed to the settings companion rather than fmw, and the answer comes back through
     * the ISTFCallback.
     */
    override fun checkFmmSupported(
        targetIdWithAddress: String,
        btAddress: String,
        callback: ISTFCallback
    ) {
        mCompanionSet.settings.checkFmmSupported(targetIdWithAddress, btAddress, callback)
    }

    /**
     * Same restore entry as doCloudRestore, with osTypeTizen fixed to false and itemCount to 0.
     * For example, backupId "b1" with restoreAfterReset true becomes doCloudRestore("b1", true,
     * false, 0).
     */
    override fun doCloudSetupWizardRestore(backupId: String?, restoreAfterReset: Boolean) {
        mCompanionSet.bnr.doCloudRestore(backupId, restoreAfterReset, false, 0)
    }

    /**
     * Not part of the AIDL interface: in-process code calls it with the session values of one
     * backup request, and type tells the bnr companion which item set to back up. The intent goes
     * along with the other values unchanged.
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

    /**
     * Takes the same seven session values as backupBNRItems, without a type, and hands them to the
     * quick panel companion's backup; cancelOnGoingBackup reaches the same companion.
     */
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

    /**
     * Quick responses here and watch apps below both go to the watch apps companion, through two
     * different methods; restoreQuickResponseItems is the matching restore.
     */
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

    /**
     * Pairs with restoreWatchAppsItems; watchID is what the other helpers call deviceID.
     */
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

    /**
     * Tiles are backed up by the tiles companion with the same session values, and
     * restoreTilesItems mirrors it.
     */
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

    /**
     * For the nowbar companion the backup step is named onPreparingBackUp; the matching
     * restoreNowbar ends in onRestoreCompleted.
     */
    fun backupNowbar(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        deviceID: String?,
        intent: Intent
    ) {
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

    /**
     * Only quickPanel.cancelBackup is called. The deviceId may be null and is passed on unchanged.
     */
    fun cancelOnGoingBackup(deviceId: String?) {
        mCompanionSet.quickPanel.cancelBackup(deviceId)
    }

    /**
     * Featured watch faces come from the package manage companion, not the watch face companion;
     * the device id is logged first.
     */
    override fun getFeaturedWatchFaceList(deviceId: String): ArrayList<AppInfoPromotion> {
        WFLog.d(TAG, "getFeaturedWatchfaceList:: deviceId= $deviceId")
        return mCompanionSet.packageManage.getFeaturedWatchfaceList(deviceId)
    }

    /**
     * checkSclodGDPRError keeps the spelling of the bnr method it calls; getGDPRErrorStatus
     * further down reports a status through a listener instead.
     */
    override fun checkSclodGDPRError() {
        mCompanionSet.bnr.checkSclodGDPRError()
    }

    override fun registerAboutGalaxyWearableListener() {
        // No listener comes with this form; the overload with a WatchDumpListener registers one.
    }

    /**
     * Deregistration takes no listener and goes to the watch dump companion, so it pairs with the
     * one-argument registerAboutGalaxyWearableListener further down.
     */
    override fun deregisterAboutGalaxyWearableListener() {
        mCompanionSet.watchDump.deregisterAboutGalaxyWearableListener()
    }

    /**
     * isGooglePayAvailable reads the availability that this check goes to the same companion for.
     */
    override fun checkGooglePayAvailable() {
        mCompanionSet.googleService.checkGooglePayAvailable()
    }

    /**
     * Type strings are matched exactly: "info", "debug" and "error" pick iw, dw and ew. Anything
     * else, such as "warn", "INFO" or null, falls to dw.
     */
    override fun bnrLifeLogging(type: String?, tag: String?, message: String?) {
        when (type) {
            "info" -> BNRLog.iw(tag, message)
            "debug" -> BNRLog.dw(tag, message)
            "error" -> BNRLog.ew(tag, message)
            else -> BNRLog.dw(tag, message)
        }

    }

    /**
     * All six values reach the tutorial companion unchanged; this object builds no notification
     * itself.
     */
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
     * Calls destroy on the companions in a fixed order, starting with hostManager and connection
     * and ending with nowbar. This order is not the reverse of init. A companion added to
     * CompanionSet needs its own line here if it has anything to release.
     */
    fun destroy() {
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


    /**
     * The watch apps getters from here on read per-device data from the watch apps companion.
     * Nullable results are passed back as they come, without defaults.
     */
    override fun getAppsScreenVersion(deviceId: String): Int {
        return mCompanionSet.watchApps.getAppsScreenVersion(deviceId)
    }

    /**
     * Returns the fixed string "watch" for any argument, null included.
     */
    override fun getDeviceType(s: String?): String {
        return "watch"
    }

    /**
     * A null settings info is passed back as null.
     */
    override fun getAppsScreenSettingsInfo(deviceId: String): AppsScreenSettingsInfo? {
        return mCompanionSet.watchApps.getAppsScreenSettingsInfo(deviceId)
    }

    /**
     * Entries of the list may themselves be null, as the declared List<WatchAppModel?> allows.
     */
    override fun getAllAppsList(deviceId: String): List<WatchAppModel?>? {
        return mCompanionSet.watchApps.getAllAppsList(deviceId)
    }

    override fun getInstalledAppInfo(deviceId: String, packageName: String): WatchAppModel? {
        return mCompanionSet.watchApps.getInstalledAppInfo(deviceId, packageName)
    }

    override fun getAppsOrderList(deviceId: String): List<WatchAppsOrderItem>? {
        return mCompanionSet.watchApps.getAppsOrderList(deviceId)
    }

    /**
     * imgFileName may be null and is forwarded unchanged.
     */
    override fun getImageByteArray(deviceID: String, imgFileName: String?): ByteArray? {
        return mCompanionSet.watchApps.getImageByteArray(deviceID, imgFileName)
    }

    override fun getFolderAppsOrderList(deviceId: String): List<WatchFolderAppsOrderItem>? {
        return mCompanionSet.watchApps.getFolderAppsOrderList(deviceId)
    }

    override fun getDefaultFolderColorSet(deviceId: String): WatchAppsDefaultFolderColorMessageData? {
        return mCompanionSet.watchApps.getDefaultFolderColorSet(deviceId)
    }

    /**
     * A null watchApp gives a null icon without calling the companion, so the companion only ever
     * sees non-null models here.
     */
    override fun getAppIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        return if (watchApp == null) null else mCompanionSet.watchApps.getAppIcon(deviceId, watchApp)
    }

    /**
     * Same null guard as getAppIcon, for the package icon.
     */
    override fun getAppPackageIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        return if (watchApp == null) null else mCompanionSet.watchApps.getAppPackageIcon(deviceId, watchApp)
    }

    override fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel?>? {
        return mCompanionSet.watchApps.getInstalledHiddenAppInfoList(deviceId)
    }

    /**
     * toList copies the companion's collection into a new read-only list, so in-process callers
     * cannot change the companion's data through the result. A null collection stays null.
     */
    override fun getFeaturedAppsList(deviceId: String): List<AppInfoPromotion>? {
        val featuredAppsList = mCompanionSet.watchApps.getFeaturedAppsList(deviceId)
        return featuredAppsList?.toList()
    }

    /**
     * toMutableList builds a new list on each call, so the caller holds a snapshot: later changes
     * in the tiles companion do not show up in it, and edits to it do not reach the companion.
     */
    override fun getActiveWatchTiles(): List<TileInstance> {
        return mCompanionSet.tiles.activeWatchTiles.toMutableList()
    }

    /**
     * Same snapshot copy as getActiveWatchTiles, taken from the available tiles.
     */
    override fun getAvailableWatchTiles(): List<TileInstance> {
        return mCompanionSet.tiles.availableWatchTiles.toMutableList()
    }

    /**
     * This runs on the setup wizard companion, while the version getters below read from the watch
     * status companion.
     */
    override fun executePrivacyNoticeUpdate() {
        mCompanionSet.setupwizard.executePrivacyNoticeUpdate()
    }

    /**
     * fromOOBE is forwarded unchanged. The current and agreed versions come from the same
     * companion, and saveAgreedPrivacyPolicyAndEulaVersion further down writes the agreed ones.
     */
    override fun getCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String? {
        return mCompanionSet.watchStatus.getCurrentPrivacyPolicyVersion(fromOOBE)
    }

    override fun getAgreedPrivacyPolicyVersion(): String? {
        return mCompanionSet.watchStatus.getAgreedPrivacyPolicyVersion()
    }

    /**
     * The EULA current and agreed versions mirror the privacy policy pair above.
     */
    override fun getCurrentEULAVersion(): String? {
        return mCompanionSet.watchStatus.getCurrentEULAVersion()
    }

    override fun getAgreedEULAVersion(): String? {
        return mCompanionSet.watchStatus.getAgreedEULAVersion()
    }

    override fun getGooglePrivacyPolicyURI(): String? {
        return mCompanionSet.watchStatus.getGooglePrivacyPolicyURI()
    }

    /**
     * Returns nothing to the caller; whatever the watch status companion does with the request is
     * not passed back through this method.
     */
    override fun getBatterySetting() {
        mCompanionSet.watchStatus.getBatterySetting()
    }

    /**
     * May return null for a device with no statistics; refreshForBatteryStatistics and
     * registerForBatteryStatistics are the other battery statistics entries.
     */
    override fun getCurrentBatteryStatistics(deviceId: String): BatteryLevelData? {
        return mCompanionSet.watchStatus.getCurrentBatteryStatistics(deviceId)
    }

    /**
     * Unlike most address-based getters here, the address is non-null and goes to
     * mainBatteryCompanion without convertNullToEmpty.
     */
    override fun getBatteryInfo(btAddress: String): MainBatteryInfo? {
        return mCompanionSet.mainBatteryCompanion.getBatteryInfo(btAddress)
    }

    /**
     * A null address goes through CommonUtils.convertNullToEmpty before the lookup. Most
     * address-based getters below follow this pattern; a few pass the nullable value on unchanged.
     */
    override fun getGooglePlayServices(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getGooglePlayServices(CommonUtils.convertNullToEmpty(btAddress))
    }

    /**
     * Returns the IEsimProvider held by the esim companion, so later calls the caller makes on it
     * do not pass through this object.
     */
    override fun getEsimProvider(): IEsimProvider {
        return mCompanionSet.esim.getEsimProvider()
    }

    /**
     * The category string pairs with the beforeCategory arguments of the esim unregister methods
     * further down.
     */
    override fun getEsimListenerCategory(): String {
        return mCompanionSet.esim.getEsimListenerCategory()
    }

    /**
     * The esimTest methods forward a nullable directory name or bundle and return the esim
     * companion's array or bundle as is.
     */
    override fun esimTestGetOperatorList(directoryName: String?): Array<String> {
        return mCompanionSet.esim.esimTestGetOperatorList(directoryName)
    }

    /**
     * type, className and msg go to the esim companion's own long-life log, not to a log chosen
     * here.
     */
    override fun esimLongLifeLog(type: String, className: String, msg: String) {
        mCompanionSet.esim.esimLongLifeLog(type, className, msg)
    }

    override fun esimTestGetConditionParse(bundle: Bundle?): Bundle {
        return mCompanionSet.esim.esimTestGetConditionParse(bundle)
    }

    /**
     * updateEmojiTemplate further down writes the list read here.
     */
    override fun getEmojiTemplate(deviceId: String): List<String>? {
        return mCompanionSet.watchApps.getEmojiTemplate(deviceId)
    }

    /**
     * The four settings parcels are non-null results straight from the settings companion.
     * isWatchPhysicalButtonsLeftSided below reads the general parcel through getGeneralSettings.
     */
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

    /**
     * Reads WatchFaceDataMap with the application context directly, bypassing the watch face
     * companion.
     */
    override fun getConditionalComplication(deviceId: String): ConditionalComplication? {
        return WatchFaceDataMap.getConditionalComplication(HMApplication.appContext, deviceId)
    }

    /**
     * dwfPhotoInfoList is read as a property of the watch face companion.
     */
    override fun getDwfPhotoInfoList(): DWFPhotoInfo {
        return mCompanionSet.watchface.dwfPhotoInfoList
    }

    /**
     * deviceID may be null; the idle face is looked up by the watch face companion and may also be
     * null.
     */
    override fun getIdleWatchFace(deviceID: String?): ExWatchFace? {
        return mCompanionSet.watchface.getIdleWatchFace(deviceID)
    }

    /**
     * The stored count is returned even when it triggers a request. So the first call for a device
     * with nothing stored returns 0 (or less) and the caller must ask again later. Once the map
     * holds, say, 12 faces, the call returns 12 and sends nothing.
     */
    override fun getAvailableWatchFaceListCount(deviceId: String): Int {
        val count = WatchFaceDataMap.getAvailableWatchFaceListCount(deviceId)
        if (count <= 0) {
            // Nothing stored yet, so request the list from the watch.
            mCompanionSet.watchface.sendAvailableWatchFaceRequest(deviceId)
        }
        return count
    }

    /**
     * num is passed to WatchFaceDataMap unchanged, and unlike getAvailableWatchFaceListCount this
     * read sends no request to the watch.
     */
    override fun getAvailableWatchFaceList(deviceId: String, num: Int): List<ExWatchFace>? {
        return WatchFaceDataMap.getAvailableWatchFaceList(deviceId, num)
    }

    /**
     * Read from WatchFaceDataMap directly; the result is declared non-null.
     */
    override fun getFavoriteWatchFaceList(deviceId: String): List<ExWatchFace> {
        return WatchFaceDataMap.getFavoriteWatchFaceList(deviceId)
    }

    /**
     * A null device id yields an empty list without touching the repository.
     */
    override fun getCharacterWatchFaceAvatar(deviceID: String?): List<AREmojiItemData?> {
        return if (deviceID != null) AREmojiItemDataRepository.get(deviceID) else emptyList()
    }

    /**
     * Reads a preference flag through AREmojiSharedPreferenceHelper; setAREmojiListUpdatedStatus
     * further down writes the same flag.
     */
    override fun getAREmojiListUpdatedStatus(): Boolean {
        return AREmojiSharedPreferenceHelper.getContentListUpdatedStatus(HMApplication.appContext)
    }

    /**
     * getAREmojiWatchFaceManager may return null, and so may its status lookup. Either way the
     * caller gets an empty list, so empty means both "no manager" and "nothing updated".
     */
    override fun getAREmojiUpdatedStatus(favoriteId: Int): List<String> {
        val updateStatus = mCompanionSet.watchface.getAREmojiWatchFaceManager()?.getContentUpdatedStatus(favoriteId)
        return updateStatus ?: emptyList()
    }

    override fun getAppIconByName(deviceId: String, packageName: String, className: String): ByteArray? {
        return mCompanionSet.watchApps.getAppIconByName(deviceId, packageName, className)
    }

    /**
     * The address may be null, and the connection companion decides the answer for it;
     * setCloudSyncOffOn changes the same setting.
     */
    override fun getCloudSyncOffOn(btAddress: String?): Boolean {
        return mCompanionSet.connection.getCloudSyncOffOn(btAddress)
    }

    /**
     * The return only passes on the Unit of bnr.fetchAccessToken; no token comes back through this
     * call.
     */
    override fun fetchAccessToken() {
        return mCompanionSet.bnr.fetchAccessToken()
    }

    /**
     * Package info for the device comes from the package manage companion, as that companion lists
     * it.
     */
    override fun getInstalledAppPackageInfo(deviceId: String): List<AppInfo> {
        return mCompanionSet.packageManage.getInstalledAppPackageInfo(deviceId)
    }

    /**
     * GMS paired watches are listed by the connection companion; isEmptyGMSData and isGMSUpdating
     * ask the same companion.
     */
    override fun getGMSPairedWatches(): List<String> {
        return mCompanionSet.connection.getGMSPairedWatches()
    }

    /**
     * Both arguments may be null; the icon bytes may be null too.
     */
    override fun getAppIconImage(deviceId: String?, packageName: String?): ByteArray? {
        return mCompanionSet.packageManage.getAppIconImage(deviceId, packageName)
    }

    /**
     * The Int result code of executeApp comes from packageManage unchanged, and isAppExecutable
     * below asks the same companion with the same arguments.
     */
    override fun executeApp(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Int {
        return mCompanionSet.packageManage.executeApp(deviceId, packageName, isProviderAppInstalled)
    }

    /**
     * Despite taking a device id, this asks the package manage companion, not the connection
     * companion.
     */
    override fun getConnectionState(deviceId: String?): Int {
        return mCompanionSet.packageManage.getConnectionState(deviceId)
    }

    /**
     * Only ConnectionType.BLUETOOTH maps to GlobalConst.CONNECT_TYPE_BT. Any other connection type
     * reported for s gives CONNECT_TYPE_NONE and a debug log line.
     */
    @Throws(RemoteException::class)
    override fun getConnectedType(s: String?): Int {
        val connectType: Int
        if (mCompanionSet.connection.isConnected(s).connectionType == ConnectionType.BLUETOOTH) {
            connectType = GlobalConst.CONNECT_TYPE_BT
        } else {
            Log.d(TAG, "getConnectedType()::mHostManager is null.")
            connectType = GlobalConst.CONNECT_TYPE_NONE
        }
        return connectType
    }

    /**
     * Not an AIDL method. It returns the companion currently stored in the set, so in-process code
     * shares the object that binder calls use.
     */
    fun getConnectionCompanion(): ConnectionCompanion {
        return mCompanionSet.connection
    }

    /**
     * The bnr getters from here on pass values through unchanged, and none of them adds a default.
     */
    override fun getConnectedWatchNode(): String? {
        return mCompanionSet.bnr.getConnectedWatchNode()
    }

    /**
     * Read from BnRDeviceInfoUtils directly rather than from a companion.
     */
    override fun getCurrentWatchBTAddress(): String? {
        return BnRDeviceInfoUtils.getCurrentWatchBTAddress()
    }

    override fun getCurrentRequestID(): String? {
        return mCompanionSet.bnr.getCurrentRequestID()
    }

    /**
     * Entries may be null, as the declared list type allows; setBackupDeviceList further down
     * writes such a list.
     */
    override fun getBackupDeviceList(): List<SSBackupItem?> {
        return mCompanionSet.bnr.getBackupDeviceList()
    }

    /**
     * Filtering results arrive through the listener. Both arguments may be null and are forwarded
     * as they are.
     */
    override fun getFilteredBackupItems(ssBackupItemsFilteringListener: SSBackupItemFilteringListener?, ssBackupItemList: List<SSBackupItem>?) {
        mCompanionSet.bnr.getFilteredBackupItems(ssBackupItemsFilteringListener, ssBackupItemList)
    }

    override fun getAutoBackupSwitchValue(): Boolean {
        return mCompanionSet.bnr.getAutoBackupSwitchValue()
    }

    override fun getCopyToSamsungCloudSwitchStatus(): Boolean {
        return mCompanionSet.bnr.getCopyToSamsungCloudSwitchStatus()
    }

    /**
     * The status arrives through the listener rather than as a return value.
     */
    override fun getGDPRErrorStatus(gdprErrorStatusListener: IGDPRErrorStatusListener) {
        mCompanionSet.bnr.getGDPRErrorStatus(gdprErrorStatusListener)
    }

    override fun getFamilyWatchAutoBackupSwitchStatus(): Boolean {
        return mCompanionSet.bnr.getFamilyWatchAutoBackupSwitchStatus()
    }

    override fun getBnrCallRejectMessagePreferenceFileLocation(): String? {
        Log.i(TAG, "getBnrCallRejectMessagePreferenceFileLocation() is called.")
        return mCompanionSet.bnr.getBnrCallRejectMessagePreferenceFileLocation()
    }

    /**
     * getBnRsaAccessToken on the bnr companion answers; setBnRsaAccessToken further down writes
     * the value.
     */
    override fun getBnRSaAccessToken(): String? {
        return mCompanionSet.bnr.getBnRsaAccessToken()
    }

    /**
     * The backup and restore states are Int codes defined by the bnr companion.
     */
    override fun getCurrentBackupState(): Int {
        return mCompanionSet.bnr.getCurrentBackupState()
    }

    override fun getCurrentRestoreState(): Int {
        return mCompanionSet.bnr.getCurrentRestoreState()
    }

    /**
     * getCurrenDeviceDisplayName keeps the spelling of the bnr method it calls.
     */
    override fun getCurrenDeviceDisplayName(): String {
        return mCompanionSet.bnr.getCurrenDeviceDisplayName()
    }

    override fun getDataAccessAgreementStatusForChinaModel(): Boolean {
        return mCompanionSet.bnr.getDataAccessAgreementStatusForChinaModel()
    }

    /**
     * Unlike the plain preference getters, this reads through the bnr companion;
     * setBnRPrefBooleanValueWithFilename is its writer.
     */
    override fun getBnRPrefBooleanValueWithFilename(deviceID: String?, prefFileName: String?, key: String?): Boolean {
        return mCompanionSet.bnr.getBnRPrefBooleanValueWithFilename(deviceID, prefFileName, key)
    }

    /**
     * Reads the capability companion with the address passed through convertNullToEmpty.
     */
    override fun getFirstNetNumberSyncCapability(btAddress: String?): String {
        return mCompanionSet.capability.getFirstNetNumberSyncCapability(CommonUtils.convertNullToEmpty(btAddress))
    }

    /**
     * The node id is mapped to an address by the connection companion; the result may be null.
     */
    override fun getBTAddressFromNodeId(nodeId: String): String? {
        return mCompanionSet.connection.getBTAddressFromNodeId(nodeId)
    }

    /**
     * Both CMC objects are properties of the cmc companion and go back to the caller as
     * interfaces.
     */
    override fun getCmcEnabler(): ICmcEnabler {
        return mCompanionSet.cmc.cmcEnabler
    }

    override fun getCmcActivator(): ICmcActivator {
        return mCompanionSet.cmc.cmcActivator
    }

    /**
     * Comes from ConnectionCompanionLinker, not from the connection companion in the set.
     */
    override fun getActivatedDeviceId(): String? {
        return ConnectionCompanionLinker.getActivatedDeviceId()
    }

    /**
     * The pid of the process hosting this object, as decimal text: pid 4321 gives "4321".
     */
    override fun getCompanionServicePid(): String {
        return android.os.Process.myPid().toString()
    }

    /**
     * App status lists are per Device, while getAppStatus below takes a node id and a package
     * name.
     */
    override fun getAllAppStatus(target: Device): List<AppStatus>? {
        return mCompanionSet.notification.getAllAppStatus(target)
    }

    override fun getAppStatus(nodeId: String, packageName: String): AppStatus? {
        return mCompanionSet.notification.getAppStatus(nodeId, packageName)
    }



   /**
    * May return null, in which case the caller has no agreement screen to start.
    */
   override fun getIntentToOpenSSAgreementActivity(): Intent? {
      return mCompanionSet.bnr.getIntentToOpenSSAgreementActivity()
   }


   /**
    * FCC ID support is read per device id from the watch status companion.
    */
   override fun getIsWatchFCCIDSupported(deviceId: String): Boolean {
      return mCompanionSet.watchStatus.getIsWatchFCCIDSupported(deviceId)
   }

   /**
    * The three getLatestFMW reads return the fmw companion's latest known value for the device.
    */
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
    * Calls the top-level getLatestCustomizedSyncStatus from the watch face package, with no
    * companion involved.
    */
   override fun getLatestSyncStatus(): CustomizedDataSyncInfo {
      return getLatestCustomizedSyncStatus()
   }

   /**
    * The owner info is returned as a non-null string from the fmw companion.
    */
   override fun getLatestWatchOwnerInfo(deviceId: String): String {
      return mCompanionSet.fmw.getLatestWatchOwnerInfo(deviceId)
   }

   /**
    * No data comes back through this call.
    */
   override fun getLegalInformationData(deviceId: String) {
      mCompanionSet.watchStatus.getLegalInformationData(deviceId)
   }

   /**
    * maxNumTile is a property read of the tiles companion.
    */
   override fun getMaxNumActiveTiles(): Int {
      return mCompanionSet.tiles.maxNumTile
   }

   /**
    * Always returns true.
    */
   override fun getMenuStatus(): Boolean {
      return true
   }

   override fun getMyWidgetsSetup(deviceID: String?): MutableList<MyWidgetsSetup> {
      return ArrayList()
   }

   override fun getNewAddableTilesInfoList(): AddableTilesData? {
      return mCompanionSet.tiles.newAddableTilesInfoList
   }

   /**
    * Not an AIDL method; it returns the notification companion currently in the set.
    */
   fun getNotificationInstance(): NotificationCompanion {
      return mCompanionSet.notification
   }


   override fun getNotificationSettings(target: Device): NotificationSettings? {
      return mCompanionSet.notification.getNotificationSettings(target)
   }

   /**
    * The additional PSM limits come from the watch status companion, while getPSMStatus below asks
    * the settings companion per device.
    */
   override fun getPSMAdditionalLimitsStatus(): Int {
      return mCompanionSet.watchStatus.getPSMAdditionalLimitsStatus()
   }

   override fun getPSMStatus(deviceId: String?): Int {
      return mCompanionSet.settings.getPSMStatus(deviceId)
   }

   /**
    * packageType selects which package data the notification companion lists for the target.
    */
   override fun getPackageDataList(
      target: Device,
      packageType: String
   ): PackageDataList {
      return mCompanionSet.notification.getPackageDataList(target, packageType)
   }

   /**
    * GoogleAccountManager answers directly, with no companion taking part.
    */
   override fun getParentGoogleAccount(): String {
      return GoogleAccountManager.getParentAccountName()
   }

   /**
    * Calls the top-level getPermissionRequiredPackages by its full package name, with the device
    * id from WatchFaceSharedUtil rather than from an argument.
    */
   override fun getPermissionRequiredPackages(): List<String> {
      return com.samsung.android.companionservice.service.watchface.getPermissionRequiredPackages(WatchFaceSharedUtil.getDeviceID())
   }

   override fun getPhoneScenarioType(deviceId: String): Int {
      return mCompanionSet.esim.getPhoneScenarioType(deviceId)
   }

   /**
    * setPluginNodeId further down takes no argument, and this reads the result back.
    */
   override fun getPluginNodeId(): String? {
      return mCompanionSet.bnr.getPluginNodeId()
   }

   override fun getPopupIntentToStopSSBatteryOptimization(): Intent? {
      return mCompanionSet.bnr.getPopupIntentToStopSSBatteryOptimization()
   }

   override fun getPreBooleanWithFilename(
      deviceID: String?,
      prefFileName: String?,
      key: String?
   ): Boolean {
      TODO("Not yet implemented")
   }

   /**
    * Reads with the application context from HMApplication. The device id and key may be null and
    * go to PrefUtils unchanged.
    */
   override fun getPreference(deviceID: String?, key: String?) : String {
      return PrefUtils.getPreference(HMApplication.getAppContext(), deviceID, key)
   }

   /**
    * The FromCe getters take a file name and a key, with no context and no device id.
    */
   override fun getPreferenceBooleanFromCe(prefFilName: String?, key: String?): Boolean {
      return PrefUtils.getPreferenceBooleanFromCe(prefFilName, key)
   }

   /**
    * A null result from PrefUtils becomes 0, so a missing key and a stored 0 look the same to the
    * caller.
    */
   override fun getPreferenceIntFromCe(prefFilName: String?, key: String?): Int {
      return PrefUtils.getPreferenceIntFromCe(prefFilName, key)?: 0
   }

   override fun getPreferenceStringFromCe(prefFilName: String?, key: String?): String? {
      return PrefUtils.getPreferenceStringFromCe(prefFilName, key)
   }

   /**
    * Same file-and-key read as the FromCe getters, plus a device id and the application context.
    */
   override fun getPreferenceWithFilename(deviceID: String?, prefFilName: String?, key: String?) : String? {
      return PrefUtils.getPreferenceWithFilename(HMApplication.getAppContext(),deviceID, prefFilName, key)
   }


   /**
    * privacyPolicyForChina is a property of the setup wizard companion, while the two text getters
    * below are method calls.
    */
   override fun getPrivacyPolicyForChina(): String {
      return mCompanionSet.setupwizard.privacyPolicyForChina
   }

   /**
    * isOOBE is passed through to the setup wizard companion unchanged.
    */
   override fun getPrivacyText(isOOBE: Boolean): String {
      return mCompanionSet.setupwizard.getPrivacyText(isOOBE)
   }

   override fun getPrivacyTextForChina(): String {
      return mCompanionSet.setupwizard.getPrivacyTextForChina()
   }

   override fun getProtocolVersion(): Int {
      return mCompanionSet.bnr.getProtocolVersion()
   }

   /**
    * The block list arrives through the callback rather than as a return value.
    */
   override fun getQRBlockList(callback: QRBlockListCallback) {
      mCompanionSet.esim.getQRBlockList(callback)
   }

   /**
    * No data comes back through this call; the quick launch getters below return values directly.
    */
   override fun getQuickLaunchData(deviceId: String) {
      mCompanionSet.quickLaunch.getQuickLaunchData(deviceId)
   }


   override fun getQuickLaunchOn(deviceId: String): Boolean {
      return mCompanionSet.quickLaunch.getQuickLaunchOn(deviceId)
   }

   /**
    * The exercise package and the selected package are separate values;
    * setQuickLaunchSHealthExerciseData and setQuickLaunchAppData write them.
    */
   override fun getQuickLaunchSelectedHealthExercisePackageName(deviceId: String): String {
      return mCompanionSet.quickLaunch.getQuickLaunchSelectedHealthExercisePackageName(deviceId)
   }

   override fun getQuickLaunchSelectedPackage(deviceId: String): String {
      return mCompanionSet.quickLaunch.getQuickLaunchSelectedPackage(deviceId)
   }

   /**
    * Quick messages and response settings may be null; updateQuickMessage writes the list.
    */
   override fun getQuickMessageList(deviceId: String): List<QuickMessageItem>? {
      return mCompanionSet.watchApps.getQuickMessageList(deviceId)
   }

   override fun getQuickResponseSettings(deviceId: String): QuickResponseSettings? {
      return mCompanionSet.watchApps.getQuickResponseSettings(deviceId)
   }

   override fun getRecentAppShowStatus(deviceId: String): Boolean {
      return mCompanionSet.watchApps.getRecentAppShowStatus(deviceId)
   }

   /**
    * The two-argument call resolves to the imported top-level getRecommendList, not to this
    * member, which takes no arguments. The device id comes from WatchFaceSharedUtil.
    */
   override fun getRecommendList(): List<FavoriteItemForRecommend> {
      return getRecommendList(mCompanionSet.watchface.context, WatchFaceSharedUtil.getDeviceID())
   }

   /**
    * Related items for one package may be null.
    */
   override fun getRelatedItems(
      deviceId: String,
      packageName: String
   ): WatchAppRelatedItems? {
      return mCompanionSet.watchApps.getRelatedItems(deviceId, packageName)
   }

   /**
    * getReplaceBackup and getReplaceBackupStatus reach two different bnr methods.
    */
   override fun getReplaceBackup(): Boolean {
      return mCompanionSet.bnr.getReplaceBackup()
   }

   override fun getReplaceBackupStatus(): Boolean {
      return mCompanionSet.bnr.getReplaceBackupStatus()
   }

   override fun getRequiredBackupFailNotification(): Boolean {
      return mCompanionSet.bnr.getRequiredBackupFailNotification()
   }

   override fun getRestoredDeviceDisplayName(): String? {
      return mCompanionSet.bnr.getRestoredDeviceDisplayName()
   }

   /**
    * The install state is a string from the self-diagnostics companion; registerSDInstallListener
    * receives changes.
    */
   override fun getSDAppInstallState(): String {
      return mCompanionSet.selfDiagnosticsCompanion.getSDAppInstallState()
   }

   /**
    * Falls back to an empty list when sosManager or getApi is missing.
    */
   override fun getSOSEmergencyContactList(deviceId: String): List<SOSContact> {
      return mCompanionSet.sos.sosManager?.getApi?.getSOSEmergencyContactList(deviceId) ?: emptyList()
   }

   override fun getSSBackupItemList(): List<SSBackupItem> {
      return mCompanionSet.bnr.getSSBackupItemList()
   }


   /**
    * Backup lists arrive through the listener, which may be null; getSSBackupItemList returns a
    * list directly instead.
    */
   override fun getSSBackupList(ssBackupItemListener: SSBackupItemListener?) {
      mCompanionSet.bnr.getSSBackupList(ssBackupItemListener)

   }

   override fun getSSBackupListWithFiltered(ssBackupItemsFilteringListener: SSBackupItemFilteringListener?) {
      mCompanionSet.bnr.getSSBackupListWithFiltered(ssBackupItemsFilteringListener)

   }

   override fun getSSBackupStatus(): Boolean {
      return mCompanionSet.bnr.getSSBackupStatus()
   }

   /**
    * The phone backup list uses the same listener type as getSSBackupList but reaches a different
    * bnr method.
    */
   override fun getSSPhoneBackupList(ssBackupItemListener: SSBackupItemListener?) {
      mCompanionSet.bnr.getSSPhoneBackupList(ssBackupItemListener)

   }

   /**
    * The four STF getters read the same capability values as getWatchModelName,
    * getWatchModelNumber, getWatchSerial and getWatchFWVersion, but are declared non-null.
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

   /**
    * The version name may be null and comes from the fmw companion.
    */
   override fun getSamsungFindAppVersionName(): String? {
      return mCompanionSet.fmw.getSamsungFindAppVersionName()
   }

   override fun getSelectedWatchDisplayName(): String? {
      return mCompanionSet.bnr.getSelectedWatchDisplayName()
   }

   /**
    * Returns whatever the settingsSupportFeatureList property gives, with no copy made here.
    */
   override fun getSettingsSupportFeatureList(): MutableList<String> {
      return mCompanionSet.settings.settingsSupportFeatureList
   }

   override fun getSkipOrNotCompleteSSRestore(): Boolean {
      return mCompanionSet.bnr.getSkipOrNotCompleteSSRestore()
   }

   /**
    * The cloud state arrives through the listener, which may be null.
    */
   override fun getSmartSwitchCloudState(ssCloudStateListener: SSCloudStateListener?) {
      mCompanionSet.bnr.getSmartSwitchCloudState(ssCloudStateListener)

   }

   /**
    * Named getSoftwareUpdateStatus here, but it reaches getWatchSoftwareUpdateStatus on the
    * settings companion.
    */
   override fun getSoftwareUpdateStatus(): String {
      return mCompanionSet.settings.getWatchSoftwareUpdateStatus()
   }

   /**
    * Falls back to an empty list when sosManager or getApi is missing.
    */
   override fun getSosCountryEmergencyNumbers(watchId: String): List<SOSNumberWithServices> {
      return mCompanionSet.sos.sosManager?.getApi?.getSosCountryEmergencyNumbers(watchId) ?: emptyList()
   }

   /**
    * Falls back to a new default SOSData, so callers never get null even when sosManager is
    * missing; requestId is passed along with the watch id.
    */
   override fun getSosData(watchId: String, requestId: Int): SOSData {
      return mCompanionSet.sos.sosManager?.getApi?.getSosData(watchId, requestId) ?: SOSData()
   }

   override fun getSoundSettings(deviceId: String): SoundSettingsParcel {
      return mCompanionSet.settings.getSoundSettingsParcel(deviceId)
   }


   /**
    * Each capability read passes the id through convertNullToEmpty, while
    * SharedCommonUtils.getAliasName gets the raw, possibly null id.
    */
   override fun getStFinderInfo(deviceId: String?): Array<String?> {

      // model number, firmware version, model name, serial number, alias name; the last slot stays null
      val ret: Array<String?> = arrayOfNulls(6)


         // The slots are filled in a fixed order that callers index by number, so inserting a
         // value would shift every later slot.
         ret[0] = mCompanionSet.capability.getWatchModelNumber(CommonUtils.convertNullToEmpty(deviceId))
         ret[1] = mCompanionSet.capability.getWatchFWVersion(CommonUtils.convertNullToEmpty(deviceId))
         ret[2] = mCompanionSet.capability.getWatchModelName(CommonUtils.convertNullToEmpty(deviceId))
         ret[3] = mCompanionSet.capability.getWatchSerial(CommonUtils.convertNullToEmpty(deviceId))
         ret[4] = SharedCommonUtils.getAliasName(deviceId)

      return ret
   }

   override fun getSuggestedReplySupportStatus(deviceId: String): Boolean {
      return mCompanionSet.watchApps.getSuggestedReplySupportStatus(deviceId)
   }

   /**
    * getSupportAGEs keeps the name of the watch status method it calls, and its Int result is
    * passed on unchanged.
    */
   override fun getSupportAGEs(): Int {
      return mCompanionSet.watchStatus.getSupportAGEs()
   }

   /**
    * The latest received notification detail may be null.
    */
   override fun getTheLatestReceivedNotificationAppDetail(target: Device): AppDetail? {
      return mCompanionSet.notification.getTheLatestReceivedNotificationAppDetail(target)
   }

   /**
    * tilesDotNotationStatus is read as a property; setTilesNotationStatus sends a new value
    * through sendTileDotNotationStatus.
    */
   override fun getTilesNotationStatus(): Boolean {
      return mCompanionSet.tiles.tilesDotNotationStatus
   }

   /**
    * category selects which tips the tutorial companion lists for the device.
    */
   override fun getTipsList(deviceId: String, category: String): List<String> {
      return mCompanionSet.tutorial.getTipsList(deviceId, category)
   }

   /**
    * The day counts come from the bnr companion as it computes them.
    */
   override fun getTotalDaysAfterLastCloudBackup(): Int {
      return mCompanionSet.bnr.getTotalDaysAfterLastCloudBackup()
   }

   override fun getTotalDaysAfterLastPhoneBackup(): Int {
      return mCompanionSet.bnr.getTotalDaysAfterLastPhoneBackup()
   }

   /**
    * The download state is an Int code from the tutorial companion.
    */
   override fun getTutorialDownloadState(deviceId: String): Int {
      return mCompanionSet.tutorial.getTutorialDownloadState(deviceId)
   }

   override fun getUpdatableAppsList(deviceId: String): List<WatchAppUpdateStatusModel>? {
      return mCompanionSet.watchApps.getUpdatableAppsList(deviceId)
   }

   /**
    * setUserLastSelectedDevice writes what this returns, together with a from string.
    */
   override fun getUserLastSelectedDevice(): String? {
      return mCompanionSet.connection.getUserLastSelectedDevice()
   }

   /**
    * The capability getters from here on share one form: a nullable address, convertNullToEmpty,
    * then the capability companion.
    */
   override fun getWatchAndroidSecurityPathLevel(btAddress: String?): String {
      return mCompanionSet.capability.getWatchAndroidSecurityPathLevel(CommonUtils.convertNullToEmpty(btAddress))
   }

   override fun getWatchAndroidVersion(btAddress: String?): String {
      return mCompanionSet.capability.getWatchAndroidVersion(CommonUtils.convertNullToEmpty(btAddress))
   }


    /**
     * The ready state is per Device and comes from the notification companion, though the name
     * mentions watch apps.
     */
    override fun getWatchAppsReadyState(target: Device): Boolean {
        return mCompanionSet.notification.getWatchAppsReadyState(target)
    }

    /**
     * Per-device support flag from the watch apps companion;
     * sendAppBackgroundActivityStatusRequest changes the per-app value.
     */
    override fun getWatchAppBackgroundActivityFeatureSupportStatus(deviceId: String): Boolean {
        return mCompanionSet.watchApps.getWatchAppBackgroundActivityFeatureSupportStatus(deviceId)
    }

    /**
     * watchSettingVersion is a property read and is not per device.
     */
    override fun getWatchSettingVersion(): Int {
        return mCompanionSet.settings.watchSettingVersion
    }

    /**
     * The setting is chosen by the RequestItem, and the Data result may be null.
     */
    override fun getWatchSettingValue(deviceId: String, item: RequestItem): Data? {
        return mCompanionSet.settings.getWatchSettingValue(deviceId, item)
    }

    override fun getWatchDNDTurnOnNow(deviceId: String): Boolean {
        return mCompanionSet.settings.getDNDTurnOnNow(deviceId)
    }

    /**
     * Reaches getWearOSPluginListFromTUHM on the settings companion.
     */
    override fun getWearOSPluginList(): List<String> {
        return mCompanionSet.settings.getWearOSPluginListFromTUHM()
    }

    /**
     * Wrist detection, the status-exchange EID, IMEI and WearOS version, country code, wear core
     * services, wearing state, MCC, MNC, ICCID and phone number come from the watch status
     * companion. The other watch getters in this run ask the capability companion.
     */
    override fun getWatchWristDetectionStatus(btAddress: String?): Boolean {
        return mCompanionSet.watchStatus.getWatchWristDetectionStatus(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    /**
     * getWatchEid further down asks the capability companion; this variant asks the watch status
     * companion.
     */
    override fun getWatchEidFromStatusExchange(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchEidFromStatusExchange(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    /**
     * No license data comes back through these two calls; registerAppLicensesListener is the
     * registration entry for license listeners.
     */
    override fun getWatchLicenses(deviceId: String) {
        mCompanionSet.watchStatus.getWatchLicenses(deviceId)
    }

    override fun getWatchLicenseByItem(deviceId: String, licenseName: String) {
        mCompanionSet.watchStatus.getWatchLicenseByItem(deviceId, licenseName)
    }

    override fun getWatchCountryCode(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchCountryCode(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchManufacturer(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchManufacturer(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchSkuCode(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchSkuCode(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchSalesCode(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchSalesCode(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchModelName(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchModelName(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    /**
     * Read from BnRDeviceInfoUtils and takes no address, unlike getWatchModelName.
     */
    override fun getWatchInitialModelName(): String {
        return BnRDeviceInfoUtils.getWatchInitialModelName()
    }

    override fun getWatchModelNumber(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchModelNumber(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchBrandName(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchBrandName(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchHardware(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchHardware(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchSerial(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchSerial(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchDevice(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchDevice(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWearCoreServices(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWearCoreServices(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchSystemVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchSystemVersion(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    /**
     * The parameter is named deviceId, but it gets the same convertNullToEmpty treatment as the
     * addresses.
     */
    override fun getWatchSdkVersion(deviceId: String?): String? {
        return mCompanionSet.capability.getWatchSdkVersion(CommonUtils.convertNullToEmpty(deviceId))
    }

    override fun getWatchSoftwareVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchSoftwareVersion(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchWearingState(btAddress: String?): Boolean {
        return mCompanionSet.watchStatus.getWatchWearingState(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchScreenHeight(btAddress: String?): Int {
        return mCompanionSet.capability.getWatchScreenHeight(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    /**
     * getWatchScreenWdith keeps the spelling of the capability method it calls.
     */
    override fun getWatchScreenWdith(btAddress: String?): Int {
        return mCompanionSet.capability.getWatchScreenWdith(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchFWVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchFWVersion(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWearOsVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWearOsVersion(CommonUtils.convertNullToEmpty(btAddress))
    }

    /**
     * Compare getWearOsVersion above, which asks the capability companion.
     */
    override fun getWearOSVersionFromStatusExchange(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWearOSVersionFromStatusExchange(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchOneUIVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchOneUIVersion(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchKnoxVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchKnoxVersion(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchKnoxSdkVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchKnoxSdkVersion(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchKnoxSetizenVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchKnoxSetizenVersion(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchKnoxTimaVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchKnoxTimaVersion(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchSecuritySoftwareVersion(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchSecuritySoftwareVersion(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchImei(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchImei(CommonUtils.convertNullToEmpty(btAddress))
    }

    /**
     * IMEI from the status exchange; getWatchImei above reads the capability companion instead.
     */
    override fun getWatchIMEIFromStatusExchange(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchIMEIFromStatusExchange(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    override fun getWatchEid(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchEid(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchWifiAddr(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchWifiAddr(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchBuildId(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchBuildId(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchFingerPrint(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchFingerPrint(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchMCC(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchMCC(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchMNC(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchMNC(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchIccid(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchIccid(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun getWatchPhoneNumber(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchPhoneNumber(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    /**
     * Keyed by node id instead of Bluetooth address, and also passed through convertNullToEmpty.
     */
    override fun getWatchWearingStateByNodeId(nodeId: String?): Boolean {
        return mCompanionSet.watchStatus.getWatchWearingStateByNodeId(
            CommonUtils.convertNullToEmpty(nodeId)
        )
    }

    override fun getWatchFccCertification(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchFccCertification(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchBatteryRatedVoltage(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchBatteryRatedVoltage(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchBatteryRatedCurrent(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchBatteryRatedCurrent(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchBatteryRatedCapacity(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchBatteryRatedCapacity(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    override fun getWatchBatteryCapacity(btAddress: String?): String? {
        return mCompanionSet.capability.getWatchBatteryCapacity(
            CommonUtils.convertNullToEmpty(
                btAddress
            )
        )
    }

    /**
     * Computes a Float with WearOSVersion for the device id that WatchFaceSharedUtil reports; the
     * caller gives no id.
     */
    override fun getWearOS(): Float {
        return WearOSVersion(WatchFaceSharedUtil.getDeviceID())
    }

    /**
     * Wearable info comes from the package manage companion, not the connection companion.
     */
    override fun getWearableInfo(): List<WearableDeviceInfo> {
        return mCompanionSet.packageManage.getWearableInfo()
    }

    override fun getWearableStatus(deviceID: String?): DeviceInfo? {
        return DeviceInfo()
    }

    // BNR
    override fun goToMarketSmartSwitch() {
        // Goes to the bnr companion with no arguments.
        mCompanionSet.bnr.goToMarketSmartSwitch()
    }

    // watchface
    override fun getWatchFaceCategoryLists(deviceId: String): List<WatchFaceCategory> {
        return mCompanionSet.watchface.getCategoryData(deviceId)
    }

    /**
     * deviceID may be null, and the outline bytes may be null.
     */
    override fun getWatchOutlineByteArray(deviceID: String?): ByteArray? {
        return mCompanionSet.watchface.getWatchOutlineByteArray(deviceID)
    }

    /**
     * Not an AIDL method; it gives in-process code the watch face companion in the set.
     */
    fun getWatchFaceCompanion(): WatchFaceCompanion {
        return mCompanionSet.watchface
    }

    /**
     * Resolves through the imported getPackageResourceFolderPath, with the watch face companion's
     * context.
     */
    override fun getWatchFacePackageResourceFolderPath(
        packageName: String,
        className: String
    ): String {
        return getPackageResourceFolderPath(
            mCompanionSet.watchface.context,
            packageName,
            className
        )
    }

    override fun getWatchfaceEditStatus(): SECEditingState {
        return mCompanionSet.watchface.watchFaceEditingStatus
    }

    /**
     * restoreState is a property of WatchFaceDataMap and may be null.
     */
    override fun getWatchFaceRestoreState(): String? {
        return WatchFaceDataMap.restoreState
    }

    /**
     * The argument order changes here: the resource util takes the context, then deviceID, then
     * package and class.
     */
    override fun getWatchFaceResourcesVersion(
        packageName: String,
        className: String,
        deviceID: String
    ): Int {
        return WatchFaceResourceUtil.getResourceVersion(
            mCompanionSet.watchface.context, deviceID, packageName, className
        )
    }

    /**
     * Reads WatchFaceDataMap with the application context; setWatchFaceOrderType goes through the
     * companion instead.
     */
    override fun getWatchFaceOrderType(deviceID: String?): WatchFaceOrderType {
        return WatchFaceDataMap.getWatchFaceOrderType(HMApplication.getAppContext(), deviceID)
    }


    /**
     * The hiddenTest helpers get their inputs from the watch face companion inside with.
     * isWatchConnected() is evaluated at call time, so a test run sees the connection state of
     * that moment.
     */
    override fun hiddenTestUpdateWatchfaceCategory(deviceID: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestUpdateWatchfaceCategory(deviceID, isWatchConnected(), watchFaceCategoryManager, liveStreamTransaction)
        }
    }

    /**
     * An empty id falls back to WatchFaceSharedUtil.getDeviceID(), and if that is also null or
     * empty the reset is skipped. For example, "" with a stored id "A" resets "A", while "" with
     * no id stored does nothing.
     */
    override fun hiddenTestResetWatchface(deviceID: String) {
        val mDeviceID = if (deviceID.isEmpty()) WatchFaceSharedUtil.getDeviceID() else deviceID
        if (!mDeviceID.isNullOrEmpty()) {
            mCompanionSet.watchface.hiddenTest.hiddenTestResetWatchface(mDeviceID)
        }
    }

    /**
     * Passes the connection state read at call time, as the category update test does.
     */
    override fun hiddenTestRestoreFavoriteInfo(deviceID: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestRestoreFavoriteInfo(deviceID, isWatchConnected())
        }
    }

    /**
     * Uses the companion's context; no connection state is passed.
     */
    override fun hiddenTestSendSyncResourceRequest(deviceId: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestSendSyncResourceRequest(context, deviceId)
        }
    }

    /**
     * createResourceFetcher() is called each time this runs, and its result goes to the test
     * together with isTestFolder.
     */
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

    /**
     * This one passes only the device id to the test helper.
     */
    override fun hiddenTestResetCurrentWatchFaceResourceVersion(deviceId: String) {
        mCompanionSet.watchface.hiddenTest.hiddenTestResetCurrentWatchFaceResourceVersion(deviceId)
    }

    /**
     * Like the cloud download test, it calls createResourceFetcher() on each run.
     */
    override fun hiddenTestDownloadWifiDirectResource(deviceId: String) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestDownloadWifiDirectResource(deviceId, createResourceFetcher())
        }
    }

    /**
     * restoreMode is passed through, and the test runs with the companion's context.
     */
    override fun hiddenTestRunWatchFaceBnRTest(deviceId: String, restoreMode: Boolean) {
        with(mCompanionSet.watchface) {
            hiddenTest.hiddenTestRunWatchFaceBnRTest(context, deviceId, restoreMode)
        }
    }

    /**
     * Not AIDL; it must run after setHostManager and before the binder methods are used.
     */
    fun init(lifeCycle: LifecycleOwner) {
        // setContext runs before any init, so every companion it lists already has the context
        // when its init runs. mCompanionService!! throws NullPointerException if setHostManager
        // was never called.
        mCompanionSet.setContext(mCompanionService!!.applicationContext)
        // ConnectionWrapper is set up before any companion's init, with the same lifecycle owner
        // and application context.
        ConnectionWrapper.initialize(lifeCycle, mCompanionService!!.applicationContext)
        // The companion inits run in this order with the same LifecycleOwner, with hostManager and
        // connection first; moving a line changes what state a later companion finds during its
        // own init.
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

    /**
     * The deep link string is passed unparsed, together with the device id.
     */
    override fun handleWatchAppsDeepLink(deviceId: String, deeplinkStr: String) {
        mCompanionSet.watchApps.handleWatchAppsDeepLink(deviceId, deeplinkStr)
    }

    /**
     * userId is passed along with the node id and package name to the notification companion.
     */
    override fun isAppEnabled(nodeId: String, userId: Int, packageName: String): Boolean {
        return mCompanionSet.notification.isAppEnabled(nodeId, userId, packageName)
    }

    /**
     * virtualName names the call virtual app to check on the node.
     */
    override fun isCallVirtualAppEnabled(nodeId: String, virtualName: String): Boolean {
        return mCompanionSet.notification.isCallVirtualAppEnabled(nodeId, virtualName)
    }

    override fun isCmcStatusEnabled(target: Device): Boolean {
        return mCompanionSet.notification.isCmcStatusEnabled(target)
    }

    /**
     * setEmojiResponseStatus further down writes the value read here.
     */
    override fun isEmojiResponseSupported(deviceId: String): Boolean {
        return mCompanionSet.watchApps.isEmojiResponseSupported(deviceId)
    }

    override fun isPackageHidden(deviceId: String, packageName: String): Boolean {
        return mCompanionSet.watchApps.isPackageHidden(deviceId, packageName)
    }

    /**
     * watchId may be null and is passed on unchanged.
     */
    override fun isPossibleToJumpIntoStfApp(watchId: String?): Boolean {
        return mCompanionSet.fmw.isPossibleToJumpIntoStfApp(watchId)
    }

    override fun handleFamilyWatchBNRNotification() {
        mCompanionSet.bnr.handleFamilyWatchBNRNotification()
    }

    override fun getFileData(deviceId: String?, path: String?): ByteArray? = null

    override fun isExistedFile(deviceID: String?, filePath: String?): Boolean = false

    /**
     * The Int result of isAppRemovable comes from packageManage; appType may be null.
     */
    override fun isAppRemovable(deviceId: String?, packageName: String?, appType: String?): Int {
        return mCompanionSet.packageManage.isAppRemovable(deviceId, packageName, appType)
    }

    override fun insertReceivedNotificationHistory(data: ReceivedNotification) {
        mCompanionSet.notification.insertReceivedNotificationHistory(data)
    }

    /**
     * School time is answered by the watch face companion, while bedtime mode below asks the
     * settings companion.
     */
    override fun isSchoolTimeModeOn(): Boolean {
        return mCompanionSet.watchface.isSchoolTimeModeOn()
    }

    override fun isBedtimeModeOn(): Boolean {
        return mCompanionSet.settings.isBedtimeModeOn()
    }

    /**
     * Not AIDL. The Boolean? from the bnr companion is returned without a default, so in-process
     * callers must handle null.
     */
    fun isAvailableSmartSwitchBackup(): Boolean? {
        return mCompanionSet.bnr.isAvailableSmartSwitchBackup()
    }

    /**
     * Only logs when stfCompanion has no STFHMListener; otherwise that listener gets
     * onSTFSwitchGear with the possibly null device id.
     */
    fun invokeSTFHMListener(deviceId: String?) {
        WFLog.d(TAG, "invokeSTFHMListener for deviceId $deviceId")
        mCompanionSet.stfCompanion.getSTFHMListener()?.onSTFSwitchGear(deviceId)
    }

    override fun isMuteSoundAll(deviceId: String): Boolean {
        return mCompanionSet.settings.isMuteSoundAll(deviceId)
    }

    /**
     * The return only passes on the Unit of installSDApp.
     */
    @Throws(RemoteException::class)
    override fun installSDApp(deviceId: String) {
        return mCompanionSet.selfDiagnosticsCompanion.installSDApp(deviceId)
    }

    /**
     * The address may be null for the auto connection and GMS updating checks.
     */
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

    /**
     * apply logs the result and then returns it unchanged, e.g. "isAppExecutable packageName: p ->
     * true".
     */
    override fun isAppExecutable(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Boolean {
        return mCompanionSet.packageManage.isAppExecutable(deviceId, packageName, isProviderAppInstalled).apply {
            WFLog.d(TAG, "isAppExecutable packageName: $packageName -> $this")
        }
    }

    override fun initSSBNRWork() {
        mCompanionSet.bnr.initSSBNRWork()
    }

    /**
     * The reset, restore and same-model flags below are read from the bnr companion unchanged.
     */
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

    /**
     * Falls back to false when sosManager or getApi is missing.
     */
    override fun isEmergencyContactExistForTos(): Boolean {
        return mCompanionSet.sos.sosManager?.getApi?.isEmergencyContactExistForTos() ?: false
    }

    /**
     * A null answer becomes false.
     */
    override fun isNeededToDisplayRestoreRecommendationDialog(): Boolean {
        return mCompanionSet.bnr.isNeededToDisplayRestoreRecommendationDialog() ?: false
    }

    /**
     * Not AIDL. A command is dropped without notice when sosManager or its smartSwitchApi is
     * missing.
     */
    fun handleBackupSosCommand(command: SmartSwitchBnrCommand) {
        mCompanionSet.sos.sosManager?.smartSwitchApi?.handleBackupSosCommand(command)
    }

    fun handleRestoreSosCommand(command: SmartSwitchBnrCommand) {
        mCompanionSet.sos.sosManager?.smartSwitchApi?.handleRestoreSosCommand(command)
    }

    /**
     * btAddr is the address key of the setup wizard companion.
     */
    override fun isKidsModeSupported(btAddr: String): Boolean {
        return mCompanionSet.setupwizard.isKidsModeSupported(btAddr)
    }

    /**
     * Two callbacks are used: observer goes with the install request, and progress is handed to
     * the package manage companion afterwards.
     */
    override fun installWatchFace(deviceId: String, packageName: String, observer: CheckAppInstallStateCallback, progress: CheckAppInstallStateCallback) {
        try {
            WFLog.w(TAG, "installWatchFace:: packageName $packageName")
            // The request body is the JSON text {"packageName":"<name>"} encoded as UTF-8 bytes,
            // which is the ByteArray form installApp takes as requestInfo.
            val data = JSONObject().apply {
                try {
                    put("packageName", packageName)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }.toString().toByteArray()
            // The install request goes out first and the progress callback is set second.
            // unRegisterInstallWatchFaceCallback later passes null to the same progress setter.
            installApp(deviceId, packageName, data, observer)
            watchfaceStatusCheck(progress)
        } catch (exception: Exception) {
            exception.printStackTrace()
            WFLog.e(TAG, "installWatchFace:: exception message ${exception.message}")
        }
    }

    /**
     * requestInfo is passed unparsed, and the observer receives the install state.
     */
    override fun installApp(deviceId: String, packageName: String, requestInfo: ByteArray, observer: CheckAppInstallStateCallback) {
        mCompanionSet.packageManage.installApp(deviceId, packageName, requestInfo, observer)
    }

    /**
     * Returns the connection companion's ConnectionStatus; getConnectedType reads the same status
     * for its type.
     */
    override fun isConnected(btAddress: String?): ConnectionStatus? {
        return mCompanionSet.connection.isConnected(btAddress)
    }

    /**
     * Self-diagnostics support is a capability flag, while the install state above comes from the
     * self-diagnostics companion.
     */
    override fun isSelfDiagnostics(btAddress: String?): Boolean {
        return mCompanionSet.capability.isSelfDiagnostics(CommonUtils.convertNullToEmpty(btAddress))
    }

    /**
     * The version string is compared by the watch status companion.
     */
    override fun isAgreedToPrivacyPolicyVersion(privacyVersion: String): Boolean {
        return mCompanionSet.watchStatus.isAgreedToPrivacyPolicyVersion(privacyVersion)
    }

    @SuppressLint("MissingPermission")
    override fun isBackgroundPhoneSwitching(btAddress: String?): Boolean {
        return if (btAddress != null) SetupWizardCompanionLinker.isBackgroundPhoneSwitching(btAddress) else false
    }


    /**
     * True once setHostManager has stored a service, whatever state init or destroy left the
     * companions in.
     */
    fun isValid(): Boolean {
        if (mCompanionService != null) {
            return true
        }
        return false
    }

    /**
     * TalkBack state is read per device from the settings companion.
     */
    override fun isTalkBackOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isTalkBackOn(deviceId)
    }

    /**
     * The isWatchSupport getters below are capability flags read with convertNullToEmpty.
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

    /**
     * Logs the raw address and the result at debug level before returning the result unchanged.
     */
    override fun isWatchEsimSupport(btAddress: String?) : Boolean {
        val ret = mCompanionSet.capability.isWatchEsimSupport(CommonUtils.convertNullToEmpty(btAddress))
        Log.d(TAG, "isWatchEsimSupport():btAddress = " + btAddress + ", ret = " + ret)
        return ret
    }

    /**
     * Loads per-device quick launch data; getQuickLaunchData above is the other load entry.
     */
    override fun loadQuickLaunchDataFromDataItem(deviceId: String) {
        mCompanionSet.quickLaunch.loadQuickLaunchDataFromDataItem(deviceId)
    }

    /**
     * Skipped silently when the SOS companion has no sosManager.
     */
    override fun reInitContactListChangeObserverIfNeeded() {
        mCompanionSet.sos.sosManager?.reInitContactListChangeObserverIfNeeded()
    }

    /**
     * Only the pay companion reacts to the launch here; the call is logged at info level first.
     */
    override fun onAppLaunched(deviceId: String) {
        Log.i(TAG, "onAppLaunched() called ----->")
        mCompanionSet.pay.onAppLaunched(deviceId)
    }

    /**
     * The pay companion is told before the connection companion.
     */
    override fun onApplicationCreate() {
        mCompanionSet.pay.onApplicationCreate()
        mCompanionSet.connection.onApplicationCreate()
    }

    /**
     * Not AIDL; the intent is passed to the bnr companion as received.
     */
    fun receivedSSNewBNREvent(intent: Intent) {
        mCompanionSet.bnr.receivedSSNewBNREvent(intent)
    }

    override fun isSmartSwitchAppInstalledOnPhone(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchAppInstalledOnPhone()
    }

    /**
     * These Smart Switch state reads go to the bnr companion unchanged.
     */
    override fun isShowedRestoreNotification(): Boolean {
        return mCompanionSet.bnr.isShowedRestoreNotification()
    }

    override fun isSmartSwitchAppUpdated(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchAppUpdated()
    }

    /**
     * Not AIDL; in-process code calls it directly.
     */
    fun isSmartSwitchSupportedOnPhone(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchSupportedOnPhone()
    }

    override fun isSmartSwitchInDeepSleepMode(): Boolean {
        return mCompanionSet.bnr.isSmartSwitchInDeepSleepMode()
    }

    /**
     * Has no arguments; the bnr companion opens the store page itself.
     */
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

    /**
     * isUserUnderFourtheen keeps the spelling of the bnr method it calls.
     */
    override fun isUserUnderFourtheen(): Boolean {
        return mCompanionSet.bnr.isUserUnderFourtheen()
    }

    /**
     * Stores the item under key through the settings companion's put.
     */
    override fun putDataItem(key: String, dataItem: SettingsDataItem) {
        mCompanionSet.settings.put(key, dataItem)
    }

    /**
     * This is routed to the tutorial companion, not the settings companion.
     */
    override fun launchWatchSecuritySetting(btAddr: String) {
        mCompanionSet.tutorial.launchWatchSecuritySetting(btAddr)
    }

    /**
     * setWatchSaUpdateRequired further down writes the flag read here.
     */
    override fun isWatchSaUpdateRequired(deviceId: String): Boolean {
        return mCompanionSet.samsungAccount.isWatchSaUpdateRequired(deviceId)
    }

    override fun isWatchAppExecutable(deviceId: String, packageName: String): Boolean {
        return mCompanionSet.watchApps.isWatchAppExecutable(deviceId, packageName)
    }

    /**
     * Per-device preparation on app launch; onAppLaunched above notifies the pay companion for the
     * same event.
     */
    override fun prepareWatchAppsOnAppLaunch(deviceId: String) {
        mCompanionSet.watchApps.prepareWatchAppsOnAppLaunch(deviceId)
    }

    override fun isSupportFolderAppsList(deviceId: String): Boolean {
        return mCompanionSet.watchApps.isSupportFolderAppsList(deviceId)
    }

    /**
     * Not AIDL; the completion intent is passed to the bnr companion unchanged.
     */
    fun receivedSSBackupCompleteEvent(intent: Intent) {
        mCompanionSet.bnr.receivedSSBackupCompleteEvent(intent)
    }

    /**
     * Logged at info level before the bnr companion answers; setUserAgreementStatusForChinaModel
     * writes the value.
     */
    override fun isUserConfirmationAgreedForChinaModel(): Boolean {
        Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.")
        return mCompanionSet.bnr.isUserConfirmationAgreedForChinaModel()
    }

    /**
     * Both notification support checks are per Device.
     */
    override fun isSupportShowDetails(targetDevice: Device): Boolean {
        return mCompanionSet.notification.isSupportShowDetails(targetDevice)
    }

    override fun isSupportEnhancedReadNotificationAloud(targetDevice: Device): Boolean {
        return mCompanionSet.notification.isSupportEnhancedReadNotificationAloud(targetDevice)
    }

    /**
     * Battery issue listeners are keyed by listenerIdentifierKey, and
     * unRegisterBatteryIssueReceivedListener takes that key.
     */
    override fun registerBatteryIssueReceivedListener(listenerIdentifierKey: String, listener: BatteryIssueReceivedListener) {
        mCompanionSet.watchStatus.registerBatteryIssueReceivedListener(listenerIdentifierKey, listener)
    }

    /**
     * The listener goes to the watch dump companion; deregisterAboutGalaxyWearableListener takes
     * no listener.
     */
    override fun registerAboutGalaxyWearableListener(watchDumpListener: WatchDumpListener) {
        mCompanionSet.watchDump.registerAboutGalaxyWearableListener(watchDumpListener)
    }

    /**
     * One license listener with no key; unregisterAppLicensesListener takes no argument.
     */
    override fun registerAppLicensesListener(appLicensesListener: IAppLicensesListener) {
        mCompanionSet.watchStatus.registerAppLicensesListener(appLicensesListener)
    }

    /**
     * Asks for fresh statistics; registered statistics listeners are keyed by name and device id.
     */
    override fun refreshForBatteryStatistics(deviceId: String) {
        mCompanionSet.watchStatus.refreshForBatteryStatistics(deviceId)
    }

    override fun isWatchLicenseSupported(deviceId: String): Boolean {
        return mCompanionSet.watchStatus.isWatchLicenseSupported(deviceId)
    }

    /**
     * The flag comes from WatchFaceDataMap and is logged through LogHelper before being returned.
     */
    override fun isWatchFaceEditWithSetStyle(): Boolean {
        val isSetStyle = WatchFaceDataMap.isWatchFaceEditWithUserStyle()
        LogHelper.logBoolValue("isWatchfaceEditWithSetStyle ", TAG, isSetStyle)
        return isSetStyle
    }

    /**
     * Both TOS checks are per device and read from the settings companion.
     */
    override fun isTOSAccepted(deviceId: String): Boolean {
        return mCompanionSet.settings.isTOSAccepted(deviceId)
    }

    override fun isTOSSupported(deviceId: String): Boolean {
        return mCompanionSet.settings.isTOSSupported(deviceId)
    }

    /**
     * pacakageName keeps its spelling; setServiceAccessNoticeAgreedValue writes the value read
     * here.
     */
    override fun isServiceAccessNoticeAgreed(deviceId: String, pacakageName: String): Boolean {
        return mCompanionSet.watchApps.isServiceAccessNoticeAgreed(deviceId, pacakageName)
    }

    /**
     * The device string goes to the settings companion unchanged.
     */
    override fun phoneSwitchingEnable(device: String) {
        mCompanionSet.settings.phoneSwitchingEnable(device)
    }

    /**
     * Not AIDL; isPhoneSwitching is passed along with the device id.
     */
    fun onWatchAppsOobeFinish(deviceId: String, isPhoneSwitching: Boolean) {
        mCompanionSet.watchApps.onWatchAppsOobeFinish(deviceId, isPhoneSwitching)
    }

    /**
     * Writes to the notification UI log through NSLog.
     */
    override fun notificationLog(className: String, methodName: String, msg: String) {
        NSLog.writeUILog(className, methodName, msg)
    }

    /**
     * The listener receives the refreshed cloud sync state.
     */
    override fun refreshCloudSyncEnabled(listener: ICloudSyncApiListener) {
        mCompanionSet.connection.refreshCloudSyncEnabled(listener)
    }

    override fun isSupportGalaxyStore(): Boolean {
        return mCompanionSet.packageManage.isSupportGalaxyStore()
    }

    /**
     * Sync DND and background update support are per device from the settings companion.
     */
    override fun isSyncDoNotDisturbOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isSyncDoNotDisturbOn(deviceId)
    }

    override fun isSupportAppBackgroundUpdate(deviceId: String): Boolean {
        return mCompanionSet.settings.isSupportAppBackgroundUpdate(deviceId)
    }

    /**
     * isTileOperationInProgress is a property read of the tiles companion.
     */
    override fun isTileOperationInProgress(): Boolean {
        return mCompanionSet.tiles.isTileOperationInProgress
    }

    /**
     * Calls the imported top-level function of the same name with the device id from
     * WatchFaceSharedUtil.
     */
    override fun isWatchFacePermissionFeatureSupported(): Boolean {
        return isWatchFacePermissionFeatureSupported(WatchFaceSharedUtil.getDeviceID())
    }

    /**
     * A null address does nothing; otherwise ConnectionCompanionLinker gets the address.
     */
    override fun refreshDeviceDB(btAddress: String?) {
        btAddress?.let {
            ConnectionCompanionLinker.refreshDeviceDB(btAddress)
        }
    }

    /**
     * Returns an Int, not a Boolean, despite the is prefix.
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

    /**
     * The multi-info tiles support flag comes from the tiles companion.
     */
    override fun isWatchSupportMultiInfoTiles(): Boolean {
        return mCompanionSet.tiles.isWatchSupportMultiInfoTiles()
    }

    override fun isSupportBedtimeModeOnPhone(): Boolean {
        return mCompanionSet.settings.isSupportBedtimeOnPhone()
    }

    override fun isUniversalGesturesOn(deviceId: String): Boolean {
        return mCompanionSet.settings.isUniversalGesturesOn(deviceId)
    }

    /**
     * caller identifies the requester and is the same string requestWifiDirectConnect and
     * requestWifiDirectDisconnect take.
     */
    override fun isWifiDirectRequested(caller: String): Boolean {
        return mCompanionSet.connection.isWifiDirectRequested(caller)
    }

    /**
     * Each setup wizard getter logs its name at debug level before reading from the setup wizard
     * companion.
     */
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

    /**
     * The address may be null, as for the other connection checks.
     */
    override fun isSoftwareUpdating(btAddress: String?): Boolean {
        return mCompanionSet.connection.isSoftwareUpdating(btAddress)
    }

    /**
     * Returns true only when a device id is given and its general settings show the buttons on the
     * left.
     */
    override fun isWatchPhysicalButtonsLeftSided(deviceID: String?): Boolean {
        val logTag = TAG
        var isLeftSide = false
        return if (deviceID != null) {
            // Fetches the whole general settings parcel for the device through getGeneralSettings.
            val settings = getGeneralSettings(deviceID)
            // Button position defaults to 1 when unset; 0 means the buttons are on the left
            val selectedButtonPosition: Int = settings.selectedButtonPosition ?: 1
            // A null visibility flag counts as false.
            val wristOrientation = settings.isOrientationMenuIsVisibleInWatch ?: false
            // Both conditions must hold. Position 0 with the orientation menu visible gives true;
            // position 0 with the menu hidden, or position 1 (also the value used for null), gives
            // false.
            if (wristOrientation && selectedButtonPosition == 0) {
                isLeftSide = true
            }
            SOSLogManager.i(logTag, "isWatchPhysicalButtonsLeftSided: $isLeftSide")
            isLeftSide
        } else {
            // A null id logs an error and returns false, so false also stands for "no device id".
            SOSLogManager.e(logTag, "isWatchPhysicalButtonsLeftSided: Error DeviceId null")
            false
        }
    }


    /**
     * Battery setting, usage and usage-limit listeners are keyed by listenerIdentifierKey; the
     * matching unregister methods take only that key.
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

    /**
     * The character listener is nullable; unRegisterCharacterWatchFaceEventListener takes no
     * argument.
     */
    override fun registerCharacterWatchFaceEventListener(listener: ICharacterWatchFaceEventListener?) {
        mCompanionSet.watchface.registerCharacterWatchFaceEventListener(listener)
    }

    /**
     * isOOBE is passed along with the listener; unregisterCloudUpdateListener takes no arguments.
     */
    override fun registerCloudUpdateListener(isOOBE: Boolean, listener: ISamsungCloudUpdateListener) {
        mCompanionSet.bnr.registerCloudUpdateListener(isOOBE, listener)
    }

    /**
     * Logged at debug level; unregisterDashBoardInfoListener takes the same key.
     */
    override fun registerDashBoardInfoListener(listenerIdentifierKey: String, listener: IDashBoardDataChangeListener) {
        Log.d(TAG, "registerDashBoardInfoListener")
        mCompanionSet.watchStatus.registerDashBoardInfoListener(listenerIdentifierKey, listener)
    }

    /**
     * The three esim listener registrations take nullable listeners, while the matching
     * unregisters take a category or nothing.
     */
    override fun registerEsimBesideListener(listener: IEsimBesideListener?) {
        mCompanionSet.esim.registerEsimBesideListener(listener)
    }

    override fun registerEsimSetupListener(listener: IEsimSetupListener?) {
        mCompanionSet.esim.registerEsimSetupListener(listener)
    }

    override fun registerEsimWebviewListener(listener: IEsimWebviewListener?) {
        mCompanionSet.esim.registerEsimWebviewListener(listener)
    }

    /**
     * Battery statistics listeners are keyed by listener name and device id together, and
     * unregisterForBatteryStatistics takes both.
     */
    override fun registerForBatteryStatistics(
        listenerName: String,
        deviceId: String,
        listener: IBatteryLevelListener
    ) {
        mCompanionSet.watchStatus.registerForBatteryStatistics(listenerName, deviceId, listener)
    }

    /**
     * listenerHash is the key unregisterForScreenshotSavePath later takes.
     */
    override fun registerForScreenshotSavePath(listenerHash: String, listener: IScreenshotReceiveListener) {
        mCompanionSet.watchDump.registerForScreenshotSavePath(listenerHash, listener)
    }

    /**
     * listenerKey is the key unregisterLegalInformationDataChange takes.
     */
    override fun registerLegalInformationDataChange(listenerKey: String, listener: ILegalInformationDataChangeListener) {
        mCompanionSet.watchStatus.registerLegalInformationDataChange(listenerKey, listener)
    }

    /**
     * nodeId may be null; unregisterMainBatteryListener takes no key.
     */
    override fun registerMainBatteryListener(nodeId: String?, listener: IBatteryChangedListener) {
        mCompanionSet.mainBatteryCompanion.registerMainBatteryListener(nodeId, listener)
    }

    /**
     * The memory listener is keyed; unRegisterMemoryUsageChangeListener takes the key.
     */
    override fun registerMemoryUsageChangeListener(key: String, listener: MemoryUsageChangeListener) {
        mCompanionSet.watchStatus.registerMemoryUsageChangeListener(key, listener)
    }

    override fun registerProfileManageListener(listener: IProfileManageListener?) {
        mCompanionSet.esim.registerProfileManageListener(listener)
    }

    /**
     * listenerKey pairs with unregisterQuickLaunchChangeListener.
     */
    override fun registerQuickLaunchChangeListener(listenerKey: String, listener: IQuickLaunchChangeListener) {
        mCompanionSet.quickLaunch.registerQuickLaunchChangeListener(listenerKey, listener)
    }

    /**
     * RAM info takes one listener with no key, and unRegisterRamInfoReceivedListener takes none
     * either.
     */
    override fun registerRamInfoReceivedListener(listener: RamInfoReceivedListener) {
        Log.d(TAG, "registerRamInfoReceivedListener")
        mCompanionSet.watchStatus.registerRamInfoReceivedListener(listener)
    }

    /**
     * The hash string is the key for unregisterRestoreProcessListener.
     */
    override fun registerRestoreProcessListener(
        restoreProcessListenerHash: String,
        restoreProcessListener: IRestoreProcessListener
    ) {
        mCompanionSet.bnr.registerRestoreProcessListener(restoreProcessListenerHash, restoreProcessListener)
    }

    /**
     * listenerHash pairs with unregisterSDInstallListener.
     */
    override fun registerSDInstallListener(listenerHash: String, listener: IWatchSDAppInstallationListener) {
        mCompanionSet.selfDiagnosticsCompanion.registerSDInstallListener(listenerHash, listener)
    }

    /**
     * This is the listener invokeSTFHMListener calls.
     */
    override fun registerSTFHMListener(listener: STFHMListener) {
        mCompanionSet.stfCompanion.registerSTFHMListener(listener)
    }

    /**
     * Returns whether the searchable companion accepted the listener; both arguments may be null.
     */
    @Throws(RemoteException::class)
    override fun registerSearchableCompanionListener(listenerId: String?, listener: ISearchableListener?): Boolean {
        return mCompanionSet.searchableCompanion.registerCompanionListener(listenerId, listener)
    }

    /**
     * The key pairs with unregisterSettingsMessageEventListener.
     */
    override fun registerSettingsMessageEventListener(key: String, listener: ISettingsMessageEventListener) {
        mCompanionSet.settings.registerMessageEventListener(key, listener)
    }

    /**
     * The storage listeners are logged under the "[StorageInfo]" tag and unregistered by passing
     * the same listener object back.
     */
    override fun registerStorageFileListReceivedListener(listener: StorageFileListReceivedListener) {
        Log.d("[StorageInfo]", "registerStorageFileListReceivedListener")
        mCompanionSet.watchStatus.registerStorageFileListReceivedListener(listener)
    }

    override fun registerStorageInfoReceivedListener(listener: StorageInfoReceivedListener) {
        Log.d("[StorageInfo]", "registerStorageInfoReceivedListener")
        mCompanionSet.watchStatus.registerStorageInfoReceivedListener(listener)
    }

    /**
     * Tile events take a single nullable listener; unRegisterTilesEventListener takes no argument.
     */
    override fun registerTilesEventListener(listener: ITilesEventListener?) {
        mCompanionSet.tiles.registerTilesEventListener(listener)
    }

    /**
     * The tiles companion keeps one listener, while the home's badge and the tiles screen each
     * register one: it gets one that hands each notation on to every registrant, which keeps one
     * listener of each kind (a newer one of a kind replaces the older). A null listener is dropped.
     */
    override fun registerTilesNotationMessageListener(listener: ITilesNotationMessageListener?) {
        listener ?: return
        // In-process listeners of classes A and B get two entries, and a second A replaces the
        // first. Listeners from other processes arrive as AIDL proxy objects of one class, so they
        // share a single key.
        tilesNotationListeners[listener.javaClass.name] = listener
        // The same tilesNotationFanOut object is registered on every call, so the tiles companion
        // always holds the fan-out and never a caller's own listener.
        mCompanionSet.tiles.registerTilesDotMessageListener(tilesNotationFanOut)
    }

    /**
     * Keyed by listener class name and emptied as a whole by
     * unregisterTilesNotationMessageListener. ConcurrentHashMap lets binder threads add entries
     * while the fan-out iterates; that iteration is weakly consistent, so a listener added
     * mid-delivery may or may not get that change.
     */
    private val tilesNotationListeners = java.util.concurrent.ConcurrentHashMap<String, ITilesNotationMessageListener>()

    /**
     * Created once with the object and shared by all registrants.
     */
    private val tilesNotationFanOut = object : ITilesNotationMessageListener.Stub() {
        override fun onTileNotationStatusChanged(notationStatus: Boolean, addableTiles: MutableList<NewAddablieTileInfoList>?) {
            // Every registrant gets the same notationStatus and the same list object, which may be
            // null.
            tilesNotationListeners.values.forEach { it.onTileNotationStatusChanged(notationStatus, addableTiles) }
        }
    }

    /**
     * The hash pairs with unregisterTipsDownloadListener.
     */
    override fun registerTipsDownloadListener(listenerHash: String, listener: ITipsDownloadListener) {
        mCompanionSet.tutorial.registerTipsDownloadListener(listenerHash, listener)
    }

    /**
     * BaseInterface may be null and is passed on as is.
     */
    override fun registerTutorialMessageListener(tutorialListener: BaseInterface?) {
        mCompanionSet.tutorial.registerTutorialMessageListener(tutorialListener)
    }

    /**
     * A null listener is dropped without a call; identifier is the key
     * unregisterWatchAppsEventListener takes.
     */
    override fun registerWatchAppsEventListener(listener: IWatchAppsEventListenerInterface?, identifier: Int) {
        listener?.let {
            mCompanionSet.watchApps.registerWatchAppsEventListener(it, identifier)
        }
    }

    /**
     * Both the address and the listener may be null.
     */
    override fun registerWatchCloudNetworkTypeListener(
        btAddress: String?,
        listener: NetworkConnectionTypeListener?
    ) {
        mCompanionSet.connection.registerWatchCloudNetworkTypeListener(btAddress, listener)
    }

    /**
     * listenerHash pairs with unregisterWatchDumpUsingGoogleApi.
     */
    override fun registerWatchDumpUsingGoogleApi(
        listenerHash: String,
        listener: WatchDumpUsingGoogleApiReceiveListener
    ) {
        mCompanionSet.watchDump.registerWatchDumpUsingGoogleApi(listenerHash, listener)
    }

    /**
     * The nullable listener goes to the watch face companion; unRegisterWatchFaceEventListener
     * takes no argument.
     */
    override fun registerWatchFaceEventListener(listener: IWatchFaceEventListener?) {
        mCompanionSet.watchface.registerWatchFaceEventListener(listener)
    }

    /**
     * The reset listener is nullable; unregisterWatchResetListener takes no argument.
     */
    override fun registerWatchResetListener(listener: FamilyWatchResetListener?) {
        mCompanionSet.bnr.registerWatchResetListener(listener)
    }

    /**
     * The observer is keyed by className, and unregisterWatchSettingsContentObserver takes only
     * that name.
     */
    override fun registerWatchSettingsContentObserver(
        className: String,
        uriPathList: MutableList<String>,
        observer: IWatchSettingsContentObserver
    ) {
        mCompanionSet.settings.registerWatchSettingsContentObserver(className, uriPathList, observer)
    }

    /**
     * The removal result comes back through the ICommonCallbackInterface.
     */
    override fun removeApp(
        deviceId: String,
        packageName: String,
        appType: String,
        observer: ICommonCallbackInterface
    ) {
        mCompanionSet.packageManage.removeApp(
            deviceId,
            packageName,
            appType,
            observer
        )
    }

    /**
     * removeAppStatusCheckObeserver keeps the AIDL spelling but calls
     * removeAppStatusCheckObserver.
     */
    override fun removeAppStatusCheckObeserver(deviceId: String, packageName: String) {
        mCompanionSet.packageManage.removeAppStatusCheckObserver(deviceId, packageName)
    }

    /**
     * reason and jumpToGW are passed along with the possibly null id.
     */
    override fun removeBond(deviceId: String?, reason: String, jumpToGW: Boolean) {
        mCompanionSet.connection.removeBond(deviceId, reason, jumpToGW)
    }

    /**
     * The slot id pairs with the slotId given to setCompanionComplication.
     */
    override fun removeCompanionComplication(deviceID: String, complicationSlotId: Int) {
        mCompanionSet.watchface.removeCompanionComplication(deviceID, complicationSlotId)
    }

    /**
     * The four FMW removals take the tag given when the listener was added.
     */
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

    /**
     * favoriteId picks which favorite entry of the package and class to remove.
     */
    override fun removeFavoriteWatchFace(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        mCompanionSet.watchface.removeFavoriteWatchFace(packageName, className, favoriteId, deviceID)
    }

    override fun removeSDInstallNotification() {
        mCompanionSet.selfDiagnosticsCompanion.removeSDInstallNotification()
    }

    /**
     * The SOS remove methods are skipped silently when sosManager or callBackApi is missing, just
     * like the adds.
     */
    override fun removeSOSEmergencyContactListChangeListener(tag: String) {
        mCompanionSet.sos.sosManager?.callBackApi?.removeSOSEmergencyContactListChangeListener(tag)
    }

    override fun removeSOSKidsEmergencyContactListChangeListener(tag: String) {
        mCompanionSet.sos.sosManager?.callBackApi?.removeSOSKidsEmergencyContactListChangeListener(tag)
    }

    /**
     * Has no arguments; the bnr companion removes its own notification.
     */
    override fun removeSSBNRNotification() {
        mCompanionSet.bnr.removeSSBNRNotification()
    }

    override fun removeSosCountryEmergencyNumberChangeListener(tag: String) {
        mCompanionSet.sos.sosManager?.callBackApi?.removeSosCountryEmergencyNumberChangeListener(tag)
    }

    override fun removeSosDataChangeListener(tag: String, requestId: Int) {
        mCompanionSet.sos.sosManager?.callBackApi?.removeSosDataChangeListener(tag, requestId)
    }

    /**
     * Removes one key from the named preference file through PrefUtils.
     */
    override fun removeValuePreference(prefName: String?, key: String?) {
        PrefUtils.removeValuePreference(prefName, key)
    }

    override fun replaceActiveTiles(tiles: MutableList<TileInstance>) {
        // The binder call returns before the tiles are replaced. The work runs in a fresh
        // CoroutineScope on Dispatchers.IO, so the caller sees no exception from replaceActiveTiles. This
        // method also puts no order on two calls made close together, and nothing keeps a handle
        // to cancel the job.
        CoroutineScope(Dispatchers.IO).launch {
            mCompanionSet.tiles.replaceActiveTiles(tiles)
        }
    }

    /**
     * Base battery info is requested per device.
     */
    override fun requestBaseBatteryInfo(deviceId: String) {
        mCompanionSet.watchStatus.requestBaseBatteryInfo(deviceId)
    }

    override fun requestBatteryIssueAppsList() {
        mCompanionSet.watchStatus.requestBatteryIssueAppsList()
    }

    /**
     * Null entries of the list are dropped before requestBatterySleepApp, which has a different
     * name from this AIDL method.
     */
    override fun requestBatteryIssuePutToSleepAppsList(items: MutableList<BatteryIssueApp?>) {
        mCompanionSet.watchStatus.requestBatterySleepApp(items.filterNotNull())
    }

    /**
     * The usage-limit list reaches listeners registered with
     * registerBatteryUsageLimitAppReceivedListener; requestRemoveBatteryUsageLimitApp changes it.
     */
    override fun requestBatteryUsageLimitApp() {
        mCompanionSet.watchStatus.requestBatteryUsageLimitApp()
    }

    override fun requestBatteryWatchAppsListInfo(deviceId: String) {
        mCompanionSet.watchStatus.requestBatteryWatchAppsListInfo(deviceId)
    }

    /**
     * The birthday arrives through the token callback.
     */
    override fun requestBirthday(callback: ISamsungAccountTokenCallback) {
        mCompanionSet.samsungAccount.requestBirthday(callback)
    }

    /**
     * This goes through watchFaceResourceMessenger. Many watch face requests below take that path,
     * while others call the watch face companion or WatchFaceDataManager directly.
     */
    override fun requestCancelAREmojiProcess(stickerId: String) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestCancelAREmojiProcess(stickerId)
    }

    /**
     * Starts a capability exchange for the address after convertNullToEmpty.
     */
    override fun requestCapabilityExchange(btAddress: String?) {
        mCompanionSet.capability.requestCapabilityExchange(CommonUtils.convertNullToEmpty(btAddress))
    }

    override fun requestDashBoardInfo() {
        Log.d(TAG, "requestDashBoardInfo")
        mCompanionSet.watchStatus.requestDashBoardInfo()
    }


    /**
     * The self-diagnostic log methods map one to one onto SDLog enter, exit, e, i, d and w, with
     * the caller's class and method names.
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

    /**
     * Same exact-match dispatch as bnrLifeLogging: anything other than "info", "debug" or "error"
     * logs at debug.
     */
    override fun searchLogging(type: String?, tag: String?, message: String?) {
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
        Log.v(TAG, "requestOnTrimMemory + level=$level")
        mCompanionSet.requestOnTrimMemory(level)
    }

    /**
     * The package list goes to getWatchFacePermission on the watch face companion.
     */
    override fun requestWatchFacePermission(packageNames: MutableList<String>) {
        mCompanionSet.watchface.getWatchFacePermission(packageNames)
    }

    /**
     * deviceID may be null and goes to the resource messenger.
     */
    override fun getSupportedModelList(deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getSupportedModelList(deviceID)
    }

    /**
     * Edit requests take a package, class, favorite id and device id. requestStopEdit adds the
     * status, is1PWatchFace and isSetIdle flags, all passed unchanged.
     */
    override fun requestStartEdit(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        mCompanionSet.watchface.requestStartEdit(packageName, className, favoriteId, deviceID)
    }

    /**
     * data is passed as a string, and isRemoteRendering goes along with it.
     */
    override fun requestModifyChanged(packageName: String, className: String, favoriteId: Int, deviceID: String, data: String, isRemoteRendering: Boolean) {
        mCompanionSet.watchface.requestModifyChanged(packageName, className, favoriteId, deviceID, data, isRemoteRendering)
    }
    /**
     * Has no arguments; the watch face companion resumes its own pending edit.
     */
    override fun resumeEditRequest() {
        mCompanionSet.watchface.resumeEditRequest()
    }

    override fun requestStopEdit(packageName: String, className: String, favoriteId: Int, deviceID: String, status: Boolean, is1PWatchFace: Boolean, isSetIdle: Boolean) {
        mCompanionSet.watchface.requestStopEdit(packageName, className, favoriteId, deviceID, status, is1PWatchFace, isSetIdle)
    }

    /**
     * A null packageName drops the request, while a null deviceID is passed on.
     */
    override fun requestSendingCharacterEmoji(packageName: String?, deviceID: String?) {
        packageName?.let {
            mCompanionSet.watchface.requestSendingCharacterEmoji(it, deviceID)
        }
    }

    /**
     * Screenshot requests bypass the companion and go to WatchFaceDataManager.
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

    /**
     * Reaches restoreWatchfaceResource, a differently cased method on the companion.
     */
    override fun restoreWatchFaceResource(deviceID: String?) {
        mCompanionSet.watchface.restoreWatchfaceResource(deviceID)
    }

    /**
     * Returns the messenger's list of bundles.
     */
    @Throws(RemoteException::class)
    override fun getWatchFaceResourceUpdate(): List<Bundle> {
        return mCompanionSet.watchface.watchFaceResourceMessenger.getWatchFaceResourceUpdate()
    }

    override fun requestSettingFavoriteId(packageName: String?, className: String?, favoriteId: Int, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestSettingFavoriteId(packageName, className, favoriteId, deviceID)
    }

    /**
     * Routed to the companion's photoHandler rather than the messenger.
     */
    override fun requestShowPhotoRequest(packageName: String?, className: String?, favoriteId: Int, doSelect: String?, deviceID: String?) {
        mCompanionSet.watchface.photoHandler.requestShowPhotoRequest(packageName, className, favoriteId, doSelect, deviceID)
    }

    override fun getBatteryModeStatus(packageName: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getBatteryModeStatus(packageName)
    }

    override fun requestBatteryModeStatus(packageName: String?, className: String?, favoriteId: Int, use: String?, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestBatteryModeStatus(packageName, className, favoriteId, use, deviceID)
    }

    /**
     * Has no arguments and cancels whatever progress the watch face companion tracks.
     */
    override fun forcedProgressCancel() {
        mCompanionSet.watchface.forcedProgressCancel()
    }

    override fun selectPhoto() {
        mCompanionSet.watchface.selectPhoto()
    }

    override fun getComplicationModelInfo(packageName: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.getComplicationModelInfo(packageName)
    }

    /**
     * The character and animation requests below pass their nullable strings and ids to the
     * messenger unchanged.
     */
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

    /**
     * Gallery add, delete, modify, change and partial list requests all go to the messenger.
     */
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

    /**
     * startIndex and timeOut are passed as given for paged listing.
     */
    override fun requestGalleryImagePartialListRequest(packageName: String?, className: String?, mFavoriteID: Int, startIndex: Int, timeOut: Int, deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.requestGalleryImagePartialListRequest(packageName, className, mFavoriteID, startIndex, timeOut, deviceID)
    }

    override fun supportPhotoGalleryConfiguration(deviceID: String?) {
        mCompanionSet.watchface.watchFaceResourceMessenger.supportPhotoGalleryConfiguration(deviceID)
    }

    /**
     * The cast needs an ArrayList. AIDL unmarshals string lists as ArrayList, but an in-process
     * caller passing another list type gets ClassCastException.
     */
    override fun requestGalleryImageListAdd(packageName: String, className: String, favoriteId: Int, imgList: MutableList<String>, deviceId: String) {
        mCompanionSet.watchface.requestGalleryImageOnWifiDirect(packageName, className, favoriteId, imgList as ArrayList<String>, deviceId)
    }

    /**
     * Image complication add and delete go to WatchFaceDataManager directly.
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
     * The request methods that return a Bundle give the caller the companion's Bundle within the
     * same call, after a verbose log line.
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

    /**
     * jsonData is passed as text along with editorId.
     */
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
        mCompanionSet.packageManage.requestGalaxyStoreMode(deviceId, action, mode, observer)
    }

    /**
     * Delegates to requestPrivilegeInfoList; cId and permissionCode pass unchanged.
     */
    override fun requestPrivilegeList(deviceId: String, cId: String, permissionCode: String, observer: ResultCallback) {
        mCompanionSet.packageManage.requestPrivilegeInfoList(deviceId, cId, permissionCode, observer)
    }

    /**
     * The nowbar requests share packageName, instanceId, deviceId, setMode and uuid; the property
     * and event requests add an arguments string.
     */
    override fun requestFilePath(packageName: String, instanceId: String, deviceId: String, setMode: String, uuid: String) {
        Log.v(TAG, "requestFilePath")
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

    /**
     * The account request is per device, and removal takes an email.
     */
    override fun requestGoogleAccount(deviceId: String) {
        mCompanionSet.bnr.requestGoogleAccount(deviceId)
    }

    @Throws(RemoteException::class)
    override fun requestRemoveGoogleAccount(email: String) {
        mCompanionSet.bnr.requestRemoveGoogleAccount(email)
    }

    /**
     * The state arrives through the nullable listener.
     */
    @Throws(RemoteException::class)
    override fun requestForSmartSwitchState(ssWearInfoCallBack: SSWearInfoListener?) {
        mCompanionSet.bnr.requestForSmartSwitchState(ssWearInfoCallBack)
    }

    /**
     * Not AIDL; opens the restore screen through the bnr companion.
     */
    fun requestToOpenSSRestoreScreen() {
        mCompanionSet.bnr.requestToOpenSSRestoreScreen()
    }

    override fun requestGoogleConsents(deviceId: String) {
        mCompanionSet.watchStatus.requestGoogleConsents(deviceId)
    }

    @Throws(RemoteException::class)
    override fun sendAllChannel() {
        // API unused
    }

    /**
     * Has no arguments; setAccountAndBackupListener sets the listener this resets.
     */
    override fun resetAccountAndBackupListener() {
        mCompanionSet.bnr.resetAccountAndBackupListener()
    }

    /**
     * The watch app requests below send per-package commands through the watch apps companion.
     */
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
        mCompanionSet.bnr.restore(savePath, source, sessionKey, securityLevel, exportSessionTime, deviceID, intent, type)
    }

    /*
        * quickpanel
        * */
    override fun requestQuickPanelData() {
        Log.d(TAG, "requestQuickPanelData")
        mCompanionSet.quickPanel.requestQuickPanelData()
    }

    /**
     * Sticker mode and deletion go to the watch face companion.
     */
    override fun enableStickerMode(isEnable: Boolean) {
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

    /**
     * The app list for the memory clean is passed as received.
     */
    override fun requestMemoryClean(listApp: MutableList<String>) {
        Log.d(TAG, "requestMemoryClean")
        mCompanionSet.watchStatus.requestMemoryClean(listApp)
    }

    /**
     * The list of apps is passed on unchanged.
     */
    override fun requestRemoveBatteryUsageLimitApp(restrictApp: MutableList<BatteryUsageLimitApp>) {
        mCompanionSet.watchStatus.requestRemoveBatteryUsageLimitApp(restrictApp)
    }

    /**
     * Both agreed versions are stored in one call, and the getters above read them back
     * separately.
     */
    override fun saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion: String, EULAVersion: String) {
        mCompanionSet.watchStatus.saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion, EULAVersion)
    }

    /*
     * watch storage info
     */
    override fun requestStorageInfo() {
        Log.d("[StorageInfo]", "requestStorageInfo")
        mCompanionSet.watchStatus.requestStorageInfo()
    }

    /**
     * type picks the file kind for file list, removal and single-file requests. In
     * requestRemoveFiles, fileIds is one string, while requestFile takes one Long id.
     */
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
        return mCompanionSet.connection.isPeerConnecting
    }

    /**
     * The filter argument is not passed on; the watch face companion's current
     * packageNameForRequest is returned.
     */
    override fun getPackageNameForRequest(filter: String?): String? {
        return mCompanionSet.watchface.packageNameForRequest
    }

    /**
     * Likewise returns notificationDevice without using filter.
     */
    override fun getDeviceForRequest(filter: String?): String? {
        return mCompanionSet.watchface.notificationDevice
    }

    /**
     * Connect and disconnect are matched by the caller string, and the WiFiDirectListener gets the
     * outcome.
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
        mCompanionSet.watchDump.runWatchDump(watchDumpTriggerPoint)
    }

    override fun runWatchDumpUsingGoogleApi() {
        mCompanionSet.watchDump.runWatchDumpUsingGoogleApi()
    }

    /**
     * Has no arguments; registerForScreenshotSavePath listeners receive the save path.
     */
    override fun runWatchScreenshot() {
        mCompanionSet.watchDump.runWatchScreenshot()
    }

    /**
     * All five strings may be null and pass through to the watch face companion;
     * checkConversationLogList takes the same set.
     */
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
        mCompanionSet.samsungAccount.requestSamsungAccountInfo(tokenExpired, scope, listener)
    }

    /**
     * SOS direct get api
     */
    override fun retrieveSosKidsEmergencyContactList(watchId: String?): List<KidsModeEmergencyContact> {
        return mCompanionSet.sos.sosManager?.getApi?.retrieveSosKidsEmergencyContactList(watchId) ?: emptyList()
    }

    override fun retrieveSosEmergencyContactList(deviceID: String?): List<SOSContact> {
        return mCompanionSet.sos.sosManager?.getApi?.retrieveSosEmergencyContactList(deviceID)
                ?: emptyList()
    }

    /**
     * And here a missing manager gives false.
     */
    override fun retrieveShouldShowNoEmergencyPage(deviceID: String?): Boolean {
        return mCompanionSet.sos.sosManager?.getApi?.retrieveShouldShowNoEmergencyPage(deviceID) ?: false
    }

    /**
     * Resets the model held for the target Device.
     */
    override fun resetWatchModel(target: Device) {
        mCompanionSet.notification.resetWatchModel(target)
    }

    /**
     * path may be null; restoreNowCardBnr adds key, time and version strings.
     */
    override fun keyNowCardBnr(path: String?) {
        mCompanionSet.nowbar.keyNowCardBnr(path)
    }

    override fun restoreNowCardBnr(path: String?, key: String?, time: String?, version: String?) {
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


    /**
     * Must run before init, which reads the stored service's application context; the service
     * object is logged at debug level.
     */
    fun setHostManager(hostmanager: WRCompanionService) {
        Log.d(TAG, "setHostManager() - hostmanager = $hostmanager")
        mCompanionService = hostmanager
    }

    /**
     * The order request and the order change further down both work on one device id.
     */
    override fun sendAppsOrderRequest(deviceId: String) { //APIs are wrapped in each set.
        mCompanionSet.watchApps.sendAppsOrderRequest(deviceId)
    }

    override fun sendAppIconRequest(deviceId: String, packageName: String, className: String?) {
        mCompanionSet.watchApps.sendAppIconRequest(deviceId, packageName, className)
    }

    /**
     * Calls sendAppsOrderChangedRequest, and a null order is passed on.
     */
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
     * The device id is stored by the watch apps companion only.
     */
    override fun setCurrentDeviceId(deviceId: String) {
        mCompanionSet.watchApps.setCurrentDeviceId(deviceId)
    }

    /**
     * A null packageName becomes the four-letter string "null" through toString() before it
     * reaches the companion.
     */
    override fun sendAppInfoRequest(deviceId: String, packageName: String?) {
        mCompanionSet.watchApps.sendWatchAppInfoRequest(deviceId, packageName.toString())
    }

    /**
     * Both the node id and appInfo may be null.
     */
    override fun sendAppInstallRequest(nodeId: String?, appInfo: String?) {
        mCompanionSet.watchApps.sendAppInstallRequest(nodeId, appInfo)
    }

    override fun sendAppUninstallRequest(deviceId: String, appInfo: List<String>?) {
        mCompanionSet.watchApps.sendAppUninstallRequest(deviceId, appInfo)
    }

    override fun sendAppsPermissionInfoRequest(deviceId: String, packageName: String) {
        mCompanionSet.watchApps.sendAppsPermissionInfoRequest(deviceId, packageName)
    }

    /**
     * The return only passes on the Unit of the companion call; the same holds for the setters
     * below.
     */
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

    /**
     * The featured list is requested here and read back through getFeaturedAppsList.
     */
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
     * caller is an Int code passed along with the request bytes, and the delivery outcome arrives
     * through the MessageDeliveryCallback.
     */
    override fun sendMessageDeliveryReq(deviceId: String, caller: Int, requestInfo: ByteArray,  observer: MessageDeliveryCallback) {
        mCompanionSet.packageManage.sendMessageDeliveryReq(deviceId, caller, requestInfo, observer)
    }

    /**
     * PSM mode and additional limits are Ints set on the watch status companion; getPSMStatus
     * reads per device from settings instead.
     */
    override fun setBatterySetting(batterySetting: BatterySetting) {
        mCompanionSet.watchStatus.setBatterySetting(batterySetting)
    }

    override fun setPSMMode(psmMode: Int) {
        mCompanionSet.watchStatus.setPSMMode(psmMode)
    }

    override fun setPSMAdditionalLimits(psmAdditionalLimits: Int) {
        mCompanionSet.watchStatus.setPSMAdditionalLimits(psmAdditionalLimits)
    }

    /**
     * The writer paired with getBnRPrefBooleanValueWithFilename.
     */
    override fun setBnRPrefBooleanValueWithFilename(nodeId: String?, prefFilName: String?, key: String?, boolValue: Boolean) {
        mCompanionSet.bnr.setBnRPrefBooleanValueWithFilename(nodeId, prefFilName, key, boolValue)
    }

    override fun setPreferenceBooleanWithFilename(nodeId: String?, prefFilName: String?, key: String?, boolValue: Boolean) {}

    /**
     * nodeId is not passed on; the value goes through PrefUtils.setPreferenceToCe like
     * setPreferenceStringToCe.
     */
    override fun setPreferenceWithFilename(nodeId: String?, prefFilName: String?, key: String?, stringValue: String?) {
        PrefUtils.setPreferenceToCe(prefFilName, key, stringValue)
    }

    /**
     * The same PrefUtils.setPreferenceToCe name is called with a String, Int or Boolean value,
     * chosen by the value's static type.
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
     * Not AIDL; marks the finish of the OOBE configuration on the bnr companion.
     */
    fun setConfigOOBEFinish() {
        mCompanionSet.bnr.setConfigOOBEFinish()
    }

    fun setFamilyWatchBackupAvailability() {
        mCompanionSet.bnr.setFamilyWatchBackupAvailability()
    }

    /**
     * Has no arguments; getPluginNodeId reads the result.
     */
    override fun setPluginNodeId() {
        mCompanionSet.bnr.setPluginNodeId()
    }

    override fun setBnRsaAccessToken(newToken: String?) {
        mCompanionSet.bnr.setBnRsaAccessToken(newToken)
    }

    override fun setBnRsaUserId(userId: String?) {
        mCompanionSet.bnr.setBnRsaUserId(userId)
    }

    /**
     * The id stored here is what getCurrentRequestID returns.
     */
    override fun setCurrentRequestID(id: String) {
        mCompanionSet.bnr.setCurrentRequestID(id)
    }

    override fun setIsRestoreRecommendationDialogDismissButtonPressed(value: Boolean) {
        mCompanionSet.bnr?.setIsRestoreRecommendationDialogDismissButtonPressed(value)
    }

    override fun setAutoBackupSwitchValue(value: Boolean) {
        mCompanionSet.bnr.setAutoBackupSwitchValue(value)
    }

    /**
     * Logged at info level; the listener may be null.
     */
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

    /**
     * Replaces the device list held by the bnr companion.
     */
    override fun setBackupDeviceList(ssBackupItemList: MutableList<SSBackupItem>) {
        mCompanionSet.bnr.setBackupDeviceList(ssBackupItemList)
    }

    /**
     * Both flags are sent as given.
     */
    override fun sendAutoBackupStatusToFamilyWatch(status: Boolean, result: Boolean) {
        mCompanionSet.bnr.sendAutoBackupStatusToFamilyWatch(status, result)
    }

    /**
     * Without a provider id the JSON goes to the watch apps companion; sendJSONDataFromAppWithId
     * sends through the bnr companion instead.
     */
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

    /**
     * Both the listener and the list may be null.
     */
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

    /**
     * Writes the flag getAREmojiListUpdatedStatus reads.
     */
    override fun setAREmojiListUpdatedStatus(value: Boolean) {
        AREmojiSharedPreferenceHelper.setContentListUpdatedStatus(HMApplication.appContext, value)
    }

    /**
     * The data bytes are sent as given to the to destination.
     */
    override fun sendSettingsEventMessage(deviceId: String, to: String, data: ByteArray) {
        mCompanionSet.settings.sendSettingsEventMessage(deviceId, to, data)
    }

    /**
     * Two AIDL names reach one setAlertStyleAttribute, told apart by the type of the last
     * argument: a Boolean flag or an Int index.
     */
    override fun setAlertStyleAttribute(target: Device, attribute: String, packageName: String, compositeDrawableFlag: Boolean) {
        mCompanionSet.notification.setAlertStyleAttribute(target, attribute, packageName, compositeDrawableFlag)
    }

    override fun setAlertStyleAttributeIndex(target: Device, attribute: String, packageName: String, compositeDrawableIndex: Int) {
        mCompanionSet.notification.setAlertStyleAttribute(target, attribute, packageName, compositeDrawableIndex)
    }

    /**
     * styleType and value are passed along with the attribute name.
     */
    override fun setAppsAttribute(target: Device, attribute: String, styleType: Int, packageName: String, value: Boolean) {
        mCompanionSet.notification.setAppsAttribute(target, attribute, styleType, packageName, value)
    }

    override fun setIntSettingsAttribute(targetDevice: Device, attribute: String, value: Int) {
        mCompanionSet.notification.setIntSettingsAttribute(targetDevice, attribute, value)
    }

    /**
     * msgId names the message, and data is a single Boolean.
     */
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
        // Logged at info level, then all five values reach the first-net number sync companion
        // unchanged.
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
        // result and reason are Int codes passed through unchanged.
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
        // The node id may be null.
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
        return mCompanionSet.connection.setAutoSwitchOffOn(isOn)
    }

    /**
     * bltAddress may be null.
     */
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

    /**
     * Sets the idle face by package, class and favorite id.
     */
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

    
    /**
     * sendToWatch is forwarded with the on flag.
     */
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

    /**
     * One callback per device id, logged with that id.
     */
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

    fun setSSRestoreNotificationShowed(status: Boolean) {
        mCompanionSet.bnr.setSSRestoreNotificationShowed(status)
    }

    override fun setSameModelBackupStatus(status: Boolean) {
        mCompanionSet.bnr.setSameModelBackupStatus(status)
    }

    /**
     * selcectedDeviceId keeps its spelling, and all four strings pass unchanged.
     */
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
     * Not AIDL; isSetupAsNewWatch reads the flag.
     */
    fun setSetupAsNewWatch(status: Boolean) {
        mCompanionSet.bnr.setSetupAsNewWatch(status)
    }

    /**
     * Each setup wizard setter logs its name and writes one flag per Bluetooth address.
     */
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

    /**
     * Sends the status through sendTileDotNotationStatus.
     */
    override fun setTilesNotationStatus(status: Boolean) {
        mCompanionSet.tiles.sendTileDotNotationStatus(status)
    }

    override fun setTipsCloudDownload(deviceId: String, enabled: Boolean) {
        mCompanionSet.tutorial.setTipsCloudDownload(deviceId, enabled)
    }

    override fun setUserAgreementStatusForChinaModel(isAgreed: Boolean) {
        Log.i(TAG, "setUserAgreementStatusForChinaModel is called.")
        mCompanionSet.bnr.setUserAgreementStatusForChinaModel(isAgreed)
    }

    override fun setUserLastSelectedDevice(deviceId: String, from: String) {
        mCompanionSet.connection.setUserLastSelectedDevice(deviceId, from)
    }

    /**
     * A null list passes the nullable cast; a non-null list that is not an ArrayList throws
     * ClassCastException.
     */
    override fun setWatchFaceList(
        deviceID: String?,
        list: MutableList<ExWatchFace>?
    ) {
        mCompanionSet.watchface.setWatchFaceList(deviceID,list as ArrayList<ExWatchFace>?)
    }

    override fun setWatchFaceOrderType(orderType: WatchFaceOrderType, deviceID: String?) {
        mCompanionSet.watchface.setWatchFaceOrderType(orderType, deviceID)
    }

    override fun setWatchSaUpdateRequired(deviceId: String, isRequired: Boolean) {
        mCompanionSet.samsungAccount.setWatchSaUpdateRequired(deviceId, isRequired)
    }

    /**
     * The status is logged at info level before it reaches the bnr companion.
     */
    override fun setWatchSettingItemRestoreStatus(status: Int) {
        Log.i(
            TAG,
            "setWatchSettingItemRestoreStatus() <> status = $status"
        )
        mCompanionSet.bnr.setWatchSettingItemRestoreStatus(status)
    }

    /**
     * Not AIDL; logged at info level.
     */
    fun settingItemRestorationSuccessFromWatch() {
        Log.i(TAG, "settingItemRestorationSuccessFromWatch.")
        mCompanionSet.bnr.settingItemRestorationSuccessFromWatch()
    }

    /**
     * Both strings go to wsLongLifeLog.log unchanged.
     */
    override fun settingsLongLifeLog(msg: String?, prefix: String?) {
        wsLongLifeLog.log(msg,prefix)
    }

    /**
     * Goes to showNotification on the package manage companion.
     */
    override fun showAppInstallNotification(deviceId: String, appName: String, packageName: String) {
        mCompanionSet.packageManage.showNotification(deviceId,appName,packageName)
    }

    /**
     * Not AIDL; backupType is passed unchanged.
     */
    fun showBackupFailNotification(backupType: Int) {
        mCompanionSet.bnr.showBackupFailNotification(backupType)
    }

    override fun showFamilyWatchBNRNotification(type: FamilyWatchNotificationType) {
        mCompanionSet.bnr.showFamilyWatchBNRNotification(type)
    }

    /**
     * The error code is passed unchanged; the restore variant below reaches a separate method.
     */
    override fun showGeneralErrorNotification(errorCode: Int) {
        mCompanionSet.bnr?.showGeneralErrorNotification(errorCode)
    }
    override fun showGeneralErrorNotificationForRestore(errorCode: Int) {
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
     * Has no arguments, and the bnr companion starts its backup.
     */
    @Throws(RemoteException::class)
    override fun startBackupBeforeResetting() {
        mCompanionSet.bnr.startBackupBeforeResetting()
    }

    /**
     * Reaches startConfigActivityForWSLWatchface on the companion.
     */
    override fun startConfigActivityForWSLWatchFace(
        packageName: String,
        className: String,
        deviceID: String,
        favoriteId: Int
    ) {
        mCompanionSet.watchface.startConfigActivityForWSLWatchface(packageName,className,deviceID,favoriteId)
    }

    /**
     * Reaches companionStartEditing, a different entry from requestStartEdit above.
     */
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
     * Returns the googleService companion's Boolean unchanged.
     */
    override fun startGooglePay(): Boolean {
        return mCompanionSet.googleService.startGooglePay()
    }

    /**
     * The completion listener may be null.
     */
    override fun startManualBackup(
        backupType: Int,
        manualBackupCompleteListener: ManualBackupCompleteListener?
    ) {
        mCompanionSet.bnr.startManualBackup(backupType,manualBackupCompleteListener)
    }

    /**
     * The address may be null and is passed on after a debug log line.
     */
    override fun startSetupWizardActivity(btAddress: String?) {
        Log.d(TAG, "startSetupWizardActivity() starts...")

        mCompanionSet.setupwizard.startSetupWizardActivity(btAddress)
    }

    /**
     * Gives the same answer as isSetupWizardKidsMode for the same string, with the id used as the
     * address argument.
     */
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
     * Not AIDL; syncs the quick panel for one device.
     */
    fun syncQuickPanelOnPhoneSwitch(deviceId: String) {
        mCompanionSet.quickPanel.syncQuickPanelOnPhoneSwitch(deviceId)
    }

    /**
     * clearDownloadState is passed along with the device id.
     */
    override fun syncTipsResources(deviceId: String, clearDownloadState: Boolean) {
        mCompanionSet.tutorial.syncTipsResources(deviceId, clearDownloadState)
    }

    /**
     * toMutableList copies the list before it is handed over; the log line shows its size, e.g. 3
     * for three sets.
     */
    override fun syncToWatchFromWatchFaceManager(watchfaces: List<WatchFacePackageClassSet>) {
        Log.d(TAG, "syncToWatchFromWatchFaceManager : " + watchfaces.size)
        mCompanionSet.watchface.syncToWatchFromWatchFaceManager(watchfaces.toMutableList())
    }

    /**
     * The unregister methods from here on take the key or listener given at registration, or
     * nothing where registration used no key.
     */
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

    /**
     * Passes null to the same watchfaceStatusCheck that installWatchFace uses to set the progress
     * callback.
     */
    override fun unRegisterInstallWatchFaceCallback() {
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
        Log.d("[StorageInfo]","unRegisterStorageFileListReceivedListener")
        mCompanionSet.watchStatus.unRegisterStorageFileListReceivedListener(listener)
    }

    override fun unRegisterStorageInfoReceivedListener(
        listener: StorageInfoReceivedListener
    ) {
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

    /**
     * Goes to WatchFaceAppManager.instance rather than a companion; watchFaces may be null.
     */
    override fun uninstallWatchFaces(watchFaces: MutableList<String>?, deviceId: String) {
        WatchFaceAppManager.instance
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


    /**
     * Holds one instance of each feature companion and fans the memory level and the context out
     * to them.
     */
    class CompanionSet {

        /**
         * Passes the same level to each listed companion in turn; companions not listed here get
         * no trim callback from this method.
         */
        fun requestOnTrimMemory(level: Int) {
            capability.onTrimMemory(level)
            cmc.onTrimMemory(level)
            esim.onTrimMemory(level)
            numbersync.onTrimMemory(level)
            firstNetNumberSync.onTrimMemory(level)
            notification.onTrimMemory(level)
            packageManage.onTrimMemory(level)
            settings.onTrimMemory(level)
            watchStatus.onTrimMemory(level)
            watchface.onTrimMemory(level)
            setupwizard.onTrimMemory(level)
            quickPanel.onTrimMemory(level)
            fmw.onTrimMemory(level)
            fmp.onTrimMemory(level)
            sos.onTrimMemory(level)
            watchDump.onTrimMemory(level)
            bnr.onTrimMemory(level)
            tiles.onTrimMemory(level)
            samsungAccount.onTrimMemory(level)
            budsController.onTrimMemory(level)
            watchApps.onTrimMemory(level)
            pay.onTrimMemory(level)
            screenCapture.onTrimMemory(level)
            dir.onTrimMemory(level)
            tutorial.onTrimMemory(level)
            quickLaunch.onTrimMemory(level)
            calSyncCompanion.onTrimMemory(level)
            mainBatteryCompanion.onTrimMemory(level)
            bixbyBatteryStatusCompanion.onTrimMemory(level)
            selfDiagnosticsCompanion.onTrimMemory(level)
            batteryProviderCompanion.onTrimMemory(level)
            googleService.onTrimMemory(level)
            searchableCompanion.onTrimMemory(level)
            nowbar.onTrimMemory(level)
        }

        /**
         * Every listed companion gets the same context. init calls this before any companion's
         * init.
         */
        fun setContext(context: Context) {
            capability.setContext(context)
            cmc.setContext(context)
            esim.setContext(context)
            numbersync.setContext(context)
            firstNetNumberSync.setContext(context)
            notification.setContext(context)
            packageManage.setContext(context)
            settings.setContext(context)
            aliasName.setContext(context)
            watchStatus.setContext(context)
            watchface.setContext(context)
            setupwizard.setContext(context)
            quickPanel.setContext(context)
            fmw.setContext(context)
            fmp.setContext(context)
            sos.setContext(context)
            watchDump.setContext(context)
            bnr.setContext(context)
            tiles.setContext(context)
            samsungAccount.setContext(context)
            budsController.setContext(context)
            watchApps.setContext(context)
            pay.setContext(context)
            screenCapture.setContext(context)
            dir.setContext(context)
            tutorial.setContext(context)
            quickLaunch.setContext(context)
            calSyncCompanion.setContext(context)
            mainBatteryCompanion.setContext(context)
            bixbyBatteryStatusCompanion.setContext(context)
            selfDiagnosticsCompanion.setContext(context)
            batteryProviderCompanion.setContext(context)
            googleService.setContext(context)
            searchableCompanion.setContext(context)
            nowbar.setContext(context)
        }

        /**
         * Each companion is constructed with the set, on the enclosing object's first use and
         * before setContext. All fields but quickPanel are var, so another instance could be
         * assigned later, while holders of the old one, such as callers of getConnectionCompanion,
         * keep the old one.
         */
        var hostManager = HostManagerCompanion()
        var connection = ConnectionCompanion()
        var setupwizard = SetupWizardCompanion()
        var capability = CapabilityCompanion()
        var cmc = CmcCompanion()
        var esim = EsimCompanion()
        var numbersync = NumbersyncCompanion()
        var firstNetNumberSync = FirstNetNumberSyncCompanion()
        var notification = NotificationCompanion()
        var settings = SettingsCompanion()
        var aliasName = AliasNameCompanion()
        var watchStatus = WatchStatusCompanion()
        var batteryProviderCompanion = BatteryProviderCompanion()
        var watchface = WatchFaceCompanion()
        /**
         * quickPanel is the one val field and cannot be reassigned.
         */
        val quickPanel = QuickPanelCompanion()
        var fmw = FMWCompanion()
        var fmp = FMPCompanion()
        var sos = SOSCompanion()
        var watchDump = WatchDumpCompanion()
        var bnr = BnRCompanion()
        var tiles = TilesCompanion()
        var samsungAccount = SACompanion()
        var budsController = BudsControllerCompanion()
        var watchApps = WatchAppsCompanion()
        var pay = SPayCompanion()
        var screenCapture = ScreenCaptureCompanion()
        var dir = DirCompanion()
        var packageManage = PackageManageCompanion()
        var tutorial = TutorialCompanion()
        var quickLaunch = QuickLaunchCompanion()
        /**
         * The STF provider companion holds the listener that invokeSTFHMListener calls.
         */
        var stfCompanion = STFProviderCompanion()
        var calSyncCompanion = CalSyncCompanion()
        var mainBatteryCompanion = MainBatteryCompanion()
        var bixbyBatteryStatusCompanion = BixbyBatteryStatusCompanion()
        var selfDiagnosticsCompanion = SelfDiagnosticsCompanion()
        var googleService = GoogleServiceCompanion()
        var searchableCompanion = SearchableCompanion()
        var nowbar = NowbarCompanion()
    }

    /**
     * Takes the key given to registerQuickLaunchChangeListener.
     */
    override fun unregisterQuickLaunchChangeListener(listenerKey: String) {
        mCompanionSet.quickLaunch.unregisterQuickLaunchChangeListener(listenerKey)
    }

    /**
     * watchId may be null, and the name is sent as given.
     */
    override fun updateWatchContactInfo(watchId: String?, name: String) {
        mCompanionSet.fmw.updateWatchContactInfo(watchId, name)
    }

    override fun unregisterSettingsMessageEventListener(key: String) {
        mCompanionSet.settings.unregisterMessageEventListener(key)
    }

    override fun unregisterWatchResetListener() {
        mCompanionSet.bnr.unregisterWatchResetListener()
    }

    /**
     * Any exception from the companion is caught and logged at debug level, so the caller never
     * sees an unregister failure.
     */
    override fun unregisterWatchAppsEventListener(identifier: Int) {
        try {
            mCompanionSet.watchApps.unregisterWatchAppsEventListener(identifier)
        } catch (e: Exception) {
            Log.d(TAG, "[unregisterWatchAppsEventListener] exception: $e")
        }
    }

    override fun updateSmartSwitchDeepSleepMode() {
        mCompanionSet.bnr.updateSmartSwitchDeepSleepMode()
    }

    override fun unregisterSDInstallListener(listenerHash: String) {
        mCompanionSet.selfDiagnosticsCompanion.unregisterSDInstallListener(listenerHash)
    }

    /**
     * Returns whether the searchable companion removed the listener.
     */
    override fun unregisterSearchableCompanionListener(listenerId: String?): Boolean {
        return mCompanionSet.searchableCompanion.unregisterCompanionListener(listenerId)
    }

    override fun updatePreference(deviceID: String?, key: String?, value: String?) {
    }

    /**
     * Logged at info level before the bnr companion handles the request.
     */
    override fun watchSASyncRequestFromPlugin() {
        Log.i(TAG, "WRCompanionInterface >> watchSASyncRequestFromPlugin")
        mCompanionSet.bnr.watchSASyncRequestFromPlugin()
    }

    override fun updateQuickMessage(deviceId: String, quickMessageList: List<QuickMessageItem>) {
        mCompanionSet.watchApps.updateQuickMessage(deviceId, quickMessageList)
    }

    /**
     * Writes the emoji template that getEmojiTemplate reads.
     */
    override fun updateEmojiTemplate(deviceId: String, emojiResponseList: List<String>) {
        mCompanionSet.watchApps.updateEmojiTemplate(deviceId, emojiResponseList)
    }

    /**
     * Every message goes to WFLog.e with the third argument true, so it is logged at error level
     * whatever its content.
     */
    override fun watchFaceLongLifLog(tag: String, message: String) {
        WFLog.e(tag, message, true)
    }

    /**
     * Clears every registrant, not only the caller's, and then unregisters the fan-out from the
     * tiles companion; the next register call adds the fan-out back.
     */
    override fun unregisterTilesNotationMessageListener() {
        tilesNotationListeners.clear()
        mCompanionSet.tiles.unRegisterTilesDotMessageListener()
    }

    override fun unregisterWatchSettingsContentObserver(className: String) {
        mCompanionSet.settings.unregisterWatchSettingsContentObserver(className)
    }

    override fun unregisterWatchDumpUsingGoogleApi(listenerHash: String) {
        mCompanionSet.watchDump.unregisterWatchDumpUsingGoogleApi(listenerHash)
    }

    override fun unregisterRestoreProcessListener(restoreProcessListenerHash: String) {
        mCompanionSet.bnr.unregisterRestoreProcessListener(restoreProcessListenerHash)
    }

    override fun unregisterTipsDownloadListener(listenerHash: String) {
        mCompanionSet.tutorial.unregisterTipsDownloadListener(listenerHash)
    }

    /**
     * Not an AIDL override. installWatchFace calls it with the progress callback, and
     * unRegisterInstallWatchFaceCallback reaches packageManage with null.
     */
    fun watchfaceStatusCheck(callback: CheckAppInstallStateCallback?) {
        mCompanionSet.packageManage.watchfaceStatusCheck(callback)
    }
}

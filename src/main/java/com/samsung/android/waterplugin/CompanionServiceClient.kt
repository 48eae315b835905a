/*
 * Routes the plug-in's requests to the companion service through one object reached under many
 * names. connect starts the binding through the base class's init2, and companionService holds the
 * bound interface or null. Each member that reaches the service goes through the private call
 * helper, directly or through another member. On failure, call logs the member's name and yields
 * null, which the member maps to its own default. Many members are aliases of one service method.
 * Each property that reads from the service calls it afresh on every read, with nothing cached.
 */
package com.samsung.android.waterplugin

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.os.Bundle
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler
import com.samsung.android.companionservice.aidl.common.DeviceInfo
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener
import com.samsung.android.companionservice.aidl.settings.Data
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import java.util.HashMap
import android.content.Intent
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.uhm.framework.HostManagerConnector

/**
 * The plug-in's one client of the companion service. It binds through HostManagerConnector and
 * hands each call on to the bound ICompanionServiceInterface. While the service is not bound, or
 * when a call fails, the call is logged and gives its default: false, 0, an empty string or list,
 * a not-connected ConnectionStatus, or null.
 */
object CompanionServiceClient : HostManagerConnector() {
    /**
     * TAG, LOG_TAG and logTag are one constant under three names; call logs under TAG.
     */
    const val TAG = "CompanionServiceClient"
    const val LOG_TAG = TAG
    const val logTag = TAG

    /** The companion service keeps all BnR flags in this one preferences file. */
    private const val BNR_PREF_FILE = "bnr_common_shared_preference"

    // The callers reach the one client under these names.
    @JvmField
    val instance: CompanionServiceClient = this
    @JvmField
    val sInstance: CompanionServiceClient = this
    @JvmField
    val connector: CompanionServiceClient = this
    @JvmField
    val hostManagerConnector: CompanionServiceClient = this
    @JvmField
    val serviceConnector: CompanionServiceClient = this
    @JvmField
    val connection: CompanionServiceClient = this
    @JvmField
    val hostManager: CompanionServiceClient = this
    /**
     * Has no backing field, so each read returns the object itself and nothing clashes with the
     * object's own static INSTANCE field.
     */
    val INSTANCE: CompanionServiceClient
        get() = this

    @JvmStatic
    fun getInstance(): CompanionServiceClient = this

    /**
     * service, companionServiceInterface and getCompanionService all read the same
     * companionService value on each access, so all are null while unbound.
     */
    val service: ICompanionServiceInterface?
        get() = companionService
    val companionServiceInterface: ICompanionServiceInterface?
        get() = companionService

    /**
     * Java callers see this method as companionServiceOrNull().
     */
    @JvmName("companionServiceOrNull")
    fun getCompanionService(): ICompanionServiceInterface? = companionService

    /** The id of the watch the plug-in is working with. */
    fun getDeviceId(): String = fetchActivatedDeviceId()

    /**
     * The same check registerConnectionCallback uses to decide whether to run its listener at
     * once.
     */
    fun checkIsCompanionServiceInterfaceBinderAvailable(): Boolean = isAvailable()

    /** Binds to the companion service unless it is bound already. */
    fun connect(context: Context?) {
        init2(context)
    }

    /** Runs the listener at once when the service is bound, else once it connects. */
    fun registerConnectionCallback(listener: ConnectionListener) {
        if (isAvailable()) {
            listener.onConnected()
        } else {
            addConnCallback(listener)
        }
    }

    /** Logs here and in the companion service's own log. */
    fun d(tag: String, msg: String) {
        // While unbound, logToHostManager also logs a "not bound" error under TAG, so each d call
        // then writes two local lines.
        Log.d(tag, msg)
        logToHostManager(tag, msg)
    }

    /**
     * Inline, so the block runs in the caller's body; name is used only in the log text.
     */
    private inline fun <T> call(name: String, block: (ICompanionServiceInterface) -> T): T? {
        // Read once into a local so the null check and the call use the same interface even if the
        // binding changes in between.
        val bound = companionService
        if (bound == null) {
            Log.e(TAG, "$name() : companion service is not bound")
            return null
        }
        // Only RemoteException is caught; any other exception from the service call reaches the
        // caller. A null answer from the service passes through as null, so callers cannot tell it
        // from an unbound service.
        return try {
            block(bound)
        } catch (e: RemoteException) {
            Log.e(TAG, "$name() : $e")
            null
        }
    }

    fun addFmwConnectionStateChangeListener(tag: String, listener: IFMWConnectionStateChangedListener) {
        // addFmwConnectionStateChangeListener and addServiceListener send the same request.
        call("addFmwConnectionStateChangeListener") { it.addFMWConnectionStateChangeListener(tag, listener) }
    }

    fun addListener(tag: String, requestId: Int, listener: ISOSDataChangeListener) {
        // addListener and addSosDataChangeListener are the same request; the tag and requestId
        // pair is what the remove methods take back.
        call("addListener") { it.addSosDataChangeListener(tag, requestId, listener) }
    }

    fun addServiceListener(tag: String, listener: IFMWConnectionStateChangedListener) {
        call("addServiceListener") { it.addFMWConnectionStateChangeListener(tag, listener) }
    }

    fun addSosDataChangeListener(tag: String, requestId: Int, listener: ISOSDataChangeListener) {
        call("addSosDataChangeListener") { it.addSosDataChangeListener(tag, requestId, listener) }
    }

    val backupDeviceList2: List<SSBackupItem>
        get() = call("backupDeviceList2") { it.getBackupDeviceList() } ?: emptyList()

    fun bnrLifeLogging2(type: String?, tag: String?, message: String?) {
        call("bnrLifeLogging2") { it.bnrLifeLogging(type, tag, message) }
    }

    fun changeSosEmergencyContactList(deviceID: String?, con: MutableList<SOSContact>) {
        call("changeSosEmergencyContactList") { it.changeSosEmergencyContactList(deviceID, con) }
    }

    fun changeSosSettings(watchId: String, requestId: Int, data: SOSData) {
        call("changeSosSettings") { it.changeSosSettings(watchId, requestId, data) }
    }

    fun changeValue(watchId: String, requestId: Int, data: SOSData) {
        // Alias of changeSosSettings.
        call("changeValue") { it.changeSosSettings(watchId, requestId, data) }
    }

    val connectedWatchNode: String
        get() = call("connectedWatchNode") { it.getConnectedWatchNode() } ?: ""

    val currentEulaVersion: String
        get() = call("currentEulaVersion") { it.getCurrentEULAVersion() } ?: ""

    /**
     * The false flag passed to the service is fixed here.
     */
    val currentPrivacyPolicyVersion2: String
        get() = call("currentPrivacyPolicyVersion2") { it.getCurrentPrivacyPolicyVersion(false) } ?: ""

    /**
     * False both when the service answers false and when it cannot be reached.
     */
    fun doConnect(btAddress: String?, from: String?, isBTEnabled: Boolean): Boolean =
        call("doConnect") { it.doConnect(btAddress, from, isBTEnabled) } ?: false

    fun esimLongLifeLog(type: String, className: String, msg: String) {
        call("esimLongLifeLog") { it.esimLongLifeLog(type, className, msg) }
    }

    @get:JvmName("familyWatchAutoBackupSwitchStatusValue")
    val familyWatchAutoBackupSwitchStatus: Boolean
        get() = call("familyWatchAutoBackupSwitchStatus") { it.getFamilyWatchAutoBackupSwitchStatus() } ?: false

    /**
     * getDeviceId and getActiveDeviceID return this same id, or "" while unbound.
     */
    @JvmStatic
    fun fetchActivatedDeviceId(): String =
        call("fetchActivatedDeviceId") { it.getActivatedDeviceId() } ?: ""

    /**
     * Null means an unbound service, a RemoteException or a null answer; the same holds for every
     * nullable getter here.
     */
    fun getAccessibility2(deviceId: String): AccessibilityParcel? =
        call("getAccessibility2") { it.getAccessibility(deviceId) }

    fun getActiveDeviceID(): String =
        call("getActiveDeviceID") { it.getActivatedDeviceId() } ?: ""

    fun getAdvanced2(deviceId: String): AdvancedParcel? =
        call("getAdvanced2") { it.getAdvanced(deviceId) }

    fun getAllAppsList(deviceId: String): List<WatchAppModel> =
        call("getAllAppsList") { it.getAllAppsList(deviceId) } ?: emptyList()

    fun getAppIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? =
        call("getAppIcon") { it.getAppIcon(deviceId, watchApp) }

    fun getAppPackageIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? =
        call("getAppPackageIcon") { it.getAppPackageIcon(deviceId, watchApp) }

    fun getArEmojiUpdatedStatus(favoriteId: Int): List<String> =
        call("getArEmojiUpdatedStatus") { it.getAREmojiUpdatedStatus(favoriteId) } ?: emptyList()

    /**
     * The overload below passes num from 0 up to the group count less one.
     */
    fun getAvailableWatchFaceList(deviceId: String, num: Int): List<ExWatchFace> =
        call("getAvailableWatchFaceList") { it.getAvailableWatchFaceList(deviceId, num) } ?: emptyList()

    /** Every available watch face of the watch; the service hands them over group by group. */
    fun getAvailableWatchFaceList(deviceId: String): List<ExWatchFace> {
        // A failed count call gives 0 groups and so an empty list.
        val groups = call("getAvailableWatchFaceListCount") { it.getAvailableWatchFaceListCount(deviceId) } ?: 0
        // Example: a count of 3 asks for groups 0, 1 and 2 and joins them in that order. A group
        // whose call fails adds nothing, so the list can come back short with only a log line.
        return (0 until groups).flatMap { getAvailableWatchFaceList(deviceId, it) }
    }

    /**
     * getBatteryInfo and getMainBatteryInfo send the same request; this one accepts a null
     * address.
     */
    fun getBatteryInfo(btAddress: String?): MainBatteryInfo? =
        call("getBatteryInfo") { it.getBatteryInfo(btAddress) }

    fun getBnRPrefBooleanValue(deviceID: String?, key: String?): Boolean =
        call("getBnRPrefBooleanValue") { it.getBnRPrefBooleanValueWithFilename(deviceID, BNR_PREF_FILE, key) } ?: false

    fun getCharacterWatchFaceAvatarList2(deviceID: String?): List<AREmojiItemData?> =
        call("getCharacterWatchFaceAvatarList2") { it.getCharacterWatchFaceAvatar(deviceID) } ?: emptyList()

    fun getCloudSyncOnOff(btAddress: String?): Boolean =
        call("getCloudSyncOnOff") { it.getCloudSyncOffOn(btAddress) } ?: false

    fun getCmcActivator(): ICmcActivator? =
        call("getCmcActivator") { it.getCmcActivator() }

    fun getCmcEnabler(): ICmcEnabler? =
        call("getCmcEnabler") { it.getCmcEnabler() }

    fun getConnectedWatchNode2(): String =
        call("getConnectedWatchNode2") { it.getConnectedWatchNode() } ?: ""

    /**
     * getConnectionInfo, getConnectionStatus and getDevice all send isConnected; on failure each
     * builds a fresh ConnectionStatus.
     */
    fun getConnectionInfo(btAddress: String?): ConnectionStatus =
        call("getConnectionInfo") { it.isConnected(btAddress) } ?: ConnectionStatus()

    fun getConnectionStatus(btAddress: String?): ConnectionStatus =
        call("getConnectionStatus") { it.isConnected(btAddress) } ?: ConnectionStatus()

    /**
     * currentWatchFacePackage reads through this; "" while unbound.
     */
    fun getCurrentWatchBtAddress(): String =
        call("getCurrentWatchBtAddress") { it.getCurrentWatchBTAddress() } ?: ""

    /**
     * getCurrentWatchFace and getIdleWatchFace both ask the service for the idle watch face.
     */
    fun getCurrentWatchFace(deviceID: String?): ExWatchFace? =
        call("getCurrentWatchFace") { it.getIdleWatchFace(deviceID) }

    fun getDevice(btAddress: String?): ConnectionStatus =
        call("getDevice") { it.isConnected(btAddress) } ?: ConnectionStatus()

    fun getDisplaySettings2(deviceId: String): DisplaySettingsParcel? =
        call("getDisplaySettings2") { it.getDisplaySettings(deviceId) }

    fun getFamilyWatchAutoBackupSwitchStatus(): Boolean =
        call("getFamilyWatchAutoBackupSwitchStatus") { it.getFamilyWatchAutoBackupSwitchStatus() } ?: false

    fun getFavoriteWatchFaceList(deviceId: String): List<ExWatchFace> =
        call("getFavoriteWatchFaceList") { it.getFavoriteWatchFaceList(deviceId) } ?: emptyList()

    fun getGeneralSettings2(deviceId: String): GeneralSettingsParcel? =
        call("getGeneralSettings2") { it.getGeneralSettings(deviceId) }

    fun getIdleWatchFace(deviceID: String?): ExWatchFace? =
        call("getIdleWatchFace") { it.getIdleWatchFace(deviceID) }

    fun getInstalledAppInfo(deviceId: String, packageName: String): WatchAppModel? =
        call("getInstalledAppInfo") { it.getInstalledAppInfo(deviceId, packageName) }

    fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel?> =
        call("getInstalledHiddenAppInfoList") { it.getInstalledHiddenAppInfoList(deviceId) } ?: emptyList()

    /**
     * The same request as intentToOpenSsAgreementActivity() and the
     * intentToOpenSsAgreementActivity property.
     */
    fun getIntentToOpenSsAgreementActivity(): Intent? =
        call("getIntentToOpenSsAgreementActivity") { it.getIntentToOpenSSAgreementActivity() }

    /**
     * 0 also stands for an unbound service, so it cannot be told from a state the service reports
     * as 0.
     */
    fun getLatestFmwConnectionState(deviceId: String): Int =
        call("getLatestFmwConnectionState") { it.getLatestFMWConnectionState(deviceId) } ?: 0

    fun getMainBatteryInfo(btAddress: String): MainBatteryInfo? =
        call("getMainBatteryInfo") { it.getBatteryInfo(btAddress) }

    fun getPreferenceBooleanFromCe(prefFilName: String?, key: String?): Boolean =
        call("getPreferenceBooleanFromCe") { it.getPreferenceBooleanFromCe(prefFilName, key) } ?: false

    fun getPreferenceIntFromCe(prefFilName: String?, key: String?): Int =
        call("getPreferenceIntFromCe") { it.getPreferenceIntFromCe(prefFilName, key) } ?: 0

    /** A long is kept as its decimal text (the service stores strings); 0 when missing. */
    fun getPreferenceLongFromCe(prefFilName: String?, key: String?): Long =
        getPreferenceStringFromCe(prefFilName, key)?.toLongOrNull() ?: 0L

    /**
     * Returns the service's answer as it is, null included; getPreferenceLongFromCe reads through
     * this.
     */
    fun getPreferenceStringFromCe(prefFilName: String?, key: String?): String? =
        call("getPreferenceStringFromCe") { it.getPreferenceStringFromCe(prefFilName, key) }

    /**
     * Unlike the getters that work by file name alone, this one takes a device id and gives ""
     * rather than null.
     */
    fun getPreferenceWithFilename(deviceID: String?, prefFilName: String?, key: String?): String =
        call("getPreferenceWithFilename") { it.getPreferenceWithFilename(deviceID, prefFilName, key) } ?: ""

    fun getPsmStatus(deviceId: String?): Int =
        call("getPsmStatus") { it.getPSMStatus(deviceId) } ?: 0

    fun getQrBlockList(callback: QRBlockListCallback) {
        // The answer goes to the callback; this method returns nothing.
        call("getQrBlockList") { it.getQRBlockList(callback) }
    }

    fun getQuickLaunchData(deviceId: String) {
        call("getQuickLaunchData") { it.getQuickLaunchData(deviceId) }
    }

    fun getQuickResponseSettings(deviceId: String): QuickResponseSettings? =
        call("getQuickResponseSettings") { it.getQuickResponseSettings(deviceId) }

    fun getQuickMessageList(deviceId: String): List<QuickMessageItem> =
        call("getQuickMessageList") { it.getQuickMessageList(deviceId) } ?: emptyList()

    fun updateQuickMessage(deviceId: String, quickMessageList: List<QuickMessageItem>) {
        call("updateQuickMessage") { it.updateQuickMessage(deviceId, quickMessageList) }
    }

    /**
     * The function and the samsungFindAppVersionName property send the same request; the
     * property's getter is renamed to avoid a clash.
     */
    fun getSamsungFindAppVersionName(): String? =
        call("getSamsungFindAppVersionName") { it.getSamsungFindAppVersionName() }

    /**
     * On failure a new empty MutableList, matching the declared mutable return type.
     */
    fun getSettingsSupportFeatureList(): MutableList<String> =
        call("getSettingsSupportFeatureList") { it.getSettingsSupportFeatureList() } ?: mutableListOf()

    /**
     * The same request as the softwareUpdateStatus2 property.
     */
    fun getSoftwareUpdateStatus2(): String =
        call("getSoftwareUpdateStatus2") { it.getSoftwareUpdateStatus() } ?: ""

    /** With no answer, an empty SOSData (0, false, "") as the callers read it. */
    fun getSosData(watchId: String, requestId: Int): SOSData =
        call("getSosData") { it.getSosData(watchId, requestId) } ?: SOSData()

    fun getSoundSettings2(deviceId: String): SoundSettingsParcel? =
        call("getSoundSettings2") { it.getSoundSettings(deviceId) }

    fun getTotalDaysAfterLastCloudBackup(): Int =
        call("getTotalDaysAfterLastCloudBackup") { it.getTotalDaysAfterLastCloudBackup() } ?: 0

    fun getTotalDaysAfterLastPhoneBackup(): Int =
        call("getTotalDaysAfterLastPhoneBackup") { it.getTotalDaysAfterLastPhoneBackup() } ?: 0

    /**
     * The same request as the userLastSelectedDevice property.
     */
    fun getUserLastSelectedDevice(): String =
        call("getUserLastSelectedDevice") { it.getUserLastSelectedDevice() } ?: ""

    fun getWatchAndroidVersion(btAddress: String?): String =
        call("getWatchAndroidVersion") { it.getWatchAndroidVersion(btAddress) } ?: ""

    /**
     * On failure a new empty java.util.HashMap, the type imported above.
     */
    fun getWatchAppStorageHashMap(deviceId: String): HashMap<String, String> =
        call("getWatchAppStorageHashMap") { it.getWatchAppStorageHashMap(deviceId) } ?: HashMap()

    fun isChinaModel(): Boolean =
        call("isChinaModel") { it.isChinaModel() } ?: false

    fun getWatchCountryCode(btAddress: String?): String =
        call("getWatchCountryCode") { it.getWatchCountryCode(btAddress) } ?: ""

    fun getWatchDevice(btAddress: String?): String =
        call("getWatchDevice") { it.getWatchDevice(btAddress) } ?: ""

    fun getWatchFaceCategoryLists(deviceId: String): List<WatchFaceCategory> =
        call("getWatchFaceCategoryLists") { it.getWatchFaceCategoryLists(deviceId) } ?: emptyList()

    fun getWatchImei(btAddress: String?): String =
        call("getWatchImei") { it.getWatchImei(btAddress) } ?: ""

    fun getWatchModelName(btAddress: String?): String =
        call("getWatchModelName") { it.getWatchModelName(btAddress) } ?: ""

    fun getWatchModelNumber(btAddress: String?): String =
        call("getWatchModelNumber") { it.getWatchModelNumber(btAddress) } ?: ""

    fun getWatchOneUiVersion(btAddress: String?): String =
        call("getWatchOneUiVersion") { it.getWatchOneUIVersion(btAddress) } ?: ""

    fun getWatchSalesCode(btAddress: String?): String =
        call("getWatchSalesCode") { it.getWatchSalesCode(btAddress) } ?: ""

    fun getWatchSdkVersion(deviceId: String?): String =
        call("getWatchSdkVersion") { it.getWatchSdkVersion(deviceId) } ?: ""

    fun getWatchSerial(btAddress: String?): String =
        call("getWatchSerial") { it.getWatchSerial(btAddress) } ?: ""

    fun getWatchSettingValue(deviceId: String, item: RequestItem): Data? =
        call("getWatchSettingValue") { it.getWatchSettingValue(deviceId, item) }

    fun getWatchSettingVersion(): Int =
        call("getWatchSettingVersion") { it.getWatchSettingVersion() } ?: 0

    fun getWatchSoftwareVersion(btAddress: String?): String =
        call("getWatchSoftwareVersion") { it.getWatchSoftwareVersion(btAddress) } ?: ""

    fun getWatchSystemVersion(btAddress: String?): String =
        call("getWatchSystemVersion") { it.getWatchSystemVersion(btAddress) } ?: ""

    fun getWatchWearingState(btAddress: String?): Boolean =
        call("getWatchWearingState") { it.getWatchWearingState(btAddress) } ?: false

    fun getWatchfaceEditStatus2(): SECEditingState? =
        call("getWatchfaceEditStatus2") { it.getWatchfaceEditStatus() }

    fun getWearOsVersion(btAddress: String?): String =
        call("getWearOsVersion") { it.getWearOsVersion(btAddress) } ?: ""

    fun getWearOsVersionFromStatusExchange(btAddress: String?): String =
        call("getWearOsVersionFromStatusExchange") { it.getWearOSVersionFromStatusExchange(btAddress) } ?: ""

    fun getWearableStatus2(deviceID: String?): DeviceInfo? =
        call("getWearableStatus2") { it.getWearableStatus(deviceID) }

    fun initSsbNrWork() {
        call("initSsbNrWork") { it.initSSBNRWork() }
    }

    /**
     * Alias of getIntentToOpenSsAgreementActivity().
     */
    fun intentToOpenSsAgreementActivity(): Intent? =
        call("intentToOpenSsAgreementActivity") { it.getIntentToOpenSSAgreementActivity() }

    /**
     * Renamed because the default getter would be getIntentToOpenSsAgreementActivity(), which the
     * function above already declares.
     */
    @get:JvmName("intentToOpenSsAgreementActivityValue")
    val intentToOpenSsAgreementActivity: Intent?
        get() = call("intentToOpenSsAgreementActivity") { it.getIntentToOpenSSAgreementActivity() }

    val isAutoBackupSwitchOn2: Boolean
        get() = call("isAutoBackupSwitchOn2") { it.getAutoBackupSwitchValue() } ?: false

    fun isCopyBackupSwitchOn2(): Boolean =
        call("isCopyBackupSwitchOn2") { it.getCopyToSamsungCloudSwitchStatus() } ?: false

    fun isEmptyGmsData(): Boolean =
        call("isEmptyGmsData") { it.isEmptyGMSData() } ?: false

    /**
     * A Boolean property named isX gets the JVM getter isX(), the same signature as the function
     * above, hence the rename; the other is-properties below follow the same rule.
     */
    @get:JvmName("isEmptyGmsDataValue")
    val isEmptyGmsData: Boolean
        get() = call("isEmptyGmsData") { it.isEmptyGMSData() } ?: false

    fun isGmsUpdating(btAddress: String?): Boolean =
        call("isGmsUpdating") { it.isGMSUpdating(btAddress) } ?: false

    /**
     * Alias of isSetupWizardKidsMode that takes a non-null address.
     */
    fun isKidsModeWatch(btAddress: String): Boolean =
        call("isKidsModeWatch") { it.isSetupWizardKidsMode(btAddress) } ?: false

    fun isMuteSoundAll(deviceId: String): Boolean =
        call("isMuteSoundAll") { it.isMuteSoundAll(deviceId) } ?: false

    fun isNewSsBnrSupported(): Boolean =
        call("isNewSsBnrSupported") { it.isNewSSBnRSupported() } ?: false

    @get:JvmName("isNewSsBnrSupportedValue")
    val isNewSsBnrSupported: Boolean
        get() = call("isNewSsBnrSupported") { it.isNewSSBnRSupported() } ?: false

    val isPhoneSupportSsa: Boolean
        get() = call("isPhoneSupportSsa") { it.isPhoneSupportSSA() } ?: false

    fun isSameModelBackupExists(): Boolean =
        call("isSameModelBackupExists") { it.isSameModelBackupExists() } ?: false

    @get:JvmName("isSameModelBackupExistsValue")
    val isSameModelBackupExists: Boolean
        get() = call("isSameModelBackupExists") { it.isSameModelBackupExists() } ?: false

    fun isSetupWizardCompleted(btAddress: String): Boolean =
        call("isSetupWizardCompleted") { it.isSetupWizardCompleted(btAddress) } ?: false

    fun isSetupWizardKidsMode(btAddress: String?): Boolean =
        call("isSetupWizardKidsMode") { it.isSetupWizardKidsMode(btAddress) } ?: false

    fun isSmartSwitchAppInstalledOnPhone(): Boolean =
        call("isSmartSwitchAppInstalledOnPhone") { it.isSmartSwitchAppInstalledOnPhone() } ?: false

    @get:JvmName("isSmartSwitchAppInstalledOnPhoneValue")
    val isSmartSwitchAppInstalledOnPhone: Boolean
        get() = call("isSmartSwitchAppInstalledOnPhone") { it.isSmartSwitchAppInstalledOnPhone() } ?: false

    fun isSmartSwitchAppUpdated(): Boolean =
        call("isSmartSwitchAppUpdated") { it.isSmartSwitchAppUpdated() } ?: false

    @get:JvmName("isSmartSwitchAppUpdatedValue")
    val isSmartSwitchAppUpdated: Boolean
        get() = call("isSmartSwitchAppUpdated") { it.isSmartSwitchAppUpdated() } ?: false

    fun isSmartSwitchInDeepSleepMode(): Boolean =
        call("isSmartSwitchInDeepSleepMode") { it.isSmartSwitchInDeepSleepMode() } ?: false

    @get:JvmName("isSmartSwitchInDeepSleepModeValue")
    val isSmartSwitchInDeepSleepMode: Boolean
        get() = call("isSmartSwitchInDeepSleepMode") { it.isSmartSwitchInDeepSleepMode() } ?: false

    fun isSoftwareUpdating(btAddress: String?): Boolean =
        call("isSoftwareUpdating") { it.isSoftwareUpdating(btAddress) } ?: false

    fun isSsBackupAllowed(): Boolean =
        call("isSsBackupAllowed") { it.isSSBackupAllowed() } ?: false

    @get:JvmName("isSsBackupAllowedValue")
    val isSsBackupAllowed: Boolean
        get() = call("isSsBackupAllowed") { it.isSSBackupAllowed() } ?: false

    fun isSsBnrSupportManualBackup(): Boolean =
        call("isSsBnrSupportManualBackup") { it.isSSBnRSupportManualBackup() } ?: false

    val isSsIgnoringBatteryOptimization: Boolean
        get() = call("isSsIgnoringBatteryOptimization") { it.isSSIgnoringBatteryOptimization() } ?: false

    fun isSupportBedtimeModeOnPhone(): Boolean =
        call("isSupportBedtimeModeOnPhone") { it.isSupportBedtimeModeOnPhone() } ?: false

    fun isSupportHwBezel(btAddress: String?): Boolean =
        call("isSupportHwBezel") { it.isSupportHWBezel(btAddress) } ?: false

    fun isSyncDoNotDisturbOn(deviceId: String): Boolean =
        call("isSyncDoNotDisturbOn") { it.isSyncDoNotDisturbOn(deviceId) } ?: false

    fun isTalkBackOn(deviceId: String): Boolean =
        call("isTalkBackOn") { it.isTalkBackOn(deviceId) } ?: false

    fun isTosSupported(deviceId: String): Boolean =
        call("isTosSupported") { it.isTOSSupported(deviceId) } ?: false

    fun isUniversalGesturesOn(deviceId: String): Boolean =
        call("isUniversalGesturesOn") { it.isUniversalGesturesOn(deviceId) } ?: false

    fun isUserConfirmationAgreedForChinaModel(): Boolean =
        call("isUserConfirmationAgreedForChinaModel") { it.isUserConfirmationAgreedForChinaModel() } ?: false

    fun isWatchEsimSupport(btAddress: String?): Boolean =
        call("isWatchEsimSupport") { it.isWatchEsimSupport(btAddress) } ?: false

    fun isWatchSupportActionButton2(btAddress: String?): Boolean =
        call("isWatchSupportActionButton2") { it.isWatchSupportActionButton(btAddress) } ?: false

    fun loadQuickLaunchDataFromDataItem(deviceId: String) {
        call("loadQuickLaunchDataFromDataItem") { it.loadQuickLaunchDataFromDataItem(deviceId) }
    }

    fun logToHostManager(tag: String?, message: String?) {
        // Goes through call, so while unbound it writes a local error line and nothing reaches the
        // service.
        call("logToHostManager") { it.HMLogging(tag, message) }
    }

    /**
     * pluginNodeID2 and pluginNodeId2 differ only in case and send the same request.
     */
    val pluginNodeID2: String
        get() = call("pluginNodeID2") { it.getPluginNodeId() } ?: ""

    val pluginNodeId2: String
        get() = call("pluginNodeId2") { it.getPluginNodeId() } ?: ""

    val popupIntentToStopSsBatteryOptimization: Intent?
        get() = call("popupIntentToStopSsBatteryOptimization") { it.getPopupIntentToStopSSBatteryOptimization() }

    fun putAppsToSleep(items: MutableList<BatteryIssueApp?>) {
        call("putAppsToSleep") { it.requestBatteryIssuePutToSleepAppsList(items) }
    }

    fun refreshForBatteryStatistics(deviceId: String) {
        call("refreshForBatteryStatistics") { it.refreshForBatteryStatistics(deviceId) }
    }

    fun registerAboutGalaxyWearableListener(watchDumpListener: WatchDumpListener) {
        call("registerAboutGalaxyWearableListener") { it.registerAboutGalaxyWearableListener(watchDumpListener) }
    }

    fun registerAppLicensesListener2(appLicensesListener: IAppLicensesListener) {
        call("registerAppLicensesListener2") { it.registerAppLicensesListener(appLicensesListener) }
    }

    fun registerBatteryIssueReceivedListener(listenerIdentifierKey: String, listener: BatteryIssueReceivedListener) {
        call("registerBatteryIssueReceivedListener") { it.registerBatteryIssueReceivedListener(listenerIdentifierKey, listener) }
    }

    fun registerCloudUpdateListener(listener: ISamsungCloudUpdateListener, isOOBE: Boolean = false) {
        // The service takes isOOBE first; this swaps the order and defaults it to false.
        call("registerCloudUpdateListener") { it.registerCloudUpdateListener(isOOBE, listener) }
    }

    fun registerMainBatteryListener(nodeId: String?, listener: IBatteryChangedListener) {
        call("registerMainBatteryListener") { it.registerMainBatteryListener(nodeId, listener) }
    }

    fun registerProfileManageListener(listener: IProfileManageListener?) {
        call("registerProfileManageListener") { it.registerProfileManageListener(listener) }
    }

    fun registerQuickLaunchChangeListener(listenerKey: String, listener: IQuickLaunchChangeListener) {
        call("registerQuickLaunchChangeListener") { it.registerQuickLaunchChangeListener(listenerKey, listener) }
    }

    fun registerTipsDownloadListener2(listenerHash: String, listener: ITipsDownloadListener) {
        call("registerTipsDownloadListener2") { it.registerTipsDownloadListener(listenerHash, listener) }
    }

    fun registerWatchAppsEventListener(listener: IWatchAppsEventListenerInterface?, identifier: Int) {
        call("registerWatchAppsEventListener") { it.registerWatchAppsEventListener(listener, identifier) }
    }

    fun registerWatchFaceEventListener(listener: IWatchFaceEventListener?) {
        call("registerWatchFaceEventListener") { it.registerWatchFaceEventListener(listener) }
    }

    fun registerWatchSettingsContentObserver2(className: String, uriPathList: MutableList<String>, observer: IWatchSettingsContentObserver) {
        call("registerWatchSettingsContentObserver2") { it.registerWatchSettingsContentObserver(className, uriPathList, observer) }
    }

    /** Gives the watch a new name. */
    fun sendWatchName(deviceId: String?, watchName: String?) {
        call("sendWatchName") { it.sendWatchName(deviceId, watchName) }
    }

    /** Asks the watch to reset itself (find my watch). */
    fun sendFmwResetWatchReq(deviceId: String?) {
        call("sendFmwResetWatchReq") { it.sendFmwResetWatchReq(deviceId) }
    }

    fun removeBond(deviceId: String?, reason: String, jumpToGW: Boolean) {
        call("removeBond") { it.removeBond(deviceId, reason, jumpToGW) }
    }

    fun removeCurrentWatchFaceResourceForTest(deviceID: String) {
        // Forwards to the service's hidden test method.
        call("removeCurrentWatchFaceResourceForTest") { it.hiddenTestRemoveCurrentWatchFaceResource(deviceID) }
    }

    fun removeFmwConnectionStateChangeListener(tag: String) {
        // removeFmwConnectionStateChangeListener and removeServiceListener send the same request
        // by tag.
        call("removeFmwConnectionStateChangeListener") { it.removeFMWConnectionStateChangeListener(tag) }
    }

    fun removeListener(tag: String, requestId: Int) {
        // removeListener, removeSosDataChangeListener and removeSosListener all remove by the tag
        // and requestId used when adding.
        call("removeListener") { it.removeSosDataChangeListener(tag, requestId) }
    }

    fun removeServiceListener(tag: String) {
        call("removeServiceListener") { it.removeFMWConnectionStateChangeListener(tag) }
    }

    fun removeSosDataChangeListener(tag: String, requestId: Int) {
        call("removeSosDataChangeListener") { it.removeSosDataChangeListener(tag, requestId) }
    }

    fun removeSosListener(tag: String, requestId: Int) {
        call("removeSosListener") { it.removeSosDataChangeListener(tag, requestId) }
    }

    fun removeSsbNrNotification() {
        call("removeSsbNrNotification") { it.removeSSBNRNotification() }
    }

    fun requestAppInstall(deviceId: String, packageName: String, requestInfo: ByteArray, observer: CheckAppInstallStateCallback) {
        // Sent under the service's name installApp, with the arguments in the same order.
        call("requestAppInstall") { it.installApp(deviceId, packageName, requestInfo, observer) }
    }

    fun requestGalleryImageAdd(packageName: String, className: String, favoriteId: Int, fileName: String, filePath: String, deviceId: String) {
        call("requestGalleryImageAdd") { it.requestGalleryImageAddRequest(packageName, className, favoriteId, fileName, filePath, deviceId) }
    }

    fun requestGalleryImageDelete(favoriteId: Int, packageName: String, className: String, fileName: String, deviceId: String) {
        // favoriteId comes first here but goes third to the service, after packageName and
        // className.
        call("requestGalleryImageDelete") { it.requestGalleryImageDeleteRequest(packageName, className, favoriteId, fileName, deviceId) }
    }

    fun requestGalleryImageListAdd(packageName: String, className: String, favoriteId: Int, imgList: MutableList<String>, deviceId: String) {
        call("requestGalleryImageListAdd") { it.requestGalleryImageListAdd(packageName, className, favoriteId, imgList, deviceId) }
    }

    fun requestSmartSwitchState(ssWearInfoCallBack: SSWearInfoListener?) {
        call("requestSmartSwitchState") { it.requestForSmartSwitchState(ssWearInfoCallBack) }
    }

    fun requestStopEdit(packageName: String, className: String, favoriteId: Int, deviceID: String, status: Boolean, is1PWatchFace: Boolean, isSetIdle: Boolean) {
        call("requestStopEdit") { it.requestStopEdit(packageName, className, favoriteId, deviceID, status, is1PWatchFace, isSetIdle) }
    }

    fun requestWatchFacePermission(packageNames: MutableList<String>) {
        call("requestWatchFacePermission") { it.requestWatchFacePermission(packageNames) }
    }

    /** Whether the watch reports the permissions its watch faces use (false while unbound). */
    val isWatchFacePermissionFeatureSupported: Boolean
        get() = call("isWatchFacePermissionFeatureSupported") { it.isWatchFacePermissionFeatureSupported() } ?: false

    fun retrieveSosEmergencyContactList(deviceID: String?): List<SOSContact> =
        call("retrieveSosEmergencyContactList") { it.retrieveSosEmergencyContactList(deviceID) } ?: emptyList()

    fun runWatchDump(watchDumpTriggerPoint: Int) {
        // runWatchDump and stopWatchDump take the same trigger point value.
        call("runWatchDump") { it.runWatchDump(watchDumpTriggerPoint) }
    }

    @get:JvmName("samsungFindAppVersionNameValue")
    val samsungFindAppVersionName: String?
        get() = call("samsungFindAppVersionName") { it.getSamsungFindAppVersionName() }

    fun searchLogging(type: String?, tag: String?, message: String?) {
        // searchLogging and bnrLifeLogging2 pass the same type, tag and message triple.
        call("searchLogging") { it.searchLogging(type, tag, message) }
    }

    val selectedWatchDisplayName: String
        get() = call("selectedWatchDisplayName") { it.getSelectedWatchDisplayName() } ?: ""

    fun sendAutoBackupStatusToFamilyWatch(status: Boolean, result: Boolean = true) {
        // result defaults to true when callers pass only the status.
        call("sendAutoBackupStatusToFamilyWatch") { it.sendAutoBackupStatusToFamilyWatch(status, result) }
    }

    fun sendEsimEventMessage(msgType: Int, eSimInfo: Bundle?) {
        call("sendEsimEventMessage") { it.sendEsimEventMessage(msgType, eSimInfo) }
    }

    fun sendEsimTestEventMessage(inCallbackId: Int, eSimInfo: Bundle?) {
        call("sendEsimTestEventMessage") { it.sendEsimTestEventMessage(inCallbackId, eSimInfo) }
    }

    fun sendJsonDataFromAppWithId(providerId: Int, nodeId: String?, actionMsgId: Int, actionMsgJSON: String?) {
        // Sent as sendJSONDataFromAppWithId, with the arguments in the same order.
        call("sendJsonDataFromAppWithId") { it.sendJSONDataFromAppWithId(providerId, nodeId, actionMsgId, actionMsgJSON) }
    }

    fun sendSmLogging(tag: String?, message: String?) {
        // Forwards to the service's SMLogging; logToHostManager is the other logging path into the
        // service.
        call("sendSmLogging") { it.SMLogging(tag, message) }
    }

    fun setBnRPrefBooleanValue(nodeId: String?, key: String?, boolValue: Boolean) {
        // Writes to BNR_PREF_FILE, the file getBnRPrefBooleanValue reads; nodeId goes where that
        // reader passes a device id.
        call("setBnRPrefBooleanValue") { it.setBnRPrefBooleanValueWithFilename(nodeId, BNR_PREF_FILE, key, boolValue) }
    }

    fun setCloudSyncOnOff(bltAddress: String?, isOn: Boolean) {
        // setCloudSyncOnOff and getCloudSyncOnOff forward to service methods named OffOn.
        call("setCloudSyncOnOff") { it.setCloudSyncOffOn(bltAddress, isOn) }
    }

    /** The listener hears each change of the cloud sync (remote connection) setting. */
    fun refreshCloudSyncEnabled(listener: com.samsung.android.companionservice.aidl.connection.ICloudSyncApiListener) {
        call("refreshCloudSyncEnabled") { it.refreshCloudSyncEnabled(listener) }
    }

    fun setPreferenceBooleanToCe(prefFilName: String?, key: String?, boolValue: Boolean) {
        call("setPreferenceBooleanToCe") { it.setPreferenceBooleanToCe(prefFilName, key, boolValue) }
    }

    fun setPreferenceStringToCe(prefFilName: String?, key: String?, value: String?) {
        call("setPreferenceStringToCe") { it.setPreferenceStringToCe(prefFilName, key, value) }
    }

    fun setPreferenceIntToCe(prefFilName: String?, key: String?, value: Int) {
        call("setPreferenceIntToCe") { it.setPreferenceIntToCe(prefFilName, key, value) }
    }

    fun setPreferenceLongToCe(prefFilName: String?, key: String?, value: Long) {
        // Stores the decimal text through setPreferenceStringToCe. For example, 1234L is written
        // as "1234" and read back as 1234 by getPreferenceLongFromCe, while text that is not a
        // number reads back as 0.
        setPreferenceStringToCe(prefFilName, key, value.toString())
    }

    fun setPsmMode(psmMode: Int) {
        call("setPsmMode") { it.setPSMMode(psmMode) }
    }

    /** Makes the app the watch's quick launch target (isAdd) or takes it off. */
    fun setQuickLaunchAppData(deviceId: String?, appPackageName: String?, isAdd: Boolean) {
        call("setQuickLaunchAppData") { it.setQuickLaunchAppData(deviceId, appPackageName, isAdd) }
    }

    /** Makes the watch feature the quick launch target (isAdd) or takes it off. */
    fun setQuickLaunchFeatureData(deviceId: String?, featurePackageName: String?, isAdd: Boolean) {
        call("setQuickLaunchFeatureData") { it.setQuickLaunchFeatureData(deviceId, featurePackageName, isAdd) }
    }

    fun setQuickLaunchOn(deviceId: String, on: Boolean, sendToWatch: Boolean = true) {
        // sendToWatch defaults to true.
        call("setQuickLaunchOn") { it.setQuickLaunchOn(deviceId, on, sendToWatch) }
    }

    /** Makes the health exercise the watch's quick launch target. */
    fun setQuickLaunchSHealthExerciseData(deviceId: String?, exercisePackageName: String?, sendToWatch: Boolean = true) {
        // sendToWatch defaults to true here as well.
        call("setQuickLaunchSHealthExerciseData") {
            it.setQuickLaunchSHealthExerciseData(deviceId, exercisePackageName, sendToWatch)
        }
    }

    fun setSsBackupAllowed(allow: Boolean) {
        call("setSsBackupAllowed") { it.setSSBackupAllowed(allow) }
    }

    @get:JvmName("settingsSupportFeatureListValue")
    val settingsSupportFeatureList: MutableList<String>
        get() = call("settingsSupportFeatureList") { it.getSettingsSupportFeatureList() } ?: mutableListOf()

    @get:JvmName("softwareUpdateStatus2Value")
    val softwareUpdateStatus2: String
        get() = call("softwareUpdateStatus2") { it.getSoftwareUpdateStatus() } ?: ""

    fun stopWatchDump(watchDumpTriggerPoint: Int) {
        call("stopWatchDump") { it.stopWatchDump(watchDumpTriggerPoint) }
    }

    fun switchToUpdateOrInstallPage(modeType: String?) {
        call("switchToUpdateOrInstallPage") { it.switchToUpdateOrInstallPage(modeType) }
    }

    /**
     * The language update check's status (the update_check_preference flags: updated before, popup
     * shown, chosen option) back to its defaults, as after a fresh setup: the service clears that
     * preference file.
     */
    fun resetUpdateStatus() {
        call("resetUpdateStatus") { it.clearPreferenceFromCe("update_check_preference") }
    }

    fun syncTipsResources(deviceId: String, clearDownloadState: Boolean) {
        call("syncTipsResources") { it.syncTipsResources(deviceId, clearDownloadState) }
    }

    val tilesNotificationStatus: Boolean
        get() = call("tilesNotificationStatus") { it.getTilesNotationStatus() } ?: false

    @get:JvmName("totalDaysAfterLastCloudBackupValue")
    val totalDaysAfterLastCloudBackup: Int
        get() = call("totalDaysAfterLastCloudBackup") { it.getTotalDaysAfterLastCloudBackup() } ?: 0

    @get:JvmName("totalDaysAfterLastPhoneBackupValue")
    val totalDaysAfterLastPhoneBackup: Int
        get() = call("totalDaysAfterLastPhoneBackup") { it.getTotalDaysAfterLastPhoneBackup() } ?: 0

    fun unRegisterBatteryIssueReceivedListener(listenerIdentifierKey: String) {
        // Takes the same key given to registerBatteryIssueReceivedListener.
        call("unRegisterBatteryIssueReceivedListener") { it.unRegisterBatteryIssueReceivedListener(listenerIdentifierKey) }
    }

    fun unRegisterProfileManageListener() {
        call("unRegisterProfileManageListener") { it.unRegisterProfileManageListener() }
    }

    fun registerStorageInfoReceivedListener(listener: StorageInfoReceivedListener?) {
        call("registerStorageInfoReceivedListener") { it.registerStorageInfoReceivedListener(listener) }
    }

    /** Asks the watch for its storage use; the answer comes to the registered listener. */
    fun requestStorageInfo() {
        call("requestStorageInfo") { it.requestStorageInfo() }
    }

    /** Deletes the files of one storage type on the watch; fileIds as the watch's file list gives them. */
    fun requestRemoveFiles(type: Int, fileIds: String) {
        call("requestRemoveFiles") { it.requestRemoveFiles(type, fileIds) }
    }

    /** The package of the watch face shown now on the current watch; "" when none is known. */
    val currentWatchFacePackage: String
        get() = getCurrentWatchFace(getCurrentWatchBtAddress())?.packageName ?: ""

    fun unRegisterStorageInfoReceivedListener(listener: StorageInfoReceivedListener?) {
        // Takes the same listener object given to registerStorageInfoReceivedListener.
        call("unRegisterStorageInfoReceivedListener") { it.unRegisterStorageInfoReceivedListener(listener) }
    }

    fun unregisterCloudUpdateListener() {
        call("unregisterCloudUpdateListener") { it.unregisterCloudUpdateListener() }
    }

    fun unregisterMainBatteryListener() {
        call("unregisterMainBatteryListener") { it.unregisterMainBatteryListener() }
    }

    fun unregisterQuickLaunchChangeListener(listenerKey: String) {
        // Takes the listenerKey given to registerQuickLaunchChangeListener.
        call("unregisterQuickLaunchChangeListener") { it.unregisterQuickLaunchChangeListener(listenerKey) }
    }

    fun unregisterRestoreProcessListener2(restoreProcessListenerHash: String) {
        call("unregisterRestoreProcessListener2") { it.unregisterRestoreProcessListener(restoreProcessListenerHash) }
    }

    fun unregisterTilesNotationMessageListener() {
        call("unregisterTilesNotationMessageListener") { it.unregisterTilesNotationMessageListener() }
    }

    fun unregisterTipsDownloadListener2(listenerHash: String) {
        // Takes the listenerHash given to registerTipsDownloadListener2.
        call("unregisterTipsDownloadListener2") { it.unregisterTipsDownloadListener(listenerHash) }
    }

    fun unregisterWatchAppsEventListener(identifier: Int) {
        // Takes the identifier given to registerWatchAppsEventListener.
        call("unregisterWatchAppsEventListener") { it.unregisterWatchAppsEventListener(identifier) }
    }

    fun unregisterWatchSettingsContentObserver(className: String) {
        // Takes the className given to registerWatchSettingsContentObserver2.
        call("unregisterWatchSettingsContentObserver") { it.unregisterWatchSettingsContentObserver(className) }
    }

    @get:JvmName("userLastSelectedDeviceValue")
    val userLastSelectedDevice: String
        get() = call("userLastSelectedDevice") { it.getUserLastSelectedDevice() } ?: ""

    val watchInitialModelName: String
        get() = call("watchInitialModelName") { it.getWatchInitialModelName() } ?: ""

    /**
     * 0f when unbound or on a RemoteException; this is a Float, unlike the String version getters
     * above.
     */
    val wearOs: Float
        get() = call("wearOs") { it.getWearOS() } ?: 0f
}

package com.samsung.android.waterplugin.searchable.datasource.cache

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import androidx.media3.session.legacy.a_2

import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.wearablesettings.Utilities
import com.samsung.android.waterplugin.cmc.enabler.CmcEnabler
import com.samsung.android.waterplugin.dashboard.util.DashboardUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.searchable.navigationhelper.TipsLaunchHelperUtil
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.selfdiagnostics.utils.SDUtils
import com.samsung.android.waterplugin.settings.manager.isSupport
import com.samsung.android.waterplugin.tipsandusermanual.TipSupportHelper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities

/**
 * Lazy, per-instance cache of watch settings and capability checks. Each getter fetches on its
 * first call and then returns the stored value. A field that is still null counts as not loaded,
 * so any call that fetches null is repeated on the next call. Arguments such as deviceId or
 * context only matter on the call that fills the field. Later calls return the first result even
 * if they pass a different deviceId, so one instance should serve one watch. Nothing is
 * synchronized. Two first calls at the same time may both fetch, and the last write wins.
 */
class WatchSettingsAndConfigurationCache {

    private var accessibility: AccessibilityParcel? = null
    private var actionControllerCache: SearchActionControllerCache? = null
    private var displaySettings: DisplaySettingsParcel? = null
    private var generalSettings: GeneralSettingsParcel? = null
    private var idleWatchFace: ExWatchFace? = null
    private var isAccessibilityMRVersion: Boolean? = null
    private var isAdvancedMediaControlAvailable: Boolean? = null
    private var isAutoSwitchVisible: Boolean? = null
    private var isBixbyPackageAvailable: Boolean? = null
    private var isBixbySupported: Boolean? = null
    private var isButtonAndGestureSupported: Boolean? = null
    private var isChinaModelByGoogleLogic: Boolean? = null
    private var isNewSSBnrSupported: Boolean? = null
    private var isQuickActionSupported: Boolean? = null
    private var isStatusIndicatorSupported: Boolean? = null
    private var isSupportAppBackgroundUpdate: Boolean? = null
    private var isBedtimeModeOnPhone: Boolean? = null
    private var isKidsMode: Boolean? = null
    private var isKidsModeSupported: Boolean? = null
    private var isSupportHWBezel: Boolean? = null
    private var isSupportShowDetails: Boolean? = null
    private var isESIM2Activated: Boolean? = null
    private var isTilesSupported: Boolean? = null
    private var isTOSSupported: Boolean? = null
    private var isWatchOverTOS: Boolean? = null
    private var isWatchOverROS: Boolean? = null
    private var isTransferToNewPhoneSupported: Boolean? = null
    private var isDiagnosticSupported: Boolean? = null
    private var isECGAvailable: Boolean? = null
    private var isBPAvailable: Boolean? = null
    private var isJapanModel: Boolean? = null
    private var isHongKongWatch: Boolean? = null
    private var isCMCTipsSupported: Boolean? = null
    private var isCMCEnabled: Boolean? = null
    private var isConnectedWithWatch5Pro: Boolean? = null
    private var isOneUi5: Boolean? = null
    private var isOrientationAvailable: Boolean? = null
    private var isWatchSupportActionButton: Boolean? = null
    private var sosContactList: List<SOSContact>? = null
    private var sosCurrentVersion: SOSData? = null
    private var sosEmergencyContactListSize: SOSData? = null
    private var sosMakeCallToPersonPosition: SOSData? = null
    private var sosMakeCallToValue: SOSData? = null
    private var supportFeatureList: List<String>? = null

    /** The validators read the cached feature list as a property. */
    @get:JvmName("settingsSupportFeatureListValue")
    val settingsSupportFeatureList: List<String>
        get() = getSettingsSupportFeatureList()
    private var soundSettings: SoundSettingsParcel? = null
    private var watchOneUiVersion: String? = null
    private var watchSDKVersion: String? = null
    private var watchSalesCode: String? = null
    private var watchSettingsVersion: Int? = null
    private var watchSoftwareVersion: String? = null
    private var watchSystemVersion: String? = null
    private var wearOSVersion: String? = null
    private var wearOSVersionStatusExchange: String? = null

    fun getAccessibility(deviceId: String): AccessibilityParcel? {
        accessibility ?: run {
            accessibility = CompanionServiceClient.instance.getAccessibility2(deviceId)
            SearchLog.d(TAG, "getAccessibility() is null.")
        }
        return accessibility
    }

    /**
     * The deviceId is only used when the controller cache is first created. After
     * resetActionControllerCache, the next call builds a new one with that call's deviceId.
     */
    fun getActionControllerCache(deviceId: String): SearchActionControllerCache {
        actionControllerCache ?: run {
            actionControllerCache = SearchActionControllerCache(deviceId)
            SearchLog.d(TAG, "getActionControllerCache() is null.")
        }
        return actionControllerCache!!
    }

    fun getAutoSwitchVisibility(context: Context): Boolean {
        isAutoSwitchVisible ?: run {
            isAutoSwitchVisible = DashboardUtils.decideAutoSwitchVisibility(context)
            SearchLog.d(TAG, "getAutoSwitchVisibility() is null.")
        }
        return isAutoSwitchVisible!!
    }

    fun getBixbySupported(context: Context): Boolean {
        isBixbySupported ?: run {
            isBixbySupported = TipsAndUserManualUtilities.isBixbySupported(context)
            SearchLog.d(TAG, "getBixbySupported() is null.")
        }
        return isBixbySupported!!
    }

    fun getCMCEnabler(deviceId: String): Boolean {
        isCMCEnabled ?: run {
            isCMCEnabled = CmcEnabler().isWatchSupported(deviceId)
            SearchLog.d(TAG, "getCMCEnabler() is null.")
        }
        return isCMCEnabled!!
    }

    fun getCMCTipsSupported(context: Context, deviceId: String): Boolean {
        isCMCTipsSupported ?: run {
            isCMCTipsSupported = TipsAndUserManualUtilities.isCMCTipsSupported(context, deviceId)
            SearchLog.d(TAG, "getCMCTipsSupported() is null.")
        }
        return isCMCTipsSupported!!
    }

    fun getDiagnosticSupport(context: Context): Boolean {
        isDiagnosticSupported ?: run {
            isDiagnosticSupported = SDUtils.isDiagnosticsSupport(context)
            SearchLog.d(TAG, "getDiagnosticSupport() is null.")
        }
        return isDiagnosticSupported!!
    }

    fun getDisplaySettings(deviceId: String): DisplaySettingsParcel? {
        displaySettings ?: run {
            displaySettings = CompanionServiceClient.instance.getDisplaySettings2(deviceId)
            SearchLog.d(TAG, "getDisplaySettings() list is null.")
        }
        return displaySettings
    }

    fun getGeneralSettings(deviceId: String): GeneralSettingsParcel? {
        generalSettings ?: run {
            generalSettings = CompanionServiceClient.instance.getGeneralSettings2(deviceId)
            SearchLog.d(TAG, "getGeneralSettings() is null.")
        }
        return generalSettings
    }

    fun getIdleWatchFace(deviceId: String): ExWatchFace? {
        idleWatchFace ?: run {
            idleWatchFace = CompanionServiceClient.instance.getIdleWatchFace(deviceId)
            SearchLog.d(TAG, "getIdleWatchFace() is null.")
        }
        return idleWatchFace
    }

    /**
     * True only when the watch's accessibility package reports a version code at or above a fixed
     * threshold. A null app list, an absent package, or any exception caches false, and the apps
     * list is not queried again.
     */
    fun getIsAccessibilityMRVersion(deviceId: String): Boolean {
        isAccessibilityMRVersion ?: run {
            CompanionServiceClient.instance.getAllAppsList(deviceId)?.let { appsList ->
                try {
                    // An absent package gives 0L, which is below the threshold. A null
                    // longVersionCode throws at !!, and the catch below turns that into false.
                    val accessibilityVersion =
                        appsList.firstOrNull {
                            it.packageName == "com.samsung.accessibility"
                        }?.let { it.longVersionCode?.toLong()!! } ?: 0L
                    SearchLog.iw(TAG, "isAccessibilityMRVersion() version: $accessibilityVersion")

                    // The comparison is >=, so a version code exactly equal to the threshold
                    // counts as true.
                    if (accessibilityVersion >= 1250030000L) {
                        isAccessibilityMRVersion = true
                        return isAccessibilityMRVersion!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reached on every path that did not return true above, including the exception path.
            isAccessibilityMRVersion = false
        }
        return isAccessibilityMRVersion!!
    }

    fun getIsAdvancedMediaControlAvailable(): Boolean {
        isAdvancedMediaControlAvailable ?: run {
            isAdvancedMediaControlAvailable = SettingsFeature.ADVANCED_MEDIA_CONTROLS_V2.isSupport()
            SearchLog.d(TAG, "getIsAdvancedMediaControlAvailable() is null.")
        }
        return isAdvancedMediaControlAvailable!!
    }

    fun getIsBPAvailable(context: Context, deviceId: String): Boolean {
        isBPAvailable ?: run {
            isBPAvailable = TipsAndUserManualUtilities.isBPOrECGAvailable(context, deviceId, TipsAndUserManualUtilities.CountryCheckType.BP)
            SearchLog.d(TAG, "getIsBPAvailable() is null.")
        }
        return isBPAvailable!!
    }

    /**
     * Scans the watch's installed apps for the Bixby agent package. A null app list caches false.
     */
    fun getIsBixbyPackageAvailable(deviceId: String): Boolean {
        isBixbyPackageAvailable ?: run {
            // forEach is inline, so the return inside it exits getIsBixbyPackageAvailable at the
            // first match instead of only ending the lambda.
            CompanionServiceClient.instance.getAllAppsList(deviceId)?.forEach { appInfo ->
                if (appInfo.packageName == "com.samsung.android.bixby.agent") {
                    isBixbyPackageAvailable = true
                    return isBixbyPackageAvailable!!
                }
            }
            isBixbyPackageAvailable = false
        }
        return isBixbyPackageAvailable!!
    }

    fun getIsButtonAndGestureSupported(): Boolean {
        isButtonAndGestureSupported ?: run {
            isButtonAndGestureSupported = SettingsFeature.BUTTON_ADN_GESTURES.isSupport()
            SearchLog.d(TAG, "getIsButtonAndGestureSupported() is null.")
        }
        return isButtonAndGestureSupported!!
    }

    fun getIsChinaModelByGoogleLogic(context: Context?): Boolean {
        isChinaModelByGoogleLogic ?: run {
            isChinaModelByGoogleLogic = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
            SearchLog.d(TAG, "getIsChinaModelByGoogleLogic() is null.")
        }
        return isChinaModelByGoogleLogic!!
    }

    fun getIsConnectedWithWatch5Pro(deviceId: String): Boolean {
        isConnectedWithWatch5Pro ?: run {
            isConnectedWithWatch5Pro = TipsAndUserManualUtilities.isWatch5Pro(deviceId)
            SearchLog.d(TAG, "getIsConnectedWithWatch5Pro() is null.")
        }
        return isConnectedWithWatch5Pro!!
    }

    fun getIsECGAvailable(context: Context, deviceId: String): Boolean {
        isECGAvailable ?: run {
            isECGAvailable = TipsAndUserManualUtilities.isBPOrECGAvailable(context, deviceId, TipsAndUserManualUtilities.CountryCheckType.ECG)
            SearchLog.d(TAG, "getIsECGAvailable() is null.")
        }
        return isECGAvailable!!
    }

    fun getIsHongKongWatch(context: Context, deviceId: String): Boolean {
        isHongKongWatch ?: run {
            isHongKongWatch = TipSupportHelper.isHongKongWatch(context, deviceId)
            SearchLog.d(TAG, "getIsHongKongWatch() is null.")
        }
        return isHongKongWatch!!
    }

    fun getIsJapanModel(context: Context, deviceId: String): Boolean {
        isJapanModel ?: run {
            isJapanModel = TipsAndUserManualUtilities.isJapaneseModel(context, deviceId)
            SearchLog.d(TAG, "getIsJapanModel() is null.")
        }
        return isJapanModel!!
    }

    /**
     * A null companionService or any exception caches false, so a failed first call is not
     * retried.
     */
    fun getIsKidsModeSupported(deviceId: String): Boolean {
        isKidsModeSupported ?: run {
            isKidsModeSupported = try {
                CompanionServiceClient.instance.companionService?.isKidsModeSupported(deviceId) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            SearchLog.d(TAG, "getIsKidsModeSupported() is null.")
        }
        return isKidsModeSupported!!
    }

    fun getIsNewSSBnrSupported(): Boolean {
        isNewSSBnrSupported ?: run {
            isNewSSBnrSupported = CompanionServiceClient.instance.isNewSsBnrSupported()
            SearchLog.d(TAG, "getIsNewSSBnrSupported() is null.")
        }
        return isNewSSBnrSupported!!
    }

    /**
     * Reads the Wear OS version directly from the client each time this field is empty, not from
     * the wearOSVersion field. The comparison is strict: "3.5" gives false and "4.0" gives true. A
     * non-numeric string throws from toFloat() before anything is stored, so the next call tries
     * again.
     */
    fun getIsOverWatchR(deviceId: String): Boolean {
        isWatchOverROS ?: run {
            a_2.x("btAddress  ", deviceId, "DeviceCarePluginUtils")
            val wearOsVersion = CompanionServiceClient.instance.getWearOsVersion(deviceId)
            Log.i("DeviceCarePluginUtils", "wearOSVersionFloat : $wearOsVersion")
            // An empty version counts as 0
            isWatchOverROS = (if (TextUtils.isEmpty(wearOsVersion)) 0.0f else wearOsVersion.toFloat()) > 3.5f
            SearchLog.d(TAG, "getIsOverWatchR() is null.")
        }
        return isWatchOverROS!!
    }

    fun getIsQuickActionSupported(): Boolean {
        isQuickActionSupported ?: run {
            isQuickActionSupported = SettingsFeature.QUICK_ACTION.isSupport()
            SearchLog.d(TAG, "getIsQuickActionSupported() is null.")
        }
        return isQuickActionSupported!!
    }

    /**
     * A null answer from the client returns false without storing it, so the next call asks again.
     * Only a non-null answer is cached.
     */
    fun getIsSetupWizardKidsMode(deviceId: String): Boolean {
        isKidsMode ?: run {
            CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId)?.let {
                isKidsMode = it
                SearchLog.d(TAG, "getIsQuickActionSupported() is null.")
            } ?: run {
                return false
            }
        }
        return isKidsMode!!
    }

    fun getIsStatusIndicatorSupported(): Boolean {
        isStatusIndicatorSupported ?: run {
            isStatusIndicatorSupported = SettingsFeature.STATUS_INDICATOR.isSupport()
            SearchLog.d(TAG, "getIsStatusIndicatorSupported() is null.")
        }
        return isStatusIndicatorSupported!!
    }

    /**
     * The elvis form returns the cached value directly. On first use the inner return exits the
     * function with the freshly stored value. An exception caches false just like a real false.
     */
    fun getIsSupportAppBackgroundUpdate(deviceId: String): Boolean {
        return isSupportAppBackgroundUpdate ?: run {
            isSupportAppBackgroundUpdate = try {
                CompanionServiceClient.instance.companionService?.isSupportAppBackgroundUpdate(deviceId) ?: false
            } catch (e: Exception) {
                false
            }
            SearchLog.d(TAG, "getIsSupportAppBackgroundUpdate() is null.")

            return isSupportAppBackgroundUpdate!!
        }
    }

    fun getIsSupportBedtimeModeOnPhone(): Boolean {
        isBedtimeModeOnPhone ?: run {
            isBedtimeModeOnPhone = CompanionServiceClient.instance.isSupportBedtimeModeOnPhone()
            SearchLog.d(TAG, "getIsSupportBedtimeModeOnPhone() is null.")
        }
        return isBedtimeModeOnPhone!!
    }

    fun getIsSupportESIM2Activation(deviceId: String): Boolean {
        isESIM2Activated ?: run {
            isESIM2Activated = EsimUtil.isSupportESIM2Activation(deviceId)
            SearchLog.d(TAG, "getIsSupportESIM2Activation() is null.")
        }
        return isESIM2Activated!!
    }

    fun getIsSupportFeatureWearableTiles(deviceId: String): Boolean {
        isTilesSupported ?: run {
            isTilesSupported = Utilities.isSupportFeatureWearable(deviceId, "support.widgets")
            SearchLog.d(TAG, "getIsSupportFeatureWearableTiles() is null.")
        }
        return isTilesSupported!!
    }

    fun getIsSupportHWBezel(deviceId: String): Boolean {
        isSupportHWBezel ?: run {
            isSupportHWBezel = CompanionServiceClient.instance.isSupportHwBezel(deviceId)
            SearchLog.d(TAG, "getIsSupportHWBezel() is null.")
        }
        return isSupportHWBezel!!
    }

    fun getIsTOSSupported(deviceId: String): Boolean {
        isTOSSupported ?: run {
            isTOSSupported = CompanionServiceClient.instance.isTosSupported(deviceId)
            SearchLog.d(TAG, "getIsTOSSupported() is null.")
        }
        return isTOSSupported!!
    }

    fun getIsTransferToNewPhoneSupported(): Boolean {
        isTransferToNewPhoneSupported ?: run {
            isTransferToNewPhoneSupported = SettingsFeature.TRANSFER_WATCH_TO_NEW_PHONE.isSupport()
            SearchLog.d(TAG, "getIsTransferToNewPhoneSupported() is null.")
        }
        return isTransferToNewPhoneSupported!!
    }

    /**
     * Same parsing as getIsOverWatchR, with a strict threshold of 4.0. "4.0" gives false and "4.5"
     * gives true. This is separate from getIsTOSSupported, which asks the client directly and
     * caches its own field.
     */
    fun getIsWatchOverTOS(deviceId: String): Boolean {
        isWatchOverTOS ?: run {
            a_2.x("btAddress  ", deviceId, "DeviceCarePluginUtils")
            val wearOsVersion = CompanionServiceClient.instance.getWearOsVersion(deviceId)
            Log.i("DeviceCarePluginUtils", "wearOSVersionFloat : $wearOsVersion")
            // An empty version counts as 0
            isWatchOverTOS = (if (TextUtils.isEmpty(wearOsVersion)) 0.0f else wearOsVersion.toFloat()) > 4.0f
            SearchLog.d(TAG, "getIsWatchOverTOS is null")
        }
        return isWatchOverTOS!!
    }

    /**
     * True when the watch's One UI version is at or above the ONEUI5 entry's version. The
     * comparison is >=, so a watch reporting exactly that version counts.
     */
    fun getOneUi5(deviceId: String): Boolean {
        isOneUi5 ?: run {
            isOneUi5 = TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >=
                    TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
            SearchLog.d(TAG, "getOneUi5() is null.")
        }
        return isOneUi5!!
    }

    fun getOrientationAvailable(context: Context): Boolean {
        isOrientationAvailable ?: run {
            isOrientationAvailable = TipsLaunchHelperUtil.isOrientationMenuVisibleInWatch(context)
            SearchLog.d(TAG, "getOrientationAvailable() is null.")
        }
        return isOrientationAvailable!!
    }

    fun getSOSContactList(deviceId: String): List<SOSContact> {
        sosContactList ?: run {
            sosContactList = CompanionServiceClient.instance.retrieveSosEmergencyContactList(deviceId)
            SearchLog.d(TAG, "getSOSContact() is null.")
        }
        return sosContactList!!
    }

    /**
     * The SOS getters send an enum ordinal as the request id. Reordering or inserting constants in
     * SOSConstants.GetValueReqId changes the id each getter sends.
     */
    fun getSOSCurrentVersion(deviceId: String): SOSData {
        sosCurrentVersion ?: run {
            sosCurrentVersion =
                CompanionServiceClient.instance.getSosData(
                    deviceId,
                    SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal
                )
            SearchLog.d(TAG, "getSOSCurrentVersion() is null.")
        }
        return sosCurrentVersion!!
    }

    fun getSOSEmergencyContactListSize(deviceId: String): SOSData {
        sosEmergencyContactListSize ?: run {
            sosEmergencyContactListSize =
                CompanionServiceClient.instance.getSosData(
                    deviceId,
                    SOSConstants.GetValueReqId.SOSEmergencyContactListSize.ordinal
                )
            SearchLog.d(TAG, "getSOSEmergencyContactListSize() is null.")
        }
        return sosEmergencyContactListSize!!
    }

    fun getSOSMakeCallToPersonPosition(deviceId: String): SOSData {
        sosMakeCallToPersonPosition ?: run {
            sosMakeCallToPersonPosition =
                CompanionServiceClient.instance.getSosData(
                    deviceId,
                    SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition.ordinal
                )
            SearchLog.d(TAG, "getSOSMakeCallToPersonPosition() is null.")
        }
        return sosMakeCallToPersonPosition!!
    }

    fun getSOSMakeCallToValue(deviceId: String): SOSData {
        sosMakeCallToValue ?: run {
            sosMakeCallToValue =
                CompanionServiceClient.instance.getSosData(
                    deviceId,
                    SOSConstants.GetValueReqId.SSMakeCallToValue.ordinal
                )
            SearchLog.d(TAG, "getSOSMakeCallToValue() is null.")
        }
        return sosMakeCallToValue!!
    }

    /**
     * The first log line runs on every call, including cache hits. The list dump below runs only
     * when loading.
     */
    fun getSettingsSupportFeatureList(): List<String> {
        SearchLog.d(TAG, "getSettingsSupportFeatureList() settingsSupportFeatureList: $supportFeatureList")

        supportFeatureList ?: run {
            val featureList = CompanionServiceClient.instance.settingsSupportFeatureList
            SearchLog.d(TAG, "getSettingsSupportFeatureList(): " +
                    "settingsSupportFeatureList is null, initializing data size: ${featureList.size}")
            SearchLog.d(TAG, "getSettingsSupportFeatureList(): Start Printing Settings Support List.")
            SearchLog.d(TAG, "=================================================================")
            featureList.forEach {
                LogUtils.searchDebugString("getSettingsSupportFeatureList(): ", it, TAG)
            }
            SearchLog.d(TAG, "getSettingsSupportFeatureList(): End Printing Settings Support List.")
            SearchLog.d(TAG, "=================================================================")
            // An empty list is non-null, so it is cached and not fetched again.
            supportFeatureList = featureList
        }

        return supportFeatureList!!
    }

    fun getSoundSettings(deviceId: String): SoundSettingsParcel? {
        soundSettings ?: run {
            soundSettings = CompanionServiceClient.instance.getSoundSettings2(deviceId)
            SearchLog.d(TAG, "getSoundSettings() list is null.")
        }
        return soundSettings
    }

    /**
     * A RemoteException from the service propagates to the caller and leaves the field null. A
     * null companionService also leaves it null. Either way the next call retries, and callers
     * must handle a null result.
     */
    @Throws(RemoteException::class)
    fun getSupportShowDetails(device: Device): Boolean? {
        isSupportShowDetails ?: run {
            isSupportShowDetails =
                CompanionServiceClient.instance.companionService?.isSupportShowDetails(device)
            SearchLog.d(TAG, "getSupportShowDetails() is null.")
        }
        return isSupportShowDetails
    }

    fun getWatchOneUiVersion(deviceId: String): String {
        watchOneUiVersion ?: run {
            watchOneUiVersion = CompanionServiceClient.instance.getWatchOneUiVersion(deviceId)
            SearchLog.d(TAG, "getWatchOneUiVersion() is null.")
        }
        return watchOneUiVersion!!
    }

    fun getWatchSDKVersion(deviceId: String): String? {
        watchSDKVersion ?: run {
            watchSDKVersion = CompanionServiceClient.instance.getWatchSdkVersion(deviceId)
            SearchLog.d(TAG, "getIsTOSSupported() is null.")
        }
        return watchSDKVersion
    }

    fun getWatchSalesCode(deviceId: String): String? {
        watchSalesCode ?: run {
            watchSalesCode = CapabilityCompanionLinker.getWatchSalesCode(deviceId)
            SearchLog.d(TAG, "getWatchSalesCode() is null.")
        }
        return watchSalesCode
    }

    /**
     * The stored value is read with !!, so if the client ever returned null here this would throw
     * instead of retrying.
     */
    fun getWatchSettingVersion(): Int {
        watchSettingsVersion ?: run {
            watchSettingsVersion = CompanionServiceClient.instance.getWatchSettingVersion()
            SearchLog.d(TAG, "getWatchSettingVersion() is null.")
        }
        return watchSettingsVersion!!
    }

    fun getWatchSoftwareVersion(deviceId: String): String? {
        watchSoftwareVersion ?: run {
            watchSoftwareVersion = CompanionServiceClient.instance.getWatchSoftwareVersion(deviceId)
            SearchLog.d(TAG, "getWatchSoftwareVersion() is null.")
        }
        return watchSoftwareVersion
    }

    fun getWatchSupportActionButton(deviceId: String): Boolean {
        isWatchSupportActionButton ?: run {
            isWatchSupportActionButton = CompanionServiceClient.instance.isWatchSupportActionButton2(deviceId)
            SearchLog.d(TAG, "getWatchSupportActionButton() is null.")
        }
        return isWatchSupportActionButton!!
    }

    fun getWatchSystemVersion(deviceId: String): String? {
        watchSystemVersion ?: run {
            watchSystemVersion = CompanionServiceClient.instance.getWatchSystemVersion(deviceId)
            SearchLog.d(TAG, "getWatchSystemVersion() is null.")
        }
        return watchSystemVersion
    }

    fun getWearOSVersionFromStatusExchange(deviceId: String): String? {
        wearOSVersionStatusExchange ?: run {
            wearOSVersionStatusExchange = CompanionServiceClient.instance.getWearOsVersionFromStatusExchange(deviceId)
            SearchLog.d(TAG, "getWearOSVersionFromStatusExchange() is null.")
        }
        return wearOSVersionStatusExchange
    }

    fun getWearOsVersion(deviceId: String): String? {
        wearOSVersion ?: run {
            wearOSVersion = CompanionServiceClient.instance.getWearOsVersion(deviceId)
            SearchLog.d(TAG, "getWearOsVersion() is null.")
        }
        return wearOSVersion
    }

    /**
     * This is the only field that can be cleared. All other cached values last as long as this
     * instance.
     */
    fun resetActionControllerCache() {
        actionControllerCache = null
    }

    companion object {
        private const val TAG = "WatchSettingsAndConfigurationCache"
    }
}

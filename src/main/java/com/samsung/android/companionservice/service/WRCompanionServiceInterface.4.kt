package com.samsung.android.companionservice.service

import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.common.DeviceInfo
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.settings.Data
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.watchface.getPackageResourceFolderPath
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.feature.WearOSVersion
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

// AIDL getters that read watch information, settings, watch faces and licenses
// through the shared CompanionSet.
class WRCompanionServiceInterface : ICompanionServiceInterface.Stub() {
    /**
     * Shared by every instance of this stub and assigned outside this class. It must be set before
     * the first binder call reaches any getter that uses it, or Kotlin throws
     * UninitializedPropertyAccessException. AIDL stub methods run on binder threads, so the
     * assignment has to happen before the service can be bound.
     */
    companion object {
        lateinit var mCompanionSet: CompanionSet
    }

    /**
     * This getter is keyed by a Device object rather than a string address, and no null conversion
     * applies to it.
     */
    override fun getWatchAppsReadyState(target: Device): Boolean {
        return mCompanionSet.notification.getWatchAppsReadyState(target)
    }

    override fun getWatchAppBackgroundActivityFeatureSupportStatus(deviceId: String): Boolean {
        return mCompanionSet.watchApps.getWatchAppBackgroundActivityFeatureSupportStatus(deviceId)
    }

    override fun getWatchSettingVersion(): Int {
        return mCompanionSet.settings.watchSettingVersion
    }

    override fun getWatchSettingValue(deviceId: String, item: RequestItem): Data? {
        return mCompanionSet.settings.getWatchSettingValue(deviceId, item)
    }

    override fun getWatchDNDTurnOnNow(deviceId: String): Boolean {
        return mCompanionSet.settings.getDNDTurnOnNow(deviceId)
    }

    override fun getWearOSPluginList(): List<String> {
        return mCompanionSet.settings.getWearOSPluginListFromTUHM()
    }

    /**
     * Each nullable btAddress goes through CommonUtils.convertNullToEmpty before it is handed to
     * capability or watchStatus. Keep this pattern when adding getters, so the lookups never
     * receive a null address.
     */
    override fun getWatchWristDetectionStatus(btAddress: String?): Boolean {
        return mCompanionSet.watchStatus.getWatchWristDetectionStatus(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    /**
     * The StatusExchange variants read from watchStatus, while getWatchEid, getWatchImei and
     * getWearOsVersion read from capability. The two sources are kept separate, so the values can
     * differ for the same address.
     */
    override fun getWatchEidFromStatusExchange(btAddress: String?): String? {
        return mCompanionSet.watchStatus.getWatchEidFromStatusExchange(
            CommonUtils.convertNullToEmpty(btAddress)
        )
    }

    /**
     * Returns nothing to the binder caller; the call only triggers getWatchLicenses on
     * watchStatus.
     */
    override fun getWatchLicenses(deviceId: String) {
        mCompanionSet.watchStatus.getWatchLicenses(deviceId)
    }

    /**
     * Like getWatchLicenses, this hands nothing back through this interface.
     */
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
     * This comes from BnRDeviceInfoUtils and takes no address, so it never depends on
     * mCompanionSet.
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
     * This is keyed by a device id rather than a Bluetooth address, but it is still null-converted
     * like the address getters.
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
     * This looks the watch up by node id instead of Bluetooth address. Null is converted the same
     * way.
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
     * This reads the Wear OS version for the device id returned by WatchFaceSharedUtil, not for an
     * address the caller chooses. It does not go through mCompanionSet, so it works even before
     * that is assigned.
     */
    override fun getWearOS(): Float {
        return WearOSVersion(WatchFaceSharedUtil.getDeviceID())
    }

    override fun getWearableInfo(): List<WearableDeviceInfo> {
        return mCompanionSet.packageManage.getWearableInfo()
    }

    override fun getWearableStatus(deviceID: String?): DeviceInfo? {
        return DeviceInfo()
    }

    // BNR
    override fun goToMarketSmartSwitch() {
        mCompanionSet.bnr.goToMarketSmartSwitch()
    }

    // watchface
    override fun getWatchFaceCategoryLists(deviceId: String): List<WatchFaceCategory> {
        return mCompanionSet.watchface.getCategoryData(deviceId)
    }

    /**
     * Unlike the address getters, deviceID is passed on as is, so a null from the binder caller
     * reaches getWatchOutlineByteArray unchanged.
     */
    override fun getWatchOutlineByteArray(deviceID: String?): ByteArray? {
        return mCompanionSet.watchface.getWatchOutlineByteArray(deviceID)
    }

    /**
     * This is not an AIDL override, so binder clients cannot call it. It only exposes the shared
     * watch face companion to code in the same process.
     */
    fun getWatchFaceCompanion(): WatchFaceCompanion {
        return mCompanionSet.watchface
    }

    /**
     * The path is resolved with the watch face companion's context, so it reflects that context's
     * storage.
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
     * This is read from WatchFaceDataMap rather than the companion set, so it does not need
     * mCompanionSet to be assigned.
     */
    override fun getWatchFaceRestoreState(): String {
        return WatchFaceDataMap.getRestoreState()
    }

    override fun getWatchFaceResourcesVersion(
        packageName: String,
        className: String,
        deviceID: String
    ): Int {
        // The argument order differs from this method's parameters: getResourceVersion takes
        // deviceID before packageName and className.
        return WatchFaceResourceUtil.getResourceVersion(
            mCompanionSet.watchface.context, deviceID, packageName, className
        )
    }

    /**
     * The nullable deviceID is passed unchanged to WatchFaceDataMap, together with the application
     * context rather than the watch face companion's context.
     */
    override fun getWatchFaceOrderType(deviceID: String?): WatchFaceOrderType {
        return WatchFaceDataMap.getWatchFaceOrderType(HMApplication.getAppContext(), deviceID)
    }
}

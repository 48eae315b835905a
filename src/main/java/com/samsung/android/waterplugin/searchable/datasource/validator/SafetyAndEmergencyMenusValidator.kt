/*
 * Decides whether each searchable Safety and Emergency menu entry is shown for one watch,
 * identified by the deviceId given at construction. isValid maps the asset and menu id to a
 * SearchableMenuItems entry. It then answers from values in
 * SearchCacheDataSource.watchSettingsAndConfigurationCache for that device, so the result follows
 * whatever the cache holds at call time. Entries fall into groups by SOS version: legacy items
 * need a version below FOUR, V4_V5 items need exactly FOUR or FIVE, and V4 or V5 items need that
 * exact version. Any item without a branch is hidden.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.os.Build

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource

class SafetyAndEmergencyMenusValidator(private val deviceId: String) : IValidator {

    /**
     * Logs the query, then returns true only when every condition of the matched entry holds.
     * Nothing is stored between calls, so repeated calls follow the cache's current contents.
     */
    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfo(menuId, asset, "asset", "Asset: Safety And Emergency, Menu Id: ", TAG)
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.SAFETY_AND_EMERGENCY ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            // Both items need a cached emergency contact list size above zero as well as a legacy
            // version, so with zero contacts they stay hidden.
            SearchableMenuItems.SEND_SOSES,
            SearchableMenuItems.DETECT_FALLS ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSEmergencyContactListSize(deviceId).intData > 0 &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            // Matches only when the cached call position is negative. MAKE_SOS_CALL_DOUBLE_TEXT
            // takes the opposite case, a position of 0 or more, so on a legacy version exactly one
            // of the two is shown.
            SearchableMenuItems.MAKE_SOS_CALL_SINGLE_TEXT ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSMakeCallToPersonPosition(deviceId).intData < 0 &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            // The four message and contact items form a grid. An empty string from
            // prepareSendMessageToPersonString selects a SINGLE_TEXT form and a non-empty one
            // selects a DOUBLE_TEXT form. The API-level and isSamsungDevice() test selects
            // EMERGENCY_CONTACTS when true and SEND_MESSAGE when false. For example, API 33 (above
            // S_V2) with isSamsungDevice() true and an empty string selects
            // EMERGENCY_CONTACTS_SINGLE_TEXT, while the same string on API 32 selects this entry.
            // On a legacy version exactly one of the four matches.
            SearchableMenuItems.SEND_MESSAGE_TO_SINGLE_TEXT -> {
                SOSUtils.prepareSendMessageToPersonString(
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSContactList(
                        deviceId
                    )
                ).isEmpty() && !(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value
            }

            // Shown for any legacy version with no other condition; the value is computed once so
            // it can be logged before being returned.
            SearchableMenuItems.COUNTDOWN_BEFORE_SENDING -> {
                val visibility = SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value
                LogUtils.searchDebug(
                    "isMenuNeededToDisplay() " +
                            "COUNTDOWN_BEFORE_SENDING visibility: ",
                    TAG,
                    !visibility
                )
                visibility
            }

            // Adds the isSamsungDevice() requirement to the legacy version check;
            // SOS_MEDICAL_INFO_V4_V5 applies the same device check for versions FOUR and FIVE.
            SearchableMenuItems.SOS_MEDICAL_INFO ->
                SharedCommonUtils.isSamsungDevice() &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            SearchableMenuItems.EMERGENCY_CONTACTS_SINGLE_TEXT ->
                SOSUtils.prepareSendMessageToPersonString(
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSContactList(deviceId)
                ).isEmpty() && (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            SearchableMenuItems.SEND_MESSAGE_TO_DOUBLE_TEXT ->
                SOSUtils.prepareSendMessageToPersonString(
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSContactList(deviceId)
                ).isNotEmpty() && !(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            SearchableMenuItems.EMERGENCY_CONTACTS_DOUBLE_TEXT ->
                SOSUtils.prepareSendMessageToPersonString(
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSContactList(deviceId)
                ).isNotEmpty() && (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            // On a legacy version, this item and MAKE_SOS_CALL_SINGLE_TEXT split on the position
            // sign, so a position of 0 lands here.
            SearchableMenuItems.MAKE_SOS_CALL_DOUBLE_TEXT ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSMakeCallToPersonPosition(deviceId).intData >= 0 && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData < SOSConstants.SosVersion.FOUR.value

            // Shown for version FOUR or FIVE; the || skips the second cache read when the version
            // already equals FOUR. Versions that are neither below FOUR nor FOUR nor FIVE match no
            // versioned branch, so every item is hidden for them.
            SearchableMenuItems.SAFETY_AND_EMERGENCY_V4_V5,
            SearchableMenuItems.EMERGENCY_CONTACTS_DOUBLE_TEXT_V4_V5,
            SearchableMenuItems.EMERGENCY_SOS_V4_V5,
            SearchableMenuItems.HEARD_FALL_DETECTION_V4_V5 -> {
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FOUR.value || SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(
                    deviceId
                ).intData == SOSConstants.SosVersion.FIVE.value
            }

            SearchableMenuItems.SOS_MEDICAL_INFO_V4_V5 ->
                SharedCommonUtils.isSamsungDevice() && (SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FOUR.value || SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(
                    deviceId
                ).intData == SOSConstants.SosVersion.FIVE.value)

            // These items are specific to version FOUR; under FIVE they are hidden and the V5
            // entries further down apply instead.
            SearchableMenuItems.COUNTDOWN_V4,
            SearchableMenuItems.SHARE_INFO_WITH_EMERGENCY_CALL_V4 ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FOUR.value

            // The V4 emergency number pair splits on whether the getSOSMakeCallToValue string is
            // empty, so on version FOUR exactly one of the pair matches.
            SearchableMenuItems.EMERGENCY_NUMBER_TO_CAll_SINGLE_TEXT_V4 ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FOUR.value && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSMakeCallToValue(
                    deviceId
                ).stringData.isEmpty()

            SearchableMenuItems.EMERGENCY_NUMBER_TO_CAll_DOUBLE_TEXT_V4 ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FOUR.value && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSMakeCallToValue(
                    deviceId
                ).stringData.isNotEmpty()

            // V5-only entries, hidden for every other version including FOUR.
            SearchableMenuItems.SOS_REQUIRE_SWIPE_TO_CALL_V5,
            SearchableMenuItems.COUNTDOWN_V5,
            SearchableMenuItems.PLAY_WARNING_SOUND_V5,
            SearchableMenuItems.SHARING_EMERGENCY_STATUS_V5 ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FIVE.value

            // Same empty or non-empty split as the V4 emergency number pair, but for version FIVE.
            SearchableMenuItems.EMERGENCY_NUMBER_TO_CALL_SINGLE_TEXT_V5 ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FIVE.value && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSMakeCallToValue(
                    deviceId
                ).stringData.isEmpty()

            SearchableMenuItems.EMERGENCY_NUMBER_TO_CALL_DOUBLE_TEXT_V5 ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSCurrentVersion(deviceId).intData == SOSConstants.SosVersion.FIVE.value && SearchCacheDataSource.watchSettingsAndConfigurationCache.getSOSMakeCallToValue(
                    deviceId
                ).stringData.isNotEmpty()

            else -> false
        }
    }

    companion object {
        /**
         * Tag passed to every LogUtils call made by this validator.
         */
        private const val TAG = "SafetyAndEmergencyMenusValidator"
    }
}

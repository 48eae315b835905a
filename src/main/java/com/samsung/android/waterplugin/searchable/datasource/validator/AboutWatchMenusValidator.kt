/*
 * Decides whether an About Watch search menu item is valid for a given watch. isValid maps the
 * asset and menu id to a SearchableMenuItems entry and checks one condition per item: watch type,
 * connection state, RF exposure support, a cached TOS flag, or GDPR support plus an installed
 * package. Items without a case, and cases whose check fails, fall through to false.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchConnectionTypes
import com.samsung.android.waterplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

class AboutWatchMenusValidator(private val context: Context, private val deviceId: String) :
    IValidator {
    companion object {
        private const val TAG = "AboutWatchMenusValidator"
    }

    override fun isValid(asset: String, menuId: Int) : Boolean {
        LogUtils.logSearchInfoIntChecked(menuId, asset, "asset", "Asset: About Watch, Menu Id: ", TAG)
        when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.ABOUT_WATCH_STORAGE ->{
                // The storage entry is valid for every watch type except Watch6.
                if(TipsAndUserManualSharedUtility.getTipsWatchType() != TipsWatchType.Watch6) {
                    return true
                }
            }

            SearchableMenuItems.STORAGE_APPS_AND_WATCH_FACES -> {
                // Valid whenever this device's connection type for other search items is anything
                // but disconnected.
                if (SearchDeviceConnectionUtil.getConnectedTypeForOtherSearchItems(deviceId)
                    != SearchConnectionTypes.DISCONNECT.connectionId
                ) {
                    return true
                }
            }

            SearchableMenuItems.RF_EXPOSER -> {
                return AboutWatchUtilities.isRFExposureSupported(context)
            }

            SearchableMenuItems.SAMSUNG_VOICE_INPUT_OLD -> {
                val isVoiceInputSearchOld: Boolean? =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsTOSSupported(deviceId)
                // The old voice input entry is valid only when the cached TOS flag is false; a
                // null flag falls through to false.
                if (isVoiceInputSearchOld?.not() == true) {
                    return true
                }
            }

            SearchableMenuItems.SAMSUNG_VOICE_INPUT_CHINA -> {
                val isVoiceInputChina: Boolean? =
                    SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getIsTOSSupported(deviceId)
                // The China entry needs the same flag to be true, so for a known flag exactly one
                // of these two items is valid.
                return isVoiceInputChina == true
            }

            SearchableMenuItems.CMC_PRIVACY_NOTICE -> {
                // Needs GDPR support on the host and the named package installed.
                if (HostManagerUtils.isSupportGDPR(context) && SharedCommonUtils.isExistPackage(context, "com.samsung.android.mdecservice")) {
                    return true
                }
            }

            else -> {}
        }

        // Reached by items with no case and by cases whose condition failed.
        return false
    }
}

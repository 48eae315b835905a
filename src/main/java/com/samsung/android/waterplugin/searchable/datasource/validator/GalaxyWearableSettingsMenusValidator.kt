/*
 * Decides which Galaxy Wearable settings menus appear in search. It mixes phone-side checks
 * (device maker, whether an app is installed, another app's manifest metadata) with cached watch
 * settings. The auto-update item needs three independent conditions, computed by the two private
 * helpers each time isValid reaches that item. Contact, help and FAQ are split by
 * isSamsungMemberInstalled and isSamsungDevice so that exactly one of them is valid on a given
 * phone. About is always valid, and unknown items are never valid.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

class GalaxyWearableSettingsMenusValidator(private val context: Context) :
    IValidator {
    /**
     * Check autoUpdateGalaxyWearable menu visibility condition satisfies or not
     *
     * @return Returns boolean value
     */
    private fun isNeedToDisplayAutoUpdateGalaxyWearable(context: Context): Boolean {
        // All three conditions are computed and logged before they are combined, so each call pays
        // for the package manager lookup even when an earlier condition is false.
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        // The watch is taken from AboutWatchUtilities' current device id rather than from a
        // constructor argument, since this validator is built with only a context.
        val isSupportAppBackgroundUpdate =
            SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSupportAppBackgroundUpdate(
                AboutWatchUtilities.getCurrentDeviceId(context)
            )
        val isWearableManagerSupportAppBackgroundUpdate =
            isWearableManagerSupportAppBackgroundUpdate(context)

        SearchLog.d(
            TAG,
            "isNeedToDisplayAutoUpdateGalaxyWearable() : isSamsungDevice() : $isSamsungDevice"
        )
        SearchLog.i(
            TAG,
            "isNeedToDisplayAutoUpdateGalaxyWearable() : isWatchSupportAppBackgroundUpdate() : $isSupportAppBackgroundUpdate"
        )
        SearchLog.i(
            TAG,
            "isNeedToDisplayAutoUpdateGalaxyWearable() : isWearableManagerSupportAppBackgroundUpdate() : $isWearableManagerSupportAppBackgroundUpdate"
        )

        // All three must be true: the phone is a Samsung device, the watch supports background app
        // update, and the wearable manager's metadata allows it.
        return isSamsungDevice && isSupportAppBackgroundUpdate && isWearableManagerSupportAppBackgroundUpdate
    }

    /**
     * Check whether wearable manager supports app back ground update or not.
     *
     * @param context Context
     * @return true if wearable manager supports app background update or else return false.
     */
    private fun isWearableManagerSupportAppBackgroundUpdate(context: Context): Boolean {
        // The result starts false and stays false on any failure below.
        var bIsWearableManagerSupportAppBackgroundUpdate = false
        try {
            val pm = context.packageManager
            // A null wearablePackageName makes the !! throw NullPointerException. A package that
            // is not installed makes getApplicationInfo throw NameNotFoundException. The catch
            // below handles both, so the method then returns false.
            val appInfo: ApplicationInfo = pm.getApplicationInfo(
                AppResourcesHolder.wearablePackageName()!!,
                PackageManager.GET_META_DATA
            )
            val bundle = appInfo.metaData
            // metaData is null when the package declares no meta-data entries, which leaves the
            // result false.
            if (bundle != null) {
                // Bundle.getBoolean returns false when the key is absent.
                bIsWearableManagerSupportAppBackgroundUpdate =
                    bundle.getBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE")
            }
        } catch (e: Exception) {
            SearchLog.ew(
                TAG,
                "isWearableManagerSupportAppBackgroundUpdate() : Error : " + e.message
            )
        }
        return bIsWearableManagerSupportAppBackgroundUpdate
    }

    override fun isValid(asset: String, menuId: Int): Boolean {
        LogUtils.logSearchInfoIntChecked(
            menuId,
            asset,
            "asset",
            "Asset: Galaxy Wearable Settings, Menu Id: ",
            TAG
        )
        return when (SearchableMenuItems.getItem(asset, menuId)) {
            // Auto switch visibility is read from the cache using the context rather than a device
            // id.
            SearchableMenuItems.AUTO_SWITCH ->
                SearchCacheDataSource.watchSettingsAndConfigurationCache.getAutoSwitchVisibility(
                    context
                )
            SearchableMenuItems.AUTO_UPDATE_GALAXY_WEARABLE -> isNeedToDisplayAutoUpdateGalaxyWearable(
                context
            )
            // Contact-us needs isSamsungMemberInstalled to be true. Help and FAQ both need it to
            // be false, and then isSamsungDevice picks help (true) or FAQ (false). So only one of
            // the three is valid for a given pair of results.
            SearchableMenuItems.CONTACT_US -> SharedCommonUtils.isSamsungMemberInstalled(context)
            SearchableMenuItems.HELP -> !SharedCommonUtils.isSamsungMemberInstalled(context) && (SharedCommonUtils.isSamsungDevice())
            SearchableMenuItems.FAQ -> !SharedCommonUtils.isSamsungMemberInstalled(context) &&
                    !(SharedCommonUtils.isSamsungDevice())
            SearchableMenuItems.ABOUT_GALAXY_WEARABLE -> true
            else -> false
        }
    }

    companion object {
        private const val TAG = "GalaxyWearableSettingsMenusValidator"
    }
}

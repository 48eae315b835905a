/*
 * Decides whether a searchable settings or tips menu item should appear, and whether its control
 * is enabled, for the watch currently in use. isMenuNeededToDisplay first resolves a device id and
 * then hands the asset and menu id to the validator that ValidatorFactory picks for that asset. A
 * null context, an empty id or an asset with no validator all give false.
 * isMenuItemControlShouldEnabled skips the factory and reads cached display settings directly.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

object SearchSettingsAndTipsItemVisibilityValidator {

    private const val TAG = "SearchSettingsAndTipsItemVisibilityValidator"

    @JvmStatic
    @Throws(RemoteException::class)
    fun isMenuNeededToDisplay(context: Context?, asset: String = "", menuID: Int): Boolean {
        // A null context hides the item instead of throwing.
        context ?: return false

        SearchLog.d(TAG, "isMenuNeededToDisplay() asset: $asset menuId: $menuID")
        // If the first source has no id, the host source is tried; orEmpty turns its null into ""
        // so the empty check below covers both sources.
        var deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HostManagerUtils.getCurrentDeviceID(context).orEmpty()
        }
        if (TextUtils.isEmpty(deviceId)) {
            SearchLog.i(TAG, "isMenuNeededToDisplay() menu is hidden as deviceId is null")
            return false
        }

        LogUtils.searchDebugString("isMenuNeededToDisplay() Device Id: ", deviceId, TAG)
        // With the default empty asset, the factory returns LabMenusValidator; an unknown asset
        // gives null, which the elvis operator below turns into false.
        val validator = ValidatorFactory.createValidator(context, deviceId, asset)
        return validator?.isValid(asset, menuID) ?: false
    }

    fun isMenuItemControlShouldEnabled(context: Context, asset: String = "", menuID: Int): Boolean {
        SearchLog.d(TAG, "isMenuItemControlShouldEnabled() asset: $asset menuId: $menuID")
        // Unlike isMenuNeededToDisplay, this has no fallback id source and no empty check; the id
        // goes to the cache as it is.
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        when (SearchableMenuItems.getItem(asset = asset, menuId = menuID)) {
            SearchableMenuItems.WAKE_ON_TOUCH_SCREEN -> {
                val displaySettings = SearchCacheDataSource.watchSettingsAndConfigurationCache.getDisplaySettings(deviceId)
                // Only a confirmed always-on display disables wake on touch; null settings or a
                // null flag leave the control enabled.
                if (displaySettings?.alwaysOnDisplay == true) return false
                return true
            }
            else -> {}
        }
        // Any item other than wake on touch is reported as not enabled.
        return false
    }
}

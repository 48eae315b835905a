/*
 * Sorts the permissions of an optional permission model into up to four titled groups for display.
 * getPermissionGroupModel walks the permission list and calls isCurrentRegionToggleMandatory to
 * check whether the device's country code appears in each item's region list. That check, together
 * with the item's mandatory and sensitive flags, picks one of four lists for the item. Non-empty
 * lists are wrapped in GroupData with a localized title, in the fixed order required, optional,
 * required sensitive, optional sensitive. A null model or null permission list yields an empty
 * result.
 */
package com.samsung.android.companionservice.watchapps.model

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.oobe.util.WatchAppPermissionUtil
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WatchAppsPermission(
    private val context: Context,
    private val permissionInfo: CustomPermissionModel?
) {

    private val TAG = "WatchAppsPermission"
    /**
     * One row shown in a group; mIconRes is -1 for sensitive items, which get no group icon.
     */
    data class ItemData(val mIconRes: Int, val mTitle: String, val mDesc: String)
    data class GroupData (val mTitle: String, val mList: List<ItemData>)

    /**
     * Returns true when any region in the array equals the device country code, ignoring case; a
     * null array or no match gives false.
     */
    private fun isCurrentRegionToggleMandatory(regions: Array<String>?): Boolean {
        regions?.let { regionList ->
            val currentDeviceRegion = SharedCommonUtils.getDeviceCountryCode(context)
            for (region in regionList) {
                if (region.equals(currentDeviceRegion, true)) {
                    WALog.i(TAG, "isCurrentRegionToggleMandatory matched!! region[$region] currentDeviceRegion [$currentDeviceRegion]")
                    return true
                }

            }
        }
        return false
    }

    fun getPermissionGroupModel(): List<GroupData> {
        val requiredList = arrayListOf<ItemData>()
        val notRequiredList = arrayListOf<ItemData>()
        val requiredSensitiveList = arrayListOf<ItemData>()
        val notRequiredSensitiveList = arrayListOf<ItemData>()

        val result = arrayListOf<GroupData>()

        // Each item goes into exactly one of the four lists, and items keep the permission list's
        // order within their group.
        permissionInfo?.permissionList?.forEach { permissionItem ->
            val isCurrentRegionToggleMandatory = isCurrentRegionToggleMandatory(permissionItem.regionsToggleMandatory)
            val icon = WatchAppPermissionUtil.getWatchAppPermissionGroupIcon(permissionItem.permissionGroupName)
            val title = permissionItem.permissionGroupLabel ?: ""
            val desc = permissionItem.description ?: ""

            // In a region that mandates the toggle, the item's mandatory flag is inverted
            val isNonSensitiveRequired = if(!isCurrentRegionToggleMandatory) {
                permissionItem.mandatory
            } else {
                !permissionItem.mandatory
            }

            // Example: a sensitive, mandatory item in a listed region flips to not required and
            // lands in notRequiredSensitiveList.
            if (permissionItem.sensitive) {
                if (isNonSensitiveRequired) {
                    requiredSensitiveList.add(ItemData(-1, title, desc))
                } else {
                    notRequiredSensitiveList.add(ItemData(-1, title, desc))
                }
            } else {
                if (isNonSensitiveRequired) {
                    requiredList.add(ItemData(icon, title, desc))
                } else {
                    notRequiredList.add(ItemData(icon, title, desc))
                }
            }
        }

        // Empty groups are skipped, so the result holds zero to four groups, always in this order.
        if (requiredList.isNotEmpty()) {
            result.add(GroupData(context.getString(R.string.setupwizard_permissions_detail_required_title_chn) ?: "",
                requiredList))
        }
        if (notRequiredList.isNotEmpty()) {
            result.add(GroupData(context.getString(R.string.setupwizard_permissions_detail_optional_title_chn) ?: "",
                notRequiredList
            ))
        }
        if (requiredSensitiveList.isNotEmpty()) {
            result.add(GroupData(context.getString(R.string.setupwizard_permissions_detail_required_sensitive_title_chn) ?: "",
                requiredSensitiveList
            ))
        }
        if (notRequiredSensitiveList.isNotEmpty()) {
            result.add(GroupData(context.getString(R.string.setupwizard_permissions_detail_optional_sensitive_title_chn) ?: "",
                notRequiredSensitiveList
            ))
        }

        return result
    }
}

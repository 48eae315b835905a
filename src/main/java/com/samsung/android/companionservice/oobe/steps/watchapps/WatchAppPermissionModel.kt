/*
 * Holds three shared lists of permission entries in a singleton. initModel empties all three, then
 * splits each entry of a CustomPermissionModel into the required or optional list by its mandatory
 * flag. Sensitive entries get -1 instead of an icon and are placed after all non-sensitive entries
 * of the same kind. mPermissionGroupModel is cleared here but not filled. Because the lists are
 * global, each call discards the previous results, and readers must call initModel before reading
 * them.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import android.content.Context
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.oobe.util.WatchAppPermissionUtil

object WatchAppPermissionModel {
    val mRequiredItemModel = mutableListOf<ItemData>()
    val mOptionalItemModel = mutableListOf<ItemData>()
    val mPermissionGroupModel = mutableListOf<GroupData>()

    data class GroupData internal constructor(val mTitle: String, val mList: MutableList<ItemData>)
    data class ItemData (val mIconRes: Int, val mTitle: String, val mDesc: String)

    fun initModel(context: Context?, permissionInfo: CustomPermissionModel?) {
        mPermissionGroupModel.clear()
        mRequiredItemModel.clear()
        mOptionalItemModel.clear()

        val sensitiveRequired = mutableListOf<ItemData>()
        val sensitiveOption= mutableListOf<ItemData>()
        // If permissionInfo or its permission list is null, all three lists stay empty.
        permissionInfo?.permissionList?.forEach {
            // The icon is looked up for every entry but is used only for non-sensitive ones.
            val saIcon = WatchAppPermissionUtil.getWatchAppPermissionGroupIcon(it.permissionGroupName)
            var permGroupLabel = it.permissionGroupLabel
            var description = it.description

            // Null labels and descriptions become empty strings, since ItemData needs non-null
            // Strings.
            permGroupLabel = if (permGroupLabel != null) permGroupLabel else ""
            description = if (description != null) description else ""
            if (it.sensitive) {
                // Treat all sensitive data as a separate category
                if (it.mandatory) {
                    sensitiveRequired.add(ItemData(-1, permGroupLabel, description))
                } else {
                    sensitiveOption.add(ItemData(-1, permGroupLabel, description))
                }
            } else {
                if (it.mandatory) {
                    mRequiredItemModel.add(ItemData(saIcon, permGroupLabel, description))
                } else {
                    mOptionalItemModel.add(ItemData(saIcon, permGroupLabel, description))
                }
            }
        }

        // Example: for the mandatory entries A, S (sensitive) and B, the required list becomes [A,
        // B, S].
        if(sensitiveRequired.isNotEmpty()) {
            mRequiredItemModel.addAll(sensitiveRequired)
        }
        if(sensitiveOption.isNotEmpty()) {
            mOptionalItemModel.addAll(sensitiveOption)
        }
    }
}

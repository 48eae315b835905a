/*
 * Picks which watch backups to offer and hands the result to the listener. The list is sorted
 * newest first and reduced to one entry per modelName. For each model, SSM_V2 backups win;
 * otherwise its CLOUD backups are kept and its SSM_V1 backups are set aside. The set-aside SSM_V1
 * backups are used only if nothing else survived. Backups whose modelName equals watchDisplayName
 * get the Bluetooth alias name and are moved to the front.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.Context
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class ProcessSSBackupItems(private val context: Context) {
    private val TAG = " [BackupRestore] ProcessBackupItems"

    //this function is used to filter the backup items based on the type and createdTime
    fun filterBackupItems(
        ssBackupItemsFilteringListener: SSBackupItemFilteringListener?,
        ssBackupItemList: List<SSBackupItem>,
        watchDisplayName: String,
        btAddress: String?
    ) {

        Log.i(TAG, "filterBackupItems() ssBackupItemList size = ${ssBackupItemList.size}")
        // The cast does not copy, so the sorts below reorder the caller's own list.
        val items = ssBackupItemList as ArrayList<SSBackupItem>
        items.sortByDescending { it.createdTime }
        Log.d(TAG, "filterBackupItems() items = " + items)

        // Step 1: Remove duplicate devices from backup list based on modelName
        items.sortByDescending { it.createdTime }
        // Items are already newest first, so the first item kept for each modelName is that
        // model's newest backup. It serves only as a key for the loops below. A null modelName is
        // one key, but the type loops skip null models, so those backups never pass.
        val seenDevices = HashSet<String?>()
        val distinctDevices = ArrayList<SSBackupItem>()
        for (item in items) {
            if (seenDevices.add(item.modelName)) {
                distinctDevices.add(item)
            }
        }
        Log.i(TAG, "distinctDevices = " + distinctDevices.size)

        val filterDevices = ArrayList<SSBackupItem>()
        val oldBackupDevices = ArrayList<SSBackupItem>()

        // Step 2: Filter devices based on type and createdTime for each distinct device model
        for (distinctDevice in distinctDevices) {
            Log.d(TAG, "modelName = " + distinctDevice.modelName)
            // Example: B(model W, SSM_V2, t=5), A(W, CLOUD, t=3), C(X, SSM_V1, t=1). Model W
            // yields [B], and A is dropped because W has an SSM_V2 backup. Model X has no SSM_V2,
            // so C goes to oldBackupDevices.
            val ssNewBackupDevices = ArrayList<SSBackupItem>()

            // Collect the SSM_V2 backups for the current device model
            for (ssBackupItem in items) {
                if (ssBackupItem.modelName != null) {
                    if (ssBackupItem.modelName!! == distinctDevice.modelName && ssBackupItem.type  == "SSM_V2") {
                        ssNewBackupDevices.add(ssBackupItem)
                    }
                }
            }

            Log.i(TAG, "ssNewBackupDevices = " + ssNewBackupDevices.size)
            if (ssNewBackupDevices.size > 0) {
                filterDevices.addAll(ssNewBackupDevices)
            }
            else{
                val ssOldBackupDevices = ArrayList<SSBackupItem>()
                val ssCloudBackupDevices = ArrayList<SSBackupItem>()

                // Collect the SSM_V1 backups for the current device model
                for (ssBackupItem in items) {
                    if (ssBackupItem.modelName != null) {
                        if (ssBackupItem.modelName!! == distinctDevice.modelName && ssBackupItem.type == "SSM_V1" ) {
                            ssOldBackupDevices.add(ssBackupItem)
                        }
                    }
                }

                // Collect the CLOUD backups for the current device model
                for (ssBackupItem in items) {
                    if (ssBackupItem.modelName != null) {
                        if (ssBackupItem.modelName!! == distinctDevice.modelName && ssBackupItem.type  == "CLOUD") {
                            ssCloudBackupDevices.add(ssBackupItem)
                        }
                    }
                }
                Log.i(TAG, "ssOldBackupDevices = " + ssOldBackupDevices.size + ", ssCloudBackupDevices = " + ssCloudBackupDevices.size)

                // SSM_V1 backups are only used when no other backup is found
                if (ssOldBackupDevices.size > 0) {
                    oldBackupDevices.addAll(ssOldBackupDevices)
                }

                if (ssCloudBackupDevices.size > 0) {
                    filterDevices.addAll(ssCloudBackupDevices)
                }
            }
        }

        if (filterDevices.size <= 0) {
            // In the example, filterDevices is [B], so C is never used. The reversal only matters
            // for equal createdTime values, because the stable sort below puts everything back in
            // descending order.
            filterDevices.addAll(oldBackupDevices.reversed())
        }

        filterDevices.sortByDescending { it.createdTime }

        Log.i(TAG, "filterDevices = " + filterDevices.size)
        for(item in filterDevices)
        {
            Log.d(TAG, "modelName = " + item.modelName + ", type = " + item.type)
        }

        Log.i(TAG, "watchDisplayName = " + watchDisplayName)
        val currentBackupDevice = ArrayList<SSBackupItem>()
        // The match is an exact, case-sensitive comparison of modelName with watchDisplayName.
        for (ssBackupItem in filterDevices) {
            if (ssBackupItem.modelName != null) {
                if (ssBackupItem.modelName!! == watchDisplayName) {
                    currentBackupDevice.add(ssBackupItem)
                }
            }
        }
        Log.i(TAG, "currentBackupDevice = " + currentBackupDevice)

        if (btAddress != null) {
            val deviceName: String? = SharedCommonUtils.getAliasName(btAddress)
            if (deviceName != null) {
                // The alias is written onto the item objects themselves. It goes only on the
                // current watch's backups, and only when an alias was found.
                for (item in currentBackupDevice) {
                    item.deviceAliasName = deviceName
                }
            }
        }

        // If no backup matches the current watch, the sorted filterDevices list is returned
        // unchanged.
        var retItems = filterDevices
        if (currentBackupDevice.isNotEmpty()) {
            // Move the backups of the current watch to the top
            filterDevices.removeAll(currentBackupDevice)
            val updatedFilterDevices = ArrayList<SSBackupItem>()
            updatedFilterDevices.addAll(currentBackupDevice)
            updatedFilterDevices.addAll(filterDevices)
            retItems = updatedFilterDevices
        }

        Log.i(TAG, "filterDevices = " + retItems)
        // The result is only delivered through the listener; with a null listener it is discarded.
        ssBackupItemsFilteringListener?.onFinishedFilteringSSBackupList(retItems)
    }
}

package com.samsung.android.companionservice.watchapps.utils

import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsFolderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog

class WatchAppsOrderUtil {
    private val TAG = "WatchAppsOrderUtil"

    /**
     * Throws if any app has a null packageName; a null className is passed through unchanged.
     */
    fun getAppOrderItemListFromAppList(appList: List<WatchAppModel>): List<WatchAppsOrderItem> {
        val appOrder = ArrayList<WatchAppsOrderItem>()
        for (app in appList) {
            appOrder.add(
                WatchAppsOrderItem(
                    packageName = app.packageName!!,
                    className = app.className
                )
            )
        }

        return appOrder
    }

    /**
     * Will prepare the restore order from both the
     * {@param currentOrder} and {@param restoredOrder}
     * to best match the restore while original contains
     * the latest app item details.
     *
     * <b>Working:</b>
     * The current order items are fetched and placed into a local List (remainingItems)
     * Each item in the {@param restoredOrder} is looped and mapped with item in local List
     * If match is found then move the matched item to another local List. (applicableAppsOrder)
     *
     * For every match found the current order item is discarded from the items still to be
     * compared. After the loop ends and current items are still remaining
     * then add them to the restore order list.
     *
     * @param currentOrder The current order of apps
     * @param restoredOrder The restoredOrder containing the folders and apps order
     * @return The order which needs to be restored in best effort
     */
    fun getApplicableRestoreFolderAppsOrder(
        currentOrder: List<WatchFolderAppsOrderItem>?,
        restoredOrder: List<WatchFolderAppsOrderItem>?
    ): List<WatchFolderAppsOrderItem>? {
        WALog.i(
            TAG,
            "[getApplicableRestoreFolderAppsOrder] " +
                    "currentItem size: ${currentOrder?.size} " +
                    "restoredOrder size: ${restoredOrder?.size}"
        )

        // Returns the other list as is, with no renumbering. If both lists are null or empty, the
        // result is restoredOrder, which may be null.
        if (currentOrder.isNullOrEmpty()) {
            WALog.i(TAG, "[getApplicableRestoreFolderAppsOrder] current order isNullOrEmpty return restored order")
            return restoredOrder
        }
        if (restoredOrder.isNullOrEmpty()) {
            WALog.i(TAG, "[getApplicableRestoreFolderAppsOrder] restored order isNullOrEmpty return current order")
            return currentOrder
        }

        val applicableAppsOrder = ArrayList<WatchFolderAppsOrderItem>()

        // Prepare local list for looping.
        val remainingItems = ArrayList<WatchAppsFolderItem>()
        // Matching scans remainingItems, which is never shrunk. Only this copy loses matched
        // items, so it alone decides which current apps get appended at the end.
        val currentItemsToBeCompared = ArrayList<WatchAppsFolderItem>()

        // Fetch all the items from current order and
        // add it to the local list for iteration
        currentOrder.forEach {
            remainingItems.addAll(it.items)
            currentItemsToBeCompared.addAll(it.items)
        }

        // Loop through each restore item
        restoredOrder.forEach {
            // Check if there is any matching current App.
            val items = ArrayList<WatchAppsFolderItem>()

            it.items.forEach { restoreAppItem ->
                run loop@ {
                    remainingItems.forEach { currentAppItem ->
                        if (currentAppItem.packageName == restoreAppItem.packageName &&
                            currentAppItem.className == restoreAppItem.className) {

                            // Push matching item into items list
                            items.add(currentAppItem)

                            // Remove the items from the list
                            currentItemsToBeCompared.remove(currentAppItem)
                            return@loop
                        }
                    }
                }
            }

            // If there are any items that matched then
            // create another folder item and push into
            // applicable list
            if (items.size > 0) {
                applicableAppsOrder.add(
                    WatchFolderAppsOrderItem(
                        isFolder = items.size > 1,
                        items = items.toTypedArray(),
                        folderName = it.folderName,
                        folderColor = it.folderColor,
                        orderNum = it.orderNum,
                        folderId = it.folderId,
                        isTranslatable = it.isTranslatable
                    )
                )
            }
        }

        // Still items that haven't mapped, then add them straight away
        WALog.i(TAG, "[getApplicableRestoreFolderAppsOrder] remaining items count ${currentItemsToBeCompared.size}")

        // Unmatched current apps are appended after the restored layout as standalone entries.
        // They keep their current order, flattened across folders. orderNum 0 is a placeholder
        // that the renumbering below replaces.
        currentItemsToBeCompared.forEach {
            applicableAppsOrder.add(
                WatchFolderAppsOrderItem(
                    isFolder = false,
                    items = arrayOf(it),
                    folderName = null,
                    folderColor = null,
                    orderNum = 0,
                    folderId = null,
                    isTranslatable = false
                )
            )
        }

        // Reassign order numbers accordingly
        // when adding any missing elements to
        // the list
        applicableAppsOrder.forEachIndexed { folderOrderIndex, folderOrderItem ->
            folderOrderItem.orderNum = folderOrderIndex
            // These items are the same objects held by currentOrder, so their orderNum also
            // changes in the caller's lists. With two restored folders and one leftover app, the
            // entries get 0, 1 and 2, and the items in each folder restart at 0.
            folderOrderItem.items.forEachIndexed { folderItemIndex, folderItem ->
                folderItem.orderNum = folderItemIndex
                WALog.lli(
                    TAG,
                    "[getApplicableRestoreFolderAppsOrder] watchAppsFolderItem " +
                            " : [$folderOrderIndex][$folderItemIndex] [${folderItem.className}]"
                )
            }
        }

        return applicableAppsOrder
    }

    /**
     * Copies isFolder from the model as is. A null items list yields an entry with no items.
     * orderNum is the position in appList and item orderNum is the position inside the folder.
     * Throws on a null packageName.
     */
    fun getFolderAppOrderItemListFromAppList(appList: List<WatchAppFolderUIModel>): List<WatchFolderAppsOrderItem> {
        val appOrder = ArrayList<WatchFolderAppsOrderItem>()
        for (app in appList.withIndex()) {

            val itemsList = ArrayList<WatchAppsFolderItem>()
            val items = app.value.items
            if (items != null) {
                for (i in items.withIndex()) {
                    itemsList.add(WatchAppsFolderItem(i.value.packageName!!, i.value.className, i.index))
                }
            }

            appOrder.add(
                WatchFolderAppsOrderItem(
                    isFolder = app.value.isFolder,
                    items = itemsList.toTypedArray(),
                    orderNum = app.index,
                    // Forwards null values. if any
                    folderName = app.value.folderName,
                    folderColor = app.value.folderColor,
                    folderId = app.value.folderId,
                    isTranslatable = app.value.isTranslatable
                )
            )
        }

        return appOrder
    }

    fun getWatchAppOrderItemList(appOrderList: List<WatchAppModel>): List<WatchAppsOrderItem> {
        val orderedList = ArrayList<WatchAppsOrderItem>()

        for (app in appOrderList) {
            // Apps with a null packageName or className are skipped, so the result can be shorter
            // than the input.
            if(app?.packageName != null && app.className != null) {
                orderedList.add(
                    WatchAppsOrderItem(app.packageName!!, app.className!!)
                )
            }
        }

        LogHelper.logIntValue("getWatchAppOrderItemList size: [", orderedList.size, "]", WALog, TAG)
        return orderedList;
    }

    fun getWatchAppOrderItemListV2(appOrderList: List<WatchAppFolderUIModel>): List<WatchAppsOrderItem> {
        val orderedList = ArrayList<WatchAppsOrderItem>()

        for (app in appOrderList) {
            // Throws if any entry has null items. Folders are flattened into one list in display
            // order.
            val items = app.items!!
            for (item in items) {
                if(item?.packageName != null && item.className != null) {
                    orderedList.add(
                        WatchAppsOrderItem(item.packageName!!, item.className!!)
                    )
                }
            }
        }

        LogHelper.logIntValue("getWatchAppOrderItemList size: [", orderedList.size, "]", WALog, TAG)
        return orderedList;
    }

    fun getWatchFolderAppOrderItemList(appOrderList: List<WatchAppModel>): List<WatchFolderAppsOrderItem> {
        val orderedList = ArrayList<WatchFolderAppsOrderItem>()

        // orderNum is the input index, counted before skipping. If the app at index 1 is skipped,
        // the entries are numbered 0 and 2.
        appOrderList.forEachIndexed { index, app ->
            if(app.packageName != null && app.className != null) {
                val item = WatchAppsFolderItem(app.packageName!!, app.className!!, 0)
                val list = ArrayList<WatchAppsFolderItem>()
                list.add(item)

                orderedList.add(
                    WatchFolderAppsOrderItem(
                        false,
                        list.toTypedArray(),
                        null,
                        null,
                        index,
                        null,
                        false,
                    )
                )
            }
        }

        LogHelper.logIntValue("getWatchAppOrderItemList size: [", orderedList.size, "]", WALog, TAG)
        return orderedList;
    }

    /**
     * Unlike getFolderAppOrderItemListFromAppList, isFolder is derived from the item count, and a
     * null className throws. An entry with null items becomes a non-folder with no items.
     */
    fun getWatchFolderAppOrderItemListV2(appOrderList: List<WatchAppFolderUIModel>): List<WatchFolderAppsOrderItem> {
        val orderedList = ArrayList<WatchFolderAppsOrderItem>()

        for (folder in appOrderList.withIndex()) {
            val itemsList = ArrayList<WatchAppsFolderItem>()
            val items = folder.value.items

            if (items != null) {
                for (i in items.withIndex()) {
                    itemsList.add(
                        WatchAppsFolderItem(i.value.packageName!!, i.value.className!!, i.index)
                    )
                }
            }

            orderedList.add(
                WatchFolderAppsOrderItem(
                    itemsList.size > 1,
                    items = itemsList.toTypedArray(),
                    orderNum = folder.index,
                    // Forwards null values. if any
                    folderName = folder.value.folderName,
                    folderColor = folder.value.folderColor,
                    folderId = folder.value.folderId,
                    isTranslatable = folder.value.isTranslatable
                )
            )
        }
        LogHelper.logIntValue("getWatchFolderAppOrderItemListV2 size: [", orderedList.size, "]", WALog, TAG)
        return orderedList;
    }
}

/*
 * Keeps one shared QuickPanelData object that holds the original item lists reported by the
 * companion service for the selected device, plus a separate pair of edited lists from the UI. A
 * device update arrives in onUpdateItemList. It is split by isAdded into current and available
 * items, converted to QuickPanelItem, and published through the LiveData provider from the main
 * thread. Edits are stored by editQuickPanelData and dropped by clearEdit or by the next device
 * update. Outgoing changes are flattened by sendQuickPanelItemUpdates into one
 * QuickPanelGlobalItem list, where isAdded marks which list each item came from.
 */
package com.samsung.android.waterplugin.quickpanel.repo

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelData
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelItem

object QuickPanelRepository {

    private val TAG = "QuickPanelRepository"

    /**
     * Set just before the callback is registered, so the callback never reads it uninitialized.
     * Each later registration overwrites it, so callbacks registered earlier for other devices
     * drop their updates.
     */
    private lateinit var selectedDevice: String

    /**
     * Every publish sends the same localQuickPanelData instance, so observers get a reference to
     * the shared lists rather than a snapshot.
     */
    private val quickPanelDataProvider = MutableLiveData<QuickPanelData>()

    var confirmDialogVisible: Boolean? = null

    var pageIndex: Int? = null

    /**
     * The one mutable instance used by every method here and handed out through the provider. Its
     * lists are cleared and refilled in place and never replaced.
     */
    private val localQuickPanelData = QuickPanelData(ArrayList(), ArrayList(), ArrayList(), ArrayList(), false)

    val instance: QuickPanelRepository = this

    init {
        QPLog.I(TAG, "init()", "start...")
    }

    private fun toQuickPanelGlobalItem(
        item: QuickPanelItem,
        isCurrentItem: Boolean
    ): QuickPanelGlobalItem {
        val globalItem = QuickPanelGlobalItem()
        globalItem.itemName = item.name
        globalItem.imageName = item.imageName
        globalItem.isFixed = item.isFixed
        // isAdded records list membership: true for current items, false for available ones.
        // onUpdateItemList splits incoming lists by this same flag.
        globalItem.isAdded = isCurrentItem
        return globalItem
    }

    private fun toQuickPanelItem(globalItem: QuickPanelGlobalItem): QuickPanelItem {
        val item = QuickPanelItem()
        // isAdded is not copied back, because membership is expressed by which list the converted
        // item is put into.
        item.type = QuickPanelItem.Type.Item
        item.name = globalItem.itemName
        item.imageName = globalItem.imageName
        item.isFixed = globalItem.isFixed
        return item
    }

    /**
     * Clear edit.
     *
     */
    fun clearEdit() {
        // Only the edited lists are reset; the original lists from the last device update stay
        // intact.
        localQuickPanelData.apply {
            editedCurrentItems.clear()
            editedAvailableItems.clear()
            isEdited = false
        }
        QPLog.I(TAG, "clearEdit()", "")
    }

    /**
     * Edit quickPanel data with edited value.
     *
     */
    fun editQuickPanelData(
        currentItems: List<QuickPanelItem>,
        availableItems: List<QuickPanelItem>
    ) {
        // Entries are copied into the existing lists, so the caller's list objects are not kept.
        localQuickPanelData.apply {
            editedCurrentItems.clear()
            editedCurrentItems.addAll(currentItems)
            editedAvailableItems.clear()
            editedAvailableItems.addAll(availableItems)
            isEdited = true
        }
        QPLog.I(
            TAG, "editQuickPanelData()",
            "currentItems: $currentItems, availableItems: $availableItems"
        )
    }

    /**
     * Check quickPanel data is edited.
     * @return true if edited. otherwise false.
     */
    fun isEdited(): Boolean {
        return localQuickPanelData.isEdited
    }

    /**
     * Get quickPanel data provider.
     *
     * @return quickPanel data provider
     */
    fun getQuickPanelDataProvider(): MutableLiveData<QuickPanelData> {
        return quickPanelDataProvider
    }

    fun requestQuickPanelData() {
        QPLog.I(TAG, "requestQuickPanelData()", "")
        // If no service is connected, the safe call skips the request silently.
        CompanionServiceClient.instance.companionService?.requestQuickPanelData()
    }

    /**
     * Sends the updated lists
     * @param currentItems Items listed under current items
     * @param availableItems Items listed under available items
     */
    fun sendQuickPanelItemUpdates(
        deviceId: String,
        currentItems: List<QuickPanelItem>,
        availableItems: List<QuickPanelItem>
    ) {
        // Current items come first, then available ones. For example, 4 current and 5 available
        // give 9 entries, and the first 4 have isAdded true.
        val combinedGlobalList = mutableListOf<QuickPanelGlobalItem>()
        val currentGlobalList = currentItems.map { toQuickPanelGlobalItem(it, true) }
        val availableGlobalList = availableItems.map { toQuickPanelGlobalItem(it, false) }
        combinedGlobalList.addAll(currentGlobalList)
        combinedGlobalList.addAll(availableGlobalList)

        QPLog.I(
            TAG,
            "sendQuickPanelItemUpdates()",
            "Update: current size: ${currentItems.size} - " +
                "available size: ${availableItems.size} - " +
                "total size: ${combinedGlobalList.size}"
        )

        // Filtering runs after the log, so the logged total can exceed what is sent. With one
        // empty name among 9 entries, only 8 go out.
        val listForTx = combinedGlobalList.filter { it.itemName.isNotEmpty() }
        CompanionServiceClient.instance.companionService?.sendQuickPanelItemUpdates(deviceId, listForTx)
    }

    /**
     * Sets quickpanel callback listener
     */
    fun setQuickPanelCallbackFromRepository(deviceId: String) {
        QPLog.I(TAG, "setQuickPanelCallbackFromRepository()", "Setting callback for $deviceId")
        // Assigned before registration because the callback compares each incoming deviceId
        // against this value.
        selectedDevice = deviceId
        CompanionServiceClient.instance.companionService?.setQuickPanelCallBackListener(
            deviceId,
            object : QuickPanelCallBack.Stub() {
                override fun onUpdateItemList(
                    deviceId: String,
                    globalItemsList: MutableList<QuickPanelGlobalItem>
                ) {
                    QPLog.D(
                        TAG, "onUpdateItemList()",
                        "Combined list size ($deviceId) -> ${globalItemsList.size}"
                    )

                    // Drops updates for any device other than the one most recently selected, such
                    // as late replies from a previous selection.
                    if (selectedDevice != deviceId) {
                        QPLog.I(TAG, "onUpdateItemList()", "Received update is not for selected device")
                        return
                    }

                    val currentItemsInGlobalList = mutableListOf<QuickPanelGlobalItem>()
                    val availableItemsInGlobalList = mutableListOf<QuickPanelGlobalItem>()

                    // Splitting keeps the incoming order within each group.
                    globalItemsList.forEach {
                        if (it.isAdded) {
                            currentItemsInGlobalList.add(it)
                        } else {
                            availableItemsInGlobalList.add(it)
                        }
                    }

                    // A device update replaces the originals and discards any unsaved edits.
                    // The shared data object is changed on the main thread, where the UI reads and edits it.
                    Handler(Looper.getMainLooper()).post {
                        localQuickPanelData.originalCurrentItems.clear()
                        localQuickPanelData.originalCurrentItems.addAll(currentItemsInGlobalList.map { toQuickPanelItem(it) })
                        localQuickPanelData.originalAvailableItems.clear()
                        localQuickPanelData.originalAvailableItems.addAll(availableItemsInGlobalList.map { toQuickPanelItem(it) })
                        localQuickPanelData.editedCurrentItems.clear()
                        localQuickPanelData.editedAvailableItems.clear()
                        localQuickPanelData.isEdited = false

                        quickPanelDataProvider.postValue(localQuickPanelData)
                    }
                }
            })
    }
}

/*
 * Passes the quick panel screen's requests through to QuickPanelRepository, which holds the data,
 * the edit state and the dialog and page state. setSelectedDeviceId picks the device and registers
 * the repository callback, and applyChanges sends the edited lists to that same device, so it must
 * run first: selectedDeviceId is lateinit and reading it earlier throws. When the companion
 * service connector is not available, both methods register a connection listener and call init2,
 * deferring the repository call to onConnected.
 */
package com.samsung.android.waterplugin.quickpanel.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelData
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelItem
import com.samsung.android.waterplugin.quickpanel.repo.QuickPanelRepository
import com.samsung.android.waterplugin.utils.HostManagerUtils

class QuickPanelViewModel : ViewModel() {

    companion object {
        private const val TAG = "QuickPanelViewModel"
    }

    /**
     * Stays uninitialised until setSelectedDeviceId runs; once set it may still be an empty string
     * if no device was found.
     */
    private lateinit var selectedDeviceId: String

    fun getQuickPanelUIDataProvider(): MutableLiveData<QuickPanelData> {
        return QuickPanelRepository.getQuickPanelDataProvider()
    }

    fun setSelectedDeviceId(deviceId: String) {
        // An empty argument falls back to the connected wearable's ID, and a null lookup turns
        // into an empty string rather than null.
        selectedDeviceId =
            if (!TextUtils.isEmpty(deviceId)) {
                deviceId
            } else {
                HostManagerUtils.getConnectedWearableDeviceID(WaterPluginApplication.instance) ?: ""
            }
        // An empty or all-space ID is only logged, so no repository callback is registered and
        // later sends go to that empty ID.
        if (selectedDeviceId.isEmpty() || selectedDeviceId.isBlank()) {
            QPLog.I(TAG, "setSelectedDeviceId()", "selectedDeviceId not found")
        } else {
            QPLog.I(TAG, "setSelectedDeviceId()",
                "Fragment deviceId: [$deviceId] - selectedDeviceId: [$selectedDeviceId]")
            val connector: HostManagerConnector = CompanionServiceClient.instance
            if (connector.isAvailable()) {
                QPLog.I(TAG, "setSelectedDeviceId()", "CompanionServiceInterface is available.")
                QuickPanelRepository.setQuickPanelCallbackFromRepository(selectedDeviceId)
            } else {
                QPLog.E(TAG, "setSelectedDeviceId()", "CompanionServiceInterface is NOT available.")
                connector.addConnCallback(object : ConnectionListener {
                    // Reads the property when the connection comes up, so a later
                    // setSelectedDeviceId call changes which device gets the callback.
                    override fun onConnected() {
                        QPLog.I(TAG, "setSelectedDeviceId:onConnected()",
                            "CompanionServiceInterface connection initiated")
                        QuickPanelRepository.setQuickPanelCallbackFromRepository(selectedDeviceId)
                    }
                })
                connector.init2(WaterPluginApplication.instance)
            }
        }
    }

    fun requestQuickPanelData() {
        QPLog.I(TAG, "requestQuickPanelData()", "")
        QuickPanelRepository.requestQuickPanelData()
    }

    fun applyChanges(currentItemList: List<QuickPanelItem>, availableItemList: List<QuickPanelItem>) {
        QPLog.D(TAG, "applyChanges()", "start...")
        // Edit state is cleared before sending, even when the send itself waits for the
        // connection.
        clearEdit()
        val connector: HostManagerConnector = CompanionServiceClient.instance
        if (connector.isAvailable()) {
            QPLog.I(TAG, "applyChanges()", "CompanionServiceInterface is available.")
            QuickPanelRepository.sendQuickPanelItemUpdates(selectedDeviceId, currentItemList,
                availableItemList)
        } else {
            QPLog.E(TAG, "applyChanges()", "CompanionServiceInterface is not available.")
            connector.addConnCallback(object : ConnectionListener {
                // The two lists are the ones passed to this call, while selectedDeviceId is read
                // when the connection comes up.
                override fun onConnected() {
                    QPLog.I(TAG, "applyChanges:onConnected()",
                        "CompanionServiceInterface connection initiated")
                    QuickPanelRepository.sendQuickPanelItemUpdates(selectedDeviceId,
                        currentItemList, availableItemList)
                }
            })
            connector.init2(WaterPluginApplication.instance)
        }
    }

    /**
     * These getters and setters read and write fields on the repository object, so the values are
     * shared with anything else using it; null is accepted as a value.
     */
    fun getDialogVisibleState() = QuickPanelRepository.confirmDialogVisible
    fun saveDialogVisibleState(visible: Boolean?) {
        QuickPanelRepository.confirmDialogVisible = visible
    }

    fun getOpenPageIndex() = QuickPanelRepository.pageIndex
    fun savePageIndex(page: Int?) {
        QuickPanelRepository.pageIndex = page
    }

    fun isEdited() = QuickPanelRepository.isEdited()

    /**
     * Stores the lists as pending edits in the repository; applyChanges sends lists and clears
     * this edit state.
     */
    fun editQuickPanelData(currentItemList: List<QuickPanelItem>, availableItemList: List<QuickPanelItem>) {
        QuickPanelRepository.editQuickPanelData(currentItemList, availableItemList)
    }

    fun clearEdit() {
        QuickPanelRepository.clearEdit()
    }
}

/*
 * Runs the restore as a chain of messages and replies. onCreate registers the broadcast receivers
 * and creates the timeout handler and the dialog. onViewCreated asks the watch for its state and
 * starts a timer. An idle state, or no answer before the timer runs out, leads to
 * loadRestoreItemSearching, which requests the device list and starts a second timer. Once the
 * list arrives, picking a device shows its items already checked, and the restore button sends the
 * device id and the checked item names. Listener calls are posted to the main thread through onUi,
 * and the views and the selection are kept in plain fields that the companion click handlers read
 * and write.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.bnrdialog.RestoreDialog
import com.samsung.android.waterplugin.backuprestore.bnrhandler.RestoreBroadcastReceiverHandler
import com.samsung.android.waterplugin.backuprestore.bnrhandler.RestoreResponseTimeOutHandler
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreBroadcastReceiverHandlerListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreDialogClickListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreOperationListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSBackupInfoFragment
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.BackupItem
import com.samsung.android.waterplugin.backuprestore.utils.BackupUtils
import com.samsung.android.waterplugin.backuprestore.utils.DeviceItem
import com.samsung.android.waterplugin.backuprestore.utils.RestoreDialogType
import com.samsung.android.waterplugin.backuprestore.utils.RestoreResponseTimeOutType
import com.samsung.android.waterplugin.backuprestore.utils.WatchResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Restores a backup of the phone onto the watch: asks the watch for the devices whose backups it
 * can restore, lets the user pick a device and its items, then starts the restore and follows its
 * progress. Watch replies arrive through [RestoreBroadcastReceiverHandler] and are turned into the
 * [RestoreOperationListener] calls that pick the view.
 */
class RestoreFragment : BaseFragment() {
    /**
     * Prefix for every log line of this fragment.
     */
    private val TAG = " [BackupRestore] [RestoreFragment]"

    /**
     * Found in onCreateView; every access goes through ?., so a reply that arrives while there is
     * no view changes nothing on screen.
     */
    private var statusText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var selectAll: CheckBox? = null
    private var itemList: ListView? = null
    private var restoreButton: Button? = null
    private var cancelButton: Button? = null

    /**
     * The last device list received. onDeviceItemClick indexes into it by list position, so its
     * order must match the rows built in handleRestoreInitialView.
     */
    private var deviceItems: List<DeviceItem> = emptyList()
    /**
     * Stays null until a device row is tapped; while it is null the restore button does nothing.
     */
    private var selectedDevice: DeviceItem? = null
    /**
     * The items currently shown. checkedItems and select-all use their indices as ListView
     * positions.
     */
    private var backupItems: List<BackupItem> = emptyList()
    /**
     * Set when a restore is started or progress arrives, and cleared on completion or error.
     * Cancel sends bnr_restore_cancel only while it is true.
     */
    private var isRestoring = false

    /**
     * Created in onCreate; the receivers inside receiverHandler are unregistered in onDestroy.
     */
    private var restoreDialog: RestoreDialog? = null
    private var receiverHandler: RestoreBroadcastReceiverHandler? = null
    private var timeOutHandler: RestoreResponseTimeOutHandler? = null

    /**
     * Read from the client each time it is used, not cached.
     */
    private val pluginNodeId: String
        get() = CompanionServiceClient.instance.pluginNodeID2

    /**
     * Every override posts its work through onUi and calls the fragment member of the same name,
     * so the callers never touch views themselves.
     */
    val restoreOperationListener = object : RestoreOperationListener {
        override fun requestedToSendMessageToGetRestoreItemList() = onUi { it.loadRestoreItemSearching() }
        override fun requestedToHandleRestoreInitialView(deviceItemsList: List<DeviceItem>) =
            onUi { it.requestedToHandleRestoreInitialView(deviceItemsList) }
        override fun requestedToHandleRestoreProgressingView(backupItemList: List<BackupItem>) =
            onUi { it.requestedToHandleRestoreProgressingView(backupItemList) }
        override fun requestedToHandleRestoreCompletingView(backupItemList: List<BackupItem>, reason: Int) =
            onUi { it.requestedToHandleRestoreCompletingView(backupItemList, reason) }
        override fun onReceivedShowDialogBasedOnRestoreCompleteError(reason: Int) =
            onUi { it.onReceivedShowDialogBasedOnRestoreCompleteError(reason) }
        override fun onReceivedShowErrorDialogOnGetItemsRequest(reason: Int) =
            onUi { it.onReceivedShowErrorDialogOnGetItemsRequest(reason) }
        override fun onReceivedBackToPreviousFragment() = onUi { it.onReceivedBackToPreviousFragment() }
        override fun requestedToHandleRestoreEmptyListView() = onUi { it.requestedToHandleRestoreEmptyListView() }
        override fun handleRestoreLoadingView() = onUi { it.handleRestoreLoadingView() }
    }

    private val receiverListener = object : RestoreBroadcastReceiverHandlerListener {
        // The state timer is stopped first, so a reply and a timeout cannot both start the next
        // step. "bnr_state_idle" continues to the device list, and any other state goes back.
        override fun onReceivedStateResponse(context: Context?, data: String, state: String) {
            timeOutHandler?.stopTimerToGetState()
            if (state == "bnr_state_idle") {
                restoreOperationListener.requestedToSendMessageToGetRestoreItemList()
            } else {
                restoreOperationListener.onReceivedBackToPreviousFragment()
            }
        }

        override fun onReceivedRestoreResponseFromCloud(context: Context?, result: Int, errorCode: Int) {
            // A result of 0 is ignored; any other result shows the error dialog with errorCode.
            if (result != 0) restoreOperationListener.onReceivedShowDialogBasedOnRestoreCompleteError(errorCode)
        }

        override fun onReceivedRestoreResponseFromWatch(context: Context?, watchResponseData: WatchResponseData) {
            handleWatchResponse(watchResponseData)
        }
    }

    private val timeOutListener = object : RestoreResponseTimeOutListener {
        override fun onResult(type: RestoreResponseTimeOutType) {
            // A state request with no answer is treated as idle and moves on to the device list,
            // while a device list request with no answer shows the empty view.
            when (type) {
                RestoreResponseTimeOutType.GET_STATE -> restoreOperationListener.requestedToSendMessageToGetRestoreItemList()
                RestoreResponseTimeOutType.GET_DEVICE_LIST -> restoreOperationListener.requestedToHandleRestoreEmptyListView()
            }
        }
    }

    private val dialogClickListener = object : RestoreDialogClickListener {
        override fun onClickedDialogLeftButton(dialogType: RestoreDialogType) = Unit
        // Only the right button acts: it retries by requesting the device list again. The other
        // buttons and the back key do nothing.
        override fun onClickedDialogRightButton(dialogType: RestoreDialogType) = loadRestoreItemSearching()
        override fun onClickedDialogMidButton(dialogType: RestoreDialogType) = Unit
        override fun onClickedBackKey(dialogType: RestoreDialogType) = Unit
    }

    private fun onUi(block: suspend (RestoreFragment) -> Unit) {
        // Launches on Main inside lifecycleScope, so broadcast and timer callbacks touch views on
        // the main thread, and blocks still pending are cancelled once the lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { block(this@RestoreFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()
        // The receivers live from onCreate to onDestroy, not just while the view exists, so
        // replies can arrive before onCreateView or after the view is gone.
        receiverHandler = RestoreBroadcastReceiverHandler(ctx, receiverListener).also {
            it.registerBroadcastReceiver(ctx)
            it.registerStateBroadcastReceiver(ctx)
        }
        timeOutHandler = RestoreResponseTimeOutHandler(timeOutListener)
        restoreDialog = RestoreDialog(ctx, dialogClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bnr_list_fragment_layout, container, false)
        statusText = view.findViewById(R.id.bnr_list_status_text)
        progressBar = view.findViewById(R.id.bnr_list_progress)
        selectAll = view.findViewById(R.id.bnr_list_select_all)
        itemList = view.findViewById(R.id.bnr_list_items)
        restoreButton = view.findViewById(R.id.bnr_list_right_button)
        cancelButton = view.findViewById(R.id.bnr_list_left_button)
        restoreButton?.setText(R.string.button_restore)
        restoreButton?.setOnClickListener(RestoreClickListener(this, 0))
        cancelButton?.setOnClickListener(RestoreClickListener(this, 1))
        selectAll?.setOnClickListener(RestoreClickListener(this, 2))
        statusText?.setText(R.string.about_backups_text)
        statusText?.setOnClickListener(RestoreClickListener(this, 3))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.button_restore))
        // The watch's state is asked first; an idle watch (or no answer) leads to the device list.
        sendRestoreMessage("bnr_get_current_state", 26, JSONArray())
        // The timer is started after the send; if it expires first, timeOutListener treats the
        // watch as idle.
        timeOutHandler?.startTimerToGetState()
        restoreOperationListener.handleRestoreLoadingView()
    }

    override fun onDestroy() {
        // Without a context the receivers cannot be unregistered, and this step is skipped.
        context?.let { ctx ->
            receiverHandler?.unregisterBroadcastReceiver(ctx)
            receiverHandler?.unregisterStateReceiver(ctx)
        }
        // Both timers are stopped, so no timeout fires into a destroyed fragment.
        timeOutHandler?.stopTimerToGetItems()
        timeOutHandler?.stopTimerToGetState()
        super.onDestroy()
    }

    private fun sendRestoreMessage(msgId: String, providerId: Int, data: JSONArray) {
        val nodeId = pluginNodeId
        try {
            // The request id joins the node id and the current time in milliseconds, for example
            // node "ab" at 1000 gives "ab1000".
            val request = BNRUtil.getMessageRequestObject(msgId, 0, nodeId, nodeId + System.currentTimeMillis(), 0, 0, data)
            // Every message goes out under the same message type. Only msgId and providerId
            // differ: 26 for state, 6 for the device list, 7 for start and 8 for cancel.
            CompanionServiceClient.instance.sendJsonDataFromAppWithId(
                providerId, nodeId, BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR, request.toString()
            )
        } catch (e: JSONException) {
            // A JSON failure is only logged, so nothing is sent, while the caller's timer still
            // runs.
            Log.e(TAG, "sendRestoreMessage $msgId", e)
        }
    }

    private fun parseBackupItems(data: String?): List<BackupItem> {
        // A null payload counts as an empty array. Malformed JSON throws a JSONException, which
        // handleWatchResponse catches.
        val array = JSONArray(data ?: "[]")
        return (0 until array.length()).map { BackupItem.getBackupItem(array.getJSONObject(it)) }
    }

    private fun handleWatchResponse(response: WatchResponseData) {
        try {
            when (response.msgID) {
                "bnr_restore_get_devices_list_info" -> {
                    // The items timer is stopped for any reply to this message, including an
                    // error.
                    timeOutHandler?.stopTimerToGetItems()
                    if (response.result != 0) {
                        // A nonzero result shows the error dialog with the reason and skips
                        // parsing.
                        restoreOperationListener.onReceivedShowErrorDialogOnGetItemsRequest(response.reason)
                        return
                    }
                    val array = JSONArray(response.data ?: "[]")
                    // Every element must be a JSON object. One bad element throws, and the catch
                    // below drops the whole reply.
                    val devices = (0 until array.length()).map { DeviceItem(array.getJSONObject(it)) }
                    if (devices.isEmpty()) {
                        // An empty list gets its own view instead of a device list with no rows.
                        restoreOperationListener.requestedToHandleRestoreEmptyListView()
                    } else {
                        restoreOperationListener.requestedToHandleRestoreInitialView(devices)
                    }
                }
                "bnr_restore_progress" -> restoreOperationListener.requestedToHandleRestoreProgressingView(parseBackupItems(response.data))
                "bnr_restore_complete" -> {
                    restoreOperationListener.requestedToHandleRestoreCompletingView(parseBackupItems(response.data), response.reason)
                }
                else -> Log.i(TAG, "handleWatchResponse: ${response.msgID}")
            }
        } catch (e: JSONException) {
            Log.e(TAG, "handleWatchResponse", e)
        }
    }

    private fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Called from the listener and from the dialog's right button. It shows the spinner, disables
     * restore, sends the list request and starts the items timer, whose expiry shows the empty
     * view.
     */
    fun loadRestoreItemSearching() {
        showLoading(true)
        restoreButton?.isEnabled = false
        sendRestoreMessage("bnr_restore_get_devices_list_info", 6, JSONArray())
        timeOutHandler?.startTimerToGetItems()
    }

    /** Lists the devices that have a backup; picking one shows its items. */
    fun handleRestoreInitialView(deviceItemsList: List<DeviceItem>) {
        showLoading(false)
        deviceItems = deviceItemsList
        // Clearing the selection keeps a device from an older list from being restored after the
        // list is refreshed.
        selectedDevice = null
        selectAll?.visibility = View.GONE
        // Without a context the fields are still updated, but the rows are not rebuilt.
        val ctx = context ?: return
        itemList?.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Rows follow the order of deviceItemsList, so a row's position is its index there; a null
        // name gives a blank row.
        itemList?.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_single_choice, deviceItemsList.map { it.deviceName.orEmpty() })
        itemList?.onItemClickListener = RestoreItemClickListener(this, 0)
        restoreButton?.isEnabled = false
    }

    /**
     * Checkable lists are multi-choice rows showing names only. Otherwise each row is plain text
     * with the percentage, for example an item at 40 shows its name, two spaces and "40%".
     */
    private fun showBackupItems(items: List<BackupItem>, checkable: Boolean) {
        backupItems = items
        val ctx = context ?: return
        itemList?.choiceMode = if (checkable) ListView.CHOICE_MODE_MULTIPLE else ListView.CHOICE_MODE_NONE
        itemList?.adapter = ArrayAdapter(
            ctx,
            if (checkable) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_1,
            items.map { item ->
                val name = BackupUtils.getDisplayString(ctx, item.itemName.orEmpty())
                if (checkable) name else "$name  ${item.percentage}%"
            }
        )
        // Taps are handled only on a checkable list; the progress and result lists ignore them.
        itemList?.onItemClickListener = if (checkable) RestoreItemClickListener(this, 1) else null
        selectAll?.visibility = if (checkable) View.VISIBLE else View.GONE
    }

    fun handleRestoreProgressingView(backupItemList: List<BackupItem>) {
        showLoading(true)
        isRestoring = true
        // Progress rows are not checkable, and restore stays disabled while they show.
        showBackupItems(backupItemList, false)
        restoreButton?.isEnabled = false
    }

    fun handleRestoreCompletingView(backupItemList: List<BackupItem>, reason: Int) {
        showLoading(false)
        isRestoring = false
        showBackupItems(backupItemList, false)
        restoreButton?.isEnabled = false
        // A nonzero reason also opens the completion error dialog after the result list is shown.
        if (reason != 0) showDialogBasedOnRestoreCompleteError(reason, false)
    }

    fun handleEmptyList() {
        showLoading(false)
        deviceItems = emptyList()
        // Clears the rows and hides select-all, because an empty list is not checkable.
        showBackupItems(emptyList(), false)
        statusText?.setText(R.string.try_again_later)
        restoreButton?.isEnabled = false
    }

    fun showDialogBasedOnRestoreCompleteError(reason: Int, isFromCloud: Boolean) {
        // isFromCloud is only written to the log; the dialog is the same either way.
        Log.i(TAG, "showDialogBasedOnRestoreCompleteError: reason=$reason cloud=$isFromCloud")
        showLoading(false)
        isRestoring = false
        statusText?.setText(R.string.try_again_later)
        restoreDialog?.show(RestoreDialogType.RESTORE_COMPLETE_ERROR)
    }

    fun showErrorDialogOnGetItemsRequest(reason: Int) {
        Log.i(TAG, "showErrorDialogOnGetItemsRequest: reason=$reason")
        showLoading(false)
        statusText?.setText(R.string.couldnt_get_backups_dialog_title)
        restoreButton?.isEnabled = false
        // Showing the dialog gives the user a right button that retries the device list request.
        restoreDialog?.show(RestoreDialogType.GET_ITEMS_ERROR)
    }

    fun backToPreviousFragment(message: String) {
        BNRUtil.showToast(context, message)
    }

    private fun checkedItems(): List<BackupItem> =
        backupItems.filterIndexed { index, _ -> itemList?.isItemChecked(index) == true }

    companion object {
        @JvmStatic
        fun onRestoreButtonClick(fragment: RestoreFragment, view: View?) {
            // Nothing is sent until a device has been picked.
            val device = fragment.selectedDevice ?: return
            val data = JSONArray()
            // The array starts with the device id, followed by one object per checked item, so two
            // checked items give three elements.
            data.put(device.getDeviceIdJSON())
            fragment.checkedItems().forEach { data.put(JSONObject().put(BackupItem.KEY_ITEM_NAME, it.itemName)) }
            fragment.sendRestoreMessage("bnr_restore_start", 7, data)
            // Set right after sending, so cancel sends bnr_restore_cancel even before any progress
            // arrives.
            fragment.isRestoring = true
            fragment.restoreOperationListener.handleRestoreLoadingView()
        }

        @JvmStatic
        fun onCancelButtonClick(fragment: RestoreFragment, view: View?) {
            if (fragment.isRestoring) {
                fragment.sendRestoreMessage("bnr_restore_cancel", 8, JSONArray())
            }
            // The activity is finished in every case, whether or not a cancel was sent.
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onSelectAllClick(fragment: RestoreFragment, view: View?) {
            val checked = fragment.selectAll?.isChecked == true
            // Applies the box's new state to every row.
            fragment.backupItems.indices.forEach { fragment.itemList?.setItemChecked(it, checked) }
            // Restore is enabled only when everything is checked and there is at least one item.
            fragment.restoreButton?.isEnabled = checked && fragment.backupItems.isNotEmpty()
        }

        @JvmStatic
        fun onBackupInfoClick(fragment: RestoreFragment, view: View?) {
            fragment.context?.let { Navigator.startSecondLvlFragment(it, SSBackupInfoFragment::class.java) }
        }

        @JvmStatic
        fun onDeviceItemClick(fragment: RestoreFragment, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position outside the device list is ignored.
            val device = fragment.deviceItems.getOrNull(position) ?: return
            fragment.selectedDevice = device
            fragment.showBackupItems(device.backupItemList, true)
            // All of the picked device's items start checked, and select-all matches them.
            fragment.backupItems.indices.forEach { fragment.itemList?.setItemChecked(it, true) }
            fragment.selectAll?.isChecked = true
            fragment.restoreButton?.isEnabled = fragment.backupItems.isNotEmpty()
        }

        @JvmStatic
        fun onBackupItemClick(fragment: RestoreFragment, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val checked = fragment.checkedItems()
            // Select-all shows whether every row is checked, so three of four checked leaves it
            // unchecked.
            fragment.selectAll?.isChecked = checked.size == fragment.backupItems.size
            fragment.restoreButton?.isEnabled = checked.isNotEmpty()
        }

        /** The result of a restore that another screen started: true shows the finished list. */
        @JvmStatic
        fun onRestoreResult(fragment: RestoreFragment, result: Boolean) {
            // True reuses the items already shown with reason 0; false shows the error dialog with
            // reason -1.
            if (result) fragment.handleRestoreCompletingView(fragment.backupItems, 0)
            else fragment.showDialogBasedOnRestoreCompleteError(-1, false)
        }
    }
}

/*
 * Runs the delete flow as a chain of watch messages, each guarded by a timer. onViewCreated asks
 * for the watch's state and starts a timer. An idle state or that timer's expiry leads to
 * requestDeviceList, which asks for the device list with its own timer. A reply or that timeout
 * leads to showDevices. The selection lives in selectedList, one flag per device row. Confirming
 * in the dialog sends the flagged devices; a success reply fetches the list again, and a failure
 * shows the error dialog.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.backuprestore.bnrdialog.DeleteBackupDialog
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupDialogClickListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteOperationListener
import com.samsung.android.waterplugin.backuprestore.utils.BackupUtils
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupDialogType
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupResponseTimeOutType
import com.samsung.android.waterplugin.backuprestore.utils.DeleteDeviceItem
import com.samsung.android.waterplugin.backuprestore.viewmodel.DeleteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Deletes backups that the watch keeps: asks for the watch's state, then for the devices with a
 * backup, lets the user pick some and, after confirming, asks the watch to delete them.
 */
class DeleteBackupFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [DeleteBackupFragment]"

    private lateinit var deleteViewModel: DeleteViewModel
    private var deleteBackupDialog: DeleteBackupDialog? = null
    private var statusText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var selectAll: CheckBox? = null
    private var itemList: ListView? = null
    private var deleteButton: Button? = null
    /**
     * Sized anew by showDevices. Its indexes match the view model's device list and the ListView
     * rows.
     */
    private var selectedList = BooleanArray(0)

    private val deleteOperationListener = object : DeleteOperationListener {
        // A result of 0 means success for every message id handled here. Unknown ids are only
        // logged.
        override fun onReceivedResponse(msgId: String, result: Int, reason: Int, data: JSONArray) = onUi {
            when (msgId) {
                "bnr_delete_backup_get_devices_list_info" ->
                    if (result == 0) showDevices(BackupUtils.getDeleteDeviceListFromJSON(data.toString()))
                    else showError()
                "bnr_delete_device", "bnr_delete_complete" -> onDeleteBackupResult(this@DeleteBackupFragment, result == 0)
                else -> Log.i(TAG, "onReceivedResponse: $msgId")
            }
        }

        override fun onReceivedStateResponse(state: String, data: JSONArray) = onUi {
            // Any state other than idle closes the activity.
            if (state == "bnr_state_idle") requestDeviceList() else activity?.finish()
        }

        // A state timeout still goes on to ask for the list. A list timeout shows an empty list,
        // which brings up the could-not-get message.
        override fun onResult(type: DeleteBackupResponseTimeOutType) = onUi {
            when (type) {
                DeleteBackupResponseTimeOutType.GET_STATE -> requestDeviceList()
                DeleteBackupResponseTimeOutType.GET_DEVICE_LIST -> showDevices(emptyList())
            }
        }
    }

    private val dialogClickListener = object : DeleteBackupDialogClickListener {
        override fun onClickedDialogLeftButton(dialogType: DeleteBackupDialogType) = Unit
        // Only the right button of the confirm dialog starts the delete.
        override fun onClickedDialogRightButton(dialogType: DeleteBackupDialogType) {
            if (dialogType == DeleteBackupDialogType.CONFIRM_DELETE) deleteSelected()
        }
        override fun onClickedDialogMidButton(dialogType: DeleteBackupDialogType) = Unit
        override fun onClickedBackKey(dialogType: DeleteBackupDialogType) = Unit
    }

    /**
     * The block gets no fragment argument and is not a suspend function. It runs later on the main
     * thread, within the lifecycle scope.
     */
    private fun onUi(block: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) { block() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deleteViewModel = ViewModelProvider(this)[DeleteViewModel::class.java]
        deleteViewModel.initHandler(requireContext())
        deleteViewModel.setDeleteOperationListener(deleteOperationListener)
        deleteViewModel.registerBroadcastReceiver()
        deleteViewModel.registerStateBroadcastReceiver()
        deleteBackupDialog = DeleteBackupDialog(requireContext(), dialogClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bnr_list_fragment_layout, container, false)
        statusText = view.findViewById(R.id.bnr_list_status_text)
        progressBar = view.findViewById(R.id.bnr_list_progress)
        selectAll = view.findViewById(R.id.bnr_list_select_all)
        itemList = view.findViewById(R.id.bnr_list_items)
        deleteButton = view.findViewById(R.id.bnr_list_right_button)
        deleteButton?.setText(R.string.menu_delete_title)
        deleteButton?.setOnClickListener(DeleteBackupClickListener(this, 0))
        // The left button is looked up without a null check, so the layout must contain it.
        view.findViewById<View>(R.id.bnr_list_left_button).setOnClickListener(DeleteBackupClickListener(this, 1))
        selectAll?.setOnClickListener(DeleteBackupClickListener(this, 2))
        itemList?.onItemClickListener = BackupItemClickListener(this, 1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.delete_backups_title))
        // The spinner stays on and delete stays off until a list arrives.
        progressBar?.visibility = View.VISIBLE
        deleteButton?.isEnabled = false
        // Without a node id no state request goes out, but the timer still starts, and its timeout
        // moves the flow on.
        deleteViewModel.getPluginNodeId()?.let { deleteViewModel.sendMessageToGetWatchCurrentState(it) }
        deleteViewModel.startTimerToGetState()
    }

    override fun onDestroy() {
        deleteViewModel.deinitHandler()
        deleteViewModel.unregisterBroadcastReceiver()
        deleteViewModel.resetDeleteOperationListener()
        super.onDestroy()
    }

    private fun requestDeviceList() {
        // Same pattern as the state request: the timer starts even when no node id is available.
        deleteViewModel.getPluginNodeId()?.let { deleteViewModel.sendMessageToGetDeleteDeviceList(it) }
        deleteViewModel.startTimerToGetDeviceList()
    }

    private fun showDevices(devices: List<DeleteDeviceItem>) {
        progressBar?.visibility = View.GONE
        // The view model keeps the list even when the context is gone; only the redraw is skipped
        // then.
        deleteViewModel.setDeviceList(devices)
        // A fresh list starts with every flag false, so nothing is picked.
        selectedList = BooleanArray(devices.size)
        val ctx = context ?: return
        itemList?.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_multiple_choice, devices.map { it.deviceName.orEmpty() })
        // An empty list shows the could-not-get message; otherwise the status text is cleared.
        statusText?.text = if (devices.isEmpty()) getString(R.string.couldnt_get_backups_dialog_title) else ""
        updateButtons()
    }

    private fun showError() {
        progressBar?.visibility = View.GONE
        deleteBackupDialog?.showDeleteErrorDialog()
    }

    private fun updateButtons() {
        val count = deleteViewModel.getCountChecked(selectedList)
        deleteButton?.isEnabled = count > 0
        // Checked only when the list is not empty and every flag counts as checked, so an empty
        // list never shows select-all as checked.
        selectAll?.isChecked = selectedList.isNotEmpty() && count == selectedList.size
    }

    private fun deleteSelected() {
        // Nothing happens without a device list or a node id, and the spinner stays off then.
        val devices = deleteViewModel.deviceItemsList ?: return
        val nodeId = deleteViewModel.getPluginNodeId() ?: return
        progressBar?.visibility = View.VISIBLE
        // The view model turns the flagged devices into JSON. The reply comes back as
        // bnr_delete_device or bnr_delete_complete.
        deleteViewModel.sendMessageToDeleteDevices(nodeId, deleteViewModel.getSelectedDeviceJsonList(devices, selectedList))
    }

    companion object {
        @JvmStatic
        fun onDeleteButtonClick(fragment: DeleteBackupFragment, view: View?) {
            val count = fragment.deleteViewModel.getNumberOfItemsSelected(fragment.selectedList)
            // The dialog asks for confirmation and shows the count; a count of 0 opens nothing.
            if (count > 0) fragment.deleteBackupDialog?.confirmAndDelete(count)
        }

        @JvmStatic
        fun onCancelButtonClick(fragment: DeleteBackupFragment, view: View?) {
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onSelectAllClick(fragment: DeleteBackupFragment, view: View?) {
            // The box's state after the click is applied to every row.
            val checked = fragment.selectAll?.isChecked == true
            fragment.selectedList.indices.forEach {
                fragment.selectedList[it] = checked
                fragment.itemList?.setItemChecked(it, checked)
            }
            fragment.updateButtons()
        }

        @JvmStatic
        fun onDeviceItemClick(fragment: DeleteBackupFragment, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Positions outside the flag array are ignored.
            if (position !in fragment.selectedList.indices) return
            // The ListView's check state is copied into the flag. Only when there is no ListView
            // is the flag toggled instead.
            fragment.selectedList[position] = fragment.itemList?.isItemChecked(position) ?: !fragment.selectedList[position]
            fragment.updateButtons()
        }

        /** After a delete the list is fetched again; a failure is told in a dialog. */
        @JvmStatic
        fun onDeleteBackupResult(fragment: DeleteBackupFragment, success: Boolean) {
            // The spinner is hidden in both cases. On success, requestDeviceList shows nothing
            // until a reply or its timer.
            fragment.progressBar?.visibility = View.GONE
            if (success) fragment.requestDeviceList() else fragment.showError()
        }
    }
}

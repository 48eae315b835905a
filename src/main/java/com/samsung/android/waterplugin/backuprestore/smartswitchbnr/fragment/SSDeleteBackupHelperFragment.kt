/*
 * Shows a multiple-choice list of SSBackupItem and keeps a BooleanArray of selection flags that
 * matches the list by index. Callers reach it through ssDeleteBackupListener: three of its calls
 * are launched on the main thread through lifecycleScope, and the rest forward to the fragment. A
 * delete runs from confirmDelete to the confirm dialog, then dialogClickListener, then
 * deleteSelected. deleteSelected sends watch-source items as a JSON array through
 * DeleteBackupManager and the others by id to the companion service. Both paths answer through
 * deleteResponseListener, whose completion hides the processing dialog and reloads the list from
 * backupDeviceList2. The companion handlers route dialog keys and clicks, network, login and
 * result events.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.RemoteException
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponse
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.bnrdialog.SSDeleteBackupDialog
import com.samsung.android.waterplugin.backuprestore.bnrlistener.ssdeletebackuplistener.SSDeleteBackupDialogClickListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.ssdeletebackuplistener.SSDeleteBackupListener
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.DeleteBackupManager
import com.samsung.android.waterplugin.backuprestore.utils.SSDeleteBackupDialogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * The list part of the Smart Switch delete-backup page: shows the backups handed to it, keeps the
 * selection and deletes the selected ones after [SSDeleteBackupDialog] confirms. Backups kept on
 * the watch are deleted through the watch, the others through the companion service.
 */
class SSDeleteBackupHelperFragment : Fragment() {
    private val TAG = " [BackupRestore] [SSDeleteBackupHelperFragment]"

    private var backupList = ArrayList<SSBackupItem>()
    /**
     * Holds one flag per backupList entry, matched by index. It is rebuilt at the new size
     * whenever a list is shown, so a selection never carries over to the next list.
     */
    private var selected = BooleanArray(0)
    private var listView: ListView? = null
    private var progressBar: ProgressBar? = null
    private var tipText: TextView? = null
    private var selectAll: CheckBox? = null
    private var deleteDialog: SSDeleteBackupDialog? = null
    private val deleteBackupManager = DeleteBackupManager()
    /**
     * Starts true so that the first reported drop raises the cloud error dialog. Further drops
     * while the network is already down raise nothing.
     */
    private var isNetworkConnected = true

    /** Called by the page that hosts this list (and by the delete manager's replies). */
    val ssDeleteBackupListener = object : SSDeleteBackupListener {
        // Captured because `this` inside the object is the listener, not the fragment.
        val fragment = this@SSDeleteBackupHelperFragment
        override fun requestedToShowAllBackupItemListView(ssBackupItemList: ArrayList<SSBackupItem>, isLongButtonPressed: Boolean, position: Int) =
            fragment.requestedToShowAllBackupItemListView(ssBackupItemList, isLongButtonPressed, position)
        override fun requestedToShowCloudErrorDialog() = fragment.requestedToShowCloudErrorDialog()
        override fun requestedToHandleTipCardViewLayout(tipCardType: BnRConstants.SSBNRTipCardType) =
            fragment.requestedToHandleTipCardViewLayout(tipCardType)
        override fun requestedToShowDialogOnWatchError(isWatchConnected: Boolean) =
            fragment.requestedToShowDialogOnWatchError(isWatchConnected)
        override fun handleItemFetchingLoadingProgressBar(enable: Boolean) = fragment.handleItemFetchingLoadingProgressBar(enable)
        override fun requestedToHideDeleteProcessingDialog() = fragment.requestedToHideDeleteProcessingDialog()
        override fun requestedToModifySelectAllStatus(selectAllStatus: Boolean) = fragment.requestedToModifySelectAllStatus(selectAllStatus)
        // These three touch views, and deleteResponseListener is a binder stub whose calls arrive
        // on binder threads, so they are launched on Dispatchers.Main.
        override fun requestedToUpdateUIWithMergedBackupList() {
            fragment.lifecycleScope.launch(Dispatchers.Main) { RequestedToUpdateUIWithMergedBackupList(fragment).run() }
        }
        override fun requestedToShowSSBackupList(ssBackupItemList: ArrayList<SSBackupItem>) {
            fragment.lifecycleScope.launch(Dispatchers.Main) { RequestedToShowSSBackupList(fragment, ssBackupItemList).run() }
        }
        override fun requestedToUpdateUIAfterDeleteComplete() {
            fragment.lifecycleScope.launch(Dispatchers.Main) { RequestedToUpdateUIAfterDeleteComplete(fragment).run() }
        }
    }

    private val dialogClickListener = object : SSDeleteBackupDialogClickListener {
        override fun onClickedDialogLeftButton(dialogType: SSDeleteBackupDialogType) = Unit
        // Only the right button of a CONFIRM_DELETE dialog starts deletion. The other buttons and
        // the back key do nothing here.
        override fun onClickedDialogRightButton(dialogType: SSDeleteBackupDialogType) {
            if (dialogType == SSDeleteBackupDialogType.CONFIRM_DELETE) deleteSelected()
        }
        override fun onClickedDialogMidButton(dialogType: SSDeleteBackupDialogType) = Unit
        override fun onClickedBackKey(dialogType: SSDeleteBackupDialogType) = Unit
    }

    /**
     * Watch deletions and other deletions end in the same refresh. When both kinds were chosen,
     * each reply triggers it, so the list is reloaded twice.
     */
    private val deleteResponseListener = object : SSBackupDeleteResponseListener.Stub() {
        override fun onSSBackupDeleteCompleted(backupDeleteDetails: MutableList<SSBackupDeleteResponse>?) =
            ssDeleteBackupListener.requestedToUpdateUIAfterDeleteComplete()
        override fun onWatchBackupDeleteCompleted(deletedBackupItemList: MutableList<SSBackupDeleteResponse>?) =
            ssDeleteBackupListener.requestedToUpdateUIAfterDeleteComplete()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bnr_list_fragment_layout, container, false)
        tipText = view.findViewById(R.id.bnr_list_status_text)
        progressBar = view.findViewById(R.id.bnr_list_progress)
        selectAll = view.findViewById(R.id.bnr_list_select_all)
        listView = view.findViewById(R.id.bnr_list_items)
        view.findViewById<View>(R.id.bnr_list_left_button).visibility = View.GONE
        view.findViewById<View>(R.id.bnr_list_right_button).visibility = View.GONE
        // The box's new checked state is already set when the click arrives, and that state is
        // applied to every row.
        selectAll?.setOnClickListener { modifySelectAllStatus(selectAll?.isChecked == true) }
        listView?.setOnItemClickListener { _, _, position, _ ->
            if (position in selected.indices) selected[position] = listView?.isItemChecked(position) == true
            selectAll?.isChecked = selected.isNotEmpty() && selected.all { it }
        }
        // Created once per view and reused for the confirm, processing and error dialogs.
        deleteDialog = SSDeleteBackupDialog(inflater.context, dialogClickListener)
        return view
    }

    override fun onDestroy() {
        deleteBackupManager.unregisterWatchBackupListReceiver(context)
        super.onDestroy()
    }

    /**
     * Counts the true flags: [true, false, true] gives 2, and this count goes into the confirm and
     * processing dialogs.
     */
    val selectedCount: Int
        get() = selected.count { it }

    /** Asks before deleting the selected backups. */
    fun confirmDelete() {
        if (selectedCount > 0) deleteDialog?.confirmAndDelete(SSDeleteBackupDialogType.CONFIRM_DELETE, selectedCount)
    }

    private fun deleteSelected() {
        // getOrElse treats any index past the end of the flag array as not selected.
        val chosen = backupList.filterIndexed { index, _ -> selected.getOrElse(index) { false } }
        if (chosen.isEmpty()) return
        // The processing dialog counts every chosen item, watch and other alike.
        deleteDialog?.showDeleteProcessingDialog(SSDeleteBackupDialogType.DELETE_PROCESSING, chosen.size)
        // partition keeps the list order. Both groups can be non-empty, so both requests can be
        // sent for one delete.
        val (watchBackups, otherBackups) = chosen.partition { it.source == "watch_backup" }
        if (watchBackups.isNotEmpty()) {
            val array = JSONArray()
            // DeleteBackupManager turns each watch item into a JSON object for the request array.
            watchBackups.forEach { array.put(deleteBackupManager.getJSONObjectFromBackupItem(it)) }
            deleteBackupManager.requestToDeleteWatchBackups(context, deleteResponseListener, array)
        }
        if (otherBackups.isNotEmpty()) {
            try {
                val service = CompanionServiceClient.instance.companionService
                if (service != null) {
                    // Only the backupId of each non-watch item is sent.
                    service.sendBackupDeleteRequest(
                        deleteResponseListener, otherBackups.map { it.backupId }
                    )
                    // Returning here skips the error steps below. The processing dialog stays up
                    // until a reply arrives.
                    return
                }
                // A service that is not bound falls through to the same error steps as a
                // RemoteException.
                Log.e(TAG, "deleteSelected: companion service not bound")
            } catch (e: RemoteException) {
                Log.e(TAG, "deleteSelected", e)
            }
            // The hide is posted to the main thread, so the error dialog is posted after it;
            // shown at once, it would find the processing dialog still up and be dropped.
            hideDeleteProcessingDialog()
            lifecycleScope.launch(Dispatchers.Main) { showCloudErrorDialog() }
        }
    }

    fun showSSBackupList(ssBackupItemList: ArrayList<SSBackupItem>) {
        // The caller's list is kept as it is, not copied, and the flags are reset to all false at
        // the same size.
        backupList = ssBackupItemList
        selected = BooleanArray(ssBackupItemList.size)
        // With no context, the list and flags are still replaced, but the adapter, the box and the
        // progress bar are left as they were.
        val ctx = context ?: return
        // Each row shows the device alias, or the model name when the alias is empty.
        listView?.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_multiple_choice,
            ssBackupItemList.map { it.deviceAliasName.ifEmpty { it.modelName } })
        selectAll?.isChecked = false
        itemFetchingLoadingProgressBar(false)
    }

    fun showAllBackupItemListView(ssBackupItemList: ArrayList<SSBackupItem>, isLongButtonPressed: Boolean, position: Int) {
        showSSBackupList(ssBackupItemList)
        // A long press pre-selects the pressed row only when its position is in range. For
        // example, position 5 in a 3-item list selects nothing.
        if (isLongButtonPressed && position in selected.indices) {
            selected[position] = true
            listView?.setItemChecked(position, true)
        }
    }

    /** Shows again what the companion service holds now (phone, cloud and watch backups). */
    fun updateUIWithMergedBackupList() {
        // Unfiltered, so backups from every source are shown, unlike the per-source lists the
        // hosting page sends.
        showSSBackupList(ArrayList(CompanionServiceClient.instance.backupDeviceList2))
    }

    fun updateUIAfterDeleteComplete() {
        // The processing dialog is hidden before the reload, so the refreshed list is visible once
        // the dialog is gone.
        hideDeleteProcessingDialog()
        updateUIWithMergedBackupList()
    }

    fun itemFetchingLoadingProgressBar(enable: Boolean) {
        progressBar?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun handleTipCardViewLayout(tipCardType: BnRConstants.SSBNRTipCardType) {
        tipText?.visibility = if (tipCardType == BnRConstants.SSBNRTipCardType.NONE) View.GONE else View.VISIBLE
        tipText?.text = tipCardType.name
    }

    fun hideDeleteProcessingDialog() {
        deleteDialog?.hideDeleteProcessingDialog()
    }

    fun modifySelectAllStatus(selectAllStatus: Boolean) {
        // Only the rows covered by the current flags are changed. The box is still set when the
        // list is empty.
        selected.indices.forEach {
            selected[it] = selectAllStatus
            listView?.setItemChecked(it, selectAllStatus)
        }
        selectAll?.isChecked = selectAllStatus
    }

    fun showCloudErrorDialog() {
        deleteDialog?.showCloudErrorDialog(SSDeleteBackupDialogType.CLOUD_ERROR)
    }

    fun showDialogOnWatchError(isWatchConnected: Boolean) {
        deleteDialog?.showDialogOnWatchError(SSDeleteBackupDialogType.WATCH_ERROR, isWatchConnected)
    }

    companion object {
        @JvmStatic
        fun onDialogKeyPressed(fragment: SSDeleteBackupHelperFragment, dialog: CommonDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // The back key dismisses the dialog. Any other key returns false so that the dialog
            // handles it as usual.
            if (keyCode != KeyEvent.KEYCODE_BACK) return false
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun onDialogPositiveClick(fragment: SSDeleteBackupHelperFragment, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
            fragment.turnOnAutoBackup()
        }

        @JvmStatic
        fun onDialogNegativeClick(fragment: SSDeleteBackupHelperFragment, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onNetworkStateChanged(fragment: SSDeleteBackupHelperFragment, connected: Boolean): Unit? {
            // Only a change from connected to disconnected shows the error. The stored state is
            // updated after the check.
            if (fragment.isNetworkConnected && !connected) fragment.showCloudErrorDialog()
            fragment.isNetworkConnected = connected
            return Unit
        }

        @JvmStatic
        fun onDeleteBackupResult(fragment: SSDeleteBackupHelperFragment, success: Boolean): Unit? {
            // On failure the processing dialog is hidden first and the watch error dialog is
            // posted after it, the same order deleteSelected uses.
            if (success) fragment.updateUIAfterDeleteComplete() else {
                fragment.hideDeleteProcessingDialog()
                fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.showDialogOnWatchError(true) }
            }
            return Unit
        }

        @JvmStatic
        fun onProgressVisibilityChanged(fragment: SSDeleteBackupHelperFragment, visible: Boolean): Unit? {
            fragment.itemFetchingLoadingProgressBar(visible)
            return Unit
        }

        @JvmStatic
        fun onLoginStateChanged(fragment: SSDeleteBackupHelperFragment, signedIn: Boolean): Unit? {
            if (!signedIn) fragment.showCloudErrorDialog()
            return Unit
        }

        @JvmStatic
        fun onBackupListLoaded(fragment: SSDeleteBackupHelperFragment, loaded: Boolean): Unit? {
            // A loaded list reloads the merged list. A failed load shows the watch error dialog
            // with the connection flag set to true.
            if (loaded) fragment.updateUIWithMergedBackupList() else fragment.showDialogOnWatchError(true)
            return Unit
        }
    }
}

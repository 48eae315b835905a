/*
 * Drives the watch backup screen from view model callbacks. The view model reports each stage
 * through operationListener, which moves every report onto the main thread with onUi. The
 * handle…View methods then redraw the shared list, status text, spinner and backup button. The
 * selection lives in the view model's selectedItems array, one flag per row of items, and the
 * companion's click handlers keep that array, the ListView checks and the select-all box in step.
 * onCreate must run before everything else: it creates the view model, registers the listener and
 * the receiver, and builds the dialog before any view exists.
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
import com.samsung.android.waterplugin.backuprestore.bnrchecker.BNRNetworkChecker
import com.samsung.android.waterplugin.backuprestore.bnrdialog.BackupDialog
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupDialogClickListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupOperationListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.BackupDialogType
import com.samsung.android.waterplugin.backuprestore.utils.BackupItem
import com.samsung.android.waterplugin.backuprestore.utils.BackupUtils
import com.samsung.android.waterplugin.backuprestore.viewmodel.BackupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Backs up the watch's items to the phone: lists what the watch offers, lets the user pick, starts
 * the backup and shows its progress and result. The view model talks to the watch and reports back
 * through [BackupOperationListener].
 */
class BackupFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [BackupFragment]"

    /**
     * Set in onCreate. Every other member reads it, so none of them may run before onCreate.
     */
    lateinit var backupViewModel: BackupViewModel

    /**
     * Not cached: each read asks the view model. The value may be null, and it is passed unchanged
     * to the watch calls.
     */
    val pluginNodeId: String?
        get() = backupViewModel.pluginNodeId

    /**
     * These views are found in onCreateView and stay null before that, so every use goes through
     * ?. and is skipped when there is no view.
     */
    private var statusText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var selectAll: CheckBox? = null
    private var itemList: ListView? = null
    private var backupButton: Button? = null
    private var cancelButton: Button? = null
    /**
     * The list last drawn, in row order. The same index identifies a row in the ListView, in this
     * list and in selectedItems.
     */
    private var items: List<BackupItem> = emptyList()
    /**
     * True only while the progress view is shown. onCancelButtonClick reads it to decide whether
     * Cancel also tells the watch to stop.
     */
    private var isBackingUp = false
    /**
     * Built once in onCreate and reused for every error dialog.
     */
    private var backupDialog: BackupDialog? = null

    /**
     * Only the middle button has an effect. It records in the view model that the error dialog was
     * closed, and showErrorDialog clears that flag each time it opens the dialog.
     */
    private val dialogClickListener = object : BackupDialogClickListener {
        override fun onClickedDialogLeftButton(dialogType: BackupDialogType) = Unit
        override fun onClickedDialogRightButton(dialogType: BackupDialogType) = Unit
        override fun onClickedDialogMidButton(dialogType: BackupDialogType) {
            backupViewModel.isErrorDialogClosedBeforeThemeChanged = true
        }
        override fun onClickedBackKey(dialogType: BackupDialogType) = Unit
    }

    /**
     * Whatever thread a callback comes on, it is relayed through onUi, so the fragment's view code
     * runs on the main thread. A relayed block runs only while lifecycleScope is active, so a
     * report that arrives after the fragment is destroyed never runs.
     */
    private val operationListener = object : BackupOperationListener {
        override fun onReceivedStartBackupProcess(isWatchSaSyncCompleted: Boolean) =
            onUi { it.onReceivedStartBackupProcess(isWatchSaSyncCompleted) }
        override fun onReceivedSendMessageToGetBackupItems() = onUi { it.onReceivedSendMessageToGetBackupItems() }
        override fun onReceivedCheckNetworkStatusBeforeOpeningPage() = onUi { it.checkNetworkStatusBeforeOpeningPage() }
        override fun requestedToHandleBackupInitialView(backupItemList: List<BackupItem>) =
            onUi { it.requestedToHandleBackupInitialView(backupItemList) }
        override fun requestedToHandleBackupProgressingView(backupItemList: List<BackupItem>) =
            onUi { it.handleBackupProgressingView(backupItemList) }
        override fun requestedToHandleBackupCompletingView(backupItemList: List<BackupItem>, reason: Int) =
            onUi { it.requestedToHandleBackupCompletingView(backupItemList, reason) }
        override fun onReceivedShowDialogBasedOnBackupCompleteError(reason: Int) =
            onUi { it.onReceivedShowDialogBasedOnBackupCompleteError(reason) }
        override fun onReceivedShowErrorDialogOnGetItemsRequest(reason: Int) =
            onUi { it.onReceivedShowErrorDialogOnGetItemsRequest(reason) }
        override fun onReceivedBackToPreviousFragment() = onUi { it.onReceivedBackToPreviousFragment() }
        override fun requestedToHandleBackupEmptyListView() = onUi { it.requestedToHandleBackupEmptyListView() }
        override fun onReceivedHandleBackupEmptyListView() = onUi { it.onReceivedHandleBackupEmptyListView() }
        override fun requestedToHandleBackupLoadingView() = onUi { it.showLoading(true) }
    }

    /**
     * Launches the block on the main dispatcher in the fragment's lifecycle scope and passes it
     * this fragment. It returns at once, so the block runs later and not inside the caller.
     */
    private fun onUi(block: suspend (BackupFragment) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) { block(this@BackupFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's ViewModelStore, so the same instance comes back after a
        // configuration change while the fragment lives.
        backupViewModel = ViewModelProvider(this)[BackupViewModel::class.java]
        // A deviceId from the fragment wins. Without one, the current watch's Bluetooth address is
        // used.
        backupViewModel.initHandler(deviceId ?: BNRUtil.getCurrentWatchBTAddress(requireContext()), requireContext())
        backupViewModel.registerBackupOperationListener(operationListener)
        backupViewModel.registerBroadcastReceiver()
        backupDialog = BackupDialog(requireContext(), dialogClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bnr_list_fragment_layout, container, false)
        statusText = view.findViewById(R.id.bnr_list_status_text)
        progressBar = view.findViewById(R.id.bnr_list_progress)
        selectAll = view.findViewById(R.id.bnr_list_select_all)
        itemList = view.findViewById(R.id.bnr_list_items)
        backupButton = view.findViewById(R.id.bnr_list_right_button)
        cancelButton = view.findViewById(R.id.bnr_list_left_button)
        // The shared list layout's right button becomes the backup button and its left button the
        // cancel button.
        backupButton?.setText(R.string.backup_now)
        backupButton?.setOnClickListener(BackupClickListener(this, 0))
        cancelButton?.setOnClickListener(BackupClickListener(this, 1))
        // The box's own checked state after the click becomes the new value for every row.
        selectAll?.setOnClickListener { onSelectAllChanged(this, selectAll?.isChecked == true) }
        itemList?.onItemClickListener = BackupItemClickListener(this, 0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.backup_settings))
        // Gives the view model its own currentBackupState back along with the saved state, so a
        // recreated page can continue from the state the view model kept.
        backupViewModel.onViewCreated(savedInstanceState, backupViewModel.currentBackupState)
    }

    override fun onDestroy() {
        // Releases the view model's side first, then the base class's.
        backupViewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * A passing network check starts the backup flow with the account sync treated as done. A
     * failing check closes the whole activity, not just this page.
     */
    private fun checkNetworkStatusBeforeOpeningPage() {
        BNRNetworkChecker(requireContext()) { result ->
            if (result) startBackupProcess(true) else activity?.finish()
        }.onStartNetworkCheck()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space.
     */
    private fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Until the watch has synced its account the page waits; then it asks for the watch's state. */
    fun startBackupProcess(isWatchSaSyncCompleted: Boolean) {
        Log.i(TAG, "startBackupProcess: $isWatchSaSyncCompleted")
        showLoading(true)
        backupButton?.isEnabled = false
        // The spinner shows and the button is disabled in both cases. Only after a completed sync
        // is the watch asked for its state; otherwise the page stays on the spinner until a later
        // call.
        if (isWatchSaSyncCompleted) {
            backupViewModel.sendMessageToGetWatchCurrentState(pluginNodeId)
        }
    }

    /**
     * Stores the list here and in the view model before the context check, so the data stays
     * current even when the fragment is detached; only the drawing is skipped then.
     */
    private fun showItems(backupItemList: List<BackupItem>, checkable: Boolean) {
        items = backupItemList
        backupViewModel.setCurrentBackupItemsList(backupItemList)
        val ctx = context ?: return
        val names = backupItemList.map { item ->
            val name = BackupUtils.getDisplayString(ctx, item.itemName.orEmpty())
            // In the progress and complete views a row reads as the display name, two spaces and
            // the percentage. For example, an item at 40 shows "Name  40%".
            if (checkable) name else "$name  ${item.percentage}%"
        }
        itemList?.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_multiple_choice, names)
        // Select-all is shown only while rows can be picked.
        selectAll?.visibility = if (checkable) View.VISIBLE else View.GONE
    }

    /**
     * Starts with every row selected. The flag array and the ListView checks are both set to true,
     * so they agree from the start. An empty list leaves the backup button disabled.
     */
    fun handleBackupInitialView(backupItemList: List<BackupItem>) {
        showLoading(false)
        isBackingUp = false
        backupViewModel.setInitialItemsList(backupItemList)
        showItems(backupItemList, true)
        // Replaced rather than resized, so flags from an earlier list never carry over.
        backupViewModel.selectedItems = BooleanArray(backupItemList.size) { true }
        backupItemList.indices.forEach { itemList?.setItemChecked(it, true) }
        selectAll?.isChecked = true
        statusText?.text = ""
        backupButton?.isEnabled = backupItemList.isNotEmpty()
    }

    /**
     * While a backup runs, the spinner stays visible, rows show percentages and the button is off.
     * isBackingUp makes Cancel tell the watch to stop.
     */
    private fun handleBackupProgressingView(backupItemList: List<BackupItem>) {
        showLoading(true)
        isBackingUp = true
        showItems(backupItemList, false)
        statusText?.text = "${backupViewModel.calculateTotalProgressPercentage(backupItemList)}%"
        backupButton?.isEnabled = false
    }

    fun handleBackupCompletingView(backupItemList: List<BackupItem>, reason: Int) {
        showLoading(false)
        isBackingUp = false
        showItems(backupItemList, false)
        backupButton?.isEnabled = false
        // Reason 0 finishes quietly. Any other reason opens the error dialog with
        // isBackupCompleteError true, which keeps the backup button disabled.
        if (reason != 0) {
            showErrorDialog(true, reason)
        }
    }

    fun handleBackupEmptyListView() {
        showLoading(false)
        showItems(emptyList(), false)
        statusText?.setText(R.string.try_again_later)
        backupButton?.isEnabled = false
    }

    /**
     * Records the error in the view model before it shows the dialog. The status text changes to
     * the same message the dialog shows.
     */
    fun showErrorDialog(isBackupCompleteError: Boolean, reason: Int) {
        Log.i(TAG, "showErrorDialog: complete=$isBackupCompleteError reason=$reason")
        showLoading(false)
        backupViewModel.isBackupCompleteError = isBackupCompleteError
        backupViewModel.errorReason = reason
        statusText?.setText(R.string.cant_back_up_gear_data_something_went_wrong)
        // The button comes back only for an error that did not end a backup, and only if items are
        // on screen. For example, false with three items enables it, while true disables it
        // whatever the list.
        backupButton?.isEnabled = !isBackupCompleteError && items.isNotEmpty()
        backupViewModel.isErrorDialogClosedBeforeThemeChanged = false
        backupDialog?.show(BackupDialogType.BACKUP_ERROR_DIALOG, getString(R.string.cant_back_up_gear_data_something_went_wrong))
    }

    fun backToPreviousFragment(message: String) {
        BNRUtil.showToast(context, message)
    }

    /**
     * Keeps the items whose index is flagged true, and an index past the array's end counts as
     * selected. For example, items [A, B, C] with flags [true, false] give [A, C].
     */
    private fun selectedItems(): List<BackupItem> =
        items.filterIndexed { index, _ -> backupViewModel.selectedItems.getOrElse(index) { true } }

    companion object {
        @JvmStatic
        fun onBackupButtonClick(fragment: BackupFragment, view: View?) {
            val ctx = fragment.context ?: return
            fragment.backupViewModel.isBackupCancelled = false
            fragment.backupViewModel.processBackupThroughWatch(fragment.pluginNodeId, fragment.selectedItems(), ctx)
            fragment.showLoading(true)
            fragment.backupButton?.isEnabled = false
        }

        @JvmStatic
        fun onCancelButtonClick(fragment: BackupFragment, view: View?) {
            if (fragment.isBackingUp) {
                fragment.backupViewModel.isBackupCancelled = true
                fragment.backupViewModel.sendCancelMessageToWatch(fragment.pluginNodeId)
            }
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onItemCheckedChanged(fragment: BackupFragment, checked: Boolean): Unit? {
            val selected = fragment.backupViewModel.selectedItems
            fragment.selectAll?.isChecked = fragment.backupViewModel.isAllItemSelected(fragment.items, selected)
            fragment.backupButton?.isEnabled = checked || selected.any { it }
            return Unit
        }

        @JvmStatic
        fun onSelectAllChanged(fragment: BackupFragment, checked: Boolean): Unit? {
            val selected = fragment.backupViewModel.selectedItems
            selected.indices.forEach {
                selected[it] = checked
                fragment.itemList?.setItemChecked(it, checked)
            }
            fragment.backupButton?.isEnabled = checked
            return Unit
        }

        @JvmStatic
        fun onBackupItemClick(fragment: BackupFragment, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val selected = fragment.backupViewModel.selectedItems
            // Positions outside the flag array are ignored.
            if (position !in selected.indices) return
            // The ListView's check state is copied into the flag. Only when there is no ListView
            // is the flag toggled instead.
            selected[position] = fragment.itemList?.isItemChecked(position) ?: !selected[position]
            onItemCheckedChanged(fragment, selected[position])
        }
    }
}

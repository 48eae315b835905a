/*
 * Lists the current watch's backups and deletes them on request. onCreate fills the view model
 * from the activity intent: the backup list decoded from JSON with Gson, the tip card type, the
 * delete type the view model derives, and the US model flag. The view is a RecyclerView above a
 * delete button whose click goes through ClickRouter. onDetailsClick asks for confirmation, and
 * confirming hands deleteResponseListener to the view model. Either delete callback switches to
 * the main thread and ends in handleDeleteResult. The button is enabled only while the watch is
 * connected and, in most paths, the list is not empty.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponse
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.backuprestore.bnrdialog.DialogKeyDispatcher
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.BackupDetailsInfoAdapter
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.viewmodel.BackupDetailsInfoViewModel
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupType
import com.samsung.android.waterplugin.backuprestore.utils.SSBNRTipCardTypeWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the backups of the current watch (handed in as JSON under "backup_device_list") and
 * deletes them after a confirmation. The tip card that opened the page comes under
 * "SS_BNR_TIPS_TYPE".
 */
class BackupDetailsInfoFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [BackupDetailsInfoFragment]"

    private lateinit var viewModel: BackupDetailsInfoViewModel
    private var list: RecyclerView? = null
    private var deleteButton: Button? = null
    /**
     * Assumed connected until onConnectionStatusChanged reports otherwise.
     */
    private var isWatchConnected = true

    /**
     * Binder callbacks can arrive off the main thread, so each one moves to Dispatchers.Main
     * before touching views. Either callback counts as success, and the response lists are not
     * read.
     */
    private val deleteResponseListener = object : SSBackupDeleteResponseListener.Stub() {
        override fun onSSBackupDeleteCompleted(backupDeleteDetails: MutableList<SSBackupDeleteResponse>?) {
            lifecycleScope.launch(Dispatchers.Main) { handleDeleteResult(this@BackupDetailsInfoFragment, viewModel.backupType, true) }
        }

        override fun onWatchBackupDeleteCompleted(deletedBackupItemList: MutableList<SSBackupDeleteResponse>?) {
            lifecycleScope.launch(Dispatchers.Main) { handleDeleteResult(this@BackupDetailsInfoFragment, viewModel.backupType, true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[BackupDetailsInfoViewModel::class.java]
        val intent = activity?.intent
        // Without the extra, the view model's list is left as it was. JSON that decodes to null
        // becomes an empty list.
        intent?.getStringExtra("backup_device_list")?.let { json ->
            val type = object : TypeToken<ArrayList<SSBackupItem>>() {}.type
            viewModel.backupList = Gson().fromJson(json, type) ?: arrayListOf()
        }
        (intent?.getSerializableExtra("SS_BNR_TIPS_TYPE") as? SSBNRTipCardTypeWrapper)?.let { viewModel.tipsType = it.type }
        // Set once here; the delete request and handleDeleteResult both reuse it.
        viewModel.backupType = viewModel.getDeleteBackupType()
        viewModel.isUSModel = BNRUtil.isUSModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        val recyclerView = RecyclerView(ctx)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        // A height of 0 with weight 1 gives the list all the space above the button.
        root.addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val button = Button(ctx)
        button.setText(R.string.menu_delete_title)
        button.setOnClickListener(ClickRouter(this, 3))
        root.addView(button)
        list = recyclerView
        deleteButton = button
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.delete_backups_title))
        showList()
    }

    override fun onDestroy() {
        // The view model's receiver is unregistered only when a context is still available.
        context?.let { viewModel.unregisterWatchBackupListReceiver(it) }
        super.onDestroy()
    }

    private fun showList() {
        val ctx = context ?: return
        list?.adapter = BackupDetailsInfoAdapter(ctx, viewModel.backupList)
        // An empty list or a disconnected watch keeps delete disabled.
        deleteButton?.isEnabled = isWatchConnected && viewModel.backupList.isNotEmpty()
    }

    companion object {
        /** Asks before deleting; the back key closes the question like cancel. */
        @JvmStatic
        fun onDetailsClick(fragment: BackupDetailsInfoFragment, view: View?) {
            val ctx = fragment.context ?: return
            val dialog = CommonDialog(ctx, 0, 0, 4)
            dialog.createDialog()
            // Not cancelable, so only the two buttons and the key listener close it.
            dialog.setCancelable(false)
            // Counts the whole list. For example, 2 backups give the plural text with 2.
            dialog.setMessage(ctx.resources.getQuantityString(R.plurals.delete_backup_item, fragment.viewModel.backupList.size, fragment.viewModel.backupList.size))
            dialog.setTextToCancelBtn(ctx.getString(R.string.cancel))
            dialog.setTextToOkBtn(ctx.getString(R.string.menu_delete_title))
            dialog.setOkBtnEnable(true)
            dialog.setOkBtnListener(BackupDetailsClickListener(fragment, dialog, 0))
            dialog.setCancelBtnListener(BackupDetailsClickListener(fragment, dialog, 1))
            dialog.setOnKeyListener(DialogKeyDispatcher(fragment, dialog, 1))
        }

        @JvmStatic
        fun onDeleteConfirmClick(fragment: BackupDetailsInfoFragment, dialog: CommonDialog, view: View?) {
            // Dismissed before the context check, so the dialog closes even when the fragment is
            // detached.
            dialog.dismiss()
            val ctx = fragment.context ?: return
            // Disabled while the request runs so it cannot be sent twice. Success then finishes
            // the activity and failure redraws the list.
            fragment.deleteButton?.isEnabled = false
            fragment.viewModel.requestToDeleteBackup(ctx, fragment.deleteResponseListener, fragment.viewModel.backupType)
        }

        @JvmStatic
        fun onDeleteCancelClick(fragment: BackupDetailsInfoFragment, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogKeyPressed(fragment: BackupDetailsInfoFragment, dialog: CommonDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // There is no action check, so the first back event, the key down, already closes the
            // dialog and returns true.
            if (keyCode != KeyEvent.KEYCODE_BACK) return false
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun onItemCheckedChanged(fragment: BackupDetailsInfoFragment, checked: Boolean): Unit? {
            // Connected with checked false and 2 backups still gives enabled, because a non-empty
            // list is enough.
            fragment.deleteButton?.isEnabled = fragment.isWatchConnected && (checked || fragment.viewModel.backupList.isNotEmpty())
            return Unit
        }

        @JvmStatic
        fun onSelectAllChanged(fragment: BackupDetailsInfoFragment, checked: Boolean): Unit? {
            // Follows only the select-all state and ignores the list size.
            fragment.deleteButton?.isEnabled = fragment.isWatchConnected && checked
            return Unit
        }

        /** Deleting a watch backup needs the watch; the button follows the connection. */
        @JvmStatic
        fun onConnectionStatusChanged(fragment: BackupDetailsInfoFragment, status: ConnectionStatus) {
            // Also re-checks the list, so a reconnect with an empty list keeps delete disabled.
            fragment.isWatchConnected = status.isConnected()
            fragment.deleteButton?.isEnabled = fragment.isWatchConnected && fragment.viewModel.backupList.isNotEmpty()
        }

        /** After a delete the page closes with a message; a failure leaves the list to retry. */
        @JvmStatic
        fun handleDeleteResult(fragment: BackupDetailsInfoFragment, type: DeleteBackupType, success: Boolean): Unit? {
            Log.i(fragment.TAG, "handleDeleteResult: $type $success")
            if (success) {
                // On success the list is emptied and the hosting activity is asked to finish. The
                // finish call is skipped when the fragment is detached.
                fragment.viewModel.backupList = arrayListOf()
                fragment.activity?.finish()
            } else {
                // Rebuilds the adapter and re-evaluates the button that onDeleteConfirmClick
                // disabled, so the user can try again.
                fragment.showList()
                BNRUtil.showToast(fragment.context, fragment.getString(R.string.try_again_later))
            }
            return Unit
        }
    }
}

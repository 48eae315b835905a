/*
 * Builds the delete-backup page in code: a tip line that starts hidden, three rows for backup
 * sources, a select-all row, a frame that holds SSDeleteBackupHelperFragment as a child, and a bar
 * of three buttons. Each row and button gets an SSDeleteBackupClickListener carrying a selector
 * number that tells the clicks apart. The source-row handlers filter CompanionServiceClient's
 * backupDeviceList2 and pass the result to the helper's listener, which shows it. Select-all and
 * delete are also forwarded to the helper. Because helper is set only in onCreateView, the
 * handlers reach it through null-safe calls and have no effect on it before the view exists.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.TipCard
import com.samsung.android.waterplugin.backuprestore.utils.SSBNRTipCardTypeWrapper
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * The Smart Switch delete-backup page: rows for the backups kept on the watch, on the phone and
 * in the cloud; picking a row lists those backups in [SSDeleteBackupHelperFragment], which deletes
 * the selected ones.
 */
class SSDeleteBackupFragment : BaseFragment() {
    /**
     * Starts as NONE. It is replaced by the value carried in the launching intent and again by
     * each tip card handled in handleTipCard.
     */
    var tipsType: BnRConstants.SSBNRTipCardType = BnRConstants.SSBNRTipCardType.NONE

    private var helper: SSDeleteBackupHelperFragment? = null
    private var watchRow: View? = null
    private var phoneRow: View? = null
    private var cloudRow: View? = null
    private var tipView: TextView? = null
    /**
     * Flipped on each select-all row click and then pushed to the helper, so the first click
     * selects every row and the second clears them.
     */
    private var isSelectAll = false

    /**
     * Reads the tip type from the launching intent. The safe cast keeps NONE when the extra is
     * missing or holds another class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.intent?.getSerializableExtra("SS_BNR_TIPS_TYPE") as? SSBNRTipCardTypeWrapper)?.let { tipsType = it.type }
    }

    /**
     * Adds a clickable text row to parent. The row is returned so that callers can keep it and
     * later enable or disable it.
     */
    private fun row(parent: LinearLayout, textRes: Int, selector: Int): TextView {
        val row = TextView(parent.context)
        row.setText(textRes)
        row.setPadding(48, 36, 48, 36)
        row.setOnClickListener(SSDeleteBackupClickListener(this, selector))
        parent.addView(row)
        return row
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        // The tip line starts as GONE, and only handleTipCard makes it visible.
        tipView = TextView(ctx).also { it.visibility = View.GONE; root.addView(it) }
        // The source rows use selectors 3, 4 and 5. The select-all row (0) is not kept, so
        // enableBackupMenu never disables it.
        watchRow = row(root, R.string.backup_settings, 3)
        phoneRow = row(root, R.string.button_restore, 4)
        cloudRow = row(root, R.string.cloud_auto_backup, 5)
        row(root, R.string.bnr_list_select_all, 0)
        val container2 = FrameLayout(ctx)
        // The frame needs a generated id because the replace() below finds its container by id.
        container2.id = View.generateViewId()
        // Height 0 with weight 1 lets the list frame take whatever height the rows and the button
        // bar leave.
        root.addView(container2, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(ctx)
        // Cancel uses selector 2, Delete uses 1 and OK uses 6. Weight 1 with width 0 gives the
        // three buttons equal widths.
        listOf(R.string.cancel to 2, R.string.menu_delete_title to 1, R.string.ok_text to 6).forEach { (text, selector) ->
            val button = Button(ctx)
            button.setText(text)
            button.setOnClickListener(SSDeleteBackupClickListener(this, selector))
            buttons.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons)
        val helperFragment = SSDeleteBackupHelperFragment()
        // commit() runs later, so the helper's views may not exist yet when the first calls
        // arrive. The helper reaches its own views only through null-safe calls.
        childFragmentManager.beginTransaction().replace(container2.id, helperFragment).commit()
        // Kept so that the companion handlers can reach the child list. It is the same instance
        // the transaction adds.
        helper = helperFragment
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.delete_backups_title))
        // The rows first follow the Bluetooth link as it is when the view is made.
        // onConnectionStatusChanged updates them afterwards.
        updateBackupMenuForWatchConnection(HostManagerUtils.isBTConnected(context))
    }

    /**
     * Disabled rows are dimmed to 0.4 alpha as well as made unclickable. A row that has not been
     * created yet is skipped.
     */
    fun enableBackupMenu(enable: Boolean) {
        listOf(watchRow, phoneRow, cloudRow).forEach {
            it?.isEnabled = enable
            it?.alpha = if (enable) 1.0f else 0.4f
        }
    }

    /**
     * Filters a fresh read of backupDeviceList2 on each click and wraps the result in an
     * ArrayList, the type the listener takes.
     */
    private fun showBackups(filter: (SSBackupItem) -> Boolean) {
        val list = ArrayList(CompanionServiceClient.instance.backupDeviceList2.filter(filter))
        helper?.ssDeleteBackupListener?.requestedToShowSSBackupList(list)
    }

    companion object {
        @JvmStatic
        fun onSelectAllClick(fragment: SSDeleteBackupFragment, view: View?) {
            fragment.isSelectAll = !fragment.isSelectAll
            fragment.helper?.ssDeleteBackupListener?.requestedToModifySelectAllStatus(fragment.isSelectAll)
        }

        @JvmStatic
        fun onDeleteClick(fragment: SSDeleteBackupFragment, view: View?) {
            // The helper shows its confirmation only when at least one row is selected.
            fragment.helper?.confirmDelete()
        }

        @JvmStatic
        fun onCancelClick(fragment: SSDeleteBackupFragment, view: View?) {
            fragment.activity?.finish()
        }

        /**
         * The three filters split items by source first: source "watch_backup" goes to the watch
         * row, and the rest go to the cloud row when type is "CLOUD" and to the phone row
         * otherwise. A watch-source item typed CLOUD therefore appears only under the watch row.
         */
        @JvmStatic
        fun onWatchBackupClick(fragment: SSDeleteBackupFragment, view: View?) =
            fragment.showBackups { it.source == "watch_backup" }

        @JvmStatic
        fun onPhoneBackupClick(fragment: SSDeleteBackupFragment, view: View?) =
            fragment.showBackups { it.source != "watch_backup" && it.type != "CLOUD" }

        @JvmStatic
        fun onCloudBackupClick(fragment: SSDeleteBackupFragment, view: View?) =
            fragment.showBackups { it.source != "watch_backup" && it.type == "CLOUD" }

        @JvmStatic
        fun onDoneClick(fragment: SSDeleteBackupFragment, view: View?) {
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onConnectionStatusChanged(fragment: SSDeleteBackupFragment, status: ConnectionStatus) {
            fragment.watchRow?.isEnabled = status.isConnected()
            fragment.updateBackupMenuForWatchConnection(status.isConnected())
        }

        @JvmStatic
        fun handleTipCard(fragment: SSDeleteBackupFragment, tipCard: TipCard) {
            fragment.tipsType = tipCard.type
            fragment.tipView?.text = tipCard.title
            // The line is shown only for a type other than NONE. The title is set even when the
            // line stays hidden.
            fragment.tipView?.visibility = if (tipCard.type == BnRConstants.SSBNRTipCardType.NONE) View.GONE else View.VISIBLE
        }
    }
}

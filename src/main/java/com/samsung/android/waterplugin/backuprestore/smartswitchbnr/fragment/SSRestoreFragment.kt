/*
 * Restores from a chosen backup: the backups in backupDeviceList2 are listed as single-choice
 * rows, and Restore stays disabled until a row is checked. On Restore, a request intent is built
 * by SmartSwitchRequestProcessor from the backup's id and type and a device id, and started as a
 * new task. This page finishes only after the start succeeds. The buttons and the status text send
 * their clicks through SSRestoreClickListener with selector numbers.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.SmartSwitchRequestProcessor
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

/**
 * Restores the watch from a Smart Switch backup: lists the backups the companion service knows,
 * and hands the picked one to Smart Switch, which does the restore.
 */
class SSRestoreFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [SSRestoreFragment]"

    /**
     * Read once in onViewCreated. Its indexes match the list rows' positions.
     */
    private var backups: List<SSBackupItem> = emptyList()
    private var listView: ListView? = null
    private var restoreButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bnr_list_fragment_layout, container, false)
        // Hidden because only one backup is picked for a restore.
        view.findViewById<View>(R.id.bnr_list_select_all).visibility = View.GONE
        view.findViewById<TextView>(R.id.bnr_list_status_text).setOnClickListener(SSRestoreClickListener(this, 2))
        listView = view.findViewById(R.id.bnr_list_items)
        // Single choice makes checkedItemPosition name the one picked backup.
        listView?.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView?.setOnItemClickListener { _, itemView, _, _ -> onBackupItemClick(this, itemView) }
        restoreButton = view.findViewById(R.id.bnr_list_right_button)
        restoreButton?.setText(R.string.button_restore)
        restoreButton?.setOnClickListener(SSRestoreClickListener(this, 0))
        view.findViewById<View>(R.id.bnr_list_left_button).setOnClickListener(SSRestoreClickListener(this, 1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.button_restore))
        backups = CompanionServiceClient.instance.backupDeviceList2
        listView?.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_single_choice,
            backups.map { it.deviceAliasName.ifEmpty { it.modelName } })
        // Stays disabled until a row click finds a checked row.
        restoreButton?.isEnabled = false
    }

    companion object {
        @JvmStatic
        fun onRestoreClick(fragment: SSRestoreFragment, view: View?) {
            // checkedItemPosition is -1 when nothing is checked. getOrNull then returns null, so
            // the click does nothing.
            val position = fragment.listView?.checkedItemPosition ?: return
            val backup = fragment.backups.getOrNull(position) ?: return
            val ctx = fragment.context ?: return
            // The device id is the fragment's deviceId, or the current watch's Bluetooth address
            // when deviceId is null.
            val intent = SmartSwitchRequestProcessor().getRestoreRequestIntent(
                backup.backupId, backup.type, fragment.deviceId ?: BNRUtil.getCurrentWatchBTAddress(ctx)
            )
            // NEW_TASK lets the request start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                fragment.startActivity(intent)
                // This page finishes only after the start succeeds. If no activity can handle the
                // intent, the page stays open and the error is logged.
                fragment.activity?.finish()
            } catch (e: ActivityNotFoundException) {
                Log.e(fragment.TAG, "onRestoreClick: no Smart Switch", e)
            }
        }

        @JvmStatic
        fun onCancelClick(fragment: SSRestoreFragment, view: View?) {
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onBackupItemClick(fragment: SSRestoreFragment, view: View?) {
            // Enabled as soon as any row is checked, which is any position of 0 or more.
            fragment.restoreButton?.isEnabled = (fragment.listView?.checkedItemPosition ?: -1) >= 0
        }
    }
}

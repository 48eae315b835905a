/*
 * A RecyclerView adapter for a fixed list of backup categories, each shown as a name and a
 * description. The list is built once in init from string resources through UIUtils, so the texts
 * are fixed at construction and a later locale change shows only in a new adapter. Each row
 * inflates ss_backup_item_info_layout, and both texts are also set as contentDescription for
 * accessibility. itemList is a public mutable ArrayList, so any change after the adapter is
 * attached needs a notify call by whoever makes it.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils

class SSBackupInfoItemAdapter(private val mainContext: Context) : RecyclerView.Adapter<SSBackupInfoItemAdapter.SSBackupInfoItemViewHolder>() {
    val TAG = " [BackupRestore] SSBackupInfoItemAdapter"

    /**
     * The views are looked up once per holder. The casts throw if the layout lacks these ids or
     * they are not TextViews.
     */
    class SSBackupInfoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var backupItemName: TextView = view.findViewById<View>(R.id.backup_item_name) as TextView
        var backupItemDesc: TextView = view.findViewById<View>(R.id.backup_item_desc) as TextView
    }

    /**
     * The list order is the display order: position n in the RecyclerView binds itemList[n].
     */
    val itemList: ArrayList<SSBackupItemInfo> = arrayListOf()

    /**
     * The list gets twelve entries in a fixed order. The clear runs on a list that was just
     * created, so it removes nothing.
     */
    init {
        itemList.clear()
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_phone),
                UIUtils.getString(R.string.app_details_phone_new)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_contacts),
                UIUtils.getString(R.string.app_detail_contacts)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_message),
                UIUtils.getString(R.string.app_detail_messages_new)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_settings),
                UIUtils.getString(R.string.app_details_settings)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_watchface),
                UIUtils.getString(R.string.app_detail_watchface)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_app_permission),
                UIUtils.getString(R.string.app_detail_app_permission)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_tile),
                UIUtils.getString(R.string.app_detail_tile)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_qp_panel),
                UIUtils.getString(R.string.app_detail_qp_panel)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_alarms),
                UIUtils.getString(R.string.app_detail_alarms)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_voice_recorder),
                UIUtils.getString(R.string.app_detail_voice_recorder)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_gallery),
                UIUtils.getString(R.string.app_detail_gallery)
            )
        )
        itemList.add(
            SSBackupItemInfo(
                UIUtils.getString(R.string.app_name_music),
                UIUtils.getString(R.string.app_detail_music)
            )
        )
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SSBackupInfoItemViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so that the row's layout params are resolved.
        val inflatedView: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.ss_backup_item_info_layout, viewGroup, false)

        return SSBackupInfoItemViewHolder(inflatedView)
    }

    override fun onBindViewHolder(viewHolder: SSBackupInfoItemViewHolder, position: Int) {
        // position is below itemList.size because getItemCount reports that size.
        val itemInfo = itemList[position]
        viewHolder.backupItemName.text = itemInfo.itemName
        viewHolder.backupItemName.contentDescription = itemInfo.itemName
        viewHolder.backupItemDesc.text = itemInfo.itemDesc
        viewHolder.backupItemDesc.contentDescription = itemInfo.itemDesc
    }

    override fun getItemCount(): Int {
        return this.itemList.size
    }
}

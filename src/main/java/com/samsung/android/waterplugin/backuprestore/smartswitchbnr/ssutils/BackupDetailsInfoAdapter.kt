/*
 * Shows each backup entry from the supplied list as one row. The row's label and icon depend on
 * whether the entry's type is "CLOUD", and the row also shows the formatted creation time and
 * size, plus a spinner when the adapter was built with progressing set. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its child views in the holder, then
 * onBindViewHolder to fill that row from backupList at the given position. getItemCount sets the
 * range of valid positions.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.BackupUtils

import java.util.ArrayList

/**
 * The progressing flag applies to every row at once and cannot change after construction, so
 * switching the spinner on or off needs a new adapter.
 */
class BackupDetailsInfoAdapter(
    private val mainContext: Context,
    private val backupList: ArrayList<SSBackupItem>,
    private val progressing: Boolean = false,
) : RecyclerView.Adapter<BackupDetailsInfoAdapter.BackupDetailsInfoItemViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BackupDetailsInfoItemViewHolder {
        // The parent is passed so the row's layout params resolve, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.backup_details_info_layout, viewGroup, false)
        return BackupDetailsInfoItemViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: BackupDetailsInfoItemViewHolder, position: Int) {
        val backupItem = backupList[position]

        // Any other value, including a different letter case or null, takes the phone branch.
        if (backupItem.type == "CLOUD") {
            // US models get a separate string resource for the cloud label.
            val backedUpToString = if (BNRUtil.isUSModel) {
                mainContext.resources.getString(R.string.backed_up_to_samsung_cloud_on_vzw)
            } else {
                mainContext.resources.getString(R.string.backed_up_to_samsung_cloud_on)
            }
            viewHolder.backupName.text = backedUpToString
            // The content description repeats the visible text, so accessibility services read the
            // same label.
            viewHolder.backupName.contentDescription = backedUpToString
            viewHolder.backupIcon.setImageResource(R.drawable.bnr_cloud_icon)
        } else {
            viewHolder.backupName.text =
                mainContext.resources.getString(R.string.backed_up_to_your_phone_on)
            viewHolder.backupName.contentDescription =
                mainContext.resources.getString(R.string.backed_up_to_your_phone_on)
            viewHolder.backupIcon.setImageResource(R.drawable.bnr_mobile_icon)
        }
        // A createdTime of 0 or less counts as no timestamp, so 0 shows the no-history string
        // instead of a date.
        val formatTime: String = if (backupItem.createdTime > 0) {
            BNRUtil.getCustomTimeFormat(mainContext, backupItem.createdTime).toString()
        } else {
            mainContext.resources.getString(R.string.no_backup_history)
        }
        viewHolder.backupState.text = formatTime

        // The raw size string and the locale-formatted one are both passed on, and
        // getDisplaySubTextForApp builds the final text from them.
        val backupSizeMb = backupItem.size.toString()
        val backupSizeFormatted = BackupUtils.getSSBackupSizeStringWithLocale(backupItem.size)
        val displaySubTextForApp = BackupUtils.getDisplaySubTextForApp(
            mainContext,
            backupSizeMb,
            backupSizeFormatted
        )

        // The label and size text are joined as "<backup_data>: <subtext>".
        viewHolder.backupSize.text =
            mainContext.resources.getString(R.string.backup_data) + ": " + displaySubTextForApp

        // GONE rather than INVISIBLE, so an idle row leaves no empty space where the spinner would
        // be.
        viewHolder.circleProgress.visibility =
            if (progressing) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return backupList.size
    }


    /**
     * Each child view is looked up once, when the holder is created, so binding never repeats
     * findViewById. All five ids must exist in the layout, because a null result assigned to these
     * non-null properties throws at creation.
     */
    class BackupDetailsInfoItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var backupIcon: ImageView = view.findViewById(R.id.backup_icon)
        var backupName: TextView = view.findViewById(R.id.backup_app_name)
        var backupState: TextView = view.findViewById(R.id.backup_state)
        var backupSize: TextView = view.findViewById(R.id.backup_size)
        var circleProgress: SeslProgressBar = view.findViewById(R.id.circle_progress)
    }
}

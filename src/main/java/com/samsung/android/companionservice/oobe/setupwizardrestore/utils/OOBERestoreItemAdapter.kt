/*
 * Builds the rows of the restore-selection list in setup, one row per backup item. Each row shows
 * the item's name, icon, last-backup time and size. The caller supplies the items and an array of
 * selection flags, then sets an overall phase string with setStatus. Each later getView call
 * rebuilds the row and chooses visibility, alpha and text from that phase. During "finished" and
 * "progressing" it also goes by the item's own status. The selection array is shared by reference
 * with the caller, and getView writes false into it for items that cannot be restored.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

/**
 * When isTizenDevice is true, the Widgets label is replaced and Settings rows skip the restorable
 * check in the "started" phase.
 */
class OOBERestoreItemAdapter(
    private val mainContext: Context,
    backupItemsList: List<BackupItem>,
    isOOBE: Boolean,
    private var isTizenDevice: Boolean
) : BaseAdapter() {
    private val TAG = " [BackupRestore] [OOBERestoreItemAdapter]"
    /**
     * Holds one flag per item, indexed by row position. It must have at least getCount() entries,
     * or getView throws when it indexes it.
     */
    var selectedList: BooleanArray
    /**
     * getCount and getView read this list directly. Assigning a new list does not resize
     * selectedList.
     */
    var backupItems: List<BackupItem> = backupItemsList
    private var setWhileRefreshing = false

    val BNR_STATE_IDLE: Int = 0
    private var resotreLayoutState = BNR_STATE_IDLE
    private val endIndex: Int = -1
    private val startIndex: Int = -1
    /**
     * Phase string that getView switches on. "status" matches no branch, so until setStatus is
     * called rows show only the default layout.
     */
    private var status: String = "status"

    init {
        for (item in backupItemsList) {
            Log.i(TAG, item.itemName.toString())
        }
        selectedList = BooleanArray(backupItemsList.size)
    }

    /**
     * Returns the live array, not a copy, so the caller sees the entries that getView has cleared.
     */
    val selectedItemList: BooleanArray
        get() = selectedList

    /**
     * Stores the caller's array by reference, so edits on either side are shared.
     */
    fun setSelectedItemList(selectedItemList: BooleanArray) {
        this.selectedList = selectedItemList
    }

    fun setRestoreLayoutState(restoreLayoutState: Int) {
        resotreLayoutState = restoreLayoutState
    }

    /**
     * Only rows built by later getView calls reflect the new phase.
     */
    fun setStatus(status: String) {
        this.status = status
    }

    /**
     * Hides the top divider on the first row so the list does not start with a line.
     */
    private fun setItemsDivider(backupDeviceHolder: BackupAppHolder?, position: Int) {
        if (position == 0) {
            backupDeviceHolder?.topDivider?.setVisibility(View.GONE)
        } else {
            backupDeviceHolder?.topDivider?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The divider's layout params must be LinearLayout.LayoutParams, otherwise the cast throws.
     */
    private fun updateDividerStartMargin(startMargin: Int, backupAppHolder: BackupAppHolder?) {
        val params = (backupAppHolder?.topDivider?.layoutParams as LinearLayout.LayoutParams)
        params.marginStart = startMargin
        backupAppHolder?.topDivider?.setLayoutParams(params)
    }

    override fun getCount(): Int {
        return backupItems.size
    }

    override fun getItem(position: Int): Any {
        return "Test"
    }

    /**
     * The row id is just the position, so id 3 is the fourth item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(mainContext)
        var convertView = convertView

        // A new row is inflated on every call, and the passed-in view is ignored. As a result no
        // state carries over between rows.
        convertView = inflater.inflate(R.layout.oobe_item_device_backedup_list, null)
        val holder = BackupAppHolder()
        holder.layout = convertView.findViewById<View?>(R.id.item_layout) as LinearLayout
        holder.backupAppName = convertView.findViewById<View?>(R.id.backup_app_name) as TextView
        holder.appBackupStatus = convertView.findViewById<View?>(R.id.backup_state) as TextView
        holder.appBackupSize = convertView.findViewById<View?>(R.id.backup_size) as TextView
        holder.selectCheckBox = convertView.findViewById<View?>(R.id.item_checkbox) as CheckBox
        holder.itemIcon = convertView.findViewById<View?>(R.id.item_image) as ImageView
        holder.restoreProgressContainer = convertView.findViewById<View?>(R.id.item_progress_container) as RelativeLayout
        holder.checkIconSeparator = convertView.findViewById<View>(R.id.check_icon_separator)
        holder.itemProgressIcon = convertView.findViewById<View?>(R.id.item_progress_icon) as ImageView
        holder.restoreProgressBar = convertView.findViewById<View?>(R.id.restore_progressbar) as ProgressBar
        holder.topDivider = convertView.findViewById<View?>(R.id.backup_item_top_divider) as RelativeLayout

        val item = backupItems.get(position)

        // The label comes from BackupUtils by item name. The same name also picks the icon and the
        // size subtext below.
        holder.backupAppName
            .setText(BackupUtils.getDisplayString(mainContext, item.itemName.toString()))
        // On Tizen devices the Widgets item uses its own string instead of the BackupUtils display
        // string.
        if (item.itemName == "Widgets" && isTizenDevice) {
            holder.backupAppName.setText(mainContext.getString(R.string.app_name_widgets))
        }
        holder.itemIcon
            .setImageResource(BackupUtils.getItemIcon(mainContext, item.itemName.toString()))
        holder.appBackupStatus.setText(
            String.format(
                mainContext.getString(R.string.status_last_backedup),
                BNRConverter().getStringTime(
                    mainContext,
                    item.lastBackupTimeStamp
                )
            )
        )
        holder.appBackupSize.setText(
            BackupUtils.getDisplaySubTextForApp(
                mainContext,
                item.itemName.toString(),
                BackupUtils.getBacupSizeString(item.backupSize)
            )
        )

        // Default layout used when the phase matches no branch: the checkbox, separator and status
        // text are hidden and the progress area is shown.
        holder.selectCheckBox.setVisibility(View.GONE)
        holder.checkIconSeparator.setVisibility(View.GONE)
        holder.appBackupStatus.setVisibility(View.GONE)
        holder.restoreProgressContainer.setVisibility(View.VISIBLE)
        holder.selectCheckBox.setChecked(selectedList[position])

        // The list gap is used in the "started" phase and the process gap in every progress phase,
        // so the divider lines up with whatever leads the row.
        var dividerLeftGap1: Int = mainContext.getResources()
            .getDimensionPixelSize(R.dimen.oobe_restore_divider_left_gap_for_items_list)
        var dividerLeftGap2: Int = mainContext.getResources()
            .getDimensionPixelSize(R.dimen.oobe_restore_divider_left_gap_for_items_process)

        // Phase values: "started" is the selection screen, "preparing" is before transfer, and
        // "progressing"/"finished" show per-item results.
        when (status) {
            "started" -> {
                holder.selectCheckBox.setVisibility(View.VISIBLE)
                holder.checkIconSeparator.setVisibility(View.VISIBLE)
                holder.appBackupStatus.setVisibility(View.VISIBLE)
                holder.restoreProgressContainer.setVisibility(View.GONE)
                holder.itemProgressIcon.setVisibility(View.GONE)
                holder.appBackupSize.setVisibility(View.VISIBLE)
                holder.selectCheckBox.setChecked(selectedList[position])
                holder.restoreProgressBar.setVisibility(View.GONE)
                holder.itemIcon.setAlpha(1f)

                updateDividerStartMargin(dividerLeftGap1, holder)

                // Settings on Tizen keeps its checkbox state even if it is not marked restorable.
                if (item.itemName == "Settings" && isTizenDevice) {
                    updateBackupItemLayout(convertView, position)
                } else if (!item.restorable) {
                    // Items that cannot be restored are dimmed to 0.4 alpha, unchecked and
                    // unclickable. Their size text is replaced by a message with the current watch
                    // name.
                    Log.i(
                        TAG,
                        "restorable " + item.itemName + "  " + item.restorable
                    )
                    holder.layout.setOnClickListener(null)
                    holder.backupAppName.setAlpha(0.4f)
                    holder.appBackupSize.setAlpha(0.4f)
                    holder.appBackupStatus.setAlpha(0.4f)
                    holder.itemIcon.setAlpha(0.4f)
                    holder.selectCheckBox.setAlpha(0.4f)
                    holder.selectCheckBox.setChecked(false)
                    holder.appBackupSize.setText(
                        String.format(
                            mainContext.getString(R.string.can_not_restore_as_not_compatible_with_watch),
                            WRCompanionServiceInterface.getCurrenDeviceDisplayName()
                        )
                    )

                    // Writes back into the shared array, so a non-restorable item stays deselected
                    // even if the caller had set it.
                    selectedList[position] = false
                } else {
                    // Restorable rows just reapply the stored check state to the checkbox.
                    updateBackupItemLayout(convertView, position)
                }
            }
            "preparing" -> {
                // Every row looks the same while preparing: a progress bar at the item's
                // percentage and a dimmed icon.
                updateDividerStartMargin(dividerLeftGap2, holder)
                holder.restoreProgressBar.setVisibility(View.VISIBLE)
                holder.restoreProgressBar.setProgress(item.percentage)
                holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                holder.appBackupSize.setText(mainContext.getString(R.string.bnr_preparing))
                holder.restoreProgressBar.setVisibility(View.VISIBLE)
                holder.itemIcon.setAlpha(0.4f)
            }
            "finished" -> {
                updateDividerStartMargin(dividerLeftGap2, holder)
                // Per-item status chooses the row look. For example, "success" shows the done icon
                // at full alpha, and anything unrecognised shows the could-not-restore text.
                when (item.status) {
                    "preparing" -> {
                        holder.restoreProgressBar.setVisibility(View.VISIBLE)
                        holder.restoreProgressBar.setProgress(item.percentage)
                        holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                        holder.appBackupSize
                            .setText(mainContext.getString(R.string.bnr_preparing))
                        holder.itemIcon.setAlpha(0.4f)
                    }

                    "success" -> {
                        holder.restoreProgressBar.setVisibility(View.INVISIBLE)
                        holder.itemProgressIcon
                            .setImageDrawable(mainContext.getDrawable(R.drawable.bnr_done_icon))
                        holder.itemProgressIcon.setVisibility(View.VISIBLE)
                        holder.appBackupSize.setText(mainContext.getString(R.string.bnr_restored))
                        holder.itemIcon.setAlpha(1f)
                    }

                    "progressing" -> {
                        // With percentage 40, the bar is set to 40 and the restored_percent string
                        // is formatted with 40.
                        holder.restoreProgressBar.setVisibility(View.VISIBLE)
                        holder.restoreProgressBar.setProgress(item.percentage)
                        holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                        holder.appBackupSize.setText(
                            String.format(
                                mainContext.getString(R.string.restored_percent),
                                item.percentage
                            )
                        )
                        holder.itemIcon.setAlpha(0.4f)
                    }

                    else -> {
                        // Any item status other than the three above, including failures or an
                        // empty value, counts as not restored.
                        holder.restoreProgressBar.setVisibility(View.INVISIBLE)
                        holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                        holder.appBackupSize
                            .setText(mainContext.getString(R.string.bnr_status_couldnt_restore_data))
                        holder.itemIcon.setAlpha(1f)
                    }
                }
                // Copies the visible text into the content description so screen readers announce
                // the status just set.
                holder.appBackupSize.setContentDescription(holder.appBackupSize.getText())
            }

            "progressing" -> {
                // Uses the same per-item status mapping as the "finished" phase.
                updateDividerStartMargin(dividerLeftGap2, holder)
                when (item.status) {
                    "preparing" -> {
                        holder.restoreProgressBar.setVisibility(View.VISIBLE)
                        holder.restoreProgressBar.setProgress(item.percentage)
                        holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                        holder.appBackupSize
                            .setText(mainContext.getString(R.string.bnr_preparing))
                        holder.itemIcon.setAlpha(0.4f)
                    }

                    "success" -> {
                        holder.restoreProgressBar.setVisibility(View.INVISIBLE)
                        holder.itemProgressIcon
                            .setImageDrawable(mainContext.getDrawable(R.drawable.bnr_done_icon))
                        holder.itemProgressIcon.setVisibility(View.VISIBLE)
                        holder.appBackupSize.setText(mainContext.getString(R.string.bnr_restored))
                        holder.itemIcon.setAlpha(1f)
                    }

                    "progressing" -> {
                        holder.restoreProgressBar.setVisibility(View.VISIBLE)
                        holder.restoreProgressBar.setProgress(item.percentage)
                        holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                        holder.appBackupSize.setText(
                            String.format(
                                mainContext.getString(R.string.restored_percent),
                                item.percentage
                            )
                        )
                        holder.itemIcon.setAlpha(0.4f)
                    }

                    else -> {
                        holder.restoreProgressBar.setVisibility(View.INVISIBLE)
                        holder.itemProgressIcon.setVisibility(View.INVISIBLE)
                        holder.appBackupSize
                            .setText(mainContext.getString(R.string.bnr_status_couldnt_restore_data))
                        holder.itemIcon.setAlpha(1f)
                    }
                }
                holder.appBackupSize.setContentDescription(holder.appBackupSize.getText())
            }

            else -> {}
        }

        // Runs for every phase, including unrecognised ones, so only position 0 lacks a top
        // divider.
        setItemsDivider(holder, position)

        return convertView
    }

    /**
     * Sets the row's checkbox from selectedList. A null view is ignored.
     */
    fun updateBackupItemLayout(convertView: View?, position: Int) {
        if (convertView != null) {
            convertView.findViewById<CheckBox>(R.id.item_checkbox).setChecked(selectedList[position])
        }
    }

    /**
     * Holds view references for one row. Each lateinit field must be assigned before use, and
     * getView assigns all of them right after inflating.
     */
    class BackupAppHolder {
        lateinit var layout: LinearLayout
        lateinit var backupAppName: TextView
        lateinit var appBackupStatus: TextView
        lateinit var appBackupSize: TextView
        lateinit var selectCheckBox: CheckBox
        lateinit var itemIcon: ImageView
        lateinit var restoreProgressContainer: RelativeLayout
        lateinit var checkIconSeparator: View
        lateinit var itemProgressIcon: ImageView
        lateinit var restoreProgressBar: ProgressBar
        lateinit var topDivider: RelativeLayout
    }
}

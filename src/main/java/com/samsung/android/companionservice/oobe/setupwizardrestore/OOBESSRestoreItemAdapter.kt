/*
 * Shows a list of SSBackupItem entries as selectable rows. Each row has the device name, the
 * model, the last backup time, the size, an optional cloud icon and a watch-face preview.
 * onCreateViewHolder inflates the row, and the holder resolves its child views once.
 * onBindViewHolder fills the row from deviceList[position] and sets its checkbox from selectedList
 * at the same index, so the two must stay the same length. The preview starts in a loading state
 * and is then replaced by the decoded watch face or a default image. Taps are passed to the
 * injected listener as a position.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SSRestoreItemOnClickListener
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class OOBESSRestoreItemAdapter(
    private val mainContext: Context,
    private val deviceList: ArrayList<SSBackupItem>,
    private val ssRestoreItemOnClickListener: SSRestoreItemOnClickListener
) : RecyclerView.Adapter<OOBESSRestoreItemAdapter.SmartSwitchBackupAppHolder>() {

    private val TAG = " [BackupRestore] [OOBESSRestoreItemAdapter]"

    /**
     * Holds one flag per row, indexed by adapter position. It is sized from deviceList once, at
     * construction. Binding only reads it, so whatever writes to it must also rebind the row for
     * the checkbox to change.
     */
    var selectedList: BooleanArray = BooleanArray(deviceList.size)

    /**
     * Looks up every child view once in init, so binding only sets properties. The explicit casts
     * throw if an id resolves to a view of another type.
     */
    class SmartSwitchBackupAppHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var layout: LinearLayout
        lateinit var deviceAliasName: TextView
        lateinit var deviceModelName: TextView
        lateinit var backupItemLayout: RelativeLayout
        lateinit var lastBackupTime: TextView
        lateinit var couldIcon: ImageView
        lateinit var checkIconSeparator: View
        lateinit var appBackupStatus: TextView
        lateinit var appBackupSize: TextView
        lateinit var checkBox: CheckBox
        lateinit var watchImage: ImageView
        lateinit var progressBar: SeslProgressBar
        lateinit var watchFaceBorder: View
        lateinit var topDivider: RelativeLayout
        lateinit var watchfaceImageLayout: RelativeLayout

        init {
            layout = view.findViewById<View>(R.id.oobe_ss_restore_item_main_layout) as LinearLayout
            watchImage = view.findViewById<View>(R.id.oobe_ss_watchface_image_view) as ImageView
            deviceAliasName = view.findViewById<View>(R.id.oobe_ss_device_name) as TextView
            deviceModelName = view.findViewById<View>(R.id.oobe_model_name) as TextView
            lastBackupTime = view.findViewById<View>(R.id.oobe_ss_last_backup_time) as TextView
            couldIcon = view.findViewById<View>(R.id.oobe_ss_cloud_backup_icon) as ImageView
            appBackupSize = view.findViewById<View>(R.id.oobe_ss_device_backup_size) as TextView
            checkBox = view.findViewById(R.id.oobe_ss_item_checkbox)
            progressBar = view.findViewById(R.id.oobe_ss_watchface_image_loading_view)
            watchFaceBorder = view.findViewById(R.id.oobe_ss_watchface_image_border)
            topDivider = view.findViewById(R.id.oobe_ss_item_top_divider)
            watchfaceImageLayout = view.findViewById<View>(R.id.oobe_ss_watchface_image_layout) as RelativeLayout
        }
    }

    /**
     * Recycled holders keep the state of their previous row. Every visibility and text set below
     * must therefore be written in both branches, or an old row's state would show through.
     */
    override fun onBindViewHolder(viewHolder: SmartSwitchBackupAppHolder, position: Int) {
        setItemsDivider(viewHolder, position)
        viewHolder.checkBox.isChecked = selectedList[position]
        val smartSwitchBackupApp: SSBackupItem = deviceList[position]

        // Fills the last-backed-up format string with createdTime, converted to display text by
        // BNRConverter.
        val lastBackupInfoString = String.format(
            mainContext.getString(R.string.status_last_backedup),
            BNRConverter().getStringTime(
                mainContext,
                smartSwitchBackupApp.createdTime
            )
        )
        viewHolder.lastBackupTime.text = lastBackupInfoString

        // Passes the size both as its raw number in string form and as a locale-formatted string.
        // BackupUtils builds the subtitle from the two.
        val dispSize: String = BackupUtils.getDisplaySubTextForApp(
            mainContext,
            smartSwitchBackupApp.size.toString(),
            BackupUtils.getSSBackupSizeStringWithLocale(smartSwitchBackupApp.size)
        )
        viewHolder.appBackupSize.text = dispSize

        // With alias A and model M where A ≠ M, the row shows A above M. If the alias is empty or
        // equals the model, only the model is shown in the alias slot, and the model line is GONE
        // so it takes no space.
        if (!TextUtils.isEmpty(smartSwitchBackupApp.deviceAliasName)
            && smartSwitchBackupApp.deviceAliasName != smartSwitchBackupApp.modelName
        ) {
            viewHolder.deviceAliasName.text = smartSwitchBackupApp.deviceAliasName
            viewHolder.deviceModelName.text = smartSwitchBackupApp.modelName
            viewHolder.deviceAliasName.visibility = View.VISIBLE
            viewHolder.deviceModelName.visibility = View.VISIBLE
        } else {
            viewHolder.deviceAliasName.text = smartSwitchBackupApp.modelName
            viewHolder.deviceAliasName.visibility = View.VISIBLE
            viewHolder.deviceModelName.visibility = View.GONE
        }

        // Resets the preview to the loading state (border and spinner shown, image hidden) before
        // the branches below decide what replaces it.
        viewHolder.watchFaceBorder.visibility = View.VISIBLE
        viewHolder.progressBar.visibility = View.VISIBLE
        viewHolder.watchImage.visibility = View.GONE

        // A type containing "SSM_V1" hides the whole watch-face area. The image is still loaded
        // below, just not shown.
        if (
            smartSwitchBackupApp.type != null &&
            smartSwitchBackupApp.type?.contains("SSM_V1") == true
        ) {
            viewHolder.watchfaceImageLayout.visibility = View.GONE
        } else {
            viewHolder.watchfaceImageLayout.visibility = View.VISIBLE
        }

        Log.i(TAG, "watchFaceFilePath - " + smartSwitchBackupApp.watchFaceFilePath)
        // An empty or null path goes straight to the default preview and never reaches the
        // decoder.
        if (!TextUtils.isEmpty(smartSwitchBackupApp.watchFaceFilePath)) {
            val selectedDeviceWatchFacePath: String? = smartSwitchBackupApp.watchFaceFilePath
            loadWatchfaceImage(viewHolder, selectedDeviceWatchFacePath)
        } else {
            setDefaultPreviewImage(viewHolder)
        }

        // The cloud icon depends only on whether the type string contains "CLOUD".
        if (smartSwitchBackupApp.type != null
            && smartSwitchBackupApp.type?.contains("CLOUD") == true
        ) {
            viewHolder.couldIcon.visibility = View.VISIBLE
        } else {
            viewHolder.couldIcon.visibility = View.GONE
        }
        // The lambda captures the position at bind time, and that index is what the listener
        // receives.
        viewHolder.itemView.setOnClickListener { v: View? ->
            Log.i(TAG, "Item is clicked: position = $position")
            ssRestoreItemOnClickListener.ssRestoreItemOnClickListener(position)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SmartSwitchBackupAppHolder {
        return SmartSwitchBackupAppHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.oobe_ss_restore_item_main_layout, viewGroup, false)
        )
    }

    /**
     * Decodes the file synchronously, on the calling thread, through
     * WatchFaceSharedUtil.getBitmap. On success it swaps the loading state for the decoded image.
     */
    private fun loadWatchfaceImage(
        backupDeviceHolder: SmartSwitchBackupAppHolder?,
        filePath: String?
    ) {
        Log.i(TAG, "loadWatchfaceImage")
        try {
            // A null path changes nothing, so the row keeps its spinner. A null bitmap or an
            // exception falls back to the default preview.
            if (filePath != null) {
                val drawable: BitmapDrawable? = WatchFaceSharedUtil.getBitmap(
                    mainContext,
                    filePath
                )
                if (drawable != null) {
                    backupDeviceHolder?.watchImage?.visibility = View.VISIBLE
                    backupDeviceHolder?.watchImage?.setImageDrawable(drawable)
                    backupDeviceHolder?.progressBar?.visibility = View.GONE
                    backupDeviceHolder?.watchFaceBorder?.visibility = View.GONE
                    Log.i(TAG, "loadWatchfaceImage - drawable : $drawable")
                } else {
                    Log.i(TAG, "loadWatchfaceImage - drawable is empty.")
                    setDefaultPreviewImage(backupDeviceHolder)
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "loadWatchfaceImage error: " + e.message)
            setDefaultPreviewImage(backupDeviceHolder)
        }
    }

    /**
     * Leaves the holder in the loaded state: image shown, spinner and border hidden. It prefers
     * the path from WatchFaceSharedUtil.getDefaultPreviewWatchFaceImagePath and uses the bundled
     * ss_bnr_default_watchface drawable only when that path is null.
     */
    private fun setDefaultPreviewImage(backupDeviceHolder: SmartSwitchBackupAppHolder?) {
        backupDeviceHolder?.watchImage?.visibility = View.VISIBLE
        backupDeviceHolder?.progressBar?.visibility = View.GONE
        backupDeviceHolder?.watchFaceBorder?.visibility = View.GONE
        backupDeviceHolder?.watchImage?.let { holder ->
            val previewPath = WatchFaceSharedUtil.getDefaultPreviewWatchFaceImagePath(mainContext)
            if (previewPath != null) {
                val drawable: BitmapDrawable? = WatchFaceSharedUtil.getBitmap(
                    mainContext,
                    previewPath
                )
                holder.setImageDrawable(drawable)
            } else {
                holder.setImageResource(R.drawable.ss_bnr_default_watchface)
            }
        }
    }

    /**
     * Hides the top divider only on the first row, so lines appear between rows but not above the
     * list.
     */
    private fun setItemsDivider(backupDeviceHolder: SmartSwitchBackupAppHolder, position: Int) {
        if (position == 0) {
            backupDeviceHolder.topDivider.visibility = View.GONE
        } else {
            backupDeviceHolder.topDivider.visibility = View.VISIBLE
        }
    }

    /**
     * The count comes from deviceList, not from selectedList.
     */
    override fun getItemCount(): Int {
        return deviceList.size
    }
}

/*
 * Feeds a list view with one row for each device that has a backup. Each row shows the device
 * name, its last backup time and a next arrow icon. A null device list is treated as empty. Every
 * row comes from the same layout, and its top divider is hidden on the first row so the list does
 * not begin with a line.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter

/**
 * List adapter showing the devices that have a backup to restore from
 */
class OOBEBackupDeviceListAdapter(context: Context?, deviceItemList: List<DeviceItem>?, private val selectedIndex: Int) : BaseAdapter() {
    /**
     * May be null; getView then leaves out the backup time text and the icon.
     */
    private val mainContext: Context?
    private var deviceList = listOf<DeviceItem>()

    init {
        mainContext = context
        deviceItemList?.let {
            deviceList = it
        }
    }

    private fun currentDeviceItemsSize(): Int {
        // deviceList is never null, so this always returns its size.
        return deviceList?.size ?: 0
    }

    /**
     * Item's list divider handling
     */
    private fun setItemsDivider(backupDeviceHolder: BackupDeviceHolder?, position: Int) {
        if (position == 0) {
            backupDeviceHolder?.topDivider?.setVisibility(View.GONE)
        } else {
            backupDeviceHolder?.topDivider?.setVisibility(View.VISIBLE)
        }
    }

    override fun getCount(): Int {
        return deviceList.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getCount().
     */
    override fun getItem(position: Int): Any {
        return deviceList[position]
    }

    /**
     * Row ids are just positions, so they change whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a row showing the device name and its last backup time
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val backupDeviceHolder: BackupDeviceHolder
        // Builds a new row on every call and ignores convertView.
        val view: View = LayoutInflater.from(mainContext).inflate(R.layout.oobe_item_device_list, null)
        backupDeviceHolder = BackupDeviceHolder()
        backupDeviceHolder.devNameandIdView = view.findViewById<View>(R.id.backup_dev_name) as TextView
        backupDeviceHolder.lastBackupTimeView = view.findViewById(R.id.last_backup_time)
        backupDeviceHolder.selectedDeviceImage = view.findViewById(R.id.select_backup_device)
        // Keeps the holder on the view as its tag, so the row's subviews can be found again
        // without another lookup.
        view.tag = backupDeviceHolder
        backupDeviceHolder.mainLayout = view.findViewById(R.id.main_layout)
        backupDeviceHolder.topDivider = view.findViewById(R.id.oobe_device_item_top_divider)
        val deviceInfo: DeviceItem = deviceList.get(position)
        backupDeviceHolder.devNameandIdView.setText(deviceInfo.deviceName)
        if (mainContext != null) {
            // The time is formatted by BNRConverter and inserted into the status_last_backedup
            // string.
            backupDeviceHolder.lastBackupTimeView.setText(mainContext.getResources().getString(R.string.status_last_backedup, BNRConverter().getStringTime(mainContext, deviceInfo.timeStamp)))
        }
        backupDeviceHolder.selectedDeviceImage
                .setImageDrawable(mainContext?.getDrawable(R.drawable.oobe_bnr_next_icon))
        backupDeviceHolder.selectedDeviceImage.setVisibility(View.VISIBLE)
        setItemsDivider(backupDeviceHolder, position)
        return view
    }

    class BackupDeviceHolder {
        lateinit var devNameandIdView: TextView
        lateinit var lastBackupTimeView: TextView
        lateinit var selectedDeviceImage: ImageView
        lateinit var mainLayout: RelativeLayout
        lateinit var topDivider: RelativeLayout
    }
}

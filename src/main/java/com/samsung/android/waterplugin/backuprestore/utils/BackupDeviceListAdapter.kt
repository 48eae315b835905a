/*
 * Supplies an Android BaseAdapter with one row per DeviceItem, showing the device name, its last
 * backup time and a next-arrow icon. getView inflates a row and fills a BackupDeviceHolder with
 * its child views. It then styles the row's background and top divider by position through
 * setRippleEffect. The list is fixed when the adapter is constructed.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.heartplugin.R

class BackupDeviceListAdapter(
        private val mainContext: Context?,
        deviceItemList: List<DeviceItem>?,
        private val selectedIndex: Int
) : BaseAdapter() {

    /**
     * Starts as an empty list and is replaced only by a non-null constructor list, so getCount and
     * getItem never meet a null list.
     */
    private var deviceList: List<DeviceItem>? = emptyList()

    /**
     * Keeps the four looked-up child views of a row; the holder is stored as the row's tag.
     */
    class BackupDeviceHolder {
        lateinit var devNameandIdView: TextView
        lateinit var lastBackupTimeView: TextView
        lateinit var mainLayout: RelativeLayout
        lateinit var selectedDeviceImage: ImageView
    }

    init{
        if (deviceItemList != null) {
            deviceList = deviceItemList
        }
    }

    private fun currentDeviceItemsSize(): Int {
        return if (deviceList != null) deviceList!!.size else 0
    }

    override fun getCount(): Int {
        return deviceList!!.size
    }

    override fun getItem(position: Int): Any {
        return deviceList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Picks the row background from the list size and the position. A sole row is fully rounded,
     * the first row is top-rounded, the last is bottom-rounded and middle rows are plain. The top
     * divider is hidden on the first or sole row. The size check comes first, so a one-item list
     * gets the fully rounded shape rather than the top one. With three items, rows 0, 1 and 2 get
     * top, plain and bottom.
     */
    private fun setRippleEffect(convertView: View?, holder: BackupDeviceHolder?, position: Int) {
        val topDividerImageView: View? = convertView?.findViewById<RelativeLayout>(R.id.device_item_top_divider)
        val currentDeviceSize = currentDeviceItemsSize()
        when {
            currentDeviceSize == 1 -> {
                holder?.mainLayout?.background = mainContext?.getDrawable(R.drawable.rounded_recoil_effect)
                topDividerImageView?.visibility = View.GONE
            }
            position == 0 -> {
                holder?.mainLayout?.background = mainContext?.getDrawable(R.drawable.top_rounded_recoil_effect)
                topDividerImageView?.visibility = View.GONE
            }
            position == currentDeviceSize - 1 -> {
                holder?.mainLayout?.background = mainContext?.getDrawable(R.drawable.bottom_rounded_recoil_effect)
                topDividerImageView?.visibility = View.VISIBLE
            }
            else -> {
                holder?.mainLayout?.background = mainContext?.getDrawable(R.drawable.list_recoil_effect)
                topDividerImageView?.visibility = View.VISIBLE
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val deviceHolder: BackupDeviceHolder
        var myView: View? = null
        // A new row is inflated on each call with no parent, so every row gets fresh views and a
        // fresh holder.
        myView = LayoutInflater.from(mainContext).inflate(R.layout.item_device_list, null)
        deviceHolder = BackupDeviceHolder()
        deviceHolder.mainLayout = myView.findViewById(R.id.main_layout)
        deviceHolder.devNameandIdView = myView.findViewById(R.id.backup_dev_name)
        deviceHolder.lastBackupTimeView = myView.findViewById(R.id.last_backup_time)
        deviceHolder.selectedDeviceImage = myView.findViewById(R.id.select_backup_device)
        myView.tag = deviceHolder
        setRippleEffect(myView, deviceHolder, position)
        val DeviceItem = deviceList!![position]
        deviceHolder.devNameandIdView.text = DeviceItem.deviceName
        // The last-backup line is filled only when a context exists. The timestamp goes through
        // BNRUtil.getStringTime and into the status_last_backedup format string.
        mainContext?.let {
            deviceHolder.lastBackupTimeView.text = it.resources.getString(R.string.status_last_backedup, BNRUtil.getStringTime(mainContext, DeviceItem.timeStamp))
        }

        deviceHolder.selectedDeviceImage.setImageDrawable(mainContext?.getDrawable(R.drawable.bnr_next_icon))
        deviceHolder.selectedDeviceImage.visibility = View.VISIBLE
        return myView
    }
}

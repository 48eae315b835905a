/*
 * Shows a fixed list of DeleteDeviceItem rows and the deletion state of each. Callers record
 * results with addDeviceToDeletedList and addDeviceToDeleteFailedList, and getView reads those two
 * lists each time it builds a row. A row therefore shows a new state only once the list view asks
 * for it again. Both lists test membership with contains, and DeleteDeviceItem does not override
 * equals, so a match means the same object as in the list given to the constructor.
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
import androidx.appcompat.widget.SeslProgressBar
import com.samsung.android.heartplugin.R

class DeleteDoneDeviceListAdapter(context: Context, deviceItemList: List<DeleteDeviceItem>) : BaseAdapter() {
    private lateinit var mainContext: Context
    private lateinit var deviceList: List<DeleteDeviceItem>
    private var deleteDoneDeviceList: MutableList<DeleteDeviceItem> = ArrayList()
    private var deleteFailedDeviceList: MutableList<DeleteDeviceItem> = ArrayList()
    class BackupDeviceHolder {
        lateinit var devNameandIdView: TextView
        lateinit var lastBackupTimeView: TextView
        lateinit var backupSizeView: TextView
        lateinit var deletionDoneView: ImageView
        lateinit var parentView: View
        lateinit var deleteProgressBar: SeslProgressBar
    }

    fun addDeviceToDeleteFailedList(item: DeleteDeviceItem) {
        // Adding an item that is already present is ignored, so repeated results for one device
        // leave a single entry.
        if (deleteFailedDeviceList.contains(item).not()) {
            deleteFailedDeviceList.add(item)
        }
    }

    fun addDeviceToDeletedList(item: DeleteDeviceItem) {
        if (deleteDoneDeviceList.contains(item).not()) {
            deleteDoneDeviceList.add(item)
        }
    }

    init {
        mainContext = context
        deviceList = deviceItemList
        // Replaces the empty lists from the field initialisers with lists sized to the device
        // count.
        deleteDoneDeviceList = ArrayList(deviceItemList.size)
        deleteFailedDeviceList = ArrayList(deviceItemList.size)
    }

    override fun getCount(): Int = deviceList.size

    override fun getItem(position: Int): Any= deviceList[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val convertViewHolder: BackupDeviceHolder
        val inflater = LayoutInflater.from(mainContext)
        // A new row is inflated on every call and the passed convertView is not reused, so the
        // holder is used only within this call.
        val convertView = inflater.inflate(R.layout.delete_done_device_list, null)
        convertViewHolder = BackupDeviceHolder()
        convertViewHolder.devNameandIdView = convertView.findViewById(R.id.backup_device_name)
        convertViewHolder.lastBackupTimeView = convertView.findViewById(R.id.backup_date)
        convertViewHolder.backupSizeView = convertView.findViewById(R.id.deviceBackupSize)
        convertViewHolder.deletionDoneView = convertView.findViewById(R.id.itemProgressDone)
        convertViewHolder.deleteProgressBar = convertView.findViewById(R.id.deleteProgressBar)

        convertViewHolder.parentView = convertView
        val divider: RelativeLayout = convertView.findViewById(R.id.backup_item_bottom_divider)
        val item = deviceList[position]

        convertViewHolder.devNameandIdView.text = item.deviceName
        convertViewHolder.devNameandIdView.contentDescription = convertViewHolder.devNameandIdView.text
        convertViewHolder.devNameandIdView.isSelected = true
        convertViewHolder.lastBackupTimeView.text = BNRUtil.getStringTime(mainContext, item.timeStamp)

        convertViewHolder.backupSizeView.text = BackupUtils.getBacupSizeString(item.totalSize)
        convertViewHolder.backupSizeView.contentDescription = convertViewHolder.backupSizeView.text

        // The background follows the row's place in the list. With three items, position 0 gets
        // top rounded corners, 1 gets the plain shape, and 2 gets bottom rounded corners with its
        // divider hidden. A single item gets all corners rounded and no divider.
        if (deviceList.size == 1) {
            convertViewHolder.parentView.background = mainContext.getDrawable(R.drawable.rounded_corner_shape)
            divider.visibility = View.GONE
        } else if (position == 0) {
            convertViewHolder.parentView.background = mainContext.getDrawable(R.drawable.top_rounded_corner)
        } else if (position == deviceList.size - 1) {
            convertViewHolder.parentView.background = mainContext.getDrawable(R.drawable.bottom_rounded_corner)
            divider.visibility = View.GONE
        } else {
            convertViewHolder.parentView.background = mainContext.getDrawable(R.drawable.list_shape)
        }

        // Done is checked first, so an item in both lists shows as done: full opacity, spinner
        // hidden, check shown. A failed item hides the spinner and swaps the date for an error
        // text, keeping the layout's alpha. Any other item is dimmed to 0.4.
        if (deleteDoneDeviceList.contains(item)) {
            convertViewHolder.parentView.alpha = 1.0f
            convertViewHolder.deleteProgressBar.visibility = View.GONE
            convertViewHolder.deletionDoneView.visibility = View.VISIBLE
        } else if (deleteFailedDeviceList.contains(item)) {
            convertViewHolder.deleteProgressBar.visibility = View.GONE
            convertViewHolder.lastBackupTimeView.text = mainContext.resources.getText(R.string.couldnt_delete_data)
        } else {
            convertViewHolder.parentView.alpha = 0.4f
        }
        // This is set after the branch above, so a failed row's description reads the error text,
        // not the date.
        convertViewHolder.lastBackupTimeView.contentDescription =
                convertViewHolder.lastBackupTimeView.text

        return convertView
    }
}

package com.samsung.android.waterplugin.dashboard.devicedashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the device dashboard, one per wearable; the selected one is marked. A tap on a row
 * selects its device in the sheet (DeviceDashboardLazyValue kind 0, handleDashboardItem).
 */
class DeviceDashboardListAdapter(
    val activity: DeviceDashboardBottomSheetActivity,
) : RecyclerView.Adapter<DeviceDashboardListAdapter.ViewHolder>() {

    /** A row: its device and whether it is the selected one. */
    class DeviceDashboardListData(val data: DeviceDashboardData, var isSelected: Boolean)

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val items = ArrayList<DeviceDashboardListData>()

    /** Shows [devices], keeping [selected] marked. */
    fun setDevices(devices: List<DeviceDashboardData>, selected: DeviceDashboardData?) {
        items.clear()
        devices.forEach { items.add(DeviceDashboardListData(it, it.deviceId == selected?.deviceId)) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = items[position]
        holder.textView.text = row.data.name
        holder.textView.isSelected = row.isSelected
        holder.textView.alpha = if (row.data.isConnected) 1f else 0.6f
        holder.textView.setOnClickListener(DeviceDashboardListClickListener(this, row, row.isSelected))
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /** The row at [position] was chosen: the sheet selects its device. */
        @JvmStatic
        fun handleDashboardItem(adapter: DeviceDashboardListAdapter, position: Int, data: DeviceDashboardData): Any {
            DeviceDashboardBottomSheetActivity.itemClickLambda(adapter.activity, position, data)
            return Unit
        }

        @JvmStatic
        fun onItemClick(adapter: DeviceDashboardListAdapter, deviceId: String?, position: Int, row: DeviceDashboardListData, view: View?) {
            handleDashboardItem(adapter, position, row.data)
        }

        /** A tap on a row selects it, unless it is already the selected one ([wasSelected]). */
        @JvmStatic
        fun onListDataClick(row: DeviceDashboardListData, adapter: DeviceDashboardListAdapter, wasSelected: Boolean, view: View?) {
            if (!wasSelected) {
                handleDashboardItem(adapter, adapter.items.indexOf(row), row.data)
            }
        }

        /** The row's action opens its device: it is selected and the sheet goes on with it. */
        @JvmStatic
        fun onListDataActionClick(row: DeviceDashboardListData, adapter: DeviceDashboardListAdapter, wasSelected: Boolean, view: View?) {
            handleDashboardItem(adapter, adapter.items.indexOf(row), row.data)
            DeviceDashboardBottomSheetActivity.onPrimaryButtonClick(adapter.activity, view)
        }

        @JvmStatic
        fun runPostedListUpdate(adapter: DeviceDashboardListAdapter) {
            adapter.notifyDataSetChanged()
        }
    }
}

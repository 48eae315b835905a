/*
 * Shows devices in a RecyclerView, colours each title by connection state and publishes the tapped
 * device as LiveData. onCreateViewHolder records the context that binding later needs. Each
 * ViewHolder's click listener calls the companion onItemClick, which posts the device at that
 * position to _onSelectedWatchFace. Observers read it through getSelectedWatchFace.
 */
package com.samsung.android.waterplugin.watchface.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.databinding.LayoutSelectedWatchItemBinding
import com.samsung.android.waterplugin.utils.DeviceConnectionUtils
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class WatchFaceShareViaDeviceListAdapter (deviceList: ArrayList<DeviceItem>) :
    RecyclerView.Adapter<WatchFaceShareViaDeviceListAdapter.ViewHolder>() {

    private val TAG: String = "WatchFaceShareViaDeviceListAdapter"
    private var deviceList: ArrayList<DeviceItem>? = deviceList
    private val _onSelectedWatchFace = MutableLiveData<DeviceItem>()
    /**
     * Set in onCreateViewHolder and read with `!!` in onBindViewHolder, so binding relies on a
     * holder having been created first.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        context = viewGroup.context
        return ViewHolder(
            LayoutSelectedWatchItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        LogUtils.watchfaceDebugInt(position, "onBindViewHolder  ", TAG)
        val deviceList = this.deviceList
        // A null or empty list binds nothing and leaves the row as it was.
        if (position < 0 || deviceList.isNullOrEmpty()) {
            return
        }
        val deviceItem: DeviceItem = deviceList[position]
        val viewBinding = viewHolder.viewBinding
        viewBinding.itemDeviceTitle.text = deviceItem.title
        // The Bluetooth address is the key for the connection lookup; per the comment below, the
        // result 2 means connected.
        val connectedType: Int =
            DeviceConnectionUtils.getConnectedByDeviceID(context, deviceItem.btAddress)
        // When icon is -1 the title colour is left untouched, so a recycled row keeps its previous
        // colour.
        if (deviceItem.icon != -1) {
            // 2: the watch is connected
            if (connectedType == 2) {
                viewBinding.itemDeviceTitle.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.customize_text_color
                    )
                )
            } else {
                viewBinding.itemDeviceTitle.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.drawer_main_text_color
                    )
                )
            }
        }

        // The icon is set whether or not the -1 check above passed.
        viewBinding.itemDeviceIcon.setImageResource(deviceItem.icon)
    }

    override fun getItemCount(): Int {
        return deviceList?.size ?: 0
    }

    inner class ViewHolder(viewBinding: LayoutSelectedWatchItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val viewBinding: LayoutSelectedWatchItemBinding = viewBinding

        init {
            viewBinding.root.setOnClickListener {
                onItemClick(this, this@WatchFaceShareViaDeviceListAdapter, it)
            }
        }
    }

    /**
     * icon is passed to setImageResource as a resource id, title is shown as text and btAddress
     * keys the connection lookup.
     */
    data class DeviceItem(
        val icon: Int,
        val title: String?,
        val btAddress: String?
    ) {}

    fun getSelectedWatchFace(): LiveData<DeviceItem>{
        return _onSelectedWatchFace
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: ViewHolder, adapter: WatchFaceShareViaDeviceListAdapter, view: View?) {
            // adapterPosition is -1 when the holder is no longer bound to an item, so such clicks
            // are dropped.
            val pos = holder.adapterPosition
            if (pos >= 0) {
                WFLog.d(adapter.TAG, "selected position  $pos")
                val selectedSettingsItemInfo = adapter.deviceList?.get(pos)
                WFLog.d(adapter.TAG, "selectedItem: $selectedSettingsItemInfo")
                // postValue may be called from any thread; if several posts happen before
                // delivery, observers see only the latest device.
                adapter._onSelectedWatchFace.postValue(selectedSettingsItemInfo)
            }
        }
    }
}

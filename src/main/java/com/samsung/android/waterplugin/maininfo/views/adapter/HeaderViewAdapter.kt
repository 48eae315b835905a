/*
 * Supplies the pages of a header pager, one page per entry in the shared device list repository.
 * Each position counts as the watch page when its device's package name equals the activity's own
 * package name, and as another device's page otherwise. Both kinds inflate the same header layout
 * and differ only in the holder that binds it. Creating a watch holder also restores watch-face
 * data for the activity's Bluetooth address and builds the battery, remote and connection modules
 * on that binding. Binding just forwards the position to the holder's own bind.
 */
package com.samsung.android.waterplugin.maininfo.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.views.module.BatteryModuleView
import com.samsung.android.waterplugin.maininfo.views.module.ConnectionModuleView
import com.samsung.android.waterplugin.maininfo.views.module.RemotelyModuleView

class HeaderViewAdapter(val activity: MainInfoActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view-type values are only compared with each other and with what getItemViewType
     * returns, so any two distinct numbers serve.
     */
    companion object {
        private const val TAG = "HeaderViewAdapter"
        private const val TYPE_WATCH = 123
        private const val TYPE_OTHER = 456
    }

    /**
     * A getter rather than a stored copy, so item count and view types always follow the
     * repository's current list.
     */
    private val deviceList: List<ConnectedDeviceInfo>
        get() = DeviceListRepository.deviceList

    /**
     * Set only when a watch holder is created; each later watch holder replaces all three with
     * modules built on its own binding.
     */
    private var remotelyModuleView: RemotelyModuleView? = null
    private var batteryModuleView: BatteryModuleView? = null
    private var connectionModuleView: ConnectionModuleView? = null

    override fun getItemViewType(position: Int): Int {
        return if (isWatchDevice(position)) TYPE_WATCH else TYPE_OTHER
    }

    /**
     * An empty list or position -1 yields false, so such positions fall to TYPE_OTHER; with two
     * devices where only entry 0 has the activity's package name, position 0 becomes the watch
     * page and position 1 the other page.
     */
    private fun isWatchDevice(position: Int): Boolean {
        return (deviceList.isNotEmpty() && position != -1
                && deviceList[position].packageName == activity.packageName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        HomeLog.i(TAG,"onBindViewHolder() :: type > ${getTypeSting(holder.itemViewType)}")

        // The holder class was fixed by the view type in onCreateViewHolder, so matching on it
        // reaches the right bind; any other holder class is left unbound.
        when (holder) {
            is WatchViewHolder -> holder.bind(position)
            is OtherDeviceViewHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        HomeLog.i(TAG,"onCreateViewHolder() :: type > ${getTypeSting(viewType)}")

        val binding = HomeHeaderViewpagerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // getItemViewType only returns the two known types, so the exception is reached only if a
        // foreign view type is passed in.
        return when (viewType) {
            TYPE_WATCH -> {
                val watchMacAddress = activity.btAddress
                // Watch-face data is restored for the activity's address before the holder and
                // modules are built on this binding.
                HomeWatchfaceRepository.recoveryWatchfaceData(activity, watchMacAddress)

                batteryModuleView = BatteryModuleView(activity, binding)
                remotelyModuleView = RemotelyModuleView(activity, binding)
                connectionModuleView = ConnectionModuleView(activity, binding)

                WatchViewHolder(activity, binding)
            }
            TYPE_OTHER -> OtherDeviceViewHolder(activity, binding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    /**
     * Gives a log label for a view type, with "UNKNOWN" for any value other than the two types.
     */
    private fun getTypeSting(type : Int) : String {
        return when(type) {
            TYPE_WATCH -> {
                "Watch View"
            }
            TYPE_OTHER -> {
                "Other View"
            }
            else -> {
                "UNKNOWN"
            }
        }
    }
}

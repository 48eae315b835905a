/*
 * Shows the auto-switch devices in a RecyclerView, one row per AutoSwitchItem. Each row has an
 * icon chosen by device type and the device name, both dimmed when the device is not connected.
 * The adapter keeps a reference to the list it is given and reads it on every bind, so rebound
 * rows reflect later edits to that list.
 */
package com.samsung.android.waterplugin.autoswitch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R

class AutoSwitchListViewAdapter(private val context: Context?, items: List<AutoSwitchItem>) :
    RecyclerView.Adapter<AutoSwitchListViewAdapter.ViewHolder>() {

    private val mValues: List<AutoSwitchItem> = items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        // The holder stores only the row root, so both child views are looked up again on each
        // bind.
        val icon = holder.mHolder.findViewById<ImageView>(R.id.auto_switch_item_icon)
        val name = holder.mHolder.findViewById<TextView>(R.id.auto_switch_item_name)

        when (item.deviceType) {
            DeviceType.WATCH -> icon.setImageResource(R.drawable.home_device_watch_line)
            DeviceType.FIT -> icon.setImageResource(R.drawable.home_device_fit_line)
        }

        // Tint and alpha are applied only when a context exists. A disconnected item gets 0.4
        // alpha on both icon and name, and a connected one gets 1.0.
        context?.let {
            icon.setColorFilter(ContextCompat.getColor(it, R.color.drawer_icon_color))
            if (item.mConnected) {
                icon.alpha = 1.0f
                name.alpha = 1.0f
            } else {
                icon.alpha = 0.4f
                name.alpha = 0.4f
            }
        }
        name.text = item.mName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_auto_switch_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mHolder: View = view
    }

    enum class DeviceType {
        FIT,
        WATCH
    }

    data class AutoSwitchItem(
        var mName: String,
        var mConnected: Boolean,
        var deviceType: DeviceType
    )
}

/*
 * Lists the watch's apps with their battery share, one plain TextView per row. Each tap records
 * the tapped app in selectedApp before handing the click to a new BatteryIssueClickListener built
 * with this adapter and action 1.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryWatchApp
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener

/**
 * The watch's apps by battery use. A tap marks the app as [selectedApp] and hands it to
 * [onAppSelected] (through [BatteryIssueClickListener] action 1).
 */
class BatteryWatchAppAdapter(val onAppSelected: (BatteryWatchApp) -> Unit) :
    RecyclerView.Adapter<BatteryWatchAppAdapter.ViewHolder>() {
    /**
     * Filled by the owning screen, which has to call notifyDataSetChanged after changing it.
     */
    val items = ArrayList<BatteryWatchApp>()
    var selectedApp: BatteryWatchApp? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        textView.setPadding(48, 24, 48, 24)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = items[position]
        // One decimal place in the default locale: 12.34 percent shows as "12.3%".
        holder.textView.text = "${app.appName}  ${"%.1f".format(app.batteryPercent)}%"
        holder.textView.setOnClickListener {
            selectedApp = app
            BatteryIssueClickListener(this, 1).onClick(it)
        }
    }

    override fun getItemCount(): Int = items.size
}

package com.samsung.android.waterplugin.watchdevicecare.battery.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.heartplugin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The apps being put to sleep, one row each with the app's icon and name. The screen fills and
 * empties items itself and tells the adapter what changed.
 */
class PutAppToSleepAdapter : RecyclerView.Adapter<BatteryToggleViewHolder>() {
    val items = ArrayList<BatteryIssueApp>()
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatteryToggleViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_battery_issue_app, parent, false)
        return BatteryToggleViewHolder(view).apply {
            container = view
            iconView = view.findViewById(R.id.app_icon)
            titleView = view.findViewById(R.id.app_title)
            summaryView = view.findViewById(R.id.app_description)
            checkBox = view.findViewById(R.id.battery_issue_checkbox)
            divider = view.findViewById(R.id.divider)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BatteryToggleViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.appName
        holder.summaryView.visibility = View.GONE
        // The last row draws no divider under it.
        holder.divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        // The icon is read from the watch's asset off the main thread and set when it arrives.
        holder.iconJob?.cancel()
        holder.iconJob = CoroutineScope(Dispatchers.Main).launch {
            PutAppToSleepAdapterOnBindViewHolder1(this@PutAppToSleepAdapter, holder, item)()
        }
    }
}

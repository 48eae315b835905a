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
 * The watch's apps that use battery abnormally, one row each with the app's icon, name and a
 * check box; the ticked ones are the apps the user puts to sleep. A row starts ticked as the
 * watch reported it (check), and a tap on the row or its box toggles it.
 */
class BatteryIssueListCategoryAdapter(val context: Context) : RecyclerView.Adapter<BatteryDetailViewHolder>() {
    val items = ArrayList<BatteryIssueApp>()

    /** Shows list in place of the rows shown before. */
    fun setItems(list: List<BatteryIssueApp>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The ticked apps, in list order. */
    fun selectedApps(): ArrayList<BatteryIssueApp?> = ArrayList(items.filter { it.check })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatteryDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_battery_issue_app, parent, false)
        return BatteryDetailViewHolder(view).apply {
            container = view
            iconView = view.findViewById(R.id.app_icon)
            titleView = view.findViewById(R.id.app_title)
            summaryView = view.findViewById(R.id.app_description)
            checkBox = view.findViewById(R.id.battery_issue_checkbox)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BatteryDetailViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.appName
        holder.summaryView.visibility = View.GONE
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.check
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> item.check = isChecked }
        holder.container.setOnClickListener { holder.checkBox.toggle() }
        // The icon is read from the watch's asset off the main thread and set when it arrives.
        holder.iconJob?.cancel()
        holder.iconJob = CoroutineScope(Dispatchers.Main).launch {
            BatteryIssueListCategoryAdapterOnBindViewHolder2(this@BatteryIssueListCategoryAdapter, holder, item)()
        }
    }
}

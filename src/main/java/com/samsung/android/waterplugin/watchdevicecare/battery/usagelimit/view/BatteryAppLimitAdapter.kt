/*
 * Binds the usage-limit apps to rows built in code, each a check box beside the app name. The
 * checked flags live on the apps themselves, so selectedApps and the owning screen read the
 * selection from items rather than from the views.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp

/**
 * The apps under a background usage limit. Check boxes show only in the select mode; a tap or a
 * long press goes to [onItemClick] with the position and whether it was long.
 */
class BatteryAppLimitAdapter(private val onItemClick: (Int, Boolean) -> Any?) :
    RecyclerView.Adapter<UsageLimitViewHolder>() {
    val items = ArrayList<BatteryItem>()
    var selectMode = false

    /**
     * items may hold other BatteryItem kinds; only BatteryUsageLimitApp entries count as apps,
     * kept in list order.
     */
    val apps: List<BatteryUsageLimitApp>
        get() = items.filterIsInstance<BatteryUsageLimitApp>()

    fun selectedApps(): List<BatteryUsageLimitApp> = apps.filter { it.checked }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageLimitViewHolder {
        val row = LinearLayout(parent.context)
        row.setPadding(48, 24, 48, 24)
        val checkBox = CheckBox(parent.context)
        // Not clickable, so a tap on the box reaches the row's listener, which toggles the flag.
        checkBox.isClickable = false
        val title = TextView(parent.context)
        row.addView(checkBox)
        row.addView(title)
        val holder = UsageLimitViewHolder(row)
        holder.container = row
        holder.checkBox = checkBox
        holder.titleView = title
        return holder
    }

    override fun onBindViewHolder(holder: UsageLimitViewHolder, position: Int) {
        val app = items[position] as? BatteryUsageLimitApp ?: return
        holder.titleView.text = app.appName
        holder.checkBox.visibility = if (selectMode) android.view.View.VISIBLE else android.view.View.GONE
        holder.checkBox.isChecked = app.checked
        holder.container.setOnClickListener {
            // Outside select mode a tap only goes to onItemClick; the row is then redrawn so the
            // box shows the new flag.
            if (selectMode) app.checked = !app.checked
            onItemClick(holder.bindingAdapterPosition, false)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.container.setOnLongClickListener {
            // A long press always checks the app rather than toggling it, and returning true
            // consumes the press so no click follows.
            app.checked = true
            onItemClick(holder.bindingAdapterPosition, true)
            true
        }
    }

    override fun getItemCount(): Int = items.size
}

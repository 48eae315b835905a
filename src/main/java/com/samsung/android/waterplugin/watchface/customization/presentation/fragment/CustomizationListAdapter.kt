package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo

/**
 * The customization menu: one row per settings item of the watch face, by its title (its name
 * when it has none). A tap opens the item through the navigator.
 */
class CustomizationListAdapter(
    private val navigator: CustomizationMenuNavigator,
) : RecyclerView.Adapter<CustomizationListAdapter.ViewHolder>() {

    private val items = ArrayList<SettingsItemInfo>()

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /** Shows [categories]; null shows an empty menu. */
    fun setData(categories: List<SettingsItemInfo>?) {
        items.clear()
        categories?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView,
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title ?: item.name
        holder.title.setOnClickListener { navigator.open(item) }
    }

    override fun getItemCount(): Int = items.size
}

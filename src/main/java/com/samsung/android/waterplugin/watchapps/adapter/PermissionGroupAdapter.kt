/*
 * Lists permission groups, each row showing the group title above a nested vertical list whose
 * items PermissionItemAdapter binds. Every entry of groups must be a
 * WatchAppsPermission.GroupData, because binding casts it.
 */
package com.samsung.android.waterplugin.watchapps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.watchapps.model.WatchAppsPermission
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.ui.UIUtils

class PermissionGroupAdapter(private val context: FragmentActivity, private val groups: List<Any> ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.apps_permission_group_layout, parent, false);
        val holder = BasicViewHolder(view)
        holder.view = view;
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = groups[position] as WatchAppsPermission.GroupData
        val view = (holder as BasicViewHolder).view
        val title = view.findViewById<TextView>(R.id.apps_permission_group_title)
        val itemList = view.findViewById<RecyclerView>(R.id.apps_permission_item_list)
        title?.text = group.mTitle
        // The layout manager and the item adapter are set anew on each bind, so a recycled row
        // shows only its new group's items.
        itemList?.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false)
        // Rows are reused, so the spacing decoration is added only when the nested list has none
        // yet. Adding it on every bind would stack another gap each time.
        if (itemList?.itemDecorationCount == 0) {
            itemList?.addItemDecoration(SpacingItemDecoration(UIUtils.convertDpToPx(context, 10)));
        }
        itemList?.adapter = PermissionItemAdapter(context, group.mList)
    }

    override fun getItemCount(): Int {
        return groups.size
    }
}

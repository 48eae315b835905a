/*
 * Binds the permission items of one group into rows of icon, title and description. Every entry of
 * items must be a WatchAppsPermission.ItemData, because binding casts it. Icon visibility and text
 * padding are set on every bind, in both branches, because holders are reused across items with
 * and without icons.
 */
package com.samsung.android.waterplugin.watchapps.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.watchapps.model.WatchAppsPermission
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.ui.UIUtils

class PermissionItemAdapter(private val context: FragmentActivity, private val items: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.apps_permission_item_layout, parent, false);
        // The holder keeps the inflated root so that binding can look up the icon, title and
        // description views on it.
        val holder = ViewOnlyHolder(view)
        holder.view = view;
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as WatchAppsPermission.ItemData
        val view = (holder as ViewOnlyHolder).view
        val icon = view.findViewById<ImageView>(R.id.apps_permission_item_icon)
        val title = view.findViewById<TextView>(R.id.apps_permission_item_title)
        val sub = view.findViewById<TextView>(R.id.apps_permission_item_sub)
        // An icon resource of -1 means no icon. The icon is hidden and title and sub are shifted
        // 26dp from the start edge instead. The else branch clears the shift.
        icon?.visibility = View.VISIBLE
        if (item.mIconRes == -1) {
            icon?.visibility = View.GONE
            title?.setPadding(
                UIUtils.convertDpToPx(context, 26),
                0,
                0,
                0)
            sub?.setPadding(
                UIUtils.convertDpToPx(context, 26),
                0,
                0,
                0)
        } else {
            // Both paddings must be reset because a recycled row may still carry the 26dp shift
            // from an item without an icon.
            title?.setPadding(0, 0, 0, 0)
            sub?.setPadding(0, 0, 0, 0)
            // mIconRes is used as a drawable resource id here, so any value other than -1 must
            // name an existing resource.
            icon.setImageResource(item.mIconRes)
        }
        title?.text = item.mTitle
        sub?.text = item.mDesc
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

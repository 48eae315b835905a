/*
 * Shows each GroupData as a titled section holding a nested list of its permission items, which
 * PermissionDetailsAdapter draws. onCreateViewHolder inflates the group row, and onBindViewHolder
 * fills in the title. It then gives the inner RecyclerView a new non-scrolling layout manager,
 * adds a gap decoration once, and attaches a new inner adapter built from the group's items. The
 * item count always equals the size of the list passed in.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.steps.tnc.PermissionDetailsAdapter
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardPermissionsDetailFragment
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionModel.GroupData

class WatchAppPermissionGroupAdapter internal constructor(
    context: Context?,
    data: List<GroupData>,
) :
    RecyclerView.Adapter<WatchAppPermissionGroupAdapter.ItemViewHolder>() {
    private val mContext: Context? = context
    private val mValues: List<GroupData> = data

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mValues[position] ?: return
        val view = holder.mHolder ?: return
        val title = view.findViewById<TextView>(R.id.permissions_group_title)
        val list = view.findViewById<RecyclerView>(R.id.permissions_item_list)
        title?.text = item.mTitle
        // Nested list is laid out in full inside the outer list, so it never scrolls by itself
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        // A new layout manager is made on every bind and replaces the one a recycled row already
        // had.
        list?.layoutManager = layoutManager
        // Rows are recycled, so without this check each rebind would add another gap decoration
        // and the spacing between items would keep growing.
        if (list != null && list.itemDecorationCount == 0) {
            list.addItemDecoration(
                SetupWizardPermissionsDetailFragment.SpaceDecoration(
                    list.resources.getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_permission_item_gap)
                )
            )
        }
        // A new PermissionDetailsAdapter is built on every bind, so a recycled row shows only the
        // current group's items.
        list?.adapter = PermissionDetailsAdapter(list.context, item.mList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.setupwizard_watch_app_permission_group_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Keeps the inflated root view; the child views are looked up again on each bind.
     */
    class ItemViewHolder internal constructor(val mHolder: View) :
        RecyclerView.ViewHolder(mHolder)
}

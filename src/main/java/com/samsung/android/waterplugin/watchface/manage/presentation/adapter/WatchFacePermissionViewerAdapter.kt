/*
 * Lists watch faces in a RecyclerView, each row showing the display name and an image that Glide
 * loads from the item's image path. Tapping a row passes that item's display name and package name
 * to the listener given at construction, through the static onRowClick. The list is held by
 * reference and only read here, so its current size decides both the row count and which row hides
 * its divider.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.WatchfacePermissionViewerItemBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.manage.presentation.data.WatchFacePermissionData
import java.util.ArrayList

class WatchFacePermissionViewerAdapter(
        private val context: Context,
        private val watchFaceList: ArrayList<WatchFacePermissionData>,
        private val listener: OnPermissionWatchFaceItemSelectedListener) :
    RecyclerView.Adapter<WatchFacePermissionViewerAdapter.PermissionItemViewHolder>() {

    interface OnPermissionWatchFaceItemSelectedListener {
        fun onPermissionWatchFaceItemSelected(name: String, packageName: String )
    }

    private val TAG = "WatchFacePermissionViewerAdapter"

    inner class PermissionItemViewHolder(val binding: WatchfacePermissionViewerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * set binding for each item
     *
     */
    override fun onBindViewHolder(holder: PermissionItemViewHolder, position: Int) {

        val data = watchFaceList[position]
        holder.binding.listViewWholeRow.setOnClickListener { view -> onRowClick(this, data, view) }
        holder.binding.listItemTextView.text = data.displayName
        /**
         * When loading this path fails, Glide shows the default profile drawable instead.
         */
        val path = data.getImagePath()
        WFLog.d(TAG, "onBindViewHolder: listData size : ${watchFaceList.size} displayName: ${data.displayName} className: ${data.className} packageName: ${data.packageName}")
        Glide.with(context).load(path).error(R.drawable.sa_profile_default).into(holder.binding.listViewImageview)
        /**
         * The last row hides its divider: with 3 items, position 2 is INVISIBLE while 0 and 1 are
         * VISIBLE. Both cases are set because holders are reused, and INVISIBLE keeps the
         * divider's space.
         */
        if (position == watchFaceList.size - 1) {
            holder.binding.setAsDivider.container.visibility = View.INVISIBLE
        } else {
            holder.binding.setAsDivider.container.visibility = View.VISIBLE
        }

    }
    companion object {

        @JvmStatic
        fun onRowClick(adapter: WatchFacePermissionViewerAdapter, data: WatchFacePermissionData, view: View) {
            adapter.listener.onPermissionWatchFaceItemSelected(
                data.displayName,
                data.packageName
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PermissionItemViewHolder {
        // Inflated with no parent; the RecyclerView attaches the root view itself.
        val watchFaceViewItemBinding = WatchfacePermissionViewerItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return PermissionItemViewHolder(watchFaceViewItemBinding)
    }

    override fun getItemCount(): Int {
        return watchFaceList.size
    }

}

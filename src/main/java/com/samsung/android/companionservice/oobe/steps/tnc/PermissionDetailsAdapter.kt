/*
 * Recycler adapter that shows a fixed list of permission items, each row inflated from
 * permissions_item_layout with an icon, title and description. The list is taken once in the
 * constructor and not changed here. Binding reads the item at the position and fills the row's
 * views, choosing how to show the icon from the item's icon value.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionModel
import java.io.InputStream

class PermissionDetailsAdapter(context: Context?, data: List<WatchAppPermissionModel.ItemData?>) :
    RecyclerView.Adapter<PermissionDetailsAdapter.ItemViewHolder>() {
    private val TAG: String = PermissionDetailsAdapter::class.java.simpleName
    private val mContext: Context?
    private val mValues: List<WatchAppPermissionModel.ItemData?>
    
    init {
        mContext = context
        mValues = data
    }
    
    fun setData() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        HMLog.i(TAG, "onCreateViewHolder() starts...")
        val inflater = LayoutInflater.from(parent.context)
        val holder = inflater.inflate(R.layout.permissions_item_layout, parent, false)
        return ItemViewHolder(holder)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        HMLog.i(TAG, "onBindViewHolder() starts...")
        // A null entry still counts toward getItemCount but leaves the row's views untouched.
        val data = mValues.get(position)
        if (data != null) {
            if (holder.mHolder != null) {
                val iconView = holder.mHolder!!.findViewById<ImageView>(R.id.permission_item_icon)
                val titleView = holder.mHolder!!.findViewById<TextView>(R.id.permission_item_title)
                val subView = holder.mHolder!!.findViewById<TextView>(R.id.permission_item_sub)
                // The icon is reset to visible first because a recycled row may have been hidden
                // by an earlier -1 item.
                iconView?.setVisibility(View.VISIBLE)
                // A value of -1 means no icon, -2 means the icon comes from a bundled asset, and
                // any other value is used as a drawable resource id.
                if (data.mIconRes == -1) {
                    if (iconView != null) {
                        iconView.setVisibility(View.GONE)
                    }
                } else if (data.mIconRes == -2) {
                    var `is`: InputStream? = null
                    if (mContext != null) {
                        `is` = mContext.getAssets()?.open("perm_group_complication_data.webp")
                    }
                    // use closes the asset stream once the drawable is decoded.
                    `is`.use { iconView.setImageDrawable(Drawable.createFromStream(it, null)) }
                } else {
                    iconView.setImageResource(data.mIconRes)
                }
                titleView.setText(data.mTitle)
                subView.setText(data.mDesc)
            }
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Root view of the row; its children are looked up by id on every bind.
         */
        var mHolder: View?
            private set

        init {
            mHolder = v
        }
    }
}

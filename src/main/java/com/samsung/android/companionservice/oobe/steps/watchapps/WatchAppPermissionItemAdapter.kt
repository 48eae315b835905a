/*
 * Lists WatchAppItem entries as clickable rows, each with a title and an optional icon. Each click
 * passes the package name, title and watch face flag to IOnWatchAppSelected. hasWatchAppIcons
 * decides whether icon bitmaps are shown or the icon view is hidden. Watch face entries always
 * replace the item's title and icon with a fixed string and drawable. The listener is set again on
 * every bind, so each row reports whichever item it is currently showing.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupFragment.IOnWatchAppSelected
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupFragment.WatchAppItem

class WatchAppPermissionItemAdapter internal constructor(
    context: Context?, listener: IOnWatchAppSelected, data: List<WatchAppItem>,
    private val hasWatchAppIcons: Boolean = false
) :
    RecyclerView.Adapter<WatchAppPermissionItemAdapter.ItemViewHolder>() {
    private val mValues: List<WatchAppItem>
    private val TAG = WatchAppPermissionItemAdapter::class.simpleName

    private val mContext: Context?
    private val mClickListener: IOnWatchAppSelected = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        HMLog.i(TAG, "onCreateViewHolder() starts...")
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.watch_app_permission_item_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        HMLog.i(TAG, "onBindViewHolder() starts...")

        val item: WatchAppItem = mValues[position]
        val mHolder = holder.mHolder
        val icon = mHolder.findViewById<ImageView>(R.id.permission_item_icon)
        val title = mHolder.findViewById<TextView>(R.id.permission_item_title)

        HMLog.i(TAG, "onBindViewHolder() item.mIconBitmap : " + item.mIconBitmap + " " + hasWatchAppIcons)
        if (hasWatchAppIcons) {
            // When there is no bitmap the image is cleared, so a recycled row does not keep the
            // previous app's icon.
            item.mIconBitmap?.let { icon.setImageBitmap(it) } ?: icon.setImageDrawable(null)
        } else {
            // Once hidden, the icon stays hidden, so the watch face drawable set below is not seen
            // either.
            icon.visibility = View.GONE
        }

        title.text = item.mTitle
        if (item.isWatchface) {
            // If mContext is null, the title is set to null and the watch face icon to no
            // drawable.
            title.text = mContext?.getString(R.string.menu_watch_face)
            icon.setImageDrawable(
                mContext?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.watchface01, null) }
            )
        }
        // The lambda captures this bind's item, so a recycled row never reports the item it showed
        // before.
        mHolder.setOnClickListener { view ->
            mClickListener.onClicked(view, item.mPackageName, item.mTitle, item.isWatchface)
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    class ItemViewHolder internal constructor(val mHolder: View)
        : RecyclerView.ViewHolder(
        mHolder
    )

    /**
     * Sets the two properties that have no initializers; it runs after TAG and mClickListener are
     * set.
     */
    init {
        mContext = context
        mValues = data
    }
}

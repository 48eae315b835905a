package com.samsung.android.waterplugin.watchface.manage.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.accessibility.MultiAdapterLongClickListener
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.SPINNER_ITEM_POSITION_CUSTOM
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.WatchFaceManageFragment
import com.samsung.android.waterplugin.watchface.manage.presentation.helper.ItemTouchHelperAdapter
import java.util.Collections

/**
 * Fractions of full, e.g. 0.40f is 40 percent and 1.0f is all.
 */
private const val DIM_40 = 0.40f
private const val FULL_BRIGHTNESS = 1.0f
private const val TAG = "WatchFaceManageRecyclerAdapter"

/**
 * The favourite watch faces of the manage screen, each with its preview, its name and a remove
 * button. A tap sets the face on the watch (b), the remove button takes it from the favourites
 * (c); in custom order a long press lifts a face (shown dimmed while dragged) and the drop keeps
 * the new order on the watch.
 */
class WatchFaceManageRecyclerAdapter(val fragment: WatchFaceManageFragment) :
    RecyclerView.Adapter<WatchFaceManageRecyclerAdapter.WatchFaceViewHolder>(), ItemTouchHelperAdapter {

    class WatchFaceViewHolder(
        val layout: LinearLayout,
        val preview: ImageView,
        val name: TextView,
        val remove: Button
    ) : RecyclerView.ViewHolder(layout)

    var watchFaces: ArrayList<ExWatchFace> = ArrayList()
        private set

    fun setWatchFaces(list: ArrayList<ExWatchFace>) {
        watchFaces = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = watchFaces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchFaceViewHolder {
        val context = parent.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = (96 * context.resources.displayMetrics.density).toInt()
        val preview = ImageView(context)
        layout.addView(preview, LinearLayout.LayoutParams(size, size))
        val name = TextView(context)
        layout.addView(name)
        val remove = Button(context).apply { setText(R.string.wf_manage_remove_wp_kt2) }
        layout.addView(remove)
        return WatchFaceViewHolder(layout, preview, name, remove)
    }

    override fun onBindViewHolder(holder: WatchFaceViewHolder, position: Int) {
        val watchFace = watchFaces[position]
        holder.preview.setImageBitmap(watchFace.previewImageBitmap)
        holder.name.text = watchFace.displayName
        holder.layout.alpha = FULL_BRIGHTNESS
        holder.layout.setOnClickListener(WatchFaceManageClickListener(this, watchFace, 0))
        holder.remove.setOnClickListener(WatchFaceManageClickListener(this, watchFace, 1))
        holder.layout.setOnLongClickListener(MultiAdapterLongClickListener(this, watchFace, LONG_CLICK_CASE))
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition !in watchFaces.indices || toPosition !in watchFaces.indices) return false
        Collections.swap(watchFaces, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /** Swiping does not remove a face (the remove button does): the row goes back. */
    override fun onItemDismiss(position: Int) {
        notifyItemChanged(position)
    }

    override fun drop(from: Int, to: Int) {
        WFLog.i(TAG, "drop $from -> $to")
        if (from != to) {
            fragment.onOrderChanged(watchFaces)
        }
    }

    override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.alpha = FULL_BRIGHTNESS
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = DIM_40
        }
    }

    companion object {
        /** MultiAdapterLongClickListener's case of [onWatchFaceLongClick]. */
        const val LONG_CLICK_CASE = 4

        /** A tap: the face is set on the watch. */
        @JvmStatic
        fun b(adapter: WatchFaceManageRecyclerAdapter, watchFace: ExWatchFace, view: View?) {
            if (!adapter.fragment.isUsable) return
            val activity = adapter.fragment.activity ?: return
            ViewModelProvider(activity)[IdleWatchFaceViewModel::class.java]
                .setIdleWatchFace(watchFace.packageName, watchFace.className, watchFace.favoriteId)
        }

        /** The remove button: the face leaves the favourites. */
        @JvmStatic
        fun c(adapter: WatchFaceManageRecyclerAdapter, watchFace: ExWatchFace, view: View?) {
            if (!adapter.fragment.isUsable) return
            adapter.fragment.myWatchFaceViewModel.removeFavoriteWatchFace(
                watchFace.packageName, watchFace.className, watchFace.favoriteId
            )
            val index = adapter.watchFaces.indexOf(watchFace)
            if (index >= 0) {
                adapter.watchFaces.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
            adapter.fragment.onWatchFaceRemoved()
        }

        /**
         * A long press is left to the drag (not consumed) while faces can be moved (custom
         * order); otherwise it is consumed, so nothing lifts.
         */
        @JvmStatic
        fun onWatchFaceLongClick(adapter: WatchFaceManageRecyclerAdapter, watchFace: ExWatchFace, view: View?): Boolean {
            val draggable = adapter.fragment.isUsable && adapter.fragment.orderPosition == SPINNER_ITEM_POSITION_CUSTOM
            WFLog.i(TAG, "onWatchFaceLongClick ${watchFace.displayName} draggable: $draggable")
            return !draggable
        }
    }
}

/*
 * Shows a list of watch faces as RecyclerView items whose preview and name views are built in code
 * and appended to an inflated root. Taps go through listeners made on each bind to the companion
 * handlers. The handlers look the face up by the holder's current adapter position and hand it
 * either to the fragment or to the activity-scoped IdleWatchFaceViewModel. Each bind also posts a
 * task to the item's root.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.databinding.ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment.WatchFaceListFragment

/**
 * The watch's favourite watch faces side by side, each with its preview and its name. A tap on the
 * face opens its customisation; a tap on its name (the item's action) makes it the watch's face.
 * Long names scroll once the item is laid out.
 */
class WatchFaceListAdapter(
    val fragment: WatchFaceListFragment,
    val items: List<ExWatchFace>
) : RecyclerView.Adapter<WatchFaceListAdapter.WatchFaceViewHolder>() {

    /**
     * The binding has no fields for the two views added in code, so the holder keeps them here
     * next to it.
     */
    class WatchFaceViewHolder(
        val binding: ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding,
        val preview: ImageView,
        val name: TextView
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /** A tap on the face: its customisation opens. */
            @JvmStatic
            fun onItemClick(holder: WatchFaceViewHolder, adapter: WatchFaceListAdapter, view: View?) {
                // getOrNull turns NO_POSITION (-1), as after the item is removed, or a position
                // past the list into null, so such a tap does nothing.
                adapter.items.getOrNull(holder.bindingAdapterPosition)?.let { adapter.fragment.openCustomization(it) }
            }

            /** A tap on the name: the face becomes the watch's face. */
            @JvmStatic
            fun onItemActionClick(holder: WatchFaceViewHolder, adapter: WatchFaceListAdapter, view: View?) {
                val watchFace = adapter.items.getOrNull(holder.bindingAdapterPosition) ?: return
                // A fragment that is no longer attached has no activity, and the tap is dropped
                // before anything is logged.
                val activity = adapter.fragment.activity ?: return
                WFLog.i(TAG, "onItemActionClick ${watchFace.packageName} ${watchFace.favoriteId}")
                // Scoped to the activity, so the fragment and the activity's other screens get the
                // same view model instance.
                ViewModelProvider(activity)[IdleWatchFaceViewModel::class.java]
                    .setIdleWatchFace(watchFace.packageName, watchFace.className, watchFace.favoriteId)
            }
        }
    }

    /**
     * The count follows the list handed in at construction; this adapter has no way to swap that
     * list.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchFaceViewHolder {
        // attachToRoot is false because RecyclerView attaches the item itself.
        val binding = ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        val root = binding.root as LinearLayout
        // 120 dp in pixels, truncated: at a density of 2.75 this is 330 px, used for both sides of
        // the preview and as the name's maximum width.
        val size = (120 * parent.resources.displayMetrics.density).toInt()
        val preview = ImageView(parent.context)
        root.addView(preview, LinearLayout.LayoutParams(size, size))
        // A single marquee line capped at the preview's width, so a long name stays within the
        // item; TextView only scrolls a marquee while it is selected.
        val name = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            maxWidth = size
        }
        root.addView(name)
        return WatchFaceViewHolder(binding, preview, name)
    }

    override fun onBindViewHolder(holder: WatchFaceViewHolder, position: Int) {
        val watchFace = items[position]
        holder.preview.setImageBitmap(watchFace.previewImageBitmap)
        holder.name.text = watchFace.displayName
        // New listeners on each bind carry the holder, not the position, so a tap reads the
        // position the holder has at that moment.
        holder.binding.root.setOnClickListener(WatchFaceViewHolderClickListener(holder, this, 0))
        holder.name.setOnClickListener(WatchFaceViewHolderClickListener(holder, this, 1))
        // Posting puts the task on the UI thread's queue, so it runs after this bind has returned
        // rather than inside it.
        holder.binding.root.post(DeferredTaskRunnable(holder.binding, 11))
    }

    companion object {
        /** Posted once the item is laid out: its name scrolls when it is too long. */
        @JvmStatic
        fun runPostedAction(binding: ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding) {
            // Selecting a ViewGroup also selects its children, which gives the name TextView the
            // selected state its marquee needs in order to scroll.
            binding.root.isSelected = true
        }
    }
}

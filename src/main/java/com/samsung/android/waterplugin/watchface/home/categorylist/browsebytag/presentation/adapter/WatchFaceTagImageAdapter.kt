/*
 * Shows one preview per face, in the insertion order of the caller's LinkedHashMap, which
 * updateItems rewrites in place. Decoded bitmaps are cached by file path for as long as one set of
 * previews is shown, and dropped on update. Each row's click listener is a ClickActionListener
 * that carries the face name and the callback.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ClickActionListener
import com.samsung.android.waterplugin.databinding.ItemWatchfaceTagFirstPageRecyclerViewBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceTagImageAdapter"

/**
 * The watch faces that carry the chosen tags, one preview each. [previews] maps each face (its
 * package and flavor) to its preview file; a tap on a preview hands the face to [onItemClick].
 */
class WatchFaceTagImageAdapter(
    private val context: Context?,
    private val previews: LinkedHashMap<String, String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<WatchFaceTagImageAdapter.TagImageViewHolder>() {

    /** Decoded previews by file path. */
    private val bitmaps = HashMap<String, Bitmap?>()

    class TagImageViewHolder(val viewBinding: ItemWatchfaceTagFirstPageRecyclerViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        companion object {
            /** A preview was tapped: the face [name] goes to [callback]. */
            @JvmStatic
            fun onTagImageClick(tag: String, viewHolder: TagImageViewHolder, callback: Function1<*, *>, name: String, view: View) {
                // bindingAdapterPosition is only logged here; it can be NO_POSITION once the
                // holder is no longer bound.
                WFLog.d(tag, "onTagImageClick() $name at ${viewHolder.bindingAdapterPosition}")
                // The callback must accept a String, as the adapter's onItemClick does.
                @Suppress("UNCHECKED_CAST")
                (callback as (String) -> Unit).invoke(name)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagImageViewHolder =
        TagImageViewHolder(
            ItemWatchfaceTagFirstPageRecyclerViewBinding.inflate(
                LayoutInflater.from(context ?: parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: TagImageViewHolder, position: Int) {
        // elementAt walks the key set, so each bind costs time in proportion to its position.
        val name = previews.keys.elementAt(position)
        val path = previews[name].orEmpty()
        // A file that cannot be decoded caches null, so it is not tried again until updateItems;
        // the image is cleared and the name logged.
        val bitmap = bitmaps.getOrPut(path) { BitmapFactory.decodeFile(path) }
        if (bitmap == null) WFLog.d(TAG, "onBindViewHolder() no preview: $name")
        holder.viewBinding.watchfacePreviewImage.setImageBitmap(bitmap)
        // The face key becomes the accessibility description.
        holder.viewBinding.watchfacePreviewImage.contentDescription = name
        holder.itemView.setOnClickListener(ClickActionListener(TAG, holder, onItemClick, name, 5))
    }

    override fun getItemCount(): Int = previews.size

    /** Shows [newPreviews] instead. */
    fun updateItems(newPreviews: Map<String, String>) {
        previews.clear()
        previews.putAll(newPreviews)
        // Cleared because the new faces may point at other files, and the old bitmaps are released
        // with it.
        bitmaps.clear()
        notifyDataSetChanged()
    }
}

package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.databinding.ItemWatchfaceTagFirstPageRecyclerViewBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceTagFirstPageAdapter"

/**
 * One of the two rows of watch face previews that keep moving on the first page of browse-by-tag.
 * The row never ends: its positions repeat the previews in turn. The lower row is shown mirrored
 * (the list is turned by 180 degrees), so with [isReversed] each preview is turned back.
 */
class WatchFaceTagFirstPageAdapter(
    private val context: Context?,
    private val previewList: ArrayList<String>,
    private val isReversed: Boolean
) : RecyclerView.Adapter<WatchFaceTagFirstPageAdapter.ViewHolder>() {

    /** Decoded previews by file path, so the repeating rows decode each file once. */
    private val bitmaps = HashMap<String, Bitmap?>()

    class ViewHolder(val viewBinding: ItemWatchfaceTagFirstPageRecyclerViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemWatchfaceTagFirstPageRecyclerViewBinding.inflate(
                LayoutInflater.from(context ?: parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (previewList.isEmpty()) return
        val path = previewList[position % previewList.size]
        val bitmap = bitmaps.getOrPut(path) { BitmapFactory.decodeFile(path) }
        if (bitmap == null) WFLog.d(TAG, "onBindViewHolder() no preview: $path")
        holder.viewBinding.watchfacePreviewImage.setImageBitmap(bitmap)
        holder.viewBinding.root.rotationY = if (isReversed) 180f else 0f
    }

    /** Endless while there are previews. */
    override fun getItemCount(): Int = if (previewList.isEmpty()) 0 else Int.MAX_VALUE

    /** Drops the decoded previews (the page is going away or getting new ones). */
    fun resetBitmapList() {
        bitmaps.clear()
    }
}

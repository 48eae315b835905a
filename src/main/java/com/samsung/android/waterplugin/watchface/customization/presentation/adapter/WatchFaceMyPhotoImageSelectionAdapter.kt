package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.databinding.WfItemClockMyPhotoThumbnailBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceMyPhotoImageSelectionAdapter"

/**
 * The strip of the pictures being cropped: one thumbnail per picture (a progress circle while a
 * slot is still null), the selected one ringed. A tap on another picture is reported through
 * getOnSelectItemFromGallery. finalBitmapList holds each picture as last cropped, which is what
 * is saved.
 */
class WatchFaceMyPhotoImageSelectionAdapter(
    private val context: Context,
    private var selectedPhotoIndex: Int,
    private val bitmapList: ArrayList<Bitmap?>,
    private val extensionList: ArrayList<String>
) : RecyclerView.Adapter<WatchFaceMyPhotoImageSelectionAdapter.ViewHolder>() {

    private val _onSelectItem = MutableLiveData<Int?>()
    private var animationEnabled = false

    private val croppedBitmaps = ArrayList<Bitmap?>()

    /**
     * The pictures to save, one slot per picture: as cropped, or, not cropped yet, as its centred
     * square (its thumbnail); null only for a picture that could not be read.
     */
    val finalBitmapList: ArrayList<Bitmap?>
        get() = bitmapList.indices.mapTo(ArrayList()) { croppedBitmaps.getOrNull(it) ?: bitmapList[it] }

    fun getOnSelectItemFromGallery(): LiveData<Int?> = _onSelectItem

    class ViewHolder(
        val viewBinding: WfItemClockMyPhotoThumbnailBinding,
        adapter: WatchFaceMyPhotoImageSelectionAdapter
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.setOnClickListener { onItemClick(this, adapter, it) }
        }

        companion object {
            /** A tap on a thumbnail, also called by TabAdapterClickListener. */
            @JvmStatic
            fun onItemClick(holder: ViewHolder, adapter: WatchFaceMyPhotoImageSelectionAdapter, view: View?) {
                adapter.onItemClick(holder)
            }

            /**
             * Posted once the thumbnails have been shown (SettingsActionRunnable 23): their fade-in
             * ends, so later rebinds of a tapped thumbnail do not fade again.
             */
            @JvmStatic
            fun onClickViewHolder(adapter: WatchFaceMyPhotoImageSelectionAdapter) {
                adapter.setAnimationEnable(false)
            }
        }
    }

    private fun onItemClick(holder: ViewHolder) {
        val position = holder.bindingAdapterPosition
        // A slot that is still loading, or the picture already shown, is not reported.
        if (position < 0 || position >= bitmapList.size || bitmapList[position] == null) return
        if (position == selectedPhotoIndex) return
        val previous = selectedPhotoIndex
        selectedPhotoIndex = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
        WFLog.d(TAG, "onItemClick() $position (${extensionList.getOrNull(position)})")
        _onSelectItem.value = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WfItemClockMyPhotoThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.viewBinding
        val bitmap = croppedBitmaps.getOrNull(position) ?: bitmapList.getOrNull(position)
        if (bitmap == null) {
            binding.thumbnailImage.setImageDrawable(null)
            binding.thumbnailProgress.visibility = View.VISIBLE
        } else {
            binding.thumbnailImage.setImageBitmap(bitmap)
            binding.thumbnailProgress.visibility = View.GONE
            if (animationEnabled) {
                binding.thumbnailImage.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 200 })
            }
        }
        binding.thumbnailSelected.visibility = if (position == selectedPhotoIndex) View.VISIBLE else View.INVISIBLE
        binding.root.contentDescription = "${position + 1}/${bitmapList.size}"
    }

    override fun getItemCount(): Int = bitmapList.size

    fun setAnimationEnable(enabled: Boolean) {
        animationEnabled = enabled
    }

    /** The picture at [position] as now cropped; its thumbnail shows the crop. */
    fun updateBitmapList(position: Int, bitmap: Bitmap) {
        while (croppedBitmaps.size <= position) croppedBitmaps.add(null)
        croppedBitmaps[position] = bitmap
        notifyItemChanged(position)
    }

    /** Recycles the cropped pictures; the adapter is not used after this. */
    fun clear() {
        croppedBitmaps.forEach { it?.recycle() }
        croppedBitmaps.clear()
    }
}

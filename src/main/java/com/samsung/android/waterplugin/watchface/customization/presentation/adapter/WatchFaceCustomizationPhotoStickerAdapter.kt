/*
 * Shows the stickers as a grid of bitmaps, marking the one whose id equals selectedId and
 * disabling every view while isSelectable is false. Each holder wires its listener once, at
 * creation. Its handleItemClick ignores stale positions, a locked grid and the sticker already
 * chosen; otherwise it stores the new id, goes through setSelectableState and emits the id on
 * onItemSelected. The caller frees the grid with setSelectableState(false, false, ...) and swaps
 * the contents with setChangedItemList. Every state change rebinds the whole grid through
 * notifyDataSetChanged.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchface.common.util.PhotoStickerItem
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceCustomizationPhotoStickerAdapter"

/**
 * The photo sticker tab's grid: each sticker's picture, the current one marked. Tapping another
 * sticker marks it, locks the grid until the watch has drawn the change when the watch draws it
 * ([isNeedToUpdateFromWatch], see [setSelectableState]) and reports the sticker's id through
 * [onItemSelected].
 */
class WatchFaceCustomizationPhotoStickerAdapter(
    private val context: Context,
    private var items: ArrayList<PhotoStickerItem>,
    private var selectedId: String,
    private var isNeedToUpdateFromWatch: Boolean,
    private val itemWidth: Int,
    private val extendableTouchArea: Int
) : RecyclerView.Adapter<WatchFaceCustomizationPhotoStickerAdapter.ViewHolder>() {

    /**
     * Written through value, which LiveData allows only on the main thread; an observer attached
     * later still receives the last id.
     */
    private val _onItemSelected = MutableLiveData<String>()
    val onItemSelected: LiveData<String> get() = _onItemSelected
    private var isSelectable = true

    class ViewHolder(val imageView: ImageView, adapter: WatchFaceCustomizationPhotoStickerAdapter) : RecyclerView.ViewHolder(imageView) {
        init {
            // Attached once per holder rather than on each bind; the holder itself is captured, so
            // the position is read at tap time.
            imageView.setOnClickListener(ActionClickListener(this, adapter, 28))
        }

        companion object {
            /** A tap on a sticker: it becomes the selected one and is emitted; the list waits while the watch draws it. */
            @JvmStatic
            fun handleItemClick(holder: ViewHolder, adapter: WatchFaceCustomizationPhotoStickerAdapter, view: View) {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION || !adapter.isSelectable) return
                val id = adapter.items[position].itemId
                // Tapping the sticker that is already selected neither locks the grid nor emits.
                if (id == adapter.selectedId) return
                adapter.selectedId = id
                // With isNeedToUpdateFromWatch true this is (true, false, true), so isSelectable
                // becomes false. With it false, (false, false, false) leaves the grid free but
                // still rebinds it to move the mark.
                adapter.setSelectableState(adapter.isNeedToUpdateFromWatch, false, adapter.isNeedToUpdateFromWatch)
                adapter._onItemSelected.value = id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(context)
        // An itemWidth of 0 or less falls back to WRAP_CONTENT in both directions; otherwise each
        // cell is itemWidth by itemWidth pixels.
        val size = if (itemWidth > 0) itemWidth else ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.layoutParams = RecyclerView.LayoutParams(size, size).apply {
            setMargins(extendableTouchArea, extendableTouchArea, extendableTouchArea, extendableTouchArea)
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setBackgroundResource(R.drawable.customization_selection_item_background_wp_face)
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        return ViewHolder(imageView, this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.imageView.setImageBitmap(item.itemBitmap)
        holder.imageView.contentDescription = item.itemId
        // Marked by id, not position, so the mark follows the sticker when setChangedItemList
        // reorders the list.
        holder.imageView.isSelected = item.itemId == selectedId
        holder.imageView.isEnabled = isSelectable
    }

    fun setChangedItemList(items: ArrayList<PhotoStickerItem>, selectedId: String, isNeedToUpdateFromWatch: Boolean) {
        WFLog.d(TAG, "setChangedItemList() size: ${items.size} selected: $selectedId")
        this.items = items
        // isSelectable is left as it is, so a lock set before a list change survives it.
        this.selectedId = selectedId
        this.isNeedToUpdateFromWatch = isNeedToUpdateFromWatch
        notifyDataSetChanged()
    }

    /** A pending change or a save locks the grid; (false, false) frees it again. */
    fun setSelectableState(state: Boolean, isSaveClicked: Boolean, isNeedToUpdateFromWatch: Boolean) {
        WFLog.i(TAG, "setSelectableState() - state: $state, isSaveClicked: $isSaveClicked")
        this.isNeedToUpdateFromWatch = isNeedToUpdateFromWatch
        isSelectable = !(state || isSaveClicked)
        notifyDataSetChanged()
    }
}

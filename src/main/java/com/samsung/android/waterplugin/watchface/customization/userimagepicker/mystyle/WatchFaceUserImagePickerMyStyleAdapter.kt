/*
 * Feeds a RecyclerView grid whose positions are worked out on every call from the view model's
 * bitmap list. Slot 0 is the default-background icon, slot 1 is the add button while there is
 * still room, and the bitmaps follow from firstImagePosition. Clicks go through static companion
 * functions, which turn an adapter position back into a bitmap index, update the view model and
 * then call the fragment's onSelectionChanged. That call hands the choice on and redraws the whole
 * grid. The selection lives only in viewModel.currentSelectedIndex, where -1 means the default
 * background.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.TabAdapterClickListener
import com.samsung.android.waterplugin.watchface.userimagepicker.viewmodel.WatchFaceUserImagePickerMyStyleViewModel

private const val TAG = "WatchFaceUserImagePickerMyStyleAdapter"

/** TabAdapterClickListener's selector of the default background icon. */
private const val TAB_CLICK_MY_STYLE = 7

/**
 * The My Style face's background grid: first the face's default background (its icon), the add icon
 * (while fewer than 20 backgrounds are there), then the colour-picked backgrounds, each drawn from its bitmap with a remove action. A tap selects a
 * background for the face; the remove action takes it away. The selected entry is drawn full, the
 * others dimmed.
 */
class WatchFaceUserImagePickerMyStyleAdapter(
    val fragment: WatchFaceUserImagePickerMyStyleFragment,
    val viewModel: WatchFaceUserImagePickerMyStyleViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class UserImagePickerIconViewHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon) {
        companion object {
            /** The default background: no colour-picked background is selected. */
            @JvmStatic
            fun onIconClick(adapter: WatchFaceUserImagePickerMyStyleAdapter, holder: UserImagePickerIconViewHolder, view: View?) {
                // The index is reset before the view model rebuilds the default settings, and the
                // fragment is told last so the redraw sees the new alpha state.
                adapter.viewModel.currentSelectedIndex = -1
                adapter.viewModel.getDefaultBGSettingsItemInfo()
                adapter.fragment.onSelectionChanged()
            }
        }
    }

    class UserImagePickerImageViewHolder(val layout: LinearLayout, val image: ImageView, val action: ImageButton) :
        RecyclerView.ViewHolder(layout) {
        companion object {
            /** A background: it becomes the face's background. */
            @JvmStatic
            fun onImageClick(adapter: WatchFaceUserImagePickerMyStyleAdapter, holder: UserImagePickerImageViewHolder, view: View?) {
                // bindingAdapterPosition can be -1 (NO_POSITION) or stale while the list changes,
                // so the range check drops such clicks instead of passing a bad index on.
                val index = holder.bindingAdapterPosition - adapter.firstImagePosition
                if (index !in 0 until adapter.imageCount) return
                adapter.viewModel.updateSettingsItemInfoForSelectedBG(index)
                adapter.fragment.onSelectionChanged()
            }

            /** The background's remove action: it leaves the list. */
            @JvmStatic
            fun onImageActionClick(adapter: WatchFaceUserImagePickerMyStyleAdapter, holder: UserImagePickerImageViewHolder, view: View?) {
                val index = holder.bindingAdapterPosition - adapter.firstImagePosition
                if (index !in 0 until adapter.imageCount) return
                WFLog.i(TAG, "onImageActionClick() remove $index")
                adapter.viewModel.onItemDeleted(index)
                // Removing the selected background falls back to the default, so the icon is drawn
                // full on the redraw.
                if (adapter.viewModel.currentSelectedIndex == index) {
                    adapter.viewModel.currentSelectedIndex = -1
                }
                // true marks the background count as changed, so the fragment flags the face's
                // whole settings for handing on.
                adapter.fragment.onSelectionChanged(true)
            }
        }
    }

    /**
     * Read afresh on every access, so counts and positions always follow the view model.
     * runCatching turns a failing read of the view model's list into an empty grid.
     */
    private val bitmaps: List<Bitmap>
        get() = if (viewModel.isViewModelInitialized) {
            runCatching { viewModel.userPickerAdapterContentBitmapList }.getOrNull().orEmpty()
        } else {
            emptyList()
        }

    val imageCount: Int
        get() = bitmaps.size

    /** The add icon shows while fewer than MAX_BACKGROUNDS backgrounds are there. */
    private val hasAddable: Boolean
        get() = imageCount < MAX_BACKGROUNDS

    /**
     * Worked example: 5 bitmaps give 2 here and 7 items in all, and position 4 is bitmap 2. With
     * 20 bitmaps the add slot goes, so this is 1 and there are 21 items.
     */
    val firstImagePosition: Int
        get() = FIRST_IMAGE_POSITION + if (hasAddable) 1 else 0

    override fun getItemCount(): Int = firstImagePosition + imageCount

    override fun getItemViewType(position: Int): Int = when {
        position == ICON_POSITION -> TYPE_ICON
        hasAddable && position == FIRST_IMAGE_POSITION -> TYPE_ADDABLE
        else -> TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 72 dp converted to pixels, for example 144 px at density 2.0.
        val size = (72 * context.resources.displayMetrics.density).toInt()
        return if (viewType == TYPE_ICON) {
            UserImagePickerIconViewHolder(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_gallery)
                layoutParams = ViewGroup.LayoutParams(size, size)
            })
        } else if (viewType == TYPE_ADDABLE) {
            // The add button needs no fields, so a plain anonymous holder is enough, and its click
            // goes straight to the fragment.
            object : RecyclerView.ViewHolder(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_input_add)
                layoutParams = ViewGroup.LayoutParams(size, size)
                setOnClickListener { fragment.onAddClicked() }
            }) {}
        } else {
            val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val image = ImageView(context)
            layout.addView(image, LinearLayout.LayoutParams(size, size))
            val action = ImageButton(context).apply { setImageResource(android.R.drawable.ic_delete) }
            layout.addView(action)
            UserImagePickerImageViewHolder(layout, image, action)
        }
    }

    /**
     * Listeners are set again on every bind, so each one refers to the holder and adapter that are
     * current for its row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = viewModel.currentSelectedIndex
        when (holder) {
            is UserImagePickerIconViewHolder -> {
                holder.icon.alpha = if (selected == -1) 1f else UNSELECTED_ALPHA
                holder.icon.setOnClickListener(TabAdapterClickListener(this, holder, TAB_CLICK_MY_STYLE))
            }
            is UserImagePickerImageViewHolder -> {
                val index = position - firstImagePosition
                // getOrNull clears the image instead of throwing when the position is beyond the
                // current bitmap list.
                holder.image.setImageBitmap(bitmaps.getOrNull(index))
                holder.layout.alpha = if (selected == index) 1f else UNSELECTED_ALPHA
                holder.image.setOnClickListener(MyStyleImageClickListener(this, holder, 0))
                holder.action.setOnClickListener(MyStyleImageClickListener(this, holder, 1))
            }
        }
    }

    companion object {
        const val TYPE_ICON = 0
        const val TYPE_IMAGE = 1
        const val TYPE_ADDABLE = 2
        const val MAX_BACKGROUNDS = 20
        const val ICON_POSITION = 0
        const val FIRST_IMAGE_POSITION = 1
        private const val UNSELECTED_ALPHA = 0.6f
    }
}

/*
 * Builds the picture picker grid and maps each grid position to an entry in the shared picker view
 * model. The layout is fixed: the add tile (only while fewer than MAX_IMAGES pictures are held),
 * then the default-background icon, then the thumbnail (only for album or story sources), then one
 * tile per picture. firstImagePosition, imageIndex and getItemViewType all follow that same order,
 * so any new header tile has to be added to all three. Click handlers in the nested holders'
 * companions change the view model's selection or content list, then redraw the whole grid. The
 * selection lives only in viewModel.currentSelectedIndex, where -1 means the default background.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.TabAdapterClickListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerSharedViewModel

/**
 * Once the list holds 20 pictures the add tile is dropped, and every later position moves up by
 * one.
 */
private const val MAX_IMAGES = 20

private const val TAG = "WatchFaceUserImagePickerCommonAdapter"

/** TabAdapterClickListener's selector of the default background icon. */
private const val TAB_CLICK_COMMON = 15

/**
 * The picker grid of the photo watch faces (my photo, pebbles, photo sticker): the add icon while
 * fewer than MAX_IMAGES pictures are picked (it opens the picture chooser), the face's default
 * background, the album or story thumbnail when the pictures come from one (a tap picks another),
 * then the picked pictures: a tap selects one as the background, its remove action takes it away.
 * The selected entry is drawn full, the others dimmed.
 */
class WatchFaceUserImagePickerCommonAdapter(
    val fragment: WatchFaceUserImagePickerBaseFragment,
    val viewModel: WatchFaceUserImagePickerSharedViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The tile starts the picture chooser; its click listener is attached once, when the view is
     * created.
     */
    class UserImagePickerAddableIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            /** The add icon: the picture chooser opens. */
            @JvmStatic
            fun onAddableIconClick(adapter: WatchFaceUserImagePickerCommonAdapter, view: View?) {
                adapter.fragment.checkGalleyImagesStatusAndLaunchPictureChooser()
            }
        }
    }

    class UserImagePickerThumbnailViewHolder(val thumbnail: ImageView) : RecyclerView.ViewHolder(thumbnail) {
        companion object {
            /** The album or story thumbnail: another album or story is picked. */
            @JvmStatic
            fun onThumbnailClick(adapter: WatchFaceUserImagePickerCommonAdapter, view: View?) {
                adapter.fragment.showPickerChooserPopup(adapter.viewModel.currentUserPickerSelectionType)
            }
        }
    }

    class UserImagePickerIconViewHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon) {
        companion object {
            /** The face's default background: no picture is selected. */
            @JvmStatic
            fun onIconClick(adapter: WatchFaceUserImagePickerCommonAdapter, holder: UserImagePickerIconViewHolder, view: View?) {
                // -1 means the default background, so on the next bind the icon is drawn full and
                // every picture is dimmed.
                adapter.viewModel.currentSelectedIndex = -1
                adapter.viewModel.getDefaultBGSettingsItemInfo()
                // The whole grid is redrawn because the tile that was selected before has to be
                // dimmed too.
                adapter.notifyDataSetChanged()
            }
        }
    }

    class UserImagePickerImageViewHolder(val layout: LinearLayout, val image: ImageView, val action: ImageButton) :
        RecyclerView.ViewHolder(layout) {
        companion object {
            /** A picture: it becomes the face's background. */
            @JvmStatic
            fun onFirstViewClick(adapter: WatchFaceUserImagePickerCommonAdapter, holder: UserImagePickerImageViewHolder, view: View?) {
                // The offset of the header tiles is taken away first: with the add tile and a
                // thumbnail, position 3 gives index 0. A holder that has no position yet
                // (NO_POSITION, -1) gives a negative index, and the range check below stops it.
                val index = adapter.imageIndex(holder.bindingAdapterPosition)
                if (index !in adapter.viewModel.currentUserPickerContentList.indices) return
                adapter.viewModel.updateSettingsItemInfoForSelectedBG(index)
                adapter.notifyDataSetChanged()
            }

            /** The picture's remove action: it leaves the picked pictures. */
            @JvmStatic
            fun onSecondViewClick(adapter: WatchFaceUserImagePickerCommonAdapter, holder: UserImagePickerImageViewHolder, view: View?) {
                val index = adapter.imageIndex(holder.bindingAdapterPosition)
                if (index !in adapter.viewModel.currentUserPickerContentList.indices) return
                WFLog.i(TAG, "onSecondViewClick() remove $index")
                adapter.fragment.onUserImagePickerItemDeleteInsertSALog()
                // Removing the selected picture puts the selection back on the default background.
                adapter.viewModel.onItemDeleted(index)
                if (adapter.viewModel.currentSelectedIndex == index) {
                    adapter.viewModel.currentSelectedIndex = -1
                }
                // The whole grid is redrawn because later pictures move down a slot, and the add
                // tile comes back when the count drops below 20.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * This is read from the view model on each call, so the grid always follows the current list
     * with no copy of its own.
     */
    private val imageCount: Int
        get() = viewModel.currentUserPickerContentList.size

    private val hasAddable: Boolean
        get() = imageCount < MAX_IMAGES

    /** Story (5) and album (4) pictures come with their thumbnail. */
    private val hasThumbnail: Boolean
        get() = viewModel.currentUserPickerSelectionType == 4 || viewModel.currentUserPickerSelectionType == 5

    /**
     * With the add tile and an album thumbnail this is 1 + 1 + 1 = 3. With 20 gallery pictures it
     * is 0 + 1 + 0 = 1.
     */
    private val firstImagePosition: Int
        get() = (if (hasAddable) 1 else 0) + 1 + (if (hasThumbnail) 1 else 0)

    /**
     * Header positions give a negative index.
     */
    fun imageIndex(position: Int): Int = position - firstImagePosition

    /**
     * Three gallery pictures give 2 + 3 = 5 tiles.
     */
    override fun getItemCount(): Int = firstImagePosition + imageCount

    /**
     * This walks the tiles in the same order as firstImagePosition. `first` moves past each header
     * tile that is present.
     */
    override fun getItemViewType(position: Int): Int {
        var first = 0
        if (hasAddable) {
            if (position == first) return TYPE_ADDABLE
            first++
        }
        if (position == first) return TYPE_ICON
        first++
        if (hasThumbnail && position == first) return TYPE_THUMBNAIL
        // Every position after the header tiles is a picture.
        return TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // This turns 72 dp into pixels; a density of 2.0 gives 144 px.
        val size = (72 * context.resources.displayMetrics.density).toInt()
        return when (viewType) {
            TYPE_ADDABLE -> UserImagePickerAddableIconViewHolder(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_input_add)
                layoutParams = ViewGroup.LayoutParams(size, size)
                // Selector 0 marks the add tile; the thumbnail below uses 1.
                setOnClickListener(UserImagePickerAddableClickListener(this@WatchFaceUserImagePickerCommonAdapter, 0))
            })
            TYPE_THUMBNAIL -> UserImagePickerThumbnailViewHolder(ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                setOnClickListener(UserImagePickerAddableClickListener(this@WatchFaceUserImagePickerCommonAdapter, 1))
            })
            // The icon gets its click listener at bind time, not here.
            TYPE_ICON -> UserImagePickerIconViewHolder(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_gallery)
                layoutParams = ViewGroup.LayoutParams(size, size)
            })
            else -> {
                // A picture tile is a vertical column: the image on top, the remove button under
                // it.
                val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                val image = ImageView(context)
                layout.addView(image, LinearLayout.LayoutParams(size, size))
                val action = ImageButton(context).apply { setImageResource(android.R.drawable.ic_delete) }
                layout.addView(action)
                UserImagePickerImageViewHolder(layout, image, action)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The selection is read once, and every tile bound in this pass is compared against it.
        val selected = viewModel.currentSelectedIndex
        when (holder) {
            is UserImagePickerThumbnailViewHolder -> holder.thumbnail.setImageURI(viewModel.thumbnailImage)
            is UserImagePickerIconViewHolder -> {
                // The icon is drawn full only when no picture is selected.
                holder.icon.alpha = if (selected == -1) 1f else UNSELECTED_ALPHA
                holder.icon.setOnClickListener(TabAdapterClickListener(this, holder, TAB_CLICK_COMMON))
            }
            is UserImagePickerImageViewHolder -> {
                val index = imageIndex(position)
                // runCatching and getOrNull give null for a missing or out-of-range path. A null
                // path, or a file that BitmapFactory cannot decode, leaves the tile with no image.
                val path = runCatching { viewModel.userPickerAdapterContentPathList.getOrNull(index) }.getOrNull()
                holder.image.setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
                // The alpha is set on the whole column, so the image and its remove button dim
                // together.
                holder.layout.alpha = if (selected == index) 1f else UNSELECTED_ALPHA
                // Selector 0 is for the image and 1 is for the remove button. Both listeners are
                // made again on each bind, so they always hold the current holder.
                holder.image.setOnClickListener(UserImagePickerImageClickListener(this, holder, 0))
                holder.action.setOnClickListener(UserImagePickerImageClickListener(this, holder, 1))
            }
        }
    }

    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on. A value it
     * does not know is built as a picture tile.
     */
    companion object {
        const val TYPE_ADDABLE = 0
        const val TYPE_ICON = 1
        const val TYPE_THUMBNAIL = 2
        const val TYPE_IMAGE = 3
        private const val UNSELECTED_ALPHA = 0.6f
    }
}

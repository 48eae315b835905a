/*
 * Lays out a RecyclerView as two fixed rows, the add button at position 0 and the face's icon at
 * 1, then one row per picture in viewModel.currentUserPickerContentList, so picture index is
 * always position minus 2. The selection lives in the view model's
 * currentImageSelectedIndexHeritageClassic, where -1 means the face's icon. Each click handler in
 * the holders' companions changes that state first and then calls notifyDataSetChanged, so every
 * row redraws its alpha from the same value. Picture files are read by index from
 * userPickerAdapterContentPathList.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.heritageclassic

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.TabAdapterClickListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerSharedViewModel

private const val TAG = "WatchFaceUserImagePickerHeritageClassicAdapter"

/** TabAdapterClickListener's selector of the heritage classic icon. */
private const val TAB_CLICK_HERITAGE = 6

/**
 * The picker grid of the heritage classic watch face: first the add icon (it opens the picture
 * chooser), then the face's own icon (the face without a picture), then the pictures picked so far,
 * each with a remove action. The selected entry is drawn checked; choosing a picture makes it the
 * face's background.
 */
class WatchFaceUserImagePickerHeritageClassicAdapter(
    val fragment: WatchFaceUserImagePickerBaseFragment,
    val viewModel: WatchFaceUserImagePickerSharedViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class UserImagePickerAddableIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            /** The add icon: the picture chooser opens. */
            @JvmStatic
            fun onAddableIconClick(adapter: WatchFaceUserImagePickerHeritageClassicAdapter, view: View?) {
                adapter.fragment.checkGalleyImagesStatusAndLaunchPictureChooser()
            }
        }
    }

    class UserImagePickerIconViewHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon) {
        companion object {
            /** The face's own icon: no picture is selected. */
            @JvmStatic
            fun onIconClick(
                adapter: WatchFaceUserImagePickerHeritageClassicAdapter,
                holder: UserImagePickerIconViewHolder,
                view: View?
            ) {
                // Both indices go to -1, the value onBindViewHolder reads as the face's icon being
                // the choice.
                adapter.viewModel.currentImageSelectedIndexHeritageClassic = -1
                adapter.viewModel.currentSelectedIndex = -1
                // A full redraw is needed because the previously selected picture, at any
                // position, must dim as well.
                adapter.notifyDataSetChanged()
            }
        }
    }

    class UserImagePickerImageViewHolder(val layout: LinearLayout, val image: ImageView, val action: ImageButton) :
        RecyclerView.ViewHolder(layout) {
        companion object {
            /** A picture: it becomes the face's background. */
            @JvmStatic
            fun onImageClick(
                adapter: WatchFaceUserImagePickerHeritageClassicAdapter,
                holder: UserImagePickerImageViewHolder,
                view: View?
            ) {
                // The index is read from the holder's position at click time rather than at bind
                // time, so it follows later list changes; position 3 gives picture 1, and an
                // unbound holder (position -1) gives -3, which the next check turns away.
                val index = holder.bindingAdapterPosition - FIRST_IMAGE_POSITION
                // Positions past the end of the content list, such as a removal that has not been
                // redrawn yet, leave both the selection and the view model untouched.
                if (index !in adapter.viewModel.currentUserPickerContentList.indices) return
                // The selection is stored before the view model is told, so the redraw below marks
                // this picture.
                adapter.viewModel.currentImageSelectedIndexHeritageClassic = index
                adapter.viewModel.updateSettingsItemInfoForSelectedBG(index)
                adapter.notifyDataSetChanged()
            }

            /** The picture's remove action: it leaves the picked pictures. */
            @JvmStatic
            fun onImageActionClick(
                adapter: WatchFaceUserImagePickerHeritageClassicAdapter,
                holder: UserImagePickerImageViewHolder,
                view: View?
            ) {
                // The same position-to-index rule as onImageClick: position 2 is picture 0.
                val index = holder.bindingAdapterPosition - FIRST_IMAGE_POSITION
                if (index !in adapter.viewModel.currentUserPickerContentList.indices) return
                WFLog.i(TAG, "onImageActionClick() remove $index")
                adapter.fragment.onUserImagePickerItemDeleteInsertSALog()
                // The view model drops the item, so every later picture moves down one index and
                // getItemCount shrinks by one.
                adapter.viewModel.onItemDeleted(index)
                // Removing the selected picture puts the selection back on the face's icon instead
                // of leaving it on a row that no longer exists.
                if (adapter.viewModel.currentImageSelectedIndexHeritageClassic == index) {
                    adapter.viewModel.currentImageSelectedIndexHeritageClassic = -1
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * An empty content list still gives 2 rows, the add button and the icon.
     */
    override fun getItemCount(): Int = FIRST_IMAGE_POSITION + viewModel.currentUserPickerContentList.size

    /**
     * Only positions 0 and 1 are fixed, so every other position maps to the picture type.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        ADDABLE_POSITION -> TYPE_ADDABLE
        ICON_POSITION -> TYPE_ICON
        else -> TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Every tile is 72 dp converted to pixels; at a density of 2.0 that is 144 px per side.
        val size = (72 * context.resources.displayMetrics.density).toInt()
        return when (viewType) {
            TYPE_ADDABLE -> UserImagePickerAddableIconViewHolder(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_input_add)
                layoutParams = ViewGroup.LayoutParams(size, size)
                setOnClickListener(BatteryIssueClickListener(this@WatchFaceUserImagePickerHeritageClassicAdapter, 6))
            })
            TYPE_ICON -> UserImagePickerIconViewHolder(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_today)
                layoutParams = ViewGroup.LayoutParams(size, size)
            })
            else -> {
                // A picture tile stacks the image above its remove button in a vertical
                // LinearLayout, which becomes the holder's root.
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
        // One value sets the look of every row: -1 highlights the icon, and any other value
        // highlights the picture with that index.
        val selected = viewModel.currentImageSelectedIndexHeritageClassic
        when (holder) {
            is UserImagePickerIconViewHolder -> {
                // The icon is activated and drawn at full alpha only when no picture is chosen;
                // otherwise it drops to 0.6.
                holder.icon.isActivated = selected == -1
                holder.icon.alpha = if (selected == -1) 1f else UNSELECTED_ALPHA
                holder.icon.setOnClickListener(TabAdapterClickListener(this, holder, TAB_CLICK_HERITAGE))
            }
            is UserImagePickerImageViewHolder -> {
                // Position 2 binds picture 0, position 3 binds picture 1, and so on.
                val index = position - FIRST_IMAGE_POSITION
                val path = imagePath(index)
                // A missing path leaves the image empty because decodeFile is never called.
                holder.image.setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
                // The whole tile, remove button included, dims unless its index equals the
                // selection.
                holder.layout.alpha = if (selected == index) 1f else UNSELECTED_ALPHA
                // Listeners are attached again on every bind and get the holder itself, so the
                // handlers work out the index when the click happens.
                holder.image.setOnClickListener(HeritageClassicImageClickListener(this, holder, 0))
                holder.action.setOnClickListener(HeritageClassicImageClickListener(this, holder, 1))
            }
        }
    }

    /** The picture's file: its path in the adapter's path list once the view model built it. */
    private fun imagePath(index: Int): String? =
        runCatching { viewModel.userPickerAdapterContentPathList.getOrNull(index) }.getOrNull()

    companion object {
        const val TYPE_ADDABLE = 0
        const val TYPE_ICON = 1
        const val TYPE_IMAGE = 2
        // These positions must match getItemViewType and getItemCount; changing
        // FIRST_IMAGE_POSITION shifts every picture index in the click handlers too.
        const val ADDABLE_POSITION = 0
        const val ICON_POSITION = 1
        const val FIRST_IMAGE_POSITION = 2
        private const val UNSELECTED_ALPHA = 0.6f
    }
}

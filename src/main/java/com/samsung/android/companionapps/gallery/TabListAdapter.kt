/*
 * Shows gallery items in a RecyclerView, picking the picture or album row layout from viewTypeId,
 * and keeps the list ordered by date added or album name according to the current sort option.
 * Every submitted list passes through sortList before the base ListAdapter diffs it, and
 * setSortOption re-submits the current list so a new order takes effect. Selection mode is
 * adapter-wide state that shows or hides checkboxes on every row. Which items are selected is
 * asked of the listener, and taps and long presses are reported back to it.
 */
package com.samsung.android.companionapps.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.SortOption
import com.samsung.android.companionapps.gallery.view.IAdapterListener

class TabListAdapter(private val viewTypeId: Int, val mView: IAdapterListener): ListAdapter<GalleryItem,
        TabListAdapter.ItemViewHolder>(diffUtil) {

    private val TAG = "TabListAdapter"
    private var isSelectionMode = false
    private var sortOption: SortOption = SortOption.DATE_ADDED

    companion object {
        /**
         * Rows are matched by roomId and redrawn only when nameAlbum, count or type changes, so a
         * change only in image or dateAdded leaves the shown row as it was.
         */
        val diffUtil = object : DiffUtil.ItemCallback<GalleryItem>() {
            override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) =
                oldItem.roomId == newItem.roomId

            override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) =
                oldItem.roomId == newItem.roomId
                        && oldItem.nameAlbum == newItem.nameAlbum
                        && oldItem.count == newItem.count
                        && oldItem.type == newItem.type
        }
    }

    /**
     * Both submitList overloads sort first, so every path into the list, including setSortOption,
     * yields a sorted copy.
     */
    override fun submitList(list: List<GalleryItem>?) {
        super.submitList(sortList(list))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutId = when (viewTypeId) {
            // View types 0 and 3 use the picture row, and 1 or any other value uses the album row.
            0, 3 -> {
                R.layout.image_manager_tab_picture_item
            }
            else -> R.layout.image_manager_tab_albums_item
        }
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item, isSelectionMode)
    }

    class ItemViewHolder(private val view: View, private val adapter: TabListAdapter) : RecyclerView.ViewHolder(view) {
        private val viewClick = view.findViewById<View>(R.id.click_view) // EventListener
        private val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        private val image = view.findViewById<ImageView>(R.id.image)
        private val name: TextView? = view.findViewById(R.id.name)
        private val count: TextView? = view.findViewById(R.id.count)

        fun bind(item: GalleryItem, isSelectionMode: Boolean) {
            // Visibility comes from the flag passed in, while the checked state is asked of the
            // listener on each bind, so a recycled row never keeps another item's check.
            checkBox.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            checkBox.isChecked = adapter.mView.itemIsSelected(item)
            // The listener captures isSelectionMode as it was at this bind; changeSelectionMode
            // rebinds every row, which refreshes the captured value.
            viewClick.setOnClickListener { v -> handleClick(adapter, item, isSelectionMode, this, v) }
            // A long press checks the box before reporting the item and returns true to consume
            // the event, so the tap listener does not also fire.
            viewClick.setOnLongClickListener { view ->
                checkBox.isChecked = true
                adapter.mView.onItemLongClick(item)
                true
            }
            // CenterCrop runs before RoundedCorners, so corners of radius 22 pixels are cut on the
            // cropped image rather than the original.
            Glide.with(image).load(item.image)
                .transform(CenterCrop(), RoundedCorners(22))
                .into(image)
            name?.text = item.nameAlbum
            count?.text = item.count.toString()
        }

        companion object {
            /** A tap on a row: the item is reported with the opposite of its selection. */
            @JvmStatic
            fun handleClick(adapter: TabListAdapter, item: GalleryItem, isSelectionMode: Boolean, holder: ItemViewHolder, view: View) {
                // Example: a selected item in selection mode unchecks its box and is reported with
                // false; outside selection mode the box is left alone, but the item is still
                // reported with the opposite of its selection.
                val selected = adapter.mView.itemIsSelected(item)
                if (isSelectionMode) {
                    holder.checkBox.isChecked = !selected
                }
                adapter.mView.onItemClick(item, !selected)
            }
        }
    }

    override fun submitList(list: List<GalleryItem>?, commitCallback: Runnable?) {
        super.submitList(sortList(list), commitCallback)
    }

    private fun sortList(list: List<GalleryItem>?): List<GalleryItem>? {
        // Sorting works on a copy, so the caller's list is untouched and the base adapter always
        // receives a new list instance; a null list returns null and an empty list returns an
        // empty copy.
        val sortedList = list?.toMutableList()
        if (!list.isNullOrEmpty()) {
            // viewTypeId 0 and 1 sort ascending, 3 sorts dates descending, and any other id keeps
            // the given order; any option other than DATE_ADDED sorts by nameAlbum ascending.
            // Example with dateAdded 5, 1, 3: id 0 gives 1, 3, 5 and id 3 gives 5, 3, 1.
            when (viewTypeId) {
                0 -> {
                    if (sortOption == SortOption.DATE_ADDED) {
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortBy { it.dateAdded }
                            }
                        }
                    } else {
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortBy { it.nameAlbum }
                            }
                        }
                    }
                }

                1 -> {
                    if (sortOption == SortOption.DATE_ADDED) {
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortBy { it.dateAdded }
                            }
                        }
                    } else {
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortBy { it.nameAlbum }
                            }
                        }
                    }
                }

                3 -> {
                    if (sortOption == SortOption.DATE_ADDED) {
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortByDescending { it.dateAdded }
                            }
                        }
                    } else {
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortBy { it.nameAlbum }
                            }
                        }
                    }
                }
            }
        }
        return sortedList
    }

    fun changeSelectionMode(select: Boolean) {
        isSelectionMode = select
        // Selection mode is not part of GalleryItem, so the diff would see no change;
        // notifyDataSetChanged is needed to rebind every row.
        notifyDataSetChanged()
    }

    fun setSortOption(sortOption: SortOption?) {
        // A null option is ignored and the previous order stays.
        if (sortOption == null) {
            return
        }
        this.sortOption = sortOption
        // currentList goes back through the overridden submitList, which sorts a fresh copy;
        // ListAdapter skips a list identical to the one it holds, so the copy is what lets the
        // re-sort take effect.
        submitList(currentList)
    }
}

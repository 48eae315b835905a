/*
 * Tells RecyclerView's DiffUtil how two album lists differ. Albums count as the same item when
 * their ids match, and as unchanged only when id, count, title and thumbnailId all match, so a
 * change in any other field is not dispatched as an update.
 */
package com.samsung.android.companionapps.gallery.utils

import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum

class AlbumListDiffUtil(
    private val oldList: List<GalleryLocalAlbum.AlbumData>,
    private val newList: List<GalleryLocalAlbum.AlbumData>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
                && oldList[oldItemPosition].count == newList[newItemPosition].count
                && oldList[oldItemPosition].title == newList[newItemPosition].title
                && oldList[oldItemPosition].thumbnailId == newList[newItemPosition].thumbnailId
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching ids let DiffUtil treat a row as kept or moved instead of removed and inserted
        // again.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

}

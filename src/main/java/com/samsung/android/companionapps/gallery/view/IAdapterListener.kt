/*
 * Callbacks an adapter uses for item clicks, long clicks and selection state.
 */
package com.samsung.android.companionapps.gallery.view

import com.samsung.android.companionapps.gallery.data.GalleryItem

interface IAdapterListener {
    fun onItemClick(data: GalleryItem?, selectionMode: Boolean)
    fun onItemLongClick(data: GalleryItem?)
    fun itemIsSelected(data: GalleryItem?): Boolean
}

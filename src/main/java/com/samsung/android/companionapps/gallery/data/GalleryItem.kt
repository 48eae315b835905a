/*
 * Immutable album entry linking phone and watch album ids; only roomId is required, and dateAdded
 * defaults to each instance's creation time.
 */
package com.samsung.android.companionapps.gallery.data

import android.graphics.Bitmap

data class GalleryItem(
    val roomId: Long,
    val nameAlbum: String="",
    val phoneAlbumId: Long=0L,
    val watchAlbumId: Long=0L,
    val albumType: Int = 4,
    val count: Int = 0,
    val type: Int = 0,
    val image: Bitmap? = null,
    val dateAdded: Long = System.currentTimeMillis(),
    val isFavorite : Boolean = false,

    )

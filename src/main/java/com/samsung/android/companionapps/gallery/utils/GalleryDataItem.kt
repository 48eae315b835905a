/*
 * Pairs a mutable data path with its optional DataMap payload.
 */
package com.samsung.android.companionapps.gallery.utils

import com.google.android.gms.wearable.DataMap

data class GalleryDataItem(
    var path : String,
    var dataMap: DataMap?
)

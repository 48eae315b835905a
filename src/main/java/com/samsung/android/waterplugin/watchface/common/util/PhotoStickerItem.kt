/*
 * Pairs a mutable item id with an optional, mutable bitmap.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.graphics.Bitmap

data class PhotoStickerItem(
    var itemId: String,
    var itemBitmap: Bitmap?,
)

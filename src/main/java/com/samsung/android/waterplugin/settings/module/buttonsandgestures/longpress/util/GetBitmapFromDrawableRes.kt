/*
 * Renders a drawable resource into a new ARGB_8888 bitmap at its intrinsic size, returning null
 * when the resource cannot be loaded.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

internal fun getBitmapFromDrawableRes(context: Context, @DrawableRes drawableId: Int): Bitmap? {
    val drawable = AppCompatResources.getDrawable(context, drawableId) ?: return null
    // A drawable with no intrinsic size, such as one reporting -1, gets 1 px in that dimension,
    // because createBitmap rejects a zero or negative size.
    val bitmap = Bitmap.createBitmap(
        /* width = */ if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1,
        /* height = */ if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
        /* config = */ Bitmap.Config.ARGB_8888
    )
    // The bounds must match the canvas, or the drawable is drawn at the wrong size or not at all.
    Canvas(bitmap).also { canvas ->
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
    }
    return bitmap
}

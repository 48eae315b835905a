/*
 * Turns any Drawable into a Bitmap: a BitmapDrawable returns its backing bitmap, and any other
 * drawable is drawn at its intrinsic size onto a new ARGB_8888 bitmap.
 */
package com.samsung.android.companionservice.tiles.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun <T : Drawable> T.toBitmap(): Bitmap =
    if (this is BitmapDrawable) {
        this.bitmap
    } else {
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        bitmap
    }

/*
 * Helpers for gallery QR decoding: one checks whether the decoded text starts with "LPA:"
 * regardless of case, and the other draws a bitmap onto a larger white canvas.
 */
@file:JvmName("GalleryResultResolverKt")

package com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import com.google.zxing.Result

import java.util.Locale

fun Result.hasValidCode() =
    text?.uppercase(Locale.getDefault())?.startsWith("LPA:") ?: false

fun Bitmap.addPaddingToBitmap(
    paddingTop: Float,
    paddingBottom: Float,
    paddingLeft: Float,
    paddingRight: Float
): Bitmap {
    val retBitmap = Bitmap.createBitmap(
        width + paddingLeft.toInt() + paddingRight.toInt(),
        height + paddingTop.toInt() + paddingBottom.toInt(), Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(retBitmap)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(this, paddingLeft, paddingTop, null)
    // The receiver is recycled here, so callers must not use it afterward; padding floats are
    // truncated to whole pixels.
    this.recycle()

    return retBitmap
}

/*
 * Returns a copy of a bitmap with a transparent circle cut out of its centre. The circle's
 * diameter is the given fraction of the shorter side, and the source bitmap is left unchanged.
 */
package com.samsung.android.companionservice.oobe.steps.actionbutton.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import kotlin.math.min

fun Bitmap.createHole(holePercent: Float): Bitmap {
    return createHoleIntoBitmap(
        original = this,
        holePercent = holePercent
    )
}

private fun createHoleIntoBitmap(
    original: Bitmap,
    holePercent: Float
): Bitmap {
    val width = original.width
    val height = original.height

    // Example: with a 200x100 bitmap and holePercent 0.5, the radius is 100 * 0.5 / 2 = 25 px. A
    // value of 1 gives a circle that touches the shorter sides.
    val radius = min(width, height) * holePercent / 2

    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    // 원본 이미지 그리기
    canvas.drawBitmap(original, 0f, 0f, null)

    // 원형 모양으로 구멍 내기
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR turns the covered pixels fully transparent. That is why the output uses ARGB_8888,
        // which has an alpha channel.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    canvas.drawCircle(width / 2f, height / 2f, radius, paint)

    return output
}

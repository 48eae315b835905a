/*
 * Adjusts the tone of a bitmap through the native Engine and pastes the result into a larger
 * canvas. initPhotoFilter2 must first succeed with a non-null bitmap, because it records the
 * source size, copies the pixels into intArray and computes the margins offsetX and offsetY that
 * applyEffect2 then reads. A null bitmap leaves the earlier state untouched.
 */
package com.samsung.android.photoeditor

import android.graphics.Bitmap
import com.samsung.android.photoeditor.PhotoFilterConstant.Filters
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.FilterData
import com.sec.android.mimage.photoretouching.jni.Engine

internal class PhotoFilter {

    companion object {
        private const val TAG: String = "PhotoFilter"
    }

    private var width: Int = 0
    private var height: Int = 0
    private var offsetX: Float = 0F
    private var offsetY: Float = 0F
    private lateinit var intArray: IntArray


    fun applyEffect2(filterDataList: ArrayList<FilterData>): Bitmap {
        WFLog.w(TAG, "applyEffect()")
        val dstPixels = IntArray(width * height)
        val filterValues = IntArray(9)
        // Levels are read by Filters ordinal, so the list needs seven entries in that order; each
        // is shifted by 100, e.g. -20 becomes 80.
        filterValues[0] = filterDataList[Filters.BRIGHTNESS.ordinal].level + 100
        filterValues[1] = filterDataList[Filters.EXPOSURE.ordinal].level + 100
        filterValues[2] = filterDataList[Filters.CONTRAST.ordinal].level + 100
        filterValues[3] = filterDataList[Filters.SATURATION.ordinal].level + 100
        filterValues[4] = 100
        filterValues[5] = 100
        filterValues[6] = filterDataList[Filters.TINT.ordinal].level + 100
        filterValues[7] = filterDataList[Filters.HIGHLIGHTS.ordinal].level + 100
        filterValues[8] = filterDataList[Filters.SHADOWS.ordinal].level + 100
        Engine.controlTone2021(intArray, dstPixels, filterValues, width, height)
        // The margins are added on both sides: a 400-wide source with offsetX 266.67 gives width
        // (400 + 533.33).toInt() = 933, and the pixels start at x = 266.
        val bitmap = Bitmap.createBitmap(
            (width.toFloat() + 2 * offsetX).toInt(),
            (height.toFloat() + 2 * offsetY).toInt(),
            Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(dstPixels, 0, width, offsetX.toInt(), offsetY.toInt(), width, height)
        return bitmap
    }

    /*
    get image data from loaded image
     */
    fun initPhotoFilter2(
        imageBitmap: Bitmap?,
        width: Int,
        height: Int,
        length: Float,
        degree: Float,
        centerAlign: Boolean
    ) {
        WFLog.w(TAG, "initPhotoFilter()")
        if (imageBitmap != null) {
            this.width = imageBitmap.width
            this.height = imageBitmap.height
            if (centerAlign) {
                val ratioXY: Float
                // Landscape or square sources scale by target height, and portrait ones by target
                // width.
                ratioXY = if (this.width >= this.height) {
                    (height.toFloat()) / (this.height.toFloat())
                } else {
                    (width.toFloat()) / (this.width.toFloat())
                }
                val displayWidth: Float = width.toFloat() - length
                val displayHeight: Float = height.toFloat() - degree
                // Converts the display margins to source pixels: e.g. 300 minus length 100 is 200,
                // and 200 over ratio 0.75 gives 266.67.
                offsetX = displayWidth / ratioXY
                offsetY = displayHeight / ratioXY
            } else {
                offsetX = 0.0f
                offsetY = 0.0f
            }
            intArray = IntArray(this.width * this.height)
            imageBitmap.getPixels(intArray, 0, this.width, 0, 0, this.width, this.height)
        }
    }

}

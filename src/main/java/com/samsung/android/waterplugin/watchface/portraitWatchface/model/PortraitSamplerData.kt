/*
 * Holds the mutable inputs and outputs of the portrait watch-face rendering: blur, body and output
 * bitmaps, the clock bitmap and type, screen and clock rectangles, gradient, color and font
 * strings, and a string map of sampler selections. Only the blur bitmap must be supplied.
 */
package com.samsung.android.waterplugin.watchface.portraitWatchface.model

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

import java.util.ArrayList
import java.util.HashMap

/**
 * Since this is a data class, copy() is shallow, so a copy shares the same Bitmap, list and map
 * objects as the original.
 */
data class PortraitSamplerData(
    var screenShowingBlurBitMap: Bitmap,
    var screenShowingBodyBitMap: Bitmap? = null,
    var output: Bitmap? = null,
    var clockType: String=  "",
    var clockBitmap: Bitmap? = null,
    var screenViewRect : RectF? = null,
    var clockRectList: ArrayList<Rect>? = null,
    var topGradientColor : String = "",
    var bottomGradientColor : String = "",
    var bgGradientColor1 : String = "",
    var bgGradientColor2 : String = "",
    var colorId : String = "",
    var fontType : String = "",
    var samplerSelection : HashMap<String, String> = HashMap()
)

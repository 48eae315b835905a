/*
 * Reads the seed colors and the color table list that the SemWallpaperColors class, looked up by
 * name at runtime, derives from a bitmap. It returns null below API level S, or when any
 * reflective step fails.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build

fun getWallpaperColorsFromPicture(context: Context, bitmap: Bitmap): WallpaperColorsInformation? {
    var wallpaperColors: WallpaperColorsInformation? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        try {
            val className = "android.app.SemWallpaperColors"
            val semWallpaperColorsClass: Class<*> = Class.forName(className)
            val fromBitmapMethod = semWallpaperColorsClass.getMethod(
                "fromBitmap", Context::class.java, Bitmap::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Array<Rect>::class.java
            )
            fromBitmapMethod.isAccessible = true
            // The resulting object feeds both getters below; the int, boolean and Rect array
            // arguments go in as 0, false and null.
            val semWallpaperColorsObject = fromBitmapMethod.invoke(semWallpaperColorsClass, context, bitmap, 0, false, null)
            val getSeedColorsMethod = semWallpaperColorsClass.getMethod("getSeedColors")
            getSeedColorsMethod.isAccessible = true
            // Either getter may return null; the nullable casts keep that null instead of failing.
            val seedColors = getSeedColorsMethod.invoke(semWallpaperColorsObject) as IntArray?
            val getColorTableListMethod = semWallpaperColorsClass.getMethod("getColorTableList")
            getColorTableListMethod.isAccessible = true
            val colorTableList = getColorTableListMethod.invoke(semWallpaperColorsObject) as MutableList<Array<IntArray>>?
            wallpaperColors = WallpaperColorsInformation(seedColors, colorTableList)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Stays null unless every step succeeded, since it is assigned only after both getters return.
    // Failures are printed, never rethrown.
    return wallpaperColors
}

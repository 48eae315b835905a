/*
 * Collects complication, dial and hands bitmaps in three lists held in the companion object, so
 * every instance shares them. Each new instance replaces the lists with empty ones. clear recycles
 * every stored bitmap and empties the lists, so none of those bitmaps may be drawn afterwards.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import android.graphics.Bitmap
import android.util.Log

class WatchFaceClockBitmapStorage {

    companion object {
        val TAG = "WatchFaceClockBitmapStorage"

        var compliBitmapList: ArrayList<Bitmap>? = null

        var dialBitmapList: ArrayList<Bitmap>? = null

        var handsBitmapList: ArrayList<Bitmap>? = null

    }

    /**
     * The lists from earlier instances are replaced without their bitmaps being recycled.
     */
    init {
        Log.i(TAG, "SettingsClockBitmapStorage() constructor")
        compliBitmapList = ArrayList()
        dialBitmapList = ArrayList()
        handsBitmapList = ArrayList()
    }

    fun addComplicationBitmap(bitmap: Bitmap) {
        Log.i(TAG, "addComplicationBitmap()")
        compliBitmapList?.add(bitmap)
    }

    fun addDialBitmap(bitmap: Bitmap) {
        Log.i(TAG, "addDialBitmap()")
        dialBitmapList?.add(bitmap)
    }

    fun addHandsBitmap(bitmap: Bitmap) {
        Log.i(TAG, "addHandsBitmap()")
        handsBitmapList?.add(bitmap)
    }

    fun clear() {
        compliBitmapList?.let { list ->
            for (i in 0 until list.size) {
                list[i].recycle()
            }
            list.clear()
        }

        dialBitmapList?.let { list ->
            for (i in 0 until list.size) {
                list[i].recycle()
            }
            list.clear()
        }

        handsBitmapList?.let { list ->
            for (i in 0 until list.size) {
                list[i].recycle()
            }
            list.clear()
        }
    }
}

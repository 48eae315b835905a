/*
 * Builds the selectable hand color lists from two resource integer arrays, which are read once and
 * kept in the companion for the whole process. The hour and minute lists are filled with the same
 * ColorRef objects, and both are indexed by minHourHandsColorIndex, so those two hands always
 * resolve to one shared entry. The second-hand list has its own index. The getters resolve the
 * current ObservableValue index through getColorSet, which falls back to entry 0 when the index is
 * out of range.
 */
package com.samsung.android.watch.watchface.freshwiseanaloghands

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.hadoopz.MyDroidLib.orm.core.LoggingCallback
import com.samsung.android.watch.watchface.util.ObservableValue
import java.util.ArrayList

open class HandsColorStorage @JvmOverloads constructor(context: Context, private val colorId: ColorIdProvider = LoggingCallback(11)) {
    val minHourHandsColorIndex = ObservableValue(DEFAULT_HANDS_INDEX)
    val secondHandsColorIndex = ObservableValue(DEFAULT_HANDS_INDEX)

    private val hourHandColorSets = ArrayList<ColorRef>()
    private val minuteHandColorSets = ArrayList<ColorRef>()
    private val secondHandsColorSets = ArrayList<ColorRef>()

    /**
     * An index below 0 or past the end is logged and replaced by 0. An empty list still throws,
     * because list[0] does not exist.
     */
    fun getColorSet(list: ArrayList<ColorRef>, index: Int): ColorRef {
        var index = index
        if (index < 0 || index >= list.size) {
            AppLog.warn(TAG, "wrong color index:$index")
            index = 0
        }
        return list[index]
    }

    val hourHandColorSet: ColorRef
        get() = getColorSet(
            hourHandColorSets,
            minHourHandsColorIndex.value as Int
        )

    /**
     * Open so subclasses can supply a different set. By default it is the hour set, whose selected
     * flag onChanged in the hands item checks.
     */
    open val minHourHandsColorSet: ColorRef
        get() = hourHandColorSet

    val minuteHandColorSet: ColorRef
        get() = getColorSet(
            minuteHandColorSets,
            minHourHandsColorIndex.value as Int
        )

    open val secondHandsColorSet: ColorRef
        get() = getColorSet(
            secondHandsColorSets,
            secondHandsColorIndex.value as Int
        )


    companion object {
        // Filled from resources on the first construction and reused by later instances, so a
        // later Context's resources are not consulted.
        private var MIN_HOUR_HANDS_COLORS: IntArray? = null
        private var SECOND_HANDS_COLORS: IntArray? = null
        private const val DEFAULT_HANDS_INDEX = 0
        private const val DEFAULT_HANDS_COLOR = -1
        private const val TAG = "HandsColorStorage"
    }

    init {
        if (HandsColorStorage.Companion.MIN_HOUR_HANDS_COLORS == null) {
            HandsColorStorage.Companion.MIN_HOUR_HANDS_COLORS =
                context.resources.getIntArray(HandDefaults.default_min_hour_hands_colors)
        }
        // Only the first entry is built with selected = true; every later entry comes from the
        // ColorRef(int) constructor.
        var colorIndex = HandsColorStorage.Companion.MIN_HOUR_HANDS_COLORS!![0]
        var colorRef = ColorRef()
        colorRef.colorIndex = colorIndex
        colorRef.selected = true
        hourHandColorSets.add(colorRef)
        minuteHandColorSets.add(colorRef)

        var i = 1
        while (i < HandsColorStorage.MIN_HOUR_HANDS_COLORS!!.size) {
            colorIndex = HandsColorStorage.Companion.MIN_HOUR_HANDS_COLORS!![i]
            colorRef = ColorRef(colorIndex)
            hourHandColorSets.add(colorRef)
            minuteHandColorSets.add(colorRef)
            ++i

        }

        if (HandsColorStorage.Companion.SECOND_HANDS_COLORS == null) {
            SECOND_HANDS_COLORS =
                context.resources.getIntArray(HandDefaults.default_second_hands_colors)
        }
        // colorId is asked for each index, but the ColorRef is built from the resource value at
        // that index.
        for (index in SECOND_HANDS_COLORS!!.indices) {
            colorId.getColorId(index)
            secondHandsColorSets.add(ColorRef(SECOND_HANDS_COLORS!!.get(index)))
        }
    }
}

/*
 * Holds a fixed background color table shared by all instances, plus a per-instance observable
 * selection into it. A caller writes a position into index, and colorSet turns that position back
 * into a table entry, using entry 0 when the position is outside the table. Each entry has a kind
 * (TRACKER, GRADIENT or ONE in the table) and up to two packed color ints.
 */
package com.samsung.android.watchfaces.healthmodular

import android.graphics.Color
import android.util.Log
import com.samsung.android.watch.watchface.util.ObservableValue

class BackgroundColorStorage {

    enum class ColorType {
        TRACKER, GRADIENT, ONE, NONE
    }

    /**
     * secondaryColor defaults to 0, so entries built with only a primary color, like the ONE rows,
     * carry 0 as their second color. Both secondary constructors set colorHint to ColorHint.NONE.
     */
    class ColorSet(val name: String, @JvmField val colorType: ColorType, @JvmField val colorHint: ColorHint, @JvmField val primaryColor: Int, @JvmField val secondaryColor: Int = 0) {
        constructor(name: String, colorType: ColorType, primaryColor: Int, secondaryColor: Int) :
                this(name, colorType, ColorHint.NONE, primaryColor, secondaryColor)

        constructor(name: String, colorType: ColorType, primaryColor: Int) :
                this(name, colorType, ColorHint.NONE, primaryColor)
    }

    val index: ObservableValue<Int?> = ObservableValue(null)
    /**
     * index must hold a non-null value when this is read; init stores 0, so a new instance
     * resolves to color_0.
     */
    val colorSet: ColorSet get() = getColorSet(index.value!!)

    /**
     * Valid positions run from 0 to colorSets.size - 1. With the 18 entries below, 18 or -1 is
     * logged and replaced by 0, so the call returns color_0 rather than throwing.
     */
    private fun getColorSet(index: Int): ColorSet {
        var correctIndex = index
        if (correctIndex < 0 || correctIndex > colorSets.size - 1) {
            Log.e(TAG, "wrong color index:$correctIndex")
            correctIndex = 0
        }

        return colorSets[correctIndex]
    }

    init {
        index.value = 0
    }

    companion object {
        private val TAG = BackgroundColorStorage::class.java.simpleName
        private const val DEFAULT_INDEX = 0

        /**
         * Kept in the companion, so every instance indexes the same array. The position of a row
         * in this array is what an index value selects.
         */
        val colorSets = arrayOf (
            ColorSet("color_0", ColorType.TRACKER, Color.BLACK, Color.BLACK),
            ColorSet("color_1", ColorType.GRADIENT, -4900797, -1081497),
            ColorSet("color_2", ColorType.GRADIENT, -3253580, -2389047),
            ColorSet("color_3", ColorType.GRADIENT, -6858196, -4293043),
            ColorSet("color_4", ColorType.GRADIENT, -9085628, -7174534),
            ColorSet("color_5", ColorType.GRADIENT, -12938611, -8471499),
            ColorSet("color_6", ColorType.GRADIENT, -14011605, -11642806),
            ColorSet("color_7", ColorType.GRADIENT, -13996123, -8744492),
            ColorSet("color_8", ColorType.GRADIENT, -14532265, -12818811),
            ColorSet("color_9", ColorType.GRADIENT, -15000020, -14075769),
            ColorSet("color_10", ColorType.GRADIENT, -8496462, -7242557),
            ColorSet("color_11", ColorType.ONE, -796708),
            ColorSet("color_12", ColorType.ONE, -725031),
            ColorSet("color_13", ColorType.ONE, -2430753),
            ColorSet("color_14", ColorType.ONE, -4401686),
            ColorSet("color_15", ColorType.ONE, -2763276),
            ColorSet("color_16", ColorType.ONE, -2306343),
            ColorSet("color_17", ColorType.ONE, -657418),
        )
    }
}

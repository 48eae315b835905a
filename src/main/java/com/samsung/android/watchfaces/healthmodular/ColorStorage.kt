/*
 * Holds a shared table of content color entries, each a kind, a primary color and an optional
 * array of further colors, and a per-instance observable selection into that table. A caller
 * writes a position into index, and colorSet resolves it to an entry, using entry 0 when the
 * position is outside the table. getPrimaryColor adds an ambient rule on top of that lookup.
 * setAmbientMode records a flag, and while the flag is set, a primary color equal to
 * AMBIENT_BG_COLOR is returned as AMBIENT_CONTENT_COLOR_LIGHT_GRAY. Reads of the flag and the
 * selection happen at call time, so the result follows the latest index value and setAmbientMode
 * call.
 */
package com.samsung.android.watchfaces.healthmodular

import android.graphics.Color
import android.util.Log
import com.samsung.android.watch.watchface.util.ObservableValue

class ColorStorage {

    // Terms:
    //
    // One-color (ONE) - option with 1 color
    // Duo-color (DUO) - option with 2 colors: primary and secondary color

    enum class ColorType {
        TRACKER, DUO, GRADIENT, ONE, NONE
    }

    /**
     * secondaryColor can be null or an array of any length. Readers must handle both: ONE rows
     * leave it null, DUO rows hold one value, and GRADIENT rows hold two or three values.
     */
    class ColorSet(val name: String, @JvmField val colorType: ColorType, @JvmField val colorHint: ColorHint, @JvmField val primaryColor: Int, @JvmField val secondaryColor: IntArray? = null) {
        /**
         * The vararg gathers every int after the primary into secondaryColor. For example,
         * color_12 passes Color.WHITE and then three ints, which gives a primary of Color.WHITE
         * and a three-element array. color_0 passes one int, which gives a one-element array.
         */
        constructor(name: String, colorType: ColorType, primaryColor: Int, vararg secondaryColor: Int) :
                this(name, colorType, ColorHint.NONE, primaryColor, secondaryColor)

        /**
         * With exactly three arguments, Kotlin picks this non-vararg overload over the vararg one
         * with no extra values. So ONE rows get a null secondaryColor, not an empty array.
         */
        constructor(name: String, colorType: ColorType, primaryColor: Int) :
                this(name, colorType, ColorHint.NONE, primaryColor)
    }

    val index: ObservableValue<Int?> = ObservableValue(null)
    /**
     * Starts false and is changed only through setAmbientMode. It is a plain field, not an
     * ObservableValue, so changing it notifies no one.
     */
    private var isInAmbient: Boolean = false
    /**
     * index must be non-null when this is read; init stores 0, so a new instance resolves to
     * color_0.
     */
    val colorSet: ColorSet get() = getColorSet(index.value!!)

    /**
     * Valid positions run from 0 to colorSets.size - 1, which is 0 to 70 for the 71 rows below. A
     * value such as 71 or -1 is logged and replaced by 0, returning color_0.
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

    /**
     * Both conditions must hold, and the color test is exact int equality against the selected
     * entry's primaryColor. Outside ambient, the primary color is never replaced.
     */
    private fun useLightGrayInAmbientMode() = isInAmbient && colorSet.primaryColor == AMBIENT_BG_COLOR

    /**
     * colorSet is resolved again on every call, so a change to index is picked up without any
     * extra step.
     */
    fun getPrimaryColor(): Int = when (useLightGrayInAmbientMode()) {
        true -> AMBIENT_CONTENT_COLOR_LIGHT_GRAY // return light gray color for some dark colors
        false -> colorSet.primaryColor
    }

    /**
     * Callers must call this on each ambient change. getPrimaryColor reads the stored flag, and
     * nothing is recomputed or announced here.
     */
    fun setAmbientMode(isInAmbient: Boolean) {
        this.isInAmbient = isInAmbient
    }

    companion object {
        private val TAG = ColorStorage::class.java.simpleName
        private const val DEFAULT_INDEX = 0

        /**
         * AMBIENT_BG_COLOR is the value useLightGrayInAmbientMode matches primaryColor against.
         * AMBIENT_CONTENT_COLOR_LIGHT_GRAY is the value getPrimaryColor returns on a match.
         */
        const val AMBIENT_BG_COLOR = -14342875
        const val AMBIENT_CONTENT_COLOR_LIGHT_GRAY = -722954

        /**
         * Layout by position: 0 is TRACKER with Color.TRANSPARENT as both primary and single
         * secondary. 1–14 are GRADIENT with a Color.WHITE primary and two further values, or three
         * for 12. 15–63 are DUO with one secondary. 64–70 are ONE with a null secondary.
         */
        val colorSets = arrayOf (
            //default color

            // no background
            ColorSet("color_0", ColorType.TRACKER, Color.TRANSPARENT, Color.TRANSPARENT),

            // gradients
            ColorSet("color_1", ColorType.GRADIENT, Color.WHITE, -24363, -31030),
            ColorSet("color_2", ColorType.GRADIENT, Color.WHITE, -30585, -36753),
            ColorSet("color_3", ColorType.GRADIENT, Color.WHITE, -22945, -26297),
            ColorSet("color_4", ColorType.GRADIENT, Color.WHITE, -8638, -12501),
            ColorSet("color_5", ColorType.GRADIENT, Color.WHITE, -1980, -4296),
            ColorSet("color_6", ColorType.GRADIENT, Color.WHITE, -1442048, -6952620),
            ColorSet("color_7", ColorType.GRADIENT, Color.WHITE, -5967286, -11018388),
            ColorSet("color_8", ColorType.GRADIENT, Color.WHITE, -7602434, -11284481),
            ColorSet("color_9", ColorType.GRADIENT, Color.WHITE, -7153409, -10247425),
            ColorSet("color_10", ColorType.GRADIENT, Color.WHITE, -872961, -4093953),
            ColorSet("color_11", ColorType.GRADIENT, Color.WHITE, -8720641, -24363),
            ColorSet("color_12", ColorType.GRADIENT, Color.WHITE, -140715, -2172789, -6367798),
            ColorSet("color_13", ColorType.GRADIENT, Color.WHITE, -9930, -26158),
            ColorSet("color_14", ColorType.GRADIENT, Color.WHITE, -3475437, -6701825),

            // duo colors
            ColorSet("color_15", ColorType.DUO, -9255, -1551542),
            ColorSet("color_16", ColorType.DUO, -12847, -3131837),
            ColorSet("color_17", ColorType.DUO, -7990, -27845),
            ColorSet("color_18", ColorType.DUO, -735547, -1668498),
            ColorSet("color_19", ColorType.DUO, -662062, -5339811),
            ColorSet("color_20", ColorType.DUO, -4665, -2381506),
            ColorSet("color_21", ColorType.DUO, -2611, -10711),
            ColorSet("color_22", ColorType.DUO, -1248805, -6377891),
            ColorSet("color_23", ColorType.DUO, -460301, -2756837),
            ColorSet("color_24", ColorType.DUO, -1576231, -8338392),
            ColorSet("color_25", ColorType.DUO, -3085858, -16733849),
            ColorSet("color_26", ColorType.DUO, -3347993, -16730707),
            ColorSet("color_27", ColorType.DUO, -4990977, -13143041),
            ColorSet("color_28", ColorType.DUO, -3943425, -11838465),
            ColorSet("color_29", ColorType.DUO, -2434565, -8556545),
            ColorSet("color_30", ColorType.DUO, -1576971, -8938047),
            ColorSet("color_31", ColorType.DUO, -395020, -4607327),

            ColorSet("color_32", ColorType.DUO, -24363, -1359305),
            ColorSet("color_33", ColorType.DUO, -24363, -3646414),
            ColorSet("color_34", ColorType.DUO, -24363, -27845),
            ColorSet("color_35", ColorType.DUO, -24363, -11497),

            ColorSet("color_36", ColorType.DUO, -7680513, -24363),
            ColorSet("color_37", ColorType.DUO, -12288513, -24363),
            ColorSet("color_38", ColorType.DUO, -8556545, -24363),

            ColorSet("color_39", ColorType.DUO, -11497, -11620771),
            ColorSet("color_40", ColorType.DUO, -11497, -12288513),
            ColorSet("color_41", ColorType.DUO, -8556545, -11497),
            ColorSet("color_42", ColorType.DUO, -3646414, -11497),

            ColorSet("color_43", ColorType.DUO, -7282608, -24363),
            ColorSet("color_44", ColorType.DUO, -7282608, -7680513),
            ColorSet("color_45", ColorType.DUO, -8556545, -7282608),
            ColorSet("color_46", ColorType.DUO, -3646414, -7282608),

            ColorSet("color_47", ColorType.DUO, -11620771, -24363),
            ColorSet("color_48", ColorType.DUO, -11620771, -1359305),
            ColorSet("color_49", ColorType.DUO, -11620771, -27845),

            ColorSet("color_50", ColorType.DUO, -4445856, -27845),
            ColorSet("color_51", ColorType.DUO, -3646414, -1359305),

            ColorSet("color_52", ColorType.DUO, -75181, -5515584),

            ColorSet("color_53", ColorType.DUO, -12288513, -27845),


            ColorSet("color_54", ColorType.DUO, Color.WHITE, -751325),
            ColorSet("color_55", ColorType.DUO, Color.WHITE, -13069),
            ColorSet("color_56", ColorType.DUO, Color.WHITE, -12035),
            ColorSet("color_57", ColorType.DUO, Color.WHITE, -11097),
            ColorSet("color_58", ColorType.DUO, Color.WHITE, -12141),
            ColorSet("color_59", ColorType.DUO, Color.WHITE, -6263),
            ColorSet("color_60", ColorType.DUO, Color.WHITE, -3604939),
            ColorSet("color_61", ColorType.DUO, Color.WHITE, -6362665),
            ColorSet("color_62", ColorType.DUO, Color.WHITE, -6039809),
            ColorSet("color_63", ColorType.DUO, Color.WHITE, -13192193),

            // single color
            ColorSet("color_64", ColorType.ONE, -2281121),
            ColorSet("color_65", ColorType.ONE, -7254219),
            ColorSet("color_66", ColorType.ONE, -15699893),
            ColorSet("color_67", ColorType.ONE, -16755506),
            ColorSet("color_68", ColorType.ONE, -13951036),
            ColorSet("color_69", ColorType.ONE, -9229615),
            ColorSet("color_70", ColorType.ONE, -11711155),
        )
    }
}

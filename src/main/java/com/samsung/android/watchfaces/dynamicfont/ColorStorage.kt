/*
 * Keeps a shared table of 53 color sets, each a primary color int plus one to three secondary
 * color ints, and picks one for drawing from two observable inputs. Callers reach the selected
 * index and the ambient flag through getIndex and isAmbientMode and set them directly; neither
 * value is checked when set. Reading colorSet decides at that moment: ambient mode always yields
 * entry 0, and otherwise the index is looked up, with an out-of-range index also falling back to
 * entry 0.
 */
package com.samsung.android.watchfaces.dynamicfont

import android.graphics.Color

import androidx.media3.session.legacy.a_2

import com.samsung.android.watch.watchface.util.ObservableValue

class ColorStorage {
    /**
     * The three constructors fix the length of secondaryColor at one, two or three, so code
     * reading it must handle each length; in the table, color_1 to color_14 have two secondaries
     * except color_12 with three, and color_15 onward have one.
     */
    class ColorSet {
        var name: String
        @JvmField var primaryColor : Int
        @JvmField var secondaryColor = intArrayOf()
        constructor(name: String, primary: Int, secondary: Int) {
            this.name = name
            primaryColor = primary
            secondaryColor = intArrayOf(secondary)
        }
        constructor(name: String, primary: Int, secondary1: Int, secondary2: Int) {
            this.name = name
            primaryColor = primary
            secondaryColor = intArrayOf(secondary1, secondary2)
        }
        constructor(name: String, primary: Int, secondary1: Int, secondary2: Int, secondary3: Int) {
            this.name = name
            primaryColor = primary
            secondaryColor = intArrayOf(secondary1, secondary2, secondary3)
        }
    }

    private val index = ObservableValue<Int>(null)
    private val isAmbientMode = ObservableValue<Boolean>(null)

    /**
     * Both observables start null and are filled here, which the !! reads in colorSet depend on;
     * the index begins at 0 and ambient mode off.
     */
    init {
        index.setValue(DEFAULT_INDEX)
        isAmbientMode.setValue(false)
    }

    /**
     * Example: with ambient mode on and index 5, the result is entry 0 (color_1), not color_6.
     */
    val colorSet: ColorSet
        get() = if (isAmbientMode.value!!) getColorSet(AOD_DEFAULT_INDEX) else getColorSet(
            index.value!!
        )

    private fun getColorSet(index: Int): ColorSet {
        var index = index

        // Probes the array with a throwaway read so that any index outside 0 to 52, negative ones
        // included, raises the exception; for index 53 the catch resets it to 0 and the final read
        // returns color_1.
        try {
            colorSets[index]
        } catch (e: ArrayIndexOutOfBoundsException) {
            a_2.u(index, "wrong color index:", TAG)
            index = DEFAULT_INDEX
        }
        return colorSets[index]
    }

    fun getIndex(): ObservableValue<Int> {
        return index
    }

    fun isAmbientMode(): ObservableValue<Boolean> {
        return isAmbientMode
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * Equal to DEFAULT_INDEX, so ambient mode and a bad index both land on the same entry.
         */
        private const val AOD_DEFAULT_INDEX = 0
        private const val TAG = "ColorStorage"

        private val colorSets = arrayOf(
            ColorSet("color_1", Color.WHITE, -24363, -31030),
            ColorSet("color_2", Color.WHITE, -30585, -36753),
            ColorSet("color_3", Color.WHITE, -22945, -26297),
            ColorSet("color_4", Color.WHITE, -8638, -12501),
            ColorSet("color_5", Color.WHITE, -1980, -4296),
            ColorSet("color_6", Color.WHITE, -1442048, -6952620),
            ColorSet("color_7", Color.WHITE, -5967286, -11018388),
            ColorSet("color_8", Color.WHITE, -7602434, -11284481),
            ColorSet("color_9", Color.WHITE, -7153409, -10247425),
            ColorSet("color_10", Color.WHITE, -872961, -4093953),
            ColorSet("color_11", Color.WHITE, -8720641, -24363),
            ColorSet("color_12", Color.WHITE, -140715, -2172789, -6367798),
            ColorSet("color_13", Color.WHITE, -9930, -26158),
            ColorSet("color_14", Color.WHITE, -3475437, -6701825),

            ColorSet("color_15", -9255, -1551542),
            ColorSet("color_16", -12847, -3131837),
            ColorSet("color_17", -7990, -27845),
            ColorSet("color_18", -735547, -1668498),

            ColorSet("color_19", -662062, -5339811),

            ColorSet("color_20", -4665, -2381506),
            ColorSet("color_21", -2611, -10711),


            ColorSet("color_22", -1248805, -6377891),
            ColorSet("color_23", -460301, -2756837),
            ColorSet("color_24", -1576231, -8338392),


            ColorSet("color_25", -3085858, -16733849),
            ColorSet("color_26", -3347993, -16730707),
            ColorSet("color_27", -4990977, -13143041),
            ColorSet("color_28", -3943425, -11838465),


            ColorSet("color_29", -2434565, -8556545),
            ColorSet("color_30", -1576971, -8938047),
            ColorSet("color_31", -395020, -4607327),


            ColorSet("color_32", -24363, -1359305),

            ColorSet("color_33", -24363, -3646414),

            ColorSet("color_34", -24363, -27845),
            ColorSet("color_35", -24363, -11497),


            ColorSet("color_36", -7680513, -24363),
            ColorSet("color_37", -12288513, -24363),
            ColorSet("color_38", -8556545, -24363),

            ColorSet("color_39", -11497, -11620771),
            ColorSet("color_40", -11497, -12288513),
            ColorSet("color_41", -8556545, -11497),
            ColorSet("color_42", -3646414, -11497),


            ColorSet("color_43", -7282608, -24363),
            ColorSet("color_44", -7282608, -7680513),
            ColorSet("color_45", -8556545, -7282608),

            ColorSet("color_46", -3646414, -7282608),

            ColorSet("color_47", -11620771, -24363),
            ColorSet("color_48", -11620771, -1359305),
            ColorSet("color_49", -11620771, -27845),

            ColorSet("color_50", -4445856, -27845),
            ColorSet("color_51", -3646414, -1359305),

            ColorSet("color_52", -75181, -5515584),
            ColorSet("color_53", -12288513, -27845),
        )

        @JvmStatic
        fun getColorSets(): Array<ColorSet> {
            // Hands out the shared array itself, so changes to its entries affect every instance.
            return colorSets
        }
    }
}

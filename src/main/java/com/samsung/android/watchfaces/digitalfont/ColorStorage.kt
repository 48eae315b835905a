/*
 * Holds a fixed table of twelve ball color sets, each four color strings, and an observable
 * selected index that picks one of them. The index starts at 0 during construction, setIndex
 * changes it, and colorSet reads it and maps it to a table entry, falling back to entry 0 when it
 * is out of range. The table lives in the companion object, so every instance shares it, and
 * getBallColorSets hands out that same array.
 */
package com.samsung.android.watchfaces.digitalfont

import androidx.media3.session.legacy.a_2

import com.samsung.android.watch.watchface.util.ObservableValue

class ColorStorage {

    /**
     * Pairs a name with a four-entry color string array; names do not follow table order, so entry
     * 0 is named color_12.
     */
    class ColorSet(var name: String, @JvmField var color: Array<String?>)

    val index = ObservableValue<Int>(null)

    fun setIndex(index: Int) {
        /**
         * The !! relies on init having already set a value; an equal index skips setValue
         * entirely.
         */
        if (this.index.value!! != index) {
            this.index.setValue(index)
        }
    }

    init {
        index.setValue(DEFAULT_INDEX)
    }

    val colorSet: ColorSet
        get() = getColorSet(index.value!!)

    private fun getColorSet(index: Int): ColorSet {
        var index = index
        // Valid range is 0 through 11; for example index 12 or -1 resolves to entry 0.
        if (index < 0 || index > BALL_COLOR_SETS.size - 1) {
            a_2.u(index, "wrong color index:", TAG)
            index = DEFAULT_INDEX
        }
        return BALL_COLOR_SETS[index]
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        private const val TAG = "ColorStorage"

        private val BALL_COLOR_SETS = arrayOf(
            ColorSet("color_12", arrayOf(
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FFEA5F53",
                "#FFFFFFFF"
            )),  // default color
            ColorSet("color_1", arrayOf(
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FFFFCF8F",
                "#FFFFFFFF"
            )), ColorSet("color_2", arrayOf(
                "#FFFFFFFF",
                "#FFEA5F53",
                "#FFFFFFFF",
                "#FFC5B5F4"
            )), ColorSet("color_3", arrayOf(
                "#FFFFFFFF",
                "#FF9DCAEC",
                "#FF9DCAEC",
                "#FFFFFFFF"
            )), ColorSet("color_4", arrayOf(
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FFFFFFFF",
                "#FFEA5F53"
            )), ColorSet("color_5", arrayOf(
                "#FFEA5F53",
                "#FFFFFFFF",
                "#FFFFCF8F",
                "#FFFFFFFF"
            )), ColorSet("color_6", arrayOf(
                "#FF9DCAEC",
                "#FFFFFFFF",
                "#FFC5B5F4",
                "#FFC5B5F4"
            )), ColorSet("color_7", arrayOf(
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FFFFFFFF",
                "#FFEA5F53"
            )), ColorSet("color_8", arrayOf(
                "#FFC5B5F4",
                "#FFC5B5F4",
                "#FFFFCF8F",
                "#FFFFCF8F"
            )), ColorSet("color_9", arrayOf(
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FFFFCF8F",
                "#FF9DCAEC"
            )), ColorSet("color_10", arrayOf(
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FFFFFFFF",
                "#FF9DCAEC"
            )), ColorSet("color_11", arrayOf(
                "#FFFFFFFF",
                "#FFC5B5F4",
                "#FFFFFFFF",
                "#FF9DCAEC"
            ))
        )

        @JvmStatic
        fun getBallColorSets(): Array<ColorSet> {
            // Returns the shared array itself, not a copy, so edits to its ColorSet fields reach
            // every instance.
            return BALL_COLOR_SETS
        }
    }
}

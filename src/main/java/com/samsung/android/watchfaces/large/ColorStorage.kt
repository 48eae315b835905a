/*
 * Holds the color-theme state for the large watch face: a fixed palette of 18 named colors, the
 * selected palette index and an ambient-mode flag, each index and flag held in an ObservableValue.
 * LargeTimeItem observes `index` and calls `getColorSet()` to color its digits. In ambient mode
 * the selected index is ignored and the default entry is returned. Both values start at null and
 * are set in `init`, so `getColorSet()` can cast them once construction has finished.
 */
package com.samsung.android.watchfaces.large

import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watch.watchface.util.WatchUtils

class ColorStorage {
    class ColorSet(
        var name: String,
        @JvmField var color: Int
    )

    /**
     * Selected palette position, observed by LargeTimeItem; any value outside 0..17 falls back to
     * DEFAULT_INDEX when read through getColorSet.
     */
    val index: ObservableValue<Int>
    val isAmbientMode: ObservableValue<Boolean>
    /**
     * Position i holds the entry named color_(i+1), so index 0 is color_1 and index 17 is
     * color_18.
     */
    val colorSets: Array<ColorSet>

    /**
     * The ObservableValues are created empty and only given values after the palette is built;
     * getColorSet relies on them being non-null.
     */
    init {
        index = ObservableValue<Int>(null)
        isAmbientMode = ObservableValue<Boolean>(null)
        colorSets = arrayOf(
            /*Red  */
            ColorSet("color_1", WatchUtils.parseHexColorWithAlpha("#FFFE413F")),
            /*Orange */
            ColorSet("color_2", WatchUtils.parseHexColorWithAlpha("#FFFF703F")),
            /*Amber  */
            ColorSet("color_3", WatchUtils.parseHexColorWithAlpha("#FFFF9E40")),
            /*Yellow */
            ColorSet("color_4", WatchUtils.parseHexColorWithAlpha("#FFFECE3F")),
            /*Yellow */
            ColorSet("color_5", WatchUtils.parseHexColorWithAlpha("#FFFFFF40")),
            /*Lime   */
            ColorSet("color_6", WatchUtils.parseHexColorWithAlpha("#FFCFFF41")),
            /*Light Green  */
            ColorSet("color_7", WatchUtils.parseHexColorWithAlpha("#FF70FF41")),
            /*Green   */
            ColorSet("color_8", WatchUtils.parseHexColorWithAlpha("#FF3EFF70")),
            /*Green */
            ColorSet("color_9", WatchUtils.parseHexColorWithAlpha("#FF3FFF9F")),
            /*Turquoise*/
            ColorSet("color_10", WatchUtils.parseHexColorWithAlpha("#FF3FFFD0")),
            /*Cyan  */
            ColorSet("color_11", WatchUtils.parseHexColorWithAlpha("#FF3FFFFF")),
            /*Blue */
            ColorSet("color_12", WatchUtils.parseHexColorWithAlpha("#FF41CFFF")),
            /*Blue */
            ColorSet("color_13", WatchUtils.parseHexColorWithAlpha("#FF3F9FFF")),
            /*Violet */
            ColorSet("color_14", WatchUtils.parseHexColorWithAlpha("#FF8B8CFF")),
            /*Violet */
            ColorSet("color_15", WatchUtils.parseHexColorWithAlpha("#FFA98CFF")),
            /*Magenta */
            ColorSet("color_16", WatchUtils.parseHexColorWithAlpha("#FFE48DFF")),
            /*Pink  */
            ColorSet("color_17", WatchUtils.parseHexColorWithAlpha("#FFFF3FFF")),
            /*White */
            ColorSet("color_18", WatchUtils.parseHexColorWithAlpha("#FFFFFFFF"))
        )

        index.value = DEFAULT_INDEX
        isAmbientMode.value = false
    }

    /**
     * Chooses the entry to draw with: in ambient mode it always returns the DEFAULT_INDEX entry,
     * otherwise the entry for the selected index. It throws if either value has been set back to
     * null.
     */
    fun getColorSet(): ColorSet {
        return if (isAmbientMode.value as Boolean) {
            getColorSet(DEFAULT_INDEX)
        } else {
            getColorSet(index.value as Int)
        }
    }

    /**
     * Clamps bad indices instead of throwing, so -1 or 18 both give colorSets[17].
     */
    private fun getColorSet(i: Int): ColorSet {
        return colorSets[if (i < 0 || colorSets.size <= i) DEFAULT_INDEX else i]
    }

    companion object {
        private const val TAG = "ColorStorage"
        /**
         * Points at the last of the 18 palette entries (color_18).
         */
        private const val DEFAULT_INDEX = 17
    }
}

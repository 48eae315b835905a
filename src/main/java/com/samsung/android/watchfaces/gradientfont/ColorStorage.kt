/*
 * Holds the selectable background and font colour sets, the current choice as two observable
 * indices, and a separately drawn random font set position. The set getters turn an index into a
 * set and fall back to entry 0 for out-of-range values instead of throwing. Construction sets both
 * indices to 0 and draws a first random position, so the non-null assertions in the
 * backgroundColorSet and fontColorSet getters hold once an instance exists.
 */
package com.samsung.android.watchfaces.gradientfont

import android.graphics.Color
import androidx.annotation.ColorInt
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watchfaces.util.WFLog
import java.util.Random

class ColorStorage {
    enum class ColorType {
        MONOCHROME,
        COLOR,
        RANDOM_COLOR
    }

    /**
     * One selectable colour entry. The three-argument constructor leaves secondaryColor null, and
     * the five-argument one fills it with exactly two colours.
     */
    class ColorSet {
        @JvmField
        var name: String
        @JvmField
        var primaryColor: Int
        @JvmField
        var secondaryColor: IntArray? = null
        @JvmField
        var colorType: ColorType

        constructor(name: String, primaryColor: Int, colorType: ColorType) {
            this.name = name
            this.primaryColor = primaryColor
            this.colorType = colorType
        }

        constructor(
            name: String,
            @ColorInt primaryColor: Int,
            @ColorInt secondaryColor0: Int,
            @ColorInt secondaryColor1: Int,
            colorType: ColorType
        ) {
            this.name = name
            this.primaryColor = primaryColor
            this.secondaryColor = intArrayOf(secondaryColor0, secondaryColor1)
            this.colorType = colorType
        }
    }

    companion object {
        private const val TAG = "ColorStorage"
        private const val DEFAULT_BACKGROUND_INDEX = 0
        private const val DEFAULT_FONT_COLOR_INDEX = 0
        @JvmStatic
        val backgroundColorSets: Array<ColorSet> = arrayOf(
            ColorSet("color_1", Color.BLACK, ColorType.MONOCHROME),
            ColorSet("color_2", -19498, ColorType.COLOR)
        )
        /**
         * Entry 0 is the RANDOM_COLOR choice. setRandomColorSetIndex only draws positions 1 to 8,
         * and GradientFontDialVideoItem resolves the RANDOM_COLOR choice through those positions.
         */
        @JvmStatic
        val fontColorSets: Array<ColorSet> = arrayOf(
            ColorSet("color_0", 0, 0, 0, ColorType.RANDOM_COLOR),
            ColorSet("color_1", -439995, -439480, -614200, ColorType.COLOR),
            ColorSet("color_2", -13210122, -9599489, -1533756, ColorType.COLOR),
            ColorSet("color_3", -13210122, -11632129, -4997416, ColorType.COLOR),
            ColorSet("color_4", -7710223, -6458881, -674287, ColorType.COLOR),
            ColorSet("color_5", -17920, -11884727, -18171, ColorType.COLOR),
            ColorSet("color_6", -12939200, -11885482, -1140289, ColorType.COLOR),
            ColorSet("color_7", -1685892, -1749391, -94893, ColorType.COLOR),
            ColorSet("color_8", -47291, -12542130, -49602, ColorType.COLOR)
        )

        /**
         * Has nine colours, one per font set position. GradientFontDialVideoItem.updateColor
         * indexes it with a font set position from 1 to 8, not with a background set position.
         */
        private val BACKGROUND_COLORS: IntArray = intArrayOf(
            0,
            -415274,
            -415274,
            -6046724,
            -340148,
            -9778074,
            -417071,
            -412780,
            -10240925
        )
    }

    /**
     * GradientFontDialVideoItem observes this, and a new value makes it recolour and redraw. It is
     * created empty and set to 0 in init.
     */
    val backgroundIndex: ObservableValue<Int> = ObservableValue(null)
    val fontColorIndex: ObservableValue<Int> = ObservableValue(null)
    private val rand: Random = Random()
    /**
     * Starts at 0, so the first setRandomColorSetIndex call, made from init, keeps the first value
     * from 1 to 8 it draws.
     */
    var randomColorSetIndex: Int = 0
        private set

    val backgroundColorSet: ColorSet
        get() = getBackgroundColorSet(backgroundIndex.value!!)

    fun getBackgroundColorSet(index: Int): ColorSet {
        var index = index
        // Example: index 2 with the two background sets logs an error and returns entry 0, the
        // black MONOCHROME set.
        if (index < 0 || index > backgroundColorSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong color index:", "ColorStorage")
            index = DEFAULT_BACKGROUND_INDEX
        }
        return backgroundColorSets[index]
    }

    val fontColorSet: ColorSet
        get() = getFontColorSet(fontColorIndex.value!!)

    fun getFontColorSet(index: Int): ColorSet {
        var index = index
        if (index < 0 || index > fontColorSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong color index:", "ColorStorage")
            index = DEFAULT_FONT_COLOR_INDEX
        }
        return fontColorSets[index]
    }

    fun getBackgroundColor(index: Int): Int {
        // There is no fallback here, unlike the set getters, so an index outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        return BACKGROUND_COLORS[index]
    }

    /**
     * Picks a font color set index different from the current one, so each call changes the random
     * choice. With nine font sets, nextInt(8) + 1 yields 1 to 8, so index 0, the RANDOM_COLOR
     * entry itself, is never picked.
     */
    fun setRandomColorSetIndex() {
        var index = randomColorSetIndex
        // Draws again until the value differs. With current 5, a draw of 5 is rejected and a draw
        // of 3 is kept.
        while (index == randomColorSetIndex) {
            index = rand.nextInt(fontColorSets.size - 1) + 1
        }
        randomColorSetIndex = index
        WFLog.i(TAG, "new randomColorSetIndex:" + randomColorSetIndex)
    }

    /**
     * Both indices must hold a value before the backgroundColorSet and fontColorSet getters are
     * read, or their non-null assertions fail.
     */
    init {
        backgroundIndex.setValue(DEFAULT_BACKGROUND_INDEX)
        fontColorIndex.setValue(DEFAULT_FONT_COLOR_INDEX)
        setRandomColorSetIndex()
    }
}

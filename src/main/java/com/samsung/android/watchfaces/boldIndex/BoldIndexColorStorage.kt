/*
 * Supplies the colors the bold-index face draws with, taken from seventeen theme color sets that
 * are built from resource arrays when the object is created. The complicationColorIndex value
 * picks the active set by list position. Each getter reads that set's bgColor afresh, so changing
 * the index changes every result with no further call. Black sets mostly defer to
 * CircleComplicationStyle's own values, while beige and khaki sets switch to their iconColor or to
 * other color resources. Two flags set from outside adjust results: the ambient flag forces a
 * black dial, and the default-color flag lets black sets keep a caller's original icon color.
 */
package com.samsung.android.watchfaces.boldIndex

import android.content.Context
import android.graphics.Color
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watchfaces.R
import unnamed.StringFormatter

open class BoldIndexColorStorage(private val context: Context) : CircleComplicationStyle(context) {
    companion object {
        private const val TAG = "BoldIndexColorStorage"

        private const val DEFAULT_INDEX = 0
        const val COMPLICATION_BG_PATH = "Bg/bold_index_comp_effect_bg.png"
        const val COMPLICATION_BG_PATH_1 = "Bg/bold_index_comp_effect_bg_1.png"
    }

    enum class BG_COLOR {
        BLACK, BEIGE, KHAKI, NONE
    }

    enum class COLOR_TYPE {
        DUO, VARIOUS, SINGLE, NONE
    }

    /**
     * Splits a raw color array into an icon color and two duo colors according to colorType. A
     * SINGLE array needs at least two entries and uses entry 0 for both duo colors. Any other type
     * needs at least three entries, and shorter arrays throw ArrayIndexOutOfBoundsException here.
     */
    open class ThemeColorSet(
        var colorId: Int,
        var colorName: String,
        colors: IntArray,
        @JvmField var bgColor: BG_COLOR,
        var colorType: COLOR_TYPE
    ) {
        var iconColor = 0
        var duoColor1 = 0
        var duoColor2 = 0

        init {
            if (colorType == COLOR_TYPE.SINGLE) {
                iconColor = colors[1]
                duoColor1 = colors[0]
                duoColor2 = duoColor1
            } else {
                iconColor = colors[2]
                duoColor1 = colors[0]
                duoColor2 = colors[1]
            }
        }
    }

    /**
     * Indexes select by position in this list, not by colorId: position 0 holds colorId 1 and
     * position 16 holds colorId 17.
     */
    private val themeColorSets = ArrayList<ThemeColorSet>()
    private var useDefaultColor = false
    private var isAmbient = false

    init {
        // Sets 1 to 12 find their arrays by a name built at runtime. If no array has that name,
        // getIdentifier returns 0 and getIntArray throws Resources.NotFoundException, which aborts
        // construction.
        for (i in 1..12) {
            val name = StringFormatter.concat(i, "color")
            val colorsId = StringFormatter.concat(i, "bold_index_complication_colors_")
            val colors = context.resources.getIntArray(
                context.resources.getIdentifier(colorsId, "array", context.packageName)
            )
            themeColorSets.add(ThemeColorSet(i, name, colors, BG_COLOR.BLACK, COLOR_TYPE.SINGLE))
        }

        // Sets 13 to 15 are two-color sets on black, while sets 16 and 17 are single-color sets
        // that bring in the beige and khaki backgrounds.
        themeColorSets.add(
            ThemeColorSet(
                13,
                "color_13",
                context.resources.getIntArray(R.array.bold_index_complication_colors_13),
                BG_COLOR.BLACK,
                COLOR_TYPE.DUO
            )
        )

        themeColorSets.add(
            ThemeColorSet(
                14,
                "color_14",
                context.resources.getIntArray(R.array.bold_index_complication_colors_14),
                BG_COLOR.BLACK,
                COLOR_TYPE.DUO
            )
        )

        themeColorSets.add(
            ThemeColorSet(
                15,
                "color_15",
                context.resources.getIntArray(R.array.bold_index_complication_colors_15),
                BG_COLOR.BLACK,
                COLOR_TYPE.DUO
            )
        )

        themeColorSets.add(
            ThemeColorSet(
                16,
                "color_16",
                context.resources.getIntArray(R.array.bold_index_complication_colors_16),
                BG_COLOR.BEIGE,
                COLOR_TYPE.SINGLE
            )
        )

        themeColorSets.add(
            ThemeColorSet(
                17,
                "color_17",
                context.resources.getIntArray(R.array.bold_index_complication_colors_17),
                BG_COLOR.KHAKI,
                COLOR_TYPE.SINGLE
            )
        )

        // Runs after the list is filled, so the first read finds position 0.
        complicationColorIndex.value = DEFAULT_INDEX
    }

    open fun getColorSet(): ThemeColorSet {
        // Throws NullPointerException if the index observable has been set to null.
        return getColorSet(complicationColorIndex.value!!)
    }

    /**
     * An out-of-range index is logged and replaced by position 0 rather than throwing; for
     * example, index 17 or -1 both return the colorId 1 set.
     */
    open fun getColorSet(index: Int): ThemeColorSet {
        var tmpIndex = index
        if (index < 0 || index >= themeColorSets.size) {
            AppLog.warn(TAG, "wrong color index:$index")
            tmpIndex = DEFAULT_INDEX
        }
        return themeColorSets[tmpIndex]
    }

    open fun getColorIndex(): ObservableValue<Int> {
        return complicationColorIndex
    }

    /**
     * Black sets return the caller's ids unchanged. Any other background, NONE included, takes the
     * else branch and gets an array from resources instead.
     */
    override fun getColorList(ids: IntArray): IntArray {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> ids
            BG_COLOR.BEIGE -> context.resources.getIntArray(R.array.stress_gauge_beige_colors)
            else -> context.resources.getIntArray(R.array.stress_gauge_khaki_colors)
        }
    }

    override fun getCompassWindBgColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> super.getCompassWindBgColor()
            else -> getColorSet().iconColor
        }
    }

    override fun getComplicationBgPath(): String {
        return if (getColorSet().bgColor == BG_COLOR.BLACK)
            COMPLICATION_BG_PATH
        else
            COMPLICATION_BG_PATH_1
    }

    open fun getDateColor(): Int {
        return if (getColorSet().bgColor == BG_COLOR.BLACK)
            context.getColor(R.color.date_color_1)
        else
            context.getColor(R.color.date_color_2)
    }

    /**
     * Ambient mode wins over the theme, so the dial stays black even for beige or khaki sets until
     * setUseAmbientColor(false) is called.
     */
    open fun getDialBgColor(): Int {
        if (isAmbient)
            return Color.BLACK

        return if (getColorSet().bgColor == BG_COLOR.BLACK)
            context.getColor(R.color.dial_bg_color_1)
        else
            context.getColor(R.color.dial_bg_color_2)
    }

    /**
     * Each background has its own pair of resources, and isActive picks one of the pair.
     */
    open fun getFontColor(isActive: Boolean): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> {
                if (isActive)
                    context.getColor(R.color.gauge_active_font_color_1)
                else
                    context.getColor(R.color.gauge_font_color_1)
            }
            BG_COLOR.BEIGE -> {
                if (isActive)
                    context.getColor(R.color.gauge_active_font_color_2)
                else
                    context.getColor(R.color.gauge_font_color_2)
            }
            else -> {
                if (isActive)
                    context.getColor(R.color.gauge_active_font_color_3)
                else
                    context.getColor(R.color.gauge_font_color_3)
            }
        }
    }

    /**
     * Beige and khaki share one gauge background resource; black and NONE fall to the other.
     */
    open fun getGaugeBgColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BEIGE -> context.getColor(R.color.gauge_bg_color_2)
            BG_COLOR.KHAKI -> context.getColor(R.color.gauge_bg_color_2)
            else -> context.getColor(R.color.gauge_bg_color_1)
        }
    }

    open fun getGaugeDotActiveColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> context.getColor(R.color.gauge_active_dot_color_1)
            BG_COLOR.BEIGE -> context.getColor(R.color.gauge_active_dot_color_2)
            else -> context.getColor(R.color.gauge_active_dot_color_3)
        }
    }

    open fun getGaugeDotBaseColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> context.getColor(R.color.gauge_dot_color_1)
            BG_COLOR.BEIGE -> context.getColor(R.color.gauge_dot_color_2)
            else -> context.getColor(R.color.gauge_dot_color_3)
        }
    }

    /**
     * Single-color sets return the same color twice, because their duoColor2 copies duoColor1.
     */
    open fun getGaugeGraphColors(): IntArray {
        return intArrayOf(getColorSet().duoColor1, getColorSet().duoColor2)
    }

    open fun getHandsColor(): Int {
        return if (getColorSet().bgColor == BG_COLOR.BLACK)
            context.getColor(R.color.dial_bg_color_1)
        else getColorSet().iconColor
    }

    /**
     * On black, originColor passes through only while useDefaultColor is true. On other
     * backgrounds it is always ignored in favor of the set's icon color.
     */
    override fun getIconColor(originColor: Int): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> if (useDefaultColor) originColor else getColorSet().iconColor
            else -> getColorSet().iconColor
        }
    }

    /**
     * Black sets draw line-complication icons in plain white whatever their icon color.
     */
    open fun getLineCompIconColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> Color.WHITE
            BG_COLOR.BEIGE -> getColorSet().iconColor
            else -> getColorSet().iconColor
        }
    }

    override fun getProgressBgColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> super.getProgressBgColor()
            else -> context.getColor(R.color.complication_bg_line_dark_color)
        }
    }

    override fun getSubTextColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> super.getSubTextColor()
            else -> getColorSet().iconColor
        }
    }

    override fun getTextColor(): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> super.getTextColor()
            else -> getColorSet().iconColor
        }
    }

    override fun getTimeComplicationMinColor(defaultColor: Int): Int {
        return when (getColorSet().bgColor) {
            BG_COLOR.BLACK -> super.getTimeComplicationMinColor(defaultColor)
            else -> getColorSet().iconColor
        }
    }

    override fun isBgColorChangeable(): Boolean {
        return true
    }

    /**
     * Within this class, only getDialBgColor reads this flag.
     */
    open fun setUseAmbientColor(ambient: Boolean) {
        isAmbient = ambient
    }

    /**
     * Only getIconColor and useDefaultIconColor read this flag, and it matters only for black
     * sets.
     */
    open fun setUseDefaultColor(useDefault: Boolean) {
        useDefaultColor = useDefault
    }

    /**
     * Agrees with getIconColor: returns true only for a black set with the default-color flag on.
     */
    override fun useDefaultIconColor(): Boolean {
        if (getColorSet().bgColor == BG_COLOR.BLACK)
            return useDefaultColor
        else
            return false
    }
}

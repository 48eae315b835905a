/*
 * Holds the selectable color sets for the watch face background and the circle complications, and
 * answers the inherited style queries from the currently selected complication set. The color
 * arrays are read from resources once and cached in the companion, so later instances reuse them.
 * Each instance wraps every entry in a set named by its one-based position and flagged dark from
 * position 29 on. Callers watch or change the selection through the exposed observable indices.
 * Every color getter reads the current set on each call, so a changed index takes effect on the
 * next call without rebuilding anything.
 */
package com.samsung.android.watchfaces.simpleclassic

import android.content.Context
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph.ComplicationChronograph.chronographType
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watchfaces.R

class SimpleClassicColorStorage(private val context: Context) : CircleComplicationStyle(context) {

    // The complication background
    private val complicationBgColorSets = ArrayList<ComplicationBgColorSet>()
    /**
     * Starts at 0 and changes only through setSecondHandsColor, independent of the inherited
     * secondHandsColorIndex.
     */
    private var secondHandsColor = 0

    // The background colors
    private val bgColorSets = ArrayList<BgColorSet>()
    /**
     * Starts null, but init sets it to DEFAULT_BG_INDEX, which the non-null assertion in
     * bgColorSet relies on.
     */
    private val bgColorIndex = ObservableValue<Int?>(null)

    class BgColorSet(var name: String, @JvmField var color: Int, @JvmField var isDarkMode: Boolean)

    class ComplicationBgColorSet(var name: String, var color: Int, var isDarkMode: Boolean)

    init {
        // Loaded only by the first instance in the process; later instances reuse the static
        // array.
        if (COMPLICATION_BG_COLORS == null) {
            COMPLICATION_BG_COLORS = context.resources.getIntArray(R.array.simple_classic_complication_bg_colors)
        }
        for (i in COMPLICATION_BG_COLORS!!.indices) {
            // Colors from index 29 on are dark mode colors
            val isDark = i >= 29
            // Names are one-based: index 0 becomes color_1, and index 29 becomes color_30, the
            // first dark entry.
            complicationBgColorSets.add(ComplicationBgColorSet("color_" + (i + 1), COMPLICATION_BG_COLORS!![i], isDark))
        }
        // complicationColorIndex is not declared here, so it comes from the superclass; this sets
        // the starting selection to entry 56.
        complicationColorIndex.value = DEFAULT_COMPLICATION_BG_INDEX
        if (BG_COLORS == null) {
            BG_COLORS = context.resources.getIntArray(R.array.simple_classic_bg_colors)
        }
        for (i in BG_COLORS!!.indices) {
            // The background list uses the same split: entries 0 to 28 are light, 29 onward dark.
            val isDark = i >= 29
            bgColorSets.add(BgColorSet("color_" + (i + 1), BG_COLORS!![i], isDark))
        }
        bgColorIndex.value = DEFAULT_BG_INDEX
    }

    // Public methods - background color
    val bgColorSet: BgColorSet
        get() = getBgColorSet(bgColorIndex.value!!)

    /**
     * Returns the set at the index, or logs and returns the first set when the index is outside
     * the list; for example, both -1 and the list size yield color_1.
     */
    fun getBgColorSet(index: Int): BgColorSet {
        var index = index
        if (index < 0 || index >= bgColorSets.size) {
            WatchFaceUtils.logError(index, "wrong color index:", TAG)
            index = 0
        }
        return bgColorSets[index]
    }

    fun getBgColorIndex(): ObservableValue<Int?> {
        return bgColorIndex
    }

    // Public methods - complication background
    val complicationBgColorSet: ComplicationBgColorSet
        get() = getComplicationBgColorSet(complicationColorIndex.value!!)

    /**
     * Unlike the background lookup, an out-of-range index falls back to
     * DEFAULT_COMPLICATION_BG_INDEX rather than 0.
     */
    fun getComplicationBgColorSet(index: Int): ComplicationBgColorSet {
        var index = index
        if (index < 0 || index >= complicationBgColorSets.size) {
            WatchFaceUtils.logError(index, "wrong color index:", TAG)
            index = DEFAULT_COMPLICATION_BG_INDEX
        }
        return complicationBgColorSets[index]
    }

    fun getComplicationBgColorIndex(): ObservableValue<Int> {
        return complicationColorIndex
    }

    override fun getComplicationBgPath(): String {
        return "Circle_type/chronograph_bg_small.png"
    }

    override fun isBgColorChangeable(): Boolean {
        return true
    }

    override fun isSupportHandsColorOption(): Boolean {
        return true
    }

    override fun getSecondHandsColorIndex(): ObservableValue<Int> {
        return secondHandsColorIndex
    }

    override fun getSecondHandsColor(): Int {
        return secondHandsColor
    }

    /**
     * Stores the raw color without notifying observers, so readers see it on their next
     * getSecondHandsColor call.
     */
    fun setSecondHandsColor(color: Int) {
        secondHandsColor = color
    }

    /**
     * This and the text, sub-text and time getters branch only on the current complication set's
     * dark flag and ignore their parameters.
     */
    override fun getIconColor(index: Int): Int {
        return if (complicationBgColorSet.isDarkMode) context.getColor(R.color.complication_dark_color) else context.getColor(R.color.complication_light_color)
    }

    /**
     * Delegates with index2 and drops index1, so the result still depends only on the dark flag.
     */
    override fun getIconColor(index1: Int, index2: Int): Int {
        return getIconColor(index2)
    }

    /**
     * Uses the separate bg_line color pair rather than the text pair.
     */
    override fun getProgressBgColor(): Int {
        return if (complicationBgColorSet.isDarkMode) context.getColor(R.color.complication_bg_line_dark_color) else context.getColor(R.color.complication_bg_line_light_color)
    }

    override fun getSubTextColor(): Int {
        return if (complicationBgColorSet.isDarkMode) context.getColor(R.color.complication_dark_color) else context.getColor(R.color.complication_light_color)
    }

    override fun getTextColor(): Int {
        return if (complicationBgColorSet.isDarkMode) context.getColor(R.color.complication_dark_color) else context.getColor(R.color.complication_light_color)
    }

    override fun getTimeComplicationMinColor(side: Int): Int {
        return if (complicationBgColorSet.isDarkMode) context.getColor(R.color.complication_dark_color) else context.getColor(R.color.complication_light_color)
    }

    /**
     * Dark sets keep the superclass color; only light sets override it.
     */
    override fun getCompassWindBgColor(): Int {
        return if (complicationBgColorSet.isDarkMode) super.getCompassWindBgColor() else context.getColor(R.color.complication_light_color)
    }
    /**
     * Always reads the selected color set.
     */
    override fun getComplicationBgColor(): Int = complicationBgColorSet.color

    /**
     * Picks the dark or light map by the current set's flag; a type missing from the map yields
     * null.
     */
    override fun getChronographIndexPath(type: chronographType): String? {
        return if (complicationBgColorSet.isDarkMode) DIAL_DARK_IMG_MAP.get(type) else DIAL_LIGHT_IMG_MAP.get(type)
    }

    override fun useDefaultIconColor(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "SimpleClassicColorStorage"
        private var COMPLICATION_BG_COLORS: IntArray? = null
        /**
         * Must be a valid position in the complication color array, because
         * getComplicationBgColorSet returns the entry at this index for bad input without checking
         * it again.
         */
        private const val DEFAULT_COMPLICATION_BG_INDEX = 56

        private const val DEFAULT_BG_INDEX = 0

        private var BG_COLORS: IntArray? = null

        /**
         * Keyed by chronograph unit, with one image each for seconds, minutes and hours.
         */
        private val DIAL_DARK_IMG_MAP = HashMap<chronographType, String>().apply {
            put(chronographType.CHRONOGRAPH_SEC, "Complications/chronograph_dial_sec_small_dark.png")
            put(chronographType.CHRONOGRAPH_MIN, "Complications/chronograph_dial_min_small_dark.png")
            put(chronographType.CHRONOGRAPH_HOUR, "Complications/chronograph_dial_hr_small_dark.png")
        }

        private val DIAL_LIGHT_IMG_MAP = HashMap<chronographType, String>().apply {
            put(chronographType.CHRONOGRAPH_SEC, "Complications/chronograph_dial_sec_small_light.png")
            put(chronographType.CHRONOGRAPH_MIN, "Complications/chronograph_dial_min_small_light.png")
            put(chronographType.CHRONOGRAPH_HOUR, "Complications/chronograph_dial_hr_small_light.png")
        }
    }
}

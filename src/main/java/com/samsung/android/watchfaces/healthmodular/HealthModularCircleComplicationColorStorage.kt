/*
 * Supplies the colors for one circular complication by looking up the user's selected color index
 * in one of two fixed tables and a background index in a third, then answering each color query of
 * the inherited CircleComplicationStyle from the chosen entry. The constructor's ComplicationType
 * fixes for good which complication table is used: TOP reads the primary table and BOTTOM reads
 * the secondary one. Every getter looks up the current index again on each call, so a new value in
 * either ObservableValue takes effect on the next query without anything being rebuilt. The color
 * type of the entry (TRACKER, GRADIENT, DUO or ONE) decides whether a getter returns the entry's
 * primary color, a fixed constant or the inherited default.
 */
package com.samsung.android.watchfaces.healthmodular

import android.content.Context
import android.graphics.Color
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watch.watchface.util.WatchUtils
import com.samsung.android.watchfaces.healthmodular.ColorStorage.ColorSet
import com.samsung.android.watchfaces.healthmodular.ColorStorage.ColorType
import com.samsung.android.watchfaces.infomodular.BackgroundColorStorage
import com.samsung.android.watchfaces.infomodular.BackgroundColorStorage.ColorSet as BackgroundColorSet

/**
 * The complicationType given here is never reassigned, so an instance always reads the same
 * complication table; the Context is handed straight to the superclass.
 */
class HealthModularCircleComplicationColorStorage(context: Context?, private val complicationType: ComplicationType) : CircleComplicationStyle(context) {
    /**
     * Starts with no value, and nothing in this class sets it, so a caller must store a background
     * index before anything reads backgroundColorSet, getComplicationBgColor or
     * getProgressBgColor.
     */
    val backgroundColorIndex: ObservableValue<Int> = ObservableValue<Int>(null)
    /**
     * Set only through setUseAmbientColor and read only by useLightGrayInAmbientMode; it starts as
     * false, so the ambient check fails until the flag is set.
     */
    private var isAmbient = false
    /**
     * Resolves the background entry again on each access rather than caching it, so a changed
     * backgroundColorIndex shows up at once.
     */
    val backgroundColorSet: BackgroundColorStorage.ColorSet
        get() {
            // The cast to Int does not accept null, so reading this before a background index has
            // been stored throws instead of falling back to index 0.
            val index: Int = backgroundColorIndex.value as Int
            return this.getBackgroundColorSet(index)
        }

    /**
     * The complication entry for the current selection, taken from the table chosen by
     * complicationType; nearly every color getter below starts here.
     */
    val colorSet: ColorStorage.ColorSet
        get() {
            // complicationColorIndex belongs to the superclass, and the init block sets it to
            // DEFAULT_INDEX, so on a new instance this resolves to entry 0.
            val index: Int = complicationColorIndex.value as Int
            return this.getColorSet(index)
        }

    /**
     * Hands callers the inherited complicationColorIndex itself, so whatever they store in it is
     * the index that colorSet and every getter resolve from then on.
     */
    fun getIndex(): ObservableValue<Int> {
        return complicationColorIndex
    }

    /**
     * Always returns DEFAULT_INDEX, whatever complication color is currently selected.
     */
    override fun getIconColorIndex(): Int {
        return DEFAULT_INDEX
    }

    /**
     * The index argument is ignored; the result depends only on the current entry. With selection
     * 0, a TRACKER entry, defaultColor comes back; with selection 64, a ONE entry, that entry's
     * primary color is returned.
     */
    override fun getIconColor(index: Int, defaultColor: Int): Int {
        return if (useDefaultIconColor()) {
            defaultColor
        } else colorSet.primaryColor
    }

    /**
     * Applies the same rule as the two-argument overload: defaultColor for a TRACKER entry,
     * otherwise the entry's primary color.
     */
    override fun getIconColor(defaultColor: Int): Int {
        return if (useDefaultIconColor()) {
            defaultColor
        } else colorSet.primaryColor
    }

    /**
     * Get background color for this complication
     *
     * @return background color.
     */
    override fun getComplicationBgColor(): Int {
        // Comes only from the background table, so the complication index has no effect on it;
        // with no background index stored yet, the cast in backgroundColorSet throws.
        return backgroundColorSet.primaryColor
    }

    /**
     * Only ONE entries, 64 to 70 in both complication tables, tint the text; for every other type
     * the inherited text color is kept.
     */
    override fun getTextColor(): Int {
        return if (colorSet.colorType == ColorType.ONE) {
            colorSet.primaryColor
        } else super.textColor
    }

    /**
     * Follows the same ONE-only rule as getTextColor, but for any other type it returns a fixed
     * ARGB constant instead of an inherited value.
     */
    override fun getSubTextColor(): Int {
        return if (colorSet.colorType == ColorType.ONE) {
            colorSet.primaryColor
        } else -1711276033
    }

    /**
     * For a ONE entry this returns the entry's primary color, and for any other type it returns
     * the inherited compass wind background.
     */
    override fun getCompassWindBgColor(): Int {
        return if (colorSet.colorType == ColorType.ONE) {
            colorSet.primaryColor
        } else super.compassWindBgColor
    }

    /**
     * Checks three cases in order, and the background case wins. Background entry 0, a TRACKER,
     * gives the inherited color whatever complication is selected. With background 3 and
     * complication 0, the TRACKER constant is returned. With background 3 and complication 20, the
     * entry's primary color is combined with the same constant through WatchUtils.multiplyArgb.
     */
    override fun getProgressBgColor(): Int {
        // Reading backgroundColorSet first means a background index must already be stored before
        // a progress color can be given, even when the complication branch would decide the
        // answer.
        return if (backgroundColorSet.colorType == BackgroundColorStorage.ColorType.TRACKER) {
            super.progressBgColor
        } else if (colorSet.colorType == ColorType.TRACKER) {
            0x4cffffff
        } else WatchUtils.multiplyArgb(colorSet.primaryColor, 0x4cffffff)
    }

    /**
     * True only for TRACKER entries, which in both complication tables is entry 0 alone;
     * getIconColor and getColorList use this to decide whether to pass through their default
     * input.
     */
    override fun useDefaultIconColor(): Boolean {
        return colorSet.colorType == ColorType.TRACKER
    }

    /**
     * Get graphic color of time complication
     *
     * @return graphic color of time complication
     */
    override fun getTimeComplicationMinColor(index: Int): Int {
        // A ONE entry replaces the time complication's minute color with its primary color; any
        // other type uses the inherited value for the given index.
        return if (colorSet.colorType == ColorType.ONE) {
            colorSet.primaryColor
        } else super.getTimeComplicationMinColor(index)
    }

    /**
     * Resolves a complication index against the table chosen by complicationType, so the same
     * index can give different colors for TOP and BOTTOM.
     */
    private fun getColorSet(index: Int): ColorStorage.ColorSet {
        var index = index
        // Both tables hold 71 entries, color_0 to color_70, so the same index range is valid
        // whichever table is chosen.
        val cSet: Array<ColorSet?> = if (usePrimaryColorSets()) primaryColorSets else secondaryColorSets
        // An index below 0 or above the last slot is logged and replaced by 0. For example, -1 or
        // 71 both resolve to the TRACKER entry instead of throwing.
        if (index < 0 || index > cSet.size - 1) {
            AppLog.log(TAG, "wrong color index:$index")
            index = 0
        }
        // The tables are declared with nullable elements, but every slot is filled, so the
        // non-null assertion holds for any index that passed the range check.
        return cSet[index]!!
    }

    /**
     * Works the same way as getColorSet, but against the single background table of 18 entries,
     * color_0 to color_17, whatever complicationType is.
     */
    private fun getBackgroundColorSet(index: Int): BackgroundColorStorage.ColorSet {
        var index = index
        val cSet: Array<BackgroundColorSet?> = backgroundColorSets
        // An out-of-range background index, such as 18, is logged and falls back to entry 0, the
        // background TRACKER; getProgressBgColor then returns the inherited color.
        if (index < 0 || index > cSet.size - 1) {
            AppLog.log(TAG, "wrong color index:$index")
            index = 0
        }
        return cSet[index]!!
    }

    /**
     * Only TOP reads the primary table; BOTTOM reads the secondary one.
     */
    private fun usePrimaryColorSets(): Boolean {
        return complicationType == ComplicationType.TOP
    }

    /**
     * Always true, so callers are told the background of this complication can be changed.
     */
    override fun isBgColorChangeable(): Boolean {
        return true
    }

    /**
     * Needs both the ambient flag and an entry hinted AMBIENT_MODE_FIXED_COLOR; in both
     * complication tables only entry 70 carries that hint, so any other selection returns false
     * even in ambient mode.
     */
    private fun useLightGrayInAmbientMode(): Boolean {
        return isAmbient && colorSet.colorHint == ColorHint.AMBIENT_MODE_FIXED_COLOR
    }

    /**
     * Only stores the flag; no color is recomputed here, and the new value is used the next time
     * the ambient check runs.
     */
    fun setUseAmbientColor(isAmbient: Boolean) {
        this.isAmbient = isAmbient
    }

    /**
     * For a TRACKER entry, the caller's colors array is returned unchanged; for any other entry, a
     * new one-element array holds the entry's primary color, so a GRADIENT or DUO selection also
     * gives a single color here.
     */
    override fun getColorList(colors: IntArray): IntArray? {
        return if (useDefaultIconColor()) {
            colors
        } else intArrayOf(colorSet.primaryColor)
    }

    /**
     * Adds no logic of its own and returns the inherited gradient for the given index.
     */
    override fun getGradientColor(index: Int): IntArray {
        return super.getGradientColor(index)
    }

    /**
     * A fixed asset path inside the Circle_type folder, used whatever the color selection or
     * complication type.
     */
    override fun getComplicationBgPath(): String {
        return "Circle_type/chronograph_bg_small.png"
    }

    /**
     * Chosen once at construction; usePrimaryColorSets maps TOP to the primary table and BOTTOM to
     * the secondary one.
     */
    enum class ComplicationType {
        TOP, BOTTOM
    }

    /**
     * Holds the three lookup tables that all instances share. In both complication tables, entry 0
     * is a TRACKER with a transparent primary color, 1 to 14 are GRADIENT, 15 to 63 are DUO and 64
     * to 70 are ONE, and entries 64 to 70 have the same values in both. In the primary table,
     * entries 1 to 14 all share one primary value. In the background table, 0 is a TRACKER, 1 to
     * 10 are GRADIENT and 11 to 17 are ONE.
     */
    companion object {
        /**
         * Used as the log tag when an index out of range is replaced by 0.
         */
        private const val TAG = "HealthModularCircleComplicationColorStorage"
        /**
         * Serves both as the starting complication selection and as the fixed result of
         * getIconColorIndex; in each complication table this slot holds the TRACKER entry.
         */
        private const val DEFAULT_INDEX = 0
        /**
         * Watch Face defined color sets
         */
        private val primaryColorSets: Array<ColorStorage.ColorSet?> = arrayOf(
                ColorSet("color_0", ColorType.TRACKER, Color.TRANSPARENT),
                //COLOR_1
                ColorSet("color_1", ColorType.GRADIENT, -0x1),
                //COLOR_2
                ColorSet("color_2", ColorType.GRADIENT, -0x1),
                //COLOR_3
                ColorSet("color_3", ColorType.GRADIENT, -0x1),
                //COLOR_4
                ColorSet("color_4", ColorType.GRADIENT, -0x1),
                //COLOR_5
                ColorSet("color_5", ColorType.GRADIENT, -0x1),
                //COLOR_6
                ColorSet("color_6", ColorType.GRADIENT, -0x1),
                //COLOR_7
                ColorSet("color_7", ColorType.GRADIENT, -0x1),
                //COLOR_8
                ColorSet("color_8", ColorType.GRADIENT, -0x1),
                //COLOR_9
                ColorSet("color_9", ColorType.GRADIENT, -0x1),
                //COLOR_10
                ColorSet("color_10", ColorType.GRADIENT, -0x1),
                //COLOR_11
                ColorSet("color_11", ColorType.GRADIENT, -0x1),
                //COLOR_12
                ColorSet("color_12", ColorType.GRADIENT, -0x1),
                //COLOR_13
                ColorSet("color_13", ColorType.GRADIENT, -0x1),
                //COLOR_14
                ColorSet("color_14", ColorType.GRADIENT, -0x1),
                //COLOR_15
                ColorSet("color_15", ColorType.DUO, -0x2427),
                //COLOR_16
                ColorSet("color_16", ColorType.DUO, -0x322f),
                //COLOR_17
                ColorSet("color_17", ColorType.DUO, -0x1f36),
                //COLOR_18
                ColorSet("color_18", ColorType.DUO, -0xb393b),
                //COLOR_19
                ColorSet("color_19", ColorType.DUO, -0xa1a2e),
                //COLOR_20
                ColorSet("color_20", ColorType.DUO, -0x1239),
                //COLOR_21
                ColorSet("color_21", ColorType.DUO, -0xa33),
                //COLOR_22
                ColorSet("color_22", ColorType.DUO, -0x130e25),
                //COLOR_23
                ColorSet("color_23", ColorType.DUO, -0x7060d),
                //COLOR_24
                ColorSet("color_24", ColorType.DUO, -0x180d27),
                //COLOR_25
                ColorSet("color_25", ColorType.DUO, -0x2f1622),
                //COLOR_26
                ColorSet("color_26", ColorType.DUO, -0x331619),
                //COLOR_27
                ColorSet("color_27", ColorType.DUO, -0x4c2801),
                //COLOR_28
                ColorSet("color_28", ColorType.DUO, -0x3c2c01),
                //COLOR_29
                ColorSet("color_29", ColorType.DUO, -0x252605),
                //COLOR_30
                ColorSet("color_30", ColorType.DUO, -0x18100b),
                //COLOR_31
                ColorSet("color_31", ColorType.DUO, -0x6070c),
                //COLOR_32
                ColorSet("color_32", ColorType.DUO, -0x5f2b),
                //COLOR_33
                ColorSet("color_33", ColorType.DUO, -0x5f2b),
                //COLOR_34
                ColorSet("color_34", ColorType.DUO, -0x5f2b),
                //COLOR_35
                ColorSet("color_35", ColorType.DUO, -0x5f2b),
                //COLOR_36
                ColorSet("color_36", ColorType.DUO, -0x753201),
                //COLOR_37
                ColorSet("color_37", ColorType.DUO, -0xbb8201),
                //COLOR_38
                ColorSet("color_38", ColorType.DUO, -0x829001),
                //COLOR_39
                ColorSet("color_39", ColorType.DUO, -0x2ce9),
                //COLOR_40
                ColorSet("color_40", ColorType.DUO, -0x2ce9),
                //COLOR_41
                ColorSet("color_41", ColorType.DUO, -0x829001),
                //COLOR_42
                ColorSet("color_42", ColorType.DUO, -0x37a3ce),
                //COLOR_43
                ColorSet("color_43", ColorType.DUO, -0x6f1fb0),
                //COLOR_44
                ColorSet("color_44", ColorType.DUO, -0x6f1fb0),
                //COLOR_45
                ColorSet("color_45", ColorType.DUO, -0x829001),
                //COLOR_46
                ColorSet("color_46", ColorType.DUO, -0x37a3ce),
                //COLOR_47
                ColorSet("color_47", ColorType.DUO, -0xb151a3),
                //COLOR_48
                ColorSet("color_48", ColorType.DUO, -0xb151a3),
                //COLOR_49
                ColorSet("color_49", ColorType.DUO, -0xb151a3),
                //COLOR_50
                ColorSet("color_50", ColorType.DUO, -0x43d6a0),
                //COLOR_51
                ColorSet("color_51", ColorType.DUO, -0x37a3ce),
                //COLOR_52
                ColorSet("color_52", ColorType.DUO, -0x125ad),
                //COLOR_53
                ColorSet("color_53", ColorType.DUO, -0xbb8201),
                //COLOR_54
                ColorSet("color_54", ColorType.DUO, -0x1),
                //COLOR_55
                ColorSet("color_55", ColorType.DUO, -0x1),
                //COLOR_56
                ColorSet("color_56", ColorType.DUO, -0x1),
                //COLOR_57
                ColorSet("color_57", ColorType.DUO, -0x1),
                //COLOR_58
                ColorSet("color_58", ColorType.DUO, -0x1),
                //COLOR_59
                ColorSet("color_59", ColorType.DUO, -0x1),
                //COLOR_60
                ColorSet("color_60", ColorType.DUO, -0x1),
                //COLOR_61
                ColorSet("color_61", ColorType.DUO, -0x1),
                //COLOR_62
                ColorSet("color_62", ColorType.DUO, -0x1),
                //COLOR_63
                ColorSet("color_63", ColorType.DUO, -0x1),
                //COLOR_64
                ColorSet("color_64", ColorType.ONE, -0x22cea1),
                //COLOR_65
                ColorSet("color_65", ColorType.ONE, -0x6eb0cb),
                //COLOR_66
                ColorSet("color_66", ColorType.ONE, -0xef8fb5),
                //COLOR_67
                ColorSet("color_67", ColorType.ONE, -0xffab32),
                //COLOR_68
                ColorSet("color_68", ColorType.ONE, -0xd4e03c),
                //COLOR_69
                ColorSet("color_69", ColorType.ONE, -0x8cd52f),
                //COLOR_70
                ColorSet("color_70", ColorType.ONE, ColorHint.AMBIENT_MODE_FIXED_COLOR, -0xb2b2b3))
        /**
         * Watch Face defined color sets
         */
        private val secondaryColorSets: Array<ColorStorage.ColorSet?> = arrayOf(
                ColorSet("color_0", ColorType.TRACKER, Color.TRANSPARENT),
                //COLOR_1
                ColorSet("color_1", ColorType.GRADIENT, -0x5f2b),
                //COLOR_2
                ColorSet("color_2", ColorType.GRADIENT, -0x7779),
                //COLOR_3
                ColorSet("color_3", ColorType.GRADIENT, -0x59a1),
                //COLOR_4
                ColorSet("color_4", ColorType.GRADIENT, -0x21be),
                //COLOR_5
                ColorSet("color_5", ColorType.GRADIENT, -0x7bc),
                //COLOR_6
                ColorSet("color_6", ColorType.GRADIENT, -0x160100),
                //COLOR_7
                ColorSet("color_7", ColorType.GRADIENT, -0x5b0db6),
                //COLOR_8
                ColorSet("color_8", ColorType.GRADIENT, -0x740102),
                //COLOR_9
                ColorSet("color_9", ColorType.GRADIENT, -0x6d2701),
                //COLOR_10
                ColorSet("color_10", ColorType.GRADIENT, -0xd5201),
                //COLOR_11
                ColorSet("color_11", ColorType.GRADIENT, -0x851101),
                //COLOR_12
                ColorSet("color_12", ColorType.GRADIENT, -0x225ab),
                //COLOR_13
                ColorSet("color_13", ColorType.GRADIENT, -0x26ca),
                //COLOR_14
                ColorSet("color_14", ColorType.GRADIENT, -0x3507ed),
                //COLOR_15
                ColorSet("color_15", ColorType.DUO, -0x17acb6),
                //COLOR_16
                ColorSet("color_16", ColorType.DUO, -0x2fc9bd),
                //COLOR_17
                ColorSet("color_17", ColorType.DUO, -0x6cc5),
                //COLOR_18
                ColorSet("color_18", ColorType.DUO, -0x197592),
                //COLOR_19
                ColorSet("color_19", ColorType.DUO, -0x517aa3),
                //COLOR_20
                ColorSet("color_20", ColorType.DUO, -0x2456c2),
                //COLOR_21
                ColorSet("color_21", ColorType.DUO, -0x29d7),
                //COLOR_22
                ColorSet("color_22", ColorType.DUO, -0x6151a3),
                //COLOR_23
                ColorSet("color_23", ColorType.DUO, -0x2a10e5),
                //COLOR_24
                ColorSet("color_24", ColorType.DUO, -0x7f3bd8),
                //COLOR_25
                ColorSet("color_25", ColorType.DUO, -0xff5699),
                //COLOR_26
                ColorSet("color_26", ColorType.DUO, -0xff4a53),
                //COLOR_27
                ColorSet("color_27", ColorType.DUO, -0xc88c01),
                //COLOR_28
                ColorSet("color_28", ColorType.DUO, -0xb4a401),
                //COLOR_29
                ColorSet("color_29", ColorType.DUO, -0x829001),
                //COLOR_30
                ColorSet("color_30", ColorType.DUO, -0x88623f),
                //COLOR_31
                ColorSet("color_31", ColorType.DUO, -0x464d5f),
                //COLOR_32
                ColorSet("color_32", ColorType.DUO, -0x14bdc9),
                //COLOR_33
                ColorSet("color_33", ColorType.DUO, -0x37a3ce),
                //COLOR_34
                ColorSet("color_34", ColorType.DUO, -0x6cc5),
                //COLOR_35
                ColorSet("color_35", ColorType.DUO, -0x2ce9),
                //COLOR_36
                ColorSet("color_36", ColorType.DUO, -0x5f2b),
                //COLOR_37
                ColorSet("color_37", ColorType.DUO, -0x5f2b),
                //COLOR_38
                ColorSet("color_38", ColorType.DUO, -0x5f2b),
                //COLOR_39
                ColorSet("color_39", ColorType.DUO, -0xb151a3),
                //COLOR_40
                ColorSet("color_40", ColorType.DUO, -0xbb8201),
                //COLOR_41
                ColorSet("color_41", ColorType.DUO, -0x2ce9),
                //COLOR_42
                ColorSet("color_42", ColorType.DUO, -0x2ce9),
                //COLOR_43
                ColorSet("color_43", ColorType.DUO, -0x5f2b),
                //COLOR_44
                ColorSet("color_44", ColorType.DUO, -0x753201),
                //COLOR_45
                ColorSet("color_45", ColorType.DUO, -0x6f1fb0),
                //COLOR_46
                ColorSet("color_46", ColorType.DUO, -0x6f1fb0),
                //COLOR_47
                ColorSet("color_47", ColorType.DUO, -0x5f2b),
                //COLOR_48
                ColorSet("color_48", ColorType.DUO, -0x14bdc9),
                //COLOR_49
                ColorSet("color_49", ColorType.DUO, -0x6cc5),
                //COLOR_50
                ColorSet("color_50", ColorType.DUO, -0x6cc5),
                //COLOR_51
                ColorSet("color_51", ColorType.DUO, -0x14bdc9),
                //COLOR_52
                ColorSet("color_52", ColorType.DUO, -0x542940),
                //COLOR_53
                ColorSet("color_53", ColorType.DUO, -0x6cc5),
                //COLOR_54
                ColorSet("color_54", ColorType.DUO, -0xb76dd),
                //COLOR_55
                ColorSet("color_55", ColorType.DUO, -0x330d),
                //COLOR_56
                ColorSet("color_56", ColorType.DUO, -0x2f03),
                //COLOR_57
                ColorSet("color_57", ColorType.DUO, -0x2b59),
                //COLOR_58
                ColorSet("color_58", ColorType.DUO, -0x2f6d),
                //COLOR_59
                ColorSet("color_59", ColorType.DUO, -0x1877),
                //COLOR_60
                ColorSet("color_60", ColorType.DUO, -0x3701cb),
                //COLOR_61
                ColorSet("color_61", ColorType.DUO, -0x611629),
                //COLOR_62
                ColorSet("color_62", ColorType.DUO, -0x5c2901),
                //COLOR_63
                ColorSet("color_63", ColorType.DUO, -0xc94c01),
                //COLOR_64
                ColorSet("color_64", ColorType.ONE, -0x22cea1),
                //COLOR_65
                ColorSet("color_65", ColorType.ONE, -0x6eb0cb),
                //COLOR_66
                ColorSet("color_66", ColorType.ONE, -0xef8fb5),
                //COLOR_67
                ColorSet("color_67", ColorType.ONE, -0xffab32),
                //COLOR_68
                ColorSet("color_68", ColorType.ONE, -0xd4e03c),
                //COLOR_69
                ColorSet("color_69", ColorType.ONE, -0x8cd52f),
                //COLOR_70
                ColorSet("color_70", ColorType.ONE, ColorHint.AMBIENT_MODE_FIXED_COLOR, -0xb2b2b3))
        /**
         * Watch Face defined color sets
         */
        private val backgroundColorSets: Array<BackgroundColorSet?> = arrayOf(
                BackgroundColorSet("color_0", BackgroundColorStorage.ColorType.TRACKER, -0xdadadb),
                //COLOR_1
                BackgroundColorSet("color_1", BackgroundColorStorage.ColorType.GRADIENT, -0x4bc6c3),
                //COLOR_2
                BackgroundColorSet("color_2", BackgroundColorStorage.ColorType.GRADIENT, -0x3cad56),
                //COLOR_3
                BackgroundColorSet("color_3", BackgroundColorStorage.ColorType.GRADIENT, -0x82b4db),
                //COLOR_4
                BackgroundColorSet("color_4", BackgroundColorStorage.ColorType.GRADIENT, -0x8fa6bf),
                //COLOR_5
                BackgroundColorSet("color_5", BackgroundColorStorage.ColorType.GRADIENT, -0xcc6eb4),
                //COLOR_6
                BackgroundColorSet("color_6", BackgroundColorStorage.ColorType.GRADIENT, -0xd6d1db),
                //COLOR_7
                BackgroundColorSet("color_7", BackgroundColorStorage.ColorType.GRADIENT, -0xcf945c),
                //COLOR_8
                BackgroundColorSet("color_8", BackgroundColorStorage.ColorType.GRADIENT, -0xdac0ad),
                //COLOR_9
                BackgroundColorSet("color_9", BackgroundColorStorage.ColorType.GRADIENT, -0xe6e3d2),
                //COLOR_10
                BackgroundColorSet("color_10", BackgroundColorStorage.ColorType.GRADIENT, -0x88b14d),
                //COLOR_11
                BackgroundColorSet("color_11", BackgroundColorStorage.ColorType.ONE, -0xd4340),
                //COLOR_12
                BackgroundColorSet("color_12", BackgroundColorStorage.ColorType.ONE, -0x22324d),
                //COLOR_13
                BackgroundColorSet("color_13", BackgroundColorStorage.ColorType.ONE, -0x4b303e),
                //COLOR_14
                BackgroundColorSet("color_14", BackgroundColorStorage.ColorType.ONE, -0x684116),
                //COLOR_15
                BackgroundColorSet("color_15", BackgroundColorStorage.ColorType.ONE, -0x4b4d15),
                //COLOR_16
                BackgroundColorSet("color_16", BackgroundColorStorage.ColorType.ONE, -0x314f1d),
                //COLOR_17
                BackgroundColorSet("color_17", BackgroundColorStorage.ColorType.ONE, -0x3b3b3c))
    }

    /**
     * This init block runs after the superclass constructor and after backgroundColorIndex has
     * been created, so complicationColorIndex already exists when it is set here.
     */
    init {
        // Gives the complication selection a starting value of 0, so colorSet resolves from the
        // moment the instance is built; the background index is not given a starting value.
        complicationColorIndex.setValue(DEFAULT_INDEX)
    }
}

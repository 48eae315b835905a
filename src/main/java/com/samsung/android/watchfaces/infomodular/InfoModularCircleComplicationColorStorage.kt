/*
 * Resolves every color a circle complication draws with from two observable indices: a foreground
 * color index and a background color index. The foreground index selects an entry in one of two
 * 71-entry tables, and the LEFT or RIGHT type fixed at construction decides which table. The
 * background index selects one of 18 background entries. Each getter re-reads the current index on
 * every call, so nothing is cached and a new index takes effect on the next draw. Most overrides
 * branch on the chosen entry's color type: TRACKER hands back the caller's default or the base
 * class value, and ONE substitutes the entry's primary color for text and hands.
 */
package com.samsung.android.watchfaces.infomodular

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watch.watchface.util.WatchUtils

/**
 * The complication type is a constructor value that never changes, so an instance reads from one
 * foreground table for its whole life. Only the foreground index gets a starting value here, so
 * the background index must be set through getBackgroundColorIndex before any background-dependent
 * getter runs.
 */
class InfoModularCircleComplicationColorStorage(
    context: Context,
    private val complicationType: ComplicationType
) : CircleComplicationStyle(context) {

    /**
     * LEFT reads primaryColorSets and RIGHT reads secondaryColorSets; usePrimaryColorSets compares
     * by identity.
     */
    enum class ComplicationType {
        LEFT, RIGHT
    }

    /**
     * Starts as null, unlike the foreground index, and is read with !! by backgroundColorSet, so
     * it needs a non-null value before getComplicationBgColor or getProgressBgColor is called.
     */
    private val backgroundColorIndex = ObservableValue<Int?>(null)

    init {
        // Gives the inherited foreground index a starting value of 0, the TRACKER entry, so
        // colorSet can be read straight after construction without hitting the !! on a null value.
        complicationColorIndex.setValue(DEFAULT_INDEX)
    }

    /**
     * The ambient icon color follows the selected set as in active mode, except that the entry
     * carrying the fixed ambient color hint uses ambientColor.
     */
    override fun getAmbientIconColor(ambientColor: Int): Int {
        // The one-argument getIconColor receives ambientColor as its default. A TRACKER entry
        // therefore also yields ambientColor, and every other entry without the hint yields its
        // primary color.
        return if (useLightGrayInAmbientMode()) ambientColor else getIconColor(ambientColor)
    }

    /**
     * Ambient mode uses the same rule as active mode here, TRACKER gives default and anything else
     * gives the primary color, with no special case for the fixed-color hint.
     */
    override fun getAmbientIconColor(ambientColor: Int, default: Int): Int {
        return getIconColor(ambientColor, default)
    }

    /**
     * Decides on color type alone: index 0 (TRACKER) returns default, and any other index returns
     * the selected entry's primaryColor.
     */
    override fun getIconColor(ambientColor: Int, default: Int): Int {
        return if (useDefaultIconColor()) default else colorSet.primaryColor
    }

    /**
     * Out-of-range values are clamped to entry 0 by getBackgroundColorSet, but a null value makes
     * the !! throw a NullPointerException instead.
     */
    val backgroundColorSet: BackgroundColorStorage.ColorSet
        get() = getBackgroundColorSet(backgroundColorIndex.value!!)

    /**
     * Recomputed on every access from the current index, so a value written through getIndex
     * changes the next result of every foreground getter.
     */
    val colorSet: ColorStorage.ColorSet
        get() = getColorSet(complicationColorIndex.value!!)

    /**
     * Always reports 0 to the base class, whatever foreground index is selected.
     */
    override fun getIconColorIndex() = DEFAULT_INDEX

    /**
     * Example: with index 8 this returns 0xFF53CFFF. With index 0 it returns the caller's default
     * unchanged, because the TRACKER entry stores 0 as its primary color.
     */
    override fun getIconColor(default: Int): Int {
        return if (useDefaultIconColor()) default else colorSet.primaryColor
    }

    /**
     * Accepts 0 to 17 inclusive. A value such as 18 or -1 is logged and replaced by entry 0, the
     * TRACKER background.
     */
    private fun getBackgroundColorSet(colorIndex: Int): BackgroundColorStorage.ColorSet {
        var index = colorIndex
        if (index < 0 || index > backgroundColorSets.size - 1) {
            AppLog.log(TAG, "wrong color index:$index")
            index = DEFAULT_INDEX
        }
        return backgroundColorSets[index]
    }

    /**
     * Both tables hold 71 entries, so valid indices run from 0 to 70. Anything outside is logged
     * and falls back to entry 0, which makes the TRACKER branches apply.
     */
    private fun getColorSet(colorIndex: Int): ColorStorage.ColorSet {
        // Both tables hold the same entries at 0 to 14 and 64 to 70, so only indices 15 to 63 give
        // different colors on the LEFT and RIGHT complications.
        val colorSets = if (usePrimaryColorSets()) primaryColorSets else secondaryColorSets

        var index = colorIndex
        if (index < 0 || index > colorSets.size - 1) {
            AppLog.log(TAG, "wrong color index:$index")
            index = DEFAULT_INDEX
        }

        return colorSets[index]
    }

    /**
     * In both tables only entry 70 carries this hint. The comparison is by identity against the
     * enum constant.
     */
    private fun useLightGrayInAmbientMode(): Boolean {
        return colorSet.colorHint === ColorHint.AMBIENT_MODE_FIXED_COLOR
    }

    /**
     * RIGHT, and any other value, selects the secondary table.
     */
    private fun usePrimaryColorSets(): Boolean {
        return complicationType === ComplicationType.LEFT
    }

    /**
     * Ambient mode uses the same list rule as active mode.
     */
    override fun getAmbientColorList(colors: IntArray): IntArray {
        return getColorList(colors)
    }

    /**
     * Ambient mode reuses the active progress background, including its dependence on the
     * background index.
     */
    override fun getAmbientProgressBgColor(): Int {
        return getProgressBgColor()
    }

    /**
     * Returns the live observable rather than a copy of its value, so setting it changes the
     * background color on the next getter call.
     */
    fun getBackgroundColorIndex(): ObservableValue<Int?> {
        return this.backgroundColorIndex
    }

    /**
     * A TRACKER entry passes the caller's colors through unchanged. Any other entry collapses them
     * into a one-element array holding its primary color, e.g. index 3 gives [0xFFFF9947].
     */
    override fun getColorList(colors: IntArray): IntArray {
        return if (useDefaultIconColor()) colors else intArrayOf(colorSet.primaryColor)
    }

    /**
     * Only indices 64 to 70 are type ONE in both tables, so only they replace the base class color
     * here.
     */
    override fun getCompassWindBgColor(): Int {
        return if (colorSet.colorType === ColorStorage.ColorType.ONE) colorSet.primaryColor else super.getCompassWindBgColor()
    }

    /**
     * Entry 0 returns COMPLICATION_BG_COLOR_FOR_AMBIENT; entries 1 to 17 return their own stored
     * color.
     */
    override fun getComplicationBgColor(): Int {
        return backgroundColorSet.primaryColor
    }

    /**
     * A relative asset path that is the same for every index and both complication types.
     */
    override fun getComplicationBgPath(): String {
        return CIRCLE_COMPLICATION_BACKGROUND_PATH
    }

    override fun getGradientColor(index: Int): IntArray? {
        return super.getGradientColor(index)
    }

    /**
     * Returns the inherited foreground index observable, the same one colorSet reads, so writes
     * here drive every foreground color getter.
     */
    fun getIndex(): ObservableValue<Int?> {
        return complicationColorIndex
    }

    /**
     * The background check runs first, so a TRACKER background defers to the base class whatever
     * the foreground is. Example: background 0 with foreground 5 gives super's value. Background 3
     * with foreground 0 gives the constant. Background 3 with foreground 5 passes 0xFFFFEF38 and
     * 0x4CFFFFFF to WatchUtils.multiplyArgb.
     */
    override fun getProgressBgColor(): Int {
        return if (backgroundColorSet.colorType === BackgroundColorStorage.ColorType.TRACKER) {
            super.getProgressBgColor()
        } else if (colorSet.colorType === ColorStorage.ColorType.TRACKER) {
            PROGRESS_BACKGROUND_COLOR_FOR_TRACKER
        } else {
            WatchUtils.multiplyArgb(
                colorSet.primaryColor, PROGRESS_BACKGROUND_COLOR_FOR_TRACKER
            )
        }
    }

    /**
     * ONE entries (64 to 70) return their primary color. Every other type returns the fixed
     * literal instead of deferring to the base class.
     */
    override fun getSubTextColor(): Int {
        return if (colorSet.colorType === ColorStorage.ColorType.ONE) colorSet.primaryColor else -1711276033
    }

    /**
     * Same ONE-only rule as getSubTextColor, but other types fall back to the base class text
     * color.
     */
    override fun getTextColor(): Int {
        return if (colorSet.colorType === ColorStorage.ColorType.ONE) colorSet.primaryColor else super.getTextColor()
    }

    /**
     * The angle only reaches the base class; a ONE entry returns one color for every angle.
     */
    override fun getTimeComplicationMinColor(angle: Int): Int {
        return if (colorSet.colorType === ColorStorage.ColorType.ONE) colorSet.primaryColor else super.getTimeComplicationMinColor(
            angle
        )
    }

    /**
     * Always true, letting callers change the background index through getBackgroundColorIndex.
     */
    override fun isBgColorChangeable(): Boolean = true

    /**
     * True only for entry 0 in either table, including when an out-of-range index has fallen back
     * to 0. Several getters use this to return the caller's own colors.
     */
    override fun useDefaultIconColor(): Boolean {
        return colorSet.colorType === ColorStorage.ColorType.TRACKER
    }

    companion object {
        /**
         * Prefixes the messages logged when an index falls outside its table.
         */
        private const val TAG = "InfoModularCircleComplicationColorStorage"

        /**
         * Serves as the starting foreground index, as the fallback for out-of-range indices in
         * both lookups, and as the value getIconColorIndex reports.
         */
        private const val DEFAULT_INDEX = 0
        /**
         * Used only as background entry 0, so the TRACKER background draws this color.
         */
        private const val COMPLICATION_BG_COLOR_FOR_AMBIENT = 0xFF252525.toInt()

        /**
         * Index layout: 0 TRACKER, 1 to 14 GRADIENT, 15 to 63 DUO, 64 to 70 ONE, and entry 70 also
         * carries the fixed ambient color hint. The array position is the index the lookups use;
         * the names are not read by the code shown.
         */
        private val primaryColorSets = arrayOf(
            ColorStorage.ColorSet("color_0", ColorStorage.ColorType.TRACKER, 0),
            ColorStorage.ColorSet("color_1", ColorStorage.ColorType.GRADIENT, 0xFFFF86CA.toInt()),
            ColorStorage.ColorSet("color_2", ColorStorage.ColorType.GRADIENT, 0xFFFF706F.toInt()),
            ColorStorage.ColorSet("color_3", ColorStorage.ColorType.GRADIENT, 0xFFFF9947.toInt()),
            ColorStorage.ColorSet("color_4", ColorStorage.ColorType.GRADIENT, 0xFFFFCF2B.toInt()),
            ColorStorage.ColorSet("color_5", ColorStorage.ColorType.GRADIENT, 0xFFFFEF38.toInt()),
            ColorStorage.ColorSet("color_6", ColorStorage.ColorType.GRADIENT, 0xFF95E954.toInt()),
            ColorStorage.ColorSet("color_7", ColorStorage.ColorType.GRADIENT, 0xFF57DF6C.toInt()),
            ColorStorage.ColorSet("color_8", ColorStorage.ColorType.GRADIENT, 0xFF53CFFF.toInt()),
            ColorStorage.ColorSet("color_9", ColorStorage.ColorType.GRADIENT, 0xFF63A2FF.toInt()),
            ColorStorage.ColorSet("color_10", ColorStorage.ColorType.GRADIENT, 0xFFC187FF.toInt()),
            ColorStorage.ColorSet("color_11", ColorStorage.ColorType.GRADIENT, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_12", ColorStorage.ColorType.GRADIENT, 0xFF9ED5CA.toInt()),
            ColorStorage.ColorSet("color_13", ColorStorage.ColorType.GRADIENT, 0xFFFF99D2.toInt()),
            ColorStorage.ColorSet("color_14", ColorStorage.ColorType.GRADIENT, 0xFF99BCFF.toInt()),
            ColorStorage.ColorSet("color_15", ColorStorage.ColorType.DUO, 0xFFFFDBD9.toInt()),
            ColorStorage.ColorSet("color_16", ColorStorage.ColorType.DUO, 0xFFFFCDD1.toInt()),
            ColorStorage.ColorSet("color_17", ColorStorage.ColorType.DUO, 0xFFFFE0CA.toInt()),
            ColorStorage.ColorSet("color_18", ColorStorage.ColorType.DUO, 0xFFF4C6C5.toInt()),
            ColorStorage.ColorSet("color_19", ColorStorage.ColorType.DUO, 0xFFF5E5D2.toInt()),
            ColorStorage.ColorSet("color_20", ColorStorage.ColorType.DUO, 0xFFFFEDC7.toInt()),
            ColorStorage.ColorSet("color_21", ColorStorage.ColorType.DUO, 0xFFFFF5CD.toInt()),
            ColorStorage.ColorSet("color_22", ColorStorage.ColorType.DUO, 0xFFECF1DB.toInt()),
            ColorStorage.ColorSet("color_23", ColorStorage.ColorType.DUO, 0xFFF8F9F3.toInt()),
            ColorStorage.ColorSet("color_24", ColorStorage.ColorType.DUO, 0xFFE7F2D9.toInt()),
            ColorStorage.ColorSet("color_25", ColorStorage.ColorType.DUO, 0xFFD0E9DE.toInt()),
            ColorStorage.ColorSet("color_26", ColorStorage.ColorType.DUO, 0xFFCCE9E7.toInt()),
            ColorStorage.ColorSet("color_27", ColorStorage.ColorType.DUO, 0xFFB3D7FF.toInt()),
            ColorStorage.ColorSet("color_28", ColorStorage.ColorType.DUO, 0xFFC3D3FF.toInt()),
            ColorStorage.ColorSet("color_29", ColorStorage.ColorType.DUO, 0xFFDAD9FB.toInt()),
            ColorStorage.ColorSet("color_30", ColorStorage.ColorType.DUO, 0xFFE7EFF5.toInt()),
            ColorStorage.ColorSet("color_31", ColorStorage.ColorType.DUO, 0xFFF9F8F4.toInt()),
            ColorStorage.ColorSet("color_32", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_33", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_34", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_35", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_36", ColorStorage.ColorType.DUO, 0xFF8ACDFF.toInt()),
            ColorStorage.ColorSet("color_37", ColorStorage.ColorType.DUO, 0xFF447DFF.toInt()),
            ColorStorage.ColorSet("color_38", ColorStorage.ColorType.DUO, 0xFF7D6FFF.toInt()),
            ColorStorage.ColorSet("color_39", ColorStorage.ColorType.DUO, 0xFFFFD317.toInt()),
            ColorStorage.ColorSet("color_40", ColorStorage.ColorType.DUO, 0xFFFFD317.toInt()),
            ColorStorage.ColorSet("color_41", ColorStorage.ColorType.DUO, 0xFF7D6FFF.toInt()),
            ColorStorage.ColorSet("color_42", ColorStorage.ColorType.DUO, 0xFFC85C32.toInt()),
            ColorStorage.ColorSet("color_43", ColorStorage.ColorType.DUO, 0xFF90E050.toInt()),
            ColorStorage.ColorSet("color_44", ColorStorage.ColorType.DUO, 0xFF90E050.toInt()),
            ColorStorage.ColorSet("color_45", ColorStorage.ColorType.DUO, 0xFF7D6FFF.toInt()),
            ColorStorage.ColorSet("color_46", ColorStorage.ColorType.DUO, 0xFFC85C32.toInt()),
            ColorStorage.ColorSet("color_47", ColorStorage.ColorType.DUO, 0xFF4EAE5D.toInt()),
            ColorStorage.ColorSet("color_48", ColorStorage.ColorType.DUO, 0xFF4EAE5D.toInt()),
            ColorStorage.ColorSet("color_49", ColorStorage.ColorType.DUO, 0xFF4EAE5D.toInt()),
            ColorStorage.ColorSet("color_50", ColorStorage.ColorType.DUO, 0xFFBC2960.toInt()),
            ColorStorage.ColorSet("color_51", ColorStorage.ColorType.DUO, 0xFFC85C32.toInt()),
            ColorStorage.ColorSet("color_52", ColorStorage.ColorType.DUO, 0xFFFEDA53.toInt()),
            ColorStorage.ColorSet("color_53", ColorStorage.ColorType.DUO, 0xFF447DFF.toInt()),
            ColorStorage.ColorSet("color_54", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_55", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_56", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_57", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_58", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_59", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_60", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_61", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_62", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_63", ColorStorage.ColorType.DUO, 0xFFFFFFFF.toInt()),
            ColorStorage.ColorSet("color_64", ColorStorage.ColorType.ONE, 0xFFDD315F.toInt()),
            ColorStorage.ColorSet("color_65", ColorStorage.ColorType.ONE, 0xFF914F35.toInt()),
            ColorStorage.ColorSet("color_66", ColorStorage.ColorType.ONE, 0xFF10704B.toInt()),
            ColorStorage.ColorSet("color_67", ColorStorage.ColorType.ONE, 0xFF0054CE.toInt()),
            ColorStorage.ColorSet("color_68", ColorStorage.ColorType.ONE, 0xFF2B1FC4.toInt()),
            ColorStorage.ColorSet("color_69", ColorStorage.ColorType.ONE, 0xFF732AD1.toInt()),
            ColorStorage.ColorSet("color_70", ColorStorage.ColorType.ONE, ColorHint.AMBIENT_MODE_FIXED_COLOR, 0xFF4D4D4D.toInt())
        )

        /**
         * Same layout and entries as primaryColorSets except the DUO range 15 to 63, so index
         * meanings stay aligned between LEFT and RIGHT.
         */
        private val secondaryColorSets = arrayOf(
            ColorStorage.ColorSet("color_0", ColorStorage.ColorType.TRACKER, 0),
            ColorStorage.ColorSet("color_1", ColorStorage.ColorType.GRADIENT, 0xFFFF86CA.toInt()),
            ColorStorage.ColorSet("color_2", ColorStorage.ColorType.GRADIENT, 0xFFFF706F.toInt()),
            ColorStorage.ColorSet("color_3", ColorStorage.ColorType.GRADIENT, 0xFFFF9947.toInt()),
            ColorStorage.ColorSet("color_4", ColorStorage.ColorType.GRADIENT, 0xFFFFCF2B.toInt()),
            ColorStorage.ColorSet("color_5", ColorStorage.ColorType.GRADIENT, 0xFFFFEF38.toInt()),
            ColorStorage.ColorSet("color_6", ColorStorage.ColorType.GRADIENT, 0xFF95E954.toInt()),
            ColorStorage.ColorSet("color_7", ColorStorage.ColorType.GRADIENT, 0xFF57DF6C.toInt()),
            ColorStorage.ColorSet("color_8", ColorStorage.ColorType.GRADIENT, 0xFF53CFFF.toInt()),
            ColorStorage.ColorSet("color_9", ColorStorage.ColorType.GRADIENT, 0xFF63A2FF.toInt()),
            ColorStorage.ColorSet("color_10", ColorStorage.ColorType.GRADIENT, 0xFFC187FF.toInt()),
            ColorStorage.ColorSet("color_11", ColorStorage.ColorType.GRADIENT, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_12", ColorStorage.ColorType.GRADIENT, 0xFF9ED5CA.toInt()),
            ColorStorage.ColorSet("color_13", ColorStorage.ColorType.GRADIENT, 0xFFFF99D2.toInt()),
            ColorStorage.ColorSet("color_14", ColorStorage.ColorType.GRADIENT, 0xFF99BCFF.toInt()),
            ColorStorage.ColorSet("color_15", ColorStorage.ColorType.DUO, 0xFFE8534A.toInt()),
            ColorStorage.ColorSet("color_16", ColorStorage.ColorType.DUO, 0xFFD03643.toInt()),
            ColorStorage.ColorSet("color_17", ColorStorage.ColorType.DUO, 0xFFFF933B.toInt()),
            ColorStorage.ColorSet("color_18", ColorStorage.ColorType.DUO, 0xFFE68A6E.toInt()),
            ColorStorage.ColorSet("color_19", ColorStorage.ColorType.DUO, 0xFFAE855D.toInt()),
            ColorStorage.ColorSet("color_20", ColorStorage.ColorType.DUO, 0xFFDBA93E.toInt()),
            ColorStorage.ColorSet("color_21", ColorStorage.ColorType.DUO, 0xFFFFD629.toInt()),
            ColorStorage.ColorSet("color_22", ColorStorage.ColorType.DUO, 0xFF9EAE5D.toInt()),
            ColorStorage.ColorSet("color_23", ColorStorage.ColorType.DUO, 0xFFD5EF1B.toInt()),
            ColorStorage.ColorSet("color_24", ColorStorage.ColorType.DUO, 0xFF80C428.toInt()),
            ColorStorage.ColorSet("color_25", ColorStorage.ColorType.DUO, 0xFF00A967.toInt()),
            ColorStorage.ColorSet("color_26", ColorStorage.ColorType.DUO, 0xFF00B5AD.toInt()),
            ColorStorage.ColorSet("color_27", ColorStorage.ColorType.DUO, 0xFF3773FF.toInt()),
            ColorStorage.ColorSet("color_28", ColorStorage.ColorType.DUO, 0xFF4B5BFF.toInt()),
            ColorStorage.ColorSet("color_29", ColorStorage.ColorType.DUO, 0xFF7D6FFF.toInt()),
            ColorStorage.ColorSet("color_30", ColorStorage.ColorType.DUO, 0xFF779DC1.toInt()),
            ColorStorage.ColorSet("color_31", ColorStorage.ColorType.DUO, 0xFFB9B2A1.toInt()),
            ColorStorage.ColorSet("color_32", ColorStorage.ColorType.DUO, 0xFFEB4237.toInt()),
            ColorStorage.ColorSet("color_33", ColorStorage.ColorType.DUO, 0xFFC85C32.toInt()),
            ColorStorage.ColorSet("color_34", ColorStorage.ColorType.DUO, 0xFFFF933B.toInt()),
            ColorStorage.ColorSet("color_35", ColorStorage.ColorType.DUO, 0xFFFFD317.toInt()),
            ColorStorage.ColorSet("color_36", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_37", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_38", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_39", ColorStorage.ColorType.DUO, 0xFF4EAE5D.toInt()),
            ColorStorage.ColorSet("color_40", ColorStorage.ColorType.DUO, 0xFF447DFF.toInt()),
            ColorStorage.ColorSet("color_41", ColorStorage.ColorType.DUO, 0xFFFFD317.toInt()),
            ColorStorage.ColorSet("color_42", ColorStorage.ColorType.DUO, 0xFFFFD317.toInt()),
            ColorStorage.ColorSet("color_43", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_44", ColorStorage.ColorType.DUO, 0xFF8ACDFF.toInt()),
            ColorStorage.ColorSet("color_45", ColorStorage.ColorType.DUO, 0xFF90E050.toInt()),
            ColorStorage.ColorSet("color_46", ColorStorage.ColorType.DUO, 0xFF90E050.toInt()),
            ColorStorage.ColorSet("color_47", ColorStorage.ColorType.DUO, 0xFFFFA0D5.toInt()),
            ColorStorage.ColorSet("color_48", ColorStorage.ColorType.DUO, 0xFFEB4237.toInt()),
            ColorStorage.ColorSet("color_49", ColorStorage.ColorType.DUO, 0xFFFF933B.toInt()),
            ColorStorage.ColorSet("color_50", ColorStorage.ColorType.DUO, 0xFFFF933B.toInt()),
            ColorStorage.ColorSet("color_51", ColorStorage.ColorType.DUO, 0xFFEB4237.toInt()),
            ColorStorage.ColorSet("color_52", ColorStorage.ColorType.DUO, 0xFFABD6C0.toInt()),
            ColorStorage.ColorSet("color_53", ColorStorage.ColorType.DUO, 0xFFFF933B.toInt()),
            ColorStorage.ColorSet("color_54", ColorStorage.ColorType.DUO, 0xFFF48923.toInt()),
            ColorStorage.ColorSet("color_55", ColorStorage.ColorType.DUO, 0xFFFFCCF3.toInt()),
            ColorStorage.ColorSet("color_56", ColorStorage.ColorType.DUO, 0xFFFFD0FD.toInt()),
            ColorStorage.ColorSet("color_57", ColorStorage.ColorType.DUO, 0xFFFFD4A7.toInt()),
            ColorStorage.ColorSet("color_58", ColorStorage.ColorType.DUO, 0xFFFFD093.toInt()),
            ColorStorage.ColorSet("color_59", ColorStorage.ColorType.DUO, 0xFFFFE789.toInt()),
            ColorStorage.ColorSet("color_60", ColorStorage.ColorType.DUO, 0xFFC8FE35.toInt()),
            ColorStorage.ColorSet("color_61", ColorStorage.ColorType.DUO, 0xFF9EE9D7.toInt()),
            ColorStorage.ColorSet("color_62", ColorStorage.ColorType.DUO, 0xFFA3D6FF.toInt()),
            ColorStorage.ColorSet("color_63", ColorStorage.ColorType.DUO, 0xFF36B3FF.toInt()),
            ColorStorage.ColorSet("color_64", ColorStorage.ColorType.ONE, 0xFFDD315F.toInt()),
            ColorStorage.ColorSet("color_65", ColorStorage.ColorType.ONE, 0xFF914F35.toInt()),
            ColorStorage.ColorSet("color_66", ColorStorage.ColorType.ONE, 0xFF10704B.toInt()),
            ColorStorage.ColorSet("color_67", ColorStorage.ColorType.ONE, 0xFF0054CE.toInt()),
            ColorStorage.ColorSet("color_68", ColorStorage.ColorType.ONE, 0xFF2B1FC4.toInt()),
            ColorStorage.ColorSet("color_69", ColorStorage.ColorType.ONE, 0xFF732AD1.toInt()),
            ColorStorage.ColorSet("color_70", ColorStorage.ColorType.ONE, ColorHint.AMBIENT_MODE_FIXED_COLOR, 0xFF4D4D4D.toInt())
        )

        /**
         * Eighteen entries, 0 TRACKER, 1 to 10 GRADIENT and 11 to 17 ONE. Only entry 0 changes
         * getProgressBgColor's branch.
         */
        private val backgroundColorSets = arrayOf(
            BackgroundColorStorage.ColorSet("color_0", BackgroundColorStorage.ColorType.TRACKER, COMPLICATION_BG_COLOR_FOR_AMBIENT),
            BackgroundColorStorage.ColorSet("color_1", BackgroundColorStorage.ColorType.GRADIENT, 0xFFB4393D.toInt()),
            BackgroundColorStorage.ColorSet("color_2", BackgroundColorStorage.ColorType.GRADIENT, 0xFFC352AA.toInt()),
            BackgroundColorStorage.ColorSet("color_3", BackgroundColorStorage.ColorType.GRADIENT, 0xFF7D4B25.toInt()),
            BackgroundColorStorage.ColorSet("color_4", BackgroundColorStorage.ColorType.GRADIENT, 0xFF705941.toInt()),
            BackgroundColorStorage.ColorSet("color_5", BackgroundColorStorage.ColorType.GRADIENT, 0xFF33914C.toInt()),
            BackgroundColorStorage.ColorSet("color_6", BackgroundColorStorage.ColorType.GRADIENT, 0xFF292E25.toInt()),
            BackgroundColorStorage.ColorSet("color_7", BackgroundColorStorage.ColorType.GRADIENT, 0xFF306BA4.toInt()),
            BackgroundColorStorage.ColorSet("color_8", BackgroundColorStorage.ColorType.GRADIENT, 0xFF253F53.toInt()),
            BackgroundColorStorage.ColorSet("color_9", BackgroundColorStorage.ColorType.GRADIENT, 0xFF191C2E.toInt()),
            BackgroundColorStorage.ColorSet("color_10", BackgroundColorStorage.ColorType.GRADIENT, 0xFF774EB3.toInt()),
            BackgroundColorStorage.ColorSet("color_11", BackgroundColorStorage.ColorType.ONE, 0xFFF2BCC0.toInt()),
            BackgroundColorStorage.ColorSet("color_12", BackgroundColorStorage.ColorType.ONE, 0xFFDDCDB3.toInt()),
            BackgroundColorStorage.ColorSet("color_13", BackgroundColorStorage.ColorType.ONE, 0xFFB4CFC2.toInt()),
            BackgroundColorStorage.ColorSet("color_14", BackgroundColorStorage.ColorType.ONE, 0xFF97BEEA.toInt()),
            BackgroundColorStorage.ColorSet("color_15", BackgroundColorStorage.ColorType.ONE, 0xFFB4B2EB.toInt()),
            BackgroundColorStorage.ColorSet("color_16", BackgroundColorStorage.ColorType.ONE, 0xFFCEB0E3.toInt()),
            BackgroundColorStorage.ColorSet("color_17", BackgroundColorStorage.ColorType.ONE, 0xFFC4C4C4.toInt())
        )

        /**
         * Returned as-is by getComplicationBgPath.
         */
        private const val CIRCLE_COMPLICATION_BACKGROUND_PATH = "Circle_type/chronograph_bg_small.png"
        /**
         * Returned directly when the foreground is TRACKER, and used as the second multiplyArgb
         * operand for other foregrounds on a non-TRACKER background.
         */
        private const val PROGRESS_BACKGROUND_COLOR_FOR_TRACKER = 0x4CFFFFFF
    }
}

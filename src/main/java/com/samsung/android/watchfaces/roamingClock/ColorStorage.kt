/*
 * Keeps two fixed palettes of color sets, one for backgrounds and one for fonts, plus three
 * observable selections (background index, font index and ambient flag) that pick from them. The
 * public getters read the current selections, swap in the default indexes in ambient mode, and go
 * through private lookups that log an out-of-range index and fall back to a default. getFontColor
 * combines both selections in ambient mode: duo backgrounds lend one of their two colors, while
 * single-color backgrounds choose between colors by the dark flags of both sets. Every getter
 * dereferences the observable values with !!, so they rely on the init block having filled them.
 */
package com.samsung.android.watchfaces.roamingClock

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

/**
 * Each instance owns its own selections, while both palettes live in the companion and are shared
 * by all instances.
 */
class ColorStorage() {

    /**
     * One palette entry, either a single color (color1) or a duo (color1 and color2), built only
     * through the three constructors below. Which constructor runs decides which of the remaining
     * fields keep their zero or false defaults.
     */
    class ColorSet {
        var name: String = ""
        @JvmField var color1: Int = 0
        @JvmField var color2: Int = 0
        @JvmField var applyBoldFont = false
        @JvmField var isDuoColor = false
        /**
         * Read only through isDarkColor, and set only by the two single-color constructors, so
         * every duo entry reports false.
         */
        private var isDark = false
        /**
         * Set only by the second constructor and otherwise 0. In the palettes below, only the dark
         * entries of fontColorSets carry a nonzero value here.
         */
        private var aodColor = 0

        /**
         * Single-color entry without an AOD color: color2 and aodColor stay 0 and applyBoldFont
         * stays false.
         */
        constructor(name: String, color1: Int, isDark: Boolean) {
            this.name = name
            this.color1 = color1
            this.isDuoColor = false
            this.isDark = isDark
        }

        /**
         * Single-color entry with an AOD color. The Boolean in second place is what separates this
         * overload from the duo one, so swapping the arguments selects a different constructor or
         * fails to compile.
         */
        constructor(name: String, isDark: Boolean, color1: Int, aodColor: Int) {
            this.name = name
            this.color1 = color1
            this.aodColor = aodColor
            this.isDuoColor = false
            this.isDark = isDark
        }

        /**
         * Duo entry: the trailing Boolean is applyBoldFont, not a dark flag, so isDark keeps its
         * false default and aodColor stays 0.
         */
        constructor(name: String, color1: Int, color2: Int, applyBoldFont: Boolean) {
            this.name = name
            this.color1 = color1
            this.color2 = color2
            this.applyBoldFont = applyBoldFont
            this.isDuoColor = true
        }

        companion object {
            @JvmStatic fun getAodColor(colorSet: ColorSet): Int {
                return colorSet.aodColor
            }

            @JvmStatic fun isDarkColor(colorSet: ColorSet): Boolean {
                return colorSet.isDark
            }
        }
    }

    /**
     * Each selection starts as null and gets its real value in init. A later null stored here
     * would make the !! reads in the getters throw.
     */
    val bgIndex = ObservableValue<Int>(null)
    val index = ObservableValue<Int>(null)
    val isAmbientMode = ObservableValue<Boolean>(null)

    /**
     * Starts on the default background (index 15, entry "color_6") and default font (index 10,
     * entry "color_1"), outside ambient mode.
     */
    init {
        this.bgIndex.setValue(DEFAULT_BG_INDEX)
        this.index.setValue(DEFAULT_INDEX)
        this.isAmbientMode.setValue(false)
    }

    /**
     * In ambient mode the stored bgIndex is ignored and the default background is returned.
     * Otherwise the stored index passes through the range check in the private overload.
     */
    fun getBgColorSet() : ColorSet? {
        return if (isAmbientMode.value!!) {
            getBgColorSet(DEFAULT_BG_INDEX, DEFAULT_BG_INDEX)
        } else {
            getBgColorSet(bgIndex.value!!, DEFAULT_BG_INDEX)
        }
    }

    /**
     * Same pattern as getBgColorSet, but using the font palette, the font index and DEFAULT_INDEX.
     */
    fun getFontColorSet() : ColorSet? {
        return if (isAmbientMode.value!!) {
            getFontColorSet(DEFAULT_INDEX, DEFAULT_INDEX)
        } else {
            getFontColorSet(index.value!!, DEFAULT_INDEX)
        }
    }

    /**
     * With 100 entries, valid indexes run from 0 to 99. For example, index 100 or -1 is logged and
     * replaced by 15. The fallback index itself is not range-checked.
     */
    private fun getBgColorSet(index: Int, defaultIndex: Int) : ColorSet? {
        var index = index
        if (index < 0 || index > bgColorSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong color index: ", TAG)
            index = defaultIndex
        }
        return bgColorSets[index]
    }

    /**
     * Same range check and fallback as the background lookup, against fontColorSets. For example,
     * index 120 is logged and becomes 10.
     */
    private fun getFontColorSet(index: Int, defaultIndex: Int) : ColorSet? {
        var index = index
        if (index < 0 || index > fontColorSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong color index: ", TAG)
            index = defaultIndex
        }
        return fontColorSets[index]
    }

    /**
     * Unlike getFontColorSet, this clamps the indexes silently without logging and, in ambient
     * mode, still honours the selected font and background.
     */
    fun getFontColor(): Int {
        // Both indexes fall back to their defaults when they lie outside the arrays. The ambient
        // branch reads the stored bgIndex, while getBgColorSet uses DEFAULT_BG_INDEX.
        val fontIndex = index.value!!.let { if (it < 0 || it > fontColorSets.size - 1) DEFAULT_INDEX else it }
        val fontColor: Int
        // Outside ambient mode only the font selection matters, and the result is its color1.
        if (isAmbientMode.value!!) {
            // In ambient mode the font takes a color of a duo background, or the AOD color when both colors are dark
            val currentBgIndex = bgIndex.value!!.let { if (it < 0 || it > bgColorSets.size - 1) DEFAULT_BG_INDEX else it }
            // Indexes 0 to 9 are exactly the ten duo entries of bgColorSets, each listed once, so
            // the else branch covers only the single-color entries from 10 to 99.
            fontColor = when (currentBgIndex) {
                0, 2, 7, 9 -> bgColorSets[currentBgIndex]!!.color2
                1, 3, 4, 5, 6, 8 -> bgColorSets[currentBgIndex]!!.color1
                else -> if (ColorSet.isDarkColor(fontColorSets[fontIndex]!!) && ColorSet.isDarkColor(bgColorSets[currentBgIndex]!!)) {
                    ColorSet.getAodColor(fontColorSets[fontIndex]!!)
                } else if (ColorSet.isDarkColor(fontColorSets[fontIndex]!!)) {
                    // Dark font on a light single-color background takes the background's color.
                    // Example: bgIndex 12 ("color_3") with index 15 returns -7368817.
                    bgColorSets[currentBgIndex]!!.color1
                } else {
                    // A font that is not dark keeps its own color. Example: bgIndex 20
                    // ("color_11", dark) with index 10 ("color_1") returns -1.
                    fontColorSets[fontIndex]!!.color1
                }
            }
        } else {
            // A duo font selection contributes only color1 here, and its color2 is not used by
            // this method.
            fontColor = fontColorSets[fontIndex]!!.color1
        }

        return fontColor
    }

    companion object {
        /**
         * Tag passed to WatchFaceUtils.logError by both range checks.
         */
        private val TAG = "ColorStorage"

        /**
         * Used both as the ambient background and as the fallback for out-of-range background
         * indexes. It must stay below bgColorSets.size, since the fallback is not checked again.
         */
        private val DEFAULT_BG_INDEX = 15
        /**
         * Used both as the ambient font and as the fallback for font indexes, and likewise must
         * stay within fontColorSets.
         */
        private val DEFAULT_INDEX = 10

        /**
         * 100 entries: ten duo sets first (the trailing true or false sets applyBoldFont), then
         * "color_1" to "color_90" built with the three-argument constructor, so their aodColor is
         * 0. Index arithmetic in getFontColor depends on this order.
         */
        @JvmStatic
        val bgColorSets = arrayOf(
                ColorSet("duo_color_1", -12371, -758412, true),
                ColorSet("duo_color_2", -13443954, -855310, true),
                ColorSet("duo_color_3", -32427, -4268044, true),
                ColorSet("duo_color_4", -10161, -4086279, true),
                ColorSet("duo_color_5", -8144385, -1446674, true),

                ColorSet("duo_color_6", -7115298, -10469424, false),
                ColorSet("duo_color_7", -8806729, -15772610, false),
                ColorSet("duo_color_8", -16755568, -2467282, false),
                ColorSet("duo_color_9", -14964632, -12377421, false),
                ColorSet("duo_color_10", -16632715, -2913778, false),

                ColorSet("color_1", -1, false),
                ColorSet("color_2", -3684409, false),
                ColorSet("color_3", -7368817, false),
                ColorSet("color_4", -11053225, false),
                ColorSet("color_5", -14803426, true),

                ColorSet("color_6", -16777216, true),
                ColorSet("color_7", -275747, false),
                ColorSet("color_8", -1087573, false),
                ColorSet("color_9", -2679430, false),
                ColorSet("color_10", -8119216, false),

                ColorSet("color_11", -13823713, true),
                ColorSet("color_12", -3955023, false),
                ColorSet("color_13", -12832968, true),
                ColorSet("color_14", -275766, false),
                ColorSet("color_15", -1153177, false),

                ColorSet("color_16", -2547166, false),
                ColorSet("color_17", -8120809, false),
                ColorSet("color_18", -13626862, true),
                ColorSet("color_19", -272436, false),
                ColorSet("color_20", -751513, false),

                ColorSet("color_21", -2797271, false),
                ColorSet("color_22", -8047332, false),
                ColorSet("color_23", -13560049, true),
                ColorSet("color_24", -3691101, false),
                ColorSet("color_25", -6918296, false),

                ColorSet("color_26", -12373970, true),
                ColorSet("color_27", -139060, false),
                ColorSet("color_28", -351129, false),
                ColorSet("color_29", -2592215, false),
                ColorSet("color_30", -8107746, false),

                ColorSet("color_31", -13624049, true),
                ColorSet("color_32", -12043214, false),
                ColorSet("color_33", -135732, false),
                ColorSet("color_34", -276122, false),
                ColorSet("color_35", -2580950, false),

                ColorSet("color_36", -8100569, false),
                ColorSet("color_37", -13490157, true),
                ColorSet("color_38", -2701648, false),
                ColorSet("color_39", -6385022, false),
                ColorSet("color_40", -263735, false),

                ColorSet("color_41", -330388, false),
                ColorSet("color_42", -2765019, false),
                ColorSet("color_43", -8093390, false),
                ColorSet("color_44", -13422058, true),
                ColorSet("color_45", -918829, false),

                ColorSet("color_46", -3348621, false),
                ColorSet("color_47", -6110662, false),
                ColorSet("color_48", -9140931, false),
                ColorSet("color_49", -13814761, true),
                ColorSet("color_50", -5390448, false),

                ColorSet("color_51", -2426157, false),
                ColorSet("color_52", -7614083, false),
                ColorSet("color_53", -10374319, false),
                ColorSet("color_54", -11958979, false),
                ColorSet("color_55", -14863591, true),

                ColorSet("color_56", -4073787, false),
                ColorSet("color_57", -2819350, false),
                ColorSet("color_58", -7739713, false),
                ColorSet("color_59", -12073071, false),
                ColorSet("color_60", -13335197, false),

                ColorSet("color_61", -16371168, true),
                ColorSet("color_62", -14143442, true),
                ColorSet("color_63", -2165254, false),
                ColorSet("color_64", -9186586, false),
                ColorSet("color_65", -12998466, false),

                ColorSet("color_66", -15634044, false),
                ColorSet("color_67", -16372942, true),
                ColorSet("color_68", -6434317, false),
                ColorSet("color_69", -13285798, true),
                ColorSet("color_70", -15388604, true),

                ColorSet("color_71", -2628870, false),
                ColorSet("color_72", -8215578, false),
                ColorSet("color_73", -12885845, false),
                ColorSet("color_74", -14334843, false),
                ColorSet("color_75", -16050126, true),

                ColorSet("color_76", -4142879, false),
                ColorSet("color_77", -7564628, false),
                ColorSet("color_78", -11775635, true),
                ColorSet("color_79", -1646854, false),
                ColorSet("color_80", -7177268, false),

                ColorSet("color_81", -10269792, false),
                ColorSet("color_82", -12177787, false),
                ColorSet("color_83", -15134926, true),
                ColorSet("color_84", -4214318, false),
                ColorSet("color_85", -11187095, true),

                ColorSet("color_86", -730886, false),
                ColorSet("color_87", -5278022, false),
                ColorSet("color_88", -7386467, false),
                ColorSet("color_89", -9098364, false),
                ColorSet("color_90", -13824461, true)
        )

        /**
         * Same index layout and names as bgColorSets. Every name marked dark there is built here
         * with the constructor that takes an AOD color, which is what getFontColor reads when both
         * selections are dark.
         */
        @JvmStatic
        val fontColorSets = arrayOf(
                ColorSet("duo_color_1", -12371, -758412, true),
                ColorSet("duo_color_2", -13443954, -855310, true),
                ColorSet("duo_color_3", -32427, -4268044, true),
                ColorSet("duo_color_4", -10161, -4086279, true),
                ColorSet("duo_color_5", -8144385, -1446674, true),

                ColorSet("duo_color_6", -7115298, -10469424, false),
                ColorSet("duo_color_7", -8806729, -15772610, false),
                ColorSet("duo_color_8", -16755568, -2467282, false),
                ColorSet("duo_color_9", -14964632, -12377421, false),
                ColorSet("duo_color_10", -16632715, -2913778, false),

                ColorSet("color_1", -1, false),
                ColorSet("color_2", -3684409, false),
                ColorSet("color_3", -7368817, false),
                ColorSet("color_4", -11053225, false),
                ColorSet("color_5", true, -14803426, -6710887),

                ColorSet("color_6", true, -16777216, -6710887),
                ColorSet("color_7", -275747, false),
                ColorSet("color_8", -1087573, false),
                ColorSet("color_9", -2679430, false),
                ColorSet("color_10", -8119216, false),

                ColorSet("color_11", true, -13823713, -6735255),
                ColorSet("color_12", -3955023, false),
                ColorSet("color_13", true, -12832968, -6719345),
                ColorSet("color_14", -275766, false),
                ColorSet("color_15", -1153177, false),

                ColorSet("color_16", -2547166, false),
                ColorSet("color_17", -8120809, false),
                ColorSet("color_18", true, -13626862, -6735559),
                ColorSet("color_19", -272436, false),
                ColorSet("color_20", -751513, false),

                ColorSet("color_21", -2797271, false),
                ColorSet("color_22", -8047332, false),
                ColorSet("color_23", true, -13560049, -6731729),
                ColorSet("color_24", -3691101, false),
                ColorSet("color_25", -6918296, false),

                ColorSet("color_26", true, -12373970, -6721943),
                ColorSet("color_27", -139060, false),
                ColorSet("color_28", -351129, false),
                ColorSet("color_29", -2592215, false),
                ColorSet("color_30", -8107746, false),

                ColorSet("color_31", true, -13624049, -6726608),
                ColorSet("color_32", -12043214, false),
                ColorSet("color_33", -135732, false),
                ColorSet("color_34", -276122, false),
                ColorSet("color_35", -2580950, false),

                ColorSet("color_36", -8100569, false),
                ColorSet("color_37", true, -13490157, -6718918),
                ColorSet("color_38", -2701648, false),
                ColorSet("color_39", -6385022, false),
                ColorSet("color_40", -263735, false),

                ColorSet("color_41", -330388, false),
                ColorSet("color_42", -2765019, false),
                ColorSet("color_43", -8093390, false),
                ColorSet("color_44", true, -13422058, -6711742),
                ColorSet("color_45", -918829, false),

                ColorSet("color_46", -3348621, false),
                ColorSet("color_47", -6110662, false),
                ColorSet("color_48", -9140931, false),
                ColorSet("color_49", true, -13814761, -8087228),
                ColorSet("color_50", -5390448, false),

                ColorSet("color_51", -2426157, false),
                ColorSet("color_52", -7614083, false),
                ColorSet("color_53", -10374319, false),
                ColorSet("color_54", -11958979, false),
                ColorSet("color_55", true, -14863591, -11036341),

                ColorSet("color_56", -4073787, false),
                ColorSet("color_57", -2819350, false),
                ColorSet("color_58", -7739713, false),
                ColorSet("color_59", -12073071, false),
                ColorSet("color_60", -13335197, false),

                ColorSet("color_61", true, -16371168, -15558302),
                ColorSet("color_62", true, -14143442, -8480365),
                ColorSet("color_63", -2165254, false),
                ColorSet("color_64", -9186586, false),
                ColorSet("color_65", -12998466, false),

                ColorSet("color_66", -15634044, false),
                ColorSet("color_67", true, -16372942, -15563623),
                ColorSet("color_68", -6434317, false),
                ColorSet("color_69", true, -13285798, -10848359),
                ColorSet("color_70", true, -15388604, -13669223),

                ColorSet("color_71", -2628870, false),
                ColorSet("color_72", -8215578, false),
                ColorSet("color_73", -12885845, false),
                ColorSet("color_74", -14334843, false),
                ColorSet("color_75", true, -16050126, -14530151),

                ColorSet("color_76", -4142879, false),
                ColorSet("color_77", -7564628, false),
                ColorSet("color_78", true, -11775635, -9735527),
                ColorSet("color_79", -1646854, false),
                ColorSet("color_80", -7177268, false),

                ColorSet("color_81", -10269792, false),
                ColorSet("color_82", -12177787, false),
                ColorSet("color_83", true, -15134926, -11719015),
                ColorSet("color_84", -4214318, false),
                ColorSet("color_85", true, -11187095, -9735527),

                ColorSet("color_86", -730886, false),
                ColorSet("color_87", -5278022, false),
                ColorSet("color_88", -7386467, false),
                ColorSet("color_89", -9098364, false),
                ColorSet("color_90", true, -13824461, -7918951)
        )
    }

}

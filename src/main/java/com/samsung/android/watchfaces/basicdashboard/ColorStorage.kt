/*
 * Holds two fixed palettes for a watch face, the selected index into each, and the logic that
 * derives one font color from them. The background palette starts with ten three-color entries at
 * indices 0–9, followed by ninety single colors. The text palette holds the same ninety single
 * colors starting at index 0, so a given named color sits ten positions higher in the background
 * array. Callers set backgroundIndex and textIndex, and the backgroundColorSet and textColorSet
 * getters resolve them through bounds-checked lookups that log and substitute a default for any
 * out-of-range index. getAllFontColor then combines the resolved sets, the current background
 * index and a dark flag to pick a color.
 */
package com.samsung.android.watchfaces.basicdashboard

import android.graphics.Color
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watch.watchface.util.WatchUtils

class ColorStorage {
    companion object {
        private const val TAG = "ColorStorage"

        /**
         * Index into backgroundColorSets used at construction and as the fallback for out-of-range
         * indices. Because the ten trio entries come first, 93 resolves to color_84, a
         * single-color set whose isDark is false.
         */
        const val DEFAULT_BACKGROUND_INDEX = 93
        /**
         * Index into textColorSets, used the same way. 23 resolves to color_24, which is also not
         * dark, so with both defaults getAllFontColor(true) returns the text color itself.
         */
        const val DEFAULT_TEXT_INDEX = 23
    }

    /**
     * One palette entry, either a single color with a dark flag or a trio of colors. isTrioColor
     * records which constructor built it, and getAllFontColor branches on that flag before reading
     * anything else.
     */
    class ColorSet {
        var name: String
        @JvmField var color1: Int
        /**
         * Stays 0 for single-color sets, so color2 and color3 carry meaning only when isTrioColor
         * is true.
         */
        @JvmField var color2: Int = 0
        @JvmField var color3: Int = 0
        @JvmField var isTrioColor: Boolean
        /**
         * Supplied by the caller for single colors and forced to false for trios. getAllFontColor
         * reads it only on non-trio sets.
         */
        var isDark: Boolean

        /**
         * Single-color form: color2 and color3 keep their 0 defaults.
         */
        constructor(name: String, color: Int, isDark: Boolean) {
            this.name = name
            this.color1 = color
            this.isTrioColor = false
            this.isDark = isDark
        }

        /**
         * Trio form: isDark is always false here, so a trio never counts as dark.
         */
        constructor(name: String, color1: Int, color2: Int, color3: Int) {
            this.name = name
            this.color1 = color1
            this.color2 = color2
            this.color3 = color3
            this.isTrioColor = true
            this.isDark = false
        }
    }

    /**
     * Created holding null and given DEFAULT_BACKGROUND_INDEX in init. If a caller later stores
     * null, the !! in backgroundColorSet and in getAllFontColor throws NullPointerException.
     */
    val backgroundIndex = ObservableValue<Int>(null)
    /**
     * Created holding null and given DEFAULT_TEXT_INDEX in init. A stored null makes the !! in
     * textColorSet throw.
     */
    val textIndex = ObservableValue<Int>(null)

    /**
     * Resolved on every read rather than cached, so it always follows the current backgroundIndex.
     * An out-of-range value logs an error on each read and yields the default set.
     */
    val backgroundColorSet: ColorSet
        get() {
            return getBackgroundColorSet(backgroundIndex.value!!)
        }
    /**
     * Resolved on every read through getTextColorSet, with the same logging and fallback on a bad
     * index.
     */
    val textColorSet: ColorSet
        get() {
            return getTextColorSet(textIndex.value!!)
        }

    /**
     * Valid range is 0 to 99 for the current array. For example, -1 or 100 is logged with its
     * original value and replaced by 93, giving color_84. A bad index never throws here.
     */
    fun getBackgroundColorSet(index: Int): ColorSet {
        var tempIndex = index
        // The bound comes from the array size, so adding entries widens the accepted range without
        // touching this check.
        if (index < 0 || index > backgroundColorSets.size-1) {
            // tempIndex still holds the caller's value at this point, so the log shows the
            // rejected index, not the fallback.
            WatchFaceUtils.logError(tempIndex, "wrong color index:", TAG)
            tempIndex = DEFAULT_BACKGROUND_INDEX
        }
        return backgroundColorSets[tempIndex]
    }

    /**
     * Same scheme over the 90-entry text palette: indices 0–89 are accepted, and 90 or any
     * negative value falls back to 23, which is color_24.
     */
    fun getTextColorSet(index: Int): ColorSet {
        var tempIndex = index
        if (index < 0 || index > textColorSets.size-1) {
            // Logs the rejected index before it is overwritten with the default.
            WatchFaceUtils.logError(tempIndex,"wrong color index:", TAG)
            tempIndex = DEFAULT_TEXT_INDEX
        }
        return textColorSets[tempIndex]
    }

    /**
     * Indices 0–9 are trio sets built with the three-color constructor, and indices 10–99 repeat
     * the text palette, so background index i names color_(i-9). The defaults and the index cases
     * in getAllFontColor both depend on these positions, so inserting or reordering entries shifts
     * which set and which trio color they select.
     */
    val backgroundColorSets = arrayOf<ColorSet>(
        // trio color sets
        // 1. #FFEFE1, #FFCFAD, #F46D74
        ColorSet("trio_color_1",
            WatchUtils.parseHexColorWithAlpha("#FFEFE1"),
            WatchUtils.parseHexColorWithAlpha("#FFCFAD"),
            WatchUtils.parseHexColorWithAlpha("#F46D74") ),
        // 2. #32DC8E, #ADEBB8, #F2F2F2
        ColorSet("trio_color_2",
            WatchUtils.parseHexColorWithAlpha("#32DC8E"),
            WatchUtils.parseHexColorWithAlpha("#ADEBB8"),
            WatchUtils.parseHexColorWithAlpha("#F2F2F2") ),
        // 3. #FF8155, #BEDFF4, #F2F2F2
        ColorSet("trio_color_3",
            WatchUtils.parseHexColorWithAlpha("#FF8155"),
            WatchUtils.parseHexColorWithAlpha("#BEDFF4"),
            WatchUtils.parseHexColorWithAlpha("#F2F2F2") ),
        // 4. #FFF4CE, #FFD84F, #C1A5F9
        ColorSet("trio_color_4",
            WatchUtils.parseHexColorWithAlpha("#FFF4CE"),
            WatchUtils.parseHexColorWithAlpha("#FFD84F"),
            WatchUtils.parseHexColorWithAlpha("#C1A5F9") ),
        // 5. #83B9FF, #D3D6D8, #E9ECEE
        ColorSet("trio_color_5",
            WatchUtils.parseHexColorWithAlpha("#83B9FF"),
            WatchUtils.parseHexColorWithAlpha("#D3D6D8"),
            WatchUtils.parseHexColorWithAlpha("#E9ECEE") ),
        // 6. #936DDE, #603FD0, #3E1CB1
        ColorSet("trio_color_6",
            WatchUtils.parseHexColorWithAlpha("#936DDE"),
            WatchUtils.parseHexColorWithAlpha("#603FD0"),
            WatchUtils.parseHexColorWithAlpha("#3E1CB1") ),
        // 7. #799EB7, #418283, #0F543E
        ColorSet("trio_color_7",
            WatchUtils.parseHexColorWithAlpha("#799EB7"),
            WatchUtils.parseHexColorWithAlpha("#418283"),
            WatchUtils.parseHexColorWithAlpha("#0F543E") ),
        // 8. #005490, #AA330B, #DA5A2E
        ColorSet("trio_color_8",
            WatchUtils.parseHexColorWithAlpha("#005490"),
            WatchUtils.parseHexColorWithAlpha("#AA330B"),
            WatchUtils.parseHexColorWithAlpha("#DA5A2E") ),
        // 9. #1BA868, #007A68, #4322B3
        ColorSet("trio_color_9",
            WatchUtils.parseHexColorWithAlpha("#1BA868"),
            WatchUtils.parseHexColorWithAlpha("#007A68"),
            WatchUtils.parseHexColorWithAlpha("#4322B3") ),
        // 10. #023475, #AE6600, #D38A0E
        ColorSet("trio_color_10",
            WatchUtils.parseHexColorWithAlpha("#023475"),
            WatchUtils.parseHexColorWithAlpha("#AE6600"),
            WatchUtils.parseHexColorWithAlpha("#D38A0E") ),


        // color sets
        ColorSet("color_1",  WatchUtils.parseHexColorWithAlpha("#FFFFFF"), false),
        ColorSet("color_2",  WatchUtils.parseHexColorWithAlpha("#C7C7C7"), false),
        ColorSet("color_3",  WatchUtils.parseHexColorWithAlpha("#8F8F8F"), false),
        ColorSet("color_4",  WatchUtils.parseHexColorWithAlpha("#575757"), false),
        ColorSet("color_5",  WatchUtils.parseHexColorWithAlpha("#1E1E1E"), true),
        ColorSet("color_6",  WatchUtils.parseHexColorWithAlpha("#000000"), true),
        ColorSet("color_7",  WatchUtils.parseHexColorWithAlpha("#FBCADD"), false),
        ColorSet("color_8",  WatchUtils.parseHexColorWithAlpha("#EF67AB"), false),
        ColorSet("color_9",  WatchUtils.parseHexColorWithAlpha("#D71D7A"), false),
        ColorSet("color_10",  WatchUtils.parseHexColorWithAlpha("#841C50"), false),
        ColorSet("color_11",  WatchUtils.parseHexColorWithAlpha("#2D111F"), true),
        ColorSet("color_12",  WatchUtils.parseHexColorWithAlpha("#C3A6B1"), false),
        ColorSet("color_13",  WatchUtils.parseHexColorWithAlpha("#3C2F38"), true),
        ColorSet("color_14",  WatchUtils.parseHexColorWithAlpha("#FBCACA"), false),
        ColorSet("color_15",  WatchUtils.parseHexColorWithAlpha("#EE6767"), false),
        ColorSet("color_16",  WatchUtils.parseHexColorWithAlpha("#D92222"), false),
        ColorSet("color_17",  WatchUtils.parseHexColorWithAlpha("#841617"), false),
        ColorSet("color_18",  WatchUtils.parseHexColorWithAlpha("#301212"), true),
        ColorSet("color_19",  WatchUtils.parseHexColorWithAlpha("#FBD7CC"), false),
        ColorSet("color_20",  WatchUtils.parseHexColorWithAlpha("#F48867"), false),
        ColorSet("color_21",  WatchUtils.parseHexColorWithAlpha("#D55129"), false),
        ColorSet("color_22",  WatchUtils.parseHexColorWithAlpha("#85351C"), false),
        ColorSet("color_23",  WatchUtils.parseHexColorWithAlpha("#31170F"), true),
        ColorSet("color_24",  WatchUtils.parseHexColorWithAlpha("#C7ADA3"), false),
        ColorSet("color_25",  WatchUtils.parseHexColorWithAlpha("#966F68"), false),
        ColorSet("color_26",  WatchUtils.parseHexColorWithAlpha("#43302E"), true),
        ColorSet("color_27",  WatchUtils.parseHexColorWithAlpha("#FDE0CC"), false),
        ColorSet("color_28",  WatchUtils.parseHexColorWithAlpha("#FAA467"), false),
        ColorSet("color_29",  WatchUtils.parseHexColorWithAlpha("#D87229"), false),
        ColorSet("color_30",  WatchUtils.parseHexColorWithAlpha("#84491E"), false),
        ColorSet("color_31",  WatchUtils.parseHexColorWithAlpha("#301D0F"), true),
        ColorSet("color_32",  WatchUtils.parseHexColorWithAlpha("#483C32"), false),
        ColorSet("color_33",  WatchUtils.parseHexColorWithAlpha("#FDEDCC"), false),
        ColorSet("color_34",  WatchUtils.parseHexColorWithAlpha("#FBC966"), false),
        ColorSet("color_35",  WatchUtils.parseHexColorWithAlpha("#D89E2A"), false),
        ColorSet("color_36",  WatchUtils.parseHexColorWithAlpha("#846527"), false),
        ColorSet("color_37",  WatchUtils.parseHexColorWithAlpha("#322813"), true),
        ColorSet("color_38",  WatchUtils.parseHexColorWithAlpha("#D6C6B0"), false),
        ColorSet("color_39",  WatchUtils.parseHexColorWithAlpha("#9E9282"), false),
        ColorSet("color_40",  WatchUtils.parseHexColorWithAlpha("#FBF9C9"), false),
        ColorSet("color_41",  WatchUtils.parseHexColorWithAlpha("#FAF56C"), false),
        ColorSet("color_42",  WatchUtils.parseHexColorWithAlpha("#D5CF25"), false),
        ColorSet("color_43",  WatchUtils.parseHexColorWithAlpha("#848132"), false),
        ColorSet("color_44",  WatchUtils.parseHexColorWithAlpha("#333216"), true),
        ColorSet("color_45",  WatchUtils.parseHexColorWithAlpha("#F1FAD3"), false),
        ColorSet("color_46",  WatchUtils.parseHexColorWithAlpha("#CCE773"), false),
        ColorSet("color_47",  WatchUtils.parseHexColorWithAlpha("#A2C23A"), false),
        ColorSet("color_48",  WatchUtils.parseHexColorWithAlpha("#74853D"), false),
        ColorSet("color_49",  WatchUtils.parseHexColorWithAlpha("#2D3417"), true),
        ColorSet("color_50",  WatchUtils.parseHexColorWithAlpha("#ADBF90"), false),
        ColorSet("color_51",  WatchUtils.parseHexColorWithAlpha("#DAFAD3"), false),
        ColorSet("color_52",  WatchUtils.parseHexColorWithAlpha("#8BD17D"), false),
        ColorSet("color_53",  WatchUtils.parseHexColorWithAlpha("#61B351"), false),
        ColorSet("color_54",  WatchUtils.parseHexColorWithAlpha("#49853D"), false),
        ColorSet("color_55",  WatchUtils.parseHexColorWithAlpha("#1D3319"), true),
        ColorSet("color_56",  WatchUtils.parseHexColorWithAlpha("#C1D6C5"), false),
        ColorSet("color_57",  WatchUtils.parseHexColorWithAlpha("#D4FAEA"), false),
        ColorSet("color_58",  WatchUtils.parseHexColorWithAlpha("#89E6BF"), false),
        ColorSet("color_59",  WatchUtils.parseHexColorWithAlpha("#47C791"), false),
        ColorSet("color_60",  WatchUtils.parseHexColorWithAlpha("#348563"), false),
        ColorSet("color_61",  WatchUtils.parseHexColorWithAlpha("#063220"), true),
        ColorSet("color_62",  WatchUtils.parseHexColorWithAlpha("#28302E"), true),
        ColorSet("color_63",  WatchUtils.parseHexColorWithAlpha("#DEF5FA"), false),
        ColorSet("color_64",  WatchUtils.parseHexColorWithAlpha("#73D2E6"), false),
        ColorSet("color_65",  WatchUtils.parseHexColorWithAlpha("#39A8BE"), false),
        ColorSet("color_66",  WatchUtils.parseHexColorWithAlpha("#117184"), false),
        ColorSet("color_67",  WatchUtils.parseHexColorWithAlpha("#062B32"), true),
        ColorSet("color_68",  WatchUtils.parseHexColorWithAlpha("#9DD1F3"), false),
        ColorSet("color_69",  WatchUtils.parseHexColorWithAlpha("#35465A"), true),
        ColorSet("color_70",  WatchUtils.parseHexColorWithAlpha("#153044"), true),
        ColorSet("color_71",  WatchUtils.parseHexColorWithAlpha("#D7E2FA"), false),
        ColorSet("color_72",  WatchUtils.parseHexColorWithAlpha("#82A3E6"), false),
        ColorSet("color_73",  WatchUtils.parseHexColorWithAlpha("#3B60AB"), false),
        ColorSet("color_74",  WatchUtils.parseHexColorWithAlpha("#254485"), false),
        ColorSet("color_75",  WatchUtils.parseHexColorWithAlpha("#0B1832"), true),
        ColorSet("color_76",  WatchUtils.parseHexColorWithAlpha("#C0C8E1"), false),
        ColorSet("color_77",  WatchUtils.parseHexColorWithAlpha("#8C92AC"), false),
        ColorSet("color_78",  WatchUtils.parseHexColorWithAlpha("#4C516D"), true),
        ColorSet("color_79",  WatchUtils.parseHexColorWithAlpha("#E6DEFA"), false),
        ColorSet("color_80",  WatchUtils.parseHexColorWithAlpha("#927BCC"), false),
        ColorSet("color_81",  WatchUtils.parseHexColorWithAlpha("#634BA0"), false),
        ColorSet("color_82",  WatchUtils.parseHexColorWithAlpha("#462E85"), false),
        ColorSet("color_83",  WatchUtils.parseHexColorWithAlpha("#190F32"), true),
        ColorSet("color_84",  WatchUtils.parseHexColorWithAlpha("#BFB1D2"), false),
        ColorSet("color_85",  WatchUtils.parseHexColorWithAlpha("#554C69"), true),
        ColorSet("color_86",  WatchUtils.parseHexColorWithAlpha("#F4D8FA"), false),
        ColorSet("color_87",  WatchUtils.parseHexColorWithAlpha("#AF76BA"), false),
        ColorSet("color_88",  WatchUtils.parseHexColorWithAlpha("#8F4A9D"), false),
        ColorSet("color_89",  WatchUtils.parseHexColorWithAlpha("#752B84"), false),
        ColorSet("color_90",  WatchUtils.parseHexColorWithAlpha("#2D0E33"), true)

    )


    /**
     * Contains single colors only, so textColorSet.isTrioColor is always false. Index i holds
     * color_(i+1), and DEFAULT_TEXT_INDEX and every stored text index depend on this order.
     */
    val textColorSets = arrayOf<ColorSet>(
        // color sets
        ColorSet("color_1",  WatchUtils.parseHexColorWithAlpha("#FFFFFF"), false),
        ColorSet("color_2",  WatchUtils.parseHexColorWithAlpha("#C7C7C7"), false),
        ColorSet("color_3",  WatchUtils.parseHexColorWithAlpha("#8F8F8F"), false),
        ColorSet("color_4",  WatchUtils.parseHexColorWithAlpha("#575757"), false),
        ColorSet("color_5",  WatchUtils.parseHexColorWithAlpha("#1E1E1E"), true),
        ColorSet("color_6",  WatchUtils.parseHexColorWithAlpha("#000000"), true),
        ColorSet("color_7",  WatchUtils.parseHexColorWithAlpha("#FBCADD"), false),
        ColorSet("color_8",  WatchUtils.parseHexColorWithAlpha("#EF67AB"), false),
        ColorSet("color_9",  WatchUtils.parseHexColorWithAlpha("#D71D7A"), false),
        ColorSet("color_10",  WatchUtils.parseHexColorWithAlpha("#841C50"), false),
        ColorSet("color_11",  WatchUtils.parseHexColorWithAlpha("#2D111F"), true),
        ColorSet("color_12",  WatchUtils.parseHexColorWithAlpha("#C3A6B1"), false),
        ColorSet("color_13",  WatchUtils.parseHexColorWithAlpha("#3C2F38"), true),
        ColorSet("color_14",  WatchUtils.parseHexColorWithAlpha("#FBCACA"), false),
        ColorSet("color_15",  WatchUtils.parseHexColorWithAlpha("#EE6767"), false),
        ColorSet("color_16",  WatchUtils.parseHexColorWithAlpha("#D92222"), false),
        ColorSet("color_17",  WatchUtils.parseHexColorWithAlpha("#841617"), false),
        ColorSet("color_18",  WatchUtils.parseHexColorWithAlpha("#301212"), true),
        ColorSet("color_19",  WatchUtils.parseHexColorWithAlpha("#FBD7CC"), false),
        ColorSet("color_20",  WatchUtils.parseHexColorWithAlpha("#F48867"), false),
        ColorSet("color_21",  WatchUtils.parseHexColorWithAlpha("#D55129"), false),
        ColorSet("color_22",  WatchUtils.parseHexColorWithAlpha("#85351C"), false),
        ColorSet("color_23",  WatchUtils.parseHexColorWithAlpha("#31170F"), true),
        ColorSet("color_24",  WatchUtils.parseHexColorWithAlpha("#C7ADA3"), false),
        ColorSet("color_25",  WatchUtils.parseHexColorWithAlpha("#966F68"), false),
        ColorSet("color_26",  WatchUtils.parseHexColorWithAlpha("#43302E"), true),
        ColorSet("color_27",  WatchUtils.parseHexColorWithAlpha("#FDE0CC"), false),
        ColorSet("color_28",  WatchUtils.parseHexColorWithAlpha("#FAA467"), false),
        ColorSet("color_29",  WatchUtils.parseHexColorWithAlpha("#D87229"), false),
        ColorSet("color_30",  WatchUtils.parseHexColorWithAlpha("#84491E"), false),
        ColorSet("color_31",  WatchUtils.parseHexColorWithAlpha("#301D0F"), true),
        ColorSet("color_32",  WatchUtils.parseHexColorWithAlpha("#483C32"), false),
        ColorSet("color_33",  WatchUtils.parseHexColorWithAlpha("#FDEDCC"), false),
        ColorSet("color_34",  WatchUtils.parseHexColorWithAlpha("#FBC966"), false),
        ColorSet("color_35",  WatchUtils.parseHexColorWithAlpha("#D89E2A"), false),
        ColorSet("color_36",  WatchUtils.parseHexColorWithAlpha("#846527"), false),
        ColorSet("color_37",  WatchUtils.parseHexColorWithAlpha("#322813"), true),
        ColorSet("color_38",  WatchUtils.parseHexColorWithAlpha("#D6C6B0"), false),
        ColorSet("color_39",  WatchUtils.parseHexColorWithAlpha("#9E9282"), false),
        ColorSet("color_40",  WatchUtils.parseHexColorWithAlpha("#FBF9C9"), false),
        ColorSet("color_41",  WatchUtils.parseHexColorWithAlpha("#FAF56C"), false),
        ColorSet("color_42",  WatchUtils.parseHexColorWithAlpha("#D5CF25"), false),
        ColorSet("color_43",  WatchUtils.parseHexColorWithAlpha("#848132"), false),
        ColorSet("color_44",  WatchUtils.parseHexColorWithAlpha("#333216"), true),
        ColorSet("color_45",  WatchUtils.parseHexColorWithAlpha("#F1FAD3"), false),
        ColorSet("color_46",  WatchUtils.parseHexColorWithAlpha("#CCE773"), false),
        ColorSet("color_47",  WatchUtils.parseHexColorWithAlpha("#A2C23A"), false),
        ColorSet("color_48",  WatchUtils.parseHexColorWithAlpha("#74853D"), false),
        ColorSet("color_49",  WatchUtils.parseHexColorWithAlpha("#2D3417"), true),
        ColorSet("color_50",  WatchUtils.parseHexColorWithAlpha("#ADBF90"), false),
        ColorSet("color_51",  WatchUtils.parseHexColorWithAlpha("#DAFAD3"), false),
        ColorSet("color_52",  WatchUtils.parseHexColorWithAlpha("#8BD17D"), false),
        ColorSet("color_53",  WatchUtils.parseHexColorWithAlpha("#61B351"), false),
        ColorSet("color_54",  WatchUtils.parseHexColorWithAlpha("#49853D"), false),
        ColorSet("color_55",  WatchUtils.parseHexColorWithAlpha("#1D3319"), true),
        ColorSet("color_56",  WatchUtils.parseHexColorWithAlpha("#C1D6C5"), false),
        ColorSet("color_57",  WatchUtils.parseHexColorWithAlpha("#D4FAEA"), false),
        ColorSet("color_58",  WatchUtils.parseHexColorWithAlpha("#89E6BF"), false),
        ColorSet("color_59",  WatchUtils.parseHexColorWithAlpha("#47C791"), false),
        ColorSet("color_60",  WatchUtils.parseHexColorWithAlpha("#348563"), false),
        ColorSet("color_61",  WatchUtils.parseHexColorWithAlpha("#063220"), true),
        ColorSet("color_62",  WatchUtils.parseHexColorWithAlpha("#28302E"), true),
        ColorSet("color_63",  WatchUtils.parseHexColorWithAlpha("#DEF5FA"), false),
        ColorSet("color_64",  WatchUtils.parseHexColorWithAlpha("#73D2E6"), false),
        ColorSet("color_65",  WatchUtils.parseHexColorWithAlpha("#39A8BE"), false),
        ColorSet("color_66",  WatchUtils.parseHexColorWithAlpha("#117184"), false),
        ColorSet("color_67",  WatchUtils.parseHexColorWithAlpha("#062B32"), true),
        ColorSet("color_68",  WatchUtils.parseHexColorWithAlpha("#9DD1F3"), false),
        ColorSet("color_69",  WatchUtils.parseHexColorWithAlpha("#35465A"), true),
        ColorSet("color_70",  WatchUtils.parseHexColorWithAlpha("#153044"), true),
        ColorSet("color_71",  WatchUtils.parseHexColorWithAlpha("#D7E2FA"), false),
        ColorSet("color_72",  WatchUtils.parseHexColorWithAlpha("#82A3E6"), false),
        ColorSet("color_73",  WatchUtils.parseHexColorWithAlpha("#3B60AB"), false),
        ColorSet("color_74",  WatchUtils.parseHexColorWithAlpha("#254485"), false),
        ColorSet("color_75",  WatchUtils.parseHexColorWithAlpha("#0B1832"), true),
        ColorSet("color_76",  WatchUtils.parseHexColorWithAlpha("#C0C8E1"), false),
        ColorSet("color_77",  WatchUtils.parseHexColorWithAlpha("#8C92AC"), false),
        ColorSet("color_78",  WatchUtils.parseHexColorWithAlpha("#4C516D"), true),
        ColorSet("color_79",  WatchUtils.parseHexColorWithAlpha("#E6DEFA"), false),
        ColorSet("color_80",  WatchUtils.parseHexColorWithAlpha("#927BCC"), false),
        ColorSet("color_81",  WatchUtils.parseHexColorWithAlpha("#634BA0"), false),
        ColorSet("color_82",  WatchUtils.parseHexColorWithAlpha("#462E85"), false),
        ColorSet("color_83",  WatchUtils.parseHexColorWithAlpha("#190F32"), true),
        ColorSet("color_84",  WatchUtils.parseHexColorWithAlpha("#BFB1D2"), false),
        ColorSet("color_85",  WatchUtils.parseHexColorWithAlpha("#554C69"), true),
        ColorSet("color_86",  WatchUtils.parseHexColorWithAlpha("#F4D8FA"), false),
        ColorSet("color_87",  WatchUtils.parseHexColorWithAlpha("#AF76BA"), false),
        ColorSet("color_88",  WatchUtils.parseHexColorWithAlpha("#8F4A9D"), false),
        ColorSet("color_89",  WatchUtils.parseHexColorWithAlpha("#752B84"), false),
        ColorSet("color_90",  WatchUtils.parseHexColorWithAlpha("#2D0E33"), true),
    )

    /**
     * Kotlin runs property initializers and init blocks in textual order, so both indices and both
     * arrays exist before these defaults are stored.
     */
    init {
        backgroundIndex.setValue(DEFAULT_BACKGROUND_INDEX)
        textIndex.setValue(DEFAULT_TEXT_INDEX)
    }

    /**
     * Chooses one color for fonts. With dark false it is simply the text color. With dark true, a
     * trio background supplies one of its own three colors chosen by background index; otherwise
     * the result depends on which of the text and background sets are flagged dark.
     */
    fun getAllFontColor(dark: Boolean): Int {
        val color: Int

        // dark is a caller flag that selects the derivation rules and is independent of the isDark
        // fields of either set.
        if (dark) {
            // Evaluating this getter validates backgroundIndex first. Trio status exists only at
            // background indices 0–9.
            if (backgroundColorSet.isTrioColor) {
                // This branch is reached only when the resolved set is a trio, and an out-of-range
                // index resolves to the non-trio default instead, so index here is always between
                // 0 and 9.
                val index = backgroundIndex.value!!

                // Example: index 7 (trio_color_8) takes color3, index 2 (trio_color_3) takes
                // color2, and index 4 (trio_color_5) falls through to color1. Positions 1, 4, 5, 6
                // and 8 all use color1.
                color =  when (index) {
                    0, 7, 9 -> backgroundColorSet.color3 // #F46D74, #DA5A2E, #D38A0E
                    2, 3 -> backgroundColorSet.color2
                    else -> backgroundColorSet.color1
                }
            } else {
                // Read once into locals so each lookup, and any out-of-range log it produces,
                // happens once in this branch.
                val bgColorSet = backgroundColorSet
                val txtColorSet = textColorSet

                // Three cases follow: light text returns the text color, dark text on a light
                // background returns the background color, and dark text on a dark background
                // returns a recolored text color.
                if (txtColorSet.isDark) {
                    if(bgColorSet.isDark) {

                        // colorToHSV fills hue, saturation and value into hsv. Only the value slot
                        // is replaced, so hue and saturation carry over.
                        val hsv = FloatArray(3)
                        Color.colorToHSV(txtColorSet.color1, hsv)
                        // The value is set to 0.6 outright rather than scaled, so every dark text
                        // color ends at the same brightness. Black (color_6, value 0) becomes 0.6
                        // × 255 = 153 per channel, giving 0xFF999999, and color_5, at a value of
                        // about 0.12, is raised to 0.6.
                        hsv[2] = 0.6f // shade 40%
                        // HSVToColor with only the hsv array returns a fully opaque color, so any
                        // alpha in the text color is not kept.
                        color = Color.HSVToColor(hsv)
                    } else {
                        // Example: dark text color_5 on background color_1 (#FFFFFF, not dark)
                        // returns the white background color.
                        color = bgColorSet.color1
                    }
                } else {
                    // Covers light text on any background, including light on light.
                    color = txtColorSet.color1
                }
            }
        } else {
            // With dark false the background is never consulted, even when it is a trio.
            color = textColorSet.color1
        }
        return color
    }
}

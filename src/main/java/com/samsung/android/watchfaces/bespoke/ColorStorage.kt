/*
 * Resolves the watch face's ball, hands and second-hand colors from fixed tables, using three
 * observable indices that each ColorStorage instance holds. The indices start at 0 in init and can
 * be changed through their ObservableValue. Each computed property reads its index on every access
 * and passes it to a lookup helper, which clamps bad indices to a default entry. The tables live
 * in the companion object, so every instance resolves into the same shared array and set objects.
 * The static accessors expose those arrays to callers that need the full list of choices.
 */
package com.samsung.android.watchfaces.bespoke

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.util.ObservableValue

/**
 * Holds only the current selections; the color data itself is static, so two instances differ only
 * in their three index values.
 */
class ColorStorage {
    /**
     * The length of color varies by entry: the first six sets and color_aod have 10 values, and
     * color_6 through color_38 have 6, so code that reads it must not assume one size.
     */
    class BallColorSet(var name: String, @JvmField var color: IntArray, @JvmField var handsColor: Int, @JvmField var secondHandsColor: Int)
    /**
     * A color of 0 is used as a marker in both hand tables (see handsColorFromBallColor), so 0 is
     * not an ordinary color value here.
     */
    class ColorSet(var name: String, @JvmField var color: Int)

    /**
     * Built with null and set to 0 in init; the getters below use !!, so setting any of these back
     * to null makes the matching getter throw a NullPointerException.
     */
    val ballIndex = ObservableValue<Int>(null)
    val handsIndex = ObservableValue<Int>(null)
    val secondHandIndex = ObservableValue<Int>(null)

    /**
     * Every index must be non-null before any getter runs, because each getter dereferences its
     * value with !!; 0 is the default index of each table.
     */
    init {
        ballIndex.setValue(0)
        handsIndex.setValue(0)
        secondHandIndex.setValue(0)
    }

    /**
     * Resolved on each read, so a change to ballIndex shows up at the next access without any
     * caching; out-of-range indices and the ambient index both fall back to entry 0.
     */
    val ballColorSet: BallColorSet
        get() = getBallColorSet(ballIndex.value!!, BALL_DEFAULT_INDEX)

    /**
     * Reads entry 39 directly and skips getBallColorSet, which is the only way to reach the
     * color_aod entry, since that helper refuses index 39.
     */
    val ballAmbientColorSet: BallColorSet
        get() = BALL_COLOR_SETS[BALL_AMBIENT_INDEX]

    /**
     * True exactly when the selected hands entry holds 0; in HANDS_COLOR_SETS only index 0 does,
     * so the default selection (and any bad index that falls back to 0) gives true.
     */
    val handsColorFromBallColor: Boolean
        get() = handsColorSet.color == 0

    /**
     * Example: handsIndex 64 is above the last index 63, so the helper logs "wrong color index:64"
     * and returns entry 0, whose color is 0.
     */
    val handsColorSet: ColorSet
        get() = getHandsColorSet(HANDS_COLOR_SETS, handsIndex.value!!, HANDS_DEFAULT_INDEX)

    /**
     * Same rule as handsColorFromBallColor, applied to SECOND_HAND_COLOR_SETS, where only index 0
     * (color_0) holds 0.
     */
    val secondHandsColorFromBallColor: Boolean
        get() = secondHandColorSet.color == 0

    /**
     * The second-hand table has 67 entries, so valid indices run from 0 to 66 and each entry's
     * name suffix matches its index.
     */
    val secondHandColorSet: ColorSet
        get() = getHandsColorSet(SECOND_HAND_COLOR_SETS, secondHandIndex.value!!, SECOND_HAND_DEFAULT_INDEX)

    /**
     * Two separate checks reject an index: a range check that logs, and an ambient check that does
     * not. Example: 39 is in range for the 40-entry table, so it silently becomes 0; 40 fails the
     * range check, is logged, and also becomes 0.
     */
    private fun getBallColorSet(index: Int, fallbackIndex: Int): BallColorSet {
        var tempIndex = index
        // Written as size - 1 so the bound follows the table's length if entries are added or
        // removed.
        if (tempIndex < 0 || tempIndex > BALL_COLOR_SETS.size - 1) {
            AppLog.log(TAG, "wrong color index:" + tempIndex)
            // The fallback index is not checked, so it must itself be a valid index in
            // BALL_COLOR_SETS.
            tempIndex = fallbackIndex
        } else if (tempIndex >= BALL_AMBIENT_INDEX) {
            // The ambient set is not selectable as a regular ball color
            tempIndex = fallbackIndex
        }

        // Returns the shared table object itself, so any change made through its var fields is
        // seen by every ColorStorage.
        return BALL_COLOR_SETS[tempIndex]
    }

    /**
     * Takes the table as a parameter so that the hands and second-hand lookups share one clamping
     * rule; unlike the ball lookup, no entry is reserved, so every in-range index is accepted.
     */
    private fun getHandsColorSet(colorSets: Array<ColorSet>, index: Int, fallbackIndex: Int): ColorSet {
        var tempIndex = index
        if (tempIndex < 0 || tempIndex > colorSets.size - 1) {
            AppLog.log(TAG, "wrong color index:" + tempIndex)
            // As in the ball lookup, the fallback is trusted to be in range; a bad fallback would
            // throw ArrayIndexOutOfBoundsException on the next line.
            tempIndex = fallbackIndex
        }

        return colorSets[tempIndex]
    }

    companion object {

        /**
         * Log tag passed to AppLog.log by both lookup helpers.
         */
        private val TAG = "ColorStorage"

        /**
         * Returns the table array itself rather than a copy, so a caller that writes into it
         * changes the choices for all instances.
         */
        @JvmStatic
        val ballColorSets: Array<BallColorSet>
            get() = BALL_COLOR_SETS

        /**
         * Exposes the 64-entry hands table, whose names start at color_1, so the entry named
         * color_N sits at index N-1.
         */
        @JvmStatic
        val handsColorSets: Array<ColorSet>
            get() = HANDS_COLOR_SETS

        /**
         * Exposes the 67-entry second-hand table, whose names start at color_0 and therefore match
         * their indices.
         */
        @JvmStatic
        val secondHandColorSets: Array<ColorSet>
            get() = SECOND_HAND_COLOR_SETS

        /**
         * Builds and returns a new, empty list on every call; the context argument is not read.
         */
        @JvmStatic
        fun getScreenReaderDescriptions(context: Context): List<String> = ArrayList()

        /**
         * Must stay declared above BALL_COLOR_SETS, because the companion sets its properties from
         * top to bottom; a table built before this line would read these fields before they were
         * assigned. The color literals are written as negative hex because their top bit is set,
         * which makes them negative as signed Int values.
         */
        private val HANDS_COLOR_BLACK = -0xf8f8f9
        private val SECOND_HANDS_COLOR_RED = -1038311

        private val BALL_DEFAULT_INDEX = 0
        /**
         * Equals BALL_COLOR_SETS.size - 1, so the ambient check in getBallColorSet only ever
         * matches this one index; adding ball sets after color_aod would make every later index
         * fall back to the default as well.
         */
        private val BALL_AMBIENT_INDEX = 39
        /**
         * Index 0 in both hand tables holds color 0, so falling back to the default also turns on
         * the matching FromBallColor flag.
         */
        private val HANDS_DEFAULT_INDEX = 0
        private val SECOND_HAND_DEFAULT_INDEX = 0

        /**
         * The order of entries is the index contract for ballIndex: entry 0 is the default and
         * entry 39 (color_aod) is the ambient set. The selectable ball entries are therefore
         * indices 0 to 38.
         */
        private val BALL_COLOR_SETS = arrayOf<BallColorSet>(
                BallColorSet("bespoke_color", intArrayOf(-0x1ca8be, -0x5226a, -0x4d3801, -0x476501, -0x50506, -0x171718, -0x5d7b1a, -0x6f5206, -0x5297f, -0x33b8cd), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_1", intArrayOf(-0x20acb9, -0xa8d99, -0x2707d, -0x3545d, -0x383e, -0x4a52, -0x56872, -0x10818b, -0x1c98a3, -0x35b8bf), -0x1, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_2", intArrayOf(-0x907019, -0x664c0a, -0x493401, -0x302301, -0x191201, -0x291f06, -0x3b2d09, -0x503c0a, -0x70560f, -0x99781e), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_3", intArrayOf(-0x6a9131, -0x557a1e, -0x43650f, -0x2f4706, -0x192701, -0x253501, -0x384f06, -0x516b13, -0x65831e, -0x7b9b31), -0x1, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_4", intArrayOf(-0xe51b6, -0x83a87, -0x52961, -0x51c3f, -0x60f, -0x3142f, -0x5224e, -0xa316e, -0xe4291, -0x1355b7), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_5", intArrayOf(-0x908e78, -0x727054, -0x5a583d, -0x46452c, -0x212111, -0x34331d, -0x505034, -0x636346, -0x79795c, -0x92927b), -0x1, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_6", intArrayOf(-0x1, -0xf09901, -0x1, -0x1, -0xb0c8, -0x1), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_7", intArrayOf(-0x33e8d4, -0x1, -0x33e8d4, -0x33e8d4, -0x1, -0x33e8d4), HANDS_COLOR_BLACK, -0x52d1a),
                BallColorSet("color_8", intArrayOf(-0x1, -0xdfad49, -0x1, -0x1, -0xdfad49, -0x1), HANDS_COLOR_BLACK, -0xd5ae1),
                BallColorSet("color_9", intArrayOf(-0x1, -0xff8fb5, -0xff8fb5, -0xff8fb5, -0xff8fb5, -0xff8fb5), -0x1, -0xc22485),
                BallColorSet("color_10", intArrayOf(-0x1, -0x1, -0x66e6bc, -0x66e6bc, -0x66e6bc, -0x66e6bc), HANDS_COLOR_BLACK, -0x52d1a),
                BallColorSet("color_11", intArrayOf(-0x1, -0x1, -0x1, -0x1, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_12", intArrayOf(-0x1, -0x33e8d4, -0xffd598, -0xffd598, -0xffd598, -0xffd598), -0x1, -0x19ba00),
                BallColorSet("color_13", intArrayOf(-0x1, -0x1, -0x1, -0x1, -0x33e8d4, -0xdfad49), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_14", intArrayOf(-0xfb5ab8, -0xfb5ab8, -0xfb5ab8, -0xfb5ab8, -0x81cb3, -0xffd598), -0x1, -0xffa41f),
                BallColorSet("color_15", intArrayOf(-0x8b5322, -0x8b5322, -0x1, -0x1, -0x8b5322, -0x8b5322), HANDS_COLOR_BLACK, -0x5e00),
                BallColorSet("color_16", intArrayOf(-0xff8fb5, -0xff8fb5, -0x1, -0x1, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, -0xd5ae1),
                BallColorSet("color_17", intArrayOf(-0xe3e3e4, -0xe3e3e4, -0x644e0, -0x644e0, -0x33e8d4, -0x33e8d4), -0x1, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_18", intArrayOf(-0x81cb3, -0x81cb3, -0x81cb3, -0x81cb3, -0xdfad49, -0x45e7c9), HANDS_COLOR_BLACK, -0xc68201),
                BallColorSet("color_19", intArrayOf(-0xff8fb5, -0xff8fb5, -0x81cb3, -0x81cb3, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, -0xff6c9e),
                BallColorSet("color_20", intArrayOf(-0x33e8d4, -0x33e8d4, -0x1, -0x1, -0xdfad49, -0xdfad49), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_21", intArrayOf(-0x1, -0x33e8d4, -0x1, -0x1, -0x33e8d4, -0x1), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_22", intArrayOf(-0xfb5ab8, -0xfb5ab8, -0x1, -0x1, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, -0x19ba00),
                BallColorSet("color_23", intArrayOf(-0x33d5aa, -0x33d5aa, -0x33d5aa, -0x33d5aa, -0x1, -0x1), HANDS_COLOR_BLACK, -0x43536),
                BallColorSet("color_24", intArrayOf(-0xffd598, -0xffd598, -0x1, -0x1, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, -0x19ba00),
                BallColorSet("color_25", intArrayOf(-0x1, -0x33e8d4, -0x33e8d4, -0x33e8d4, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, -0x43536),
                BallColorSet("color_26", intArrayOf(-0x43e2d4, -0x43e2d4, -0x644e0, -0x644e0, -0x43e2d4, -0x43e2d4), HANDS_COLOR_BLACK, -0x32f100),
                BallColorSet("color_27", intArrayOf(-0xffd598, -0x1, -0x33e8d4, -0x33e8d4, -0x1, -0xffd598), HANDS_COLOR_BLACK, -0xd5ae1),
                BallColorSet("color_28", intArrayOf(-0xe3e3e4, -0xe3e3e4, -0x33e8d4, -0x33e8d4, -0x644e0, -0x644e0), -0x1, -0xd5ae1),
                BallColorSet("color_29", intArrayOf(-0x33e8d4, -0x33e8d4, -0x1, -0x1, -0x33e8d4, -0x33e8d4), HANDS_COLOR_BLACK, -0xa0e4),
                BallColorSet("color_30", intArrayOf(-0xf5aec8, -0x45e7c9, -0x45e7c9, -0x45e7c9, -0x45e7c9, -0x45e7c9), -0x1, -0xff6c9e),
                BallColorSet("color_31", intArrayOf(-0xffd598, -0x1, -0x33e8d4, -0x33e8d4, -0x1, -0x33e8d4), HANDS_COLOR_BLACK, -0x252526),
                BallColorSet("color_32", intArrayOf(-0x33e8d4, -0x33e8d4, -0x1, -0x1, -0xfb5ab8, -0xfb5ab8), HANDS_COLOR_BLACK, -0xb1b2),
                BallColorSet("color_33", intArrayOf(-0x33e8d4, -0x33e8d4, -0x1, -0x1, -0xffd598, -0xffd598), HANDS_COLOR_BLACK, SECOND_HANDS_COLOR_RED),
                BallColorSet("color_34", intArrayOf(-0x45e7c9, -0x45e7c9, -0xdfad49, -0xdfad49, -0x1, -0x1), HANDS_COLOR_BLACK, -0xd5ae1),
                BallColorSet("color_35", intArrayOf(-0x33e8d4, -0x33e8d4, -0x33e8d4, -0x33e8d4, -0x1, -0x1), HANDS_COLOR_BLACK, -0x252526),
                BallColorSet("color_36", intArrayOf(-0xf5aec8, -0xf5aec8, -0x45e7c9, -0x45e7c9, -0x81cb3, -0x81cb3), HANDS_COLOR_BLACK, -0xd5ae1),
                BallColorSet("color_37", intArrayOf(-0xf5aec8, -0xf5aec8, -0x45e7c9, -0x45e7c9, -0x45e7c9, -0x45e7c9), HANDS_COLOR_BLACK, -0xf00),
                BallColorSet("color_38", intArrayOf(-0x33e8d4, -0x33e8d4, -0x81cb3, -0x81cb3, -0xff8fb5, -0xff8fb5), HANDS_COLOR_BLACK, -0xff6c9e),
                BallColorSet("color_aod", intArrayOf(-0xe3e3e4, -0xd9d9da, -0xcfcfd0, -0xc7c7c8, -0xbdbdbe, -0xc2c2c3, -0xcccccd, -0xd4d4d5, -0xdededf, -0xe8e8e9), -0x1, SECOND_HANDS_COLOR_RED)
        )

        /**
         * Entry 0 holds 0 rather than a color; the rest are fixed colors, and the names run one
         * ahead of the index.
         */
        private val HANDS_COLOR_SETS = arrayOf(
                ColorSet("color_1", 0),
                ColorSet("color_2", -0x33cbd7),
                ColorSet("color_3", -0x4cd9e5),
                ColorSet("color_4", -0x36c0fe),
                ColorSet("color_5", -0x21a9e3),
                ColorSet("color_6", -0x199200),
                ColorSet("color_7", -0x333e00),
                ColorSet("color_8", -0x243300),
                ColorSet("color_9", -0x7942ed),
                ColorSet("color_10", -0xa942f4),
                ColorSet("color_11", -0xcf3895),
                ColorSet("color_12", -0xcc8e1a),
                ColorSet("color_13", -0x7c9a1a),
                ColorSet("color_14", -0x59cb34),
                ColorSet("color_15", -0x30de9a),
                ColorSet("color_16", -0x26e379),
                ColorSet("color_17", -0x19babb),
                ColorSet("color_18", -0x198949),
                ColorSet("color_19", -0x1c8a8b),
                ColorSet("color_20", -0x14a7a8),
                ColorSet("color_21", -0x196a8b),
                ColorSet("color_22", -0x17518c),
                ColorSet("color_23", -0x24439b),
                ColorSet("color_24", -0x2f81),
                ColorSet("color_25", -0x2e36a4),
                ColorSet("color_26", -0x402e93),
                ColorSet("color_27", -0x682e76),
                ColorSet("color_28", -0x5a283c),
                ColorSet("color_29", -0x8d3225),
                ColorSet("color_30", -0x745220),
                ColorSet("color_31", -0x7b4c01),
                ColorSet("color_32", -0x647a34),
                ColorSet("color_33", -0x585801),
                ColorSet("color_34", -0x477f3e),
                ColorSet("color_35", -0x1c4c2c),
                ColorSet("color_36", -0x144341),
                ColorSet("color_37", -0x194552),
                ColorSet("color_38", -0x1f3c58),
                ColorSet("color_39", -0x1f315a),
                ColorSet("color_40", -0x292b6a),
                ColorSet("color_41", -0x342467),
                ColorSet("color_42", -0x491f51),
                ColorSet("color_43", -0x4c1930),
                ColorSet("color_44", -0x4b2720),
                ColorSet("color_45", -0x58492a),
                ColorSet("color_46", -0x3b471a),
                ColorSet("color_47", -0x22471a),
                ColorSet("color_48", -0x1f3c3f),
                ColorSet("color_49", -0x707071),
                ColorSet("color_50", -0x8f8f90),
                ColorSet("color_51", -0x404041),
                ColorSet("color_52", -0x578be8),
                ColorSet("color_53", -0x8787b6),
                ColorSet("color_54", -0x47686d),
                ColorSet("color_55", -0x3b487a),
                ColorSet("color_56", -0x7e7077),
                ColorSet("color_57", -0x656b50),
                ColorSet("color_58", -0x91afae),
                ColorSet("color_59", -0x8a8eab),
                ColorSet("color_60", -0x3d4f6b),
                ColorSet("color_61", -0x432935),
                ColorSet("color_62", -0x60674b),
                ColorSet("color_63", -0x6b969f),
                ColorSet("color_64", -0xa37f8a)
        )

        /**
         * Entry 0 holds 0 as in the hands table, and the names run level with the indices, unlike
         * the hands table.
         */
        private val SECOND_HAND_COLOR_SETS = arrayOf(
                ColorSet("color_0", 0),
                ColorSet("color_1", -0xfd7e7),
                ColorSet("color_2", -0x32f100),
                ColorSet("color_3", -0x19ba00),
                ColorSet("color_4", -0xa0e4),
                ColorSet("color_5", -0x8600),
                ColorSet("color_6", -0x252fe3),
                ColorSet("color_7", -0xf00),
                ColorSet("color_8", -0x6e2b00),
                ColorSet("color_9", -0x9e2af3),
                ColorSet("color_10", -0xc22485),
                ColorSet("color_11", -0xff6c9e),
                ColorSet("color_12", -0xffa41f),
                ColorSet("color_13", -0xc68201),
                ColorSet("color_14", -0x6d8f01),
                ColorSet("color_15", -0x45c51b),
                ColorSet("color_16", -0xfd587),
                ColorSet("color_17", -0xaeb6c),
                ColorSet("color_18", -0xb1b2),
                ColorSet("color_19", -0xa813d),
                ColorSet("color_20", -0xb8182),
                ColorSet("color_21", -0x89798),
                ColorSet("color_22", -0x75e82),
                ColorSet("color_23", -0x34282),
                ColorSet("color_24", -0x22483),
                ColorSet("color_25", -0x2a74),
                ColorSet("color_26", -0x3067d),
                ColorSet("color_27", -0x210f75),
                ColorSet("color_28", -0x5b1e6a),
                ColorSet("color_29", -0x5d102c),
                ColorSet("color_30", -0x741d11),
                ColorSet("color_31", -0x644311),
                ColorSet("color_32", -0x6e4401),
                ColorSet("color_33", -0x546b22),
                ColorSet("color_34", -0x4c4c01),
                ColorSet("color_35", -0x397130),
                ColorSet("color_36", -0x52d1a),
                ColorSet("color_37", -0x43536),
                ColorSet("color_38", -0x42834),
                ColorSet("color_39", -0x21f34),
                ColorSet("color_40", -0x21234),
                ColorSet("color_41", -0x40637),
                ColorSet("color_42", -0xe052d),
                ColorSet("color_43", -0x25052d),
                ColorSet("color_44", -0x2b0516),
                ColorSet("color_45", -0x210a06),
                ColorSet("color_46", -0x281d06),
                ColorSet("color_47", -0x192106),
                ColorSet("color_48", -0xb2706),
                ColorSet("color_49", -0x152729),
                ColorSet("color_50", -0x575758),
                ColorSet("color_51", -0x6f6f70),
                ColorSet("color_52", -0x252526),
                ColorSet("color_53", -0xd5ae1),
                ColorSet("color_54", -0x427de4),
                ColorSet("color_55", -0x8282ad),
                ColorSet("color_56", -0x375459),
                ColorSet("color_57", -0x293667),
                ColorSet("color_58", -0x695d63),
                ColorSet("color_59", -0x736d54),
                ColorSet("color_60", -0xabc2c1),
                ColorSet("color_61", -0xa4a7be),
                ColorSet("color_62", -0x213551),
                ColorSet("color_63", -0x291f24),
                ColorSet("color_64", -0x50563d),
                ColorSet("color_65", -0x81a1a8),
                ColorSet("color_66", -0xb6a2a8)
        )
    }
}

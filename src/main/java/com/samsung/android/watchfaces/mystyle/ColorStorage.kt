/*
 * Keeps a fixed table of 57 color sets plus three observable settings: the selected palette index,
 * the complication palette index and an ambient-mode flag. colorSet and complicationColorSet read
 * those settings on every access and look up the matching table entry. Any index outside the table
 * is logged and replaced by entry 0. In ambient mode the selected index is ignored and entry 0 is
 * always used. Callers change the settings through the ObservableValue objects the accessor
 * methods hand out, so every reader sees those changes.
 */
package com.samsung.android.watchfaces.mystyle

import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.util.ObservableValue

class ColorStorage {

    /**
     * Palette index for the main colors, read by colorSet. It is created empty and filled by init,
     * so the !! in the getter holds once construction ends.
     */
    private val index = ObservableValue<Int>(null)
    /**
     * Palette index for complications, read only by complicationColorSet. It is independent of
     * index and of ambient mode.
     */
    private val complicationIndex = ObservableValue<Int>(null)
    /**
     * When true, colorSet returns table entry 0 whatever index holds.
     */
    private val isAmbientMode = ObservableValue<Boolean>(null)

    /**
     * Gives all three observables their defaults before any getter can run. A getter reading a
     * null value would throw at its !! assertion.
     */
    init {
        index.setValue(DEFAULT_INDEX)
        complicationIndex.setValue(DEFAULT_INDEX)
        isAmbientMode.setValue(DEFAULT_AMBIENT_MODE)
    }

    class ColorSet(
        @JvmField var name: String,
        @JvmField var colorType: ColorType,
        @JvmField var color: Int,
        @JvmField var handsColor: Int,
        @JvmField var secondHandColor: Int
    )

    enum class ColorType { LIGHT, DARK }

    /**
     * Recomputed on each read. For example, with isAmbientMode true and index 12, it still returns
     * colorSets[0] ("color_1").
     */
    val colorSet: ColorSet
        get() = if (isAmbientMode.value!! as Boolean)
            getColorSet(DEFAULT_INDEX)
        else
            getColorSet(index.value!! as Int)

    /**
     * Maps an index to a table entry, falling back to DEFAULT_INDEX rather than throwing on a bad
     * index.
     */
    private fun getColorSet(colorIndex: Int): ColorSet {

        val safeColorIndex: Int

        // Valid indexes are 0 through 56. For colorIndex 57 or -1, it logs "wrong color index: 57"
        // (or -1) and returns colorSets[0]. For 56 it returns "color_57".
        if (colorIndex < 0 || colorIndex > colorSets.size - 1) {
            AppLog.log(TAG, "wrong color index: $colorIndex")
            safeColorIndex = DEFAULT_INDEX
        } else {
            safeColorIndex = colorIndex
        }

        // Returns the shared array element itself, not a copy.
        return colorSets[safeColorIndex]
    }

    /**
     * Goes through the same bounds check as colorSet but never looks at the ambient flag.
     */
    val complicationColorSet: ColorSet
        get() = getColorSet(complicationIndex.value!! as Int)

    /**
     * Returns the live observable, so a caller's setValue takes effect on the next
     * complicationColorSet read.
     */
    fun getComplicationIndex(): ObservableValue<Int> {
        return complicationIndex
    }

    /**
     * The same instance that colorSet reads, so setting it here selects the palette.
     */
    fun getIndex(): ObservableValue<Int> {
        return index
    }

    /**
     * Setting this observable to true makes colorSet return entry 0 until it is set back.
     */
    fun isAmbientMode(): ObservableValue<Boolean> {
        return isAmbientMode
    }

    companion object {

        /**
         * Initial value for the ambient flag, set in init.
         */
        const val DEFAULT_AMBIENT_MODE = false
        /**
         * Serves three roles: the starting index, the fallback for out-of-range indexes, and the
         * entry used in ambient mode.
         */
        const val DEFAULT_INDEX = 0

        private val TAG = "ColorStorage"

        // @formatter:off
        private val colorSets = arrayOf(
/*00*/      ColorSet("color_1", ColorType.LIGHT, -1, -1, -1035226),
            ColorSet("color_2", ColorType.LIGHT, -742444, -742444, -1099873),
            ColorSet("color_3", ColorType.LIGHT, -609876, -609876, -1038311),
            ColorSet("color_4", ColorType.LIGHT, -671317, -671317, -826328),
            ColorSet("color_5", ColorType.LIGHT, -207439, -207439, -826328),
            ColorSet("color_6", ColorType.LIGHT, -269648, -269648, -84184),
            ColorSet("color_7", ColorType.LIGHT, -395858, -395858, -404940),
            ColorSet("color_8", ColorType.LIGHT, -2167900, -2167900, -5319424),
            ColorSet("color_9", ColorType.LIGHT, -4396123, -4396123, -10565336),
            ColorSet("color_10", ColorType.LIGHT, -4921635, -4921635, -14104916),
            ColorSet("color_11", ColorType.LIGHT, -5520139, -5520139, -13009409),
            ColorSet("color_12", ColorType.LIGHT, -5135898, -5135898, -8826881),
            ColorSet("color_13", ColorType.LIGHT, -2643226, -2643226, -4572443),
            ColorSet("color_14", ColorType.LIGHT, -3171696, -3171696, -5744052),
            ColorSet("color_15", ColorType.LIGHT, -3359320, -3359320, -5010342),
            ColorSet("color_16", ColorType.LIGHT, -4338523, -4338523, -7956121),
            ColorSet("color_17", ColorType.LIGHT, -5850932, -5850932, -9994599),
            ColorSet("color_18", ColorType.LIGHT, -5069108, -5069108, -9017447),
            ColorSet("color_19", ColorType.LIGHT, -3365447, -3365447, -6723712),
            ColorSet("color_20", ColorType.LIGHT, -7566196, -1, -7566196),
            ColorSet("color_21", ColorType.LIGHT, -1099873, -1099873, -742444),
            ColorSet("color_22", ColorType.LIGHT, -1035226, -2213330, -609876),
            ColorSet("color_23", ColorType.LIGHT, -826328, -826328, -671317),
            ColorSet("color_24", ColorType.LIGHT, -618963, -618963, -207439),
            ColorSet("color_25", ColorType.LIGHT, -84184, -84184, -269648),
            ColorSet("color_26", ColorType.LIGHT, -400844, -401100, -395858),
            ColorSet("color_27", ColorType.LIGHT, -5319424, -5319424, -2167900),
            ColorSet("color_28", ColorType.LIGHT, -10565336, -10565336, -4396123),
            ColorSet("color_29", ColorType.LIGHT, -14104916, -14104916, -4921635),
            ColorSet("color_30", ColorType.LIGHT, -13009409, -13009409, -5520139),
            ColorSet("color_31", ColorType.LIGHT, -8826881, -8826881, -5135898),
            ColorSet("color_32", ColorType.LIGHT, -4572443, -4572443, -5135898),
            ColorSet("color_33", ColorType.LIGHT, -6721689, -6721689, -3171696),
            ColorSet("color_34", ColorType.LIGHT, -6716569, -6716569, -3359320),
            ColorSet("color_35", ColorType.LIGHT, -7956121, -7956121, -4338523),
            ColorSet("color_36", ColorType.LIGHT, -9994599, -9994599, -5850932),
            ColorSet("color_37", ColorType.LIGHT, -9017447, -9017447, -5069108),
            ColorSet("color_38", ColorType.LIGHT, -6723712, -6723712, -3365447),
            ColorSet("color_39", ColorType.DARK, -16777216, -16777216, -1038311),
            ColorSet("color_40", ColorType.DARK, -10679495, -10679495, -1099873),
            ColorSet("color_41", ColorType.DARK, -10743026, -10743026, -1035226),
            ColorSet("color_42", ColorType.DARK, -10737647, -10737647, -826328),
            ColorSet("color_43", ColorType.DARK, -10733804, -10733804, -618963),
            ColorSet("color_44", ColorType.DARK, -10796270, -10796270, -84184),
            ColorSet("color_45", ColorType.DARK, -10791150, -10791150, -400844),
            ColorSet("color_46", ColorType.DARK, -11576045, -11576045, -5319424),
            ColorSet("color_47", ColorType.DARK, -13476580, -13476580, -10565336),
            ColorSet("color_48", ColorType.DARK, -15573936, -15573936, -14104916),
            ColorSet("color_49", ColorType.DARK, -15258020, -15258020, -13009409),
            ColorSet("color_50", ColorType.DARK, -14280869, -14280869, -8826881),
            ColorSet("color_51", ColorType.DARK, -11790499, -11790499, -4572443),
            ColorSet("color_52", ColorType.DARK, -11716811, -11716811, -6721689),
            ColorSet("color_53", ColorType.DARK, -11714507, -11714507, -6716569),
            ColorSet("color_54", ColorType.DARK, -12366539, -12366539, -7956121),
            ColorSet("color_55", ColorType.DARK, -13287347, -13287347, -9994599),
            ColorSet("color_56", ColorType.DARK, -12831411, -12831411, -9017447),
            ColorSet("color_57", ColorType.DARK, -11717311, -11717311, -6723712))
        // @formatter:on

        @JvmStatic
        fun getColorSets(): Array<ColorSet> {
            // Hands out the companion array itself, so replacing an element here changes what
            // every getColorSet call returns.
            return colorSets
        }
    }
}

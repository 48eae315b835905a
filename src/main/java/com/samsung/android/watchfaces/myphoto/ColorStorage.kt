/*
 * Holds the same fixed 57-entry palette, shared by all instances through the companion object,
 * plus three observables per instance: face selection, complication selection and an ambient-mode
 * flag. getColorSet reads the flag first. While the flag is true it ignores the face selection and
 * returns entry 0; otherwise it looks up the stored face index. getComplicationColorSet never
 * reads the flag. Both go through one private lookup that maps an out-of-range index to entry 0
 * instead of throwing. The getters dereference the observables with !!, so they must hold non-null
 * values when read.
 */
package com.samsung.android.watchfaces.myphoto

import androidx.media3.session.legacy.a_2
import com.samsung.android.watch.watchface.util.ObservableValue

class ColorStorage {

    companion object {
        /**
         * Passed to a_2.u together with the rejected index whenever a lookup index is out of
         * range.
         */
        private const val TAG = "ColorStorage"

        /**
         * Public, unlike in the pebble variant. It is used as the starting selection, as the set
         * forced in ambient mode and as the out-of-range fallback, so it must stay a valid
         * position in colorSets.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Starting value of the ambient flag, so a new instance resolves the face from index
         * rather than forcing entry 0.
         */
        const val DEFAULT_AMBIENT_MODE = false

        /**
         * Selections are stored as positions 0..56, so reordering or inserting entries changes
         * what every stored index means. Indices 0-37 are LIGHT and 38-56 are DARK. color equals
         * handsColor in every entry except color_20, color_22 and color_26. toInt() keeps the low
         * 32 bits of each Long literal, so 0xffffffff becomes -1.
         */
        private val colorSets = arrayOf(
            ColorSet("color_1", ColorType.LIGHT, 0xffffffff.toInt(), 0xffffffff.toInt(), 0xfff03426.toInt()),
            ColorSet("color_2", ColorType.LIGHT, 0xfff4abd4.toInt(), 0xfff4abd4.toInt(), 0xffef379f.toInt()),
            ColorSet("color_3", ColorType.LIGHT, 0xfff6b1ac.toInt(), 0xfff6b1ac.toInt(), 0xfff02819.toInt()),
            ColorSet("color_4", ColorType.LIGHT, 0xfff5c1ab.toInt(), 0xfff5c1ab.toInt(), 0xfff36428.toInt()),
            ColorSet("color_5", ColorType.LIGHT, 0xfffcd5b1.toInt(), 0xfffcd5b1.toInt(), 0xfff36428.toInt()),
            ColorSet("color_6", ColorType.LIGHT, 0xfffbe2b0.toInt(), 0xfffbe2b0.toInt(), 0xfffeb728.toInt()),
            ColorSet("color_7", ColorType.LIGHT, 0xfff9f5ae.toInt(), 0xfff9f5ae.toInt(), 0xfff9d234.toInt()),
            ColorSet("color_8", ColorType.LIGHT, 0xffdeeba4.toInt(), 0xffdeeba4.toInt(), 0xffaed500.toInt()),
            ColorSet("color_9", ColorType.LIGHT, 0xffbceba5.toInt(), 0xffbceba5.toInt(), 0xff5ec928.toInt()),
            ColorSet("color_10", ColorType.LIGHT, 0xffb4e6dd.toInt(), 0xffb4e6dd.toInt(), 0xff28c6ac.toInt()),
            ColorSet("color_11", ColorType.LIGHT, 0xffabc4f5.toInt(), 0xffabc4f5.toInt(), 0xff397dff.toInt()),
            ColorSet("color_12", ColorType.LIGHT, 0xffb1a1e6.toInt(), 0xffb1a1e6.toInt(), 0xff794fff.toInt()),
            ColorSet("color_13", ColorType.LIGHT, 0xffd7aae6.toInt(), 0xffd7aae6.toInt(), 0xffba3ae5.toInt()),
            ColorSet("color_14", ColorType.LIGHT, 0xffcf9a90.toInt(), 0xffcf9a90.toInt(), 0xffa85a4c.toInt()),
            ColorSet("color_15", ColorType.LIGHT, 0xffccbda8.toInt(), 0xffccbda8.toInt(), 0xffb38c5a.toInt()),
            ColorSet("color_16", ColorType.LIGHT, 0xffbdcca5.toInt(), 0xffbdcca5.toInt(), 0xff869967.toInt()),
            ColorSet("color_17", ColorType.LIGHT, 0xffa6b8cc.toInt(), 0xffa6b8cc.toInt(), 0xff677e99.toInt()),
            ColorSet("color_18", ColorType.LIGHT, 0xffb2a6cc.toInt(), 0xffb2a6cc.toInt(), 0xff766799.toInt()),
            ColorSet("color_19", ColorType.LIGHT, 0xffcca5b9.toInt(), 0xffcca5b9.toInt(), 0xff996780.toInt()),
            ColorSet("color_20", ColorType.LIGHT, 0xff8c8c8c.toInt(), 0xffffffff.toInt(), 0xff8c8c8c.toInt()),
            ColorSet("color_21", ColorType.LIGHT, 0xffef379f.toInt(), 0xffef379f.toInt(), 0xfff4abd4.toInt()),
            ColorSet("color_22", ColorType.LIGHT, 0xfff03426.toInt(), 0xffde3a2e.toInt(), 0xfff6b1ac.toInt()),
            ColorSet("color_23", ColorType.LIGHT, 0xfff36428.toInt(), 0xfff36428.toInt(), 0xfff5c1ab.toInt()),
            ColorSet("color_24", ColorType.LIGHT, 0xfff68e2d.toInt(), 0xfff68e2d.toInt(), 0xfffcd5b1.toInt()),
            ColorSet("color_25", ColorType.LIGHT, 0xfffeb728.toInt(), 0xfffeb728.toInt(), 0xfffbe2b0.toInt()),
            ColorSet("color_26", ColorType.LIGHT, 0xfff9e234.toInt(), 0xfff9e134.toInt(), 0xfff9f5ae.toInt()),
            ColorSet("color_27", ColorType.LIGHT, 0xffaed500.toInt(), 0xffaed500.toInt(), 0xffdeeba4.toInt()),
            ColorSet("color_28", ColorType.LIGHT, 0xff5ec928.toInt(), 0xff5ec928.toInt(), 0xffbceba5.toInt()),
            ColorSet("color_29", ColorType.LIGHT, 0xff28c6ac.toInt(), 0xff28c6ac.toInt(), 0xffb4e6dd.toInt()),
            ColorSet("color_30", ColorType.LIGHT, 0xff397dff.toInt(), 0xff397dff.toInt(), 0xffabc4f5.toInt()),
            ColorSet("color_31", ColorType.LIGHT, 0xff794fff.toInt(), 0xff794fff.toInt(), 0xffb1a1e6.toInt()),
            ColorSet("color_32", ColorType.LIGHT, 0xffba3ae5.toInt(), 0xffba3ae5.toInt(), 0xffb1a1e6.toInt()),
            ColorSet("color_33", ColorType.LIGHT, 0xff996f67.toInt(), 0xff996f67.toInt(), 0xffcf9a90.toInt()),
            ColorSet("color_34", ColorType.LIGHT, 0xff998367.toInt(), 0xff998367.toInt(), 0xffccbda8.toInt()),
            ColorSet("color_35", ColorType.LIGHT, 0xff869967.toInt(), 0xff869967.toInt(), 0xffbdcca5.toInt()),
            ColorSet("color_36", ColorType.LIGHT, 0xff677e99.toInt(), 0xff677e99.toInt(), 0xffa6b8cc.toInt()),
            ColorSet("color_37", ColorType.LIGHT, 0xff766799.toInt(), 0xff766799.toInt(), 0xffb2a6cc.toInt()),
            ColorSet("color_38", ColorType.LIGHT, 0xff996780.toInt(), 0xff996780.toInt(), 0xffcca5b9.toInt()),
            ColorSet("color_39", ColorType.DARK, 0xff000000.toInt(), 0xff000000.toInt(), 0xfff02819.toInt()),
            ColorSet("color_40", ColorType.DARK, 0xff5d0b39.toInt(), 0xff5d0b39.toInt(), 0xffef379f.toInt()),
            ColorSet("color_41", ColorType.DARK, 0xff5c130e.toInt(), 0xff5c130e.toInt(), 0xfff03426.toInt()),
            ColorSet("color_42", ColorType.DARK, 0xff5c2811.toInt(), 0xff5c2811.toInt(), 0xfff36428.toInt()),
            ColorSet("color_43", ColorType.DARK, 0xff5c3714.toInt(), 0xff5c3714.toInt(), 0xfff68e2d.toInt()),
            ColorSet("color_44", ColorType.DARK, 0xff5b4312.toInt(), 0xff5b4312.toInt(), 0xfffeb728.toInt()),
            ColorSet("color_45", ColorType.DARK, 0xff5b5712.toInt(), 0xff5b5712.toInt(), 0xfff9e234.toInt()),
            ColorSet("color_46", ColorType.DARK, 0xff4f5d13.toInt(), 0xff4f5d13.toInt(), 0xffaed500.toInt()),
            ColorSet("color_47", ColorType.DARK, 0xff325d1c.toInt(), 0xff325d1c.toInt(), 0xff5ec928.toInt()),
            ColorSet("color_48", ColorType.DARK, 0xff125c50.toInt(), 0xff125c50.toInt(), 0xff28c6ac.toInt()),
            ColorSet("color_49", ColorType.DARK, 0xff172e5c.toInt(), 0xff172e5c.toInt(), 0xff397dff.toInt()),
            ColorSet("color_50", ColorType.DARK, 0xff26175b.toInt(), 0xff26175b.toInt(), 0xff794fff.toInt()),
            ColorSet("color_51", ColorType.DARK, 0xff4c175d.toInt(), 0xff4c175d.toInt(), 0xffba3ae5.toInt()),
            ColorSet("color_52", ColorType.DARK, 0xff4d3735.toInt(), 0xff4d3735.toInt(), 0xff996f67.toInt()),
            ColorSet("color_53", ColorType.DARK, 0xff4d4035.toInt(), 0xff4d4035.toInt(), 0xff998367.toInt()),
            ColorSet("color_54", ColorType.DARK, 0xff434d35.toInt(), 0xff434d35.toInt(), 0xff869967.toInt()),
            ColorSet("color_55", ColorType.DARK, 0xff35404d.toInt(), 0xff35404d.toInt(), 0xff677e99.toInt()),
            ColorSet("color_56", ColorType.DARK, 0xff3c354d.toInt(), 0xff3c354d.toInt(), 0xff766799.toInt()),
            ColorSet("color_57", ColorType.DARK, 0xff4d3541.toInt(), 0xff4d3541.toInt(), 0xff996780.toInt())
        )

        @JvmStatic
        fun getColorSets(): Array<ColorSet> {
            return colorSets
        }
    }

    /**
     * Labels each palette entry; nothing in this class reads the label.
     */
    enum class ColorType {
        LIGHT, DARK
    }

    class ColorSet(
        @JvmField var name: String,
        @JvmField var colorType: ColorType,
        @JvmField var color: Int,
        @JvmField var handsColor: Int,
        @JvmField var secondHandColor: Int

    )

    /**
     * Face selection, created with a null value and set in init. It is read with !! only when
     * ambient mode is off.
     */
    private val index = ObservableValue<Int>(null)
    /**
     * Complication selection, independent of both index and the ambient flag. It is read with !!
     * on every getComplicationColorSet call.
     */
    private val complicationIndex = ObservableValue<Int>(null)
    /**
     * When true, getColorSet forces the face to DEFAULT_INDEX. It is read with !! on every
     * getColorSet call, so it must never hold null then.
     */
    private val isAmbientMode = ObservableValue<Boolean>(null)

    /**
     * Gives all three observables non-null defaults right after construction, so the !! reads in
     * the getters succeed on a new instance.
     */
    init {
        index.setValue(DEFAULT_INDEX)
        complicationIndex.setValue(DEFAULT_INDEX)
        isAmbientMode.setValue(DEFAULT_AMBIENT_MODE)
    }


    /**
     * Ambient mode takes priority. Example: with index 12, the result is color_13 normally but
     * color_1 while the flag is true. Only the branch taken reads index, so a null index goes
     * unnoticed while ambient mode is on.
     */
    fun getColorSet(): ColorSet {
        return if (isAmbientMode.value!!) {
            getColorSet(DEFAULT_INDEX)
        } else {
            getColorSet(index.value!!)
        }
    }

    /**
     * Rejects any index outside 0..56, passes it to a_2.u and substitutes DEFAULT_INDEX. Unlike
     * the pebble variant, the fallback is fixed rather than passed in. Example: -3 fails the lower
     * check and yields color_1.
     */
    private fun getColorSet(colorIndex: Int): ColorSet {
        var indexTemp = colorIndex

        if(indexTemp < 0 || indexTemp > colorSets.size - 1) {
            a_2.u(indexTemp, "wrong color index:", TAG)
            indexTemp = DEFAULT_INDEX
        }

        return colorSets[indexTemp]
    }

    /**
     * Ignores ambient mode, so complications keep their chosen set even while the face is forced
     * to entry 0.
     */
    fun getComplicationColorSet(): ColorSet {
        return getColorSet(complicationIndex.value!!)
    }

    /**
     * Returns the live observable, so callers can store a new face selection through it. Range
     * checking only happens later inside the lookup.
     */
    fun getIndex(): ObservableValue<Int> {
        return index
    }

    /**
     * Returns the live observable for the complication selection; stored values are range-checked
     * only by the lookup.
     */
    fun getComplicationIndex(): ObservableValue<Int> {
        return complicationIndex
    }

    /**
     * Despite its name, returns the observable holding the flag, not a Boolean. Callers switch
     * ambient mode by storing a new value in it, and getColorSet applies the change on its next
     * call.
     */
    fun isAmbientMode(): ObservableValue<Boolean> {
        return isAmbientMode
    }
}

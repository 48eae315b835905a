/*
 * Holds the catalogue of watch-face background looks and picks the one to draw from two observable
 * inputs, the chosen index and the ambient flag. A companion initializer builds sixteen
 * BackgroundSet entries once, in one of two arrays chosen by SDK level: BlendMode modes on API 29
 * and up, PorterDuff.Mode modes below it. Callers set index and isAmbientMode, then call
 * getBackgroundSet or the complication path getters, which clamp a bad index to DEFAULT_INDEX
 * before reading the array. Only the array matching the running SDK is ever initialized, so every
 * read must go through the same SDK check.
 */
package com.samsung.android.watchfaces.premiumanalog

import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.media3.session.legacy.a_2
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.util.ObservableValue

/**
 * Each instance keeps its own selection state but shares the static set arrays with all other
 * instances. The init block must run before any getter, because the getters use !! on the
 * observable values.
 */
class BackgroundStorage constructor() {
    /**
     * One background look: asset paths, a colour string, a dark-dial flag and per-layer blend
     * modes. Sets built with the short constructor leave every optional path and mode null.
     */
    class BackgroundSet {
        /**
         * PATTERN_NONE marks the plain sets made by the short constructor; the full constructor
         * takes the type as given.
         */
        lateinit var type: PatternType
        lateinit var name: String
        lateinit var color: String
        /**
         * Null for plain sets; the full constructor always fills it from a non-null argument.
         */
        @JvmField
        var bg: String? = null
        @JvmField
        var pattern: String? = null
        @JvmField
        var reflectTop: String? = null
        @JvmField
        var reflectMiddle: String? = null
        @JvmField
        var reflectBottom: String? = null
        lateinit var dial: String
        lateinit var notiDial: String
        @JvmField
        var compBg: String? = null
        @JvmField
        var compReflect: String? = null
        /**
         * Nullable, so a caller can tell an unset value from false; every table entry passes true
         * or false explicitly.
         */
        @JvmField
        var isDarkDial: Boolean? = null

        /**
         * Stays null below API 29. From API 29 it holds the value cast from the full constructor's
         * reflectTopMode argument.
         */
        @JvmField
        @RequiresApi(Build.VERSION_CODES.Q)
        var reflectTopMode: BlendMode? = null
        @JvmField
        @RequiresApi(Build.VERSION_CODES.Q)
        var reflectMiddleMode: BlendMode? = null

        @JvmField
        @RequiresApi(Build.VERSION_CODES.Q)
        var reflectBottomMode: BlendMode? = null

        @JvmField
        @RequiresApi(Build.VERSION_CODES.Q)
        var compReflectMode: BlendMode? = null
        /**
         * Holds the PorterDuff counterpart of reflectTopMode and is filled only below API 29; from
         * 29 up it stays null. Readers must pick the field that matches the SDK.
         */
        @JvmField
        var reflectTopPorterDuffMode: PorterDuff.Mode? = null
        @JvmField
        var reflectMiddlePorterDuffMode: PorterDuff.Mode? = null
        @JvmField
        var reflectBottomPorterDuffMode: PorterDuff.Mode? = null
        @JvmField
        var compReflectPorterDuffMode: PorterDuff.Mode? = null

        // The modes are BlendMode on API 29+ and PorterDuff.Mode below it.
        constructor(
            name: String,
            type: PatternType,
            color: String,
            bg: String,
            pattern: String,
            dial: String,
            notiDial: String,
            isDarkDial: Boolean?,
            reflectTop: String,
            reflectTopMode: Any?,
            reflectMiddle: String,
            reflectMiddleMode: Any?,
            reflectBottom: String,
            reflectBottomMode: Any?,
            compBg: String,
            compReflect: String,
            compReflectMode: Any?
        ) {
            // Copies every path straight across. Only the four mode arguments need the
            // SDK-dependent handling below.
            this.type = type
            this.name = name
            this.color = color
            this.bg = bg
            this.dial = dial
            this.notiDial = notiDial
            this.isDarkDial = isDarkDial
            this.pattern = pattern
            this.reflectTop = reflectTop
            this.reflectMiddle = reflectMiddle
            this.reflectBottom = reflectBottom
            this.compBg = compBg
            this.compReflect = compReflect
            // The casts must match the SDK. Passing a PorterDuff.Mode on API 29+, or a BlendMode
            // below it, throws ClassCastException at construction. A null mode passes either cast
            // and leaves the field null.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppLog.log(TAG, "SDK Version >=29")
                // On this branch all four PorterDuff fields stay null.
                this.reflectTopMode = reflectTopMode as BlendMode?
                this.reflectMiddleMode = reflectMiddleMode as BlendMode?
                this.reflectBottomMode = reflectBottomMode as BlendMode?
                this.compReflectMode = compReflectMode as BlendMode?
            }
            else {
                AppLog.log(TAG, "SDK Version <29")
                // On this branch all four BlendMode fields stay null, so no BlendMode reference is
                // touched on older devices.
                this.reflectTopPorterDuffMode = reflectTopMode as PorterDuff.Mode?
                this.reflectMiddlePorterDuffMode = reflectMiddleMode as PorterDuff.Mode?
                this.reflectBottomPorterDuffMode = reflectBottomMode as PorterDuff.Mode?
                this.compReflectPorterDuffMode = compReflectMode as PorterDuff.Mode?
            }
        }

        /**
         * Builds a plain set with a colour and dials only. bg, pattern, the reflection paths,
         * compBg and compReflect, and all mode fields stay null, so callers that draw these layers
         * must handle null.
         */
        constructor(name: String, color: String, dial: String, notiDial: String, isDarkDial: Boolean?) {
            this.type = PatternType.PATTERN_NONE
            this.name = name
            this.color = color
            this.isDarkDial = isDarkDial
            this.dial = dial
            this.notiDial = notiDial
        }
    }

    /**
     * Tags how a set is layered. The table uses PATTERN_2 and PATTERN_3 for the patterned sets,
     * and the short constructor uses PATTERN_NONE; PATTERN_1 is not used by any entry here.
     */
    enum class PatternType {
        PATTERN_NONE,
        PATTERN_1,
        PATTERN_2,
        PATTERN_3
    }

    /**
     * Tells the complication path getters which slot the path is for. Only COMP_BOTTOM changes the
     * result.
     */
    enum class CompPosition {
        COMP_LEFT,
        COMP_RIGHT,
        COMP_BOTTOM
    }

    /**
     * Position in the active set array. The init block starts it at DEFAULT_INDEX; out-of-range
     * values are tolerated and clamped by the private getBackgroundSet.
     */
    val index = ObservableValue<Int>(null)
    /**
     * Nothing in this class reads or sets it.
     */
    val complicationIndex = ObservableValue<Int>(null)
    /**
     * When true, getBackgroundSet ignores index and returns the set at position 0.
     */
    val isAmbientMode = ObservableValue<Boolean>(null)

    /**
     * Seeds both values read with !! by the getters; a later setValue(null) on either would make
     * those getters throw NullPointerException.
     */
    init
    {
        index.setValue(DEFAULT_INDEX)
        isAmbientMode.setValue(DEFAULT_AMBIENT_MODE)
    }

    /**
     * Returns the set to draw now. In ambient mode that is always position 0 (dial_5 in both
     * tables); otherwise it is the entry at index, clamped if out of range.
     */
    fun getBackgroundSet(): BackgroundSet
    {
        return if (isAmbientMode.value!!) getBackgroundSet(0) else getBackgroundSet(index.value!!)
    }

    /**
     * Both branches do the same clamp and differ only in which array they read. The array read
     * must match the one the companion init filled for this SDK, or the lateinit access throws.
     */
    private fun getBackgroundSet(colorIndex: Int): BackgroundSet
    {
        var index: Int

        // Uses the same API 29 threshold as the companion init, so this branch always reads the
        // array that was actually built.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppLog.log(TAG, "SDK Version >=30")
            index = colorIndex
            // Valid range is 0..size-1, which is 0..15 for the sixteen entries. For example,
            // colorIndex 16 or -1 fails the check and falls back to 0 (dial_5), while 12 passes
            // and returns dial_1.
            if (index < 0 || index > BackgroundSets.size - 1) {
                a_2.u(index, "wrong color index:", TAG)
                index = DEFAULT_INDEX
            }
            // Returns the shared instance, not a copy, so changes a caller makes to its fields are
            // seen by every other user of the table.
            return BackgroundSets[index]
        }

        else {
            AppLog.log(TAG, "SDK Version <30")
            index = colorIndex
            // The PorterDuff table has the same sixteen entries in the same order, so a given
            // index picks the same look on either SDK.
            if (index < 0 || index > BackgroundSetsPorterDuff.size - 1) {
                a_2.u(index, "wrong color index:", TAG)
                index = DEFAULT_INDEX
            }
            return BackgroundSetsPorterDuff[index]
        }
    }

    /**
     * Returns the complication background path for the selected index. It does not check
     * isAmbientMode, so in ambient mode it still follows index rather than position 0.
     */
    fun getCompBgPath(position: CompPosition): String?
    {
        val set: BackgroundSet = getBackgroundSet(index.value!!)
        // Only the bottom slot takes a derived path; left and right share the stored path
        // unchanged.
        if (position == CompPosition.COMP_BOTTOM) {
            // Passes 4, 0 and set.compBg to the constraintlayout helper, then passes its result
            // and the literal "_small.png" to the browser helper. For plain sets compBg is null,
            // so that call gets null.
            return androidx.browser.trusted.c.B(androidx.constraintlayout.widget.a_2.d(4, 0, set.compBg), "_small.png")
        }
        // Null for the plain sets dial_1 to dial_4, at positions 12 to 15.
        return set.compBg
    }

    /**
     * Works like getCompBgPath but on compReflect, with the same index lookup, the same
     * bottom-slot handling and the same disregard of ambient mode.
     */
    fun getCompReflectPath(position: CompPosition): String?
    {
        val set: BackgroundSet = getBackgroundSet(index.value!!)
        // Derives the bottom path through the same two helper calls and literal as getCompBgPath,
        // applied to compReflect instead of compBg.
        if (position == CompPosition.COMP_BOTTOM) {
            return androidx.browser.trusted.c.B(androidx.constraintlayout.widget.a_2.d(4, 0, set.compReflect), "_small.png")
        }
        // Null for the four plain sets, which never receive a compReflect path.
        return set.compReflect
    }

    /**
     * Holds the shared tables and defaults. Its initializer fills the tables once, before any
     * getter in this class reads them.
     */
    companion object {
        private const val TAG = "BackgroundStorage"
        /**
         * Used both as the starting index and as the fallback for out-of-range indexes, so it must
         * stay within 0..15.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Starting value of isAmbientMode, so a new instance selects by index until ambient mode
         * is turned on.
         */
        const val DEFAULT_AMBIENT_MODE = false
        /**
         * Filled only on API 29 and up. Reading it on an older device throws
         * UninitializedPropertyAccessException, because the init block skips it there.
         */
        private lateinit var BackgroundSets: Array<BackgroundSet>
        /**
         * Filled only below API 29. It mirrors BackgroundSets entry for entry, with
         * PorterDuff.Mode in place of BlendMode.
         */
        private lateinit var BackgroundSetsPorterDuff: Array<BackgroundSet>

        // BlendMode exists only from API 29, so older devices get a PorterDuff variant of the same sets.
        init
        {

            // The two conditions are exact complements, so exactly one of the two arrays is
            // assigned on any device.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Order sets the index mapping: positions 0 to 11 are the patterned sets dial_5 to
                // dial_16, in groups of three per colour family (black, blue, silver, green), and
                // positions 12 to 15 are the plain sets dial_1 to dial_4. Silver entries pass true
                // for isDarkDial and SRC_OVER for their middle and bottom reflections, except
                // dial_13, which uses OVERLAY throughout.
                BackgroundSetsPorterDuff = arrayOf(
                    BackgroundSet(
                        "dial_5", PatternType.PATTERN_2, "#FF000000", "Bg/black/bk_bg.png",
                        "Bg/black/bk_zeb_pattern.png", "Bg/black/bk_index.png",
                        "Bg/noti_dial/bk_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/black/bk_comp_bg.png", "Bg/black/bk_comp_reflection.png",
                        PorterDuff.Mode.LIGHTEN),
                    BackgroundSet(
                        "dial_6", PatternType.PATTERN_2, "#FF000000", "Bg/black/bk_bg.png",
                        "Bg/black/bk_camou_pattern.png", "Bg/black/bk_index.png",
                        "Bg/noti_dial/bk_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/black/bk_comp_bg.png", "Bg/black/bk_comp_reflection.png",
                        PorterDuff.Mode.LIGHTEN),
                    BackgroundSet(
                        "dial_7", PatternType.PATTERN_3, "#FF000000", "Bg/black/bk_bg.png",
                        "Bg/black/bk_mon_pattern.png", "Bg/black/bk_index.png",
                        "Bg/noti_dial/bk_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/black/bk_comp_bg.png", "Bg/black/bk_comp_reflection.png",
                        PorterDuff.Mode.LIGHTEN),
                    BackgroundSet(
                        "dial_8", PatternType.PATTERN_2, "#FF000000", "Bg/blue/bl_bg.png",
                        "Bg/blue/bl_zeb_pattern.png", "Bg/blue/bl_index.png",
                        "Bg/noti_dial/bl_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_comp_bg.png", "Bg/blue/bl_comp_reflection.png",
                        PorterDuff.Mode.OVERLAY),
                    BackgroundSet(
                        "dial_9", PatternType.PATTERN_2, "#FF000000", "Bg/blue/bl_bg.png",
                        "Bg/blue/bl_camou_pattern.png", "Bg/blue/bl_index.png",
                        "Bg/noti_dial/bl_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_comp_bg.png", "Bg/blue/bl_comp_reflection.png",
                        PorterDuff.Mode.OVERLAY),
                    BackgroundSet(
                        "dial_10", PatternType.PATTERN_3, "#FF000000", "Bg/blue/bl_bg.png",
                        "Bg/blue/bl_mon_pattern.png", "Bg/blue/bl_index.png",
                        "Bg/noti_dial/bl_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_comp_bg.png", "Bg/blue/bl_comp_reflection.png",
                        PorterDuff.Mode.OVERLAY),
                    BackgroundSet(
                        "dial_11", PatternType.PATTERN_2, "#FF000000", "Bg/silver/sv_bg.png",
                        "Bg/silver_zebra/sv_zeb_pattern.png", "Bg/silver/sv_index.png",
                        "Bg/noti_dial/sv_index_noti.png", true,
                        "Bg/silver_zebra/sv_zeb_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/silver_zebra/sv_zeb_bg_reflection.png", PorterDuff.Mode.SRC_OVER,
                        "Bg/silver_zebra/sv_zeb_bg_reflection.png", PorterDuff.Mode.SRC_OVER,
                        "Bg/silver/sv_comp_bg.png", "Bg/silver/sv_comp_reflection.png",
                        PorterDuff.Mode.LIGHTEN),
                    BackgroundSet(
                        "dial_12", PatternType.PATTERN_2, "#FF000000", "Bg/silver/sv_bg.png",
                        "Bg/silver_camouflage/sv_camou_pattern.png", "Bg/silver/sv_index.png",
                        "Bg/noti_dial/sv_index_noti.png", true,
                        "Bg/silver_camouflage/sv_camou_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/silver_camouflage/sv_camou_bg_reflection.png", PorterDuff.Mode.SRC_OVER,
                        "Bg/silver_camouflage/sv_camou_bg_reflection.png", PorterDuff.Mode.SRC_OVER,
                        "Bg/silver/sv_comp_bg.png", "Bg/silver/sv_comp_reflection.png",
                        PorterDuff.Mode.LIGHTEN),
                    BackgroundSet(
                        "dial_13", PatternType.PATTERN_3, "#FF000000", "Bg/silver/sv_bg.png",
                        "Bg/silver_mondrian/sv_mon_pattern.png", "Bg/silver/sv_index.png",
                        "Bg/noti_dial/sv_index_noti.png", true,
                        "Bg/silver_mondrian/sv_mon_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/silver_mondrian/sv_mon_bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/silver_mondrian/sv_mon_bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/silver/sv_comp_bg.png", "Bg/silver/sv_comp_reflection.png",
                        PorterDuff.Mode.LIGHTEN),
                    BackgroundSet(
                        "dial_14", PatternType.PATTERN_2, "#FF000000", "Bg/green/gr_bg.png",
                        "Bg/green/gr_zeb_pattern.png", "Bg/green/gr_index.png",
                        "Bg/noti_dial/gr_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/green/gr_comp_bg.png", "Bg/green/gr_comp_reflection.png",
                        PorterDuff.Mode.OVERLAY),
                    BackgroundSet(
                        "dial_15", PatternType.PATTERN_2, "#FF000000", "Bg/green/gr_bg.png",
                        "Bg/green/gr_camou_pattern.png", "Bg/green/gr_index.png",
                        "Bg/noti_dial/gr_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/green/gr_comp_bg.png", "Bg/green/gr_comp_reflection.png",
                        PorterDuff.Mode.OVERLAY),
                    BackgroundSet(
                        "dial_16", PatternType.PATTERN_3, "#FF000000", "Bg/green/gr_bg.png",
                        "Bg/green/gr_mon_pattern.png", "Bg/green/gr_index.png",
                        "Bg/noti_dial/gr_index_noti.png", false,
                        "Bg/pattern_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/bg_reflection.png", PorterDuff.Mode.OVERLAY,
                        "Bg/green/gr_comp_bg.png", "Bg/green/gr_comp_reflection.png",
                        PorterDuff.Mode.OVERLAY),
                    BackgroundSet(
                        "dial_1", "#FF000000",
                        "Bg/premium_analog_dark_bg.png", "Bg/noti_dial/premium_analog_noti_dark_bg.png", false
                    ),
                    BackgroundSet(
                        "dial_2", "#FFF5F7F6",
                        "Bg/premium_analog_white_bg.png", "Bg/noti_dial/premium_analog_noti_white_bg.png", true
                    ),
                    BackgroundSet(
                        "dial_3", "#FF33312D",
                        "Bg/premium_analog_dark_bg.png", "Bg/noti_dial/premium_analog_noti_dark_bg.png", false
                    ),
                    BackgroundSet(
                        "dial_4", "#FFF5F7F6",
                        "Bg/premium_analog_white_bg.png", "Bg/noti_dial/premium_analog_noti_white_bg.png", true
                    )
                )
            }

            // Builds the BlendMode table. Every entry here must keep the same position and paths
            // as its PorterDuff twin above, or the same index would show different looks on old
            // and new devices.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Each mode argument is a BlendMode constant, which the full constructor casts to
                // BlendMode? on this SDK. Putting a PorterDuff.Mode in this list would throw
                // ClassCastException during class initialization.
                BackgroundSets = arrayOf(
                    BackgroundSet(
                        "dial_5", PatternType.PATTERN_2, "#FF000000", "Bg/black/bk_bg.png",
                        "Bg/black/bk_zeb_pattern.png", "Bg/black/bk_index.png",
                        "Bg/noti_dial/bk_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/black/bk_comp_bg.png", "Bg/black/bk_comp_reflection.png",
                        BlendMode.LIGHTEN),
                    BackgroundSet(
                        "dial_6", PatternType.PATTERN_2, "#FF000000", "Bg/black/bk_bg.png",
                        "Bg/black/bk_camou_pattern.png", "Bg/black/bk_index.png",
                        "Bg/noti_dial/bk_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/black/bk_comp_bg.png", "Bg/black/bk_comp_reflection.png",
                        BlendMode.LIGHTEN),
                    BackgroundSet(
                        "dial_7", PatternType.PATTERN_3, "#FF000000", "Bg/black/bk_bg.png",
                        "Bg/black/bk_mon_pattern.png", "Bg/black/bk_index.png",
                        "Bg/noti_dial/bk_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/black/bk_comp_bg.png", "Bg/black/bk_comp_reflection.png",
                        BlendMode.LIGHTEN),
                    BackgroundSet(
                        "dial_8", PatternType.PATTERN_2, "#FF000000", "Bg/blue/bl_bg.png",
                        "Bg/blue/bl_zeb_pattern.png", "Bg/blue/bl_index.png",
                        "Bg/noti_dial/bl_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_comp_bg.png", "Bg/blue/bl_comp_reflection.png",
                        BlendMode.OVERLAY),
                    BackgroundSet(
                        "dial_9", PatternType.PATTERN_2, "#FF000000", "Bg/blue/bl_bg.png",
                        "Bg/blue/bl_camou_pattern.png", "Bg/blue/bl_index.png",
                        "Bg/noti_dial/bl_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_comp_bg.png", "Bg/blue/bl_comp_reflection.png",
                        BlendMode.OVERLAY),
                    BackgroundSet(
                        "dial_10", PatternType.PATTERN_3, "#FF000000", "Bg/blue/bl_bg.png",
                        "Bg/blue/bl_mon_pattern.png", "Bg/blue/bl_index.png",
                        "Bg/noti_dial/bl_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_comp_bg.png", "Bg/blue/bl_comp_reflection.png",
                        BlendMode.OVERLAY),
                    BackgroundSet(
                        "dial_11", PatternType.PATTERN_2, "#FF000000", "Bg/silver/sv_bg.png",
                        "Bg/silver_zebra/sv_zeb_pattern.png", "Bg/silver/sv_index.png",
                        "Bg/noti_dial/sv_index_noti.png", true,
                        "Bg/silver_zebra/sv_zeb_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/silver_zebra/sv_zeb_bg_reflection.png", BlendMode.SRC_OVER,
                        "Bg/silver_zebra/sv_zeb_bg_reflection.png", BlendMode.SRC_OVER,
                        "Bg/silver/sv_comp_bg.png", "Bg/silver/sv_comp_reflection.png",
                        BlendMode.LIGHTEN),
                    BackgroundSet(
                        "dial_12", PatternType.PATTERN_2, "#FF000000", "Bg/silver/sv_bg.png",
                        "Bg/silver_camouflage/sv_camou_pattern.png", "Bg/silver/sv_index.png",
                        "Bg/noti_dial/sv_index_noti.png", true,
                        "Bg/silver_camouflage/sv_camou_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/silver_camouflage/sv_camou_bg_reflection.png", BlendMode.SRC_OVER,
                        "Bg/silver_camouflage/sv_camou_bg_reflection.png", BlendMode.SRC_OVER,
                        "Bg/silver/sv_comp_bg.png", "Bg/silver/sv_comp_reflection.png",
                        BlendMode.LIGHTEN),
                    BackgroundSet(
                        "dial_13", PatternType.PATTERN_3, "#FF000000", "Bg/silver/sv_bg.png",
                        "Bg/silver_mondrian/sv_mon_pattern.png", "Bg/silver/sv_index.png",
                        "Bg/noti_dial/sv_index_noti.png", true,
                        "Bg/silver_mondrian/sv_mon_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/silver_mondrian/sv_mon_bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/silver_mondrian/sv_mon_bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/silver/sv_comp_bg.png", "Bg/silver/sv_comp_reflection.png",
                        BlendMode.LIGHTEN),

                    BackgroundSet(
                        "dial_14", PatternType.PATTERN_2, "#FF000000", "Bg/green/gr_bg.png",
                        "Bg/green/gr_zeb_pattern.png", "Bg/green/gr_index.png",
                        "Bg/noti_dial/gr_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/blue/bl_zeb_pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/green/gr_comp_bg.png", "Bg/green/gr_comp_reflection.png",
                        BlendMode.OVERLAY),
                    BackgroundSet(
                        "dial_15", PatternType.PATTERN_2, "#FF000000", "Bg/green/gr_bg.png",
                        "Bg/green/gr_camou_pattern.png", "Bg/green/gr_index.png",
                        "Bg/noti_dial/gr_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/green/gr_comp_bg.png", "Bg/green/gr_comp_reflection.png",
                        BlendMode.OVERLAY),
                    BackgroundSet(
                        "dial_16", PatternType.PATTERN_3, "#FF000000", "Bg/green/gr_bg.png",
                        "Bg/green/gr_mon_pattern.png", "Bg/green/gr_index.png",
                        "Bg/noti_dial/gr_index_noti.png", false,
                        "Bg/pattern_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/bg_reflection.png", BlendMode.OVERLAY,
                        "Bg/green/gr_comp_bg.png", "Bg/green/gr_comp_reflection.png",
                        BlendMode.OVERLAY),



                    BackgroundSet(
                        "dial_1", "#FF000000",
                        "Bg/premium_analog_dark_bg.png", "Bg/noti_dial/premium_analog_noti_dark_bg.png", false
                    ),
                    BackgroundSet(
                        "dial_2", "#FFF5F7F6",
                        "Bg/premium_analog_white_bg.png", "Bg/noti_dial/premium_analog_noti_white_bg.png", true
                    ),
                    BackgroundSet(
                        "dial_3", "#FF33312D",
                        "Bg/premium_analog_dark_bg.png", "Bg/noti_dial/premium_analog_noti_dark_bg.png", false
                    ),
                    BackgroundSet(
                        "dial_4", "#FFF5F7F6",
                        "Bg/premium_analog_white_bg.png", "Bg/noti_dial/premium_analog_noti_white_bg.png", true
                    )
                )
            }
        }
        /**
         * Gives Java callers and other code the whole active table, for example to list or count
         * the choices. It returns the shared array itself, so writing to an element changes what
         * getBackgroundSet returns.
         */
        @JvmStatic
        fun getBackgroundSets(): Array<BackgroundSet> {
            // Uses the same API 29 check as the initializer, so it never returns the array that
            // was left uninitialized.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return BackgroundSets
            }
            else {
                return BackgroundSetsPorterDuff
            }
        }
    }
}

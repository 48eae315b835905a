/*
 * One user choice for a color-picking background: an array of packed ARGB color ints and the fixed
 * pattern it applies to, built on the Selection base. The colors are positional: the selections
 * XML writer pairs colors[i] with the i-th color name. Targets are read from the pattern rather
 * than stored on the selection.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Arrays

class ColorPickingBackgroundSelection : Selection, Parcelable {
    @SerializedName("Colors")
    var colors: IntArray? = null
        /**
         * Only the constructors assign colors.
         */
        private set

    @SerializedName("Pattern")
    var pattern: ColorPickingBackgroundFixedPattern? = null

    constructor(colors: IntArray?, pattern: ColorPickingBackgroundFixedPattern?) : super() {
        this.colors = colors
        this.pattern = pattern
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads colors and then pattern, the same order writeToParcel uses; a pattern rebuilt this way
     * holds only its id. The base constructor receives the class name as a string.
     */
    constructor(parcel: Parcel) : super("ColorPickingBackgroundSelection") {
        colors = parcel.createIntArray()
        pattern = parcel.readParcelable(ColorPickingBackgroundFixedPattern::class.java.classLoader)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeIntArray(colors)
        dest.writeParcelable(pattern, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorPickingBackgroundSelection> = object : Parcelable.Creator<ColorPickingBackgroundSelection> {
            override fun createFromParcel(parcel: Parcel): ColorPickingBackgroundSelection? {
                return ColorPickingBackgroundSelection(parcel)
            }

            override fun newArray(size: Int): Array<ColorPickingBackgroundSelection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reading returns the pattern's own list, so changes to it show up in the pattern; with no
     * pattern it returns null. Writing goes to the base class property.
     */
    override var targets: ArrayList<Target>?
        get() = pattern?.targets
        set(targets) {
            super.targets = targets
        }

    override fun toString(): String {
        // Arrays.toString prints "null" when colors is null.
        return "{ColorPickingBackgroundSelection id : $id, colors : ${Arrays.toString(colors)}, pattern : $pattern}"
    }
}

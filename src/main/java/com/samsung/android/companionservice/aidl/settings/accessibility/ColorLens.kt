/*
 * Carries color-lens accessibility state through an Android Parcel: an optional on/off flag, an
 * optional opacity, an optional selected color value and an optional list of color type strings.
 * writeToParcel and Creator.createFromParcel must handle the four fields in the same order. Each
 * nullable field takes one int when absent and two when present.
 */
package com.samsung.android.companionservice.aidl.settings.accessibility

import android.os.Parcel
import android.os.Parcelable

data class ColorLens(
    val enabled: Boolean? = null,
    val opacity: Int? = null,
    val selectedColorLensColor: Int? = null,
    val colorLensColorTypeList: ArrayList<String>? = null,
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
        if (opacity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: opacity = 50 writes 1, 50, while a null opacity writes a single 0 and the
            // next field's flag follows right after it.
            dest.writeInt(opacity)
        }
        if (selectedColorLensColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedColorLensColor)
        }
        dest.writeStringList(colorLensColorTypeList)
    }

    class Creator : Parcelable.Creator<ColorLens> {
        override fun createFromParcel(parcel: Parcel): ColorLens {
            return ColorLens(
                when (parcel.readInt()) { // enabled
                    // A flag of 0 means null, and no value int follows. Any other flag reads one
                    // more int as the value.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // opacity
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) { // selectedColorLensColor
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.createStringArrayList()
            )
        }

        /**
         * Parcel uses this to size typed arrays of ColorLens before filling them.
         */
        override fun newArray(size: Int): Array<ColorLens?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorLens> = Creator()
    }
}

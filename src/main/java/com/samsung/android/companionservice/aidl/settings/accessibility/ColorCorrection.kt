/*
 * Carries color-correction accessibility state through an Android Parcel: an optional on/off flag,
 * an optional selected color value and an optional list of color type strings. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in that
 * same order. Reordering or adding a field means changing both sides together.
 */
package com.samsung.android.companionservice.aidl.settings.accessibility

import android.os.Parcel
import android.os.Parcelable

data class ColorCorrection(
    val enabled: Boolean? = null,
    val selectedColorCorrectionColor: Int? = null,
    val colorCorrectionColorTypeList: ArrayList<String>? = null,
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
            // Example: enabled = true writes 1, 1; enabled = false writes 1, 0; a null enabled
            // writes only 0.
            dest.writeInt(if (enabled) 1 else 0)
        }
        if (selectedColorCorrectionColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedColorCorrectionColor)
        }

        // A null list is written as length -1, which createStringArrayList reads back as null.
        dest.writeStringList(colorCorrectionColorTypeList)
    }

    class Creator : Parcelable.Creator<ColorCorrection> {
        override fun createFromParcel(parcel: Parcel): ColorCorrection {
            return ColorCorrection(
                when (parcel.readInt()) { // enabled
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // selectedColorCorrectionColor
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ColorCorrection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorCorrection> = Creator()
    }
}

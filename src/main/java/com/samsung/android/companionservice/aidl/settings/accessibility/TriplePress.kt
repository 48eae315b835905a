/*
 * Carries six optional accessibility toggles through an Android Parcel, with no list field.
 * writeToParcel writes each toggle in declaration order as a presence flag, followed by 1 or 0
 * when the toggle is set. Creator.createFromParcel reads six toggles in that exact order, so both
 * methods have to change together whenever a toggle is added, removed or moved. A parcel with
 * every toggle null is six zero ints, and one with every toggle set is twelve ints.
 */
package com.samsung.android.companionservice.aidl.settings.accessibility

import android.os.Parcel
import android.os.Parcelable

data class TriplePress(
    val isAccessibilityEnabled: Boolean? = null,
    val isTalkBackEnabled: Boolean? = null,
    val isGrayscaleEnabled: Boolean? = null,
    val isColorInversionEnabled: Boolean? = null,
    val isColorLensEnabled: Boolean? = null,
    val isMuteAllSoundEnabled: Boolean? = null,
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (isAccessibilityEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: true writes 1, 1; false writes 1, 0; null writes 0 only.
            dest.writeInt(if (isAccessibilityEnabled) 1 else 0)
        }
        if (isTalkBackEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each toggle's ints start right after the previous toggle's, so how many ints a
            // toggle takes shifts where every later field is read from.
            dest.writeInt(if (isTalkBackEnabled) 1 else 0)
        }
        if (isGrayscaleEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isGrayscaleEnabled) 1 else 0)
        }
        if (isColorInversionEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isColorInversionEnabled) 1 else 0)
        }
        if (isColorLensEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isColorLensEnabled) 1 else 0)
        }
        if (isMuteAllSoundEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMuteAllSoundEnabled) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TriplePress> {
        override fun createFromParcel(parcel: Parcel): TriplePress {
            // Arguments are built in order, which is also the order the ints are read from the
            // parcel.
            return TriplePress(
                when (parcel.readInt()) { // isAccessibilityEnabled
                    // A flag of 0 gives null without reading further. Otherwise the value int is
                    // read, and any nonzero value becomes true.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // isTalkBackEnabled
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // isGrayscaleEnabled
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // isColorInversionEnabled
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // isColorLensEnabled
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) { // isMuteAllSoundEnabled
                    // The last toggle reads no list afterwards, which matches the writer stopping
                    // after isMuteAllSoundEnabled.
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<TriplePress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriplePress> = Creator()
    }
}

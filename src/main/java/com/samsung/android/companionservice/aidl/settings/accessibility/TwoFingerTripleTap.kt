/*
 * Carries six optional accessibility on/off settings across a Parcel, so that each one can be
 * absent, true or false. writeToParcel emits the fields in declaration order, and
 * Creator.createFromParcel reads them back in the same order. Both sides must change together
 * whenever a field is added, removed or reordered.
 */
package com.samsung.android.companionservice.aidl.settings.accessibility

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

data class TwoFingerTripleTap(
    val isAccessibilityEnabled: Boolean? = null,
    val isTalkBackEnabled: Boolean? = null,
    val isGrayscaleEnabled: Boolean? = null,
    val isColorInversionEnabled: Boolean? = null,
    val isColorLensEnabled: Boolean? = null,
    val isMuteAllSoundEnabled: Boolean? = null
) : Parcelable {

    /**
     * No special contents such as file descriptors are flagged, so this returns zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable Boolean is written as a presence flag, followed by its value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field writes a single zero int, so the reader gets null and skips the value read
        // for that field.
        isAccessibilityEnabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)

        isTalkBackEnabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)

        isGrayscaleEnabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)

        isColorInversionEnabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)

        isColorLensEnabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)

        isMuteAllSoundEnabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<TwoFingerTripleTap> {
        override fun createFromParcel(parcel: Parcel): TwoFingerTripleTap {
            // Each argument first reads a flag int; zero yields null, otherwise a second int is
            // read and any non-zero value means true, so a flag of 1 followed by 0 gives false.
            // Kotlin evaluates arguments left to right, which keeps the reads in step with the
            // write order.
            val twoFingerTripleTap = TwoFingerTripleTap(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            return twoFingerTripleTap
        }

        override fun newArray(size: Int): Array<TwoFingerTripleTap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoFingerTripleTap> = Creator()
    }
}

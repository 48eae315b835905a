/*
 * Carries a named on/off setting across Binder as a Parcelable. writeToParcel emits the name and
 * then the flag as one byte, and the Parcel constructor reads them back in that same order, so the
 * two must change together.
 */
package com.samsung.android.companionservice.aidl.common

import android.os.Parcel
import android.os.Parcelable

class DoublePressItem(
    var name: String?,
    var isEnabled: Boolean
): Parcelable {
    /**
     * Any nonzero byte reads as enabled.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DoublePressItem> {
            override fun createFromParcel(parcel: Parcel): DoublePressItem {
                return DoublePressItem(parcel)
            }

            override fun newArray(size: Int): Array<DoublePressItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

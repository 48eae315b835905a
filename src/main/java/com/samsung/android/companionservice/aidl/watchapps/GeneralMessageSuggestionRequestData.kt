/*
 * Holds one boolean status parcelled as a single byte. It has the same layout as
 * GeneralCustomResponseRequestData, so the two parse alike even though they are separate types.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class GeneralMessageSuggestionRequestData
(
    val status:Boolean                       //ACTIVE or INACTIVE
) : Parcelable {
    // Byte 1 becomes true and 0 becomes false. Any other nonzero value, such as 2, also reads as
    // true.
    constructor(parcel: Parcel) : this(
        status = parcel.readByte() != 0.toByte()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (status) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<GeneralMessageSuggestionRequestData> {
        override fun createFromParcel(parcel: Parcel): GeneralMessageSuggestionRequestData {
            return GeneralMessageSuggestionRequestData(parcel)
        }

        override fun newArray(size: Int): Array<GeneralMessageSuggestionRequestData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

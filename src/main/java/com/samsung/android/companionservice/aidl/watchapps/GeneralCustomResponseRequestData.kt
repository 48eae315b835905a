/*
 * Wraps a single boolean status as one byte, so it can nest inside GeneralCustomResponseRequest.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class GeneralCustomResponseRequestData
(
    val status:Boolean                       //ACTIVE or INACTIVE
) : Parcelable {
    // Only a zero byte reads back as false. Any nonzero byte is true, which matches the 1 or 0
    // that writeToParcel writes.
    constructor(parcel: Parcel) : this(
        status = parcel.readByte() != 0.toByte()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (status) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<GeneralCustomResponseRequestData> {
        override fun createFromParcel(parcel: Parcel): GeneralCustomResponseRequestData {
            return GeneralCustomResponseRequestData(parcel)
        }

        override fun newArray(size: Int): Array<GeneralCustomResponseRequestData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Packs an int, a boolean and a string into a Parcel. The boolean is written as the int 1 or 0 and
 * read back as true for any nonzero value. The @JvmField CREATOR exposes a Creator instance as the
 * static field that Parcelable requires.
 */
package com.samsung.android.companionservice.aidl.sos

import android.os.Parcel
import android.os.Parcelable

class SOSData(val intData: Int = 0, val boolData: Boolean = false,
              stringData: String? = ""
) : Parcelable {
    /** A null string argument is kept as "". */
    val stringData: String = stringData ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(intData)
        dest.writeInt(if (boolData) 1 else 0)
        dest.writeString(stringData)
    }

    class Creator : Parcelable.Creator<SOSData> {
        override fun newArray(i: Int): Array<SOSData?> {
            return arrayOfNulls(i)
        }

        override fun createFromParcel(parcel: Parcel): SOSData {
            // Kotlin evaluates these arguments left to right, which matches the write order: int,
            // boolean-as-int, then string.
            return SOSData(parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SOSData> = Creator()
    }
}

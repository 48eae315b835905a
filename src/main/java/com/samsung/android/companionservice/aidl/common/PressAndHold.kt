/*
 * A Parcelable that holds a list of strings and the index of the selected one, for passing across
 * Binder. It writes the int index first and then the string list, and the Parcel constructor must
 * read them in that same order.
 */
package com.samsung.android.companionservice.aidl.common

import android.os.Parcel
import android.os.Parcelable

class PressAndHold(
    var selectedIndex: Int,
    var list: ArrayList<String>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedIndex)
        parcel.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PressAndHold> {
            override fun createFromParcel(parcel: Parcel): PressAndHold {
                return PressAndHold(parcel)
            }

            override fun newArray(size: Int): Array<PressAndHold?> {
                return arrayOfNulls(size)
            }
        }
    }
}

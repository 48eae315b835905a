/*
 * Sends an int selection index and an optional string list through a Parcel, and the static
 * CREATOR exposes the Creator that rebuilds them.
 */
package com.samsung.android.companionservice.aidl.settings.advanced

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PressAndHold (
    val selectedIndex : Int =0,
    val list: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedIndex)
        dest.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PressAndHold> {
        override fun createFromParcel(parcel: Parcel): PressAndHold {
            // Arguments are read by position because Parcel fields carry no names, so readInt must
            // come before createStringArrayList to match writeToParcel.
            return PressAndHold(
                parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PressAndHold?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PressAndHold> = Creator()
    }
}

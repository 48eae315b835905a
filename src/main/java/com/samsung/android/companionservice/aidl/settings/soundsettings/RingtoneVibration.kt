/*
 * Carries a selected index and an optional string list across a Parcel, writing the index first
 * and the list second and reading them back in that same order.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

data class RingtoneVibration(val selectedIndex: Int = 0, val list: ArrayList<String>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedIndex)
        parcel.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RingtoneVibration> {
        override fun createFromParcel(parcel: Parcel): RingtoneVibration {
            // Argument order matches writeToParcel, and a list written as null comes back as null
            // rather than empty.
            return RingtoneVibration(parcel.readInt(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<RingtoneVibration?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Marshals a list of ringtones with a selected index and an optional highlights flag. Each
 * nullable field gets a leading int marker, so null and present values can be told apart. The
 * reads and writes must use ints in exactly the same sequence.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

data class RingtoneList(
    val selectedIndex: Int,
    val list: List<Ringtone>?,
    val highLightsOnly: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val arrayList = ArrayList<Ringtone>(size)
            for (i in 0 until size) {
                arrayList.add(Ringtone.CREATOR.createFromParcel(parcel))
            }
            arrayList
        },
        if(parcel.readInt() ==0) null else(parcel.readInt() != 0)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(selectedIndex)

        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if(highLightsOnly == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(if (highLightsOnly) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RingtoneList> {
        override fun createFromParcel(parcel: Parcel): RingtoneList {
            return RingtoneList(parcel)
        }

        override fun newArray(size: Int): Array<RingtoneList?> {
            return arrayOfNulls(size)
        }
    }
}

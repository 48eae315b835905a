/*
 * Sends a notification sound choice as an int index followed by a nullable string list, and
 * rebuilds it from a Parcel in the same order.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

data class NotificationSound(
    val selectedIndex: Int = 0,
    val list: ArrayList<String>? = null,
) : Parcelable {
    /**
     * Reads the int before the list to mirror writeToParcel, and a null list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedIndex)
        parcel.writeStringList(list)
    }

    companion object CREATOR : Parcelable.Creator<NotificationSound> {
        override fun createFromParcel(parcel: Parcel): NotificationSound {
            return NotificationSound(parcel)
        }

        override fun newArray(size: Int): Array<NotificationSound?> {
            return arrayOfNulls(size)
        }
    }
}

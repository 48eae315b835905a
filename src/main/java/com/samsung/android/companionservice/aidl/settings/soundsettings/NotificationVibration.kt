/*
 * Sends a notification vibration choice as an int index followed by a nullable string list, and
 * rebuilds it from a Parcel in that order.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

data class NotificationVibration(
    val selectedIndex: Int = 0,
    val list: ArrayList<String>? = null,
) : Parcelable {
    /**
     * The parcel layout matches NotificationSound, so only the creator that is called decides
     * which type a parcel becomes.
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

    companion object CREATOR : Parcelable.Creator<NotificationVibration> {
        override fun createFromParcel(parcel: Parcel): NotificationVibration {
            return NotificationVibration(parcel)
        }

        override fun newArray(size: Int): Array<NotificationVibration?> {
            return arrayOfNulls(size)
        }
    }
}

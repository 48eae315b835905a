/*
 * Connection kinds that cross Binder as their enum name. Reading back maps a null string to NONE,
 * while an unrecognized name makes valueOf throw.
 */
package com.samsung.android.companionservice.aidl.connection

import android.os.Parcel
import android.os.Parcelable

enum class ConnectionType : Parcelable {
    BLUETOOTH,
    CLOUD,
    NONE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConnectionType> {
        override fun createFromParcel(parcel: Parcel): ConnectionType {
            return valueOf(parcel.readString() ?: "NONE")
        }

        override fun newArray(size: Int): Array<ConnectionType?> {
            return arrayOfNulls(size)
        }
    }
}

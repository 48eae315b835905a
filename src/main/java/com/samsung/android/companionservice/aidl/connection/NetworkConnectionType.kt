/*
 * Kinds of network link, parcelled as the enum constant's name and restored with valueOf. A null
 * string becomes UNKNOWN, so the written name must match a constant exactly; for example, "WIFI"
 * restores WIFI.
 */
package com.samsung.android.companionservice.aidl.connection

import android.os.Parcel
import android.os.Parcelable

enum class NetworkConnectionType : Parcelable{
    UNKNOWN,
    BLUETOOTH,
    WIFI,
    LTE,
    NOT_CONNECTED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<NetworkConnectionType> {
        override fun createFromParcel(parcel: Parcel): NetworkConnectionType {
            return valueOf(parcel.readString() ?: "UNKNOWN")
        }

        override fun newArray(size: Int): Array<NetworkConnectionType?> {
            return arrayOfNulls(size)
        }
    }
}

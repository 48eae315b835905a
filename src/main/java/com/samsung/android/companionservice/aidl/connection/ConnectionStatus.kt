/*
 * A Parcelable pair of a connected flag and a ConnectionType. It is written as the type's name
 * followed by the flag byte, and read back in that same order.
 */
package com.samsung.android.companionservice.aidl.connection

import android.os.Parcel
import android.os.Parcelable

/**
 * The property getter is renamed on the JVM so it does not clash with the isConnected() function
 * below.
 */
data class ConnectionStatus(
    @get:JvmName("isConnectedValue")
    var isConnected: Boolean = false,
    var connectionType: ConnectionType = ConnectionType.NONE
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        // A null string falls back to NONE, while an unknown name makes valueOf throw
        // IllegalArgumentException.
        connectionType = ConnectionType.valueOf(parcel.readString() ?: "NONE")
        isConnected = parcel.readByte().toInt() != 0
    }

    /** The same flag, for the callers that ask for it as a function. */
    fun isConnected(): Boolean = isConnected

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectionType.name)
        parcel.writeByte(if (isConnected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConnectionStatus> {
        override fun createFromParcel(parcel: Parcel): ConnectionStatus {
            return ConnectionStatus(parcel)
        }

        override fun newArray(size: Int): Array<ConnectionStatus?> {
            return arrayOfNulls(size)
        }
    }
}

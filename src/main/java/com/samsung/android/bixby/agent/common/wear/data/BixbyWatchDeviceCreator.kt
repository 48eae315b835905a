/*
 * Rebuilds a BixbyWatchDevice from a Parcel in the order writeToParcel wrote it, and supplies
 * typed arrays for Parcelable array handling.
 */
package com.samsung.android.bixby.agent.common.wear.data

import android.os.Parcel
import android.os.Parcelable

class BixbyWatchDeviceCreator: Parcelable.Creator<BixbyWatchDevice> {
    override fun createFromParcel(parcel: Parcel): BixbyWatchDevice {
        return BixbyWatchDevice(
                deviceId = parcel.readString()?: "",
                nodeId = parcel.readString()?: "",
                aliasName = parcel.readString()?: "",
                btAddress = parcel.readString()?: "",
                connectedType = parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<BixbyWatchDevice?> {
        return arrayOfNulls(size)
    }
}

/*
 * Holds a device's five fields and writes them to a Parcel. The CREATOR field gives Android a
 * BixbyWatchDeviceCreator, which reads the fields back in the same order.
 */
package com.samsung.android.bixby.agent.common.wear.data

import android.os.Parcel
import android.os.Parcelable

data class BixbyWatchDevice(
        val deviceId: String,
        val nodeId: String,
        val aliasName: String,
        val btAddress: String,
        val connectedType: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout, so createFromParcel must read the fields in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(nodeId)
        parcel.writeString(aliasName)
        parcel.writeString(btAddress)
        parcel.writeInt(connectedType)
    }

    companion object {
        @JvmField
        val CREATOR = BixbyWatchDeviceCreator()
    }
}

/*
 * Describes a notification target device that is passed through a Parcel and decides whether a
 * given node ID or MAC address is addressed by it. The id is read as a MAC address or as a node ID
 * depending on isMacAddress, and the id "all" matches every device.
 */
package com.samsung.android.companionservice.aidl.notifications

import android.os.Parcel
import android.os.Parcelable

class Device(
    var id: String = "all",
    var isMacAddress: Boolean = false
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun checkMacAddress(macAddress: String): Boolean {
        return isMacAddress && id == macAddress
    }

    private fun checkNodeId(nodeId: String): Boolean {
        return !isMacAddress && id == nodeId
    }

    private fun readFromParcel(inParcel: Parcel) {
        // A null string in the parcel makes the !! throw NullPointerException.
        id = inParcel.readString()!!
        isMacAddress = inParcel.readByte() > 0
    }

    /**
     * "all" is checked first, then only the comparison that isMacAddress selects; e.g. id "n1"
     * with isMacAddress false matches nodeId "n1" whatever macAddress is.
     */
    fun checkDevice(nodeId: String, macAddress: String): Boolean = (id == "all" ||
            checkNodeId(nodeId) || checkMacAddress(macAddress))

    override fun describeContents(): Int {
        return 0
    }

    fun isValid(): Boolean {
        return id.isNotEmpty()
    }

    override fun toString(): String {
        return "{id: $id, isMacAddress: $isMacAddress}"
    }

    /**
     * Field order must match readFromParcel: the id string, then one byte where 1 means a MAC
     * address.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(id)
        outParcel.writeByte((if (isMacAddress) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel) = Device(parcel)
            override fun newArray(size: Int) = Array(size) { Device() }
        }
    }
}

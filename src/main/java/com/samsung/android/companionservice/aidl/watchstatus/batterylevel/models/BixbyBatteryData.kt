package com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A null btAddress read from a parcel becomes an empty string.
 */
data class BixbyBatteryData(
    var btAddress: String,
    var isConnected: Boolean,      // True if device is currently connected
    var connectionType: Int,       // Connection type
    var batteryLevel: Int,         // Current battery level
    var chargingState: Int,        // Current charging state
    var remainingChargeTime: Long, // Expected remaining charging time
    var remainingTime: Int,        // Expected battery discharge time
    var remainingTimeInPSM: Int,   // Expected battery discharge time in Power Saving Mode
    var isPSM: Boolean,            // True if PSM is Active
    var usageSinceLastCharge: Int  // Usage after last charge
) : Parcelable {
    // constructor for Parcel
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte().toInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte().toInt() != 0,
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor's read order exactly; reordering or changing a
     * type shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btAddress)
        // Booleans are written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte((if (isConnected) 1 else 0).toByte())
        parcel.writeInt(connectionType)
        parcel.writeInt(batteryLevel)
        parcel.writeInt(chargingState)
        // remainingChargeTime is the only Long, so writeLong here must pair with readLong on the
        // reading side.
        parcel.writeLong(remainingChargeTime)
        parcel.writeInt(remainingTime)
        parcel.writeInt(remainingTimeInPSM)
        parcel.writeByte((if (isPSM) 1 else 0).toByte())
        parcel.writeInt(usageSinceLastCharge)
    }

    /**
     *  Define Parcelable.CREATOR
     */
    companion object CREATOR : Parcelable.Creator<BixbyBatteryData> {
        override fun createFromParcel(parcel: Parcel): BixbyBatteryData {
            return BixbyBatteryData(parcel)
        }

        override fun newArray(size: Int): Array<BixbyBatteryData?> {
            return arrayOfNulls(size)
        }
    }
}

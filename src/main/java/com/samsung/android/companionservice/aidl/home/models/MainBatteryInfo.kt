/*
 * Holds a battery snapshot in seven fields, which Gson maps by their SerializedName names and
 * which cross processes as a Parcelable. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.samsung.android.companionservice.aidl.home.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MainBatteryInfo(
    @SerializedName(value = "batteryLevel")
    var batteryLevel: Int,
    @SerializedName(value = "chargingState")
    var chargingState: Int,
    @SerializedName(value = "remainingTime")
    var remainingTime: Int,
    @SerializedName(value = "connectionType")
    var connectionType: Int,
    @SerializedName(value = "isPSM")
    var isPSM: Boolean,
    @SerializedName(value = "remainingTimeInPSM")
    var remainingTimeInPSM: Int,
    @SerializedName(value = "isProtectedFully")
    var isProtectedFully: Boolean
) : Parcelable {

    override fun toString(): String {
        return "batteryLevel:$batteryLevel, chargingState: $chargingState, remainingTime, $remainingTime" +
            ", connectionType:$connectionType, isPSM:$isPSM, remainingTimeInPSM: $remainingTimeInPSM" +
            ", isProtectedFully: $isProtectedFully"
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each Boolean comes back from a
     * byte and is true for any non-zero value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(batteryLevel)
        parcel.writeInt(chargingState)
        parcel.writeInt(remainingTime)
        parcel.writeInt(connectionType)
        // Booleans travel as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (isPSM) 1 else 0)
        parcel.writeInt(remainingTimeInPSM)
        parcel.writeByte(if (isProtectedFully) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * unparcel it. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MainBatteryInfo> {
        override fun createFromParcel(parcel: Parcel): MainBatteryInfo {
            return MainBatteryInfo(parcel)
        }

        override fun newArray(size: Int): Array<MainBatteryInfo?> {
            return arrayOfNulls(size)
        }
    }
}

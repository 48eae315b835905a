/*
 * Holds a snapshot of a watch's battery state plus a list of per-app entries, read and written as
 * JSON by Gson through the SerializedName keys and passed between processes as a Parcelable. The
 * Parcel constructor and writeToParcel must handle all thirteen fields in the same order and with
 * matching types: booleans as one byte each, one Long, and the app list last. CREATOR rebuilds
 * instances from that stream.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and
 * batteryApps starts as an empty list.
 */
data class BatteryUsage(
    @SerializedName("isConnected")
    var isConnected: Boolean = true,
    @SerializedName("watchConnectionType")
    var watchConnectionType: Int = 0,
    @SerializedName("batteryLevel")
    var batteryLevel: Int = 0,
    @SerializedName("batteryStatus")
    var batteryStatus: Int = 0,
    @SerializedName("remainingChargeTime")
    var remainingChargeTime: Long = 0L,
    @SerializedName("remainingTime")
    var remainingTime: Int = 0,
    @SerializedName("remainingTimeInPowerSaveMode")
    var remainingTimeInPowerSaveMode: Int = 0,
    @SerializedName("isPowerSaveMode")
    var isPowerSaveMode: Boolean = false,
    @SerializedName("usageSinceLastCharge")
    var usageSinceLastCharge: Int = 0,
    @SerializedName("psmDisableValue")
    var psmDisableValue: Int = 0,
    @SerializedName("isProtectedFully")
    var isProtectedFully: Boolean = false,
    @SerializedName("usageTimeForFullCharge")
    var usageTimeForFullCharge: Int = 0,
    @SerializedName("batteryApps")
    var batteryApps: ArrayList<BatteryWatchApp> = ArrayList()
) : Parcelable {

    /**
     * Derived only from batteryStatus and never written to a parcel; true only when the status
     * equals 2.
     */
    val isCharging: Boolean
        get() = batteryStatus == 2

    /**
     * True only for status 5, so an instance is never both charging and full.
     */
    val isFull: Boolean
        get() = batteryStatus == 5

    /**
     * Reads fields in exactly writeToParcel's order; a null result from createTypedArrayList
     * becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.createTypedArrayList(BatteryWatchApp.CREATOR) ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isConnected) 1 else 0)
        parcel.writeInt(watchConnectionType)
        parcel.writeInt(batteryLevel)
        parcel.writeInt(batteryStatus)
        // remainingChargeTime is the only Long, so writing it with writeInt would shift every
        // later read in the constructor.
        parcel.writeLong(remainingChargeTime)
        parcel.writeInt(remainingTime)
        parcel.writeInt(remainingTimeInPowerSaveMode)
        parcel.writeByte(if (isPowerSaveMode) 1 else 0)
        parcel.writeInt(usageSinceLastCharge)
        parcel.writeInt(psmDisableValue)
        parcel.writeByte(if (isProtectedFully) 1 else 0)
        parcel.writeInt(usageTimeForFullCharge)
        // The list is written last, so createTypedArrayList must also remain the constructor's
        // final read.
        parcel.writeTypedList(batteryApps)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Parcelable
     * deserialization looks up.
     */
    companion object CREATOR : Parcelable.Creator<BatteryUsage> {
        override fun createFromParcel(parcel: Parcel): BatteryUsage {
            return BatteryUsage(parcel)
        }

        override fun newArray(size: Int): Array<BatteryUsage?> {
            return arrayOfNulls(size)
        }
    }
}

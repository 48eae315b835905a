/*
 * Snapshot of a watch battery: level, remaining time and time since last charge in milliseconds,
 * low and critical thresholds, device id, status and saver codes, and charging and full flags. It
 * is sent between processes as a Parcelable whose constructor reads the ten fields in exactly the
 * order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models

import android.os.Parcel
import android.os.Parcelable

data class BatteryLevelData(
    val batteryLevel: Int,
    val timeRemainingMillis: Long,
    val timeSinceLastChargedMillis: Long,
    val lowBatteryLevel: Int,
    val criticalBatteryLevel: Int,
    val deviceId: String,
    val batteryStatus: Int,
    val batterySaver: Int,
    val isCharging: Boolean,
    val isBatteryFull: Boolean,
) : Parcelable {
    /**
     * A null device id becomes an empty string. Each flag reads back as true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(batteryLevel)
        parcel.writeLong(timeRemainingMillis)
        parcel.writeLong(timeSinceLastChargedMillis)
        parcel.writeInt(lowBatteryLevel)
        parcel.writeInt(criticalBatteryLevel)
        parcel.writeString(deviceId)
        parcel.writeInt(batteryStatus)
        parcel.writeInt(batterySaver)
        // Each Boolean is stored as one byte, 1 for true and 0 for false, which the nonzero check
        // in the constructor turns back into the same value.
        parcel.writeByte(if (isCharging) 1 else 0)
        parcel.writeByte(if (isBatteryFull) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryLevelData> {
        override fun createFromParcel(parcel: Parcel): BatteryLevelData {
            return BatteryLevelData(parcel)
        }

        override fun newArray(size: Int): Array<BatteryLevelData?> {
            return arrayOfNulls(size)
        }
    }
}

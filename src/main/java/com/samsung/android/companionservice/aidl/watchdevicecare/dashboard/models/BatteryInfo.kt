/*
 * Holds a battery snapshot (level, status code, remaining times and power-save flag) that Gson
 * serializes through its @Expose fields and Android passes as a Parcelable. writeToParcel and the
 * nested Creator must agree on a fixed sequence of ints and one long. The @JvmField CREATOR
 * exposes the Creator as the static field that Android looks up. DashBoardData reuses that Creator
 * to read this block inside its own parcel.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BatteryInfo(
    @Expose
    var batteryLevel: Int = 0,
    @Expose
    var batteryStatus: Int = 0,
    @Expose
    var remainingChargeTime: Int = 0,
    @Expose
    var remainingTime: Long = 0,
    @Expose
    var remainingTimeInPowerSaveMode: Int = 0,
    @Expose
    var isPowerSaveMode: Boolean = false
) : Parcelable {

    /**
     * Only status code 2 counts as charging, and only code 5 counts as full; the default of 0
     * matches neither.
     */
    fun isCharging(): Boolean = batteryStatus == 2
    fun isFull(): Boolean = batteryStatus == 5

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(batteryLevel)
        dest.writeInt(batteryStatus)
        dest.writeInt(remainingChargeTime)
        dest.writeLong(remainingTime)
        dest.writeInt(remainingTimeInPowerSaveMode)
        // The flag is written as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (isPowerSaveMode) 1 else 0)
    }

    class Creator : Parcelable.Creator<BatteryInfo> {
        override fun createFromParcel(parcel: Parcel): BatteryInfo {
            // Kotlin evaluates these arguments in source order, so the parcel reads happen in the
            // listed sequence, which must match writeToParcel.
            return BatteryInfo(
                batteryLevel = parcel.readInt(),
                batteryStatus = parcel.readInt(),
                remainingChargeTime = parcel.readInt(),
                remainingTime = parcel.readLong(),
                remainingTimeInPowerSaveMode = parcel.readInt(),
                isPowerSaveMode = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BatteryInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryInfo> = Creator()
    }
}

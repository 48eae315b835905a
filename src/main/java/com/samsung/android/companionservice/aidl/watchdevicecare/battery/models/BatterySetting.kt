/*
 * Holds three battery setting values as ints that can be sent as a Parcelable, serialized by Gson,
 * or exchanged as a three-element IntArray.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BatterySetting (

    @SerializedName("batteryProtection")
    var batteryProtection: Int, //Limit battery charging for battery protection
    @SerializedName("showChargingInfo")
    var showChargingInfo: Int,  //Show charging information
    @SerializedName("autoPowerOn")
    var autoPowerOn: Int
) : Parcelable {

    /**
     * The no-argument form sets all three fields to -1.
     */
    constructor(): this(-1, -1, -1)

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0
    /**
     * The order is batteryProtection, showChargingInfo, autoPowerOn, matching what updateData
     * reads, so updateData(toIntArray()) restores the same values.
     */
    fun toIntArray(): IntArray {
        return intArrayOf(batteryProtection, showChargingInfo, autoPowerOn)
    }
    /**
     * Needs at least three elements and ignores any extra ones. A two-element array updates the
     * first two fields and then throws ArrayIndexOutOfBoundsException.
     */
    fun updateData(values: IntArray) {
        batteryProtection = values[0]
        showChargingInfo = values[1]
        autoPowerOn = values[2]
    }
    /**
     * Uses the same field order as the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(batteryProtection)
        writeInt(showChargingInfo)
        writeInt(autoPowerOn)
    }

    companion object CREATOR : Parcelable.Creator<BatterySetting> {
        override fun createFromParcel(parcel: Parcel): BatterySetting {
            return BatterySetting(parcel)
        }

        override fun newArray(size: Int): Array<BatterySetting?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries battery rating details: a rated text, two capacity integers and a flag saying whether a
 * rated capacity exists. Gson parses it, and it is passed through a Parcel. Fields are read by
 * position, so the constructor mirrors the order of writeToParcel.
 */
package com.samsung.android.companionservice.aidl.watchstatus.batteryinformation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BatteryInformationData(
    @SerializedName("rated")
    val rated: String,
    @SerializedName("capacity")
    val capacity: Int,
    @SerializedName("ratedCapacity")
    val ratedCapacity: Int,
    @SerializedName("hasRatedCapacity")
    val hasRatedCapacity: Boolean,
) : Parcelable {
    /**
     * A null rated string becomes empty. The flag was boxed with writeValue, so readValue returns
     * a Boolean, and any null or non-Boolean result falls back to false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rated)
        parcel.writeInt(capacity)
        parcel.writeInt(ratedCapacity)
        parcel.writeValue(hasRatedCapacity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BatteryInformationData> {
        override fun createFromParcel(parcel: Parcel): BatteryInformationData {
            return BatteryInformationData(parcel)
        }

        override fun newArray(size: Int): Array<BatteryInformationData?> {
            return arrayOfNulls(size)
        }
    }
}

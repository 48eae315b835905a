/*
 * Holds five watch identity strings (hardware version, phone number, model, serial and IMEI) that
 * Gson maps to and from JSON, and that travel between processes as a Parcelable. Parcel values are
 * positional, so the constructor and writeToParcel must keep the same field order. Gson reads and
 * writes the JSON key phoneNumer for phoneNumber.
 */
package com.samsung.android.companionservice.aidl.watchstatus.aboutwatch.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AboutWatchData(
    @SerializedName("hardwareVersion")
    val hardwareVersion: String,
    @SerializedName("phoneNumer")
    val phoneNumber: String,
    @SerializedName("modelNumber")
    val modelNumber: String,
    @SerializedName("serialNumber")
    val serialNumber: String,
    @SerializedName("imeiNumber")
    val imeiNumber: String,
) : Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them. A null string becomes an
     * empty string, so every property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hardwareVersion)
        parcel.writeString(phoneNumber)
        parcel.writeString(modelNumber)
        parcel.writeString(serialNumber)
        parcel.writeString(imeiNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AboutWatchData> {
        override fun createFromParcel(parcel: Parcel): AboutWatchData {
            return AboutWatchData(parcel)
        }

        override fun newArray(size: Int): Array<AboutWatchData?> {
            return arrayOfNulls(size)
        }
    }
}

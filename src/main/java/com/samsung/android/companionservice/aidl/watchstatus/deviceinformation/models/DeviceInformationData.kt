/*
 * Carries eight device identity strings across Android IPC as a Parcelable and maps them to JSON
 * keys through Gson's SerializedName annotations. The Parcel constructor reads the strings in the
 * same order that writeToParcel writes them, so the two must change together. CREATOR is the hook
 * Android uses to rebuild instances from a Parcel.
 */
package com.samsung.android.companionservice.aidl.watchstatus.deviceinformation.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A null string read from a Parcel becomes an empty string, so every field is non-null after
 * unmarshalling.
 */
data class DeviceInformationData(
    @SerializedName("wifiAddress") val wifiAddress: String, // WiFi address
    @SerializedName("bluetoothAddress") val bluetoothAddress: String, // Bluetooth address
    @SerializedName("serialNumber") val serialNumber: String, // Serial number
    @SerializedName("IMEI") val IMEI: String, // IMEI
    @SerializedName("EID") val EID: String, // EID
    @SerializedName("ICCID") val ICCID: String, // ICCID
    @SerializedName("fccCertification") val fccCertification: String, // FCC certification
    @SerializedName("rated") val rated: String // Rated value
) : Parcelable {

    // constructor for Parcel
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every field except bluetoothAddress, in a braced key:value form.
     */
    override fun toString(): String {
        return "DeviceInformationData{wifiAddress:$wifiAddress, SerialNumber:$serialNumber, IMEI:$IMEI, EID:$EID, ICCID:$ICCID, FCC:$fccCertification, Rated:$rated}"
    }

    /**
     * Fields are read back by position only, so reordering or adding a write here without matching
     * it in the Parcel constructor shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wifiAddress)
        parcel.writeString(bluetoothAddress)
        parcel.writeString(serialNumber)
        parcel.writeString(IMEI)
        parcel.writeString(EID)
        parcel.writeString(ICCID)
        parcel.writeString(fccCertification)
        parcel.writeString(rated)
    }

    /**
     * Define Parcelable.CREATOR
     */
    companion object CREATOR : Parcelable.Creator<DeviceInformationData> {
        override fun createFromParcel(parcel: Parcel): DeviceInformationData {
            return DeviceInformationData(parcel)
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<DeviceInformationData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles seven version strings that describe a device's software and sends them through a Parcel.
 * writeToParcel and the Parcel constructor handle the properties in the same fixed order. Adding
 * or reordering a property means changing both in step, or every later string lands in the wrong
 * property.
 */
package com.samsung.android.companionservice.aidl.watchstatus.softwareinformation.models

import android.os.Parcel
import android.os.Parcelable

data class SoftwareInformationData(
    val oneUIVersion: String,
    val softwareVersion: String,
    val playServices: String,
    val systemVersion: String,
    val wearCoreServices: String,
    val securitySoftwareVersion: String,
    val securityPatchLevel: String
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so every property is non-null
     * after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oneUIVersion)
        parcel.writeString(softwareVersion)
        parcel.writeString(playServices)
        parcel.writeString(systemVersion)
        parcel.writeString(wearCoreServices)
        parcel.writeString(securitySoftwareVersion)
        parcel.writeString(securityPatchLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoftwareInformationData> {
        override fun createFromParcel(parcel: Parcel): SoftwareInformationData {
            return SoftwareInformationData(parcel)
        }

        override fun newArray(size: Int): Array<SoftwareInformationData?> {
            return arrayOfNulls(size)
        }
    }
}

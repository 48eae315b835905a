/*
 * Parcels install result details: an optional app model, icon and package icon strings, an update
 * flag and a download URI, any of which may be null. Writes and reads follow one order:
 * parcelable, string, value, string, string.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppInstallResponseData(
    val app: WatchAppModel?,
    val icon: String?,
    val isUpdated: Boolean?,
    val packageIcon: String?,
    val downloadUri: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WatchAppModel::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
        parcel.writeString(icon)
        parcel.writeValue(isUpdated)
        parcel.writeString(packageIcon)
        parcel.writeString(downloadUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppInstallResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchAppInstallResponseData {
            return WatchAppInstallResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppInstallResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcels the single download URI string that an install request carries as its payload.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppInstallRequestData(
    val downloadUri: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString()
    )

    /**
     * With one field there is no order to keep, but any field added here must be read back in the
     * same position by the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(downloadUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppInstallRequestData> {
        override fun createFromParcel(parcel: Parcel): WatchAppInstallRequestData {
            return WatchAppInstallRequestData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppInstallRequestData?> {
            return arrayOfNulls(size)
        }
    }
}

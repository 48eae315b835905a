/*
 * Packs a message id, an integer message type and an optional nested package-name payload into a
 * Parcel for transfer, and rebuilds the object on the other side through CREATOR, which calls the
 * Parcel constructor.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsLaunchByPackageRequest(val msgId: String, val msgType: Int, val data: WatchAppsLaunchByPackageRequestData?) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppsLaunchByPackageRequestData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        // Written last and read last; a null data goes in as a null marker and comes back as null.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsLaunchByPackageRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppsLaunchByPackageRequest {
            return WatchAppsLaunchByPackageRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsLaunchByPackageRequest?> {
            return arrayOfNulls(size)
        }
    }
}

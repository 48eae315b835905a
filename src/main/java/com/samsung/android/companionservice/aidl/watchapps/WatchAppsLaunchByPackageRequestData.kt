/*
 * Wraps a single package name as a Parcelable so it can travel inside
 * WatchAppsLaunchByPackageRequest as its nested data.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsLaunchByPackageRequestData(val packageName: String) : Parcelable {

    /**
     * If the Parcel holds a null string, Kotlin's toString turns it into the text "null", so
     * packageName is never null after reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsLaunchByPackageRequestData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsLaunchByPackageRequestData {
            return WatchAppsLaunchByPackageRequestData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsLaunchByPackageRequestData?> {
            return arrayOfNulls(size)
        }
    }
}

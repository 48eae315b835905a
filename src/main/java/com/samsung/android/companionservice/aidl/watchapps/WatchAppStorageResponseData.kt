/*
 * Carries an optional array of WatchAppStorageItem across a Parcel. The secondary constructor
 * rebuilds the array with createTypedArray, and writeToParcel writes it with writeTypedArray, so a
 * null array comes back as null after the round trip.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppStorageResponseData(val item: Array<WatchAppStorageItem>?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.createTypedArray(WatchAppStorageItem))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(item, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppStorageResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchAppStorageResponseData {
            return WatchAppStorageResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppStorageResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

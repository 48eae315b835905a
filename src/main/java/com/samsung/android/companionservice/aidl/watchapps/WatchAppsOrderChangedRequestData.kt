/*
 * Wraps an optional array of WatchAppsOrderItem as a Parcelable payload, used as the data of
 * WatchAppsOrderRequest.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderChangedRequestData(val item: Array<WatchAppsOrderItem>?) : Parcelable {

    /**
     * createTypedArray reads the length that writeTypedArray stored and rebuilds each item with
     * WatchAppsOrderItem.CREATOR; a null array, stored as length -1, comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(WatchAppsOrderItem.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(item, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderChangedRequestData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsOrderChangedRequestData {
            return WatchAppsOrderChangedRequestData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsOrderChangedRequestData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps an optional array of WatchAppsOrderItem as the payload of WatchAppsOrderResponse, sent as
 * a typed array.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderResponseData(val item: Array<WatchAppsOrderItem>?) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.createTypedArray(WatchAppsOrderItem.CREATOR)
    )

    /**
     * Writes the length first, or -1 for a null array, then each item through its own
     * writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(item, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsOrderResponseData {
            return WatchAppsOrderResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsOrderResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

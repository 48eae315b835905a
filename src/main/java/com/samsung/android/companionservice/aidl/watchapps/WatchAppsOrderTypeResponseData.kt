/*
 * Payload holding a single order-type Int, used as the data of WatchAppsOrderTypeResponse.
 * writeToParcel and the Parcel constructor each handle exactly one Int, so any added field must go
 * into both at the same position.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderTypeResponseData(
    val orderType: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderType)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderTypeResponseData> {
        override fun createFromParcel(parcel: Parcel) = WatchAppsOrderTypeResponseData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsOrderTypeResponseData>(size)
    }

}

/*
 * Wraps one order-type Int for passing through a Parcel. writeToParcel stores it with writeInt,
 * and the Parcel constructor, reached through CREATOR, reads it back with readInt, so both sides
 * must keep this one-field layout.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderTypeRequestData(
    val orderType: Int
): Parcelable {
    constructor(parcel: Parcel): this(
        parcel.readInt()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeInt(orderType)
    }

    companion object CREATOR: Parcelable.Creator<WatchAppsOrderTypeRequestData>{
        override fun createFromParcel(parcel: Parcel) = WatchAppsOrderTypeRequestData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsOrderTypeRequestData>(size)
    }
}

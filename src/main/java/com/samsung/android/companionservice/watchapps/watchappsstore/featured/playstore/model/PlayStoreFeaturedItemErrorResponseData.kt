/*
 * Holds an error's numeric code with optional message and status text, parcelled in the order
 * code, message, status.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

/**
 * code is a plain Int, so unlike the other fields it cannot be null and is always written.
 */
class PlayStoreFeaturedItemErrorResponseData(
    val code: Int,
    val message: String?,
    val status: String?
): Parcelable {

    /**
     * Reads must follow writeToParcel's order; swapping message and status would silently exchange
     * their values, since both are strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemErrorResponseData> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemErrorResponseData {
            return PlayStoreFeaturedItemErrorResponseData(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemErrorResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

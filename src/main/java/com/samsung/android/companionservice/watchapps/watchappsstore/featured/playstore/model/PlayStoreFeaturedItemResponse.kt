/*
 * Top-level wrapper for a successful featured-items response, holding the response data as its
 * single parcelled field.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

class PlayStoreFeaturedItemResponse(
    val fetchTopWearAppsResponse: PlayStoreFeaturedItemResponseData?
): Parcelable {

    /**
     * Unparcelling cascades: this reads the data object, which in turn reads the logo and the
     * typed app list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PlayStoreFeaturedItemResponseData::class.java.classLoader)
    )

    /**
     * A null payload is written as null and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fetchTopWearAppsResponse, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemResponse> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemResponse {
            return PlayStoreFeaturedItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps the error body of a failed featured-items response so it can be passed in a Parcel; its
 * only field is parcelled through the nested data class's CREATOR.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

class PlayStoreFeaturedItemErrorResponse(
    val error: PlayStoreFeaturedItemErrorResponseData?
): Parcelable {

    /**
     * A null error written by writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PlayStoreFeaturedItemErrorResponseData::class.java.classLoader)
    )

    /**
     * The flags are passed through so the nested object is written with the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(error, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemErrorResponse> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemErrorResponse {
            return PlayStoreFeaturedItemErrorResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}

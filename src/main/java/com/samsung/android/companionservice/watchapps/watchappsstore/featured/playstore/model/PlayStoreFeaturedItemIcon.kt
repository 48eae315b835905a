/*
 * Describes an image by its URI and optional dimensions and parcels both; the dimensions object is
 * written and rebuilt through its own CREATOR, so a featured app's icon nests two levels of
 * Parcelable.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

class PlayStoreFeaturedItemIcon(
    val imageUri: String?,
    val dimensions: PlayStoreFeaturedItemDimension?
): Parcelable {

    /**
     * URI is read first, then dimensions, mirroring writeToParcel; either may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(PlayStoreFeaturedItemDimension::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUri)
        parcel.writeParcelable(dimensions, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemIcon> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemIcon {
            return PlayStoreFeaturedItemIcon(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemIcon?> {
            return arrayOfNulls(size)
        }
    }
}

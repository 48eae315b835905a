/*
 * Holds a logo icon and the list of featured apps and parcels them in that order.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

class PlayStoreFeaturedItemResponseData(
    val googlePlayLogo: PlayStoreFeaturedItemIcon?,
    val apps: List<PlayStoreFeaturedApp>?
): Parcelable {

    /**
     * createTypedArrayList rebuilds each app with PlayStoreFeaturedApp.CREATOR; a list written as
     * null comes back null, and an empty list comes back empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PlayStoreFeaturedItemIcon::class.java.classLoader),
        parcel.createTypedArrayList(PlayStoreFeaturedApp.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(googlePlayLogo, flags)
        // writeTypedList stores elements without their class name, so the reader must supply the
        // element type through the CREATOR.
        parcel.writeTypedList(apps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemResponseData> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemResponseData {
            return PlayStoreFeaturedItemResponseData(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

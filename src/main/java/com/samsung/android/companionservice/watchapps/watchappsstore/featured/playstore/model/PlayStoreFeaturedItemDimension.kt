/*
 * Carries an optional width and height and parcels them as boxed values, so either may be null;
 * the constructor reads width then height, matching writeToParcel.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

class PlayStoreFeaturedItemDimension(
    val width: Int?,
    val height: Int?
): Parcelable {

    /**
     * The safe cast turns a null or non-Int value into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemDimension> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemDimension {
            return PlayStoreFeaturedItemDimension(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemDimension?> {
            return arrayOfNulls(size)
        }
    }
}

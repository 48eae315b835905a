/*
 * Holds one featured app entry and moves it across a Parcel. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and CREATOR hands unparcelling to that
 * constructor, so a new field must take the same slot on both sides. Nested icon and specific-data
 * objects go through their own CREATORs.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class PlayStoreFeaturedApp(
    val title: String?,
    val icon: PlayStoreFeaturedItemIcon?,
    val developer: String?,
    val starRating: Float?,
    val deeplink: String?,
    val formattedPrice: String?,
    val wearOsSpecificData: PlayStoreFeaturedItemSpecificData?
): Parcelable {

    /**
     * A null icon or specific-data block written by writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(PlayStoreFeaturedItemIcon::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PlayStoreFeaturedItemSpecificData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(icon, flags)
        parcel.writeString(developer)
        // Written as a value so a missing rating keeps the following fields aligned
        parcel.writeValue(starRating)
        parcel.writeString(deeplink)
        parcel.writeString(formattedPrice)
        parcel.writeParcelable(wearOsSpecificData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two decimals in an English locale keep a dot separator, so 4.567 gives "4.57"; a null rating
     * yields null.
     */
    fun getFormattedStarRating(): String? = this.starRating?.let { String.format(Locale.ENGLISH, "%.2f", it) }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedApp> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedApp {
            return PlayStoreFeaturedApp(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedApp?> {
            return arrayOfNulls(size)
        }
    }
}

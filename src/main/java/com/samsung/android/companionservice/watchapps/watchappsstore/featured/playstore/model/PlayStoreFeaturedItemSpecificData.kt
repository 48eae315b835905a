/*
 * Holds a nullable watch-face flag and an optional list of category strings, parcels them in that
 * order, and renders them as two lines of text through toString.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model

import android.os.Parcel
import android.os.Parcelable

class PlayStoreFeaturedItemSpecificData(
    val isWatchface: Boolean?,
    val watchfaceCategories: List<String>?
): Parcelable {

    /**
     * A written null flag reads back as null via the safe cast, and a null category list stays
     * null rather than becoming empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createStringArrayList()
    )

    override fun toString(): String {
        // For true and [a, b] this gives "isWatchface [true]", a line break, then
        // "watchfaceCategories: [a, b]".
        return "isWatchface [${this.isWatchface}]\nwatchfaceCategories: ${this.watchfaceCategories}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isWatchface)
        parcel.writeStringList(watchfaceCategories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayStoreFeaturedItemSpecificData> {
        override fun createFromParcel(parcel: Parcel): PlayStoreFeaturedItemSpecificData {
            return PlayStoreFeaturedItemSpecificData(parcel)
        }

        override fun newArray(size: Int): Array<PlayStoreFeaturedItemSpecificData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs an optional installed WatchFaceItem with an optional updated flag for parcelling. Both
 * fields may be null and stay null across the trip.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchfaceInstallResponseData(val watchface: WatchFaceItem?, val isUpdated: Boolean?) :
    Parcelable {

    /**
     * readValue returns the Boolean that writeValue tagged, so null, true and false all
     * round-trip, and the safe cast turns any other type into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(WatchFaceItem::class.java.classLoader),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The watch face goes first and then the flag, matching the constructor's read order.
        parcel.writeParcelable(watchface, flags)
        parcel.writeValue(isUpdated)
    }

    companion object CREATOR : Parcelable.Creator<WatchfaceInstallResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchfaceInstallResponseData {
            return WatchfaceInstallResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchfaceInstallResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

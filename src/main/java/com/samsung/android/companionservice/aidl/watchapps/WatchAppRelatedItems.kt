/*
 * Bundles the watch app list and the watch face list into one Parcelable. Each list is written
 * with writeTypedList and rebuilt with createTypedArrayList, in the same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Both lists default to new empty lists, so a default-constructed instance writes two zero-length
 * lists. An unparcelled instance holds fresh lists built from the parcel.
 */
class WatchAppRelatedItems(var watchAppsList: ArrayList<WatchAppModel> = ArrayList(), var watchfaceList: ArrayList<WatchFaceItem> = ArrayList()) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(WatchAppModel.CREATOR) as ArrayList<WatchAppModel>,
            parcel.createTypedArrayList(WatchFaceItem.CREATOR) as ArrayList<WatchFaceItem>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(watchAppsList)
        parcel.writeTypedList(watchfaceList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppRelatedItems> {
        override fun createFromParcel(parcel: Parcel): WatchAppRelatedItems {
            return WatchAppRelatedItems(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppRelatedItems?> {
            return arrayOfNulls(size)
        }
    }
}

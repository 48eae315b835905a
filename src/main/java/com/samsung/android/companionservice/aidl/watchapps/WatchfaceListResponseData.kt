/*
 * Wraps the watch-face array so it can be nested inside a list response, written and rebuilt as a
 * typed array through WatchFaceItem.CREATOR.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchfaceListResponseData(
    val watchfaceList: Array<WatchFaceItem>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(WatchFaceItem.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null array is written as a null marker, so createTypedArray reads back null rather
        // than an empty array.
        parcel.writeTypedArray(watchfaceList, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WatchfaceListResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchfaceListResponseData {
            return WatchfaceListResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchfaceListResponseData?> = arrayOfNulls(size)
    }
}

/*
 * Names the app whose icon is asked for, by package name and optional class name, and parcels the
 * two strings in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppSingleIconRequestData(val packageName: String, val className: String?) : Parcelable {
    /**
     * packageName must be non-null, so toString() turns a null read into the text "null".
     * className keeps a null as it is.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(className)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppSingleIconRequestData> {
        override fun createFromParcel(parcel: Parcel): WatchAppSingleIconRequestData {
            return WatchAppSingleIconRequestData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppSingleIconRequestData?> {
            return arrayOfNulls(size)
        }
    }
}

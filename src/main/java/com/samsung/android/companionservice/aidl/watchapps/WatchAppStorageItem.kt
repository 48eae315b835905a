/*
 * Pairs an app's package name and optional class name with a storage figure held as a Long,
 * parcelled in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

/**
 * storage is a var so the figure can be updated on an existing item. Another process only sees the
 * change when the item is parcelled again.
 */
class WatchAppStorageItem(val packageName: String, val className: String?, var storage: Long) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString(),
            parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(className)
        parcel.writeLong(storage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppStorageItem> {
        override fun createFromParcel(parcel: Parcel): WatchAppStorageItem {
            return WatchAppStorageItem(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppStorageItem?> {
            return arrayOfNulls(size)
        }
    }
}

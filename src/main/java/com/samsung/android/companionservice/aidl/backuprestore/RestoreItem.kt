/*
 * Reports progress for one restored item: its name, a status text, a percentage and a timestamp.
 * They are written to the parcel and read back in that same order.
 */
package com.samsung.android.companionservice.aidl.backuprestore

import android.os.Parcel
import android.os.Parcelable

class RestoreItem() : Parcelable {
    var item: String = ""

    var status: String = ""

    var percentage: Int = 0

    var timestamp: Long = 0

    constructor(parcel: Parcel) : this() {
        // readString() can return null, and Kotlin's toString() on null gives the text "null". So
        // item and status are never null after unparceling, but they may hold that text.
        item = parcel.readString().toString()
        status = parcel.readString().toString()
        percentage = parcel.readInt()
        timestamp = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(item)
        parcel.writeString(status)
        parcel.writeInt(percentage)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<RestoreItem> {
        override fun createFromParcel(parcel: Parcel): RestoreItem {
            return RestoreItem(parcel)
        }

        override fun newArray(size: Int): Array<RestoreItem?> {
            return arrayOfNulls(size)
        }
    }
}

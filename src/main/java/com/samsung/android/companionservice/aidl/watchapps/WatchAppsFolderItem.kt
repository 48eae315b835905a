/*
 * Places one app, given by package name and optional class name, at a position inside a folder,
 * and parcels all three fields. orderNum is mutable, so the position can change after the object
 * is created.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsFolderItem(
    val packageName: String,
    val className: String?,
    var orderNum: Int
) : Parcelable {
    /**
     * Reads packageName, className and orderNum in the same order writeToParcel writes them.
     * className uses plain readString, so it may be null.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(className)
        parcel.writeInt(orderNum)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsFolderItem> {
        override fun createFromParcel(parcel: Parcel): WatchAppsFolderItem {
            return WatchAppsFolderItem(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsFolderItem?> {
            return arrayOfNulls(size)
        }
    }
}

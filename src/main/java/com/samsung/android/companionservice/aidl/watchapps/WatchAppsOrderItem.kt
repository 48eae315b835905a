/*
 * Describes one ordering entry as a package name plus an optional class name, parcelled as two
 * strings in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderItem(val packageName: String, val className: String?) : Parcelable {

    /**
     * A null package name read here becomes the text "null", while a null className stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(className)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderItem> {
        override fun createFromParcel(parcel: Parcel): WatchAppsOrderItem {
            return WatchAppsOrderItem(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}

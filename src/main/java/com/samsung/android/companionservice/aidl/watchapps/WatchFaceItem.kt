/*
 * Describes a watch face package by name, optional class name, version string, numeric version
 * code and two flags. It exposes these through WatchAppUpdateCheckableInterface, whose members
 * just forward stored fields, with the Long version code turned into a String. Parcel marshalling
 * writes the six fields in declaration order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class WatchFaceItem(
    val packageName: String,
    val className: String?,
    val version: String,
    val longVersionCode: Long,
    val isPreloaded: Boolean,
    val isAppPermission: Boolean = false
) : Parcelable, WatchAppUpdateCheckableInterface {
    override fun getIsPreloadedStatus(): Boolean {
        return this.isPreloaded
    }

    /**
     * Every WatchFaceItem reports the same fixed category value of 1.
     */
    override val category: Int
        get() {
        return 1
    }

    override fun getPackage(): String {
        return this.packageName
    }

    override val versionCode: String
        get() {
        // For example, a longVersionCode of 1200 is returned as the string "1200".
        return this.longVersionCode.toString()
    }

    constructor(parcel: Parcel) : this(
        "parcel".readParcelString(parcel),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readLong(),
        parcel.readInt()!=0,
        parcel.readInt()!=0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString( packageName)
        parcel.writeString( className)
        parcel.writeString(version)
        parcel.writeLong(longVersionCode)
        // Booleans travel as ints, with 1 for true and 0 for false. The constructor treats any
        // non-zero int as true.
        parcel.writeInt(isPreloaded.let { if (it) 1 else 0 })
        parcel.writeInt(isAppPermission.let { if (it) 1 else 0 })
    }

    companion object CREATOR : Parcelable.Creator<WatchFaceItem> {
        override fun createFromParcel(parcel: Parcel): WatchFaceItem {
            return WatchFaceItem(parcel)
        }

        override fun newArray(size: Int): Array<WatchFaceItem?> {
            return arrayOfNulls(size)
        }
    }

}

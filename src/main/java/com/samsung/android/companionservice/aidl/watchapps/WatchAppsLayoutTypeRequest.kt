/*
 * Packs a message id, an integer message type and an optional nested layout-type payload into a
 * Parcel. CREATOR rebuilds the object by reading the fields in the same order that writeToParcel
 * wrote them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsLayoutTypeRequest(val msgId: String, val msgType: Int, val data: WatchAppsLayoutTypeRequestData?) :
    Parcelable {

    /**
     * The class loader lets readParcelable find WatchAppsLayoutTypeRequestData by the class name
     * that writeParcelable stored in the Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppsLayoutTypeRequestData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsLayoutTypeRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppsLayoutTypeRequest {
            return WatchAppsLayoutTypeRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsLayoutTypeRequest?> {
            return arrayOfNulls(size)
        }
    }
}

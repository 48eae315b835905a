/*
 * Requests the icon of one watch app. It holds a message id and type plus an optional
 * WatchAppSingleIconRequestData naming the package and class, parcelled in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppSingleIconRequest(val msgId: String, val msgType: Int, val data: WatchAppSingleIconRequestData?) : Parcelable {
    /**
     * msgId is non-null, so the read string passes through toString(). If the parcel holds a null
     * string, this yields the text "null" instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppSingleIconRequestData::class.java.classLoader) as WatchAppSingleIconRequestData?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppSingleIconRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppSingleIconRequest {
            return WatchAppSingleIconRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppSingleIconRequest?> {
            return arrayOfNulls(size)
        }
    }
}

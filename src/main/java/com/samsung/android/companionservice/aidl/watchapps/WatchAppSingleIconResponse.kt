/*
 * Answers a single icon request with a message id and type, result and reason codes, and an
 * optional WatchAppIcon, all parcelled in this order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppSingleIconResponse(val msgId: String, val msgType: Int, val result: Int, val reason: Int, val data: WatchAppIcon?) : Parcelable {
    /**
     * WatchAppIcon's class loader lets readParcelable resolve the class name that writeParcelable
     * stored, and a null icon is read back as null. A null msgId read becomes the text "null"
     * through toString().
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(WatchAppIcon::class.java.classLoader) as WatchAppIcon?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppSingleIconResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppSingleIconResponse {
            return WatchAppSingleIconResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppSingleIconResponse?> {
            return arrayOfNulls(size)
        }
    }
}

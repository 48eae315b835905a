/*
 * Payload of WatchAppsStatusExchange holding two flags and an Int. The flags travel as single
 * bytes, and isFotaDone travels as a full Int.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsStatusExchangeData(
    val isPackageUpdate: Boolean = true,
    val isWatchfaceUpdate: Boolean = true,
    val isFotaDone: Int
) : Parcelable {
    /**
     * Any non-zero byte reads as true, so the 1 or 0 from writeToParcel maps back exactly. The
     * defaults of true apply only to callers that leave out the flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if(isPackageUpdate) 1 else 0)
        parcel.writeByte(if(isWatchfaceUpdate) 1 else 0)
        parcel.writeInt(isFotaDone)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsStatusExchangeData> {
        override fun createFromParcel(parcel: Parcel) = WatchAppsStatusExchangeData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsStatusExchangeData>(size)
    }
}

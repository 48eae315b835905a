/*
 * Status exchange message that carries an id, a message type, result and reason codes and optional
 * WatchAppsStatusExchangeData through a Parcel. The constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsStatusExchange(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchAppsStatusExchangeData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppsStatusExchangeData::class.java.classLoader)
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(msgId)
        writeInt(msgType)
        writeInt(result)
        writeInt(reason)
        // A null data is written as a null marker and comes back as null from readParcelable,
        // which needs the class loader to find WatchAppsStatusExchangeData.
        writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsStatusExchange> {
        override fun createFromParcel(parcel: Parcel): WatchAppsStatusExchange {
            return WatchAppsStatusExchange(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsStatusExchange?> {
            return arrayOfNulls(size)
        }
    }

}

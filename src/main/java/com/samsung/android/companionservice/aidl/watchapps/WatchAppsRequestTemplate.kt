/*
 * Generic request that carries an id, a message type and a string payload through a Parcel,
 * written and read back in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsRequestTemplate(
    val msgId : String,
    val msgType: Int,
    val data: String
) : Parcelable {
    /**
     * readString() may return null, and toString() then turns it into the text "null", so data is
     * never null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readString().toString()
    )
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(msgId)
        writeInt(msgType)
        writeString(data)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsRequestTemplate>{
        override fun createFromParcel(parcel: Parcel) = WatchAppsRequestTemplate(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsRequestTemplate>(size)
    }
}

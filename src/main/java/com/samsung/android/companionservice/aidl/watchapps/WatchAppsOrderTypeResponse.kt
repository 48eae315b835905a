/*
 * Response message that carries an id, a message type, result and reason codes and optional
 * order-type data through a Parcel. CREATOR rebuilds it with the Parcel constructor, which reads
 * the fields in the same order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsOrderTypeResponse(
    val msgId : String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchAppsOrderTypeResponseData?
) : Parcelable {
    /**
     * The order must match writeToParcel exactly, because the three Ints carry no tags, so
     * swapping two reads would silently exchange their values.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppsOrderTypeResponseData::class.java.classLoader)
    )
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(msgId)
        writeInt(msgType)
        writeInt(result)
        writeInt(reason)
        writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderTypeResponse>{
        override fun createFromParcel(parcel: Parcel) = WatchAppsOrderTypeResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsOrderTypeResponse>(size)
    }
}

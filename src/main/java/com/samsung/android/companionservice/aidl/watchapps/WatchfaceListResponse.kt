/*
 * Carries one reply to a watch-face list request across a Binder boundary as a Parcelable. The
 * message id, type, result and reason travel as flat fields, and the optional list payload travels
 * as a nested Parcelable.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchfaceListResponse(
    val msgId: String, val msgType: Int, val result: Int, val reason: Int, val data: WatchfaceListResponseData?
) : Parcelable {

    constructor(parcel: Parcel) :
            this(MessageLog.readParcelString("parcel", parcel), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readParcelable(WatchfaceListResponseData::class.java.classLoader))

    /**
     * Fields are written in the exact order the Parcel constructor reads them, so reordering
     * either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WatchfaceListResponse> {
        override fun createFromParcel(parcel: Parcel): WatchfaceListResponse = WatchfaceListResponse(parcel)

        override fun newArray(size: Int): Array<WatchfaceListResponse?> = arrayOfNulls(size)
    }
}

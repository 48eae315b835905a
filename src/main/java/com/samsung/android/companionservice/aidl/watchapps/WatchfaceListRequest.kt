/*
 * Asks for the watch face list using only a message id and message type. These are written to a
 * Parcel as a string followed by an int and read back in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class WatchfaceListRequest(val msgId: String, val msgType: Int) : Parcelable {
    /**
     * Reads msgId first and msgType second, matching writeToParcel. Changing the order on one side
     * alone would misread the values.
     */
    constructor(parcel: Parcel) : this(
        "parcel".readParcelString(parcel),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
    }

    companion object CREATOR : Parcelable.Creator<WatchfaceListRequest> {
        override fun createFromParcel(parcel: Parcel): WatchfaceListRequest {
            return WatchfaceListRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchfaceListRequest?> {
            return arrayOfNulls(size)
        }
    }
}

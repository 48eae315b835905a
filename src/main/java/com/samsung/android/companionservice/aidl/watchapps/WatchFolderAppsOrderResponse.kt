/*
 * Carries the reply to an apps order request as a message id, message type, result, reason and
 * optional WatchFolderAppsOrderResponseData holding the ordered entries. writeToParcel and the
 * Parcel constructor follow the same field order, and the nested data goes through writeParcelable
 * so its own CREATOR rebuilds it.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class WatchFolderAppsOrderResponse(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchFolderAppsOrderResponseData?
) : Parcelable {
    /**
     * Reads the nested data last with its class's loader. A data written as null comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        "parcel".readParcelString(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchFolderAppsOrderResponseData::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        // The flags are passed on to the nested data's own writeToParcel.
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchFolderAppsOrderResponse> {
        override fun createFromParcel(parcel: Parcel): WatchFolderAppsOrderResponse {
            return WatchFolderAppsOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchFolderAppsOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}

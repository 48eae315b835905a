/*
 * Holds a message id, a message type and a string payload, read and written through a Parcel in
 * the order id, type, data.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class GetWatchAppsRequest(
    val msgId: String,                                 //Message Id
    val msgType: Int,                                  //Message Type
    val data: String                                   //Data comes from Watch APP
) :Parcelable {
    /**
     * readString() can return null, and toString() on a nullable String turns that into the text
     * "null" without failing. A missing payload therefore arrives as that four-letter string,
     * which keeps data non-null.
     */
    constructor(parcel: Parcel) : this(
        msgId = parcel.readParcelString(), msgType = parcel.readInt(), data = parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(msgId)
        writeInt(msgType)
        writeString(data)
    }

    companion object CREATOR : Parcelable.Creator<GetWatchAppsRequest> {
        override fun createFromParcel(parcel: Parcel): GetWatchAppsRequest {
            return GetWatchAppsRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetWatchAppsRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}

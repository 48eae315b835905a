/*
 * Status message with an id, a message type and optional result and reason codes, with no data
 * payload. The fields are read back in the order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsScreenShowOnDeviceMessage (
    val msgId: String,
    val msgType: Int,
    val result: Int?,
    val reason: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(msgId)
        writeInt(msgType)
        // writeValue is used here rather than writeInt so that a null result or reason can be
        // sent. The constructor's readValue with as? Int restores it as null.
        writeValue(result)
        writeValue(reason)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsScreenShowOnDeviceMessage> {
        override fun createFromParcel(parcel: Parcel) = WatchAppsScreenShowOnDeviceMessage(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsScreenShowOnDeviceMessage>(size)
    }
}

/*
 * Parcelable message for default folder colors: an id, a type, optional result and reason codes,
 * and an optional WatchAppsDefaultFolderColorMessageData. The Parcel constructor, which CREATOR
 * uses, reads the fields in the order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsDefaultFolderColorMessage(
    val msgId: String,
    val msgType: Int,
    val result: Int?,
    val reason: Int?,
    val data: WatchAppsDefaultFolderColorMessageData?
) : Parcelable {
    /**
     * result and reason go through readValue instead of readInt so that null can be carried.
     * writeValue stores a type tag, and the as? Int cast gives null when that tag marks a null.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(WatchAppsDefaultFolderColorMessageData::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeValue(result)
        parcel.writeValue(reason)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsDefaultFolderColorMessage> {
        override fun createFromParcel(parcel: Parcel): WatchAppsDefaultFolderColorMessage {
            return WatchAppsDefaultFolderColorMessage(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsDefaultFolderColorMessage?> {
            return arrayOfNulls(size)
        }
    }
}

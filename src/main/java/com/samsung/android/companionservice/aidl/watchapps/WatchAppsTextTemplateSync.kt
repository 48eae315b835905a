/*
 * Text template sync message with an id, a message type, reason and result codes and optional
 * template lists. reason and result default to 0 for callers that leave them out.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsTextTemplateSync(
    val msgId: String,
    val msgType: Int,
    val reason: Int = 0,
    val result: Int = 0,
    val data: WatchAppsTextTemplateSyncData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppsTextTemplateSyncData::class.java.classLoader)
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(msgId)
        writeInt(msgType)
        // reason goes before result both here and in the Parcel constructor. Keeping that order in
        // both places is required, because the ints are read by position.
        writeInt(reason)
        writeInt(result)
        writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsTextTemplateSync>{
        override fun createFromParcel(parcel: Parcel) = WatchAppsTextTemplateSync(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsTextTemplateSync>(size)
    }
}

/*
 * Restore message whose result and reason may be absent, carried with an optional folder apps
 * order payload. CREATOR rebuilds it with the Parcel constructor, which reads the fields in the
 * order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppsRestoreMessage(
        val msgId: String,
        val msgType: Int,
        val result: Int?,
        val reason: Int?,
        val data: WatchFolderAppsOrderResponseData?
    ) : Parcelable {
    /**
     * readValue pairs with writeValue, which tags each entry by its type, so a null result or
     * reason reads back as null. The as? cast also yields null if the entry is not an Int.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(WatchFolderAppsOrderResponseData::class.java.classLoader)
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(msgId)
        writeInt(msgType)
        writeValue(result)
        writeValue(reason)
        writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsRestoreMessage> {
        override fun createFromParcel(parcel: Parcel) = WatchAppsRestoreMessage(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WatchAppsRestoreMessage>(size)
    }
}

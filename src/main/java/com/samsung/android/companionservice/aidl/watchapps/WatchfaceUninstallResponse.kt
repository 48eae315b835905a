/*
 * Carries one reply to a watch-face uninstall request as a Parcelable. The message id and three
 * ints are written flat, followed by an optional WatchfaceUninstallResponseData that is read back
 * with that class's loader.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchfaceUninstallResponse(
    val msgId: String, val msgType: Int, val result: Int, val reason: Int, val data: WatchfaceUninstallResponseData?
) : Parcelable {

    constructor(parcel: Parcel) :
            this(MessageLog.readParcelString("parcel", parcel), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readParcelable(WatchfaceUninstallResponseData::class.java.classLoader))

    /**
     * The write order must mirror the secondary constructor, and a null data is written as a null
     * marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WatchfaceUninstallResponse> {
        override fun createFromParcel(parcel: Parcel): WatchfaceUninstallResponse =
            WatchfaceUninstallResponse(parcel)

        override fun newArray(size: Int): Array<WatchfaceUninstallResponse?> = arrayOfNulls(size)
    }
}

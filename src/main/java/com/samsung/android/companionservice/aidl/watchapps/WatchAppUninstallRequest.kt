/*
 * Wraps an uninstall request for sending through a Parcel: a message id and type, plus an optional
 * WatchAppUnistallRequestData payload. writeToParcel writes these fields, and the secondary
 * constructor reads them back; CREATOR calls that constructor.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppUninstallRequest(
    val msgId: String, val msgType: Int,
    val data: WatchAppUnistallRequestData?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, then int, then
     * parcelable. Changing the order on either side would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel), parcel.readInt(),
        parcel.readParcelable(WatchAppUnistallRequestData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppUninstallRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppUninstallRequest {
            return WatchAppUninstallRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppUninstallRequest?> {
            return arrayOfNulls(size)
        }
    }
}

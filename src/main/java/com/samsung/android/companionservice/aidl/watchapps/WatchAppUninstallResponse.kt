/*
 * Carries an uninstall reply across a Parcel: the message id and type, result and reason codes,
 * and an optional WatchAppUninstallResponseData. CREATOR hands off to the Parcel constructor,
 * which mirrors writeToParcel field by field.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppUninstallResponse(
    val msgId: String, val msgType: Int,
    val result: Int, val reason: Int, val data: WatchAppUninstallResponseData?
) : Parcelable {

    /**
     * The three readInt calls match msgType, result and reason by position, in step with the three
     * writeInt calls. Since all three are plain ints, swapping any pair would swap the values
     * without any error.
     */
    constructor(parcel: Parcel) : this(
        MessageLog.readParcelString("parcel", parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppUninstallResponseData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppUninstallResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppUninstallResponse {
            return WatchAppUninstallResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppUninstallResponse?> {
            return arrayOfNulls(size)
        }
    }
}

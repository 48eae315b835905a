/*
 * Carries the reply to a watch face install as a message id, message type, result, reason and
 * optional WatchfaceInstallResponseData. writeToParcel writes the fields in that order and the
 * Parcel constructor reads them back the same way. CREATOR then hands the result to Android's
 * Parcelable machinery.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class WatchfaceInstallResponse(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchfaceInstallResponseData?
) : Parcelable {
    /**
     * The readInt calls fill msgType, result and reason in order. Data is read last and is null
     * whenever a null marker was written for it.
     */
    constructor(parcel: Parcel) : this(
        "parcel".readParcelString(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchFaceItem::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        // The flags pass through to the nested data's writeToParcel.
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchfaceInstallResponse> {
        override fun createFromParcel(parcel: Parcel): WatchfaceInstallResponse {
            return WatchfaceInstallResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchfaceInstallResponse?> {
            return arrayOfNulls(size)
        }
    }
}

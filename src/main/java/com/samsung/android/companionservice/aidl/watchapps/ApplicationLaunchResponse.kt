/*
 * Reports the outcome of an app-launch request as a message id, a type and two integer codes,
 * result and reason, with no payload. writeToParcel and the parcel constructor walk these four
 * fields in the same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class ApplicationLaunchResponse : Parcelable {
    val msgId: String

    val msgType: Int

    val result: Int

    val reason: Int

    constructor(msgId: String, msgType: Int, result: Int, reason: Int) {
        this.msgId = msgId
        this.msgType = msgType
        this.result = result
        this.reason = reason
    }

    constructor(parcel: Parcel) {
        msgId = MessageLog.readParcelString("parcel", parcel)
        msgType = parcel.readInt()
        // result and reason are plain ints, so no null can be sent for them, and both are always
        // present in the parcel.
        result = parcel.readInt()
        reason = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLaunchResponse> {
        override fun createFromParcel(parcel: Parcel): ApplicationLaunchResponse {
            return ApplicationLaunchResponse(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationLaunchResponse?> {
            return arrayOfNulls(size)
        }
    }
}

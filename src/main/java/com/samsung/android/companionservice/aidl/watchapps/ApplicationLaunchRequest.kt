/*
 * Parcels a request to launch an app, pairing a message id and type with an optional
 * ApplicationLaunchRequestData that names the target. The nested data is written as a Parcelable,
 * so its own writeToParcel and CREATOR run inside this class's.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class ApplicationLaunchRequest : Parcelable {

    val msgId: String
    val msgType: Int

    val data: ApplicationLaunchRequestData?


    constructor(msgId:String, msgType:Int, data: ApplicationLaunchRequestData?) {
        this.msgId = msgId
        this.msgType = msgType
        this.data = data
    }

    constructor(parcel: Parcel) {
        msgId = MessageLog.readParcelString("parcel", parcel)
        msgType = parcel.readInt()
        // Uses the data class's loader so the nested CREATOR can be resolved; a null written by
        // writeParcelable is returned as null.
        this.data =
            parcel.readParcelable(ApplicationLaunchRequestData::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLaunchRequest> {
        override fun createFromParcel(parcel: Parcel): ApplicationLaunchRequest {
            return ApplicationLaunchRequest(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationLaunchRequest?> {
            return arrayOfNulls(size)
        }
    }
}

package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

/**
 * Layout is msgId, msgType, result, reason, data. msgId is nullable here and read with readString,
 * so a null id round-trips as null.
 */
class GetWatchAppsResponse(
    val msgId: String?,                               //Message Id
    val msgType: Int,                               //Message Code Type
    @Result val result: Int,                        //Message result. It can be Result.SUCCESS or Result.FAIL
    @Reason val reason: Int,                        //Reason. Response with REASON_SUCCESS in case of Result.SUCCESS
                                                    //or REASON_FAIL in case of Result.FAIL
    val data: GetWatchAppResponseData?               //Data to be sent to Watch APP
)  : Parcelable {
    /**
     * Result precedes reason on the wire. GeneralCustomResponseRequest writes reason first, so
     * keep each class's own order when editing either one.
     */
    constructor(parcel: Parcel) : this(
        msgId = parcel.readString(), msgType = parcel.readInt(), result = parcel.readInt(),
        reason = parcel.readInt(), data = parcel.readParcelable<GetWatchAppResponseData>(
            GetWatchAppResponseData::class.java.classLoader
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)= with(parcel) {
        writeString(msgId)
        writeInt(msgType)
        writeInt(result)
        writeInt(reason)
        writeParcelable(data, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetWatchAppsResponse> {
        override fun createFromParcel(parcel: Parcel): GetWatchAppsResponse {
            return GetWatchAppsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetWatchAppsResponse?> {
            return arrayOfNulls(size)
        }
    }


}

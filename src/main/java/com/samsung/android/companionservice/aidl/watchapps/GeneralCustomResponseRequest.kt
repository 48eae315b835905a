/*
 * Carries a message id, a message type, reason and result codes, and an optional nested payload
 * through a Parcel. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them: a string, three ints, then the nested Parcelable. Any added field must go in the
 * same position in both places.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class GeneralCustomResponseRequest(
    val msgId: String,                                 //Message Id
    val msgType: Int,                                  //Message Type
    @Reason val reason: Int = 0,                       //Reason
    @Result val result: Int = 0,                       //Result
    val data: GeneralCustomResponseRequestData?        //Data sent to watch APP
)  :Parcelable {
    constructor(parcel: Parcel) : this(
        msgId = parcel.readParcelString(),
        msgType = parcel.readInt(),
        reason = parcel.readInt(),
        result = parcel.readInt(),
        data = parcel.readParcelable<GeneralCustomResponseRequestData>(
            GeneralCustomResponseRequestData::class.java.classLoader)
    ) {
    }

    /**
     * The with(parcel) block makes Unit, the value of its last call, the result. A null data is
     * written as a null marker, and readParcelable in the constructor returns null for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(msgId)
        writeInt(msgType)
        writeInt(reason)
        writeInt(result)
        writeParcelable(data, flags)

    }

    /**
     * Android looks up this companion as the static CREATOR field when it unmarshals the class.
     */
    companion object CREATOR : Parcelable.Creator<GeneralCustomResponseRequest> {
        override fun createFromParcel(parcel: Parcel): GeneralCustomResponseRequest {
            return GeneralCustomResponseRequest(parcel)
        }

        override fun newArray(size: Int): Array<GeneralCustomResponseRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}

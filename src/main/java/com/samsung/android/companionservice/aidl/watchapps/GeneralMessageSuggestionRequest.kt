/*
 * Bundles a message id with an optional status payload and moves both through a Parcel. Reads
 * mirror writes: the id string comes first, then the nested Parcelable. Its class loader is taken
 * from GeneralMessageSuggestionRequestData so the framework can create it.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

class GeneralMessageSuggestionRequest(
    val msgId: String,                            //Message Id
    val data: GeneralMessageSuggestionRequestData?   //Data comes from Watch APP
) :Parcelable {
    constructor(parcel: Parcel) : this(
        msgId = parcel.readParcelString(),
        data = parcel.readParcelable<GeneralMessageSuggestionRequestData>(
            GeneralMessageSuggestionRequestData::class.java.classLoader)
    ) {
    }

    /**
     * A null data is written as a null marker, and the constructor gets null back, which the
     * nullable property accepts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(msgId)
        writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<GeneralMessageSuggestionRequest> {
        override fun createFromParcel(parcel: Parcel): GeneralMessageSuggestionRequest {
            return GeneralMessageSuggestionRequest(parcel)
        }

        override fun newArray(size: Int): Array<GeneralMessageSuggestionRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}

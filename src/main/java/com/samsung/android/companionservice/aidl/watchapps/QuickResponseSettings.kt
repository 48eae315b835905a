/*
 * Packs four on/off switches for quick responses into a Parcel, one byte each. The order is
 * emojiResponses, messageSuggestions, suggestedReplySupportStatus, then customResponses.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class QuickResponseSettings(
    val emojiResponses:Boolean,
    val messageSuggestions: Boolean,
    val suggestedReplySupportStatus: Boolean,
    val customResponses: Boolean
) : Parcelable {
    /**
     * Named arguments label each read, but the parcel is consumed strictly in sequence, so the
     * reads must follow the write order. For example, written bytes 1, 0, 1, 1 restore emoji on,
     * suggestions off, support on and custom on.
     */
    constructor(parcel: Parcel) : this(
        emojiResponses = parcel.readByte() != 0.toByte(),
        messageSuggestions = parcel.readByte() != 0.toByte(),
        suggestedReplySupportStatus = parcel.readByte() != 0.toByte(),
        customResponses = parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeByte(if (emojiResponses) 1 else 0)
        writeByte(if (messageSuggestions) 1 else 0)
        writeByte(if (suggestedReplySupportStatus) 1 else 0)
        writeByte(if (customResponses) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickResponseSettings> {
        override fun createFromParcel(parcel: Parcel): QuickResponseSettings {
            return QuickResponseSettings(parcel)
        }

        override fun newArray(size: Int): Array<QuickResponseSettings?> {
            return arrayOfNulls(size)
        }
    }


}

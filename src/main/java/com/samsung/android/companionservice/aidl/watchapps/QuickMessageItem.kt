/*
 * Describes one quick reply entry: an identifier, an editable text value and an edited flag. They
 * are parcelled as two strings followed by one byte.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.readParcelString

/**
 * stringValue and isAltered are var, so the text and the flag can change after construction, while
 * stringDID stays fixed.
 */
class QuickMessageItem(
    val stringDID: String = "",                   // DID of Quick Reply type
    var stringValue: String = "",                   // Value of Quick Reply type
    var isAltered:Boolean = false
) :Parcelable {
    /**
     * A null text read back becomes the string "null" through toString(). Any nonzero byte sets
     * isAltered to true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stringDID)
        parcel.writeString(stringValue)
        parcel.writeByte(if (isAltered) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<QuickMessageItem> {
        override fun createFromParcel(parcel: Parcel): QuickMessageItem {
            return QuickMessageItem(parcel)
        }

        override fun newArray(size: Int): Array<QuickMessageItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}

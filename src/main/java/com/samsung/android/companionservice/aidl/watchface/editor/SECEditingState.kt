/*
 * Watch face editing states that parcel themselves by hand as their ordinal, so writer and reader
 * must share one fixed constant order.
 */
package com.samsung.android.companionservice.aidl.watchface.editor

import android.os.Parcel
import android.os.Parcelable

// Do not change the order of enums, the ordinal is written to the parcel.
enum class SECEditingState : Parcelable {
    IS_EDITING, // 0
    CAN_EDIT, // 1
    CANNOT_EDIT, // 2
    UNKNOWN, // 3
    FAKE_EDIT, // 4
    PRE_IS_EDITING, // 5
    STOP_EDIT; // 6

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SECEditingState> {
        override fun createFromParcel(parcel: Parcel): SECEditingState {
            // Reads back the ordinal, and a value outside 0 to 6 throws an index exception.
            return values()[parcel.readInt()]
        }

        /**
         * Slots start null until Parcel fills them.
         */
        override fun newArray(size: Int): Array<SECEditingState?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Reads key, status and expirationTime in the order ContextFenceStatus writes them, and a null key
 * becomes an empty string.
 */
package com.samsung.android.rubin.fence.model

import android.os.Parcel
import android.os.Parcelable

class ContextFenceStatusCreator : Parcelable.Creator<ContextFenceStatus> {
    override fun createFromParcel(parcel: Parcel): ContextFenceStatus {
        return ContextFenceStatus(parcel.readString() ?: "", parcel.readInt(), parcel.readLong())
    }

    override fun newArray(size: Int): Array<ContextFenceStatus?> {
        return arrayOfNulls(size)
    }
}

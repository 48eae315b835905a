/*
 * Parcelable value holding a key, an Int status and a Long expiration time, written in that order.
 * ContextFenceStatusCreator must read the fields in the same order.
 */
package com.samsung.android.rubin.fence.model

import android.os.Parcel
import android.os.Parcelable

data class ContextFenceStatus(
    val key: String,
    val status: Int,
    val expirationTime: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(status)
        dest.writeLong(expirationTime)
    }

    companion object {
        @JvmField
        val CREATOR = ContextFenceStatusCreator()
    }
}

/*
 * Rebuilds a ContextFenceRequest by reading the key and then the string list, in the same order as
 * ContextFenceRequest.writeToParcel.
 */
package com.samsung.android.rubin.fence

import android.os.Parcel
import android.os.Parcelable

class ContextFenceRequestCreator : Parcelable.Creator<ContextFenceRequest> {
    override fun createFromParcel(parcel: Parcel): ContextFenceRequest {
        // A null key is read back as an empty string, and the string list is read into the new
        // request's empty items list.
        val contextFence = ContextFenceRequest(parcel.readString() ?: "")

        parcel.readStringList(contextFence.items)
        return contextFence
    }

    override fun newArray(size: Int): Array<ContextFenceRequest?> {
        return arrayOfNulls(size)
    }
}

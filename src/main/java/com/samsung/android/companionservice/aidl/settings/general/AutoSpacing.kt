/*
 * Moves an optional language id and an optional auto-space value through a Parcel. A null field is
 * written as a single 0 int, and a set field goes through MessageLog.writeInteger with the marker
 * 1. The Creator mirrors this field by field, in the same order.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

data class AutoSpacing(
    val languageId: Int? = null,
    val autoSpaceUsed: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (languageId == null)
            dest.writeInt(0)
        else
            MessageLog.writeInteger(dest, 1, languageId!!)

        // Field order matters: the Creator reads languageId's marker first, so swapping these two
        // blocks would swap the values.
        if (autoSpaceUsed == null)
            dest.writeInt(0)
        else
            MessageLog.writeInteger(dest, 1, autoSpaceUsed!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutoSpacing> {
        override fun createFromParcel(parcel: Parcel): AutoSpacing {
            return AutoSpacing(
                with (parcel) {
                    val tmpLangId = readInt()
                    // For a null languageId the reader sees 0 and returns null without reading
                    // further, so the next int is autoSpaceUsed's marker.
                    if(tmpLangId == 0) null else readInt()
                },
                with (parcel) {
                    val tmpAutoSpace = readInt()
                    if(tmpAutoSpace == 0) null else readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<AutoSpacing?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoSpacing> = Creator()
    }
}

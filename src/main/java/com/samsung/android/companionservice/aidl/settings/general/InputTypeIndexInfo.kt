/*
 * Parcels an optional language id and an optional selected index. Each field becomes a 0 marker
 * when null, or a MessageLog.writeInteger call with marker 1 when set. The Creator reads the
 * marker to decide whether a value int follows.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

data class InputTypeIndexInfo(
    val languageId: Int? = null,
    val selectedIndex: Int? = null) :Parcelable  {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (languageId == null)
            dest.writeInt(0)
        else
            MessageLog.writeInteger(dest, 1, languageId!!)

        if (selectedIndex == null)
            // A null selectedIndex is kept apart from index 0. Null is sent as the marker 0 alone,
            // while a set index, even 0, goes through writeInteger with marker 1.
            dest.writeInt(0)
        else
            MessageLog.writeInteger(dest, 1, selectedIndex!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InputTypeIndexInfo> {
        override fun createFromParcel(parcel: Parcel): InputTypeIndexInfo {
            return InputTypeIndexInfo(
                with (parcel) {
                    val tmpLangId = readInt()
                    if(tmpLangId == 0) null else readInt()
                },
                with (parcel) {
                    val tmpSelectedId = readInt()
                    // When the marker is 0 the result is null and nothing more is read, because
                    // this is the last field.
                    if (tmpSelectedId == 0) null else readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<InputTypeIndexInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputTypeIndexInfo> = Creator()
    }
}

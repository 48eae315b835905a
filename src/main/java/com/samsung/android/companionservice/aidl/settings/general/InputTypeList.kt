/*
 * Parcels an optional language id together with the lists inputTypeList and
 * inputTypeUntranslatedList. The id uses a 0-for-null marker int, and the lists use Parcel's own
 * string-list encoding. The Creator reads all three back in write order.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

import java.util.ArrayList

data class InputTypeList(
    val languageId: Int? = null,
    val inputTypeList: ArrayList<String>? = null,
    val inputTypeUntranslatedList: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (languageId == null)
            dest.writeInt(0)
        else
            MessageLog.writeInteger(dest, 1, languageId!!)

        // The lists are written after the id's marker block. The reader must therefore finish the
        // id, including its value int when present, before it calls createStringArrayList.
        dest.writeStringList(inputTypeList)
        dest.writeStringList(inputTypeUntranslatedList)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InputTypeList> {
        override fun createFromParcel(parcel: Parcel): InputTypeList {
            return InputTypeList(
                with (parcel) {
                    val tempLangId = readInt()
                    if(tempLangId == 0) null else readInt()
                },
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<InputTypeList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputTypeList> = Creator()
    }
}

/*
 * Passes an optional language id and an optional auto-replace value through a Parcel. Each field
 * starts with a marker int that is 0 for null, and a value int is read after it only when the
 * marker is nonzero. writeToParcel and the Creator must agree on this marker rule and on the field
 * order.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

data class AutoReplace(
    val languageId: Int? = null,
    val autoReplaceUsed: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 stands for null, and the reader then consumes no value int for this field. A
        // set value is handed to MessageLog.writeInteger together with the marker 1.
        if (languageId == null)
            dest.writeInt(0)
        else
        MessageLog.writeInteger(dest, 1, languageId!!)

        if (autoReplaceUsed == null)
            dest.writeInt(0)
        else
            MessageLog.writeInteger(dest, 1, autoReplaceUsed!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutoReplace> {
        override fun createFromParcel(parcel: Parcel): AutoReplace {
            return AutoReplace(
                with (parcel) {
                   val tmpLangId = readInt()
                    // Any nonzero marker, not just 1, makes the next int the value.
                    if(tmpLangId == 0) null else readInt()
                },
                with (parcel) {
                    val tmpAutoReplace = readInt()
                    if(tmpAutoReplace == 0) null else readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<AutoReplace?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoReplace> = Creator()
    }
}

/*
 * Carries a vibration setting across a Parcel: an optional enabled flag, a selected index and a
 * list of strings. writeToParcel and Creator must keep the same field order.
 */
package com.samsung.android.companionservice.aidl.settings.accessibility

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

data class VibrationWatch(
    val enabled: Boolean? = null,
    val selectedIndex: Int = 0,
    val list: ArrayList<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        enabled?.let {
            MessageLog.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)
        // selectedIndex and list have no presence flag, so the reader takes them directly after
        // the enabled value, in this order.
        dest.writeInt(selectedIndex)
        dest.writeStringList(list)
    }

    class Creator : Parcelable.Creator<VibrationWatch> {
        override fun createFromParcel(parcel: Parcel): VibrationWatch {
            // The enabled value is only present when its flag is non-zero.
            val vibrationWatch =
                VibrationWatch(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.createStringArrayList()
                )
            return vibrationWatch
        }

        override fun newArray(size: Int): Array<VibrationWatch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VibrationWatch> = Creator()
    }
}

/*
 * Holds total and available memory as two longs that Gson serializes and Android passes as a
 * Parcelable. writeToParcel writes totalMem and then availableMem, and the nested Creator reads
 * them back in that order. DashBoardData embeds this pair directly inside its own parcel.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MemoryInfo(
    @Expose
    val totalMem: Long = 0,
    @Expose
    val availableMem: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(totalMem)
        dest.writeLong(availableMem)
    }

    class Creator : Parcelable.Creator<MemoryInfo> {
        override fun createFromParcel(parcel: Parcel): MemoryInfo {
            // A parcel always supplies both values, so the zero defaults apply only when the class
            // is constructed without arguments.
            return MemoryInfo(
                totalMem = parcel.readLong(),
                availableMem = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MemoryInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemoryInfo> = Creator()
    }
}

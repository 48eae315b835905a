/*
 * Bundles the battery, memory and storage snapshots with an issue count into one Gson-serializable
 * Parcelable. Each nested object writes itself inline with no type header or null marker, so the
 * parcel is a flat concatenation. Creator must read it back in the same order, using each nested
 * type's own creator.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.parcelableCreator

@Keep
data class DashBoardData(
    @Expose
    val batteryInfo: BatteryInfo = BatteryInfo(),
    @Expose
    val memoryInfo: MemoryInfo = MemoryInfo(),
    @Expose
    val storageInfo: StorageInfo = StorageInfo(),
    @Expose
    val issueCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested objects are written without null markers, so all three must be present; the
        // non-null properties guarantee this.
        batteryInfo.writeToParcel(dest, flags)
        memoryInfo.writeToParcel(dest, flags)
        storageInfo.writeToParcel(dest, flags)
        // The issue count comes after all nested blocks and has to be read last.
        dest.writeInt(issueCount)
    }

    class Creator : Parcelable.Creator<DashBoardData> {
        override fun createFromParcel(parcel: Parcel): DashBoardData {
            // StorageInfo is read through parcelableCreator from kotlinx.parcelize, which looks up
            // that class's CREATOR field; the other two use their CREATOR fields directly.
            return DashBoardData(
                batteryInfo = BatteryInfo.CREATOR.createFromParcel(parcel),
                memoryInfo = MemoryInfo.CREATOR.createFromParcel(parcel),
                storageInfo = parcelableCreator<StorageInfo>().createFromParcel(parcel),
                issueCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DashBoardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashBoardData> = Creator()
    }
}

/*
 * Holds a total and a used RAM figure and moves them through a Parcel as two longs, always total
 * first, then used, so the write and read order must stay matched.
 */
package com.samsung.android.companionservice.aidl.watchstatus.ram.models

import android.os.Parcel
import android.os.Parcelable

class RamInfo() : Parcelable {
    var mTotalSize: Long = 0
    var mUsedSize: Long = 0

    constructor(parcel: Parcel) : this() {
        mTotalSize = parcel.readLong()
        mUsedSize = parcel.readLong()
    }

    /**
     * Values are stored as given, with no range check, and any omitted argument defaults to 0.
     */
    constructor(totalSize: Long = 0L, usedSize: Long = 0L) : this() {
        mTotalSize = totalSize
        mUsedSize = usedSize
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mTotalSize)
        dest.writeLong(mUsedSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RamInfo> {
        override fun createFromParcel(parcel: Parcel): RamInfo {
            return RamInfo(parcel)
        }

        override fun newArray(size: Int): Array<RamInfo?> {
            return arrayOfNulls(size)
        }
    }
}

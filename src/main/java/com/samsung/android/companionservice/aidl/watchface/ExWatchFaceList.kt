/*
 * Parcels a list of watch faces as an element count followed by each ExWatchFace written inline.
 * Creator reads the count first and then rebuilds that many elements with ExWatchFace.CREATOR, so
 * reading consumes exactly what writing produced.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class ExWatchFaceList(
    val watchFaceList : ArrayList<ExWatchFace>,
) : Parcelable {

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.run {
            writeInt(watchFaceList.size)
            watchFaceList.forEach {
                // Elements carry no null marker or type header, so only ExWatchFace.CREATOR can
                // read them back.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ExWatchFaceList> {
        override fun createFromParcel(parcel : Parcel) : ExWatchFaceList {
            // The count must come first because it sets both the capacity and the number of
            // elements read.
            val size = parcel.readInt()
            val list = ArrayList<ExWatchFace>(size).apply {
                repeat(size) {
                    add(ExWatchFace.CREATOR.createFromParcel(parcel))
                }
            }
            return ExWatchFaceList(list)
        }

        override fun newArray(size : Int) : Array<ExWatchFaceList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ExWatchFaceList> = Creator()
    }
}

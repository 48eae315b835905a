/*
 * Carries a track's ids, title, file path and size between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, and
 * toString passes title and path through EncodeUtils.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.companionapps.musictransfer.basics.debug.EncodeUtils

@Keep
data class TrackInfo(
    var id: Long,
    var audioId: Long,
    var title: String,
    var data: String,
    var size: Long
) : Parcelable {

    override fun toString(): String = buildString {
        append("TrackInfo(id=$id")
        append(", audioId=$audioId")
        append(", title=${EncodeUtils.getEncodedString(title)}")
        append(", data=${EncodeUtils.getEncodedString(data)}")
        append(", size=$size")
        append(")")
    }

    /**
     * Fields are written as id, audioId, title, data, size and read back by position, so
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(audioId)
        dest.writeString(title)
        dest.writeString(data)
        dest.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrackInfo> {
        override fun createFromParcel(parcel: Parcel): TrackInfo {
            // The !! throws NullPointerException if a string slot in the parcel is null.
            return TrackInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TrackInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackInfo> = Creator()
    }
}

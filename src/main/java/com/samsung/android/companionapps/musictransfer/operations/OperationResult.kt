/*
 * Carries the outcome of an operation as a Parcelable value. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: type, success, exception, count, uri,
 * name, then a presence flag, then playlistId only when the flag is set.
 */
package com.samsung.android.companionapps.musictransfer.operations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OperationResult(
        val type: Int,
        val success: Boolean = false,
        val exception: String? = null,
        val count: Int = 0,
        val uri: String? = null,
        val name: String? = null,
        val playlistId: Long? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // Written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(exception)
        dest.writeInt(count)
        dest.writeString(uri)
        dest.writeString(name)
        // Parcel has no nullable long, so a flag int comes first: playlistId 42 writes 1 then 42L,
        // and null writes only 0.
        playlistId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {

        /**
         * Has type -1, with every other field at its constructor default (success false, count 0,
         * all nullable fields null).
         */
        val DEFAULT = OperationResult(-1)

        @JvmField
        val CREATOR: Parcelable.Creator<OperationResult> = object : Parcelable.Creator<OperationResult> {

            override fun createFromParcel(parcel: Parcel): OperationResult {
                // Kotlin evaluates the arguments left to right, so the reads happen in the order
                // writeToParcel wrote them.
                return OperationResult(
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<OperationResult?> {
                return arrayOfNulls(size)
            }

        }

    }
}

/*
 * Carries one person's photo entry (a person id, a media id, the image Uri, its pixel size and a
 * face rectangle) as a Parcelable so it can travel in a Parcel. writeToParcel writes the fields in
 * a fixed order, and CREATOR rebuilds instances through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.samsung.android.waterplugin.watchface.portraitWatchface.model

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size

data class PersonData(val personId: Int, val mediaId: Long, val uri: Uri, val size: Size,
                      val faceRect: Rect)  : Parcelable {
    /**
     * The reads must match writeToParcel's order (int, long, Uri, Size, Rect); the !! on the Uri
     * and Rect reads throws if null was written there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(), parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readSize(),
        parcel.readParcelable(Rect::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(personId)
        parcel.writeLong(mediaId)
        parcel.writeParcelable(uri, flags)
        parcel.writeSize(size)
        parcel.writeParcelable(faceRect, flags)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonData> {
        override fun createFromParcel(parcel: Parcel): PersonData {
            return PersonData(parcel)
        }

        override fun newArray(size: Int): Array<PersonData?> {
            return arrayOfNulls(size)
        }
    }
}

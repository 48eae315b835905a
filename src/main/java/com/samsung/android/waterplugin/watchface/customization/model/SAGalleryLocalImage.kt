/*
 * Holds one local image record and carries it across Parcel boundaries. writeToParcel writes six
 * fields in a fixed order. readFromParcel reads them back in that same order and is called from
 * the Parcel constructor that CREATOR uses, so the two lists must change together.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import android.os.Parcel
import android.os.Parcelable

data class SAGalleryLocalImage(
    var id: Long = 0,
    var title: String? = "",
    var path: String? = "",
    var size: Long = 0,
    var modifyDate:Long = 0,
    var sendState: Int = STATE_WAIT
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeLong(modifyDate)
        dest.writeInt(this.sendState)
    }

    /**
     * The order and types here must match writeToParcel exactly; any mismatch shifts every later
     * read.
     */
    private fun readFromParcel(dest: Parcel) {
        id = dest.readLong()
        title = dest.readString()
        path = dest.readString()
        size = dest.readLong()
        modifyDate = dest.readLong()
        sendState = dest.readInt()
    }

    companion object  CREATOR : Parcelable.Creator<SAGalleryLocalImage> {
        const val STATE_WAIT = 0

        override fun createFromParcel(parcel: Parcel): SAGalleryLocalImage {
            return SAGalleryLocalImage(parcel)
        }

        override fun newArray(size: Int): Array<SAGalleryLocalImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Records a clock-hand type and, on the local side only, image file names and hand positions
 * looked up by id. Only type is written to the parcel, so an instance rebuilt by CREATOR has no
 * image files and an empty position list. The add and get methods are synchronized on the
 * instance, so calls from different threads are serialized.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class ClockHandInfo(var type: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Pairs a hand id with a left/top position, written as three ints in the order id, left, top
     * and read back in that order.
     */
    class ClockHandPos(var mId: Int, val left: Int, val top: Int) :
        ImageInfo(left, top), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.mId)
            dest.writeInt(this.left)
            dest.writeInt(this.top)
        }

        companion object CREATOR : Parcelable.Creator<ClockHandPos> {
            override fun createFromParcel(parcel: Parcel): ClockHandPos {
                val id = parcel.readInt()
                val x = parcel.readInt()
                val y = parcel.readInt()
                return ClockHandPos(id, x, y)
            }

            override fun newArray(size: Int): Array<ClockHandPos?> {
                return arrayOfNulls(size)
            }
        }
    }

    var mClockHandImageFiles: ImageFiles? = null
    var mClockHandPosList: ArrayList<ClockHandPos>? = ArrayList()

    @Synchronized
    fun addClockHandImageFiles(id: String?, name: String?) {
        // The field is read into a local once. The first call creates the ImageFiles with "none"
        // as its first argument, and later calls add to that same object. A null id or name
        // throws.
        val mClockHandImageFiles = this.mClockHandImageFiles;
        if (mClockHandImageFiles == null) {
            this.mClockHandImageFiles = ImageFiles("none", id!!, name!!)
        } else {
            mClockHandImageFiles!!.addImageFileName(id!!, name!!);
        }
    }

    @Synchronized
    fun getClockHandImageFiles(id: String?): String? {
        if (this.mClockHandImageFiles == null) {
            return null;
        }

        // Returns null until a file has been added, and otherwise leaves the lookup to ImageFiles.
        return this.mClockHandImageFiles!!.getImageFileName(id!!);
    }

    @Synchronized
    fun addClockHandPos(id: Int, x: Int, y: Int) {
        mClockHandPosList!!.add(ClockHandPos(id, x, y))
    }

    @Synchronized
    fun getImageInfo(id: Int): ImageInfo? {
        if (this.mClockHandPosList == null) {
            return null
        }

        // The list is scanned in insertion order and the first match is returned, so if an id was
        // added twice, the earlier position wins. A new ImageInfo is built from the stored
        // position rather than handing out the ClockHandPos itself.
        for (info in this.mClockHandPosList!!) {
            if (info.mId == id) {
                return ImageInfo(info.mLeft, info.mTop)
            }
        }

        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
    }

    companion object CREATOR : Parcelable.Creator<ClockHandInfo> {
        override fun createFromParcel(parcel: Parcel): ClockHandInfo {
            return ClockHandInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<ClockHandInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a count and a list of "package/class" strings, which getBadgeList turns into
 * WatchFacePackageClassSet pairs on first use. Parceling carries neither: a constant placeholder
 * int is written and read back, and the creator returns a new default instance.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

class WatchFaceDotInformation() : Parcelable {
    var count: Int = 0

    private var watchFaceBadgeList: ArrayList<String>? = ArrayList()
    @Transient
    private val _badgeList = mutableListOf<WatchFacePackageClassSet>()

    /**
     * Splits on "/" and drops trailing empty pieces, keeping only items with exactly two parts.
     * "a/b/" gives a pair, while "a" or "a/b/c" is skipped.
     */
    private fun convertItem() {
        watchFaceBadgeList?.forEach { item ->
            item.split("/").let {
                val value = it.dropLastWhile { value: String ->
                    value.isEmpty()
                }
                if (value.size == 2) {
                    _badgeList.add(
                        WatchFacePackageClassSet(
                            value[0],
                            value[1]
                        )
                    )
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(1)
        }

    fun getBadgeList(): List<WatchFacePackageClassSet> {
        // Converts once, then serves the cached list; if no entry forms a pair, conversion runs
        // again on the next call.
        if ((watchFaceBadgeList == null || watchFaceBadgeList!!.isEmpty()) || _badgeList.isNotEmpty()) {
            return _badgeList
        }

        convertItem()

        return _badgeList
    }

    companion object CREATOR : Parcelable.Creator<WatchFaceDotInformation> {
        override fun createFromParcel(parcel: Parcel): WatchFaceDotInformation {
            // Consumes the placeholder so the read position matches what was written.
            parcel.readInt()
            return WatchFaceDotInformation()
        }

        override fun newArray(size: Int): Array<WatchFaceDotInformation?> {
            return arrayOfNulls(size)
        }
    }
}

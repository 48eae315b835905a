/*
 * Carries a named, titled watch face category with its item list across a Parcel. writeToParcel
 * emits name, title, item count, each item, then type, and createFromParcel reads them back in
 * that exact order, building each item through WatchFaceCategoryItem's creator, so the two must
 * change together.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class WatchFaceCategory(
    var categoryName: String = "",
    var categoryTitle: String = "",
    var categoryContentList: ArrayList<WatchFaceCategoryItem> = ArrayList(),
    var categoryType: String? = null) : Parcelable {

    /**
     * Resets every field in place; the list is emptied rather than replaced, so references to it
     * held elsewhere see the change.
     */
    fun clear() {
        categoryName = ""
        categoryTitle = ""
        categoryContentList.clear()
        categoryType = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(categoryName)
            writeString(categoryTitle)
            // The count goes first so the reader knows how many items follow; an empty list writes
            // 0 and reads back empty.
            writeInt(categoryContentList.size)
            categoryContentList.forEach {
                it.writeToParcel(dest, flags)
            }
            writeString(categoryType)
        }

    companion object CREATOR : Parcelable.Creator<WatchFaceCategory> {
        override fun createFromParcel(parcel: Parcel): WatchFaceCategory {
            return parcel.run {
                // Throws a NullPointerException if a null string sits at this position.
                val categoryName = readString()!!
                val categoryTitle = readString()!!
                val categoryContentList = ArrayList<WatchFaceCategoryItem>().apply {
                    repeat(readInt()) {
                        add(WatchFaceCategoryItem.createFromParcel(parcel))
                    }
                }
                WatchFaceCategory(categoryName,
                    categoryTitle,
                    categoryContentList,
                    readString())
            }
        }

        override fun newArray(size: Int): Array<WatchFaceCategory?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Keeps a group of image file names under one ImageFilesID, keyed by id in a LinkedHashMap so they
 * come back in insertion order. Adds and reads through the methods lock the instance, and the
 * class is open so subclasses can extend it.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.LinkedHashMap

open class ImageFiles : Parcelable {
    @SerializedName("ImageFilesID")
    @JvmField
    var mImageFilesID: String? = null

    @SerializedName("ImageFileName")
    @JvmField
    var mImageFileName: LinkedHashMap<String, String> = LinkedHashMap()

    constructor() {}

    constructor(imageFilesID: String?) {
        mImageFilesID = imageFilesID
    }

    constructor(imageFilesID: String?, id: String, imageFileName: String) {
        mImageFilesID = imageFilesID
        // LinkedHashMap keeps a key's first position when it is reused, so putting "a", then "b",
        // then "a" again replaces a's file name but the order stays a, b.
        mImageFileName[id] = imageFileName
    }

    /**
     * Locks the same instance as allImageFileName and getImageFileName, so these three calls never
     * interleave; direct use of the public map field does not take the lock.
     */
    @Synchronized
    fun addImageFileName(id: String, imageFileName: String) {
        mImageFileName[id] = imageFileName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new list on each call by walking the keys in insertion order, so callers may change
     * the returned list without touching the map.
     */
    val allImageFileName: ArrayList<String?>
        @Synchronized
        get() {
            val imageFileNames = ArrayList<String?>()
            for (key in mImageFileName.keys) {
                imageFileNames.add((mImageFileName[key]))
            }
            return imageFileNames
        }

    @Synchronized
    fun getImageFileName(key: String): String? {
        return mImageFileName[key]
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        const val NONE: String = "none"

        @JvmField
        val CREATOR: Parcelable.Creator<ImageFiles> = object : Parcelable.Creator<ImageFiles> {
            override fun createFromParcel(`in`: Parcel): ImageFiles {
                return ImageFiles().apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<ImageFiles?> {
                return arrayOfNulls<ImageFiles>(size)
            }
        }
    }
}

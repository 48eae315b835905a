/*
 * Indexes a watch face's component images in two ways: a list of type-to-imageId entries and a map
 * from imageId to file name, both filled by Gson or by the add methods. A lookup usually chains
 * getComponentImageId(type) into getImageFile(id). Every accessor shown synchronizes on the
 * instance, so adds and lookups from several threads do not interleave.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ComponentImage() : Parcelable {
    @SerializedName("ImageFiles")
    private var mImageFiles: HashMap<String, String>? = null // < imageId: fileName >

    @SerializedName("ComponentImageInfo")
    private var mComponentImageInfo: ArrayList<ComponentImageInfo> // < Type: ImageID >

    @Synchronized
    fun addComponentImageInfo(type: String?, imageId: String?) {
        mComponentImageInfo.add(ComponentImageInfo(type, imageId))
    }

    @Synchronized
    fun addImageFile(imageId: String, fileName: String) {
        (mImageFiles ?: HashMap<String, String>().also { mImageFiles = it })[imageId] = fileName
    }

    override fun describeContents(): Int {
        return 0
    }

    @Synchronized
    fun getComponentImageId(type: String): String? {
        // Scans in insertion order, so with duplicate types the first entry added wins; an unknown
        // type falls through to null.
        for (cii in mComponentImageInfo) {
            if (cii.mType == type) return cii.mImageId
        }
        return null
    }

    @Synchronized
    fun getImageFile(imageId: String): String? {
        // Gives null both for an unknown id and before any file has been added.
        return mImageFiles?.get(imageId)
    }

    // Only a marker value is written; the content is not parcelled.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ComponentImage> {
        override fun createFromParcel(parcel: Parcel): ComponentImage {
            // Reads the marker so the parcel position matches what writeToParcel wrote; the
            // instance returned is always empty.
            parcel.readInt()
            return ComponentImage()
        }

        override fun newArray(i: Int): Array<ComponentImage?> {
            return arrayOfNulls(i)
        }
    }

    init {
        mComponentImageInfo = ArrayList()
    }
}

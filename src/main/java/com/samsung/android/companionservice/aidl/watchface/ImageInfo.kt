/*
 * Holds an image's integer position and size, filled by Gson from the Left, Top, Width and Height
 * keys; the two-argument constructor sets only the position, leaving width and height at 0 until
 * set or parsed.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class ImageInfo : Parcelable {
    @SerializedName("Left")
    var mLeft: Int = 0

    @SerializedName("Top")
    var mTop: Int = 0

    @SerializedName("Width")
    /**
     * @return Width of image
     */
    var mWidth: Int = 0

    @SerializedName("Height")
    /**
     * @return Height of image
     */
    var mHeight: Int = 0

    constructor() {}

    constructor(left: Int, top: Int) {
        mLeft = left
        mTop = top
    }

    /**
     * Reads four ints in the order left, top, width, height, so whatever writes the parcel for
     * this constructor must write them in exactly that order.
     */
    constructor(inp: Parcel) {
        mLeft = inp.readInt()
        mTop = inp.readInt()
        mWidth = inp.readInt()
        mHeight = inp.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(`in`: Parcel): ImageInfo {
                return ImageInfo().apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<ImageInfo?> {
                return arrayOfNulls<ImageInfo>(size)
            }
        }
    }
}

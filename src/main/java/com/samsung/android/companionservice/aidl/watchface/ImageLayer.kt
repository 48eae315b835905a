/*
 * Describes one named image layer with an image mode, a list of ImageSelection choices and
 * optional float bounds, all mapped from JSON keys by Gson. Name and the selection list can be
 * changed only by the constructors or by Gson, while the bounds go through explicit getters and
 * setters. A null bound means it was never set and the JSON had no such key, which callers must
 * tell apart from 0.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ImageLayer : Parcelable {
    @SerializedName("Name")
    var name: String? = null
        private set

    @SerializedName("ImageMode")
    var imageMode: String? = null

    @SerializedName("ImageSelections")
    var imageSelections: ArrayList<ImageSelection>? = null
        private set

    @SerializedName("Left")
    private var mLeft: Float? = null

    @SerializedName("Top")
    private var mTop: Float? = null

    @SerializedName("Width")
    private var mWidth: Float? = null

    @SerializedName("Height")
    private var mHeight: Float? = null

    constructor() {}
    /**
     * Only this constructor creates the selection list; after the no-argument constructor it stays
     * null until Gson reads an "ImageSelections" array.
     */
    constructor(name: String?) {
        this.name = name
        imageSelections = ArrayList()
    }

    /**
     * Precondition: imageSelections must be non-null, which holds after the name constructor or
     * after Gson filled it; otherwise the !! throws NullPointerException.
     */
    fun addImageSelection(mIs: ImageSelection) {
        imageSelections!!.add(mIs)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getHeight(): Float? {
        return mHeight
    }

    fun getLeft(): Float? {
        return mLeft
    }

    fun getTop(): Float? {
        return mTop
    }

    fun getWidth(): Float? {
        return mWidth
    }

    fun setHeight(mHeight: Float?) {
        this.mHeight = mHeight
    }

    fun setTop(mTop: Float?) {
        this.mTop = mTop
    }

    fun setWidth(mWidth: Float?) {
        this.mWidth = mWidth
    }

    fun setLeft(left: Float?) {
        this.mLeft = left
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageLayer> = object : Parcelable.Creator<ImageLayer> {
            override fun createFromParcel(`in`: Parcel): ImageLayer {
                return ImageLayer().apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<ImageLayer?> {
                return arrayOfNulls<ImageLayer>(size)
            }
        }
    }
}

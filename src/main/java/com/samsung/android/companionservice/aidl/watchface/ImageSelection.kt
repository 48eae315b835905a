/*
 * Represents one image option with an optional color and a list of Attribute entries, mapped by
 * Gson from the Image, Color and Attribute keys; the copy constructor lets a caller derive a
 * variant without altering the source selection.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ImageSelection : Parcelable {
    @SerializedName("Attribute")
    var attributes: ArrayList<Attribute> = ArrayList()

    @SerializedName("Image")
    var image: String? = null

    @SerializedName("Color")
    var color: String? = null

    constructor() {}

    constructor(image: String?) {
        this.image = image
        attributes = ArrayList()
    }

    constructor(`is`: ImageSelection) {
        image = `is`.image
        color = `is`.color
        // clone gives a shallow copy: adding or removing attributes on the copy leaves the source
        // list unchanged, but both lists share the same Attribute objects.
        @Suppress("UNCHECKED_CAST")
        attributes = `is`.attributes.clone() as ArrayList<Attribute>
    }

    fun addAttribute(attribute: Attribute) {
        attributes.add(attribute)
    }

    /**
     * True only when color is non-null and has at least one character, because TextUtils.isEmpty
     * returns true for null or zero length.
     */
    fun hasColor(): Boolean {
        return !TextUtils.isEmpty(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSelection> = object : Parcelable.Creator<ImageSelection> {
            override fun createFromParcel(`in`: Parcel): ImageSelection {
                return ImageSelection().apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<ImageSelection?> {
                return arrayOfNulls<ImageSelection>(size)
            }
        }
    }
}

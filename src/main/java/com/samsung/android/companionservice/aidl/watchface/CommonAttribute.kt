/*
 * Base Parcelable holding a Gson-mapped list of Attribute values, whose copy produces an
 * ImageSelection carrying those attributes.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

open class CommonAttribute : Parcelable {
    @com.google.gson.annotations.SerializedName("Attribute")
    var attributes: ArrayList<Attribute> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    fun addAttribute(attribute: Attribute) {
        attributes.add(attribute)
    }

    /**
     * Starts from ImageSelection(imageSelection) and appends an Attribute(item) for each entry, in
     * list order. CommonColorAttribute overrides this and adds its color after calling it.
     */
    open fun copy(imageSelection: ImageSelection): ImageSelection {
        val numberItem = ImageSelection(imageSelection)

        for (item in attributes) {
            numberItem.addAttribute(Attribute(item))
        }

        return numberItem
    }

    companion object CREATOR : Parcelable.Creator<CommonAttribute> {
        override fun createFromParcel(parcel: Parcel): CommonAttribute {
            parcel.readInt()
            return CommonAttribute()
        }

        override fun newArray(size: Int): Array<CommonAttribute?> {
            return arrayOfNulls(size)
        }
    }
}

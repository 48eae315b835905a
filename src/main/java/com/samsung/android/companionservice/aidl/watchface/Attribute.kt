/*
 * Carries one nullable name that Gson reads under the key "Name" and that crosses a Parcel as a
 * single string. The nested Creator rebuilds an Attribute from that string and is exposed as the
 * static CREATOR field that Android looks up.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Attribute(@field:SerializedName("Name") private val name: String?) : Parcelable {

    constructor(obj: Attribute) : this(obj.name)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    fun getName(): String? {
        return name
    }

    class Creator : Parcelable.Creator<Attribute> {
        override fun createFromParcel(parcel: Parcel): Attribute {
            // Reads the one string that writeToParcel wrote, including a null.
            return Attribute(parcel.readString())
        }

        override fun newArray(size: Int): Array<Attribute?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = Creator()
    }
}

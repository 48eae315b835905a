/*
 * Pairs a component type with an image id, stored as one Gson entry under "Type" and "ImageId";
 * ComponentImage scans a list of these to resolve a type. Parcelling carries only a marker int, so
 * an instance read back from a Parcel has both fields null.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ComponentImageInfo() : Parcelable {
    @SerializedName("Type")
    var mType: String? = null

    @SerializedName("ImageId")
    var mImageId: String? = null

    constructor(type: String?, imageId: String?) : this() {
        mType = type
        mImageId = imageId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ComponentImageInfo> {
        override fun createFromParcel(parcel: Parcel): ComponentImageInfo {
            parcel.readInt()
            return ComponentImageInfo()
        }

        override fun newArray(i: Int): Array<ComponentImageInfo?> {
            return arrayOfNulls(i)
        }
    }
}

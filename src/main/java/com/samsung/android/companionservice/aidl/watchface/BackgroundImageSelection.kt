/*
 * Records which background image a Selection uses, with Gson keys for its name, type and crop
 * type. Only the name crosses a Parcel: writeToParcel writes that one string, and CREATOR rebuilds
 * an object with a null id and that name. The type, crop type and id are therefore not carried.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Locale

class BackgroundImageSelection : Selection, Parcelable {
    @SerializedName("BgImageName")
    lateinit var bgImageName: String

    @SerializedName("BgImageType")
    var bgImageType: BgImageType? = null

    @SerializedName("BgImageCropType")
    var bgImageCropType: String? = null

    override fun toString(): String {
        return StringBuilder().append("{Selection id : ").append(id)
                .append(", selection type: ").append(bgImageType).append(", image name: ").append(bgImageName).append("}")
                .toString()
    }

    constructor(id: String?) : super(id) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgImageName)
    }

    enum class BgImageType {
        PRELOADED, GALLERY;

        companion object {
            /**
             * Uppercases with Locale.ROOT so "gallery" gives GALLERY under any device locale; a
             * name matching neither constant makes valueOf throw IllegalArgumentException.
             */
            fun getType(name: String): BgImageType {
                return valueOf(name.uppercase(Locale.ROOT))
            }
        }
    }

    val bgImageTypeValue: String
        get() = bgImageType.toString().lowercase(Locale.getDefault())

    companion object CREATOR : Parcelable.Creator<BackgroundImageSelection> {
        override fun createFromParcel(`in`: Parcel): BackgroundImageSelection {
            return BackgroundImageSelection(null).apply { bgImageName = `in`.readString() ?: "" }
        }

        override fun newArray(size: Int): Array<BackgroundImageSelection?> {
            return arrayOfNulls(size)
        }
    }
}

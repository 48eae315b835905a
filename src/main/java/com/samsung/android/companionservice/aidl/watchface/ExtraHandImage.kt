/*
 * Describes one extra hand image as a mutable bean that Gson fills from JSON, matching each
 * property to the key named in its SerializedName annotation, and it also implements Parcelable so
 * it can be handed across AIDL calls.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ExtraHandImage : Parcelable {
    @SerializedName("Id")
    var id: String? = null

    @SerializedName("HandType")
    var handType: String? = null

    /**
     * Gson reads this value from the JSON key "FileNam" exactly as written, so renaming the
     * property is harmless but changing the annotation breaks parsing of existing JSON.
     */
    @SerializedName("FileNam")
    var fileName: String? = null

    /**
     * Stays 0 when the JSON has no "Radiu" key, because the no-argument constructor sets the
     * default and Gson only overwrites keys it finds.
     */
    @SerializedName("Radiu")
    var radius: Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraHandImage> = object : Parcelable.Creator<ExtraHandImage> {
            override fun createFromParcel(`in`: Parcel): ExtraHandImage {
                return ExtraHandImage().apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<ExtraHandImage?> {
                return arrayOfNulls(size)
            }
        }

        private fun tryParse(string: String, defaultInteger: Int): Int {
            var result = defaultInteger
            try {
                result = Integer.parseInt(string)
            } catch (e: NumberFormatException) {
                //Failed to parse as an Integer
            }
            return result
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }
}

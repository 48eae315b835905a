/*
 * Parcelable, Gson-mapped pair of a background id and its image file name, with equality on both
 * fields.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class ComplicationBG(@com.google.gson.annotations.SerializedName("Id") var id: String? = "",
                          @com.google.gson.annotations.SerializedName("ImageFileName") var imageFileName: String? = ""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * id is written before imageFileName, and createFromParcel reads them back in that same order
     * through the constructor's positional parameters.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(imageFileName)
    }

    companion object CREATOR : Parcelable.Creator<ComplicationBG> {
        override fun createFromParcel(parcel: Parcel): ComplicationBG {
            return ComplicationBG(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ComplicationBG?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Follows the data-class rule: two instances are equal only when both id and imageFileName
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplicationBG) return false
        if (id != other.id) return false
        if (imageFileName != other.imageFileName) return false
        return true
    }

    /**
     * Combines the two field hashes as 31 * idHash + nameHash, counting null as 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (imageFileName?.hashCode() ?: 0)
        return result
    }


}

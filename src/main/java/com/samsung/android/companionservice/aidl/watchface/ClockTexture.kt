/*
 * Carries three texture names for a clock, with Gson field names for JSON and a Parcelable form
 * for passing between processes; each name defaults to an empty string but may be null.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ClockTexture (
    @SerializedName("MainTexture")
    var mainTexture: String? = "",
    @SerializedName("ShadowTexture")
    var shadowTexture: String? = "",
    @SerializedName("BarTexture")
    var barTexture: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in a fixed order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mainTexture)
        writeString(shadowTexture)
        writeString(barTexture)
    }

    companion object CREATOR : Parcelable.Creator<ClockTexture> {

        override fun createFromParcel(parcel: Parcel): ClockTexture {
            return ClockTexture(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ClockTexture?> {
            return arrayOfNulls(size)
        }
    }
}

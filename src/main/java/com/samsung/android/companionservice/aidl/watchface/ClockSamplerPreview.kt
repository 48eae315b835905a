/*
 * Holds up to three optional strings for one sampler preview, under the annotated JSON keys, and
 * parcels them in a fixed order.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClockSamplerPreview(
    @SerializedName("Preview")
    var preview: String? = null,
    @SerializedName("SamplerBackground")
    var samplerBackground: String? = null,
    @SerializedName("SamplerLanguageView")
    var samplerLanguageView: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order preview, samplerBackground, samplerLanguageView must match createFromParcel;
        // writeString accepts null for any of the three.
        dest.writeString(preview)
        dest.writeString(samplerBackground)
        dest.writeString(samplerLanguageView)
    }

    companion object CREATOR : Parcelable.Creator<ClockSamplerPreview> {
        override fun createFromParcel(parcel: Parcel): ClockSamplerPreview {
            // The three reads map positionally to the constructor parameters, so reordering either
            // side swaps the fields.
            return ClockSamplerPreview(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClockSamplerPreview?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs an optional selection with an optional background complication for one sampler setting,
 * and parcels both in a fixed order. Gson maps the fields to the annotated JSON keys.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClockSamplerData(
    @SerializedName("SamplerDataSelection")
    var selection: ISelection? = null,
    @SerializedName("SamplerDataBGComplication")
    var bgComplication: BGComplication? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records a null marker for a missing value, so either field may be null.
        // Selection must come before bgComplication.
        parcel.writeParcelable(selection, flags)
        parcel.writeParcelable(bgComplication, flags)
    }

    companion object CREATOR : Parcelable.Creator<ClockSamplerData> {
        override fun createFromParcel(parcel: Parcel): ClockSamplerData {
            // Reads the values back in the order they were written, using this class's loader to
            // resolve their concrete types.
            return ClockSamplerData(
                parcel.readParcelable(ClockSamplerData::class.java.classLoader),
                parcel.readParcelable(ClockSamplerData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ClockSamplerData?> {
            return arrayOfNulls(size)
        }
    }
}

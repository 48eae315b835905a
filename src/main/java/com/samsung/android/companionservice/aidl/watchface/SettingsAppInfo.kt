/*
 * Carries five Gson-mapped string fields describing a settings app, all null by default.
 * Parcelling keeps none of them: createFromParcel reads the single marker int and returns a fresh
 * instance with every field null.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SettingsAppInfo() :  Parcelable {
    @SerializedName("XMLRevisionVersion")
    var xMLRevisionVersion: String? = null
    @SerializedName("ClockType")
    var clockType: String? = null
    @SerializedName("DisplayName")
    var displayName: String? = null
    @SerializedName("PackageName")
    var packageName: String? = null
    @SerializedName("Type")
    var type: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // only a marker is parcelled, the fields are not
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsAppInfo> = Creator()
    }

    class Creator: Parcelable.Creator<SettingsAppInfo> {
        override fun createFromParcel(parcel: Parcel): SettingsAppInfo {
            // Reading the marker keeps the parcel position aligned with the one int writeToParcel
            // wrote, whatever its value.
            parcel.readInt()
            return SettingsAppInfo()
        }

        override fun newArray(i: Int): Array<SettingsAppInfo?> {
            return arrayOfNulls<SettingsAppInfo?>(i)
        }
    }
}

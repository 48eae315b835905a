/*
 * Holds one apps-clock list entry of a watch face setting. Gson fills its fields from capitalized
 * JSON keys. It implements Parcelable, but writeToParcel and CREATOR pass no field values, so an
 * object rebuilt from a parcel has every field null.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SettingsItemAppsClockListItem : Parcelable {
    @SerializedName("DisplayName")
    var displayName: String? = null

    @SerializedName("ScreenName")
    var screenName: String? = null

    @SerializedName("Location")
    var location: String? = null

    @SerializedName("PackageName")
    var packageName: String? = null

    @SerializedName("ID")
    var iD: String? = null

    /**
     * @return the screen
     */
    @SerializedName("Screen")
    var screen: String? = null
        /**
         * The setter is private, so only code in this class or Gson, which writes the backing
         * field directly, can fill screen.
         */
        private set

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; the fields are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<SettingsItemAppsClockListItem> {
        override fun createFromParcel(parcel: Parcel): SettingsItemAppsClockListItem {
            // Reads the marker int written by writeToParcel so the parcel position stays in step,
            // then returns a fresh, empty object.
            parcel.readInt()
            return SettingsItemAppsClockListItem()
        }

        override fun newArray(size: Int): Array<SettingsItemAppsClockListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsItemAppsClockListItem> = Creator()
    }
}

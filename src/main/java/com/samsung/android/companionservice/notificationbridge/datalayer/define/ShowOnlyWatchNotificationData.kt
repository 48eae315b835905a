/*
 * Holds three nullable strings that Gson reads from JSON, with action under the key intentAction,
 * and that pass through Android Parcels. writeToParcel and the Parcel constructor must keep one
 * field order.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer.define

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class of the show only watch notification message.
 */
data class ShowOnlyWatchNotificationData(
    @SerializedName("intentAction") val action: String?,
    @SerializedName("extraInform") val extraInform: String?,
    @SerializedName("buttonName") val buttonName: String?
) : Parcelable {
    /**
     * Named CREATOR so that it compiles to the static CREATOR field that Parcelable requires for
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<ShowOnlyWatchNotificationData> {
        override fun createFromParcel(parcel: Parcel): ShowOnlyWatchNotificationData {
            return ShowOnlyWatchNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<ShowOnlyWatchNotificationData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only strings are written, with no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(extraInform)
        parcel.writeString(buttonName)
    }
}

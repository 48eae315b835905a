/*
 * Holds a ringtone name and a userTone string as a Parcelable. RingtoneList writes and reads each
 * of its list entries through these methods.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

data class Ringtone(
        val name: String?= null,
        var userTone: String? = null
    ) : Parcelable {
        /**
         * Reads name and then userTone, matching writeToParcel, and the empty body adds nothing to
         * the primary constructor.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {

        }

        /**
         * RingtoneList calls this for each element with no presence marker in front, so a list
         * element cannot be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(userTone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Ringtone> {
            override fun createFromParcel(parcel: Parcel): Ringtone {
                return Ringtone(parcel)
            }

            override fun newArray(size: Int): Array<Ringtone?> {
                return arrayOfNulls(size)
            }
        }

    }

/*
 * Wraps a single NewAddablieTileInfo, which may be null, so it can sit inside the typed array that
 * AddableTilesData parcels. It writes the entry with writeParcelable and reads it back with
 * readParcelable, which uses that class's class loader to find its CREATOR.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

class NewAddablieTileInfoList @JvmOverloads
                                    constructor(
                                            private val NewAddableTileInfo : NewAddablieTileInfo?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<NewAddablieTileInfo>(NewAddablieTileInfo::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name before the contents, so a null entry reads back
        // as null.
        parcel.writeParcelable(NewAddableTileInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewAddablieTileInfoList> {
        override fun createFromParcel(parcel: Parcel): NewAddablieTileInfoList {
            return NewAddablieTileInfoList(parcel)
        }

        override fun newArray(size: Int): Array<NewAddablieTileInfoList?> {
            return arrayOfNulls(size)
        }
    }

    val newAddableTileInfo get() = NewAddableTileInfo
}

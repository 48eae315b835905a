/*
 * Holds a package name and an optional class name and moves them through a Parcel. CREATOR
 * rebuilds an instance by reading the two strings back in the same order that writeToParcel wrote
 * them.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class NewAddablieTileInfo @JvmOverloads constructor(
        private val PackageName: String,
        private val ClassName: String?) : Parcelable {
    /**
     * The package name is read through MessageLog.readParcelString, while the class name uses a
     * plain readString, which may give null.
     */
    constructor(parcel: Parcel) : this(
            MessageLog.readParcelString("parcel", parcel),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PackageName)
        parcel.writeString(ClassName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewAddablieTileInfo> {
        override fun createFromParcel(parcel: Parcel): NewAddablieTileInfo {
            return NewAddablieTileInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewAddablieTileInfo?> {
            return arrayOfNulls(size)
        }
    }

    fun getClassName() = ClassName

    fun getPackageName() = PackageName
}

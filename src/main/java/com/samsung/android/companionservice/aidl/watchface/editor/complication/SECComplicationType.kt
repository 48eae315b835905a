/*
 * Lists the complication types that the wrappers map to by constant name. The type is Parcelable,
 * and each value is carried as its ordinal.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.complication

import android.os.Parcel
import android.os.Parcelable

enum class SECComplicationType: Parcelable {
    TYPE_NOT_CONFIGURED,
    TYPE_EMPTY,
    TYPE_SHORT_TEXT,
    TYPE_LONG_TEXT,
    TYPE_RANGED_VALUE,
    TYPE_ICON,
    TYPE_SMALL_IMAGE,
    TYPE_LARGE_IMAGE,
    TYPE_NO_PERMISSION,
    TYPE_NO_DATA,
    TYPE_GOAL_PROGRESS,
    TYPE_WEIGHTED_ELEMENTS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering or inserting constants changes which type a
        // parcelled number means for both writer and reader.
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<SECComplicationType> {
        /**
         * The int is read back as an index into values(). A value outside 0 to 11 throws
         * ArrayIndexOutOfBoundsException.
         */
        override fun createFromParcel(parcel: Parcel): SECComplicationType = values()[parcel.readInt()]

        override fun newArray(size: Int): Array<SECComplicationType?> = arrayOfNulls(size)
    }
}

/*
 * A quick panel entry that can travel in an Android Parcel. The parcel constructor and
 * writeToParcel must handle the same four fields in the same order.
 */
package com.samsung.android.waterplugin.quickpanel.model

import android.os.Parcel
import android.os.Parcelable

data class QuickPanelItem(
    var type: Type = Type.Item,
    var name: String = "",
    var imageName: String = "",
    var isFixed: Boolean = false
) : Parcelable {
    /**
     * A nonzero first byte means Item and zero means Placeholder, matching writeToParcel, which
     * writes 1 only for Item. Null strings become "".
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readByte() != 0.toByte()) Type.Item else Type.Placeholder,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun toString(): String =
        "\nQuickPanelItem {\n" +
                "type: $type\n" +
                "name: $name\n" +
                "imageCurrent: $imageName\n" +
                "}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (type == Type.Item) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(imageName)
        parcel.writeByte((if (isFixed) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * value is not used when parceling, because the type is sent as a single 1 or 0 byte.
     */
    enum class Type(val value: Int) {
        Item(1),
        Placeholder(2)
    }


    companion object CREATOR : Parcelable.Creator<QuickPanelItem> {
        override fun createFromParcel(parcel: Parcel): QuickPanelItem = QuickPanelItem(parcel)
        override fun newArray(size: Int): Array<QuickPanelItem?> = arrayOfNulls(size)
    }
}

package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Sub item class contains the name and data of sub item in the
 * xml resource file
 */
class SubItem : Parcelable {
    /**
     * The Name item.
     * Name of the subItem in SubItem tag in xml
     */
    @SerializedName("Name")
    var name: String? = null

    /**
     * The Data item in the SubItem field
     */
    @SerializedName("Data")
    var data: String? = null

    /**
     * Instantiates a new Sub item.
     * Constructor for the subItem
     * @param name the name of subItem
     * @param data the data of the subItem
     */
    constructor(name: String?, data: String?) {
        this.name = name
        this.data = data
    }

    /**
     * Instantiates a new Sub item.
     *
     * @param data the data of SubItem
     */
    constructor(data: String?) {
        // name stays null, so writeResultXml in SingleSelections writes no name attribute for this
        // item.
        this.data = data
    }

    constructor(parcel: Parcel) {
        // Reads name, then data, in the order writeToParcel writes them. Changing one side alone
        // swaps the two fields.
        name = parcel.readString()
        data = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<SubItem> {
        override fun createFromParcel(parcel: Parcel): SubItem {
            return SubItem(parcel)
        }

        override fun newArray(i: Int): Array<SubItem?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(data)
    }
}

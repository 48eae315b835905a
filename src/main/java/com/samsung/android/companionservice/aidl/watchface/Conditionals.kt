/*
 * Holds a watch face's conditional data, filled by Gson from the annotated fields or built from
 * delimited strings, and answers whether an id is selected for a named item. Item names and
 * selection groups are matched by position: the item at index i owns id group i. Parceling writes
 * one int and reads it back into a new, empty instance.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Conditionals() : Parcelable {
    @SerializedName("ItemNameList")
    var mItemNameList: ArrayList<String>? = null
        private set

    @SerializedName("SelectionsIdList")
    private var mSelectionsIdList: ArrayList<ArrayList<String>>? = null
    @SerializedName("Selections")
    var selections: Selections? = null

    @SerializedName("Focus_Image")
    var focusImage: String? = null

    @SerializedName("Dim_Image")
    var dimImage: String? = null

    private val selectedIdsSetList = ArrayList<Set<String>>()

    constructor(mItemNameListToParse: String?, mSelectionsIdListToParse: String?) : this() {
        mItemNameList = if (mItemNameListToParse != null) {
            // Item names are split on ':', e.g. "hour:min" gives ["hour", "min"]; a null input
            // gives an empty list.
            ArrayList(mItemNameListToParse.split(":"))
        } else {
            ArrayList()
        }

        val mSelectionsIdListToParseList = if (mSelectionsIdListToParse != null) {
            // Groups are split on ':' and then each on ',', so "1,2:3" gives groups [1, 2] and
            // [3], paired with "hour" and "min".
            ArrayList(mSelectionsIdListToParse.split(":"))
        } else {
            ArrayList<String>()
        }

        val selectionsIdList = ArrayList<ArrayList<String>>()
        for (selectionsIds in mSelectionsIdListToParseList) {
            val splitIds = ArrayList(selectionsIds.split(","))
            // The set copy of each group makes lookups in contain fast, while the list copy keeps
            // the order.
            selectedIdsSetList.add(HashSet(splitIds))
            selectionsIdList.add(splitIds)
        }

        mSelectionsIdList = selectionsIdList
    }

    /** Returns whether the given id is among the selected ids of the given item. **/
    fun contain(selectedItem: String, selectedId: String): Boolean {
        // An instance not made by the parsing constructor starts with no sets, so they are built
        // here on first use from mSelectionsIdList.
        if (selectedIdsSetList.isEmpty()) {
            mSelectionsIdList?.forEach { selectedIdsSetList.add(HashSet(it)) }
        }
        // The result is -1 when the item is absent or the name list is null, and then contain
        // returns false.
        val indexOfItemId = mItemNameList?.indexOf(selectedItem) ?: -1
        // With the example above, contain("min", "3") finds index 1 and the set {3}, so it returns
        // true.
        if (indexOfItemId >= 0 && selectedIdsSetList[indexOfItemId].contains(selectedId)) {
            return true
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Conditionals> {
        override fun createFromParcel(parcel: Parcel): Conditionals {
            parcel.readInt()
            return Conditionals()
        }

        override fun newArray(size: Int): Array<Conditionals?> {
            return arrayOfNulls(size)
        }
    }
}

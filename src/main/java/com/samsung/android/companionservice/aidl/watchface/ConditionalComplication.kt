/*
 * Bundles a complication's show and hide condition flags with their item counts and passes them
 * through a Parcel as count, flags, count, flags. createFromParcel reads in exactly that order, so
 * any change to writeToParcel must be mirrored there, or later fields are read from the wrong
 * offsets. The counts are stored as given and are not derived from the flags.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class ConditionalComplication(
    var itemCount: Int = 0,
    val items: ConditionalComplicationItem = ConditionalComplicationItem(),
    var hiddenItemCount: Int = 0,
    val hiddenItems: ConditionalHiddenComplicationItem = ConditionalHiddenComplicationItem(),
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    fun isConditionalShow(conditionalItem: String): Boolean? {
        return items[conditionalItem]
    }

    /**
     * Returns null for a condition name the hidden-item lookup does not know, such as "steps", and
     * false for a known flag that is unset.
     */
    fun isConditionalHide(conditionalItem: String): Boolean? {
        return hiddenItems[conditionalItem]
    }

    override fun toString(): String {
        var str = ""
        str += "  itemCount : " + itemCount
        // Appended with no separator, so the count runs straight into the item text.
        str += items.toString()
        str += "\n  hiddenItemCount : " + hiddenItemCount
        str += hiddenItems.toString()
        return str
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemCount)
        items.writeToParcel(dest, flags)
        dest.writeInt(hiddenItemCount)
        hiddenItems.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConditionalComplication> {
        override fun createFromParcel(parcel: Parcel): ConditionalComplication {
            val itemCount = parcel.readInt()
            val items = ConditionalComplicationItem.createFromParcel(parcel)
            val hiddenItemCount = parcel.readInt()
            val hiddenItems = ConditionalHiddenComplicationItem.createFromParcel(parcel)
            return ConditionalComplication(itemCount, items, hiddenItemCount, hiddenItems)
        }

        override fun newArray(i: Int): Array<ConditionalComplication?> {
            return arrayOfNulls(i)
        }
    }
}

/*
 * Defines one Room row of nowbar_tb, keyed by nodeid and holding two app-list strings. The row is
 * also Parcelable, so it can be written to a Parcel and rebuilt from one. writeToParcel and the
 * private Parcel constructor must handle the three strings in the same order.
 */
package com.samsung.android.companionservice.nowbar.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "nowbar_tb", primaryKeys = ["nodeid"])
data class NowbarData(

    var nodeid: String = "", // node Id
    var samsungapplist: String = "", // string array for Samsung App list
    var nonsamsungapplist: String = "", // string array for Non-Samsung App list

    ) : Parcelable {
    @Ignore
    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        // A null string in the parcel becomes an empty string, so the non-null fields never hold
        // null after unparcelling.
        nodeid = inParcel.readString() ?: ""
        samsungapplist = inParcel.readString() ?: ""
        nonsamsungapplist = inParcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NowbarData) return false

        return (nodeid == other.nodeid &&
                samsungapplist == other.samsungapplist &&
                nonsamsungapplist == other.nonsamsungapplist)
    }

    /**
     * Combines the three field hashes with a 31 multiplier, so rows that are equal under equals
     * also hash alike. Field order counts: swapping the two list values usually gives a different
     * hash.
     */
    override fun hashCode(): Int {
        var result = nodeid.hashCode()
        result = 31 * result + samsungapplist.hashCode()
        result = 31 * result + nonsamsungapplist.hashCode()

        return result
    }

    override fun toString(): String {
        return "nodeid:" + nodeid + " / samsungapplist:" + samsungapplist + " / nonsamsungapplist:" + nonsamsungapplist + "  \n"
    }

    /**
     * The write order must match readFromParcel: nodeid first, then the two lists.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(nodeid)
        outParcel.writeString(samsungapplist)
        outParcel.writeString(nonsamsungapplist)
    }

    companion object CREATOR : Parcelable.Creator<NowbarData> {
        override fun createFromParcel(parcel: Parcel): NowbarData {
            return NowbarData(parcel)
        }

        override fun newArray(size: Int): Array<NowbarData> {
            // Fills the array with empty rows rather than nulls, because the element type is
            // non-null.
            return Array(size) { NowbarData() }
        }
    }
}

/*
 * Holds a watch face's clock hand sets and serializes them through Gson names and Parcelable.
 * setClockHandInfoType creates per-type hand info entries, the position and image setters fill
 * them, and the getters read them back by type and id. A separate id-to-order map stores orders,
 * and selectedGroup picks one ClockHand from the list. Every method and the clockHandList getter
 * lock on the instance, so calls from several threads run one at a time.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ConcurrentModificationException

/**
 * Clock hand set data
 *
 * @property selectedGroup current selected clock hand set group
 * @property clockHandList clock hand set information
 * @property interval interval
 * @property clockHandInfoList clock hand image files and position
 * @property clockHandOrder clock hand order (HashMap: key as id, value as order)
 */
@Parcelize
data class ClockHands (
    @SerializedName("SelectedGroup")
    var selectedGroup: String? = "",
    @get:Synchronized
    @SerializedName("ClockHand")
    var clockHandList: ArrayList<ClockHand>? = arrayListOf(),
    @SerializedName("Interval")
    var interval: Int = 0,

    @SerializedName("ClockHandInfoList")
    private var clockHandInfoList: ArrayList<ClockHandInfo>? = null,

    @SerializedName("ClockHandOrder")
    private var clockHandOrder: HashMap<String, String>? = null
) : Parcelable {
    /**
     * Appends a new entry on each call, even for a type already present, so duplicate types can
     * exist.
     */
    @Synchronized
    fun setClockHandInfoType(type: String?) {
        if (clockHandInfoList == null) {
            clockHandInfoList = arrayListOf()
        }
        ClockHandInfo(type).apply {
            clockHandInfoList!!.add(this)
        }
    }

    /**
     * Requires setClockHandInfoType to have run first, because the list is dereferenced with !!.
     * Updates every entry whose type matches exactly, case-sensitive.
     */
    @Synchronized
    fun setClockHandPos(type: String?, id: Int, left: Int, top: Int) {
        for (clockHandInfo: ClockHandInfo in clockHandInfoList!!) {
            if (clockHandInfo.type.equals(type, ignoreCase = false)) {
                clockHandInfo.addClockHandPos(id, left, top)
            }
        }
    }

    /**
     * Reads only the first entry with a matching type, so later duplicates are never consulted.
     * Returns null when the list is absent or no type matches.
     */
    @Synchronized
    fun getClockHandInfoList(type: String?, id: Int): ImageInfo? {
        clockHandInfoList?.let {
            for (clockHandInfo: ClockHandInfo in it) {
                if (clockHandInfo.type.equals(type, ignoreCase = false)) {
                    return clockHandInfo.getImageInfo(id)
                }
            }
        }
        return null
    }

    /**
     * Has the same precondition and all-matches update as setClockHandPos.
     */
    @Synchronized
    fun setClockHandImageFiles(type: String?, id: String?, fileName: String?) {
        for (clockHandInfo: ClockHandInfo in clockHandInfoList!!) {
            if (clockHandInfo.type.equals(type, ignoreCase = false)) {
                clockHandInfo.addClockHandImageFiles(id, fileName)
            }
        }
    }

    @Synchronized
    fun getClockHandImageFiles(type: String?, id: String?): String? {
        clockHandInfoList?.let {
            for (clockHandInfo: ClockHandInfo in it) {
                if (clockHandInfo.type.equals(type, ignoreCase = false)) {
                    return clockHandInfo.getClockHandImageFiles(id)
                }
            }
        }
        return null
    }

    /**
     * Creates the map lazily; a repeated id replaces its earlier order.
     */
    @Synchronized
    fun addClockHandOrder(id: String, order: String) {
        if (clockHandOrder == null) {
            clockHandOrder = hashMapOf()
        }
        clockHandOrder!![id] = order
    }

    @Synchronized
    fun getClockHandOrder(id: String): String? {
        val temp: String? = clockHandOrder?.get(id)
        return temp
    }

    /**
     * Returns the first hand whose group equals selectedGroup. A ConcurrentModificationException
     * during iteration is printed and gives null.
     */
    @Synchronized
    fun getSelectedClockHand(): ClockHand? {
        try {
            for (clockHand: ClockHand in clockHandList!!) {
                if (clockHand.group == selectedGroup) {
                    return clockHand
                }
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns 0 for a match at the first position and also for no match or an iteration failure.
     * For example, groups [A, B] with B selected give 1, while C selected gives 0.
     */
    @Synchronized
    fun getSelectedClockHandIndex(): Int {
        var index = 0
        try {
            for (clockHand: ClockHand in clockHandList!!) {
                if (clockHand.group == selectedGroup) {
                    return index
                }
                index++
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Throws if clockHandList has been set to null.
     */
    @Synchronized
    fun addToClockHandList(clockHand: ClockHand) {
        clockHandList!!.add(clockHand)
    }

    /**
     * Destructures each ClockHand into its first two components. When the first equals setId, it
     * returns the second, with null turned into an empty string, and it returns an empty string
     * when nothing matches.
     */
    @Synchronized
    fun findClockHandGroupById(setId: String): String {
        val iterator = clockHandList!!.iterator()

        for (entry in iterator) {
            val (key, value) = entry

            if (key == setId) {
                return value.orEmpty()
            }
        }

        return ""
    }

}

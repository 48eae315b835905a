/*
 * Wraps an alarm sort order and an optional extras string into an urgent data-layer request at
 * /c_alarm/sort_order.
 */
package com.samsung.android.companionapps.alarm.model

import com.google.android.gms.wearable.PutDataMapRequest

class ClockDataItem(var mSortOrderType: Int, var mExtras: String?) {
    companion object {
        const val SORT_ORDER_TYPE_KEY: String = "sortOrder"
        const val EXTRAS_KEY: String = "extras"
    }

    fun createDataItem(): PutDataMapRequest {
        val request = PutDataMapRequest.create("/c_alarm/sort_order")
        val dataMap = request.dataMap
        dataMap.putInt(SORT_ORDER_TYPE_KEY, mSortOrderType)
        // A null mExtras leaves the key out entirely rather than storing a null value.
        if (mExtras != null) dataMap.putString(EXTRAS_KEY, mExtras!!)
        request.setUrgent()
        return request
    }

    override fun toString(): String {
        return "ClockDataItem(mSortOrderType=$mSortOrderType, mExtras=$mExtras)"
    }
}

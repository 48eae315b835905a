/*
 * Collects ContentProviderOperations for one batch, along with an index that callers set. clear
 * empties the list and puts the index back to -1.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.ContentProviderOperation

class CalendarOperationContainer {
    val operations: ArrayList<ContentProviderOperation>
    var eventOperationIndex : Int = -1

    fun add(ops: ContentProviderOperation) {
        operations.add(ops)
    }

    fun clear() {
        operations.clear()
        eventOperationIndex = -1
    }

    init {
        operations = ArrayList<ContentProviderOperation>()
    }
}

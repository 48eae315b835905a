/*
 * Keeps the last ten debug entries for a package and id in a bounded queue. It also keeps a
 * running count that goes on growing after old entries are dropped.
 */
package com.samsung.android.companionservice.watchface.transaction.debug

import com.samsung.android.companionservice.watchface.transaction.debug.util.FixedSizeQueue

class PreviewTimeoutLogger {
    private val _history = FixedSizeQueue<HistoryItem>(10)
    val history: List<HistoryItem>
        get() = _history.toList().reversed()

    var count = 0
        private set

    fun log(packageName: String, id: Int) {
        // Keeps only the text after the last dot, so "a.b.c" becomes "c"; a name with no dot is
        // kept whole.
        val item = HistoryItem(System.currentTimeMillis(), packageName.substringAfterLast(".", packageName), id)
        _history.add(item)
        count++
    }
}

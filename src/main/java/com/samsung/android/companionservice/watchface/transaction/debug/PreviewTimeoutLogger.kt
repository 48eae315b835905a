package com.samsung.android.companionservice.watchface.transaction.debug

import com.samsung.android.companionservice.watchface.transaction.debug.util.FixedSizeQueue
import kotlin.collections.q
import kotlin.text.s

class PreviewTimeoutLogger {
    /**
     * Holds only the last 10 items, while count tracks every call, so count can exceed history
     * size.
     */
    private val _history = FixedSizeQueue<HistoryItem>(10)
    val history: List<HistoryItem>
        get() = q.E0(_history.toList())

    var count = 0
        private set

    fun log(packageName: String, id: Int) {
        val item = HistoryItem(System.currentTimeMillis(), s.O0(packageName, ".", packageName), id)
        _history.add(item)
        count++
    }
}

package com.samsung.android.wallpaper.curation.common

import java.util.HashMap

/**
 * Measures elapsed time per integer slot in one shared map.
 */
object TimeLogger {
    val startTimes: HashMap<Int, Long> = HashMap()

    fun markTime(timeClass: Int){
        startTimes[timeClass] = System.nanoTime()
    }

    fun logElapsed(timeClass: Int, msg: String){
        val now = System.nanoTime()
        // A slot never marked starts from 0, so the first lap shows the whole nanoTime value.
        val startTime: Long = startTimes[timeClass] ?: 0
        val elapsed = now - startTime

        // For example, 1,500,000 ns prints as "1.50 (1500000)". The start is then reset, so
        // repeated calls report laps.
        android.util.Log.d("TimeLogger", "[$timeClass] %03.02f (%d)".format(elapsed / 1000000f, elapsed) +" : $msg")

        startTimes[timeClass] = now
    }

    fun runAndLog(msg: String, func: () -> Unit)
    {
        markTime(101)
        func()
        logElapsed(101, "$msg finished.")
    }
}

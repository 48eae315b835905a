// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The battery of one watch: the watch pushes its reports into the stream; with no
// watch here a refresh sends nothing, and the stream holds what was last reported.
package com.google.android.libraries.wear.companion.battery

import com.google.android.libraries.wear.common.stream.c

class BatteryModel {
    val batteryStatisticsColdStream = c<BatteryStatistics>()

    /** How often the watch is asked to report; kept for the watch side. */
    @Volatile
    var updateIntervalInMillis: Long = 0L
        private set

    /** Asks the watch for a new report; the answer arrives on [batteryStatisticsColdStream]. */
    fun refreshBatteryData() {
        batteryStatisticsColdStream.a()?.let { batteryStatisticsColdStream.emit(it) }
    }

    fun setUpdateIntervalInMillis(intervalMillis: Long) {
        updateIntervalInMillis = intervalMillis
    }
}

// Stand-in for the wear companion SDK (not served): the enterprise (device management) calls.
// Detaching unpairs the watch from the phone's list while the watch keeps its data; enrolment
// info is kept for the watch to take when it connects. Each answer is a result (a_2).
package com.google.android.libraries.wear.companion.enterprise

import com.google.android.libraries.wear.common.result.a_2
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.libraries.wear.companion.watch.WatchApi

class EnterpriseApi(private val watchApi: WatchApi) {
    @Volatile
    var pendingEnrollmentInfo: String? = null
        private set

    fun unpairWithoutFactoryReset(watch: Watch): a_2 {
        watchApi.unpairWatch(watch)
        return a_2.success(Unit)
    }

    fun sendEnrollmentInfo(payload: String): a_2 {
        pendingEnrollmentInfo = payload
        return a_2.success(Unit)
    }
}

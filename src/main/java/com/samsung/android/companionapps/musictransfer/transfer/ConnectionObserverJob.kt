package com.samsung.android.companionapps.musictransfer.transfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Starts watching the connection type when the first observer appears and stops when none are left.
@Suppress("NOTHING_TO_INLINE")
internal inline fun TransferManager.onConnectionObserverCount(count: Int) {
    // Other counts leave the job alone, so collection starts only for the first observer.
    when(count) {
        0 -> mConnectionObserverJob?.cancel()

        // Runs on the main thread, outside any caller's scope.
        1 -> if (mConnectionObserverJob?.isActive != true) mConnectionObserverJob = GlobalScope.launch(Dispatchers.Main) {
            observeConnectionInfo()
        }
    }
}

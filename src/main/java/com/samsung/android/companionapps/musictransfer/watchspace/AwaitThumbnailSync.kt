/*
 * Suspends until the manager runs its thumbnail event callback, which this installs as a Runnable
 * that resumes the coroutine.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import com.samsung.android.companionapps.musictransfer.basics.ktx.safeResume
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun WatchDataManager.awaitThumbnailSync() = suspendCancellableCoroutine { cont ->
    thumbnailEventCallback = Runnable {
        cont.safeResume(Unit)
    }
}

/*
 * Runs operation requests in the background. execute launches a coroutine on a private thread pool
 * and calls the IOperation method that matches the type code. When that call finishes, it records
 * the time in ThumbnailUtils.lastOperation.
 */
package com.samsung.android.companionapps.musictransfer.operations

import android.content.Context
import com.samsung.android.companionapps.musictransfer.utils.ThumbnailUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class OperationExecute(private val context: Context, val operation: IOperation) {
    /**
     * The queue is unbounded, so the pool never grows past its 4 core threads, and extra requests
     * wait in order.
     */
    private val executorDispatcher = ThreadPoolExecutor(4, 5, 60, TimeUnit.SECONDS, LinkedBlockingDeque()).asCoroutineDispatcher()

    fun execute(params: OperationParams) {
        // A new scope is made on each call, so callers get no handle to wait on or cancel the
        // work.
        CoroutineScope(executorDispatcher).launch {
            // A type whose field is missing throws at !!, and the timestamp is skipped. Unmatched
            // types such as NONE run nothing but still set the timestamp.
            when (params.type) {
                OperationConstants.PLAYLIST_CREATE -> operation.createPlaylist(params.text!!)
                OperationConstants.PLAYLIST_DELETE, OperationConstants.MEDIA_DELETE -> operation.deleteMedias(params.type, params.ids!!)
                OperationConstants.PLAYLIST_RENAME -> operation.renamePlaylist(params.pId, params.text!!)
                OperationConstants.PLAYLIST_ADD_TRACKS -> operation.addToPlaylist(params.pId, params.ids!!)
                OperationConstants.DELETE_PLAYLIST_TRACK -> operation.deletePlaylistTrack(params.pId, params.ids!!)
            }
            ThumbnailUtils.lastOperation = System.currentTimeMillis()
        }
    }

    companion object {
        private const val TAG = "OperationExecute"
    }
}

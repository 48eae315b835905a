/*
 * Holds the shared message paths, keys, delimiter and integer operation codes for playlist and
 * media operations. The codes are grouped under the OperationType IntDef, so lint accepts only
 * these values in annotated Int parameters.
 */
package com.samsung.android.companionapps.musictransfer.operations

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object OperationConstants {
    const val OPERATION_RESULT_INFO = "operation_result_info"
    const val OPERATION_RESULT_PATH = "/w_apps_music_transfer/operationResult"
    const val MSG_OPERATION_ROOT_PATH = "/w_apps_music_transfer/requestOperation"
    const val DELIMITER = '|'
    const val EXCEPTION_NULL = "null"

    /**
     * NONE (-1) is also the default pId in OperationParams.
     */
    const val NONE = -1
    const val PLAYLIST_CREATE = 1
    const val PLAYLIST_DELETE = 2
    const val PLAYLIST_RENAME = 3
    const val PLAYLIST_ADD_TRACKS = 4
    const val MEDIA_DELETE = 5
    const val DELETE_PLAYLIST_TRACK = 6

    /**
     * SOURCE retention keeps the annotation out of compiled classes; it only guides lint.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
            NONE,
            PLAYLIST_CREATE,
            PLAYLIST_DELETE,
            PLAYLIST_RENAME,
            PLAYLIST_ADD_TRACKS,
            MEDIA_DELETE,
            DELETE_PLAYLIST_TRACK
    )
    annotation class OperationType

    /* Operation Exception */
    const val DUPLICATED_PLAYLIST_NAME_EXCEPTION = "Duplicated Playlist"
}

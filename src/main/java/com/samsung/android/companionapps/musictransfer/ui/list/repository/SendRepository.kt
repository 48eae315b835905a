/*
 * Reads the tracks queued for sending from a content provider table and turns each row into a
 * SendTrack, either once as a suspend call on the IO dispatcher or as a LiveData built from the
 * table's URI and getSendTracks. One process-wide instance is created lazily from the application
 * context. Every query starts from the same projection, with a sort order picked by whether the
 * current transfer command id starts with the auto-send prefix; the ready-only query adds a status
 * filter on top. Row conversion prefers the on-disk file length and substitutes a fallback title
 * when the stored one is missing.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.transfer.message.SendTracks
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendRepository private constructor(private val context: Context) {

    companion object {
        @VisibleForTesting
        const val DEBUG = false
        /**
         * Set once by get and reused afterwards; the check-then-assign is unsynchronized, which is
         * why get is marked for the main thread.
         */
        private lateinit var instance: SendRepository
        /**
         * Title used for rows whose title column is null or empty.
         */
        private const val UNKNOWN_STRING = "unknown"

        /** The logger's first value (RepositoryInstanceProvider's other ids). */
        @JvmStatic
        fun obtainLogger(repository: SendRepository): Logger = MessageLog.createLogger("UiList").also {
            // Prefixes every log line from this logger with the repository's simple tag.
            it.preLog = repository.simpleTag()
        }

        @MainThread
        fun get(context: Context): SendRepository {
            // Only the first caller's context is used, reduced to the application context so no
            // Activity is held by the singleton.
            if (!::instance.isInitialized) {
                instance = SendRepository(context.applicationContext)
            }

            return instance
        }
    }

    /**
     * Lazy, so the logger is built on first use rather than during construction.
     */
    private val logger: Logger by lazy { obtainLogger(this) }

    /**
     * A new QueryParam is built on each access, so the selection set by getReadySendTracks never
     * carries over into getSendTracks.
     */
    private val baseQueryParam: DbUtils.QueryParam
        get() {
            val uri = SendTracks.CONTENT_URI
            val projection = arrayOf(
                    "_id",
                    "audio_id",
                    "title",
                    "album_id",
                    "status",
                    "data",
                    "size",
                    "track_order"
            )

            val currentCmdId = TransferManager.currentCmdId.get()
            // A null command id counts as manual: "action_send_auto_1" sorts by track_order, while
            // null or any other id sorts by localized title.
            val isAutoSend = currentCmdId?.startsWith("action_send_auto") ?: false
            "cmd: ${TransferManager.currentCmdId.get()} => isAutoTransfer: $isAutoSend".let {
                logger.d(it.toPrivacy())
            }

            // Auto transfers keep the queued order, manual ones are sorted by title
            val sortOption =
                    if (isAutoSend) {
                        arrayOf(DbUtils.SortOption("track_order"))
                    } else {
                        arrayOf(DbUtils.SortOption("title", collate = DbUtils.SortOption.Collate.LOCALIZED))
                    }
            return DbUtils.QueryParam(uri = uri, projection = projection, sortOptions = sortOption)
        }

    @Keep
    data class SendTrack(
            override val id: Long,
            val audioId: Long,
            val title: String,
            val albumId: Long,
            val status: Int,
            val data: String,
            val size: Long
    ) : BaseEntity(id)

    private fun toSendTracks(cursor: Cursor?): List<SendTrack> {
        /**
         * A null or empty cursor yields an empty list rather than an exception.
         */
        if (cursor == null || cursor.count == 0) {
            return mutableListOf()
        }

        return mutableListOf<SendTrack>().apply {
            // Each lookup throws IllegalArgumentException if the column is absent from the
            // projection; track_order is projected for sorting but not read here.
            val idIdx = cursor.getColumnIndexOrThrow(BaseColumns._ID)
            val audioIdIdx = cursor.getColumnIndexOrThrow("audio_id")
            val titleIdx = cursor.getColumnIndexOrThrow("title")
            val albumIdIdx = cursor.getColumnIndexOrThrow("album_id")
            val statusIdx = cursor.getColumnIndexOrThrow("status")
            val dataIdx = cursor.getColumnIndexOrThrow("data")
            val fileSizeIdx = cursor.getColumnIndexOrThrow("size")

            if (cursor.moveToFirst()) {
                do {
                    val data = cursor.getString(dataIdx)
                    val file = File(data)
                    // File.length returns 0 for a missing or unreadable file, so a track whose
                    // file is gone gets size 0 unless the stored size is also 0.
                    val fileSystemFileSize = file.length()

                    // The size on disk wins over the stored size when they differ
                    val fileSize = cursor.getLong(fileSizeIdx).let { dbFileSize ->
                        when (dbFileSize == fileSystemFileSize) {
                            true -> dbFileSize
                            else -> fileSystemFileSize.also { sizeFromFileSystem ->
                                "toSendTracks(): different file Size - data[$data], fileSize[$dbFileSize], fileSystemFileSize[$sizeFromFileSystem]".let {
                                    logger.i(it.toPrivacy())
                                }
                            }
                        }
                    }

                    // Both null and "" become the fallback title, so SendTrack.title is never
                    // empty.
                    val title = cursor.getString(titleIdx).run {
                        if (this == null || this.isEmpty()) UNKNOWN_STRING else this
                    }

                    SendTrack(
                            id = cursor.getLong(idIdx),
                            audioId = cursor.getLong(audioIdIdx),
                            title = title,
                            albumId = cursor.getLong(albumIdIdx),
                            status = cursor.getInt(statusIdx),
                            data = data,
                            size = fileSize
                    ).apply {
                        add(this)
                    }
                } while (cursor.moveToNext())
            }
        }
    }

    suspend fun getReadySendTracks(): List<SendTrack> = withContext(Dispatchers.IO) {
        val queryParam = baseQueryParam.apply {
            // Narrows the shared query to rows whose status is 1; the sort order from
            // baseQueryParam still applies.
            selection = "status IN (1)"
        }

        // use closes the cursor even if row conversion throws; a null cursor is passed through to
        // toSendTracks.
        val sendTracks = DbUtils.query(context, queryParam).use { toSendTracks(cursor = it) }
        logger.d("getReadySendTracks() track size=${sendTracks.size}")
        sendTracks
    }

    suspend fun getSendTracks(): List<SendTrack> = withContext(Dispatchers.IO) {
        val sendTracks = DbUtils.query(context, baseQueryParam).use { toSendTracks(cursor = it) }
        logger.d("getSendTracks() track size=${sendTracks.size}")
        sendTracks
    }

    /**
     * Each call creates a separate LiveData instance tied to the send-tracks URI, loading through
     * getSendTracks.
     */
    fun sendTracks(): LiveData<List<SendTrack>> =
            DbTrackingLiveData(context, SendTracks.CONTENT_URI) { getSendTracks() }
}

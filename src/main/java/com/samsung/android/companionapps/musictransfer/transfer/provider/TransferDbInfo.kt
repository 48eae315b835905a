/*
 * Names the tables, URI paths and column definitions shared by TransferDbHelper, which creates the
 * tables, and TransferMusicProvider, which maps URIs to them.
 */
package com.samsung.android.companionapps.musictransfer.transfer.provider

object TransferDbInfo {
    /**
     * Column names that appear in both log tables' definitions below.
     */
    const val TIME = "time"
    const val MESSAGE = "message"

    object MusicTransfer {
        const val TABLE_NAME = "send_tracks"
        const val PATH = "send_tracks"
        const val SCHEMA_COLUMNS_DEFINITION =
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "audio_id INTEGER," +
                        "title TEXT," +
                        "album_id INTEGER," +
                        "data TEXT," +
                        "size INTEGER," +
                        "status INTEGER," +
                        "track_order INTEGER"
    }
    object ErrorLog {
        const val TABLE_NAME = "error_log"
        const val PATH = "error_log"
        /**
         * When an insert leaves time out, it falls back to SQLite's DATETIME('now'), the current
         * UTC time; the send history table below uses the same default.
         */
        const val SCHEMA_COLUMNS_DEFINITION = "time DATETIME DEFAULT (DATETIME('now')), message TEXT"
    }
    object SendHistoryLog {
        const val TABLE_NAME = "send_history_log"
        const val PATH = "send_history_log"
        const val SCHEMA_COLUMNS_DEFINITION = "time DATETIME DEFAULT (DATETIME('now')), message TEXT"
    }
}

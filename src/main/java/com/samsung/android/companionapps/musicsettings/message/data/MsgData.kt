/*
 * Optional payload fields of a message; each defaults to null, so a message carries only the
 * fields it sets.
 */
package com.samsung.android.companionapps.musicsettings.message.data

data class MsgData(
    val checkPointTime: Long? = null,
    val initialize: Int? = null,
    val lastSyncedTime: Long? = null,
    val hasRestore: Int? = null,
    val shuffle: Int? = null,
    val repeat: Int? = null,
    val recent: RecentTrack? = null,
    val musicList: List<Track>? = null,
    val lastBackupTime: Long? = null,
    val isExist: Int? = null,
)

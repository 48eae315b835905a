/*
 * Names the send_tracks columns and builds the table's content URI from TransferMusicProvider's
 * authority.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import android.net.Uri
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferMusicProvider

object SendTracks {
    const val ID = "_id"
    const val TITLE = "title"
    const val DATA = "data"
    const val STATUS = "status"
    const val SIZE = "size"
    const val ORDER = "track_order"
    const val ALBUM_ID = "album_id"
    const val AUDIO_ID = "audio_id"

    private val CONTENT_AUTHORITY = "content://" + TransferMusicProvider.AUTHORITY

    @JvmStatic
    val CONTENT_URI: Uri = Uri.parse("$CONTENT_AUTHORITY/send_tracks")
}

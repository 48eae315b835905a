/*
 * Finds the _ID of the external-storage MediaStore playlist whose name matches exactly. It returns
 * 0 for a null context, a null cursor or no match.
 */
package com.samsung.android.companionapps.musictransfer.utils

import android.content.Context
import android.provider.MediaStore
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.query

object PlayListUtil {
    fun getPlaylistId(
        mContext: Context?,
        name: String,
    ): Long {
        val projection = arrayOf(MediaStore.Audio.Playlists._ID)
        var playListId: Long = 0
        mContext?.query(
            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
            projection,
            "name= ?",
            arrayOf(name),
            null,
        )?.use {
            // When several playlists share the name, each row overwrites playListId, so the last
            // row's ID wins. The ID is read as an Int and then widened to Long.
            while (it.moveToNext()) {
                playListId =
                    it
                        .getInt(it.getColumnIndexOrThrow(MediaStore.Audio.Playlists._ID))
                        .toLong()
            }
        }
        return playListId
    }
}

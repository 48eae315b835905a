/*
 * Implements IOperation by building a SendMessage with msgId "execute_operation" and msgType 4,
 * told apart by its target number, and passing it to MessageSender. Operations that carry a track
 * list go through sendChannelMessage. Create and rename carry a title and go through sendMessage.
 * The methods return no result.
 */
package com.samsung.android.companionapps.musictransfer.operations

import android.content.Context
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.message.Track
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

class WatchOperation(private val context: Context) : IOperation {

    override suspend fun addToPlaylist(pId: Long, ids: List<Long>) {
        // Each id becomes a Track with only its id set, and the playlist id travels in the same
        // data. ids [3, 7] with pId 10 give two Tracks plus playListId 10.
        val message = SendMessage(
                msgId = "execute_operation",
                msgType = 4,
                target = 4,
                data = SendMessageData(trackList = ids.map { Track(id = it) }, playListId = pId)
        )
        MessageSender.sendChannelMessage(context, message)
    }

    /**
     * Only the new name is sent, as title, with no data block.
     */
    override suspend fun createPlaylist(name: String) {
        val message = SendMessage(
                msgId = "execute_operation",
                msgType = 4,
                target = 1,
                title = name
        )
        MessageSender.sendMessage(context, message)
    }

    /**
     * Unlike the other methods, target is not fixed here: the caller's type is passed straight
     * through as the target.
     */
    override suspend fun deleteMedias(type: Int, ids: List<Long>) {
        val message = SendMessage(
                msgId = "execute_operation",
                msgType = 4,
                target = type,
                data = SendMessageData(trackList = ids.map { Track(id = it) })
        )
        MessageSender.sendChannelMessage(context, message)
    }

    override suspend fun deletePlaylistTrack(pId: Long, ids: List<Long>) {
        val message = SendMessage(
                msgId = "execute_operation",
                msgType = 4,
                target = 6,
                data = SendMessageData(trackList = ids.map { Track(id = it) }, playListId = pId)
        )
        MessageSender.sendChannelMessage(context, message)
    }

    override suspend fun deletePlaylists(pIds: List<Long>) {
    }

    override suspend fun renamePlaylist(pId: Long, newName: String) {
        // The new name goes in title, and the playlist id goes in data with no track list.
        val message = SendMessage(
                msgId = "execute_operation",
                msgType = 4,
                target = 3,
                title = newName,
                data = SendMessageData(playListId = pId)
        )
        MessageSender.sendMessage(context, message)
    }

}

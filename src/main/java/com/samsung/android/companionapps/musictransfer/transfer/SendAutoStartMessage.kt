/*
 * Builds and sends an auto-transfer request to one node. It loads the requested playlists, fetches
 * each one's tracks with the repository query chosen by its id, and merges them into one
 * path-keyed set. It stores the merged track count and the auto-sync flag, then sends a channel
 * message with the tracks, and the playlists when allowed. The callback it hands to the send call
 * starts the node's timer.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.device.DeviceManager
import com.samsung.android.companionapps.musictransfer.transfer.message.Playlist
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.message.Track
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistTrackRepository

/**
 * send to watch, request for auto transfer with the tracks of the given playlists
 *
 */
internal suspend fun MessageManager.sendAutoStartMessage(
    playlistIds: List<Long>,
    isEnableAutoSync: Boolean,
    nodeId: String
) {
    // Logs only when DEV is set, the logger level is 3 or below, or logging is forced.
    if (DEV || logger.logLevel <= 3 || logger.forceLog) {
        MessageLog.d(
            logger.preLog,
            "sendAutoStartMessage: nodeId[$nodeId], ids[${playlistIds.joinToString()}]".toPrivacy().prependIndent(0),
            logger.tagInfo
        )
    }
    // Checked once before the loop. When it is false, no Playlist entries are added and the
    // message carries only the flat track list.
    val hasSamsungMusic = DeviceManager.getInstance(context).hasSamsungMusic(true)
    val playlistTrackRepository = PlaylistTrackRepository.get(context)
    // Keyed by file path, so a track found in two playlists is stored once while both playlists'
    // id lists still contain it. For example, playlists with paths a, b and b, c give three
    // tracks.
    val tracks = mutableMapOf<String, Track>()// key:path
    val playlists = mutableListOf<Playlist>()
    // combine tracks from all playlists
    val playlistRepository = PlaylistRepository.get(context)
    playlistRepository.getPlaylists(playlistIds).forEach { playlist->
        val playlistId = playlist.id
        val playlistName = playlist.name
        val trackList = mutableListOf<Long>()
        // negative ids are the built-in local playlists
        when (playlistId) {
            -11L -> {
                // Each branch adds track ids to trackList in query order and puts the same tracks
                // into the shared map, replacing any entry with the same path.
                playlistTrackRepository.getFavoriteTracks(1).forEach { track ->
                    trackList.add(track.id)
                    tracks[track.data] = Track(track.id, track.size, track.data)
                }
            }
            -12L -> {
                playlistTrackRepository.getMostPlayedTracks(1).forEach { track ->
                    trackList.add(track.id)
                    tracks[track.data] = Track(track.id, track.size, track.data)
                }
            }
            -13L -> {
                playlistTrackRepository.getRecentlyPlayedTracks(1).forEach { track ->
                    trackList.add(track.id)
                    tracks[track.data] = Track(track.id, track.size, track.data)
                }
            }
            -14L -> {
                playlistTrackRepository.getRecentlyAddedTracks(1).forEach { track ->
                    trackList.add(track.id)
                    tracks[track.data] = Track(track.id, track.size, track.data)
                }
            }
            else -> {
                // Any id other than the four negative ones listed above is treated as a user
                // playlist.
                playlistTrackRepository.getUserPlaylistTracks(playlistId, 1).forEach { track ->
                    trackList.add(track.id)
                    tracks[track.data] = Track(track.id, track.size, track.data)
                }
            }
        }
        if (hasSamsungMusic) {
            playlists.add(Playlist(playlistId, playlistName, trackList))
        }
    }
    // save track count and auto sync setting
    val allTracks = tracks.values.toList()
    // Counts the deduplicated tracks, not the sum of playlist sizes. In the example above this
    // gives 3 rather than 4.
    preferenceRepository.setAutoTrackCount(allTracks.size)
    preferenceRepository.setEnableAutoSync(isEnableAutoSync)

    val data = SendMessageData(
        allTracks, playlists
    )

    //send
    val message = SendMessage(
        "auto_transfer",
        0,
        nodeId,
        cmdId = TransferManager.currentCmdId.get() as String,
        data = data
    )
    // setTimer is not called directly here; it is passed to the send call as its callback.
    MessageSender.sendChannelMessage(context, nodeId, message) { setTimer(nodeId) }
}

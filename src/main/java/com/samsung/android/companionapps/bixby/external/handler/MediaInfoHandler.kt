/*
 * Answers a watch's request with whatever is playing locally and sends it back to the same node.
 * handleMessage reads media session metadata on the io dispatcher, then sends the result through
 * SendMediaInfoUseCase. Only the first active session whose state is playing is used. With no
 * permission, no session or nothing playing, an empty MediaInfo is sent. Artwork goes out as a uri
 * when one exists, or else as a Base64 PNG of the embedded bitmap.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.util.Base64
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.data.watch.MediaInfo
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.domain.common.SendMediaInfoUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaInfoHandler(
    private val context: Context,
    private val sendUseCase: SendMediaInfoUseCase,
    private val dispatcherProvider: DispatcherProvider
) : DataLayerHandler {
    /**
     * Text getters turn a missing key into "", so those MediaInfo fields are never null. The uri
     * and bitmap getters keep null because toMediaInfo tests for it.
     */
    private fun getAlbumName(mediaMetadata: MediaMetadata): String {
        return mediaMetadata.getString("android.media.metadata.ALBUM") ?: ""
    }

    private fun getTitle(mediaMetadata: MediaMetadata): String {
        return mediaMetadata.getString("android.media.metadata.TITLE") ?: ""
    }

    private fun getArtist(mediaMetadata: MediaMetadata): String {
        return mediaMetadata.getString("android.media.metadata.ARTIST") ?: ""
    }

    private fun getArtUri(mediaMetadata: MediaMetadata): String? {
        return mediaMetadata.getString("android.media.metadata.ART_URI")
    }

    private fun getAlbumArtUri(mediaMetadata: MediaMetadata): String? {
        return mediaMetadata.getString("android.media.metadata.ALBUM_ART_URI")
    }

    private fun getAlbumArt(mediaMetadata: MediaMetadata): Bitmap? {
        return mediaMetadata.getBitmap("android.media.metadata.ALBUM_ART")
    }

    private fun getArt(mediaMetadata: MediaMetadata): Bitmap? {
        return mediaMetadata.getBitmap("android.media.metadata.ART")
    }

    /**
     * A missing MediaSessionManager, or a SecurityException from getActiveSessions, both yield an
     * empty list rather than an error.
     */
    private fun getLocalPlayingMediaController(): List<MediaController> {
        val mediaSessionManager = context.getSystemService(MediaSessionManager::class.java) ?: return listOf()
        val componentName = ComponentName(context.packageName, context::class.java.name)
        return try {
            mediaSessionManager.getActiveSessions(componentName)
        } catch (e: SecurityException) {
            BLog.e(TAG, "MediaSessionManager.getActivitySessions failed: $e")
            listOf()
        }
    }

    /**
     * Paused or stopped sessions are skipped; if no controller is playing the result is null,
     * which toMediaInfo maps to an empty MediaInfo.
     */
    private fun getMediaMetadata(): MediaMetadata? {
        return try {
            getLocalPlayingMediaController()
                .firstOrNull { it.playbackState?.state == PlaybackState.STATE_PLAYING }
                ?.metadata
        } catch (e: SecurityException) {
            BLog.e(TAG, "getLocalPlayingMediaMetadata failed - e:" + e)
            null
        }
    }

    private fun toMediaInfo(mediaMetadata: MediaMetadata?): MediaInfo {
        if (mediaMetadata == null) {
            return MediaInfo()
        }
        val title = getTitle(mediaMetadata)
        val artist = getArtist(mediaMetadata)
        var artUri = getArtUri(mediaMetadata)
        val albumName = getAlbumName(mediaMetadata)
        val albumArtUri = getAlbumArtUri(mediaMetadata)
        BLog.i(TAG, "MediaMetadata - title:$title of album $albumName by $artist")
        BLog.i(TAG, "artUri:$artUri albumArtUri:$albumArtUri")
        // Fall back to the album art uri when no art uri is given
        if (artUri.isNullOrEmpty()) {
            artUri = albumArtUri
        }
        val localAlbumArt = if (artUri.isNullOrEmpty().not()) {
            ""
        } else {
            val art = getArt(mediaMetadata)
                ?: run {
                    BLog.d(TAG, "getArt() returned null, trying getAlbumArt()")
                    getAlbumArt(mediaMetadata)
                }

            art?.let {
                BLog.d(TAG, "Local art image uri:$artUri")
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value has no effect. NO_WRAP keeps the Base64
                // text free of line breaks.
                it.compress(Bitmap.CompressFormat.PNG, 100, baos)
                Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
            } ?: ""
        }
        // art is "" when neither uri was present.
        return MediaInfo(
            album = albumName,
            title = title,
            artist = artist,
            art = artUri ?: "",
            localAlbumArt = localAlbumArt
        )
    }

    /**
     * This handler ignores data items.
     */
    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        // do nothing
    }

    override fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope) {
        scope.launch {
            // The session query and bitmap encoding run on the io dispatcher. The send then
            // continues on the scope's own dispatcher.
            val mediaInfo = withContext(dispatcherProvider.io) {
                toMediaInfo(getMediaMetadata())
            }
            sendUseCase.sendMediaInfo(nodeId, mediaInfo)
        }
    }

    companion object {
        private const val TAG = "MediaInfoHandler"
    }
}

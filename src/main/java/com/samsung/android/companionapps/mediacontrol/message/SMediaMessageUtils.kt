/*
 * Turns Android media session objects (metadata, playback state, queue items and custom actions)
 * into SMedia data objects whose fields are all strings. Null text and URIs become "", booleans
 * become "1" or "0", and numbers go through toString. makeMeta, makeQueue and makeState each copy
 * the app's id, title and version from SMediaAppData before the media fields. makeState looks each
 * custom action up in SMediaAppDataManager's cache, stores newly built ones there, and resolves
 * icon strings through the source app's own Resources. Queues are capped at 1000 converted items,
 * while the reported queue size stays the full count.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.res.Resources
import android.media.MediaMetadata
import android.media.session.MediaSession.QueueItem
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.samsung.android.companionapps.mediacontrol.data.SMediaAppDataManager
import com.samsung.android.companionapps.mediacontrol.data.SMediaAudioOutputData
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppResponseData
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaBlockData
import com.samsung.android.companionapps.mediacontrol.data.device.SMediaOneUIVersionData
import com.samsung.android.companionapps.mediacontrol.data.session.SMediaCustomActionData
import com.samsung.android.companionapps.mediacontrol.data.session.SMediaMetaData
import com.samsung.android.companionapps.mediacontrol.data.session.SMediaQueueData
import com.samsung.android.companionapps.mediacontrol.data.session.SMediaQueueItemData
import com.samsung.android.companionapps.mediacontrol.data.session.SMediaStateData
import com.samsung.android.companionapps.mediacontrol.util.AudioDeviceData
import com.samsung.android.companionapps.mediacontrol.util.SMediaImageHelper

object SMediaMessageUtils {
    private const val TAG = "smedia"
    private const val logHeader = "SMediaMessageUtils."
    /**
     * Null becomes the empty string so every field stays a non-null String; the CharSequence and
     * Uri overloads below apply the same rule.
     */
    private fun stringForJSON(value: String?): String {
        return when (value){
            null -> ""
            else -> value
        }
    }

    private fun stringForJSON(value: CharSequence?): String {
        return when (value){
            null -> ""
            else -> value.toString()
        }
    }

    private fun uriForJSON(value: Uri?): String {
        return when (value){
            null -> ""
            else -> value.toString()
        }
    }

    /**
     * Flags are encoded as "1" or "0" rather than JSON booleans; showOnWearValue, extraInfo and
     * makeAppResponse reuse this.
     */
    fun booleanForJSON(value: Boolean): String {
        return if (value)
            "1"
        else
            "0"
    }

    /**
     * Prefers METADATA_KEY_ARTIST and falls back to DISPLAY_SUBTITLE only when the artist is null;
     * an empty artist string is kept as is, and with both null the result is "".
     */
    private fun artistForJSON(metadata: MediaMetadata): String {
        return when (val artist: String? = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)){
            null -> stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE))
            else -> stringForJSON(artist)
        }
    }

    /**
     * Uses the album art bitmap and falls back to the general art bitmap when it is absent; the
     * chosen bitmap, possibly null, goes to SMediaImageHelper for encoding.
     */
    private fun albumArtForJSON(metadata: MediaMetadata): String {
        return SMediaImageHelper.getAlbumArtString(metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_ART))
    }

    private fun appResString(context: Context,
                             appId: String,
                             resId: Int
    ): String {
        // Without a package name there is no app to resolve resources from, so the lookup is
        // skipped.
        if(appId.isEmpty()) {
            return ""
        }

        // getResourcesForApplication throws NameNotFoundException for a package that is not
        // installed; that or any failure while reading the string is logged and yields "".
        try {
            val appRes: Resources =
                context.packageManager.getResourcesForApplication(appId)
            return SMediaImageHelper.getAppResString(appRes, resId)
        } catch (e: Exception) {
            Log.e(TAG, "${logHeader}appResString($appId, $resId): $e")
        }

        return ""
    }

    /**
     * Yields one of three values: "" when there are no extras or the wear key is absent, "1" only
     * when the stored value equals Boolean true, and "0" for anything else, so a String "true"
     * gives "0".
     */
    private fun showOnWearValue(customAction: PlaybackState.CustomAction): String {
        val extras: Bundle? = customAction.extras
        val showOnWear: Any?
        return when {
            extras == null -> ""
            else -> {
                showOnWear = extras.get("android.support.wearable.media.extra.CUSTOM_ACTION_SHOW_ON_WEAR")
                if (showOnWear == null)
                    ""
                else
                    booleanForJSON(showOnWear == true)
            }
        }
    }

    /**
     * A null bundle and a missing key both give "0", since Bundle.getBoolean defaults to false.
     */
    private fun extraInfo(extras: Bundle?, key: String): String {
        if(extras != null) {
            val reserved = extras.getBoolean(key)
            return booleanForJSON(reserved)
        }
        return "0"
    }

    private fun makeQueueItem(queueItem: QueueItem): SMediaQueueItemData {
        return SMediaQueueItemData(
            queueItem.queueId.toString(),
            stringForJSON(queueItem.description.mediaId),
            stringForJSON(queueItem.description.title),
            stringForJSON(queueItem.description.subtitle),
            stringForJSON(queueItem.description.description),
            uriForJSON(queueItem.description.mediaUri)
        )
    }

    /**
     * Stops after the first 1000 items; for a 1500-item queue, indexes 0 to 999 are converted and
     * the loop breaks at index 1000.
     */
    private fun makeQueueItems(queue: List<QueueItem>): ArrayList<SMediaQueueItemData> {
        val items = ArrayList<SMediaQueueItemData>()
        // Guard against long queues
        for ((i, queueItem) in queue.withIndex()) {
            if (i < 1000) {
                items.add(makeQueueItem(queueItem))
            } else {
                break
            }
        }
        return items
    }

    /**
     * The cache is keyed by app, position in the action list, action string and icon id, so the
     * same action moved to another position misses and is rebuilt. On a miss the icon is kept both
     * as its numeric id and as the string resolved from the app's resources, and the new entry is
     * added to the cache.
     */
    private fun makeCustomAction(context: Context,
                                 appId: String,
                                 actionIndex: Int,
                                 customAction: PlaybackState.CustomAction): SMediaCustomActionData {
        val actionIdx = actionIndex.toString()
        val action     = customAction.action
        val actionIcon = customAction.icon

        val cachedCustomAction = SMediaAppDataManager.getCustomAction(appId, actionIdx, action, actionIcon)
        if (cachedCustomAction != null) {
            return cachedCustomAction
        }

        val now = SMediaCustomActionData(
            actionIndex.toString(),
            stringForJSON(customAction.name),
            customAction.action,
            showOnWearValue(customAction),
            customAction.icon.toString(),
            appResString(context, appId, customAction.icon))

        SMediaAppDataManager.addCustomAction(appId, now)
        return now
    }

    private fun makeCustomActions(context: Context,
                                  app: String,
                                  actions: List<PlaybackState.CustomAction>
    ): ArrayList<SMediaCustomActionData> {
        val customActions = ArrayList<SMediaCustomActionData>()
        // Positions start at 0 and follow the order of PlaybackState.customActions.
        for ((i, action) in actions.withIndex()) {
            customActions.add(makeCustomAction(context, app, i, action))
        }
        return customActions
    }

    fun makeAppResponse(appId: String, response: Boolean): SMediaAppResponseData {
        return SMediaAppResponseData(appId, booleanForJSON(response))
    }

    fun makeAudioOutputList(
        context: Context,
        audioDevices: List<AudioDeviceData>,
        bluetoothDevices: List<BluetoothDevice>?,
        activeAudioDevice: Pair<Int, String>
    ): SMediaAudioOutputData {
        return SMediaAudioOutputData(context, audioDevices, bluetoothDevices, activeAudioDevice)
    }

    fun makeBlockList(list: String): SMediaBlockData {
        return SMediaBlockData(list)
    }

    /**
     * Duration is the raw millisecond long; MediaMetadata.getLong returns 0 when the key is
     * missing, which gives "0".
     */
    fun makeMeta(app: SMediaAppData, metadata: MediaMetadata): SMediaMetaData {
        return SMediaMetaData(
            app.id,
            app.title,
            app.version,
            stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_MEDIA_ID)),
            stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_TITLE)),
            artistForJSON(metadata),
            stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM)),
            metadata.getLong(MediaMetadata.METADATA_KEY_DURATION).toString(),
            albumArtForJSON(metadata)
        )
    }

    fun makeOneUIVersion(oneUIVersion: String): SMediaOneUIVersionData {
        return SMediaOneUIVersionData(oneUIVersion)
    }

    /**
     * The count field is queue.size, not the converted list's size, so for 1500 items it reads
     * "1500" while only 1000 items are attached.
     */
    fun makeQueue(app: SMediaAppData, queueTitle: String, queue: List<QueueItem>): SMediaQueueData {
        return SMediaQueueData(
            app.id,
            app.title,
            app.version,
            queueTitle,
            queue.size.toString(),
            makeQueueItems(queue)
        )
    }

    /**
     * Custom actions are built first, which may add entries to SMediaAppDataManager's cache. The
     * actions bitmask, position and speed are sent as decimal strings, and the two reserve-slot
     * flags come from the session extras through extraInfo.
     */
    fun makeState(
        context: Context,
        app: SMediaAppData,
        playbackState: PlaybackState,
        extras: Bundle?
    ): SMediaStateData {
        val appId = app.id
        val customActions =
            makeCustomActions(context, appId, playbackState.customActions)

        return SMediaStateData(
            appId,
            app.title,
            app.version,
            playbackState.activeQueueItemId.toString(),
            playbackState.state.toString(),
            playbackState.position.toString(),
            playbackState.actions.toString(),
            playbackState.playbackSpeed.toString(),
            extraInfo(extras, "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS"),
            extraInfo(extras, "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_NEXT"),
            customActions
        )
    }
}

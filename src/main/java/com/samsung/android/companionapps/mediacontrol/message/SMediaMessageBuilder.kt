/*
 * Builds the outgoing JSON media-control messages. Each method wraps a fixed category label and
 * the caller's type, request type, requester and local node id in an SMediaMessageHead. It then
 * turns that head into JSON with a payload, which SMediaMessageUtils makes or the caller passes in
 * as a ready data object. Every method catches any exception from building and returns null after
 * logging, so callers must handle a null message. The stored context is used only for the audio
 * output list and playback state payloads.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.util.Log
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageHead
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.data.device.SMediaVolumeData
import com.samsung.android.companionapps.mediacontrol.util.AudioDeviceData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaMessageBuilder."

internal class SMediaMessageBuilder(private val context: Context){
    fun buildAppResponseMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        appId: String,
        response: Boolean,
    ): JSONObject? {
        // Reports whether the app with appId accepted, as the payload from makeAppResponse under
        // the app_response label; a failure yields null.
        return try {
            SMediaMessageHead("app_response", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeAppResponse(appId, response))
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildNoResponseMessage(): ", TAG, e)
            null
        }
    }
    /**
     * bluetoothDevices may be null and is passed through as is, along with the active device pair,
     * for makeAudioOutputList to combine with the audio device list.
     */
    fun buildAudioOutputListMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        audioDevices: List<AudioDeviceData>,
        bluetoothDevices: List<BluetoothDevice>?,
        activeAudioDevice: Pair<Int, String>
    ): JSONObject? {
        return try {
            SMediaMessageHead("audio_output", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeAudioOutputList(context, audioDevices, bluetoothDevices, activeAudioDevice))
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildAudioOutputListMessage(): ", TAG, e)
            null
        }
    }
    fun buildBlockListMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        list: JSONObject,
    ): JSONObject? {
        // The block list is handed over as its JSON text, not as the object, so the payload gets a
        // string taken at this call and later changes to list do not reach it.
        return try {
            SMediaMessageHead("block_list", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeBlockList(list.toString()))
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildBlockListMessage(): ", TAG, e)
            null
        }
    }
    fun buildMediaAppMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        data: SMediaAppData
    ): JSONObject? {
        // The app data goes straight into toJSON with no SMediaMessageUtils step, as in
        // buildVolumeMessage and unlike the other builders.
        return try {
            SMediaMessageHead("media_app", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(data)
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildMediaAppMessage(): ", TAG, e)
            null
        }
    }

    fun buildMediaMetadataMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        app: SMediaAppData,
        metadata: MediaMetadata
    ): JSONObject? {
        // Pairs the app with its MediaMetadata through makeMeta under the mediametadata label.
        return try {
            SMediaMessageHead("mediametadata", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeMeta(app, metadata))
        } catch(e: Exception) {
            // Unlike the other builders, failures here go to Log.w at warning level rather than
            // LogHelper.infoWithException.
            Log.w(TAG, "${logHeader}buildMediaMetadataMessage(): ", e)
            null
        }
    }
    fun buildOneUIVersionMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        oneUIVersion: String
    ): JSONObject? {
        // Wraps the given version string via makeOneUIVersion; the string is not checked here, so
        // an empty one is passed on.
        return try {
            SMediaMessageHead("oneui_version", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeOneUIVersion(oneUIVersion))
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildOneUIVersionMessage(): ", TAG, e)
            null
        }
    }
    fun buildPlaybackStateMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        app: SMediaAppData,
        state: PlaybackState,
        extras: Bundle?
    ): JSONObject? {
        // extras may be null; it is passed with the context, app and state to makeState, which
        // builds the payload.
        return try {
            SMediaMessageHead("playbackstate", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeState(context, app, state, extras))
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildPlaybackStateMessage(): ", TAG, e)
            null
        }
    }
    fun buildQueueMessage(
        msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        app: SMediaAppData,
        queueTitle: String,
        queue: List<MediaSession.QueueItem>
    ): JSONObject? {
        // Sends the queue title and items together with the app; an empty queue list is passed on
        // unchanged.
        return try {
            SMediaMessageHead("queue", msgType, msgReqType, msgRequester, localNodeId)
                .toJSON(SMediaMessageUtils.makeQueue(app, queueTitle, queue))
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildQueueMessage(): ", TAG, e)
            null
        }
    }

    fun buildVolumeMessage(
         msgType: String,
        msgReqType: String,
        msgRequester: String,
        localNodeId: String,
        data: SMediaVolumeData
        ): JSONObject? {
        // Like buildMediaAppMessage, the volume data object is given to toJSON directly under the
        // volume label.
        return try {
            SMediaMessageHead("volume", msgType, msgReqType, msgRequester, localNodeId)
               .toJSON(data)
        } catch(e: Exception) {
            LogHelper.infoWithException("${logHeader}buildVolumeMessage(): ", TAG, e)
            null
        }
    }
}

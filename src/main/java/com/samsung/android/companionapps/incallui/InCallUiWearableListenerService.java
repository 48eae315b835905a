/*
 * Receives messages from a paired watch through the Wearable data layer and turns each recognised
 * path into a phone-side action. Caller-info and scam-guard requests become broadcasts, while a
 * volume-control message is parsed as JSON into CallVolumeInfoData and either sets the in-call
 * volume or starts CallVolumeInfoDataTask. Unknown paths and unknown message types are ignored.
 */
package com.samsung.android.companionapps.incallui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.incallui.callvolumeinfo.CallVolumeInfoDataTask;
import com.samsung.android.companionapps.incallui.data.CallVolumeInfoData;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

import java.nio.charset.StandardCharsets;

/** to listen data from paired Wearable device */
public class InCallUiWearableListenerService extends WearableListenerService {
    private static final String TAG = InCallUiWearableListenerService.class.getSimpleName();

    /**
     * Broadcast actions sent when the watch asks for scam-guard state or the caller name.
     */
    private static final String ACTION_GET_SCAM_STATE = "com.samsung.incallui.GET_SCAM_STATE";
    private static final String ACTION_GET_CALLER_NAME = "com.android.phone.GET_CALLER_NAME";
    private static final String ACTION_GET_INITIAL_CALL_VOLUME_INFO = "com.android.phone.GET_INITIAL_CALL_VOLUME_INFO";

    @Override
    public void onCreate() {
        super.onCreate();
        InCallUiLogger.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        InCallUiLogger.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        final String messagePath = messageEvent.getPath();
        InCallUiLogger.d(TAG, "onMessageReceived: " + messagePath);

        Intent intent;
        // Paths are compared by calling equals on the constant, so a null path falls through every
        // branch without error.
        if (InCallUiConstants.MESSAGE_PATH_PRIMARY_CALLER_INFO.equals(messagePath)) {
            intent = new Intent();
            intent.setAction(ACTION_GET_CALLER_NAME);
            sendBroadcast(intent);
        } else if (InCallUiConstants.MESSAGE_PATH_CALL_CONTROL_VOLUME.equals(messagePath)) {

                // The payload bytes are decoded as UTF-8 JSON; message type 1 carries a volume
                // index in its data, type 0 starts the volume info task, and any other type does
                // nothing.
                final String messageData = new String(messageEvent.getData(), StandardCharsets.UTF_8);
                final CallVolumeInfoData messageObject = (CallVolumeInfoData) LogHelper.gsonFromJson(CallVolumeInfoData.class, messageData);
                InCallUiLogger.i(TAG, "onMessageReceived:" + "messageData " + messageObject);
                if (messageObject.getMessageType() == 1) {
                    final int volumeIndex = (Integer)messageObject.getData();
                    setCallVolume(volumeIndex);

                } else if (messageObject.getMessageType() == 0) {
                    new CallVolumeInfoDataTask(getApplicationContext()).execute();
                }
        } else if (InCallUiConstants.MESSAGE_PATH_SCAM_GUARD.equals(messagePath)) {
            intent = new Intent();
            intent.setAction(ACTION_GET_SCAM_STATE);
            sendBroadcast(intent);
        }
    }

    /**
     * Sets the given index on the voice-call stream, or on a platform-specific stream when
     * Bluetooth SCO is on, and then shows the system volume UI.
     */
    private void setCallVolume(int setIndex) {
        InCallUiLogger.i(TAG, "setCallVolume(setIndex):" + setIndex);
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Stream 0 is AudioManager.STREAM_VOICE_CALL, used unless the SCO lookup below
                // returns a value.
                int audioStreamType = 0;
                if (audioManager.isBluetoothScoOn()) {
                    // The vendor platform's stream type for Bluetooth SCO; a plain one keeps the voice call stream.
                    Object streamType = com.bumptech.glide.d.i(AudioManager.class, "semGetStreamType", 4);
                    if (streamType != null) {
                        audioStreamType = (Integer) streamType;
                    }
                    InCallUiLogger.i(TAG, "setCallVolume:audioStreamType - " + audioStreamType);
                }
                // The index is set with no flags, then adjustStreamVolume with direction 0
                // (ADJUST_SAME) leaves the level unchanged and only raises the volume panel
                // through FLAG_SHOW_UI.
                audioManager.setStreamVolume(audioStreamType, setIndex, 0);
                audioManager.adjustStreamVolume(audioStreamType, 0, AudioManager.FLAG_SHOW_UI);
            }
        } catch (Exception e) {
            InCallUiLogger.i(TAG, "setCallVolume:Exception" + e);
        }
    }

}

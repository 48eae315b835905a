/*
 * Maps an intent's action string to the handler that processes it, giving the audio manager to the
 * mute and telecom-update handlers and the voice mail manager to the two notification handlers.
 * Each call builds a new handler, so no handler state carries over from one intent to the next.
 */
package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;

public class CallServiceIntentActionFactory {

    /**
     * Creates CallServiceIntentAction by action
     *
     * @param intent intent with action
     * @param audioManager CallServiceAudioManager
     * @param voiceMailManager CallServiceVoiceMailManager
     * @return CallServiceIntentAction by action
     */
    public static CallServiceIntentAction create(@NonNull Intent intent, @NonNull CallServiceAudioManager audioManager, @NonNull CallServiceVoiceMailManager voiceMailManager) {
        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so a missing action becomes an
        // empty string, which matches no case and yields the default handler.
        if (action == null) {
            action = "";
        }
        switch (action) {
            case "com.samsung.accessory.intent.action.ACTION_CHECK_MUTE_ITEM":
                return new CallServiceIntentActionCheckMute(audioManager);
            case "com.samsung.server.telecom.action.TELECOM_UPDATE":
                return new CallServiceIntentActionTelecomUpdate(audioManager);
            case "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM":
                return new CallServiceIntentActionCheckNotification(voiceMailManager);
            case "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM":
                return new CallServiceIntentActionAlertNotification(voiceMailManager);
            default:
                return new CallServiceIntentActionDefault();
        }
    }
}

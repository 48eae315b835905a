/*
 * Handles a telecom update intent by reading its event and value extras and asking the audio
 * manager to send a silence-ringer request only for the silenceRinger event; the value is logged
 * but not otherwise used.
 */
package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;

import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

class CallServiceIntentActionTelecomUpdate implements CallServiceIntentAction {
    private static final String TAG = CallServiceIntentActionTelecomUpdate.class.getSimpleName();

    private static final String TELECOM_UPDATE_EVENT_SILENCE_RINGER = "silenceRinger";

    private final CallServiceAudioManager mCallServiceAudioManager;

    /**
     * The constructor of CallServiceIntentActionTelecomUpdate
     *
     * @param callServiceAudioManager CallServiceAudioManager
     */
    public CallServiceIntentActionTelecomUpdate(CallServiceAudioManager callServiceAudioManager) {
        mCallServiceAudioManager = callServiceAudioManager;
    }

    @Override
    public void action(Intent intent) {
        String event = intent.getStringExtra("event");
        String value = intent.getStringExtra("value");
        CallServiceLogger.i(TAG, "ACTION_TELECOM_UPDATE - event: " + event + ", value: " + value);

        // Calling equals on the constant keeps a null event from a missing extra from throwing;
        // such intents are logged and ignored.
        if (TELECOM_UPDATE_EVENT_SILENCE_RINGER.equals(event)) {
            mCallServiceAudioManager.sendSilenceRinger();
        }
    }
}

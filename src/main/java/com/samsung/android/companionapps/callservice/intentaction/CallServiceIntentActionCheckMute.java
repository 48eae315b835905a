/*
 * Forwards the mute-button state carried by an intent to the audio manager, which passes it on
 * through sendMuteState.
 */
package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;

import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

class CallServiceIntentActionCheckMute implements CallServiceIntentAction {
    private static final String TAG = CallServiceIntentActionCheckMute.class.getSimpleName();

    private final CallServiceAudioManager mCallServiceAudioManager;

    /**
     * The constructor of CallServiceIntentActionCheckMute
     *
     * @param callServiceAudioManager CallServiceAudioManager
     */
    public CallServiceIntentActionCheckMute(CallServiceAudioManager callServiceAudioManager) {
        mCallServiceAudioManager = callServiceAudioManager;
    }

    @Override
    public void action(Intent intent) {
        // An intent without the BUTTON_STATUS extra is read as false and still forwarded, so a
        // missing extra reports a false state rather than being skipped.
        boolean buttonStatus = intent.getBooleanExtra("BUTTON_STATUS", false);
        CallServiceLogger.i(TAG, "ACTION_CHECK_MUTE_ITEM - state: " + buttonStatus);
        mCallServiceAudioManager.sendMuteState(buttonStatus);
    }
}

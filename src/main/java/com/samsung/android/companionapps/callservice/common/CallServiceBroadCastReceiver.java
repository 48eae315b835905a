/*
 * Passes every broadcast it receives to an action object built by CallServiceIntentActionFactory.
 * The factory gets the intent together with the audio and voicemail managers supplied at
 * construction. The receiver keeps no state beyond those two managers, so one instance can serve
 * repeated broadcasts.
 */
package com.samsung.android.companionapps.callservice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.intentaction.CallServiceIntentActionFactory;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;

public class CallServiceBroadCastReceiver extends BroadcastReceiver {
    private final CallServiceAudioManager mCallServiceAudioManager;
    private final CallServiceVoiceMailManager mCallServiceVoiceMailManager;

    public CallServiceBroadCastReceiver(CallServiceAudioManager callServiceAudioManager,
                                        CallServiceVoiceMailManager callServiceVoiceMailManager) {
        this.mCallServiceAudioManager = callServiceAudioManager;
        this.mCallServiceVoiceMailManager = callServiceVoiceMailManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new action is created for each broadcast and run at once with the same intent.
        CallServiceIntentActionFactory.create(intent, mCallServiceAudioManager, mCallServiceVoiceMailManager).action(intent);
    }
}

/*
 * Applies a mute request received as a Wearable DataMap: it reads the "mute" flag and hands it to
 * a new CallServiceAudioManager to broadcast.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandMute implements CallServiceCommand {

    private static final String TAG = CallServiceCommandMute.class.getSimpleName();

    @Override
    public void runCommand(Context context, DataMap data) {
        // A missing key counts as unmuted, so an empty DataMap broadcasts false.
        boolean isMute = data.getBoolean("mute", false);
        CallServiceLogger.i(TAG, "runCommand with mute " + isMute);

        CallServiceAudioManager audioManager = new CallServiceAudioManager(context, new CallServiceUtils());
        audioManager.broadcastMuteState(isMute);
    }
}

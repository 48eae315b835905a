/*
 * Silences the ringer on request by calling CallServiceAudioManager.runSilenceRinger, then deletes
 * the data items under /w_callservice/silence. The DataMap contents are never read.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandSilence implements CallServiceCommand {

    private static final String TAG = CallServiceCommandSilence.class.getSimpleName();

    private void clearCommandSilence(Context context) {
        CallServiceLogger.d(TAG, "clearCommandSilence");

        CallServiceDataItemGenerator dataItemGen = new CallServiceDataItemGenerator(context,
                "/w_callservice/silence");
        dataItemGen.deleteDataItems();
    }

    @Override
    public void runCommand(Context context, DataMap data) {
        CallServiceLogger.i(TAG, "runCommand");

        CallServiceAudioManager audioManager = new CallServiceAudioManager(context, new CallServiceUtils());
        audioManager.runSilenceRinger();
        // Clearing comes after the silence call, so if runSilenceRinger throws, the data item is
        // not deleted.
        clearCommandSilence(context);
    }
}

/*
 * Accepts a broadcast whose action is "wearable.SOFTWARE_UPDATE_" followed by this app's package
 * name and, when it carries a non-empty caller extra, starts the update flow through
 * StateHandler.companionInit. Non-matching actions and intents without a caller are logged and
 * ignored.
 */
package com.samsung.android.companionapps.softwareupdate.receiver.staticreceiver;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.receiver.SafeBroadcastReceiver;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class ExternalEventReceiver extends SafeBroadcastReceiver {

    @VisibleForTesting
    static final String EXTRA_CALLER = "caller";

    @Override
    public void handle() {
        Log.I("Receive broadcast message: " + action);
        // The expected action depends on the package, e.g. package com.example.app gives
        // "wearable.SOFTWARE_UPDATE_com.example.app"; the match is exact.
        String softwareUpdateActionNotMatched = "wearable.SOFTWARE_UPDATE_" + context.getPackageName();
        if (softwareUpdateActionNotMatched.equals(action)) {
            executeSoftwareUpdateIfAvailable();
        } else {
            Log.W("not acceptable intent, do nothing");
        }
    }

    @VisibleForTesting
    public void executeSoftwareUpdateIfAvailable() {
        String caller = intent.getStringExtra(EXTRA_CALLER);
        // Null and "" are both rejected, so companionInit runs only when a caller is named.
        if (TextUtils.isEmpty(caller)) {
            Log.W("caller is empty, return");
            return;
        }
        Log.I("caller: " + caller);
        StateHandler.getInstance(context).companionInit();
    }
}

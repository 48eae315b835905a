/*
 * Starts companion initialization through StateHandler, either immediately or during OOBE, where
 * it may wait for the wearable. In OOBE, initialization runs at once if the wearable is nearby;
 * otherwise a connected listener is registered that initializes when the connection comes up.
 */
package com.samsung.android.companionapps.softwareupdate.internalintent.event;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.WearableCommunicator;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class CompanionInitEvent {

    public static void execute(Context context) {
        StateHandler.getInstance(context).companionInit();
    }

    /**
     * Delegates to companionInitOnConnect, which makes the same StateHandler call as execute.
     */
    public static void callCompanionInitOnConnect(Context context) {
        companionInitOnConnect(context);
    }

    public static void executeInOobe(Context context) {
        PluginUtils.oobeStarted();
        if (WearableCommunicator.getInstance(context).isNearby()) {
            StateHandler.getInstance(context).companionInit();
        } else {
            Log.I("Wearable is not connected. wait for connection");
            WearableCommunicator.getInstance(context).setWearableConnectedListener(() ->
                companionInitOnConnect(context)
            );
        }
    }

    private static void companionInitOnConnect(Context context) {
        StateHandler
                .getInstance(context)
                .companionInit();
    }
}

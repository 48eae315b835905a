/*
 * Starts and stops the software update companion for an application. init first derives the log
 * tag, then requests the current device status from the update side, sets up the wearable
 * capability listener and registers the dynamic receivers. destroy only unregisters those
 * receivers and leaves the capability listener as set.
 */
package com.samsung.android.companionapps.softwareupdate;

import android.app.Application;
import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.receiver.DynamicReceivers;
import com.samsung.android.companionapps.softwareupdate.util.GeneralUtils;
import com.samsung.android.companionapps.softwareupdate.util.WearableCommunicator;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class SoftwareUpdateCompanion {
    /**
     * Public and mutable; init replaces the default value.
     */
    public static String TAG_NAME = "FOTA";

    public static void destroy(Context context) {
        Log.I("");
        DynamicReceivers.getInstance().unregisterReceivers(context);
    }

    public static void init(Application application) {
        // The current TAG_NAME is passed in, so calling init again hands over the already derived
        // tag instead of the default.
        TAG_NAME = GeneralUtils.generateLogTagByPackageName(application, TAG_NAME);
        Log.I("");
        updateCurrentSessionStatus(application);
        WearableCommunicator.getInstance(application).setCapabilityChangedListener();
        DynamicReceivers.getInstance().registerReceivers(application);
    }

    private static void updateCurrentSessionStatus(Context context) {
        Log.I("update current session status");
        // Sends a batch containing a single get_device_status menu message.
        new MessageSender(
                context,
                new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.get_device_status).build()}
        ).send();
    }
}

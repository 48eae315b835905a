/*
 * Fetches a Firebase push token on the IntentService worker thread and announces it as a
 * REGISTRATION_COMPLETE broadcast. The broadcast is sent even when the fetch fails, in which case
 * TOKEN_EXTRA is null. The token value is written to the log only on eng builds.
 */
package com.samsung.android.pushHandler;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;

public class RegistrationIntentService extends IntentService {
    public RegistrationIntentService() {
        super("[PUSH]RegistrationIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Stays null if getToken throws, and that null is what gets broadcast.
        String token = null;
        try {
            token = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
            boolean DEBUG = false;
            try {
                // Only the "eng" build type prints the token; user and userdebug builds log
                // success without it.
                if (Build.TYPE.equals("eng")) {
                    DEBUG = true;
                }
            } catch (NoSuchMethodError e) {
                Log.v("[PUSH]RegistrationIntentService", e.toString());
            }
            if (DEBUG) {
                Log.d("[PUSH]RegistrationIntentService", "get push token is done successfully : " + token);
            } else {
                Log.d("[PUSH]RegistrationIntentService", "get push token is done successfully");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[PUSH]RegistrationIntentService", "fail to get Registration id, exception occured");
        }
        Intent regCompleteIntent = new Intent("REGISTRATION_COMPLETE");
        regCompleteIntent.putExtra("TOKEN_EXTRA", token);
        BroadcastHelper.sendBroadcast(getApplicationContext(), regCompleteIntent, "com.samsung.android.app.watchmanager.permission.GALAXY_WEARABLE_PLUGIN");
    }
}

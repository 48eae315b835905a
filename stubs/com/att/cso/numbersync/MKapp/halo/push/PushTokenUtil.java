// Stand-in for the carrier's EAP sign-in SDK (not served by any registry): hands the push token
// to the carrier's sign-in service, which is not here, so the token is only kept.
package com.att.cso.numbersync.MKapp.halo.push;

import android.content.Context;
import android.util.Log;

public final class PushTokenUtil {
    private static PushTokenUtil instance;
    private String pushToken;

    private PushTokenUtil() {
    }

    public static synchronized PushTokenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenUtil();
        }
        return instance;
    }

    public synchronized void handlePushToken(String token) {
        pushToken = token;
        Log.i("PushTokenUtil", "push token kept; no carrier sign-in service here");
    }
}

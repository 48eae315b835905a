/*
 * Receives Firebase Cloud Messaging callbacks and turns them into app broadcasts. An incoming
 * message's data map is flattened into a JSON string and broadcast as MESSAGE_RECEIVED along with
 * the sender. A new token is handed to PushTokenUtil. It is then announced by two broadcasts:
 * REGISTRATION_COMPLETE with a token, and ALL_PUSH_TOKEN_REFRESH without extras. Each broadcast
 * goes through BroadcastHelper together with a permission name.
 */
package com.samsung.android.pushHandler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.att.cso.numbersync.MKapp.halo.push.PushTokenUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMListenerService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("[PUSH]FCMListenerService", "onMessageReceived()");
        Map<String, String> data = remoteMessage.getData();
        Log.d("[PUSH]FCMListenerService", "message data :" + data);
        // With null data nothing is broadcast.
        if (data != null) {
            try {
                JSONObject object = new JSONObject();
                // Each map entry becomes a string-valued JSON field, so {a=1} becomes {"a":"1"}.
                // Map keys are unique, so no field is overwritten.
                for (String key : data.keySet()) {
                    object.put(key, data.get(key));
                }
                Intent messageIntent = new Intent("MESSAGE_RECEIVED");
                messageIntent.putExtra("DATA_EXTRA", object.toString());
                Log.d("[PUSH]FCMListenerService", "json data : " + object.toString());
                // The sender comes from the message bundle's "from" entry, not from the data map.
                messageIntent.putExtra("SENDERID_EXTRA", remoteMessage.bundle.getString("from"));
                Context applicationContext = getApplicationContext();
                BroadcastHelper.sendBroadcast(applicationContext, messageIntent, "com.samsung.android.app.watchmanager.permission.GALAXY_WEARABLE_PLUGIN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onNewToken(String newToken) {
        Log.d("[PUSH]FCMListenerService", "onNewToken() starts...");
        String token;
        try {
            // Fetches a token for the given sender and the "FCM" scope. If that call throws
            // IOException, the token passed to this callback is used instead.
            token = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
        } catch (IOException e) {
            e.printStackTrace();
            token = newToken;
        }
        NSLog.i("[PUSH]FCMListenerService", "onNewToken: ", "pushing firebase token to HALO SDK");
        // PushTokenUtil receives newToken, while the broadcast below carries token; the two can
        // differ when the fetch above succeeded.
        PushTokenUtil.getInstance(getApplicationContext()).handlePushToken(newToken);
        Intent registrationCompleteIntent = new Intent("REGISTRATION_COMPLETE");
        registrationCompleteIntent.putExtra("TOKEN_EXTRA", token);
        Context applicationContext = getApplicationContext();
        BroadcastHelper.sendBroadcast(applicationContext, registrationCompleteIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        // Sent after REGISTRATION_COMPLETE with the same permission name; it carries no token
        // itself.
        Intent allTokenRefreshIntent = new Intent("com.samsung.android.hostmanager.ALL_PUSH_TOKEN_REFRESH");
        Context applicationContext2 = getApplicationContext();
        BroadcastHelper.sendBroadcast(applicationContext2, allTokenRefreshIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }
}

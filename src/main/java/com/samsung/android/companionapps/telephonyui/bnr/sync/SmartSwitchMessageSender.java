/*
 * Turns a backup or restore request intent into a JSON message and sends it to one watch over the
 * Wearable message API, on its own thread. run() maps the intent action to an action and type
 * pair. The message is sent only when a watch id was given. Success and failure listeners are
 * attached, but nothing waits for the result.
 */
package com.samsung.android.companionapps.telephonyui.bnr.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.SwitchDelegate;

import org.json.JSONObject;

public class SmartSwitchMessageSender extends Thread {
    /**
     * Both backup and restore requests are sent on this one path; the JSON action field tells them
     * apart.
     */
    private static final String BACKUP_REQUEST_EVENT = "/w_apps_callsettings/bnr/backup_request";
    private static final String REQUEST_BACKUP_CALL_SETTING_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_BACKUP_CALL_SETTING_FOR_WATCH";
    private static final String REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE";
    private static final String REQUEST_RESTORE_CALL_SETTING_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTING_FOR_WATCH";
    private static final String TAG = "SmartSwitchMessageSender";
    private final Context mContext;
    private final Intent mIntent;
    private final String mDeviceId;

    public SmartSwitchMessageSender(Context context, Intent intent, String watchDeviceId) {
        this.mContext = context;
        this.mIntent = intent;
        this.mDeviceId = watchDeviceId;
    }

    /**
     * Both static hooks only log a fixed word; the result value and the exception are not written
     * out.
     */
    public static void onSendSucceeded(Integer result) {
        logSendSucceeded(result);
    }

    public static void onSendFailed(Exception e) {
        logSendFailed(e);
    }

    private static void logSendFailed(Exception e) {
        Log.d(TAG, "Failed");
    }

    private static void logSendSucceeded(Integer result) {
        Log.d(TAG, "Success");
    }

    @Override
    public void run() {
        String type;
        Log.d(TAG, "run");
        JSONObject jsonObject = new JSONObject();
        String action = "";
        // For example, a restore-for-watch intent produces
        // {"msgId":"bnr","action":"restore","type":"companion"}; a backup intent gives type "",
        // and an unknown action gives "" for both fields.
        if (REQUEST_BACKUP_CALL_SETTING_FOR_WATCH.equals(this.mIntent.getAction())) {
            action = "backup";
            type = "";
        } else if (REQUEST_RESTORE_CALL_SETTING_FOR_WATCH.equals(this.mIntent.getAction())) {
            type = "companion";
            action = "restore";
        } else if (REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE.equals(this.mIntent.getAction())) {
            type = "standalone";
            action = "restore";
        } else {
            type = action;
        }
        try {
            jsonObject.put("msgId", "bnr");
            jsonObject.put("action", action);
            jsonObject.put("type", type);
            // With a null watch id, no message is sent and nothing is logged.
            if (this.mDeviceId != null) {
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                Task sendTask = Wearable.getMessageClient(this.mContext).sendMessage(this.mDeviceId, BACKUP_REQUEST_EVENT, jsonObject.toString().getBytes());
                sendTask.addOnSuccessListener(new SwitchDelegate(18));
                sendTask.addOnFailureListener(new SwitchDelegate(19));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception : " + e.toString());
        }
    }
}

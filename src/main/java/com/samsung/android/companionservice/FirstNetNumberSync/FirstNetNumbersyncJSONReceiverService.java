/*
 * Filters incoming Wearable messages to one path, parses the payload as JSON and passes only
 * objects that carry a "data" array on to handleMessage, together with the sender's node id.
 * handleMessage first compares the stored capability of this phone's device id with HALO and stops
 * on any other value. It then dispatches on msgId, either replying through
 * FirstNetNumbersyncJSONSender or saving a boolean "state" read from the array and broadcasting
 * it. The context is the one given to setContext, or the service's own application context when
 * none was set.
 */
package com.samsung.android.companionservice.FirstNetNumberSync;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the FirstNet number sync messages of the watch (the ones that carry a data array) on
 * the number sync path and answers them: the post-setup request, the phone SIM info request, and
 * the twinning activation and status results, which are stored and broadcast. A watch without the
 * FirstNet capability ("HALO") is left to the TGuard flow of NumbersyncJSONReceiver.
 */
public class FirstNetNumbersyncJSONReceiverService extends WearableListenerService {
    private static final String TAG = FirstNetNumbersyncJSONReceiverService.class.getSimpleName();
    private static final String PATH = "/w_module/numbersync";
    private static final String FEATURE_TYPE_FIRSTNET = "HALO";
    /**
     * Static, so one value set by setContext is shared by every instance of the service in the
     * process.
     */
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Falls back to the service's application context only while setContext has not been called
     * with a non-null context.
     */
    private Context context() {
        return sContext != null ? sContext : getApplicationContext();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (!PATH.equals(messageEvent.getPath())) {
            return;
        }
        try {
            // A non-JSON payload, a missing msgId or a "data" value that is not an array throws
            // JSONException, so the message is only logged and dropped.
            JSONObject json = new JSONObject(new String(messageEvent.getData()));
            if (!json.has("data")) {
                return;
            }
            handleMessage(json.getString("msgId"), messageEvent.getSourceNodeId(), json.getJSONArray("data"));
        } catch (JSONException e) {
            NSLog.i(TAG, "onMessageReceived", "not a number sync message : " + e.getMessage());
        }
    }

    private void handleMessage(String msgId, String nodeId, JSONArray data) {
        Context context = context();
        String deviceId = FirstNetNumberSyncUtil.getDeviceId(context);
        // This check runs before the switch, so without HALO even the post-setup and SIM info
        // requests get no reply from this service.
        if (!FEATURE_TYPE_FIRSTNET.equals(FirstNetNumberSyncUtil.getFirstNetNumberSyncCapability(context, deviceId))) {
            NSLog.i(TAG, "handleMessage", "FirstNet number sync not supported, " + msgId + " left to TGuard");
            return;
        }
        NSLog.i(TAG, "handleMessage", "msgId: " + msgId);
        FirstNetNumbersyncJSONSender sender = FirstNetNumbersyncJSONSender.getInstance();
        switch (msgId) {
            case "mgr_numbersync_post_setup_req":
                sender.sendFirstNetNumberSyncPostSetupRes(nodeId);
                break;
            case "mgr_numbersync_phoneSimInfo_req":
                sender.sendNumbersyncPhoneSimInfoRes(SharedCommonUtils.getMCC(context), SharedCommonUtils.getMNC(context),
                        phoneNumber(context), nodeId);
                break;
            case "mgr_numbersync_register_res": {
                // false is the fallback passed for when the array yields no "state".
                boolean state = FirstNetNumberSyncUtil.getBooleanValueFromData(data, "state", false);
                FirstNetNumberSyncStorageUtil.saveFNNumbersyncTwinningActivationState(context, deviceId, state);
                FirstNetNumberSyncUtil.sendFNNumbersyncTwinningActivationStateBroadcast(context, deviceId, state);
                break;
            }
            case "mgr_numbersync_state_res": {
                boolean state = FirstNetNumberSyncUtil.getBooleanValueFromData(data, "state", false);
                FirstNetNumberSyncStorageUtil.saveFNNumbersyncTwinningStatusState(context, deviceId, state);
                FirstNetNumberSyncUtil.sendFNNumbersyncTwninningStatusStateBroadcast(context, deviceId, state);
                break;
            }
            // Any other msgId is ignored without a reply.
            default:
                break;
        }
    }

    /** The phone's own number, or "" when it can't be read (no permission or no SIM). */
    private static String phoneNumber(Context context) {
        try {
            TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
            // A null number, like a SecurityException, is returned as "".
            String number = telephonyManager == null ? null : telephonyManager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}

/*
 * Receives number sync JSON messages from a paired device, tells two message layouts apart and
 * acts on each message type. NumbersyncMessageClient hands raw bytes to onMessageReceivedListener,
 * which parses them. It either reads the device id from the FN layout's "data" array, or reads the
 * top-level deviceId and dispatches through numbersyncJsonDataReceive to one handler per message
 * id. Handlers save and forward register and on/off state through NumbersyncUtil, or post events
 * to NumbersyncEventHandler. The post-setup request also wakes the screen and opens a deep link in
 * a browser, through a static receiver that shares the static mContext and mDeepLink, so
 * setContext must run before any message arrives.
 */
package com.samsung.android.companionservice.numbersync;

import platform.wrapper.keyguard.compat.PutAppToSleepState;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.e_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.FirstNetNumberSync.FirstNetNumberSyncUtil;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;
import com.samsung.android.numbersync.common.NSLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumbersyncJSONReceiver {
    private static final String TAG = NumbersyncJSONReceiver.class.getSimpleName();
    /**
     * Static so the static screen receiver and helpers can reach it; set by setContext and used by
     * every handler, so it must be set before the first message.
     */
    private static Context mContext;
    /**
     * Deep link chosen by the last post-setup request; the screen receiver reads it later, after
     * the screen turns on or the user unlocks.
     */
    private static String mDeepLink;
    private NumbersyncMessageClient mNumbersyncMessageClient;
    /**
     * Registered by wakeUpScreen for SCREEN_ON and USER_PRESENT when the screen is off, or for
     * USER_PRESENT only when the screen is on but still locked.
     */
    private static final BroadcastReceiver mScreenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.intent.action.SCREEN_ON":
                    // On screen-on the keyguard is dismissed again; if it is then gone, the
                    // receiver is removed without opening the link, and if it is still locked, the
                    // link is opened and the receiver stays registered for USER_PRESENT.
                    dismissKeyguard();
                    try {
                        if(!isKeyLocked()){
                            mContext.unregisterReceiver(this);
                        }else {
                            openNumberSyncBrowser(mDeepLink);
                        }

                        Log.d(TAG, "screeon receiver Unregistered");
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                case "android.intent.action.USER_PRESENT":
                    Log.d(TAG, "dismissKeyguard complete");
                    try {
                        // The user has unlocked: the receiver is removed first, then the stored
                        // link is opened; an exception from either step is only logged.
                        mContext.unregisterReceiver(this);
                        openNumberSyncBrowser(mDeepLink);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Entry point for raw bytes from NumbersyncMessageClient, decoded with the platform default
     * charset that sendOnMessage also uses to encode. Malformed JSON or a missing msgId or
     * deviceId key raises JSONException, which is printed and the message dropped.
     */
    private NumbersyncMessageClient.OnMessageReceivedListener onMessageReceivedListener = new NumbersyncMessageClient.OnMessageReceivedListener() {
        @Override
        public void onMessageReceived(byte[] messageBody) {
            try {
                String jsonString = new String(messageBody);
                Log.i(NumbersyncJSONReceiver.TAG, "onMessageReceived() - jsonString : " + jsonString);
                JSONObject jsonObject = new JSONObject(jsonString);
                String jsonMsgId = (String) jsonObject.get("msgId");
                // In the FN layout the device id sits in the first element of the "data" array
                // rather than at the top level.
                if (NumbersyncJSONReceiver.this.isFNNumberSyncMessage(jsonObject, jsonMsgId)) {
                    NSLog.i(NumbersyncJSONReceiver.TAG, "onMessageReceived()", "FN numbersync format");
                    NumbersyncJSONReceiver.this.getDeviceIdFromFNMessageFormat(jsonObject);
                } else {
                    // Every other message, including MGR_NUMBERSYNC_SYNC_REQ even when it has a
                    // "data" field, carries deviceId at the top level and is dispatched by msgId.
                    NSLog.i(NumbersyncJSONReceiver.TAG, "onMessageReceived()", "TGuard numbersync format");
                    String deviceId = (String) jsonObject.get(MESSAGE_KEY_DEVICEID);
                    numbersyncJsonDataReceive(deviceId, jsonMsgId, jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Capability value that makes the post-setup and SIM info handlers return early for that
     * device.
     */
    private static final String NUMEBRSYNC_FEATURE_TYPE_FIRSTNET = "HALO";
    private static final String MESSAGE_KEY_DEEPLINK = "deepLink";
    private static final int MESSAGE_ARRAY_FIRST_INDEX = 0;
    private static final String MESSAGE_KEY_DEVICEID = "deviceId";

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * yields one instance even under concurrent first calls.
     */
    public static class SingleTonHolder {
        public static final NumbersyncJSONReceiver INSTANCE = new NumbersyncJSONReceiver();

        private SingleTonHolder() {
        }
    }

    /**
     * Picks the deep link, returns early for HALO-capable devices, otherwise stores the link,
     * wakes the screen, opens the link at once if unlocked, and posts event 1000 to
     * NumbersyncEventHandler whether or not the browser opened.
     */
    private void handleNumbersyncPostSetupReq(String deviceId, JSONObject jsonObject) {
        String deepLink = "";

        //handle Firstnet workflow
        if (jsonObject.has("data")) {
            Log.i(TAG, "handleNumbersyncPostSetupReq() -  : message has data field");
            // Example: {"data":[{"deepLink":"x"}]} yields "x"; an empty array or a missing key
            // yields "".
            deepLink = getDeepLinkFromFNMessageFormat(jsonObject);
        } else {
            Log.i(TAG, "handleNumbersyncPostSetupReq() -  : message does not have data field");
            // Without "data", the link is read through JSONUtil under the lowercase key
            // "deeplink".
            deepLink = (String) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_POST_SETUP_REQ, jsonObject, "deeplink");
        }

        Log.i(TAG, "handleNumbersyncPostSetupReq() - deepLink : " + deepLink);
        Log.i(TAG, "handleNumbersyncPostSetupReq() - deviceID : " + deviceId);

        String fnNumbersyncCapability = FirstNetNumberSyncUtil.getFirstNetNumberSyncCapability(mContext, deviceId);
        // Checked before any screen or browser work, so HALO devices get no wake-up and no event
        // 1000.
        if (fnNumbersyncCapability.equals(NUMEBRSYNC_FEATURE_TYPE_FIRSTNET)) {
            Log.i(TAG, "handleNumbersyncPostSetupReq() >> FirstNet Number Sync is supported, skipping TGuard flow ");
            return;
        }

        // An empty or null link falls back to a fixed login page, so the browser has a target.
        if (TextUtils.isEmpty(deepLink) || deepLink.equals("")) {
            deepLink = "https://m.att.com/myatt/#/login";
            Log.i(TAG, "handleNumbersyncPostSetupReq() - deepLink : " + deepLink);
        }
        // Stored before wakeUpScreen, because the receiver it may register reads mDeepLink when
        // the screen comes on or the user unlocks.
        mDeepLink = deepLink;

        wakeUpScreen();
        // Checked right after the wake-up attempt; while still locked, opening the link is left to
        // mScreenOnReceiver.
        boolean keyLoked = isKeyLocked();
        if (!keyLoked) {
            openNumberSyncBrowser(deepLink);
        }

        // Event 1000 carries the e_2.f result for this device id as its data.
        Bundle bundle = e_2.f(MESSAGE_KEY_DEVICEID, deviceId);
        Message msg = NumbersyncEventHandler.getInstance().obtainMessage(1000);
        msg.setData(bundle);
        NumbersyncEventHandler.getInstance().sendMessage(msg);
    }

    /**
     * Reads the boolean "state", saves it as this device's register flag, then forwards the same
     * value through NumbersyncUtil.
     */
    private void handleNumbersyncRegisterRes(String deviceId, JSONObject jsonObject) {
        boolean registered = (boolean) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_REGISTER_RES, jsonObject, "state");
        Log.i(TAG, "handleNumbersyncRegisterRes() - registered : " + registered);
        NumbersyncUtil numbersyncUtil = NumbersyncUtil.getInstance();
        numbersyncUtil.saveNumbersyncRegister(mContext, deviceId, registered);
        numbersyncUtil.sendNumbersyncRegister(mContext, deviceId, registered);
    }

    /**
     * Both flags are saved before sendNumbersyncAll forwards them together in one call.
     */
    private void handleNumbersyncReq(String deviceId, JSONObject jsonObject) {
        boolean registered = (boolean) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_SYNC_REQ, jsonObject, "numbersync_registered");
        boolean onoff = (boolean) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_SYNC_REQ, jsonObject, "numbersync_onoff");
        Log.i(TAG, "handleNumbersyncReq() - registered : " + registered + ", onoff : " + onoff);
        NumbersyncUtil numbersyncUtil = NumbersyncUtil.getInstance();
        numbersyncUtil.saveNumbersyncRegister(mContext, deviceId, registered);
        numbersyncUtil.saveNumbersyncState(mContext, deviceId, onoff);
        numbersyncUtil.sendNumbersyncAll(mContext, deviceId, registered, onoff);
    }

    /**
     * Returns early for HALO-capable devices; otherwise posts event 1001 to NumbersyncEventHandler
     * with the e_2.f result for the device id as data. The "data" field is only logged, never
     * read.
     */
    private void handleNumbersyncPhoneSimInfoReq(String deviceId, JSONObject jsonObject) {

        Log.i(TAG, "handleNumbersyncPhoneSimInfoReq() enter");
        Log.i(TAG, "handleNumbersyncPhoneSimInfoReq() deviceId: " + deviceId);

        if (jsonObject.has("data")) {
            Log.i(TAG, "handleNumbersyncPostSetupReq() -  : message has data field");
        }

        // check if FirstNetNumberSync Capability is supported.
        String fnNumbersyncCapability = FirstNetNumberSyncUtil.getFirstNetNumberSyncCapability(mContext, deviceId);
        if (fnNumbersyncCapability.equals(NUMEBRSYNC_FEATURE_TYPE_FIRSTNET)) {
            Log.i(TAG, "handleNumbersyncPostSetupReq() >> FirstNet Number Sync is supported, skipping TGuard flow ");
            return;
        }

        Bundle bundle = e_2.f(MESSAGE_KEY_DEVICEID, deviceId);
        Message msg = NumbersyncEventHandler.getInstance().obtainMessage(1001);
        msg.setData(bundle);
        NumbersyncEventHandler.getInstance().sendMessage(msg);

    }

    /**
     * Same save-then-forward order as the register reply, applied to the on/off state.
     */
    private void handleNumbersyncStateRes(String deviceId, JSONObject jsonObject) {
        boolean state = (boolean) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_STATE_RES, jsonObject, "state");
        Log.i(TAG, "handleNumbersyncStateRes() - state : " + state);
        NumbersyncUtil numbersyncUtil = NumbersyncUtil.getInstance();
        numbersyncUtil.saveNumbersyncState(mContext, deviceId, state);
        numbersyncUtil.sendNumbersyncState(mContext, deviceId, state);
    }

    public static NumbersyncJSONReceiver getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Reads the deep link from the first element of the FN "data" array, returning "" when it
     * cannot.
     */
    private String getDeepLinkFromFNMessageFormat(JSONObject jsonObject) {
        Log.i(TAG, "getDeepLinkFromFNMessageFormat() -  : enter");
        JSONArray messageDataJsonArray = (JSONArray) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_FN_NUMBERSYNC_POST_SETUP_REQ, jsonObject, "data");
        String deepLink = getStringValueFromData(messageDataJsonArray, MESSAGE_KEY_DEEPLINK, "");
        androidx.media3.session.legacy.a_2.x("getDeepLinkFromFNMessageFormat() -  : returning deepLink: ", deepLink, TAG);
        return deepLink;
    }

    /**
     * Reads the device id from the first element of the FN "data" array, returning "" when it
     * cannot.
     */
    private String getDeviceIdFromFNMessageFormat(JSONObject jsonObject) {
        Log.i(TAG, "getDeviceIdFromFNMessageFormat() -  : enter");
        JSONArray messageDataJsonArray = (JSONArray) JSONUtil.fromJSON(JSONUtil.HMMessage.MGR_FN_NUMBERSYNC_POST_SETUP_REQ, jsonObject, "data");
        String deviceId = getStringValueFromData(messageDataJsonArray, MESSAGE_KEY_DEVICEID, "");
        androidx.media3.session.legacy.a_2.x("getDeviceIdFromFNMessageFormat() -  : returning: deviceId", deviceId, TAG);
        return deviceId;
    }

    /**
     * Returns field from the first object of the array, or defValue when the array is empty, the
     * first element is not an object or the key is missing, since each of these throws
     * JSONException here. Example: [{"deviceId":"a"}] with "deviceId" gives "a"; [] gives
     * defValue.
     */
    private String getStringValueFromData(JSONArray messageDataJsonArray, String field, String defValue) {

        com.samsung.android.companionservice.log.Log.i(TAG, "getStringValueFromData - >> Enter");
        com.samsung.android.companionservice.log.Log.i(TAG, "getStringValueFromData - >> key" + field + " defaultValue: " + defValue);
        String value = defValue;

        try {
            JSONObject dataJsonObject = messageDataJsonArray.getJSONObject(MESSAGE_ARRAY_FIRST_INDEX);
            value = dataJsonObject.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
            com.samsung.android.companionservice.log.Log.i(TAG, "getStringValueFromData - >> error occured while parsing : " + e.getMessage());
        }
        com.samsung.android.companionservice.log.Log.i(TAG, "getStringValueFromData - : returning value: " +value);
        return value;
    }

    /**
     * True only when the message has a "data" field and its id maps to one of the ten listed
     * types; with "data" but another id, such as MGR_NUMBERSYNC_SYNC_REQ, the message is treated
     * as the other layout. An enum name with no matching constant makes valueOf throw
     * IllegalArgumentException.
     */
    private boolean isFNNumberSyncMessage(JSONObject jsonObject, String msgId) {
        boolean status = false;
        String enumName = JSONUtil.getEnumName(msgId);
        JSONUtil.HMMessage msgValue = JSONUtil.HMMessage.valueOf(enumName);
        NSLog.i(TAG, "isFNNumberSyncMessage: ", "enumName: " + enumName + "msgValue: " + msgValue);
        if (jsonObject.has("data")) {
            NSLog.i(TAG, "isFNNumberSyncMessage: ", "message has data field");
            switch (msgValue) {
                case MGR_NUMBERSYNC_POST_SETUP_REQ:
                case MGR_NUMBERSYNC_REGISTER_RES:
                case MGR_NUMBERSYNC_STATE_RES:
                case MGR_NUMBERSYNC_PHONE_SIM_INFO_REQ:
                case MGR_FN_NUMBERSYNC_POST_SETUP_REQ:
                case MGR_WEARABLE_AUTO_TAC:
                case MGR_WEARABLE_NUMBER_RESULT:
                case MGR_FN_NUMBERSYNC_PHONE_SIM_INFO_REQ:
                case MGR_FN_NUMBERSYNC_REGISTER_RES:
                case MGR_FN_NUMBERSYNC_STATE_RES:
                    status = true;
                    break;
                default:
                    break;
            }
        }
        MessageLog.logNumberSyncFlag("returning: ", TAG, "isFNNumberSyncMessage: ", status);

        return status;
    }

    /**
     * Only requests the dismissal; whether the keyguard actually went away is checked afterwards
     * through isKeyLocked.
     */
    private static void dismissKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService("keyguard");
        PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager);
    }

    private static boolean isKeyLocked() {
        boolean keyguardLocked = ((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
        zt.B("isKeyLocked() - keyguardLocked : ", TAG, keyguardLocked);
        return keyguardLocked;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity;
     * SINGLE_TOP reuses the top activity when it is already the target.
     */
    private static void openNumberSyncBrowser(String deepLink) {
        Log.i(TAG, "openNumberSyncBrowser()");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deepLink));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    /**
     * With the screen on, it dismisses the keyguard and, if still locked, waits for USER_PRESENT
     * only. With the screen off, it registers for SCREEN_ON and USER_PRESENT before acquiring the
     * wake lock, so the screen-on broadcast the lock causes is not missed.
     */
    private void wakeUpScreen() {
        Log.i(TAG, "wakeUpScreen()");
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isScreenOn()) {
            dismissKeyguard();
            if (isKeyLocked()) {
                IntentFilter presentFilter = new IntentFilter();
                presentFilter.addAction("android.intent.action.USER_PRESENT");
                mContext.registerReceiver(mScreenOnReceiver, presentFilter);
            }
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            mContext.registerReceiver(mScreenOnReceiver, intentFilter);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
            // The timeout releases the lock after 5000 ms; no other release happens.
            wakeLock.acquire(5000);
            Log.i(TAG, "wakeUpScreen() - wakeLocked. Now calling dismiss()");
        }
    }

    /**
     * Maps msgId to an HMMessage constant through its enum name and calls the matching handler;
     * other known ids are ignored. An enum name with no matching constant makes valueOf throw
     * IllegalArgumentException, which propagates out of this method.
     */
    public void numbersyncJsonDataReceive(String deviceId, String jsonMsgId, JSONObject jsonObject) {
        String enumName = JSONUtil.getEnumName(jsonMsgId);
        Log.i(TAG, "numbersyncJsonDataReceive() - msgId : " + jsonMsgId + ", deviceID : " + deviceId + ", enumName : " + enumName);
        JSONUtil.HMMessage msgValue = JSONUtil.HMMessage.valueOf(enumName);
        switch (msgValue) {
            case MGR_NUMBERSYNC_POST_SETUP_REQ:
                handleNumbersyncPostSetupReq(deviceId, jsonObject);
                break;
            case MGR_NUMBERSYNC_REGISTER_RES:
                handleNumbersyncRegisterRes(deviceId, jsonObject);
                break;
            case MGR_NUMBERSYNC_STATE_RES:
                handleNumbersyncStateRes(deviceId, jsonObject);
                break;
            case MGR_NUMBERSYNC_SYNC_REQ:
                handleNumbersyncReq(deviceId, jsonObject);
                break;
            case MGR_NUMBERSYNC_PHONE_SIM_INFO_REQ:
                handleNumbersyncPhoneSimInfoReq(deviceId, jsonObject);
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before any message arrives, since the context is shared statically with the
     * screen receiver.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Incoming messages reach this class only after this call wires the listener into the client.
     */
    public void setNumbersyncMessageClient(NumbersyncMessageClient client) {
        Log.d(TAG, "setNumbersyncMessageClient()");
        mNumbersyncMessageClient = client;
        mNumbersyncMessageClient.setMessageReceiver(onMessageReceivedListener);
    }
}

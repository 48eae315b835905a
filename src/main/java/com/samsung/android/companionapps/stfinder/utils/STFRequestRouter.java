/*
 * Routes remote find-device requests, which arrive as intents, to a paired wearable, and sends
 * related messages to it as JSON over the data layer. handleRequest first resolves the target id.
 * checkFMMRequestType then validates the request: it rejects a duplicate pending request and a
 * disconnected device, and runs a lock passcode check through mValidRequestListener. It leaves a
 * result code in mRequestType, which handleRequest reads to either dispatch the intent to the
 * inner HostRequest or report a failure. HostRequest builds one STFMessageData message per
 * operation and sends it through STFDataLayerUtil, and kids mode short-circuits several
 * operations. A separate countdown timer, held in oobeTimer and created on the main looper,
 * resends the OOBE request about once a minute until it is answered, the device disconnects or the
 * time runs out.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.android.companionapps.stfinder.sync.STFDataLayerUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle for Opcode Request event
 */

public class STFRequestRouter {

    /**
     * Built once in the constructor with the companion's context. HostRequest keeps its own copy
     * of that context, so a later context passed to handleRequest does not reach it.
     */
    private HostRequest mHostRequestListener;
    private Context mContext;
    /**
     * Cleared at the start of every checkFMMRequestType call. While it is true, handleRequest
     * skips dispatching to HostRequest but still applies timeout handling.
     */
    private boolean isRequestTurnOnSCS;
    private static final String TAG = "STFRequestRouter";
    private CountDownTimer oobeTimer;
    /**
     * Tick interval of the OOBE countdown: 1 * 60 * 1000 = 60000 ms, so the OOBE request is resent
     * at most about once a minute.
     */
    private long OOBE_REQ_RETRY = 1 * 60 * 1000;
    /**
     * Total length of the OOBE countdown: 3 * 60 * 1000 + 5 = 180005 ms, slightly more than three
     * retry intervals.
     */
    private long OOBE_REQ_TIMEOUT = 3 * 60 * 1000 + 5;

    /**
     * Result code of the last checkFMMRequestType call. 0 lets the request go ahead, 3 means the
     * same operation is still pending for the device, 1 means the device is disconnected, and 1001
     * means the lock passcode failed its pattern check. Any non-zero value is handed to
     * handleRequestFail.
     */
    private int mRequestType;
    /**
     * Private, so the only instance is the one SingletonHelper creates. The STFinderCompanion
     * instance must already hold a context when getInstance is first called.
     */
    private STFRequestRouter() {
        mContext = STFinderCompanion.getInstance().getContext();
        mHostRequestListener = new HostRequest(mContext);
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE only when getInstance first touches this class,
     * which gives thread-safe lazy creation without locking.
     */
    public static class SingletonHelper {
        private static final STFRequestRouter INSTANCE = new STFRequestRouter();

        private SingletonHelper() {}
    }

    // The sends' success outcomes, only logged (SwitchDelegate 6 to 9).
    public static void onBatteryReqSent(Integer requestId) {
        STFLog.i(TAG, "STF_BATTERY_REQ message sent to the consumer side successfully");
    }

    public static void onOobeReqSent(Integer requestId) {
        STFLog.i(TAG, "STF_OOBE_REQ message sent to the consumer side successfully");
    }

    public static void onBtAliasNameSent(Integer requestId) {
        STFLog.i(TAG, "STF_BT_ALIAS_NAME message sent to the consumer side successfully");
    }

    public static void onConnectionTypeSent(Integer requestId) {
        STFLog.i(TAG, "STF_CONNECTED_TYPE message sent to the consumer side successfully");
    }

    public static STFRequestRouter getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Forwards FMM remote requests to the connected device
     */
    public class HostRequest implements IFmmRemoteRequest {

        private Context mContext;
        private final String TAG = "STFRequestRouter@" + HostRequest.class.getSimpleName();

        // The sends' success outcomes, only logged (HostRequestResultListener 0 to 5).
        public static void onLocationRequestSent(HostRequest request, Integer errorCode) {
            STFLog.i(request.TAG, "STF_GET_LOCATION_REQ message sent to the consumer side successfully");
        }

        public static void onLockRequestSent(HostRequest request, Integer errorCode) {
            STFLog.i(request.TAG, "STF_LOCKDEVICE_REQ message sent to the consumer side successfully");
        }

        public static void onConfigGearSent(HostRequest request, Integer errorCode) {
            STFLog.i(request.TAG, "STF_UPDATE_INFO_REQ message sent to the consumer side successfully");
        }

        public static void onRingStartSent(HostRequest request, Integer errorCode) {
            STFLog.i(request.TAG, "FMW_START_ALERT_REQ message sent to the consumer side successfully");
        }

        public static void onRingStopSent(HostRequest request, Integer errorCode) {
            STFLog.i(request.TAG, "FMW_STOP_ALERT_REQ message sent to the consumer side successfully");
        }

        public static void onDeviceInfoRequestSent(HostRequest request, Integer errorCode) {
            STFLog.i(request.TAG, "STF_GET_DEVICEINFO_REQ message sent to the consumer side successfully");
        }

        public HostRequest(Context context) {
            this.mContext = context;
        }

        @Override
        public void requestLocation(String uid) {
            STFLog.i(TAG, "requestLocation for: " + uid);
            try {
                JSONObject jsonObject = new STFMessageData(uid, "stf_get_location_req").getLocationMsg();
                STFDataLayerUtil.sendMessage(mContext, jsonObject.toString(), errorCode -> onLocationRequestSent(this, errorCode));
            } catch (JSONException e) {
                STFLog.e(TAG, "requestLocation: " + e.toString());
            }
        }

        @Override
        public void wipe(String uid) {
            try {
                JSONObject jsonObject = new STFMessageData(uid, "reset").getWipeoutReqMsg();
                // Uses the wipe-specific sender. When its callback runs, it broadcasts the wipeout
                // and clears the device's stored preferences; the lambda does not look at
                // errorCode.
                STFDataLayerUtil.sendMessageWipeout(mContext, jsonObject.toString(), errorCode -> {
                    STFLog.i(TAG, "STF_WIPEOUT_REQ message sent to the consumer side successfully");
                    STFJsonModel.Wipeout wipeout = new STFJsonModel.Wipeout(uid);
                    wipeout.sendBroadcast(mContext);
                    STFPrefUtils.getInstance().clearAllSharedPrefResetCase(uid);
                });

            } catch (JSONException e) {
                STFLog.e(TAG, "Wipeout operation: " + e.toString());
            }
        }

        @Override
        public void requestLock(String uid, String password, String message) {
            STFLog.i(TAG, "requestLock() Request remote lock to gear: " + uid + ", message = " + message);

            // The lock details are saved before the message is built, so they stay stored even if
            // building the JSON throws.
            STFPrefUtils.getInstance().saveRequestLockInfo(uid, password, message);

            try {
                JSONObject deviceInfoJsonObject = new STFMessageData(uid, "stf_lockdevice_req").getLockDeviceMsg(password, message);
                STFDataLayerUtil.sendMessage(mContext, deviceInfoJsonObject.toString(), errorCode -> onLockRequestSent(this, errorCode));
            } catch (JSONException e) {
                STFLog.e(TAG, "Lock operation: " + e.toString());
            }
        }

        @Override
        public void configGear(String uid, String configData) {
            STFLog.i(TAG, "ConfigGear uid: " + uid + " configData: " + configData);

            // In kids mode nothing goes to the watch. The config response is reported at once as
            // not successful, with code -1.
            if (STFPrefUtils.getInstance().getKidsMode(uid)) {
                STFLog.w(TAG, "configGear kids mode is enabled so not sending SET DEVICE INFO to Watch");
                STFDataWatcher.INSTANCE.onResponseSetFmmConfig(uid, false, -1);
                return;
            }

            try {
                JSONObject deviceInfoJsonObject = new STFMessageData(uid, "stf_set_devinfo_req").getConfigInfoReqMsg(configData);
                STFDataLayerUtil.sendMessage(mContext, deviceInfoJsonObject.toString(), errorCode -> onConfigGearSent(this, errorCode));
            } catch (JSONException e) {
                STFLog.e(TAG, "send configGear: " + e.toString());
            }
        }

        @Override
        public void checkConnection(String uid) {
            STFLog.i(TAG, "checkConnection with: " + uid + ", connectedDeviceId = " + uid);

            // In kids mode the method returns without sending any connection-check response and
            // without starting the 30 s timer.
            boolean kidsModeEnabled = STFPrefUtils.getInstance().getKidsMode(uid);
            if (kidsModeEnabled) {
                STFLog.i(TAG, "Stopping Connection Check event in case of Kids Mode returning error code");
                return;
            }

            // Registers a CONNECTION_CHECK battery listener and sends a battery request. If a
            // battery value comes back, a connection-check response is sent with false as its last
            // argument.
            requestBatteryStatus(uid, STFConstant.BatteryRequestOperations.CONNECTION_CHECK, batteryPercentage -> {
                STFLog.i(TAG, "checkConnection battery change listener got called battery value: " + batteryPercentage);
                STFSimpleResponse.sendConnectionCheck(mContext, uid, false);
            });

            //after 30 seconds
            Timer timer = new Timer();
            // The task cancels its own Timer after its single run, so the Timer's background
            // thread does not linger.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timerMethod(uid);
                    timer.cancel();
                }
            };
            timer.schedule(task, 30000);
        }

        /**
         * Runs on the Timer thread 30000 ms after checkConnection, and acts only if the
         * CONNECTION_CHECK listener is still registered. In that case it unregisters the listener
         * and, if the device reports connected, sends the connection-check response with true.
         * Otherwise it only logs.
         */
        public void timerMethod(String uid) {
            boolean isListenerRegistered = STFBatteryLevelMonitor.INSTANCE.checkIfListenerExists(STFConstant.BatteryRequestOperations.CONNECTION_CHECK);
            if (isListenerRegistered) {
                STFBatteryLevelMonitor.INSTANCE.unregisterBatteryLevelChangeListener(STFConstant.BatteryRequestOperations.CONNECTION_CHECK);
                boolean isConnected = HostManagerHelper.getInstance(mContext).isConnectedStatus(uid).isConnected();
                if (isConnected) {
                    STFSimpleResponse.sendConnectionCheck(mContext, uid, true);
                } else {
                    STFLog.e(TAG, "checkConnection while sending the connection status device got disconnected");
                }
            } else {
                STFLog.i(TAG, "No Listener registered for Connection Check event");
            }
        }

        @Override
        public void ringing(String uid, String ringType, boolean ringStatus) {
            STFLog.i(TAG, "Ringing - uid: " + uid + " ringType: " + ringType + " status: " + ringStatus);

            // true sends the start-alert message and false the stop-alert message; ringType is
            // only logged.
            if (ringStatus) {
                try {
                    JSONObject ringcJsonObject = new STFMessageData(uid, "stf_startalert_req").getRingStartStopMsg();
                    STFDataLayerUtil.sendMessage(mContext, ringcJsonObject.toString(), errorCode -> onRingStartSent(this, errorCode));
                } catch (JSONException e) {
                    STFLog.e(TAG, "start ringing: " + e.toString());
                }
            } else {
                try {
                    JSONObject ringcJsonObject = new STFMessageData(uid, "stf_stopalert_req").getRingStartStopMsg();
                    STFDataLayerUtil.sendMessage(mContext, ringcJsonObject.toString(), errorCode -> onRingStopSent(this, errorCode));
                } catch (JSONException e) {
                    STFLog.e(TAG, "stop ringing: " + e.toString());
                }
            }
        }

        @Override
        public void getDeviceInfo(String uid) {
            // Read before the kids-mode check, so the flag is logged even when kids mode returns
            // early.
            boolean isFirstConnect = STFPrefUtils.getInstance().isFirstTimeConnect(uid);
            STFLog.i(TAG, "getDeviceInfo for: " + uid + ", isSpFmmConfig=" + true + " isFirstConnect: " + isFirstConnect);

            boolean kidsModeEnabled = STFPrefUtils.getInstance().getKidsMode(uid);
            // Kids mode answers with the device info check response and leaves the first-time flag
            // unchanged, so the first-connect branch still runs once kids mode is off.
            if (kidsModeEnabled) {
                STFLog.i(TAG, "getDeviceInfo in case of Kids Mode returning error code");
                STFSimpleResponse.sendDeviceInfoCheck(mContext, uid);
                return;
            }

            if (!isFirstConnect) {
                try {
                    JSONObject deviceInfoJsonObject = new STFMessageData(uid, "stf_get_devinfo_req").getDeviceInfoReqMsg();
                    STFDataLayerUtil.sendMessage(mContext, deviceInfoJsonObject.toString(), errorCode -> onDeviceInfoRequestSent(this, errorCode));
                } catch (JSONException e) {
                    STFLog.e(TAG, "send getDeviceInfo: " + e.toString());
                }
            } else {
                /* On first connect only the device info check response is sent and the first-time flag is cleared */
                STFSimpleResponse.sendDeviceInfoCheck(mContext, uid);
                STFPrefUtils.getInstance().setFirstTime(uid, false);
            }
        }
    }

    /**
     * Validation pass that checkFMMRequestType runs with the same intent through
     * dispatchFmmRequest before the real dispatch. Only requestLock can change the outcome; the
     * other methods only log.
     */
    public IFmmRemoteRequest mValidRequestListener = new IFmmRemoteRequest() {

        @Override
        public void requestLocation(String deviceId) {
            STFLog.i(TAG, "requestLocation");
        }

        @Override
        public void wipe(String deviceId) {
            STFLog.i(TAG, "wipe");
        }

        @Override
        public void ringing(String deviceId, String ringType, boolean ringStatus) {
            STFLog.i(TAG, "ringing");
        }

        @Override
        public void requestLock(String deviceId, String password, String howMuch) {
            // A passcode that fails STFUtils.isMatchPasscodePattern sets mRequestType to 1001.
            // handleRequest then reports this through handleRequestFail instead of sending the
            // lock.
            if(!STFUtils.isMatchPasscodePattern(password)) {
                mRequestType = 1001;
            }
        }

        @Override
        public void getDeviceInfo(String deviceId) {
            STFLog.i(TAG, "getDeviceInfo");
        }

        @Override
        public void configGear(String deviceId, String configData) {
            STFLog.i(TAG, "configGear");
        }

        @Override
        public void checkConnection(String deviceId) {
            STFLog.i(TAG, "checkConnection");
        }
    };

    public void handleRequest(final Context context, final Intent intent, final boolean isCheckEnableBTSupported) {
        STFLog.i(TAG, "handleRequest");

        // A null context keeps the previously stored one.
        if (context != null) {
            mContext = context;
        }

        // The operation is upper-cased, so the comparison with "GET_DEVICE_INFO" below does not
        // depend on case. A missing uid extra becomes "" and is then resolved from the stored ids.
        String operation = intent.getStringExtra("operation").toUpperCase();
        String uidFromFMM = intent.getExtras().getString("uid", "");
        String deviceID = checkAndReturnDeviceID(uidFromFMM);

        // Must run before mRequestType is read: it resets the code to 0 and may set it to 1, 3 or
        // 1001.
        checkFMMRequestType(intent, deviceID, operation);
        if (mRequestType == 0) {
            boolean isFirstConnect = STFPrefUtils.getInstance().isFirstTimeConnect(deviceID);
            if (!isRequestTurnOnSCS) {
                STFUtils.dispatchFmmRequest(mHostRequestListener, intent);
            }
            /* No timeout handling for GET_DEVICE_INFO on first connect */
            if (!"GET_DEVICE_INFO".equals(operation) || !isFirstConnect) {
                STFSimpleResponse.handleTimeoutRequest(intent);
            }
        } else {
            // For example, a lock request whose passcode was rejected reaches this line with 1001.
            STFSimpleResponse.handleRequestFail(intent, mRequestType);
        }
    }

    private void checkFMMRequestType(Intent intent, String deviceID, String operation) {

        // Both values are reset on every call, so the result of a previous request never carries
        // over.
        mRequestType = 0;
        isRequestTurnOnSCS = false;

        // Checked before the empty-id test and before marking. A repeated operation that is still
        // pending therefore yields 3 without being marked again.
        if (!STFPrefUtils.getInstance().isValidRequest(deviceID, operation)) {
            STFLog.e(TAG, "checkRequestType() invalid request because still it is under requesting");
            mRequestType = 3;
            return;
        }

        String connectingWith = STFPrefUtils.getInstance().getConnectingWith();
        String lastConnectedDeviceID = STFPrefUtils.getInstance().getLastConnectedDeviceID();

        STFLog.i(TAG, "checkFMMRequestType DeviceID from FMM: "+ deviceID
                        + " from preference: " + connectingWith
                        + " last connected deviceID: " + lastConnectedDeviceID);

        // An empty id returns with code 0. handleRequest then dispatches the request with nothing
        // marked and no connection check.
        if(TextUtils.isEmpty(deviceID)) {
            return;
        }

        // Marked before the connection check, so the operation of a disconnected device stays
        // marked even though the request fails with code 1.
        STFPrefUtils.getInstance().markRequested(deviceID, operation);

        // The connection is checked with the companion's context, not with the context
        // handleRequest may have stored.
        if (!HostManagerHelper.getInstance(STFinderCompanion.getInstance().getContext()).isConnectedStatus(deviceID).isConnected()) {
            STFLog.e(TAG, "checkRequestType() " + deviceID + " Device Disconnected");
            mRequestType = 1;
            return;
        }

        // Reached only for a connected device with a non-empty id. Here only the lock passcode
        // check in mValidRequestListener can still change mRequestType.
        STFUtils.dispatchFmmRequest(mValidRequestListener, intent);
    }

    /**
     * Sends a battery request with no listener; its outcome is only logged through
     * onBatteryReqSent.
     */
    public void requestBatteryStatus(String deviceId) {
        STFLog.i(TAG, "requestBatteryStatus for deviceId: " + deviceId);

        try {
            JSONObject jsonObject = new STFMessageData(deviceId, "stf_battery_req").getBatteryRequestMsg();
            STFDataLayerUtil.sendMessage(mContext, jsonObject.toString(), STFRequestRouter::onBatteryReqSent);
        } catch (JSONException e) {
            STFLog.e(TAG, "sendConnectionType exception in creating json data: " + e.toString());
        }
    }

    public void requestBatteryStatus(final String deviceId, final STFConstant.BatteryRequestOperations operation, final STFBatteryLevelListener listener){
        STFLog.i(TAG, "requestBatteryStatus with Listener for deviceId: " + deviceId);

        // The listener is registered before the request is sent, so a quick reply can already find
        // it under the operation key.
        STFBatteryLevelMonitor.INSTANCE.registerBatteryLevelChangeListener(operation, listener);
        requestBatteryStatus(deviceId);
    }

    /**
     * Counts down OOBE_REQ_TIMEOUT and calls onTick every OOBE_REQ_RETRY. When it stops, it clears
     * the outer oobeTimer field, so a later checkIfOOBEReqCame can start a new timer.
     */
    public class OOBECountdownTimer extends CountDownTimer {

        private String uid;

        public OOBECountdownTimer(long millisInFuture, long countDownInterval, String deviceID) {
            super(millisInFuture, countDownInterval);
            this.uid = deviceID;
        }

        @Override
        public void onFinish() {
            STFLog.i(TAG, "OOBECountdownTimer onFinish called");
            // Clears the outer field whether or not it still refers to this timer, so the next
            // checkIfOOBEReqCame can start afresh.
            if (oobeTimer != null) {
                oobeTimer.cancel();
            }
            oobeTimer = null;
        }

        @Override
        public void onTick(long leftTimeInMilliseconds) {
            int oobeCompletedValue =  STFPrefUtils.getInstance().getOOBECompletedValue(uid);
            boolean isConnected = HostManagerHelper.getInstance(STFinderCompanion.getInstance().getContext()).isConnectedStatus(uid).isConnected();
            STFLog.i(TAG, "OOBECountdownTimer onTick oobeCompletedValue: " + oobeCompletedValue + " isConnected: " + isConnected);
            // Resends while the stored OOBE completion value is below 2 and the device is
            // connected. For example, value 1 while connected triggers a resend. Value 2, or a
            // disconnected device, makes the timer cancel itself and clear oobeTimer.
            if(oobeCompletedValue < 2 && isConnected) {
                STFLog.i(TAG, "OOBECountdownTimer going to send the OOBE REQ again");
                sendOOBEReqToConsumer(uid);
            } else {
                STFLog.i(TAG, "OOBECountdownTimer OOBE RES already came");
                if (oobeTimer != null) {
                    oobeTimer.cancel();
                }
                oobeTimer = null;
            }
        }
    };

    /**
     * Starts the OOBE countdown timer on the main thread unless it is already running
     */
    public void checkIfOOBEReqCame(String uidFromFMM) {

        STFLog.i(TAG, "checkIfOOBEReqCame inside");

        // The outer check avoids posting when a timer already exists. The check is repeated inside
        // the posted task because two calls can both pass the outer check before either task runs,
        // and only the first task should start a timer.
        if(oobeTimer == null) {
            // Posting to the main looper makes the CountDownTimer get created and started there,
            // so its callbacks run on the main thread.
            Handler handler =  new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if (oobeTimer == null) {
                    startOobeTimer(uidFromFMM);
                }
            });
        } else {
            STFLog.i(TAG, "checkIfOOBEReqCame Timer already started");
        }
    }

    /**
     * Builds and starts the OOBE countdown timer; runs on the main thread.
     */
    public void startOobeTimer(String uidFromFMM) {
        // Overwrites oobeTimer without cancelling a previous timer. checkIfOOBEReqCame calls it
        // only while the field is null.
        oobeTimer = new OOBECountdownTimer(OOBE_REQ_TIMEOUT, OOBE_REQ_RETRY, uidFromFMM);
        oobeTimer.start();
    }

    /**
     * Cancels and clears the OOBE countdown timer
     */
    public void finishOOBECountdownTimer() {
        STFLog.i(TAG, "inside finishOOBECountdownTimer()");
        // Works whether or not a timer is running; either way the field ends null, so a later
        // checkIfOOBEReqCame starts a new countdown.
        if(oobeTimer != null) {
            oobeTimer.cancel();
        }

        oobeTimer = null;
    }

    /**
     * Called by the countdown on each qualifying tick. The uid is passed both to the
     * STFMessageData constructor and to getOOBEInfoMessage.
     */
    public void sendOOBEReqToConsumer(String uidFromFMM) {
        try {
            JSONObject jsonObject = new STFMessageData(uidFromFMM, "stf_oobe_req").getOOBEInfoMessage(uidFromFMM);
            STFDataLayerUtil.sendMessage(mContext, jsonObject.toString(), STFRequestRouter::onOobeReqSent);
        } catch (JSONException e) {
            STFLog.e(TAG, "sendOOBEReqToConsumer exception in creating json data: " + e.toString());
        }
    }

    public void sendBtAliasName(String deviceId, String btAliasName) {
        STFLog.i(TAG, "sendBtAliasName for deviceId: " + deviceId);
        // The alias name is sent only when kids mode is enabled for the device; otherwise the call
        // only logs.
        boolean kidsModeEnabled = STFPrefUtils.getInstance().getKidsMode(deviceId);
        if(kidsModeEnabled) {
            try {
                JSONObject jsonObject = new STFMessageData(deviceId, "stf_bt_alias_name").getAliasNameTypeMsg(btAliasName);
                STFDataLayerUtil.sendMessage(mContext, jsonObject.toString(), STFRequestRouter::onBtAliasNameSent);
            } catch (JSONException e) {
                STFLog.e(TAG, "sendBtAliasName exception in creating json data: " + e.getMessage());
            }
        }
    }

    /**
     * Sends the connection type and the alias name together in one message, without a kids-mode
     * check.
     */
    public void sendConnectionType(String uidFromFMM, int connectionType, String btAliasName) {
        STFLog.i(TAG, "sendConnectionType for deviceId: " + uidFromFMM);
        try {
            JSONObject jsonObject = new STFMessageData(uidFromFMM, "stf_connected_req").getConnectedTypeMsg(connectionType, btAliasName);
            STFDataLayerUtil.sendMessage(mContext, jsonObject.toString(), STFRequestRouter::onConnectionTypeSent);
        } catch (JSONException e) {
            STFLog.e(TAG, "sendConnectionType exception in creating json data: " + e.getMessage());
        }
    }

    /**
     * Resolves the target id. A non-empty uid is returned unchanged. An empty one falls back to
     * the connecting-with id, and if that is also empty, to the last connected id. For example, ""
     * with connecting-with "A" returns "A", and "" with connecting-with "" and last "B" returns
     * "B".
     */
    public String checkAndReturnDeviceID(String uidFromFMM) {
        String connectedDeviceID = STFPrefUtils.getInstance().getConnectingWith();
        String lastConnectedDeviceID = STFPrefUtils.getInstance().getLastConnectedDeviceID();

        STFLog.i(TAG, "checkAndReturnDeviceID uid from FMM: "+ uidFromFMM
                + " connectedDeviceID: " + connectedDeviceID
                + " lastConnectedDeviceId: " + lastConnectedDeviceID);

        if(TextUtils.isEmpty(uidFromFMM)) {
            uidFromFMM = !TextUtils.isEmpty(connectedDeviceID) ? connectedDeviceID : lastConnectedDeviceID;
        }

        STFLog.i(TAG, "Returning deviceID from checkAndReturnDeviceID: "+uidFromFMM);
        return uidFromFMM;
    }
}

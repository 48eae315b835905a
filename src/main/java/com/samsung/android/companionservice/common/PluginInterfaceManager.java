/*
 * Keeps a list of plugin requests taken from request broadcasts and answers each with a response
 * broadcast to the requesting package. putRequestAction stores a request and then runs
 * activateRequest, which marks pending requests active and, for a battery level request, registers
 * a battery listener for the device. Each battery update goes through sendResponseAction, which
 * answers every active matching request and then drops it, so a request is answered at most once.
 * The request list and context are shared state, and the public entry points synchronize on the
 * single instance.
 */
package com.samsung.android.companionservice.common;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener;
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo;
import com.samsung.android.companionservice.linker.MainBatteryCompanionLinker;
import com.samsung.android.companionservice.log.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInterfaceManager {
    public static final String ACTION_BATTERY_LEVEL = "action_battery_level";
    public static final String ACTION_DISCONNECT = "action_disconnect";
    public static final String ATTR_CHARGING_STATE = "chargingState";
    public static final String ATTR_REMAINING_TIME = "remainingTime";
    public static final String ATTR_TOTAL_BATTERY_LEVEL = "totalBatteryLevel";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_DEVICE_TYPE = "device_type";
    public static final String EXTRA_EXTENDED_DATA = "extended_data";
    public static final String EXTRA_REQUEST_ACTION = "request_action";
    public static final String EXTRA_REQUEST_PACKAGE_NAME = "request_package_name";
    public static final String EXTRA_RESULT = "result";
    public static final String RESULT_FAILURE = "failure";
    public static final String RESULT_SUCCESS = "success";
    public static final String TAG = "PluginInterfaceManager";
    public static final String TYPE_WATCH = "watch";

    /**
     * Set by the latest putRequestAction call, and otherwise filled from the application context
     * before use, since sending a broadcast needs a Context.
     */
    private Context mContext;
    /**
     * Entries leave this list only when sendResponseAction answers them, so a request that is
     * never answered stays here.
     */
    private ArrayList<RequestAction> mRequestActionList = new ArrayList<>();

    private PluginInterfaceManager() {
    }

    public static class LazyHolder {
        private static final PluginInterfaceManager INSTANCE = new PluginInterfaceManager();

        private LazyHolder() {
        }

        public static PluginInterfaceManager getSingleton() {
            return INSTANCE;
        }
    }

    /**
     * Returns the one instance held by the holder class, which the JVM creates on first access.
     */
    public static synchronized PluginInterfaceManager getInstance() {
        PluginInterfaceManager singleton;
        synchronized (PluginInterfaceManager.class) {
            singleton = LazyHolder.getSingleton();
        }
        return singleton;
    }

    /**
     * Reads the action, device address, package and optional extended data extras, any of which
     * may be null. A request that carries extended data is later answered with JSON in the
     * extended_data extra instead of a plain level.
     */
    public synchronized void putRequestAction(Context context, Intent intent) {
        this.mContext = context;
        String stringExtra = intent.getStringExtra(EXTRA_REQUEST_ACTION);
        String stringExtra2 = intent.getStringExtra("device_address");
        String stringExtra3 = intent.getStringExtra(EXTRA_REQUEST_PACKAGE_NAME);
        String stringExtra4 = intent.getStringExtra(EXTRA_EXTENDED_DATA);
        Log.i(TAG, "putRequestAction() : " + stringExtra2 + " - extraData: " + stringExtra4);
        if (this.mRequestActionList == null) {
            this.mRequestActionList = new ArrayList<>();
        }
        if (stringExtra4 == null) {
            this.mRequestActionList.add(new RequestAction(stringExtra, stringExtra3, stringExtra2));
        } else {
            this.mRequestActionList.add(new RequestAction(stringExtra, stringExtra3, stringExtra2, stringExtra4));
        }
        // Activation covers every pending entry, but any battery listener registered here is for
        // this call's device address.
        activateRequest(stringExtra2);
    }

    /**
     * Walks every request not yet active and activates it according to its action. Entries with
     * any other action, or a null one, stay inactive and are looked at again on each later call.
     */
    private void activateRequest(String deviceId) {
        ArrayList<RequestAction> arrayList = this.mRequestActionList;
        if (arrayList == null || arrayList.isEmpty()) {
            Log.i(TAG, "activateRequest():mActionList is empty.");
            return;
        }
        if (this.mContext == null) {
            this.mContext = HMApplication.INSTANCE.getAppContext();
        }
        for (RequestAction requestAction : this.mRequestActionList) {
            if (!requestAction.is_activated) {
                String action = requestAction.request_action;
                // A null action is mapped to an empty string because switching on a null String
                // throws NullPointerException.
                switch (action == null ? "" : action) {
                    case ACTION_DISCONNECT:
                        // Disconnect requests only become active here; they are answered only when
                        // sendResponseAction is called with that action.
                        requestAction.is_activated = true;
                        break;
                    case ACTION_BATTERY_LEVEL:
                        Log.d(TAG, "activateRequest():ACTION_BATTERY_LEVEL");
                        try {
                            // Marked active before registering, so if registration throws, the
                            // request stays active without a listener and is not tried again.
                            requestAction.is_activated = true;
                            MainBatteryCompanionLinker.INSTANCE.registerMainBatteryListener(deviceId, new IBatteryChangedListener.Stub() {
                                @Override // com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
                                public void onBatteryLevelChanged(MainBatteryInfo mainBatteryInfo) {
                                    if (mainBatteryInfo == null) {
                                        Log.w(PluginInterfaceManager.TAG, "onBatteryLevelChanged() : batteryInfo is null");
                                        return;
                                    }
                                    int batteryLevel = mainBatteryInfo.getBatteryLevel();
                                    // A level of 0 passes this check, yet getBatteryData leaves
                                    // out any field that is not positive.
                                    if (batteryLevel < 0) {
                                        Log.w(PluginInterfaceManager.TAG, "onBatteryLevelChanged() : batteryLevel is wrong - " + batteryLevel);
                                    } else if (requestAction.extended_data != null) {
                                        try {
                                            String battery = PluginInterfaceManager.this.getBatteryData(mainBatteryInfo);
                                            Log.i(PluginInterfaceManager.TAG, "onBatteryLevelChanged() extended_data" + battery);
                                            PluginInterfaceManager.this.sendResponseAction(PluginInterfaceManager.ACTION_BATTERY_LEVEL, deviceId, "success", battery);
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        String tag = PluginInterfaceManager.TAG;
                                        Log.i(tag, "onBatteryLevelChanged() : " + deviceId + " - chargingState: " + mainBatteryInfo.getChargingState() + " - remainingTime: " + mainBatteryInfo.getRemainingTime());
                                    } else {
                                        Log.i(PluginInterfaceManager.TAG, "onBatteryLevelChanged() : " + deviceId + " - " + mainBatteryInfo.getBatteryLevel());
                                        // Plain requests get the level as a decimal string; for
                                        // example, 57 becomes "57".
                                        PluginInterfaceManager.this.sendResponseAction(PluginInterfaceManager.ACTION_BATTERY_LEVEL, deviceId, "success", String.valueOf(batteryLevel));
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.w(TAG, "onBatteryLevelChanged() : Exception - " + e);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Builds a JSON object holding only the positive values among level, charging state and
     * remaining time, the last taken from the power saving figure when isPSM is true. Example:
     * level 80, charging state 0, isPSM false and remaining time 120 give
     * {"totalBatteryLevel":80,"remainingTime":120}. If all three are zero or less, it throws.
     */
    private String getBatteryData(MainBatteryInfo mainBatteryInfo) throws Exception {
        Log.d(TAG, "getBatteryData() : ");
        JSONObject jSONObject = new JSONObject();
        if (mainBatteryInfo.getBatteryLevel() > 0) {
            try {
                jSONObject.put(ATTR_TOTAL_BATTERY_LEVEL, mainBatteryInfo.getBatteryLevel());
            } catch (JSONException e) {
                Log.w(TAG, "getBatteryData() : Exception : " + e);
            }
        }
        if (mainBatteryInfo.getChargingState() > 0) {
            try {
                jSONObject.put(ATTR_CHARGING_STATE, mainBatteryInfo.getChargingState());
            } catch (JSONException e2) {
                Log.w(TAG, "getBatteryData() : Exception : " + e2);
            }
        }
        int remainingTimeInPSM = mainBatteryInfo.isPSM() ? mainBatteryInfo.getRemainingTimeInPSM() : mainBatteryInfo.getRemainingTime();
        if (remainingTimeInPSM > 0) {
            try {
                jSONObject.put(ATTR_REMAINING_TIME, remainingTimeInPSM);
            } catch (JSONException e3) {
                Log.w(TAG, "getBatteryData() : Exception : " + e3);
            }
        }
        if (jSONObject.length() == 0) {
            throw new Exception("json.length() == 0");
        }
        return jSONObject.toString();
    }

    /**
     * Sends one response broadcast per request that is active, has the same action ignoring case,
     * and has either no device address or the given one, then removes that request. Looping over a
     * copy of the list lets the removal happen inside the loop without a
     * ConcurrentModificationException. Each broadcast goes only to the request's package and only
     * to receivers that hold the host manager permission.
     */
    public synchronized void sendResponseAction(String action, String deviceId, String result, String data) {
        if (this.mContext == null) {
            this.mContext = HMApplication.INSTANCE.getAppContext();
        }
        for (RequestAction requestAction : new ArrayList<>(this.mRequestActionList)) {
            if (action.equalsIgnoreCase(requestAction.request_action) && requestAction.is_activated
                    && (requestAction.device_address == null || requestAction.device_address.equals(deviceId))) {
                Log.i(TAG, "sendResponseAction():action = " + action + ", package = " + requestAction.request_package_name);
                Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE");
                intent.putExtra(EXTRA_DEVICE_ADDRESS, deviceId);
                intent.putExtra(EXTRA_REQUEST_ACTION, action);
                intent.putExtra("device_type", "watch");
                // The data goes into the extra that matches how the request was made, so a
                // requester that sent extended data reads extended_data.
                if (requestAction.extended_data == null) {
                    intent.putExtra(EXTRA_DATA, data);
                } else {
                    intent.putExtra(EXTRA_EXTENDED_DATA, data);
                }
                intent.putExtra(EXTRA_RESULT, result);
                intent.setPackage(requestAction.request_package_name);
                this.mContext.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                this.mRequestActionList.remove(requestAction);
            }
        }
    }

    /**
     * One stored request. A null device_address makes it match responses for any device, and
     * is_activated is set only by activateRequest.
     */
    public class RequestAction {
        String device_address;
        String request_action;
        String request_package_name;
        String extended_data = null;
        boolean is_activated = false;

        public RequestAction(String action, String package_name, String deviceId) {
            this.request_action = action;
            this.request_package_name = package_name;
            this.device_address = deviceId;
        }

        public RequestAction(String action, String package_name, String deviceId, String extendedData) {
            this.request_action = action;
            this.request_package_name = package_name;
            this.device_address = deviceId;
            this.extended_data = extendedData;
        }
    }
}

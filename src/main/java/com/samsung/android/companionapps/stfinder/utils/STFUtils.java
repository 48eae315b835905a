/*
 * Static helpers for the finder companion. They route remote find-my-device intents to an
 * IFmmRemoteRequest callback, read typed values out of JSON with fixed fallbacks, resolve
 * Bluetooth names and aliases, map operations to timeouts and broadcast actions, and write or
 * delete rows in the battery content provider. Several helpers reach the provider and preferences
 * through the STFinderCompanion and STFPrefUtils singletons, so the companion must still hold a
 * context when they run.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.companionapps.stfinder.batteryproviderhelper.STFBatteryDBProvider;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STFUtils {

    private static final String TAG = "STFUtils";

    private static String DEFAULT_DEVICE_ID = "00000000";

    public STFUtils() {
    }

    /**
     * Removes every battery row whose BT_ADDRESS column equals uid. The value goes in as a bound
     * "?" argument, not pasted into the selection, and a uid with no rows only logs a count of 0.
     */
    public static void deleteBatteryInformation(String uid) {
        ContentResolver mContentResolver = STFinderCompanion.getInstance().getContext().getContentResolver();
        STFBatteryDBProvider.Companion companion = STFBatteryDBProvider.Companion;
        int numrows = mContentResolver.delete(companion.getCONTENT_URI(),
                companion.getBT_ADDRESS() + "=?", new String[]{uid});
        STFLog.i(TAG, "deleted battery information for: " + uid + " number of rows got affected: " + numrows);
    }

    /**
     * Both the "operation" extra and the extras bundle are dereferenced without checks, so the
     * intent must carry them. Matching upper-cases the operation first, so "ring" and "Ring" both
     * reach the RING case.
     */
    public static void dispatchFmmRequest(IFmmRemoteRequest cb, Intent intent) {
        String operation = intent.getStringExtra("operation");
        Bundle bundle = intent.getExtras();

        String uid = bundle.getString("uid", "");
        // An empty or missing uid falls back to the device the preferences record as currently
        // connecting. That lets a request with no target act on the current connection.
        if (TextUtils.isEmpty(uid)) {
            STFLog.i(TAG, "dispatchFmmRequest() Request get device info without uid, get current connected uid");
            uid = STFPrefUtils.getInstance().getConnectingWith();
        }

        STFLog.logWrite("STFUtils", "FROM FMM OPERATION: " + operation);
        switch (operation.toUpperCase()) {
            case "RING":
                // A RING request without a "status" extra is treated as true.
                boolean status = bundle.getBoolean("status", true);
                cb.ringing(uid, operation, status);
                break;

            case "LOCATION":
                cb.requestLocation(uid);
                break;

            case "LOCK":
                // The lock message and passcode are read straight from the intent and are passed
                // on as null when absent.
                String message = intent.getStringExtra("message");
                String passcode = intent.getStringExtra("passcode");
                cb.requestLock(uid, passcode, message);
                break;

            case "WIPEOUT":
                cb.wipe(uid);
                break;

            case "GET_DEVICE_INFO":
                cb.getDeviceInfo(uid);
                break;

            case "SET_DEVICE_INFO":
                cb.configGear(uid, intent.getExtras().getString("fmmConfig", null));
                break;

            case "CONNECTIONCHECK":
                cb.checkConnection(uid);
                break;

            default:
                STFLog.i(TAG, "dispatchFmmRequest() Do not support for: " + operation);
                break;
        }
    }

    /**
     * Returns a list of the array's elements, each converted with getString. It returns null when
     * the JSON is null, the key is absent, or any element fails to convert, so a partly built list
     * is dropped.
     */
    public static ArrayList<String> fromJsonArray(JSONObject json, String name) {
        if (json != null && json.has(name)) {
            try {
                JSONArray jsonArray = json.getJSONArray(name);
                if (jsonArray != null) {
                    ArrayList<String> data = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        //prepare support list
                        data.add(jsonArray.getString(j));
                    }
                    return data;
                } else {
                    STFLog.e(TAG, "support list is null");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns false both when the key is missing and when its value cannot be read as a boolean,
     * so callers cannot tell those cases from a stored false.
     */
    public static boolean fromJsonBoolean(JSONObject json, String name) {
        if (json != null && json.has(name)) {
            try {
                return json.getBoolean(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the key is missing or the value is not numeric.
     */
    public static double fromJsonDouble(JSONObject json, String name) {
        if (json != null && json.has(name)) {
            try {
                return json.getDouble(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Uses -1 as the "missing or unreadable" marker, so a stored -1 looks the same as no value.
     */
    public static int fromJsonInt(JSONObject json, String name) {
        int val = -1;
        if (json != null && json.has(name)) {
            try {
                val = json.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    /**
     * Returns "" when the JSON or key is missing. If getString throws, it tries to read the value
     * as a nested object and returns that object's JSON text. When that also fails, the result
     * stays "".
     */
    public static String fromJsonString(JSONObject json, String name) {
        String val = "";
        if (json != null && json.has(name)) {
            try {
                STFLog.i(TAG, "fromJsonString getString");
                val = json.getString(name);
            } catch (JSONException e) {
                try {
                    STFLog.i(TAG, "fromJsonString getJson Object exception: " + e.getMessage());
                    val = json.getJSONObject(name).toString();
                } catch (JSONException ex) {
                    STFLog.e(TAG, "fromJsonString exception: " + ex.getMessage() );
                }
            }
        }
        return val;
    }

    //Bluetooth Connect permission is need for ALAIS NAME
    public static String getAliasName(Context context, String btAddress) {
        // Without BLUETOOTH_CONNECT the alias is never looked up, and the caller gets "" just as
        // when the lookup fails.
        if (!isAllowedBluetoothConnect(context)){
            STFLog.e(TAG,"getAliasName permission not granted");
            return "";
        }

        String aliasName = "";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address. The
                // exception is caught below, and the method falls through to return "".
                BluetoothDevice device = adapter.getRemoteDevice(btAddress);
                // A null result from n_2.g().y is turned into "" so callers never receive null.
                aliasName = n_2.g().y(device);
                if (aliasName == null)
                    aliasName = "";
                STFLog.i(TAG, "getAliasName aliasName = " + aliasName);
                return aliasName;
            } catch (IllegalArgumentException e) {
                STFLog.e(TAG, "getAliasName IllegalArgumentException " + e.getMessage());
            } catch (Exception e) {
                STFLog.e(TAG, "getAliasName exception " + e.getMessage());
            }
        }
        STFLog.e(TAG, "getAliasName Sending empty alias name");
        return "";
    }

    /**
     * Maps 0 to "TRANSPORT_BT" and 1 to "TRANSPORT_SCS". Every other value, including negatives,
     * maps to "TRANSPORT_UNKNOWN".
     */
    public static String getConnectionTypeName(int transType) {
        STFLog.i(TAG, "getConnectionType for: " + transType);
        String transTypeName;
        switch (transType) {
            case 1:
                transTypeName = "TRANSPORT_SCS";
                break;
            case 0:
                transTypeName = "TRANSPORT_BT";
                break;
            default:
                transTypeName = "TRANSPORT_UNKNOWN";
                break;
        }
        return transTypeName;
    }

    /**
     * Returns "Unknown device" when there is no adapter, the address is null or malformed, or no
     * device object comes back. After an exception it returns "" instead. It can also return null,
     * because BluetoothDevice.getName may return null.
     */
    public static String getDeviceName(String address) {
        String name = "";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter == null) {
            STFLog.i(TAG, "getDeviceName() - BluetoothAdapter is null");
            return "Unknown device";
        }

        try {
            if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                BluetoothDevice device = adapter.getRemoteDevice(address);
                if (device != null) {
                    name = device.getName();
                } else {
                    STFLog.i(TAG, "getDeviceName() - BluetoothDevice is null");
                    return "Unknown device";
                }
            } else {
                STFLog.i(TAG, "getDeviceName() - address is not correctly");
                return "Unknown device";
            }
        } catch (Exception e) {
            STFLog.e(TAG, "Exception in bluetooth Phone checkBluetoothAddress");
            e.printStackTrace();
        }
        STFLog.i(TAG, "getDeviceName() returning the value- " + name);
        return name;
    }

    /**
     * The type is compared case-insensitively against STFConstant.Operation.WD_CHANGED_OPERATIONS.
     * A match selects the WD_CHANGED broadcast action, and every other type, including an unknown
     * one, gets OPERATION_RESPONSE.
     */
    public static String getIntentString(String type) {
        String[] sendOperation = STFConstant.Operation.WD_CHANGED_OPERATIONS;
        for (String op : sendOperation) {
            if (op.equalsIgnoreCase(type)) {
                return "com.samsung.android.fmm.WD_CHANGED";
            }
        }
        return "com.samsung.android.fmm.OPERATION_RESPONSE";
    }

    /**
     * Treats the uid as a Bluetooth address. For example, a device named "Name (A1B2)" yields
     * "Name", while "Unknown device" has no "(" and comes back unchanged.
     */
    public static String getModelNameFromUid(String uid) {
        return STFUtils.getSimpleBTName(STFUtils.getDeviceName(uid));
    }

    public static int getRingStatus(String uid) {
        // 0 is returned only for an empty or null uid. Otherwise the stored ringing flag picks
        // between 4 and 2.
        int status = 0;
        if (!TextUtils.isEmpty(uid)) {
            // 4 while ringing, 2 otherwise
            status = STFPrefUtils.getInstance().getIsRinging(uid) ? 4 : 2;
        } else {
            STFLog.e(TAG, "getRingStatus deviceId is null or empty");
        }
        STFLog.i(TAG, "getRingStatus for deviceId: " + uid + " and its value is: " + status);
        return status;
    }

    /**
     * Cuts the name at its first "(" and trims the rest, so "Name (A1B2)" becomes "Name" and
     * "(A1B2)" becomes "". A name without "(" is returned untrimmed.
     */
    public static String getSimpleBTName(String BTName) {
        if (BTName == null) return null;
        int index = BTName.indexOf("(");
        String simpleName = (index != -1) ? BTName.substring(0, index).trim() : BTName;
        return simpleName;
    }

    /**
     * Timeouts are in milliseconds. LOCATION and "RL" wait two minutes, GET_DEVICE_INFO and
     * SET_DEVICE_INFO wait three, and every other operation waits one minute. Matching ignores
     * case, and a null operation throws.
     */
    public static long getTimeout(String operation) {
        if (operation.equalsIgnoreCase("LOCATION")) {
            return 120000L;
        } else if (operation.equalsIgnoreCase("RL")) {
            return 120000L;
        } else if (operation.equalsIgnoreCase("GET_DEVICE_INFO")
                || operation.equalsIgnoreCase("SET_DEVICE_INFO")) {
            return 180000L;
        } else {
            return 60000L;
        }
    }

    /**
     * Stores the battery value and the current time in milliseconds as strings, next to the uid in
     * the BT_ADDRESS column.
     */
    public static void insertBatteryInformation(String uid, int batteryValue) {
        STFLog.i(TAG, "going to insert battery value in content provider: " + batteryValue + " for deviceId: " + uid);
        ContentValues mValues = new ContentValues();
        STFBatteryDBProvider.Companion companion = STFBatteryDBProvider.Companion;
        mValues.put(companion.getBT_ADDRESS(), uid);
        mValues.put(companion.getBATTERY_VALUE(), Integer.toString(batteryValue));
        mValues.put(companion.getSTORED_TIME(), Long.toString(System.currentTimeMillis()));
        STFinderCompanion.getInstance().getContext().getContentResolver().insert(companion.getCONTENT_URI(), mValues);
        // Notifies observers of the content URI after the insert so they re-read the new row.
        // Passing null as the observer excludes no registered observer.
        STFinderCompanion.getInstance().getContext()
                .getContentResolver().notifyChange(companion.getCONTENT_URI(), null);
    }

    private static boolean isAllowedBluetoothConnect(Context mContext) {
        // checkCallingOrSelfPermission also checks the caller when this runs inside an IPC call,
        // not only this app.
        int permCheckResult = mContext.checkCallingOrSelfPermission("android.permission.BLUETOOTH_CONNECT");
        if (permCheckResult != PackageManager.PERMISSION_GRANTED) {
            STFLog.e(TAG, "isAllowedBluetoothConnect BLUETOOTH_CONNECT Permission is not granted." );
            return false;
        }
        return true;
    }

    /**
     * matches() needs the whole string to be exactly four digits 0-9, so "1234" passes while "123"
     * and "12345" fail. A null passcode throws.
     */
    public static boolean isMatchPasscodePattern(String passcode) {
        Pattern pattern = Pattern.compile("[0-9]{4}");
        return pattern.matcher(passcode).matches();
    }

    /**
     * The stored model name is whatever getModelNameFromUid yields, so a failed lookup can store
     * "Unknown device", "" or null.
     */
    public static void updateWatchInfo(String uid) {
        String modelName = getModelNameFromUid(uid);
        STFPrefUtils.getInstance().setModelName(uid, modelName);
        STFLog.i(TAG, "updateWatchInfo modelName: " + modelName + " for Uid: " + uid);
    }
}

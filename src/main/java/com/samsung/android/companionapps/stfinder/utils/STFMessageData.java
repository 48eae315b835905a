/*
 * Builds the JSON payloads for commands sent to a watch, each keyed by the device id and message
 * id fixed at construction. Most builders start from a fresh common object holding those two ids
 * and then add command fields. Some fields go at the top level, while others are packed into an
 * inner object that is stored under "data" as JSON text. The wipeout builder is the exception: it
 * uses its own layout and omits the device id.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.bluetooth.BluetoothAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class STFMessageData {
    private static final String TAG = "STFMessageData";

    private String deviceId;
    private String messageId;

    public STFMessageData(String deviceId, String messageId) {
        this.deviceId = deviceId;
        this.messageId = messageId;
        STFLog.logWrite(TAG, "TO WATCH msgID: " + messageId);
    }

    /**
     * A new object is built on each call, so keys added by one builder never leak into the result
     * of another.
     */
    private JSONObject getCommonJsonData() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("msg_id", this.messageId);
        object.put("deviceId", this.deviceId);
        return object;
    }

    /**
     * The inner object is stringified, so "data" holds JSON text such as {"aliasName":"Watch"}
     * rather than a nested object, and the receiver must parse it a second time.
     */
    public JSONObject getAliasNameTypeMsg(String aliasName) throws JSONException {
        JSONObject commonJsonData = getCommonJsonData();
        JSONObject object = new JSONObject();
        object.put("aliasName", aliasName);
        commonJsonData.put("data", object.toString());
        return commonJsonData;
    }

    public JSONObject getBatteryRequestMsg() throws JSONException {
        return getCommonJsonData();
    }

    /**
     * extraData is stored verbatim as a string, and when it is null the "data" key is left out
     * entirely.
     */
    public JSONObject getConfigInfoReqMsg(String extraData) throws JSONException {
        JSONObject commonJsonData = getCommonJsonData();
        if (extraData != null) {
            commonJsonData.put("data", extraData);
        }
        return commonJsonData;
    }

    public JSONObject getConnectedTypeMsg(int connectedType, String aliasName) throws JSONException {
        STFLog.i(TAG, "getConnectedTypeMsg");
        JSONObject commonJsonData = getCommonJsonData();
        JSONObject object = new JSONObject();
        object.put("connectedType", connectedType);
        object.put("aliasName", aliasName);
        commonJsonData.put("data", object.toString());
        return commonJsonData;
    }

    public JSONObject getDeviceInfoReqMsg() throws JSONException {
        return getCommonJsonData();
    }

    public JSONObject getLocationMsg() throws JSONException {
        return getCommonJsonData();
    }

    /**
     * Unlike the alias and OOBE messages, passcode and message sit at the top level, not under
     * "data".
     */
    public JSONObject getLockDeviceMsg(String passcode, String message) throws JSONException {
        JSONObject commonJsonData = getCommonJsonData();
        commonJsonData.put("passcode", passcode);
        commonJsonData.put("message", message);
        return commonJsonData;
    }

    /**
     * The deviceId parameter, not the field, selects the kids-mode flag and alias, while the
     * common part still carries the field's id. If reading the Bluetooth address throws,
     * phoneAddress is sent as an empty string.
     */
    public JSONObject getOOBEInfoMessage(String deviceId) throws JSONException {
        JSONObject commonJsonData = getCommonJsonData();
        String address = "";
        try {
            address = BluetoothAdapter.getDefaultAdapter().getAddress();
        } catch (Exception e) {
            STFLog.e(TAG, "Exception in bluetooth Phone getAdress");
            e.printStackTrace();
        }
        STFLog.i(TAG, "getOOBEInfoMessage phoneBTAddress: " + address);
        JSONObject object = new JSONObject();
        object.put("phoneAddress", address);
        object.put("isKidsMode", STFPrefUtils.getInstance().getKidsMode(deviceId));
        object.put("aliasName", STFUtils.getAliasName(STFinderCompanion.getInstance().getContext(), deviceId));
        commonJsonData.put("data", object.toString());
        return commonJsonData;
    }

    public JSONObject getRingStartStopMsg() throws JSONException {
        return getCommonJsonData();
    }

    /**
     * Builds from scratch: the id goes under "msgId" instead of "msg_id", no deviceId is added,
     * msgType is 1, and "data" is a nested object {"type":0}, not a string.
     */
    public JSONObject getWipeoutReqMsg() throws JSONException {
        JSONObject object = new JSONObject().put("msgId", this.messageId);
        object.put("msgType", 1);
        JSONObject dataObject = new JSONObject();
        dataObject.put("type", 0);
        object.put("data", dataObject);
        return object;
    }
}

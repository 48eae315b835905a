/*
 * Parses JSON packets from the watch and routes each known msgId to a handler. Each handler copies
 * selected fields into a Bundle and queues a numbered Message on the CsEsimWatchEventHandler
 * singleton, with the sender's device id attached. When an IAppGearMediatorListener is registered,
 * profile modify, install and search results are also, or instead, posted to it in legacy JSON
 * form. Packets only start flowing once setEsimMessageClient has attached the receive listener.
 * Install results also save the raw JSON in a per-device preference file.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.work.impl.e_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionservice.aidl.esim.IAppGearMediatorListener;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.handler.CsEsimWatchEventHandler;
import com.samsung.android.companionservice.esim.handler.ICsEsimManagerListener;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESimJSONReceiver {
    private static final String TAG = "ESimJSONReceiver";
    /**
     * Kept only as a reference here; it is set in setEsimMessageClient and cleared by destroy.
     */
    private EsimMessageClient esimMessageClient;
    /**
     * Null means no mediator app is attached. When it is non-null, the handleWithGearMediator
     * paths bypass to the mediator, and search results skip local handling entirely.
     */
    private IAppGearMediatorListener mAppGearMediatorListener = null;
    /**
     * Entry point for every packet. A missing msgId or deviceId, or text that is not valid JSON,
     * raises JSONException; it is caught here and the packet is dropped.
     */
    private EsimMessageClient.OnMessageReceivedListener onMessageReceivedListener = new EsimMessageClient.OnMessageReceivedListener() {
        @Override
        public void onMessageReceived(byte[] msg) {
            try {
                // Decodes the bytes with the platform default charset.
                String packet = new String(msg);
                CsEsimLog.i(getTag(), "onMessageReceived packet : " + packet);
                JSONObject inputJSON = new JSONObject(packet);
                String msgId = (String) inputJSON.get("msgId");
                String device_id = (String) inputJSON.get("deviceId");
                // The whole top-level object is passed on, so each handler reads its fields next
                // to msgId and deviceId.
                esimJsonDataReceive(device_id, msgId, inputJSON);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    public static String getTag() {
        return TAG;
    }

    /**
     * If "type" is absent, the JSONException is swallowed and type stays empty, so event 6160 is
     * still sent with an empty type.
     */
    private void handleEsimShowOnDevice(String deviceID, JSONObject data) {
        CsEsimLog.d(TAG, "handleEsimShowOnDevice() - data : " + data);
        String type = "";
        Bundle bundle;

        try {
            type = data.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle = e_2.f("type", type);
        CsEsimLog.d(TAG, "handleEsimShowOnDevice() - type : " + type);

        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6160);
        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceID);
    }

    /**
     * Expects "result" as a decimal string, for example "7" becomes int 7. A non-numeric or
     * missing value throws NumberFormatException out of this method and no message is sent.
     */
    private void handleProfileInstallProgress(String deviceID, JSONObject data) {
        JSONUtil.HMMessage hmValue = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_INSTALL_PROGRESS_IND;
        Bundle bundle = new Bundle();
        bundle.putInt("result", Integer.parseInt((String) JSONUtil.fromJSON(hmValue, data, "result")));
        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6151);
        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceID);
    }


    /**
     * Builds event 6111 from the install result, then records the raw JSON as the device's last
     * download error.
     */
    private void handleProfileInstallRes(String deviceID, JSONObject data) {
        CsEsimLog.d(TAG, "handleProfileDownloadRes()");
        JSONUtil.HMMessage hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_INSTALL_RES;
        Bundle bundle = new Bundle();

        String result = (String) JSONUtil.fromJSON(hmMessage, data, "result");
        String carrier = (String) JSONUtil.fromJSON(hmMessage, data, "carrier");
        // Unboxing to int means a null from fromJSON here throws NullPointerException before
        // anything is sent, so extraRequestType must be present.
        int extraRequestType = (Integer) JSONUtil.fromJSON(hmMessage, data, "extraRequestType");
        String profileName = (String) JSONUtil.fromJSON(hmMessage, data, "profileName");
        String iconType = (String) JSONUtil.fromJSON(hmMessage, data, "iconType");
        String imageData = (String) JSONUtil.fromJSON(hmMessage, data, "imageData");
        String profileOwner = (String) JSONUtil.fromJSON(hmMessage, data, "profileOwner");
        String gid1 = (String) JSONUtil.fromJSON(hmMessage, data, "gid1");

        bundle.putString("result", result);
        bundle.putString("carrier", carrier);
        bundle.putInt("extraRequestType", extraRequestType);
        bundle.putString("profileName", profileName);
        bundle.putString("iconType", iconType);
        bundle.putString("imageData", imageData);
        bundle.putString("profileOwner", profileOwner);
        bundle.putString("gid1", gid1);

        // profileId is optional. Its lookup is wrapped so that a failure only skips the key
        // instead of aborting the message.
        String profileId = null;
        try {
            profileId = (String) JSONUtil.fromJSON(hmMessage, data, "profileId");
            if (profileId != null) {
                bundle.putString("profileId", profileId);
                // Stores gid1 in the "gid" preferences keyed by profileId, so a later lookup by
                // profile id can find its gid1.
                CsEsimPrefUtils.setPreference("gid", profileId, gid1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reason is optional and sent as a string, for example Integer 3 becomes "3". If
        // fromJSON returns null, the key is left out and the log shows null.
        Integer reason = 0;
        try {
            reason = (Integer) JSONUtil.fromJSON(hmMessage, data, "reason");
            if (reason != null) {
                bundle.putString("reason", reason.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CsEsimLog.d(TAG, "handleProfileSearchRes() - result : " + result
                + ", reason : " + reason + ", profileId : " + CsEsimUtil.convertLog(profileId));

        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6111);
        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceID);

        // The JSON is saved whatever the result value is, so a success also overwrites the stored
        // last_download_error.
        if (data != null) {
            setLastDownloadError(deviceID, data.toString());
        }
    }

    /**
     * Sends event 6125 with the profile count and the list serialised as a JSON string.
     */
    private void handleProfileListRes(String deviceID, JSONObject data) {
        CsEsimLog.d(TAG, "handleProfileListRes()");
        JSONUtil.HMMessage hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_LIST_RES;
        Bundle bundle = new Bundle();

        Integer count = (Integer) JSONUtil.fromJSON(hmMessage, data, "count");
        JSONArray list = (JSONArray) JSONUtil.fromJSON(hmMessage, data, "list");

        // If either field is missing, both are reset together. The handler then always receives a
        // consistent pair, 0 and "[]".
        if (count == null || list == null) {
            CsEsimLog.d(TAG, "handleProfileListRes() - no parameter - count : " + count);
            count = 0;
            list = new JSONArray();
        }

        bundle.putInt("count", count);
        bundle.putString("list", list.toString());

        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6125);
        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceID);
    }

    /**
     * Shares one path for the four profile-modify results and maps each to its event: enable 6201,
     * disable 6203, delete 6205, reset 6207.
     */
    private void handleProfileModifyRes(JSONUtil.HMMessage hmValue, String deviceID, JSONObject data) {
        CsEsimLog.d(TAG, "handleProfileModifyRes()");
        Bundle bundle = new Bundle();

        String result = (String) JSONUtil.fromJSON(hmValue, data, "result");
        String profileId = (String) JSONUtil.fromJSON(hmValue, data, "profileId");

        bundle.putString("result", result);
        bundle.putString("profileId", profileId);

        // Stays 0 only for an enum value not listed below. esimJsonDataReceive calls this method
        // with just these four values.
        int esimEventState = 0;

        switch (hmValue) {
            case MGR_ESIM2_PROFILE_ENABLE_RES:
                esimEventState = 6201;
                CsEsimLog.d(TAG, "handleProfileModifyRes() - profileId : " + CsEsimUtil.convertLog(profileId) + ", result : " + result);
                break;

            case MGR_ESIM2_PROFILE_DISABLE_RES:
                esimEventState = 6203;
                CsEsimLog.d(TAG, "handleProfileModifyRes() - profileId : " + CsEsimUtil.convertLog(profileId));
                break;

            case MGR_ESIM2_PROFILE_DELETE_RES:
                esimEventState = 6205;
                CsEsimLog.d(TAG, "handleProfileModifyRes() - profileId : " + CsEsimUtil.convertLog(profileId));
                break;

            case MGR_ESIM2_PROFILE_RESET_RES:
                esimEventState = 6207;
                break;
        }

        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(esimEventState);
        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceID);
    }

    /**
     * Forwards a nickname result only when it equals "success". Any other result, including null,
     * is just logged and no event is sent.
     */
    private void handleProfileNicknameSetRes(String deviceID, JSONObject data) {
        JSONUtil.HMMessage hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_NICKNAME_SET_RES;

        String profileId = (String) JSONUtil.fromJSON(hmMessage, data, "profileId");
        String result = (String) JSONUtil.fromJSON(hmMessage, data, "result");

        CsEsimLog.d(getTag(), "handleProfileNicknameSetRes() - result : " + result
                + "profileID : " + CsEsimUtil.convertLog(profileId));
        if (TextUtils.equals(result, "success")) {

            Bundle reply = zt.e("profileId", profileId, "result", result);
            Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6155);
            esimHandleMsg.setData(reply);
            sendToEsimHandler(esimHandleMsg, deviceID);
        }
    }

    /**
     * Mirrors handleProfileInstallRes without gid1, the preference writes or the last-error
     * record, and sends event 6118 instead.
     */
    private void handleProfileSearchRes(String deviceId, JSONObject data) {
        CsEsimLog.d(TAG, "handleProfileInfoReq() - data : " + data);
        JSONUtil.HMMessage hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_SEARCH_RES;
        Bundle bundle = new Bundle();

        String result = (String) JSONUtil.fromJSON(hmMessage, data, "result");
        String carrier = (String) JSONUtil.fromJSON(hmMessage, data, "carrier");
        // As in the install handler, a missing extraRequestType makes the unboxing throw and
        // nothing is sent.
        int extraRequestType = (Integer) JSONUtil.fromJSON(hmMessage, data, "extraRequestType");
        String profileName = (String) JSONUtil.fromJSON(hmMessage, data, "profileName");
        String iconType = (String) JSONUtil.fromJSON(hmMessage, data, "iconType");
        String imageData = (String) JSONUtil.fromJSON(hmMessage, data, "imageData");
        String profileOwner = (String) JSONUtil.fromJSON(hmMessage, data, "profileOwner");

        bundle.putString("result", result);
        bundle.putString("carrier", carrier);
        bundle.putInt("extraRequestType", extraRequestType);
        bundle.putString("profileName", profileName);
        bundle.putString("iconType", iconType);
        bundle.putString("imageData", imageData);
        bundle.putString("profileOwner", profileOwner);

        String profileId = null;
        try {
            profileId = (String) JSONUtil.fromJSON(hmMessage, data, "profileId");
            if (profileId != null) {
                bundle.putString("profileId", profileId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Integer reason = 0;
        try {
            reason = (Integer) JSONUtil.fromJSON(hmMessage, data, "reason");
            if (reason != null) {
                bundle.putString("reason", reason.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CsEsimLog.d(TAG, "handleProfileSearchRes() - result : " + result
                + ", reason : " + reason + ", profileId : " + CsEsimUtil.convertLog(profileId));

        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6118);
        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceId);
    }

    /**
     * Passes the "data" and "type" strings through unchanged as event 6148; either may be null if
     * fromJSON finds no value.
     */
    private void handleSGCServerRes(String deviceID, JSONObject data) {
        CsEsimLog.d(TAG, "handleSGCServerRes() - data : " + data);
        JSONUtil.HMMessage hmMessage = JSONUtil.HMMessage.MGR_ESIM2_SGC_SERVER_RES;

        String dataString = (String) JSONUtil.fromJSON(hmMessage, data, "data");
        String server_type = (String) JSONUtil.fromJSON(hmMessage, data, "type");

        CsEsimLog.d(TAG, "handleSGCServerRes() - server_type : " + server_type);

        Message esimHandleMsg = CsEsimWatchEventHandler.getInstance().obtainMessage(6148);
        Bundle bundle = new Bundle();
        bundle.putString("data", dataString);
        bundle.putString("type", server_type);

        esimHandleMsg.setData(bundle);
        sendToEsimHandler(esimHandleMsg, deviceID);
    }

    /**
     * Returns true when a mediator is registered and the message was handed to it. Callers use the
     * result to decide whether local handling is skipped.
     */
    private boolean handleWithGearMediator(final String data) {
        // When a mediator app is registered, the watch message is passed on to it
        if (isAppGearMediatorListenerRegistered()) {

            CsEsimLog.d(TAG, "isAppGearMediatorListenerRegistered: true => Bypass Mode (eSIM Gear Message will be By-Passed to App)");

            // Delivery runs later on the handler's thread. If the listener is cleared before the
            // runnable runs, the call fails inside receiveJSONMessageAppGearMediator and is only
            // logged.
            CsEsimWatchEventHandler.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    receiveJSONMessageAppGearMediator(data);
                }
            });

            return true;
        }
        return false;
    }

    /**
     * Common exit for all handlers. A deviceId already set by a handler wins over the sender's id.
     */
    private void sendToEsimHandler(Message message, String deviceID) {
        Bundle bundle = message.getData();
        if (bundle == null) {
            bundle = new Bundle();
        }
        //If the deviceID key is not in the Bundle, then pass it as extra
        if (!bundle.containsKey("deviceId")) {
            bundle.putString("deviceId", deviceID);
        }
        message.setData(bundle);
        // The handler processes the message asynchronously, so this returns before the event is
        // handled.
        CsEsimWatchEventHandler.getInstance().sendMessage(message);
        CsEsimLog.d(TAG, "handler message = " + message);
    }

    /**
     * The file name is derived from the device id, so each watch keeps its own last_download_error
     * under "esim_activation".
     */
    private void setLastDownloadError(String deviceID, String data) {

        String pref_file_name = CsEsimUtil.getSharedPreferenceFileName(deviceID, "esim_activation");

        CsEsimPrefUtils.setPreference(pref_file_name, "last_download_error", data);
    }

    /**
     * Only drops the reference; the receive listener set on the client is not removed here.
     */
    public void destroy() {
        this.esimMessageClient = null;
    }

    /**
     * Maps msgId through getEnumName to an HMMessage constant. An unknown or null name throws, and
     * the catch logs the packet and drops it.
     */
    public void esimJsonDataReceive(String deviceId, String msgId, JSONObject dataJSON) {
        JSONUtil.HMMessage hmValue;
        try {
            hmValue = JSONUtil.HMMessage.valueOf(JSONUtil.getEnumName(msgId));
        } catch (IllegalArgumentException | NullPointerException e) {
            CsEsimLog.e(TAG, "esimJsonDataReceive() - unknown msgId : " + msgId);
            return;
        }
        // Order differs by case. Modify results go to the mediator first and then are also handled
        // locally. Install results are handled locally first, so the preferences are written, and
        // then forwarded. Search results go to only one of the two.
        switch (hmValue) {
            case MGR_ESIM2_PROFILE_DISABLE_RES:
            case MGR_ESIM2_PROFILE_ENABLE_RES:
            case MGR_ESIM2_PROFILE_DELETE_RES:
            case MGR_ESIM2_PROFILE_RESET_RES: {
                handleWithGearMediator(dataJSON.toString());
                handleProfileModifyRes(hmValue, deviceId, dataJSON);
                break;
            }
            case MGR_ESIM2_PROFILE_INSTALL_RES: {
                handleProfileInstallRes(deviceId, dataJSON);
                handleWithGearMediator(dataJSON.toString());
                break;
            }

            case MGR_ESIM2_PROFILE_NICKNAME_SET_RES: {
                handleProfileNicknameSetRes(deviceId, dataJSON);
                break;
            }

            case MGR_ESIM2_PROFILE_SEARCH_RES: {
                if (!handleWithGearMediator(dataJSON.toString())) {
                    handleProfileSearchRes(deviceId, dataJSON);
                }
                break;
            }

            case MGR_ESIM2_SGC_SERVER_RES: {
                handleSGCServerRes(deviceId, dataJSON);
                break;
            }

            case MGR_ESIM2_PROFILE_LIST_RES: {
                handleProfileListRes(deviceId, dataJSON);
                break;
            }

            case MGR_ESIM2_SHOWON_DEVICE_REQ: {
                handleEsimShowOnDevice(deviceId, dataJSON);
                break;
            }

            case MGR_ESIM2_PROFILE_INSTALL_PROGRESS_IND: {
                handleProfileInstallProgress(deviceId, dataJSON);
                break;
            }

            // other messages are not handled
            default:
                break;
        }
    }

    /**
     * Logs on every call because it is checked for each mediator-eligible message.
     */
    public boolean isAppGearMediatorListenerRegistered() {
        CsEsimLog.d(TAG, "isAppGearMediatorListenerRegistered() - mAppGearMediatorListener value : " + mAppGearMediatorListener);
        return mAppGearMediatorListener != null;
    }

    /**
     * Converts the JSON to the legacy format with the EsimLegacyMessageConverter singleton before
     * delivery. Any exception, including a null listener, is logged and swallowed, and the method
     * returns true regardless.
     */
    public boolean receiveJSONMessageAppGearMediator(final String data) {
        LogHelper.logJsonMessage("isAppGearMediatorListenerRegistered() - JSON message : ", data, TAG);

        try {
            String legacyJSON = EsimLegacyMessageConverter.getInstance().convertToLegacyJSONMessage(data);
            CsEsimLog.d(TAG, "isAppGearMediatorListenerRegistered() - Legacy JSON message : " + legacyJSON);
            mAppGearMediatorListener.receiveJSONMessageFromGear(legacyJSON);
        } catch (Exception e) {
            CsEsimLog.e(TAG, "Exception while calling receiveJSONMessageAppGearMediator: " + e.getMessage());
        }

        return true;
    }

    /**
     * A null argument is rejected with false and leaves any existing listener in place. A non-null
     * one replaces the previous listener.
     */
    public boolean registerListenerAppGearMediator(IAppGearMediatorListener appGearMediatorListener) {
        CsEsimLog.d(TAG, "registerListenerAppGearMediator = " + appGearMediatorListener);
        if (appGearMediatorListener == null) return false;
        mAppGearMediatorListener = appGearMediatorListener;

        return true;
    }

    /**
     * Delegates to the handler singleton; this receiver keeps no copy of the listener.
     */
    public void setEsimManagerListener(ICsEsimManagerListener esimManagerListener) {
        CsEsimWatchEventHandler.getInstance().setEsimManagerListener(esimManagerListener);
    }

    /**
     * The argument must be non-null, since the receive listener is attached to it right away.
     * Replacing the client does not detach the listener from the old one.
     */
    public void setEsimMessageClient(EsimMessageClient esimMessageClient) {
        CsEsimLog.d(TAG, "setEsimMessageClient()");
        this.esimMessageClient = esimMessageClient;
        this.esimMessageClient.setMessageReceiver(onMessageReceivedListener);
    }


    //AppGearMediator
    public boolean unregisterListenerAppGearMediator() {
        // Always succeeds. Afterwards every message is handled locally, including search results.
        mAppGearMediatorListener = null;

        return true;
    }
}

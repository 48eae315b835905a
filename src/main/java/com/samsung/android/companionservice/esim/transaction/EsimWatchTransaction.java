/*
 * Carries eSIM requests from the phone to a watch through a JSON sender and takes the watch's
 * replies through a JSON receiver, both bound to one shared message client. One lazily created
 * instance is handed out, and getInstance re-runs init so that the three collaborators are rebuilt
 * after destroy has cleared them. Every outgoing request first calls checkEsimTestMode, which can
 * swap the sender for a test sender and back. Arguments arriving in Bundles are unpacked here, and
 * the stored feature data and the service-check list are turned into JSON arrays before sending.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.IAppGearMediatorListener;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.handler.ICsEsimManagerListener;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.test.ESimTestJSONSender;
import com.samsung.android.companionservice.esim.test.etc.EsimTestInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EsimWatchTransaction {
    private static final String TAG = EsimWatchTransaction.class.getSimpleName();
    /**
     * The sender, receiver and client are created together in init, all three are nulled by
     * destroy, and they are recreated on the next getInstance.
     */
    private ESimJSONReceiver mEsimJSONReceiver;
    private ESimJSONSender mEsimJSONSender;
    private EsimMessageClient mEsimMessageClient;

    private EsimWatchTransaction() {
        CsEsimLog.d(TAG, "EsimWatchTransaction()");
        init();
    }

    /**
     * The JVM initializes this holder on the first access to INSTANCE, so the private constructor
     * runs once and its init builds the first set of collaborators.
     */
    public static class SingleTonHolder {
        public static final EsimWatchTransaction INSTANCE = new EsimWatchTransaction();

        private SingleTonHolder() {
        }
    }

    public static EsimWatchTransaction getInstance() {
        EsimWatchTransaction esimWatchTransaction = SingleTonHolder.INSTANCE;
        // init does nothing while the client exists, so this call costs little and only rebuilds
        // after destroy.
        esimWatchTransaction.init();
        return esimWatchTransaction;
    }

    /**
     * Rebuilding is keyed only on the message client being null. The sender and receiver are both
     * handed the same client, so requests and replies share one channel.
     */
    private void init() {
        if (this.mEsimMessageClient == null) {
            this.mEsimMessageClient = new EsimMessageClient(HMApplication.INSTANCE.getAppContext());
            this.mEsimJSONReceiver = new ESimJSONReceiver();
            this.mEsimJSONSender = new ESimJSONSender();
            this.mEsimJSONSender.setEsimMessageClient(this.mEsimMessageClient);
            this.mEsimJSONReceiver.setEsimMessageClient(this.mEsimMessageClient);
        }
    }

    /**
     * Keeps only the string-valued keys of the stored feature object and turns each into a {type,
     * value} entry. For example {"a":"1","b":2} becomes [{"type":"a","value":"1"}]. An empty or
     * missing feature string gives an empty array, and if parsing fails the array holds whatever
     * was added before the failure.
     */
    private JSONArray makeJsonForGmFeature(String deviceId) {
        JSONArray json = new JSONArray();
        String gmFeature = CsEsimDataInterface.getInstance(deviceId).getGmFeature();
        if (TextUtils.isEmpty(gmFeature)) {
            return json;
        }
        try {
            JSONObject jsonObjOrg = new JSONObject(gmFeature);
            Iterator<String> it = jsonObjOrg.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = jsonObjOrg.get(key);
                if (value instanceof String) {
                    JSONObject tmp = new JSONObject();
                    tmp.put("type", key);
                    tmp.put("value", value);
                    json.put(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Each item goes through Gson to a JSON string and is then parsed back into a JSONObject. An
     * item that fails to parse is left out while the rest are still added, and a null list gives
     * an empty array.
     */
    private JSONArray makeJsonForCheckServiceData(ArrayList<CheckServiceData> checkServiceData) {
        JSONArray jsonArray = new JSONArray();
        if (checkServiceData == null) {
            return jsonArray;
        }
        Gson gson = new Gson();
        Iterator<CheckServiceData> it = checkServiceData.iterator();
        while (it.hasNext()) {
            CheckServiceData csd = it.next();
            try {
                jsonArray.put(new JSONObject(gson.toJson(csd)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * After this, getInstance must be called again before any send or listener method is used,
     * because those methods read the nulled fields directly.
     */
    public void destroy() {
        if (this.mEsimMessageClient != null) {
            this.mEsimMessageClient.destroy();
            this.mEsimMessageClient = null;
        }
        if (this.mEsimJSONSender != null) {
            // Aligns the sender with the current test-mode setting first, so the sender that is
            // destroyed is the one that setting selects.
            checkEsimTestMode();
            this.mEsimJSONSender.destroy();
            this.mEsimJSONSender = null;
        }
        if (this.mEsimJSONReceiver != null) {
            this.mEsimJSONReceiver.destroy();
            this.mEsimJSONReceiver = null;
        }
    }

    public void sendJsonOneNumberStatusReq(boolean req) {
        // Every send method runs the test-mode check first, so a change of test mode takes effect
        // on the very next request.
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonOneNumberStatusReq(req);
    }

    public void requestOperatorInfoToWear(String deviceID, Context context) {
        CsEsimLog.d(TAG, "requestOperatorInfoToWear()");
        // With no context the subscription id stays 0, and MCC and MNC are then read for id 0.
        int subID = 0;
        if (context != null) {
            subID = CsSimCardUtil.getSelectedSimID(context, deviceID);
        } else {
            CsEsimLog.e(TAG, "context is null");
        }
        String mcc = CsSimCardUtil.getMCC(subID);
        String mnc = CsSimCardUtil.getMNC(subID);
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonSGCServerReq(deviceID, subID, mcc, mnc);
    }

    public void sendJsonProfileListReq(String deviceID) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonProfileListReq(deviceID);
    }

    public void sendJsonProfileInstallReq(String deviceID, String smdpAddress, String matchingId, boolean autorunOOBE) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonProfileInstallReq(deviceID, smdpAddress, matchingId, autorunOOBE);
    }

    public void sendJsonModifyProfileReq(String deviceID, String profileId, String request, boolean bRemoteOOBE) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonModifyProfileReq(deviceID, profileId, request, bRemoteOOBE);
    }

    public void sendJsonModifyProfileReq(String deviceID, Bundle data) {
        // Reads the keys "profile_id", "type" and "isOOBE". An absent key gives null for the
        // strings and false for the flag.
        sendJsonModifyProfileReq(deviceID, data.getString("profile_id"), data.getString("type"), data.getBoolean("isOOBE"));
    }

    public void sendJsonProfileSearchReq(String deviceID, String deviceId, String[] deviceIdTypeArr, String requestType) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonProfileSearchReq(deviceID, deviceId, deviceIdTypeArr, requestType);
    }

    public void sendJsonModemOnReq(String deviceID) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonModemOnReq(deviceID);
    }

    public void sendJsonProfileNicknameSetReq(String deviceID, String profileId, String profileNickName) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonProfileNicknameSetReq(deviceID, profileId, profileNickName);
    }

    public void sendJsonShowOnDeviceEsim(String deviceID, String msgType, int reason) {
        checkEsimTestMode();
        this.mEsimJSONSender.sendJsonShowOnDeviceEsim(deviceID, msgType, reason);
    }

    public void setEsimManagerListener(ICsEsimManagerListener listener) {
        this.mEsimJSONReceiver.setEsimManagerListener(listener);
    }

    public void sendEsCheckServiceStatusToWear(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "sendEsCheckServiceStatusToWear()");
        // Setting this class loader lets the parcelable CheckServiceData list be read back out of
        // the Bundle.
        bundle.setClassLoader(getClass().getClassLoader());
        checkEsimTestMode();
        // The device id that is sent comes from the bundle's "deviceid", while the deviceID
        // parameter only picks whose stored feature data is attached. Absent int keys default to
        // 0.
        this.mEsimJSONSender.sendJsonEsCheckServiceStatusReq(bundle.getString("deviceid"), makeJsonForGmFeature(deviceID), bundle.getString("result"), bundle.getInt("result_code"), makeJsonForCheckServiceData(bundle.getParcelableArrayList("check_service_data")), bundle.getInt("phoneScenarioType"));
    }

    public boolean registerListenerAppGearMediator(IAppGearMediatorListener listener) {
        return this.mEsimJSONReceiver.registerListenerAppGearMediator(listener);
    }

    public boolean isAppGearMediatorListenerRegistered() {
        return this.mEsimJSONReceiver.isAppGearMediatorListenerRegistered();
    }

    public boolean unregisterListenerAppGearMediator() {
        return this.mEsimJSONReceiver.unregisterListenerAppGearMediator();
    }

    /**
     * Returns true whatever happens, so the result says nothing about delivery.
     */
    public boolean sendJSONMessageAppGearMediator(String json) {
        checkEsimTestMode();
        LogHelper.p("sendJSONMessageAppGearMediator() - JSON message : ", json, TAG);
        if (this.mEsimMessageClient != null) {
            // Runs before the send, so the receiver holds the current client by the time any reply
            // can come back.
            this.mEsimMessageClient.setMessageClientListener();
            this.mEsimJSONReceiver.setEsimMessageClient(this.mEsimMessageClient);
        } else {
            CsEsimLog.d(TAG, "sendJSONMessageAppGearMediator() - EsimMessageClient is null");
        }
        this.mEsimJSONSender.sendJsonAppGearMediator(json);
        return true;
    }

    /**
     * The test sender is used only when test mode is on and a test operator name is set. It is
     * fetched from its own getInstance and is not given the message client here. Leaving test mode
     * builds a fresh real sender, and that sender needs the shared client passed in because a new
     * one has none.
     */
    private void checkEsimTestMode() {
        String operator = EsimTestInfo.getInstance().getOperatorName();
        if (CsEsimTestUtil.isTestMode() && operator != null) {
            CsEsimLog.d(TAG, "getInstance() - operator : " + operator);
            if (!(this.mEsimJSONSender instanceof ESimTestJSONSender)) {
                this.mEsimJSONSender = ESimTestJSONSender.getInstance(HMApplication.INSTANCE.getAppContext());
            }
        } else if (this.mEsimJSONSender instanceof ESimTestJSONSender) {
            this.mEsimJSONSender = new ESimJSONSender();
            this.mEsimJSONSender.setEsimMessageClient(this.mEsimMessageClient);
        }
    }

    /**
     * Passes JSON straight to the receiver as if it had come from the watch, without going through
     * the message client.
     */
    public void esimTestReceiver(String deviceId, String id, JSONObject jsonData) {
        this.mEsimJSONReceiver.esimJsonDataReceive(deviceId, id, jsonData);
    }
}

/*
 * Turns eSIM requests from the plugin UI into messages for the host manager. Each public static
 * method packs its arguments into a Bundle under fixed string keys such as "deviceid" and hands
 * it, with a fixed integer code, to the shared CompanionServiceClient.hostManagerConnector.
 * Nothing is returned, and the class keeps no state of its own. requestProfileSearch and
 * setPhoneScenarioType also write into the device's EsimDataInterface instance. Three methods
 * serialise a JSONObject into a "data" string, and on a JSONException they return before anything
 * is sent.
 */
package com.samsung.android.waterplugin.esim.pluginrequest;

import android.os.Bundle;
import android.util.Log;

import androidx.work.impl.e_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static senders; callers need no instance and there is no call order between
 * methods.
 */
public class EsimPluginRequest {
    private static final String TAG = EsimPluginRequest.class.getSimpleName();

    /**
     * The Bundle here comes straight from e_2.f with the device id, and this code adds nothing to
     * it.
     */
    public static void checkEsimSubscriptionEligibility(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7824, data);
    }

    /**
     * Unlike the other senders, this one uses a hard-coded device id instead of a caller's value
     * and goes through sendEsimTestEventMessage rather than sendEsimEventMessage.
     */
    public static void esimTestStartOobe() {
        String targetDeviceId = "03:01:01:03";
        Log.i(TAG, "esimTestStartOobe");
        Bundle data = new Bundle();
        data.putString("deviceid", targetDeviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimTestEventMessage(3, data);
    }

    /**
     * Sends a null Bundle, so the receiving side gets no device id for this request.
     */
    public static void requestCancelSubscription() {
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7804, null);
    }

    /**
     * manageSubscriptionType travels as an int, so the receiver must read it with getInt, not
     * getString.
     */
    public static void requestChangeSubscription(String deviceId, int manageSubscriptionType) {
        Bundle data = new Bundle();
        data.putString("deviceid", deviceId);
        data.putInt("manageSubscriptionType", manageSubscriptionType);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7808, data);
    }

    public static void requestCheckServiceStatus(String deviceId, String serviceType, String profileId) {
        // The caller's profileId is stored under the key "secondaryICCID", not under "profileId".
        Bundle data = zt.e("deviceid", deviceId, "ServiceConfigType", serviceType);
        data.putString("secondaryICCID", profileId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7803, data);
    }

    /**
     * Only the method name is logged, so the API key and fingerprint stay out of the log.
     */
    public static void requestCheckSpacetimeOfferEligibility(String deviceId, String apiKey, String fingerPrint) {
        EsimLog.dw(TAG, "requestCheckSpacetimeOfferEligibility()");
        Bundle bundle = new Bundle();
        bundle.putString("api_key", apiKey);
        bundle.putString("finger_print", fingerPrint);
        bundle.putString("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(1024, bundle);
    }

    public static void requestClearNotification(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(6106, data);
    }

    public static void requestDeleteToken(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7900, data);
    }

    /**
     * subscriptionType goes under the key "UIMediatorAPI", the same key used by the OpenID and SMS
     * OTP senders.
     */
    public static void requestIPAuth(String deviceId, String subscriptionType) {
        Bundle data = zt.e("deviceid", deviceId, "UIMediatorAPI", subscriptionType);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7815, data);
    }

    public static void requestModemOn(String deviceId, String profileId) {
        Bundle data = zt.e("deviceid", deviceId, "profileId", profileId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7820, data);
    }

    /**
     * The receiver sees the flag as the text "true" or "false" inside a JSON string under "data",
     * not as a Bundle boolean; for example, ("P1", true) sends data
     * {"profileId":"P1","is_onenumber_activated":"true"}.
     */
    public static void requestOneNumberStatusSet(String deviceId, String profileId, boolean isActivated) {
        String data = "";
        JSONObject params = new JSONObject();
        Bundle bundle = new Bundle();
        try {
            params.put("profileId", profileId);
            params.put("is_onenumber_activated", Boolean.toString(isActivated));
            data = params.toString();
        } catch (JSONException e) {
            EsimLog.dw(TAG, "sendOneNumberStateToGear() - putting activated : " + isActivated + " occurs exception.");
            e.printStackTrace();
            // Returning here means nothing is sent when the JSON cannot be built.
            return;
        }
        bundle.putString("deviceid", deviceId);
        bundle.putString("data", data);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7817, bundle);
    }

    public static void requestOpenIDAuth(String deviceId, String subscriptionType, String authCode,
                                         String acToken, String openIDState, String redirectURL) {
        Bundle data = zt.e("deviceid", deviceId, "UIMediatorAPI", subscriptionType);
        data.putString("authCode", authCode);
        data.putString("acToken", acToken);
        data.putString("openIDState", openIDState);
        data.putString("redirectURL", redirectURL);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7813, data);
    }

    public static void requestOperatorInfo(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7807, data);
    }

    public static void requestPollingDownloadInfo(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7901, data);
    }

    /**
     * Unlike requestOneNumberStatusSet, OOBE is stored as a JSON boolean. org.json drops a key
     * whose value is null, so a null confirmationCode is simply absent from the "data" text.
     */
    public static void requestProfileInstall(String mDeviceId, String result, String confirmationCode, boolean isOobe) {
        String data = "";
        Bundle bundle = new Bundle();
        try {
            JSONObject params = new JSONObject();
            params.put("result", result);
            params.put("confirmationCode", confirmationCode);
            params.put("OOBE", isOobe);
            data = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        bundle.putString("deviceid", mDeviceId);
        bundle.putString("data", data);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7818, bundle);
    }

    public static void requestProfileList(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7826, data);
    }

    public static void requestProfileNicknameSet(String deviceId, String data) {
        Bundle bundle = zt.e("deviceid", deviceId, "data", data);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7822, bundle);
    }

    public static void requestProfileSearch(String deviceId, String searchType, String data, String subscriptionType) {
        // The subscription category is recorded on the device's data interface before the JSON is
        // built, so it stays set even if building fails and nothing is sent.
        EsimDataInterface.getInstance(deviceId).setSubscriptionCategory(subscriptionType);
        String dataStr = "";
        Bundle bundle = new Bundle();
        try {
            JSONObject params = new JSONObject();
            params.put("type", searchType);
            params.put("data", data);
            params.put("subscriptionType", subscriptionType);
            dataStr = params.toString();
        } catch (JSONException e) {
            // On failure the method returns, so no partial request reaches the host manager.
            EsimLog.ew(TAG, "sendProfileDownload() - Failed to put data");
            e.printStackTrace();
            return;
        }
        bundle.putString("deviceid", deviceId);
        bundle.putString("data", dataStr);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7816, bundle);
    }

    /**
     * Same pattern as requestCheckSpacetimeOfferEligibility, plus an "email" key; only the method
     * name is logged.
     */
    public static void requestRedeemSpacetimeOffer(String deviceId, String apiKey, String fingerPrint, String email) {
        EsimLog.dw(TAG, "requestRedeemSpacetimeOffer()");
        Bundle bundle = new Bundle();
        bundle.putString("api_key", apiKey);
        bundle.putString("finger_print", fingerPrint);
        bundle.putString("deviceid", deviceId);
        bundle.putString("email", email);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(1026, bundle);
    }

    public static void requestSMSOTPAuth(String deviceId, String subscriptionType, String msisdn, String smsOtpCode) {
        // The text "null" is used only for the log line; the Bundle still receives the real msisdn
        // value, even if it is null.
        String msisdnHeadNum = "null";
        if (msisdn != null) {
            // Only the first three characters reach the log: "0101234567" logs as "010". A
            // non-null msisdn shorter than three characters makes substring throw before anything
            // is sent.
            msisdnHeadNum = msisdn.substring(0, 3);
        }
        // the OTP code itself is not written to the log
        EsimLog.dw(TAG, "requestSMSOTPAuth > subscriptionType : " + subscriptionType + ", msisdn : " + msisdnHeadNum + ", otpCode" + (smsOtpCode == null ? "null" : "****"));
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceId);
        bundle.putString("UIMediatorAPI", subscriptionType);
        bundle.putString("msisdn", msisdn);
        bundle.putString("otpCode", smsOtpCode);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7814, bundle);
    }

    public static void requestSearchGoogleFiProfile(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7825, data);
    }

    public static void requestSubscription(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7809, data);
    }

    public static void requestWearBattery(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(6130, data);
    }

    public static void sendBigDataForActivationDone(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(6108, data);
    }

    public static void sendModifyProfileRequest(String deviceId, String profileId, String type, boolean isOOBE) {
        // The profile id goes under "profile_id" with an underscore, unlike the "profileId" key
        // used by requestModemOn.
        Bundle bundle = zt.e("deviceid", deviceId, "profile_id", profileId);
        bundle.putBoolean("OOBE", isOOBE);
        bundle.putString("type", type);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(6112, bundle);
    }

    /**
     * The message is sent first and the value is then cached in EsimDataInterface, so local state
     * changes even if the receiver ignores the message.
     */
    public static void setPhoneScenarioType(String deviceId, int scenarioType) {
        Bundle bundle = new Bundle();
        bundle.putInt("phoneScenarioType", scenarioType);
        bundle.putString("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7806, bundle);
        EsimDataInterface.getInstance(deviceId).setPhoneScenarioType(scenarioType);
    }

    public static void showEsimNotification(String deviceId, String data) {
        Bundle bundle = zt.e("deviceid", deviceId, "data", data);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7819, bundle);
    }

    public static void unregisterListenerAppGearMediator() {
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7810, null);
    }

    public static void updateEligibilityDone(String deviceId) {
        Bundle data = e_2.f("deviceid", deviceId);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(6131, data);
    }

    public static void updateSelectedSimSlot(String deviceId, String selectedSled) {
        // The selectedSled argument is stored under the key "esim_selected_sim_slot".
        Bundle data = zt.e("deviceid", deviceId, "esim_selected_sim_slot", selectedSled);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(6107, data);
    }

    /**
     * Takes no arguments and always sends false, with no device id in the Bundle.
     */
    public static void updateSimChangeValue() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("simchange_value", false);
        CompanionServiceClient.hostManagerConnector.sendEsimEventMessage(7811, bundle);
    }
}

/*
 * Builds eSIM request and response messages as JSON and hands them to an EsimMessageClient for
 * delivery. Most methods log their inputs, build a JSONObject through JSONUtil.toJSON from an
 * HMMessage type and the call's fields, and send its string form. sendJsonAppGearMediator instead
 * forwards a string that is already built. The client is shared state set by setEsimMessageClient,
 * which must run before any send because every send method dereferences it, and destroy clears it
 * to null again. Each send passes a listener whose onResult does nothing, so callers learn nothing
 * about delivery.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.text.TextUtils;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;
import com.samsung.android.companionservice.utils.CommonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESimJSONSender {
    private static final String TAG = ESimJSONSender.class.getSimpleName();

    /**
     * Set by setEsimMessageClient and cleared by destroy. While it is null, every send method
     * throws NullPointerException.
     */
    private EsimMessageClient esimMessageClient;

    public void destroy() {
        esimMessageClient = null;
    }

    /**
     * msg goes out exactly as given, with no HMMessage wrapper, so the caller must supply the
     * complete JSON text.
     */
    public void sendJsonAppGearMediator(String msg) {
        LogHelper.logWithValue("sendJSONMessageAppGearMediator() - msgJSON : ", msg, TAG);
        esimMessageClient.sendOnMessageToEsim(msg,
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonEsCheckServiceStatusReq(String deviceId, JSONArray gmFeature, String result, int resultCode,
                                                JSONArray simInfo, int phoneScenario) {
        CsEsimLog.d(TAG, "sendEsCheckServiceStatusReqMessage() - gmFeature : " + gmFeature +
                ", result : " + result + ", resultCode : " + resultCode + ", phoneScenario : " + phoneScenario);
        JSONObject msgObj = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_ES_CHECK_SERVICE_STATUS_REQ, deviceId,
                1, gmFeature, result, resultCode, simInfo, phoneScenario);

        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonModemOnReq(String msgId) {
        CsEsimLog.d(TAG, "sendProfileActivateReqMessage()");
        JSONObject msgObj = JSONUtil.toJSON(
                JSONUtil.HMMessage.MGR_ESIM2_MODEM_ON_REQ, msgId, "on");
        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonModifyProfileReq(String msgId, String profileId, String modifyType, boolean isOOBE) {
        CsEsimLog.d(TAG, "sendModifyProfileReqMessage()" +
                " - profileId : " + CsEsimUtil.convertLog(profileId) +
                " / modifyType : " + modifyType +
                " / isOOBE : " + isOOBE);
        // The flag is evaluated at send time and travels in the request next to isOOBE.
        boolean isHavingChinaSim = CsEsimOperatorUtil.isHavingChinaSim();
        JSONUtil.HMMessage hmMessage = null;
        // modifyType must be non-null, since a switch on a null String throws
        // NullPointerException. Matching is case-sensitive, so "Enable" maps to nothing, while
        // "delete" selects PROFILE_DELETE_REQ.
        switch (modifyType) {
            case "enable":
                hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_ENABLE_REQ;
                break;
            case "disable":
                hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_DISABLE_REQ;
                break;
            case "delete":
                hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_DELETE_REQ;
                break;
            case "reset":
                hmMessage = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_RESET_REQ;
                break;
        }

        // Any other modifyType leaves hmMessage null, so nothing is sent and only an error is
        // logged.
        if (hmMessage == null) {
            CsEsimLog.e(TAG, "sendModifyProfileReqMessage () > message is null");
            return;
        }

        JSONObject msgObj = JSONUtil.toJSON(
                hmMessage, msgId, profileId, isOOBE, isHavingChinaSim);
        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonOneNumberStatusReq(boolean isOneNumberActive) {
        // The preference is written before the message is built, so the stored status changes even
        // if the send below never happens.
        String gearName = CommonUtils.getGearModelName();

        // The key is scoped to the watch model: for a model name "M" the key is
        // "M_watch_onenumber", so each model keeps its own flag.
        String key = gearName + "_watch_onenumber";
        CsEsimPrefUtils.setPreference("esim_onenumber_status", key, isOneNumberActive);
        CsEsimLog.d(TAG, "sendJsonOneNumberStatusReq() - updated key : "
                + key
                + ", watch_onenumber : " + isOneNumberActive);

        JSONObject subObj = new JSONObject();
        // If put fails, the method returns without sending, and the preference stays updated from
        // above.
        try {
            subObj.put("oneNumber", isOneNumberActive);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        JSONObject msgObj = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_ONENUMBER_INFO_REQ, subObj);

        // One-number status goes through sendOneNumberStatus instead of sendOnMessageToEsim,
        // unlike the other requests here.
        esimMessageClient.sendOneNumberStatus(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonProfileInstallReq(String msgId, String result, String confirmationCode, boolean isOOBE) {
        // The confirmation code is a secret, so only its presence is logged
        CsEsimLog.d(TAG, "sendJsonProfileAgreeDownloadReqMessage()" +
                " - result : " + result +
                " / confirmationCode : " + (TextUtils.isEmpty(confirmationCode) ? "" : "***") +
                " / isOOBE : " + isOOBE);

        boolean isHavingChinaSim = CsEsimOperatorUtil.isHavingChinaSim();
        // The confirmation code goes into the message in full; only the log line above masks it.
        JSONObject msgObj = JSONUtil.toJSON(
                JSONUtil.HMMessage.MGR_ESIM2_PROFILE_INSTALL_REQ, msgId, result, confirmationCode, isOOBE, isHavingChinaSim);
        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonProfileListReq(String msgId) {
        CsEsimLog.d(TAG, "sendProfileListRequestMessage()");
        // Marks profiles as initialized in the "esim_activation" preference before the list
        // request is sent, so the flag is true even if delivery fails.
        String cptName = "esim_activation";
        String key = "key_profile_initialized";
        CsEsimPrefUtils.setPreference(cptName, key, true);
        JSONObject msgObj = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_LIST_REQ, msgId);
        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonProfileNicknameSetReq(String msgId, String profileId, String nickname) {
        LogHelper.logWithValue("sendProfileNicknameSetRequestMessage() > nickname : ", nickname, TAG);
        JSONObject msgObj = JSONUtil.toJSON(
                JSONUtil.HMMessage.MGR_ESIM2_PROFILE_NICKNAME_SET_REQ, msgId, profileId, nickname);

        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    /**
     * confirmationCodes must be non-null, because reading the length of a null array throws
     * NullPointerException while the log message is built.
     */
    public void sendJsonProfileSearchReq(String msgId, String reason, String[] confirmationCodes, String subType) {
        CsEsimLog.d(TAG, "sendJsonProfileDownloadReqMessage()" +
                " - type : " + reason +
                " / dataList size : " + confirmationCodes.length);

        boolean isHavingChinaSim = CsEsimOperatorUtil.isHavingChinaSim();
        // subType is passed through as given; EsimLegacyMessageConverter builds the same request
        // type with subType fixed to "oda".
        JSONObject msgObj = JSONUtil.toJSON(
                JSONUtil.HMMessage.MGR_ESIM2_PROFILE_SEARCH_REQ, msgId, reason,
                JSONUtil.getJSONArray(confirmationCodes), isHavingChinaSim, subType);
        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonSGCServerReq(String msgId, int cardSlot, String mcc, String mnc) {
        CsEsimLog.d(TAG, "sendJsonSGCServerReqMessage()"
                + " - simSlot : " + cardSlot
                + " / hostMCC : " + mcc
                + " / hostMNC : " + mnc);

        // cardSlot, mcc and mnc go into the request without checks; the log prints them as
        // simSlot, hostMCC and hostMNC.
        JSONObject msgObj = JSONUtil.toJSON(
                JSONUtil.HMMessage.MGR_ESIM2_SGC_SERVER_REQ, msgId, cardSlot, mcc, mnc);
        esimMessageClient.sendOnMessageToEsim(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    public void sendJsonShowOnDeviceEsim(String deviceId, String result, int resultCode) {
        CsEsimLog.d(TAG, "sendShowOnDeviceEsim()");
        // This builds a response type rather than a request and sends it through
        // sendOnMessageToEsimUI instead of sendOnMessageToEsim.
        JSONObject msgObj = JSONUtil.toJSON(
                JSONUtil.HMMessage.MGR_ESIM2_SHOWON_DEVICE_RES, deviceId, result, resultCode);

        esimMessageClient.sendOnMessageToEsimUI(msgObj.toString(),
                new EsimMessageClient.OnSentListener() {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
    }

    /**
     * Replaces any earlier client, and the send methods use whichever client was set last.
     */
    public void setEsimMessageClient(EsimMessageClient esimMessageClient) {
        CsEsimLog.d(TAG, "setEsimMessageClient()");
        this.esimMessageClient = esimMessageClient;
    }
}

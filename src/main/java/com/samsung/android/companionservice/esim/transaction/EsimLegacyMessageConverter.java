/*
 * Translates eSIM messages between a legacy JSON shape and the current HMMessage format through
 * one shared instance. Messages arriving in the current format pass through
 * convertToLegacyJSONMessage, which reads msgId and deviceId and maps the profile modify, install
 * and search responses to legacy responses or requests. Legacy messages going out pass through
 * convertFromLegacyJSONMessage, which maps the download, modify and info-allow messages to current
 * requests. Both directions resolve msgId with JSONUtil.getEnumName and HMMessage.valueOf, then
 * build the result with JSONUtil.toJSON. Either returns null when parsing fails, a field is
 * missing or the message type has no mapping.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.text.TextUtils;

import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Converts eSIM messages between the legacy format and the current request/response format
public class EsimLegacyMessageConverter {
    private static final String TAG = EsimLegacyMessageConverter.class.getSimpleName();

    /**
     * The holder class is initialized on first access and JVM class initialization runs once, so
     * every caller shares a single instance created on first use.
     */
    public static class SingleTonHolder {
        public static final EsimLegacyMessageConverter INSTANCE = new EsimLegacyMessageConverter();

        private SingleTonHolder() { }
    }

    public static EsimLegacyMessageConverter getInstance() {
        return EsimLegacyMessageConverter.SingleTonHolder.INSTANCE;
    }

    /**
     * Takes a message in the current format, as received, and returns its legacy JSON string, or
     * null if it cannot be converted.
     */
    public String convertToLegacyJSONMessage(String jsonMsg) {
        return convertFromReceivedJSONMessage(jsonMsg);
    }

    /**
     * Takes a legacy message plus the target device id and returns the current-format request
     * string, or null.
     */
    public String convertFromLegacyJSONMessage(String deviceId, String msg) {
        return convertToSendJSONMessage(deviceId, msg);
    }

    private String convertFromReceivedJSONMessage(String msg) {
        String receivedMsg = null;
        try {
            CsEsimLog.i(TAG, "convertFromReceivedJSONMessage packet : " + msg);
            JSONObject jsonObj = new JSONObject(msg);
            // Both fields must be present strings. A missing key throws JSONException, which is
            // caught below and yields null, but a non-string value throws ClassCastException,
            // which is not caught.
            String msgId = (String) jsonObj.get("msgId");
            String deviceId = (String) jsonObj.get("deviceId");

            receivedMsg = makeReceivedJSONMessage(deviceId, msgId, jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return receivedMsg;
    }

    private String convertToSendJSONMessage(String devcieID, String msg) {
        String sendMsg = null;
        try {
            CsEsimLog.i(TAG, "convertToSendJSONMessage");
            JSONObject jsonObj = new JSONObject(msg);
            // The device id comes from the caller, not from the message; only msgId is read from
            // the JSON.
            String msgId = (String) jsonObj.get("msgId");
            sendMsg = makeSendJSONMessage(devcieID, msgId, jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendMsg;
    }

    private String makeReceivedJSONMessage(String deviceId, String msgId, JSONObject className) {
        String msgIdValue = JSONUtil.getEnumName(msgId);
        CsEsimLog.i(TAG, "makeReceivedJSONMessage "
                + ">> msgId : " + msgId
                + ", deviceId : " + deviceId
                + ", enumName : " + msgIdValue);

        JSONObject msgObj = null;
        // valueOf throws IllegalArgumentException for a name that matches no constant, and
        // NullPointerException for null. Neither is caught here, so such messages reach the caller
        // as exceptions rather than null.
        JSONUtil.HMMessage message = JSONUtil.HMMessage.valueOf(msgIdValue);
        try {
            // All four modify responses map to one legacy response; the concrete message is passed
            // on so the modify type can be recovered from it.
            switch (message) {
                case MGR_ESIM2_PROFILE_ENABLE_RES:
                case MGR_ESIM2_PROFILE_DISABLE_RES:
                case MGR_ESIM2_PROFILE_DELETE_RES:
                case MGR_ESIM2_PROFILE_RESET_RES:
                    String result = (String) className.get("result");
                    msgObj = getLegacyJsonModifyProfileRes(deviceId,
                            message,
                            (String) className.get("profileId"),
                            result);
                    break;

                case MGR_ESIM2_PROFILE_INSTALL_RES:
                    msgObj = getLegacyJsonProfileDownloadRes(deviceId,
                            (String) className.get("result"),
                            className.getInt("reason"),
                            (String) className.get("profileId"));
                    break;

                // A search result of "success", compared ignoring case so "SUCCESS" also matches,
                // becomes a legacy info-allow request carrying carrier and extraRequestType. Any
                // other result, for example "fail", is reported as a legacy download response with
                // reason and profileId.
                case MGR_ESIM2_PROFILE_SEARCH_RES:
                    String res = (String) className.get("result");
                    if ("success".equalsIgnoreCase(res)) {
                        msgObj = getLegacyJsonProfileInfoAllowReq(deviceId,
                                (String) className.get("carrier"),
                                className.getInt("extraRequestType"));
                    } else {
                        msgObj = getLegacyJsonProfileDownloadRes(deviceId,
                                res,
                                className.getInt("reason"),
                                (String) className.get("profileId"));
                    }
                    break;

                // Other message types leave msgObj null, so the conversion yields null.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException from any missing field in the cases above also ends here with msgObj
        // null.
        if (msgObj == null) {
            CsEsimLog.e(TAG, "makeReceivedJSONMessage: Failed !!");
            return null;
        } else {
            return msgObj.toString();
        }
    }

    private String makeSendJSONMessage(String deviceId, String msgId, JSONObject className) {
        String msgIdValue = JSONUtil.getEnumName(msgId);
        CsEsimLog.i(TAG, "makeSendJSONMessage >> msgId : " + msgId + ", enumName : " + msgIdValue) ;

        JSONObject msgObj = null;
        JSONUtil.HMMessage message = JSONUtil.HMMessage.valueOf(msgIdValue);
        try {
            switch (message) {
                // Legacy download requests become search requests with subType fixed to "oda",
                // using the legacy "type" field as the reason and "data" as the confirmation
                // codes.
                case MGR_ESIM2_PROFILE_DOWNLOAD_REQ:
                    msgObj = getJsonProfileSearchReq(deviceId,
                            (String) className.get("type"),
                            (JSONArray) className.getJSONArray("data"),
                            "oda");
                    break;
                case MGR_ESIM2_MODIFY_PROFILE_REQ:
                    // getJsonModifyProfileReq returns null for an unknown "type", which falls
                    // through to the failure branch below.
                    msgObj = getJsonModifyProfileReq(deviceId,
                            (String) className.get("profileId"),
                            (String) className.get("type"),
                            (boolean) className.getBoolean(("isOOBE")));
                    break;

                case MGR_ESIM2_PROFILE_INFO_ALLOW_RES:
                    // A legacy info-allow response becomes an install request that carries its
                    // result and confirmation code.
                    msgObj = getJsonProfileInstallReq(deviceId,
                            (String) className.get("result"),
                            (String) className.get("confirmationCode"),
                            (boolean) className.getBoolean(("isOOBE")));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (msgObj == null) {
            CsEsimLog.e(TAG, "makeSendJSONMessage: Failed !!");
            return null;
        } else {
            return msgObj.toString();
        }
    }

    /**
     * The msgId parameter receives the device id from makeReceivedJSONMessage. It is both the
     * first field of the legacy message and, together with profileId, the key for looking up the
     * cached profile.
     */
    private JSONObject getLegacyJsonModifyProfileRes(String msgId, JSONUtil.HMMessage msg,
                                                     String profileId, String result) {
        CsEsimLog.d(TAG, "getLegacyModifyProfileRes() "
                + "- profileId : " + CsEsimUtil.convertLog(profileId)
                + " modifyType : " + msg.getMsgId()
                + " result : " + result);

        // Stays empty only for message types other than the four handled, and
        // makeReceivedJSONMessage never passes one.
        String modifyType = "";
        switch (msg) {
            case MGR_ESIM2_PROFILE_ENABLE_RES:
                modifyType = "enable";
                break;
            case MGR_ESIM2_PROFILE_DISABLE_RES:
                modifyType = "disable";
                break;
            case MGR_ESIM2_PROFILE_DELETE_RES:
                modifyType = "delete";
                break;
            case MGR_ESIM2_PROFILE_RESET_RES:
                modifyType = "reset";
                break;
        }

        // If no profile is cached, every descriptive field goes out as an empty string and ppr as
        // 0. For a cached profile, any null or empty field also falls back to an empty string.
        ProfileInfo profileObj = CsProfileManager.getInstance().getProfile(msgId, profileId);
        String profileName = "";
        String plmn = "";
        String enabled = "";
        String carrierName = "";
        String nickname = "";
        int ppr = 0;
        if (profileObj != null) {
            if (!TextUtils.isEmpty(profileObj.getProfileName())) {
                profileName = profileObj.getProfileName();
            }
            if (!TextUtils.isEmpty(profileObj.getPlmn())) {
                plmn = profileObj.getPlmn();
            }
            if (!TextUtils.isEmpty(profileObj.getEnabled())) {
                enabled = profileObj.getEnabled();
            }
            if (!TextUtils.isEmpty(profileObj.getCarrierName())) {
                carrierName = profileObj.getCarrierName();
            }
            if (!TextUtils.isEmpty(profileObj.getProfileNickname())) {
                nickname = profileObj.getProfileNickname();
            }
            ppr = profileObj.getPpr();
        }
        return JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_MODIFY_PROFILE_RES,
                msgId, result, modifyType, profileId, profileName,
                plmn, enabled, carrierName, nickname, ppr);
    }

    private JSONObject getLegacyJsonProfileDownloadRes(String msgId, String result, int reason, String profileId) {
        CsEsimLog.d(TAG, "getLegacyProfileDownloadRes()" +
                " - result : " + result +
                ", reason : " + reason);
        return JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_DOWNLOAD_RES,
                msgId, result, reason, profileId);
    }

    private JSONObject getLegacyJsonProfileInfoAllowReq(String msgId, String carrier, int extraRequestType) {
        CsEsimLog.d(TAG, "getLegacyProfileDownloadRes()" +
                " - carrier : " + carrier +
                ", extraRequest : " + extraRequestType);
        // Reached only for successful search responses; carrier and extraRequestType are copied
        // straight from the received message.
        return JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_INFO_ALLOW_REQ,
                msgId, carrier, extraRequestType);
    }

    /**
     * Uses the same type mapping as ESimJSONSender.sendJsonModifyProfileReq but returns the JSON
     * instead of sending it. An unmatched modifyType returns null, and a null one throws
     * NullPointerException at the switch.
     */
    private JSONObject getJsonModifyProfileReq(String msgId, String profileId, String modifyType, boolean isOOBE) {
        CsEsimLog.d(TAG, "getJsonModifyProfileReq()" +
                " - profileId : " + CsEsimUtil.convertLog(profileId) +
                " / modifyType : " + modifyType +
                " / isOOBE : " + isOOBE);
        boolean isHavingChinaSim = CsEsimOperatorUtil.isHavingChinaSim();
        JSONUtil.HMMessage hmMessage = null;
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
        if (hmMessage == null) {
            return null;
        }
        return JSONUtil.toJSON(hmMessage, msgId, profileId, isOOBE, isHavingChinaSim);
    }

    private JSONObject getJsonProfileInstallReq(String msgId, String result, String confirmationCode, boolean isOOBE) {
        // The confirmation code is a secret, so only its presence is logged
        CsEsimLog.d(TAG, "getJsonProfileInstallReq()" +
                " - result : " + result +
                " / confirmationCode : " + (TextUtils.isEmpty(confirmationCode) ? "" : "***") +
                " / isOOBE : " + isOOBE);

        boolean isHavingChinaSim = CsEsimOperatorUtil.isHavingChinaSim();
        // The confirmation code is placed in the message in full; only the log masks it.
        return JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_INSTALL_REQ,
                msgId, result, confirmationCode, isOOBE, isHavingChinaSim);
    }

    private JSONObject getJsonProfileSearchReq(String msgId, String reason, JSONArray confirmationCodes, String subType) {
        // confirmationCodes must be non-null, since its length is read for the log.
        // makeSendJSONMessage obtains it through getJSONArray, which throws JSONException rather
        // than returning null for a missing or non-array "data".
        CsEsimLog.d(TAG, "getJsonProfileSearchReq() - type : " + reason + " / dataList size : " + confirmationCodes.length());

        // isHavingChinaSim is evaluated when the conversion runs and is not taken from the legacy
        // message.
        boolean isHavingChinaSim = CsEsimOperatorUtil.isHavingChinaSim();
        return JSONUtil.toJSON(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_SEARCH_REQ,
                msgId, reason, confirmationCodes, isHavingChinaSim, subType);
    }
}

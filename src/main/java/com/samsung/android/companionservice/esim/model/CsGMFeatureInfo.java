/*
 * Reads operator feature flags out of a JSON object string, turning each into a boolean, or for
 * two keys into a raw string. Depending on the method, the JSON is a string passed by the caller,
 * the CE preference "gm_feature" under "esim_operator_info", or the value from the per-device
 * CsEsimDataInterface for a device id. Every call parses the string afresh, so nothing is cached
 * and a change to the stored JSON shows up on the next call. Malformed JSON or an absent key ends
 * in false, or null for the two string getters. The one exception is isEnableWhenActivated, which
 * returns true when its key holds an empty string.
 */
package com.samsung.android.companionservice.esim.model;

import android.text.TextUtils;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil;
import com.samsung.android.companionservice.utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no state beyond the log tag, so methods can be called
 * in any order.
 */
public class CsGMFeatureInfo {
    private static final String TAG = CsGMFeatureInfo.class.getSimpleName();

    /**
     * Returns the raw "self_payment_csc" text as stored, or null when the key is absent or the
     * JSON does not parse, so callers must handle null.
     */
    public static String getSelfPaymentCSC(String gmFeature) {
        String operatorCSC = null;

        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            operatorCSC = jsonObject.getString("self_payment_csc");
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isSelfPaymentODA() - JSONException : " + e);
        }

        return operatorCSC;
    }

    /**
     * Reads the stored CE preference rather than a caller-supplied string. getBoolean throws when
     * "block_unlockdevice_kids_esim" is absent or not a boolean-like value, and the catch turns
     * that into false. An empty preference string fails parsing the same way.
     */
    public static boolean isBlockUnlockDeviceKidsEsim() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");
        if (gmFeature == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            boolean blockUnlockDeviceKidsEsim = jsonObject.getBoolean("block_unlockdevice_kids_esim");
            LogHelper.logBoolean("isBlockUnlockDeviceKidsEsim() - gmFeature value : ", TAG, blockUnlockDeviceKidsEsim);
            return blockUnlockDeviceKidsEsim;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Only a value that Boolean.parseBoolean reads as true, ignoring case, gives true, so "yes",
     * "1" or an absent key all give false. The empty check returns before an empty or null string
     * reaches the JSONObject constructor.
     */
    public static boolean isCustomNotSupportQR(String gmFeature) {
        boolean customNotSupportQR = false;

        if (TextUtils.isEmpty(gmFeature)) {
            CsEsimLog.d(TAG, "isCustomNotSupportQR() - gmFeature is empty.");
            return customNotSupportQR;
        }

        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            String customNotSupportQRValue = jsonObject.getString("custom_not_support_qr");
            CsEsimLog.d(TAG, "isCustomNotSupportQR() - result : " + customNotSupportQRValue);
            customNotSupportQR = Boolean.parseBoolean(customNotSupportQRValue);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isCustomNotSupportQR() - JSONException : " + e);
        }

        return customNotSupportQR;
    }

    /**
     * Same flow as isCustomNotSupportQR, but reading the key "custom_support_oda".
     */
    public static boolean isCustomSupportOda(String gmFeature) {
        boolean customSupportOda = false;

        if (TextUtils.isEmpty(gmFeature)) {
            CsEsimLog.d(TAG, "isCustomSupportOda() - gmFeature is empty.");
            return customSupportOda;
        }

        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            String customSupportOdaValue = jsonObject.getString("custom_support_oda");
            CsEsimLog.d(TAG, "isCustomSupportOda() - result : " + customSupportOdaValue);
            customSupportOda = Boolean.parseBoolean(customSupportOdaValue);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isCustomSupportOda() - JSONException : " + e);
        }

        return customSupportOda;
    }

    /**
     * Takes the JSON from the per-device CsEsimDataInterface, so the result depends on which
     * deviceId is passed. The key read is "disable_when_deactivated", and Boolean.valueOf maps
     * only a case-insensitive "true" to true.
     */
    public static boolean isDisableWhenDeactivated(String deviceId) {
        CsEsimLog.d(TAG, "isDisableWhenDeactivated()");

        CsEsimDataInterface dataInterface = CsEsimDataInterface.getInstance(deviceId);
        String gmFeature = dataInterface.getGmFeature();

        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        String disableWhenActivated = null;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            disableWhenActivated = jsonObject.getString("disable_when_deactivated");
            CsEsimLog.d(TAG, "isDisableWhenDeactivated() - disableWhenActivated : " + disableWhenActivated);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isDisableWhenDeactivated() - have JSONException getting disableWhenActivated : " + e);
            return false;
        }

        return Boolean.valueOf(disableWhenActivated);
    }

    /**
     * Uses the same per-device lookup as isDisableWhenDeactivated, but with a different default
     * for an empty value.
     */
    public static boolean isEnableWhenActivated(String deviceId) {
        CsEsimLog.d(TAG, "isEnableWhenActivated()");

        CsEsimDataInterface dataInterface = CsEsimDataInterface.getInstance(deviceId);
        String gmFeature = dataInterface.getGmFeature();

        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        String enableWhenActivated = null;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            enableWhenActivated = jsonObject.getString("enable_when_activated");
            CsEsimLog.d(TAG, "isEnableWhenActivated() - enableWhenActivated : " + enableWhenActivated);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isEnableWhenActivated() - have JSONException getting enableWhenActivated : " + e);
            return false;
        }

        // An empty value defaults to true, unlike a missing key, which already returned false in
        // the catch. For example, {"enable_when_activated":""} gives true, {} gives false, and
        // {"enable_when_activated":"TRUE"} gives true.
        if (TextUtils.isEmpty(enableWhenActivated)) {
            return true;
        }

        return Boolean.valueOf(enableWhenActivated);
    }

    /**
     * Preference-backed like isBlockUnlockDeviceKidsEsim. JSON keys are case-sensitive, so the
     * stored key must be spelled exactly "hidden_last_profileID" with an upper-case ID.
     */
    public static boolean isHiddenLastProfileId() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");

        if (gmFeature == null) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            boolean hiddenLastProfileId = jsonObject.getBoolean("hidden_last_profileID");
            LogHelper.logBoolean("isTurkcellOperatorFromGMFeature - gmFeature value : ", TAG, hiddenLastProfileId);
            return hiddenLastProfileId;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Reads "ignore_no_data". isIgnoreNoDataForKids reads the separate key "ignore_no_data_kids",
     * so the two flags are set independently and one does not imply the other.
     */
    public static boolean isIgnoreNoDataForCommon() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");
        if (gmFeature == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            boolean ignoreNoData = jsonObject.getBoolean("ignore_no_data");
            LogHelper.logBoolean("isIgnoreNoDataForCommon - gmFeature value : ", TAG, ignoreNoData);
            return ignoreNoData;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isIgnoreNoDataForKids() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");
        if (gmFeature == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            boolean ignoreNoData = jsonObject.getBoolean("ignore_no_data_kids");
            LogHelper.logBoolean("isIgnoreNoDataForKids - gmFeature value : ", TAG, ignoreNoData);
            return ignoreNoData;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Per-device flag "no_enabled". Any JSON failure, or any value other than a case-insensitive
     * "true", returns false.
     */
    public static boolean isNoEnabled(String deviceId) {
        CsEsimLog.d(TAG, "isNoEnabled()");

        CsEsimDataInterface dataInterface = CsEsimDataInterface.getInstance(deviceId);
        String gmFeature = dataInterface.getGmFeature();

        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        String noEnabled = null;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            noEnabled = jsonObject.getString("no_enabled");
            CsEsimLog.d(TAG, "isNoEnabled() - noEnabled : " + noEnabled);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isNoEnabled() - have JSONException getting noEnabled : " + e);
            return false;
        }

        return Boolean.valueOf(noEnabled);
    }

    /**
     * Works on caller-supplied JSON with the key "not_check_eligibility". An empty or unparsable
     * string, an absent key or any non-"true" value all leave the result false.
     */
    public static boolean isNotCheckEligibility(String gmFeature) {
        String gmfeature = gmFeature;
        boolean notCheckEligibility = false;

        if (TextUtils.isEmpty(gmfeature)) {
            CsEsimLog.d(TAG, "isNotCheckEligibility() - gmFeature is empty.");
            return notCheckEligibility;
        }

        try {
            JSONObject jsonObject = new JSONObject(gmfeature);
            String value = jsonObject.getString("not_check_eligibility");
            CsEsimLog.d(TAG, "isNotCheckEligibility() - value : " + value);
            notCheckEligibility = Boolean.parseBoolean(value);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isNotCheckEligibility() - JSONException : " + e);
        }

        return notCheckEligibility;
    }

    /**
     * Preference-backed flag "not_send_family_number". An absent preference, bad JSON or a missing
     * key all give false.
     */
    public static boolean isNotSendFamilyNumberFromES() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");
        if (gmFeature == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            boolean notSendFamilyNumber = jsonObject.getBoolean("not_send_family_number");
            LogHelper.logBoolean("isNotSendFamilyNumberFromES() - gmFeature value : ", TAG, notSendFamilyNumber);
            return notSendFamilyNumber;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Per-device flag "one_number_only", read as a string and mapped through Boolean.valueOf.
     */
    public static boolean isOneNumberOnly(String deviceId) {
        CsEsimLog.d(TAG, "isOneNumberOnly()");

        CsEsimDataInterface dataInterface = CsEsimDataInterface.getInstance(deviceId);
        String gmFeature = dataInterface.getGmFeature();

        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        String oneNumberOnly = null;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            oneNumberOnly = jsonObject.getString("one_number_only");
            CsEsimLog.d(TAG, "isOneNumberOnly() - oneNumberOnly : " + oneNumberOnly);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isOneNumberOnly() - have JSONException getting oneNumberOnly : " + e);
            return false;
        }

        return Boolean.valueOf(oneNumberOnly);
    }

    /**
     * Per-device flag "profile_bg_download". A parse error returns false before Boolean.valueOf
     * runs.
     */
    public static boolean isProfileBackgroundDownload(String deviceId) {
        CsEsimLog.d(TAG, "isProfileBackgroundDownload()");

        CsEsimDataInterface dataInterface = CsEsimDataInterface.getInstance(deviceId);
        String gmFeature = dataInterface.getGmFeature();

        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        String profileBackgroundDownload = null;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            profileBackgroundDownload = jsonObject.getString("profile_bg_download");
            CsEsimLog.d(TAG, "isProfileBackgroundDownload() - profileBackgroundDownload : " + profileBackgroundDownload);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isProfileBackgroundDownload() - have JSONException getting profileBackgroundDownload : " + e);
            return false;
        }

        return Boolean.valueOf(profileBackgroundDownload);
    }

    /**
     * Reads the camel-case key "replaceOperatorName" from the JSON the caller passes, unlike the
     * snake_case keys used elsewhere in this class.
     */
    public static boolean isReplaceOperatorName(String deviceId, String gmFeature) {
        CsEsimLog.d(TAG, "isReplaceOperatorName()");

        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        String replaceOperatorName = null;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            replaceOperatorName = jsonObject.getString("replaceOperatorName");
            CsEsimLog.d(TAG, "isReplaceOperatorName() - replaceOperatorName : " + replaceOperatorName);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isReplaceOperatorName() - have JSONException getting replaceOperatorName : " + e);
            return false;
        }

        return Boolean.valueOf(replaceOperatorName);
    }

    /**
     * True needs two things: the "self_payment_oda" value must parse as true, and
     * CsEsimOperatorUtil.isSelfPaymentWatch must then accept this device with the same JSON. A
     * parse error or missing key returns false before the second check runs.
     */
    public static boolean isSelfPaymentODA(String deviceId, String gmFeature) {
        String gmfeature = gmFeature;
        boolean isSelfPaymentODA = false;
        if (TextUtils.isEmpty(gmfeature)) {
            CsEsimLog.d(TAG, "isSelfPaymentODA() - gmFeature is empty.");
            return isSelfPaymentODA;
        }

        String gmFeatureValue = null;
        try {
            JSONObject jsonObject = new JSONObject(gmfeature);
            gmFeatureValue = jsonObject.getString("self_payment_oda");
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isSelfPaymentODA() - JSONException : " + e);
            return isSelfPaymentODA;
        }

        // The watch check is skipped unless the flag is true, so {"self_payment_oda":"false"}
        // gives false without calling CsEsimOperatorUtil.
        if (Boolean.parseBoolean(gmFeatureValue)) {
            isSelfPaymentODA = CsEsimOperatorUtil.isSelfPaymentWatch(deviceId, gmFeature);
        }
        CsEsimLog.d(TAG, "isSelfPaymentODA() - gmfeature value : " + gmFeatureValue + ", result : " + isSelfPaymentODA);

        return isSelfPaymentODA;
    }

    /**
     * Despite the is-prefix, this returns the raw string ("true" or any other text) and leaves
     * interpretation to the caller. It returns null for null input, bad JSON or a missing key.
     */
    public static String isSupportBGSubscription(String gmFeature) {
        if (gmFeature == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            String result = jsonObject.getString("support_bg_subscription");
            LogHelper.logString("isSupportBGSubscription() - value : ", result, TAG);
            return result;
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isSupportBGSubscription() - JSONException : " + e);
            return null;
        }
    }

    /**
     * Reads "support_kids_mode" as an array: entry 0 is the on/off flag, and an optional entry 1
     * is an object listing excluded models. For example, ["true", {"not_support_model":["abc-1"]}]
     * on a watch whose model number is "ABC-1" gives false, while the same array on another model,
     * or just ["true"], gives true.
     */
    public static boolean isSupportKidsEsim(String deviceId, String gmFeature) {
        if (TextUtils.isEmpty(gmFeature)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            // optJSONArray returns null instead of throwing when the key is absent or not an
            // array, and that null leads to false below.
            JSONArray isUseDeviceInfoKidsEsim = jsonObject.optJSONArray("support_kids_mode");
            boolean isKidsSupport;
            if (isUseDeviceInfoKidsEsim != null) {
                // An empty array makes getString(0) throw, which ends in false through the catch.
                isKidsSupport = Boolean.parseBoolean(isUseDeviceInfoKidsEsim.getString(0));
            } else {
                isKidsSupport = false;
            }

            boolean value;
            // The watch model number is fetched only when the array has an exclusion entry after
            // the flag.
            if (isUseDeviceInfoKidsEsim != null && isUseDeviceInfoKidsEsim.length() > 1) {
                // data category 1 holds the watch capability data
                CapabilityDataCategory capDataCategory = ((CapabilityDataCategory)
                        (new WearData()).getWatchData(deviceId).getDataCategory(1));
                String modelNumber = capDataCategory.getModelNumber(HMApplication.INSTANCE.getAppContext());
                // If entry 1 is not an object, getJSONObject throws and the method returns false.
                // If entry 1 has no "not_support_model" list, the loop runs zero times and value
                // stays true.
                JSONArray notSupportModel = isUseDeviceInfoKidsEsim.getJSONObject(1).optJSONArray("not_support_model");
                value = true;

                for (int i = 0; i < (notSupportModel != null ? notSupportModel.length() : 0); i++) {
                    // Both sides are upper-cased so the match ignores case, and the first match
                    // ends the loop.
                    if (TextUtils.equals(modelNumber.toUpperCase(), notSupportModel.getString(i).toUpperCase())) {
                        value = false;
                        break;
                    }
                }

                CsEsimLog.d(TAG, "isSupportKidsEsim() >> isKidsSupport : " + isKidsSupport
                        + " , value : " + value);

                // The exclusion list can only turn support off, never on, so a false flag in entry
                // 0 stays false whatever the model.
                return isKidsSupport && value;
            }

            return isKidsSupport;
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isSupportKidsEsim(): not get value");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike the other preference readers, this checks isEmpty, so an empty stored string returns
     * false before parsing. The key is "use_callForkingStatus_fromSGC", and only a
     * case-insensitive "true" enables it.
     */
    public static boolean isUseCallforkingSGC() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            CsEsimLog.d(TAG, "isUseCallforkingSGC() - gmFeature is empty.");
            return false;
        }

        boolean isCallforking = false;
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            String isCallforkingStr = jsonObject.getString("use_callForkingStatus_fromSGC");
            CsEsimLog.d(TAG, "isUseCallforkingSGC() - isCallforking : " + isCallforkingStr);
            isCallforking = Boolean.parseBoolean(isCallforkingStr);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "isUseCallforkingSGC() - JSONException : " + e);
        }

        return isCallforking;
    }

    /**
     * Preference-backed flag "verizon_error_kids_esim". Like the other getBoolean readers, it
     * returns false when the key is missing or not boolean-like.
     */
    public static boolean isVerizonErrorForKidsEsim() {
        String gmFeature = PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature");
        if (gmFeature == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(gmFeature);
            boolean verizonErrorKidsEsim = jsonObject.getBoolean("verizon_error_kids_esim");
            LogHelper.logBoolean("isVerizonErrorForKidsEsim() - gmFeature value : ", TAG, verizonErrorKidsEsim);
            return verizonErrorKidsEsim;
        } catch (JSONException e) {
            return false;
        }
    }
}

/*
 * Answers operator feature questions from a JSON object stored in preferences under the gm_feature
 * key of esim_operator_info. Each method reads and parses that string again on every call, with
 * nothing cached. It returns false when the value is missing, is not valid JSON, or lacks the key.
 * Some methods are static and others need the stateless singleton from getInstance. Flags are read
 * either with getBoolean, or with getString followed by Boolean.parseBoolean, which is true only
 * for the text "true" in any letter case.
 */
package com.samsung.android.waterplugin.esim.model;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMFeatureInfo {
    private static final String TAG = "GMFeatureInfo";
    /**
     * Lazily created holder: the instance appears the first time getInstance reaches it.
     */
    public static class GMFeatureInfoHolder {
        private static final GMFeatureInfo INSTANCE = new GMFeatureInfo();

        private GMFeatureInfoHolder() { }

        public static GMFeatureInfo getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so the only instance is the one the holder creates.
     */
    private GMFeatureInfo() { }

    /**
     * Reads enable_contact_when_removed with getBoolean, which accepts a JSON boolean or the text
     * "true"/"false". Any other value throws and is reported as false without logging.
     */
    public static boolean enableContactBtnWhenRemoveProfile() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        // An empty string passes this check but makes the JSONObject constructor throw, so it
        // still ends as false.
        if (val == null) return false;

        boolean ret;
        try {
            ret = new JSONObject(val).getBoolean("enable_contact_when_removed");
        } catch (JSONException e) {
            return false;
        }

        LogUtils.esimDebugBool("enableContactBtnWhenRemoveProfile() - gmFeature value : ", TAG, ret);
        return ret;
    }

    public static GMFeatureInfo getInstance() {
        return GMFeatureInfoHolder.getInstance();
    }

    /**
     * Same strict boolean read, here for exception_text_delta_dt; only a successful read is
     * logged.
     */
    public static boolean isDTDeltaFromGMFeature() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (val == null) return false;

        boolean ret;
        try {
            ret = new JSONObject(val).getBoolean("exception_text_delta_dt");
        } catch (JSONException e) {
            return false;
        }
        LogUtils.esimDebugBool("isDTDeltaFromGMFeature - gmFeature value : ", TAG, ret);
        return ret;
    }

    /**
     * Strict boolean read of not_send_family_number; a missing key or a number such as 1 yields
     * false.
     */
    public static boolean isNotSendFamilyNumberFromES() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (val == null) return false;

        boolean ret;
        try {
            ret = new JSONObject(val).getBoolean("not_send_family_number");
        } catch (JSONException e) {
            return false;
        }
        LogUtils.esimDebugBool("isNotSendFamilyNumberFromES() - gmFeature value : ", TAG, ret);
        return ret;
    }
    /**
     * Strict boolean read of is_not_support_space_time, with the same silent false on any parse
     * failure.
     */
    public static boolean isNotSupportSpaceTime() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (val == null) return false;

        boolean ret;
        try {
            ret = new JSONObject(val).getBoolean("is_not_support_space_time");
        } catch (JSONException e) {
            return false;
        }
        LogUtils.esimDebugBool("isNotSupportSpaceTime() - gmFeature value : ", TAG, ret);
        return ret;
    }


    /**
     * Unlike the getBoolean readers, getString turns a JSON true into "true", and parseBoolean
     * maps anything other than "true" in any case to false. So
     * {"should_start_subscription":"TRUE"} gives true and "yes" gives false.
     */
    public static boolean isShouldStartSubscription() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(val)) {
            EsimLog.dw(TAG, "isShouldStartSubscription() - gmFeature is empty.");
            return false;
        }

        String ret;
        try {
            ret = new JSONObject(val).getString("should_start_subscription");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isShouldStartSubscription() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isShouldStartSubscription() - shouldStartSubscription : " + ret);

        return Boolean.parseBoolean(ret);
    }

    /**
     * Guards only against null. An empty string still fails in the JSONObject constructor and
     * returns false, with the exception logged.
     */
    public static boolean isSupportBGSubscription() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (val == null) return false;

        String ret;
        try {
            ret = new JSONObject(val).getString("support_bg_subscription");
        } catch (JSONException e) {
            EsimLog.d(TAG, "isSupportBGSubscription() - JSONException : " + e);
            return false;
        }
        EsimLog.d(TAG, "isSupportBGSubscription() - value : " + ret);

        return Boolean.parseBoolean(ret);
    }

    /**
     * Reads remove_profile_when_deactivated the same way as enableContactBtnWhenRemoveProfile.
     */
    public static boolean removeProfileWhenDeactivated() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        boolean ret;
        if (val == null) return false;
        try {
            ret = new JSONObject(val).getBoolean("remove_profile_when_deactivated");
        } catch (JSONException e) {
            return false;
        }
        LogUtils.esimDebugBool("removeProfileWhenDeactivated() - gmFeature value : ", TAG, ret);
        return ret;
    }

    /**
     * Instance method that needs getInstance(), but reads the same preference string as the static
     * ones. Separate log lines show whether the preference was empty or the key failed to parse.
     */
    public boolean isDisableWhenDeactivated() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isDisableWhenDeactivated() - gmFeature is empty.");
            return false;
        }

        String disableWhenDeactivate;
        try {
            disableWhenDeactivate = new JSONObject(gmFeature).getString("disable_when_deactivated");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isDisableWhenDeactivated() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isDisableWhenDeactivated() - disableWhenDeactivated : " + disableWhenDeactivate);

        return Boolean.parseBoolean(disableWhenDeactivate);
    }

    /**
     * Same getString and parseBoolean pattern for disable_wifi; a JSON false or the text "false"
     * both give false.
     */
    public boolean isDisabledWifi() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isDisabledWifi() - gmFeature is empty.");
            return false;
        }

        String disabledWifi;
        try {
            disabledWifi = new JSONObject(gmFeature).getString("disable_wifi");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isDisabledWifi() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isDisabledWifi() - disabledWifi : " + disabledWifi);

        return Boolean.parseBoolean(disabledWifi);
    }

    public boolean isEnableWhenActivated() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isEnableWhenActivated() - gmFeature is empty.");
            return false;
        }

        String enableWhenActivated;
        try {
            enableWhenActivated = new JSONObject(gmFeature).getString("enable_when_activated");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isEnableWhenActivated() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isEnableWhenActivated() - enableWhenActivated : " + enableWhenActivated);

        return Boolean.parseBoolean(enableWhenActivated);
    }

    public boolean isJSCallbackODSAServiceFlow() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isJSCallbackODSAServiceFlow() - gmFeature is empty.");
            return false;
        }

        String jsCallbackODSAServiceFlow;
        try {
            jsCallbackODSAServiceFlow = new JSONObject(gmFeature).getString("js_callback_ODSAServiceFlow");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isJSCallbackODSAServiceFlow() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isJSCallbackODSAServiceFlow() - jsCallbackODSAServiceFlow : " + jsCallbackODSAServiceFlow);

        return Boolean.parseBoolean(jsCallbackODSAServiceFlow);
    }

    public boolean isNoDownloadNonSamsung() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isNoDownloadNonSamsung() - gmFeature is empty.");
            return false;
        }

        String noDownloadNonSamsung;
        try {
            noDownloadNonSamsung = new JSONObject(gmFeature).getString("no_download_nonsamsung");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isNoDownloadNonSamsung() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isNoDownloadNonSamsung() - noDownloadNonSamsung : " + noDownloadNonSamsung);

        return Boolean.parseBoolean(noDownloadNonSamsung);
    }

    public boolean isNoEnabled() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isNoEnabled() - gmFeature is empty.");
            return false;
        }

        String noEnabled;
        try {
            noEnabled = new JSONObject(gmFeature).getString("no_enabled");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isNoEnabled() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isNoEnabled() - noEnabled : " + noEnabled);

        return Boolean.parseBoolean(noEnabled);
    }

    public boolean isOneNumberOnly() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isOneNumberOnly() - gmFeature is empty.");
            return false;
        }

        String oneNumberOnly;
        try {
            oneNumberOnly = new JSONObject(gmFeature).getString("one_number_only");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isOneNumberOnly() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isOneNumberOnly() - oneNumberOnly : " + oneNumberOnly);

        return Boolean.parseBoolean(oneNumberOnly);
    }

    public boolean isProfileBackgroundDownload() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isProfileBackgroundDownload() - gmFeature is empty.");
            return false;
        }

        String profileBackgroundDownload;
        try {
            profileBackgroundDownload = new JSONObject(gmFeature).getString("profile_bg_download");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isProfileBackgroundDownload() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isProfileBackgroundDownload() - profileBackgroundDownload : " + profileBackgroundDownload);

        return Boolean.parseBoolean(profileBackgroundDownload);
    }

    public boolean isSupportGoogleFi() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isSupportGoogleFi() - gmFeature is empty.");
            return false;
        }

        String isSupportGoogleFi;
        try {
            isSupportGoogleFi = new JSONObject(gmFeature).getString("is_googleFi");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isSupportGoogleFi() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isSupportGoogleFi() - isSupportGoogleFi : " + isSupportGoogleFi);

        return Boolean.parseBoolean(isSupportGoogleFi);
    }

    /**
     * Combines an account flag with a model exclusion list from the support_kids_mode array.
     * Element 0 carries the flag; an optional element 1 is an object whose not_support_model array
     * lists watch models to refuse. A missing array gives false. An empty array throws on
     * getString(0) and also gives false.
     */
    public boolean isSupportKidsEsim(Context context, String deviceID) {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(val)) return false;

        boolean isKidsSupportAccount;
        try {
            JSONArray jarrKids = new JSONObject(val).optJSONArray("support_kids_mode");
            // getString coerces a JSON true to "true", so both true and "true" enable the flag.
            isKidsSupportAccount = Boolean.parseBoolean((jarrKids != null) ? jarrKids.getString(0) : "false");

            // The model check runs only when a second element exists, so a one-element array
            // returns the flag as it is.
            if (jarrKids != null && jarrKids.length() > 1) {
                // The watch model number comes from the capability data that WearData holds for
                // the given device id.
                CapabilityDataCategory categoryBasic = (CapabilityDataCategory) (new WearData()).getWatchData(deviceID).getDataCategory(1);
                String myModelName = categoryBasic.getModelNumber(context);
                // getJSONObject throws if element 1 is not an object, which ends the method with
                // false.
                JSONArray jarrModel = jarrKids.getJSONObject(1).optJSONArray("not_support_model");
                boolean isModelSupport = true;
                int i = 0;
                // With no not_support_model array, the loop is skipped and the model counts as
                // supported.
                int len = (jarrModel != null) ? jarrModel.length() : 0;
                while (i < len) {
                    // Matching ignores case. With ["true", {"not_support_model":["ab-1"]}] and
                    // model "AB-1" the result is false; any model not listed gives true.
                    if (TextUtils.equals(myModelName.toUpperCase(), jarrModel.getString(i).toUpperCase())) {
                        isModelSupport = false;
                        break;
                    }
                    i++;
                }
                EsimLog.d(TAG, "isSupportKidsEsim() >> isKidsSupport : " + isKidsSupportAccount + " , value : " + isModelSupport);
                // Both the account flag and the model check must pass.
                return isKidsSupportAccount && isModelSupport;
            }
        } catch (JSONException e) {
            EsimLog.d(TAG, "isSupportKidsEsim(): not get value");
            e.printStackTrace();
            return false;
        }
        return isKidsSupportAccount;
    }

    public boolean isUseCallforkingSGC() {
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (TextUtils.isEmpty(gmFeature)) {
            EsimLog.dw(TAG, "isUseCallforkingSGC() - gmFeature is empty.");
            return false;
        }

        String isCallforking;
        try {
            isCallforking = new JSONObject(gmFeature).getString("use_callForkingStatus_fromSGC");
        } catch (JSONException e) {
            EsimLog.dw(TAG, "isUseCallforkingSGC() - JSONException : " + e);
            return false;
        }
        EsimLog.dw(TAG, "isUseCallforkingSGC() - isCallforking : " + isCallforking);

        return Boolean.parseBoolean(isCallforking);
    }

    /**
     * Strict getBoolean read of verizon_error_kids_esim; a missing key or a non-boolean value
     * yields false.
     */
    public boolean isVerizonErrorForKidsEsim() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (val == null) return false;

        boolean ret;
        try {
            ret = new JSONObject(val).getBoolean("verizon_error_kids_esim");
        } catch (JSONException e) {
            return false;
        }
        LogUtils.esimDebugBool("isVerizonErrorForKidsEsim - gmFeature value : ", TAG, ret);
        return ret;
    }

    /**
     * Same strict read for web_enable_deeplink.
     */
    public boolean isWebEnableDeeplink() {
        String val = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (val == null) return false;

        boolean ret;
        try {
            ret = new JSONObject(val).getBoolean("web_enable_deeplink");
        } catch (JSONException e) {
            return false;
        }
        LogUtils.esimDebugBool("isWebEnableDeeplink() - gmFeature value : ", TAG, ret);
        return ret;

    }
}

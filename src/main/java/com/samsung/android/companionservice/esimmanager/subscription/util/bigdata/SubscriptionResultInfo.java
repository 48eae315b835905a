/*
 * Captures the outcome of a subscription flow as a fixed snapshot and exposes it as the feature
 * code and string map that IBigdataInfo consumers read. The constructor copies its values from a
 * SubscriptionResultRequest. The one exception is the lookup server operator id, which it reads
 * from FlowManager's shared info at construction time. getComponentAsMap then emits four-letter
 * keys. Integer and boolean fields are always present. Strings, enums and error details appear
 * only when set, so whoever reads the map must handle keys that are absent.
 */
package com.samsung.android.companionservice.esimmanager.subscription.util.bigdata;

import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SubscriptionResultRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.LookupCategory;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ReportResultCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ScenarioType;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionResultInfo implements IBigdataInfo {
    /**
     * getFeature returns this code for every instance; the KEY_ constants below are the map keys
     * that getComponentAsMap produces.
     */
    private static final String FEATURE_SUBSCRIPTION_RESULT = "RSUB";
    private static final String KEY_PHONE_MODEL_NAME = "PMOD";
    private static final String KEY_WATCH_MODEL_NAME = "WMOD";
    private static final String KEY_WATCH_PLUGIN_SW_VERSION = "WPSW";
    private static final String KEY_LOOKUP_SERVER_OPERATOR_ID = "LUID";
    private static final String KEY_CARRIER_ID = "CAID";
    private static final String KEY_LOOKUP_CATEGORY = "LUCG";
    private static final String KEY_SCENARIO_TYPE = "SCTY";
    private static final String KEY_REPORT_RESULT_CODE = "RERC";
    private static final String KEY_OPERATION_RESULT = "OPRE";
    private static final String KEY_RESULT_CODE = "RECO";
    private static final String KEY_ES_ERROR_CODE = "ESEC";
    private static final String KEY_ES_ERROR_STRING = "ESES";
    private static final String KEY_ES_API_NAME = "ESAN";
    private static final String KEY_WEBVIEW_ERROR_CODE = "WEEC";
    private static final String KEY_B2B_MODE = "B2BM";
    private static final String KEY_KIDS_MODE = "KIDM";

    private String mPhoneModelName;
    private String mWatchModelName;
    private String mWatchPluginSwVersion;
    /**
     * Holds -1 when the operator lookup threw during construction.
     */
    private int mLookUpServerOperatorId;
    private int mCarrierId;
    /**
     * Each of these object fields may be null and is then left out of the map.
     */
    private LookupCategory mLookupCategory;
    private ScenarioType mScenarioType;
    private ReportResultCode mReportResultCode;
    private OperationResult mOperationResult;
    /**
     * The integer fields are written to the map as decimal text whatever their value.
     */
    private int mResultCode;
    private EsErrorCode mEsErrorCode;
    private int mWebviewErrorCode;
    private boolean mB2bMode;
    private boolean mKidsMode;

    /**
     * A null request fails with a NullPointerException on the first getter call.
     */
    public SubscriptionResultInfo(SubscriptionResultRequest subscriptionResultRequest) {
        this.mPhoneModelName = subscriptionResultRequest.getPhoneModelName();
        this.mWatchModelName = subscriptionResultRequest.getWatchModelName();
        this.mWatchPluginSwVersion = subscriptionResultRequest.getWatchPluginSwVersion();
        // This value comes from global flow state, not from the request, so it reflects whichever
        // operator info is current when this object is built.
        this.mLookUpServerOperatorId = getLookUpServerOperatorId();
        this.mCarrierId = subscriptionResultRequest.getCarrierId();
        this.mLookupCategory = subscriptionResultRequest.getLookupCategory();
        this.mScenarioType = subscriptionResultRequest.getScenarioType();
        this.mReportResultCode = subscriptionResultRequest.getReportResultCode();
        this.mOperationResult = subscriptionResultRequest.getOperationResult();
        this.mResultCode = subscriptionResultRequest.getResultCode();
        this.mEsErrorCode = subscriptionResultRequest.getEsErrorCode();
        this.mWebviewErrorCode = subscriptionResultRequest.getWebviewErrorCode();
        this.mB2bMode = subscriptionResultRequest.isB2bMode();
        this.mKidsMode = subscriptionResultRequest.isKidsMode();
    }

    /**
     * Any exception along the call chain is logged and mapped to -1, including a null info manager
     * or operator info. LUID is then written as "-1" instead of being dropped.
     */
    private int getLookUpServerOperatorId() {
        try {
            return FlowManager.getsInfoManager().getOperatorInfo().getId();
        } catch (Exception exception){
            SubsLog.e("failed to get lookup server operator id: " + exception.getMessage());
            return -1;
        }
    }

    @Override
    public Map<String, String> getComponentAsMap() {
        // Each call builds a new HashMap, so entry order is unspecified and repeated calls share
        // no state.
        HashMap<String, String> componentMap = new HashMap<>();

        // Null or empty strings are left out instead of being written as empty values.
        if (!TextUtils.isEmpty(mPhoneModelName)) {
            componentMap.put(KEY_PHONE_MODEL_NAME, mPhoneModelName);
        }

        if (!TextUtils.isEmpty(mWatchModelName)) {
            componentMap.put(KEY_WATCH_MODEL_NAME, mWatchModelName);
        }

        if (!TextUtils.isEmpty(mWatchPluginSwVersion)) {
            componentMap.put(KEY_WATCH_PLUGIN_SW_VERSION, mWatchPluginSwVersion);
        }

        // Written even on failure; for example, a failed operator lookup gives LUID "-1".
        componentMap.put(KEY_LOOKUP_SERVER_OPERATOR_ID, Integer.toString(mLookUpServerOperatorId));
        componentMap.put(KEY_CARRIER_ID, Integer.toString(mCarrierId));

        if (mLookupCategory != null) {
            // LookupCategory and ReportResultCode contribute their getValue text. ScenarioType and
            // OperationResult contribute their enum constant name.
            componentMap.put(KEY_LOOKUP_CATEGORY, mLookupCategory.getValue());
        }

        if (mScenarioType != null) {
            componentMap.put(KEY_SCENARIO_TYPE, mScenarioType.name());
        }

        if (mReportResultCode != null) {
            componentMap.put(KEY_REPORT_RESULT_CODE, mReportResultCode.getValue());
        }

        if (mOperationResult != null) {
            componentMap.put(KEY_OPERATION_RESULT, mOperationResult.name());
        }

        componentMap.put(KEY_RESULT_CODE, Integer.toString(mResultCode));

        // An error code object adds zero to three entries, one for each of its non-empty fields.
        if (mEsErrorCode != null) {
            if (!TextUtils.isEmpty(mEsErrorCode.getApiName())) {
                componentMap.put(KEY_ES_API_NAME, mEsErrorCode.getApiName());
            }

            if (!TextUtils.isEmpty(mEsErrorCode.getErrCode())) {
                componentMap.put(KEY_ES_ERROR_CODE, mEsErrorCode.getErrCode());
            }

            if (!TextUtils.isEmpty(mEsErrorCode.getErrString())) {
                componentMap.put(KEY_ES_ERROR_STRING, mEsErrorCode.getErrString());
            }
        }

        componentMap.put(KEY_WEBVIEW_ERROR_CODE, Integer.toString(mWebviewErrorCode));

        // Booleans become "true" or "false", so B2BM and KIDM are present even when both modes are
        // off.
        componentMap.put(KEY_B2B_MODE, Boolean.toString(mB2bMode));

        componentMap.put(KEY_KIDS_MODE, Boolean.toString(mKidsMode));

        return componentMap;
    }

    @Override
    public String getFeature() {
        return FEATURE_SUBSCRIPTION_RESULT;
    }
}

/*
 * Holds the data reported for a finished subscription attempt: phone and watch model names, watch
 * plugin software version, carrier id, lookup category, report result code, operation result and
 * code, error code, B2B and kids flags, scenario type and web view error code. One constructor
 * sets all thirteen fields by position, and a setter for each lets callers change any of them
 * afterwards. Nothing is validated, so any reference field may be null and the ints may hold any
 * value.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.LookupCategory;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ReportResultCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ScenarioType;

/**
 * Has no equals, hashCode or toString override, so two requests holding the same values are still
 * different objects for equals().
 */
public class SubscriptionResultRequest {
    private String mPhoneModelName;

    private String mWatchModelName;

    private String mWatchPluginSwVersion;

    /**
     * Stored as given; the constructor and setCarrierId accept any int, including zero and
     * negative values.
     */
    private int mCarrierId;

    private LookupCategory mLookupCategory;

    private ReportResultCode mReportResultCode;

    private OperationResult mOperationResult;

    private int mResultCode;

    private EsErrorCode mEsErrorCode;

    private boolean mB2bMode;

    private boolean mKidsMode;

    private ScenarioType mScenarioType;

    /**
     * An int separate from mResultCode; nothing here ties the two values together.
     */
    private int mWebviewErrorCode;

    /**
     * Arguments are positional, and several share a type. The three strings (phone model, watch
     * model, plugin version), the ints carrierId, resultCode and webviewErrorCode, and the
     * booleans b2bMode and kidsMode can be swapped without a compile error, so keep callers in
     * this order.
     */
    public SubscriptionResultRequest(
            String phoneModelName,
            String watchModelName,
            String watchPluginSwVersion,
            int carrierId,
            LookupCategory lookupCategory,
            ReportResultCode reportResultCode,
            OperationResult operationResult,
            int resultCode,
            EsErrorCode esErrorCode,
            boolean b2bMode,
            boolean kidsMode,
            ScenarioType scenarioType,
            int webviewErrorCode) {

        this.mPhoneModelName = phoneModelName;
        this.mWatchModelName = watchModelName;
        this.mWatchPluginSwVersion = watchPluginSwVersion;
        this.mCarrierId = carrierId;
        this.mLookupCategory = lookupCategory;
        this.mReportResultCode = reportResultCode;
        this.mOperationResult = operationResult;
        this.mResultCode = resultCode;
        this.mEsErrorCode = esErrorCode;
        this.mB2bMode = b2bMode;
        this.mKidsMode = kidsMode;
        this.mScenarioType = scenarioType;
        this.mWebviewErrorCode = webviewErrorCode;
    }

    /**
     * Getters return the stored values directly; reference fields come back null if they were
     * passed or set as null.
     */
    public int getCarrierId() {
        return mCarrierId;
    }

    public EsErrorCode getEsErrorCode() {
        return mEsErrorCode;
    }

    public LookupCategory getLookupCategory() {
        return mLookupCategory;
    }

    public OperationResult getOperationResult() {
        return mOperationResult;
    }

    public String getPhoneModelName() {
        return mPhoneModelName;
    }

    public ReportResultCode getReportResultCode() {
        return mReportResultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public ScenarioType getScenarioType() {
        return mScenarioType;
    }

    public String getWatchModelName() {
        return mWatchModelName;
    }

    public String getWatchPluginSwVersion() {
        return mWatchPluginSwVersion;
    }

    public int getWebviewErrorCode() {
        return mWebviewErrorCode;
    }

    public boolean isB2bMode() {
        return mB2bMode;
    }

    public boolean isKidsMode() {
        return mKidsMode;
    }

    /**
     * Each setter overwrites one field and leaves the others untouched; none of them checks for
     * null.
     */
    public void setB2bMode(boolean b2bMode) {
        this.mB2bMode = b2bMode;
    }

    public void setCarrierId(int carrierId) {
        this.mCarrierId = carrierId;
    }

    public void setEsErrorCode(EsErrorCode esErrorCode) {
        this.mEsErrorCode = esErrorCode;
    }

    public void setKidsMode(boolean kidsMode) {
        this.mKidsMode = kidsMode;
    }

    public void setLookupCategory(LookupCategory lookupCategory) {
        this.mLookupCategory = lookupCategory;
    }

    public void setOperationResult(OperationResult operationResult) {
        this.mOperationResult = operationResult;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.mPhoneModelName = phoneModelName;
    }

    public void setReportResultCode(ReportResultCode reportResultCode) {
        this.mReportResultCode = reportResultCode;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    public void setScenarioType(ScenarioType scenarioType) {
        this.mScenarioType = scenarioType;
    }

    public void setWatchModelName(String watchModelName) {
        this.mWatchModelName = watchModelName;
    }

    public void setWatchPluginSwVersion(String watchPluginSwVersion) {
        this.mWatchPluginSwVersion = watchPluginSwVersion;
    }

    public void setWebviewErrorCode(int webviewErrorCode) {
        this.mWebviewErrorCode = webviewErrorCode;
    }
}

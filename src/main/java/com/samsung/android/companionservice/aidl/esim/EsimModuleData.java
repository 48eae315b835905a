/*
 * Holds the mutable state of one eSIM activation session: operator capability flags, server
 * address lists, the result and error fields of the latest server call, and the request data for a
 * webview. Bulk setters such as setOperatorInfo, setEsimModuleData, setSubscriptionInfo,
 * setCheckDownloadInfo and setCheckServiceStatus each overwrite one group of fields from a server
 * response, and small setters change single values. Getters read the fields back, and the is*
 * predicates work out which activation paths are available from the ES, online, QR and offline
 * flags. clear() resets most fields through four private init methods. Lists, maps and sets are
 * stored and returned by reference, so callers and this object share them, and nothing here is
 * synchronized.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataCookies;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class EsimModuleData {
    /**
     * Log tag for every log call in this class; it is not final, so assigning it changes the tag
     * used by later log lines.
     */
    protected String TAG = "EsimModuleData";
    private String acToken;
    private String authCode;
    private String esAddress;
    /**
     * Boxed on purpose: null means eligibility has not been set since the last clear(), and
     * setEligible stores TRUE or FALSE.
     */
    private Boolean isEligible;
    /**
     * Three separate call-forking fields exist: mCallForkingStatus is set only by
     * setCallForkingStatus, mCallForkingStatusFromSGC only by setEsimModuleData, and
     * mCallforkingSupport only by setOperatorInfo, so setting one never changes the others.
     */
    private boolean mCallForkingStatus;
    private boolean mCallForkingStatusFromSGC;
    private int mSupportedGear;
    private boolean mCallforkingSupport;
    private boolean mESSupport;
    private boolean mExtendedAuthSupport;
    private boolean mOfflineSupport;
    private boolean mQRSupport;
    private boolean mOnlineSupport;
    private boolean mOneNumberQueryAllowed;
    private String mErrCode;
    private String mErrString;
    private String mGmFeature;
    private String mOperatorName;
    private String mOpenIDState;
    private String mRedirectURL;
    private String mResult;
    private String mType;
    private String mApiName;
    private String mUrl;
    private String mBody;
    private String mMethodType;
    /**
     * The header and cookie lists come with server results (setCheckServiceStatus,
     * setSubscriptionInfo and similar), while mHeaders and mCookies below are set only by
     * setWebviewURLData. clear() empties mHeaders and mCookies but leaves these two lists as they
     * are.
     */
    private ArrayList<WebviewDataHeaders> mWebviewDataHeaders = new ArrayList<>();
    private ArrayList<WebviewDataCookies> mWebviewDatamCookies = new ArrayList<>();
    private ArrayList<String> mSMDPAdrList = new ArrayList<>();
    private ArrayList<String> mSMDSAdrList = new ArrayList<>();
    private ArrayList<String> mESAdrList = new ArrayList<>();
    private ArrayList<CheckServiceData> mCheckServiceDataList = new ArrayList<>();
    private EsimConstants.ReportResultCode mReportResultCode;
    private EsimConstants.ScenarioType mScenarioType;
    /**
     * setWebviewURLData can replace these with whatever the caller passes, including null, which
     * is why every init method null-checks them before clearing.
     */
    private HashMap<String, String> mHeaders = new HashMap<>();
    private HashSet<String> mCookies = new HashSet<>();
    private String mResultSpacetime;
    private String mActivationCodeSpacetime;

    private boolean mLoadAllInfo;
    private int mPhoneScenarioType;
    private int mWebviewType;
    private int mWebviewEntryPoint;
    private int mPollingInterval;
    /**
     * Tri-state like isEligible: null until setSubscriptionInfo or setProvisioningRequired
     * supplies a value, and set back to null by clear().
     */
    private Boolean mProvisioningRequired;
    private int mResultCode;
    private String mProfileSmdpAddress;
    private String mActivationCode;
    private boolean mProfileBackgroundDownload;
    /**
     * Starts at 2 and is changed only by setSubscriptionType; clear() does not reset it.
     */
    private int mSubscriptionType = 2;
    private String mDownloadedProfileId;
    private boolean mIsReusedProfile;
    private boolean mUnSubscribeSupport;
    private String mSubscriptionTypeString;
    private int mExceptionType;
    private CcRequireType mCcRequireType;
    private String mLookupServerRawData;
    private String mLookupServerType;
    private boolean mManageSubscriptionSupport;
    private boolean mSupportSmsOpt;
    private String mNextWorkingAPI;
    private String mCarrierName;
    private String mCheckServiceStatusType = null;
    private boolean mServiceConfigOfflineSupport;
    /**
     * Default state is NONE, which initData restores on clear(); before the first clear() the
     * field is null.
     */
    public enum CcRequireType {
        NONE, REQUIRED
    }

    /**
     * Overwrites the check-service result fields in one call and stores the caller's list
     * references without copying them. This overload leaves mCheckServiceStatusType unchanged. Use
     * the overload with statusType to set it.
     */
    public void setCheckServiceStatus(String result, int resultCode, ArrayList<CheckServiceData> dataList, String methodType, String url, ArrayList<WebviewDataHeaders> header, String body, ArrayList<WebviewDataCookies> Cookies, String apiName, String errCode, String errString) {
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mCheckServiceDataList = dataList;
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mWebviewDataHeaders = header;
        this.mBody = body;
        this.mWebviewDatamCookies = Cookies;
        this.mApiName = apiName;
        this.mErrCode = errCode;
        this.mErrString = errString;

        Log.d(TAG, "apiName: " + this.mApiName + "errString: " + this.mErrString);
    }

    /**
     * Each flag is true only when its string equals "TRUE" ignoring case. "true" or "True" gives
     * true, while "1", "yes", an empty string or null all give false, because equalsIgnoreCase
     * returns false for a null argument. Unlike the boolean overload, this one also sets
     * mOneNumberQueryAllowed. Both overloads set mLoadAllInfo to true last.
     */
    public void setEsimModuleData(String esSupport, String onlineSupport, String qrSupport, String offlineSupport, String extendedAuthSupport, String callForkingStatus, int supportedGear, String oneNumberQueryAllowed) {
        this.mESSupport = "TRUE".equalsIgnoreCase(esSupport);
        this.mOnlineSupport = "TRUE".equalsIgnoreCase(onlineSupport);
        this.mQRSupport = "TRUE".equalsIgnoreCase(qrSupport);
        this.mOfflineSupport = "TRUE".equalsIgnoreCase(offlineSupport);
        this.mExtendedAuthSupport = "TRUE".equalsIgnoreCase(extendedAuthSupport);
        this.mCallForkingStatusFromSGC = "TRUE".equalsIgnoreCase(callForkingStatus);
        this.mSupportedGear = supportedGear;
        this.mOneNumberQueryAllowed = "TRUE".equalsIgnoreCase(oneNumberQueryAllowed);
        Log.i(TAG, "setMobileNetworksInfo() - mESSupport : " + this.mESSupport + ", onlineSupport : " + this.mOnlineSupport + ", mQRSupport : " + this.mQRSupport + ", mOfflineSupport : " + this.mOfflineSupport + ", mExtendedAuthSupport : " + this.mExtendedAuthSupport + ", mCallForkingStatusFromSGC : " + this.mCallForkingStatusFromSGC + ", mSupportedGear : " + this.mSupportedGear);
        this.mLoadAllInfo = true;
    }

    /**
     * Same as the string overload, except the flags are taken as they are and
     * mOneNumberQueryAllowed keeps its current value.
     */
    public void setEsimModuleData(boolean esSupport, boolean onlineSupport, boolean qrSupport, boolean offlineSupport, boolean extendedAuthSupport, boolean callForkingStatus, int supportedGear) {
        this.mESSupport = esSupport;
        this.mOnlineSupport = onlineSupport;
        this.mQRSupport = qrSupport;
        this.mOfflineSupport = offlineSupport;
        this.mExtendedAuthSupport = extendedAuthSupport;
        this.mCallForkingStatusFromSGC = callForkingStatus;
        this.mSupportedGear = supportedGear;
        Log.i(TAG, "setMobileNetworksInfo() - mESSupport : " + this.mESSupport + ", onlineSupport : " + this.mOnlineSupport + ", mQRSupport : " + this.mQRSupport + ", mOfflineSupport : " + this.mOfflineSupport + ", mExtendedAuthSupport : " + this.mExtendedAuthSupport + ", mCallForkingStatusFromSGC : " + this.mCallForkingStatusFromSGC + ", mSupportedGear : " + this.mSupportedGear);
        this.mLoadAllInfo = true;
    }

    /**
     * Same as the other setCheckServiceStatus overload, plus it records statusType. Passing null
     * here clears the status type, as initCheckStatusInfo does.
     */
    public void setCheckServiceStatus(String result, int resultCode, String statusType, ArrayList<CheckServiceData> dataList, String methodType, String url, ArrayList<WebviewDataHeaders> header, String body, ArrayList<WebviewDataCookies> Cookies, String apiName, String errCode, String errString) {
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mCheckServiceStatusType = statusType;
        this.mCheckServiceDataList = dataList;
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mWebviewDataHeaders = header;
        this.mBody = body;
        this.mWebviewDatamCookies = Cookies;
        this.mApiName = apiName;
        this.mErrCode = errCode;
        this.mErrString = errString;

        Log.d(TAG, "apiName: " + this.mApiName + "errString: " + this.mErrString);
    }

    /**
     * Clears the check-service list in place, which also empties any list the caller passed to
     * setCheckServiceStatus, since only the reference was stored. The list is null-checked because
     * setCheckServiceStatus may have stored null.
     */
    private void initCheckStatusInfo() {
        mCheckServiceStatusType = null;
        if(mCheckServiceDataList != null) mCheckServiceDataList.clear();
        mUrl = null;
        mBody = null;
        mMethodType = null;
        if (mHeaders != null) mHeaders.clear();
        if (mCookies != null) mCookies.clear();
    }

    /**
     * Resets the session-wide fields. mESAdrList is cleared without a null check, so setESAdr and
     * setOperatorInfo must be given non-null lists before clear() runs.
     */
    private void initData() {
        this.mPhoneScenarioType = 0;
        this.mLoadAllInfo = false;
        this.mLookupServerRawData = null;
        this.mLookupServerType = null;
        this.mExtendedAuthSupport = false;
        this.mOfflineSupport = false;
        this.mQRSupport = false;
        this.mOnlineSupport = false;
        this.mESSupport = false;
        this.mESAdrList.clear();
        this.mSupportedGear = 0;
        // Carrier and operator names go back to an empty string rather than null, so their getters
        // never return null after clear().
        this.mCarrierName = "";
        this.mOperatorName = "";
        this.mWebviewType = 0;
        this.mWebviewEntryPoint = 0;
        this.mBody = null;
        this.mUrl = null;
        this.mMethodType = null;
        this.mNextWorkingAPI = null;
        if (this.mHeaders != null) this.mHeaders.clear();
        if (this.mCookies != null) this.mCookies.clear();
        this.mCallForkingStatusFromSGC = false;
        this.mCallForkingStatus = false;
        this.mCcRequireType = CcRequireType.NONE;
        this.mExceptionType = 0;
        this.mProfileBackgroundDownload = false;
        this.mIsReusedProfile = false;
        this.mReportResultCode = null;
        this.mScenarioType = null;
        // The result spacetime resets to an empty string but the activation-code spacetime resets
        // to null, so callers testing them must handle each form.
        this.mResultSpacetime = "";
        this.mActivationCodeSpacetime = null;
        this.isEligible = null;
    }

    /**
     * Resets the operator capability data that setOperatorInfo fills. The three address lists are
     * cleared in place, which also empties the lists the caller passed in, and each must be
     * non-null.
     */
    private void initOperatorInfo() {
        mResult = null;
        mOneNumberQueryAllowed = false;
        mExtendedAuthSupport = false;
        mOfflineSupport = false;
        mQRSupport = false;
        mOnlineSupport = false;
        mESSupport = false;
        mLoadAllInfo = false;
        mCallforkingSupport = false;
        mSupportSmsOpt = false;
        mSMDPAdrList.clear();
        mSMDSAdrList.clear();
        mESAdrList.clear();
        Log.d(TAG, "supportSmsOpt" + mSupportSmsOpt);
    }

    /**
     * Resets the subscription and request fields. mProvisioningRequired goes back to null and the
     * polling interval to 0.
     */
    private void initSubscriptionInfo() {
        mSubscriptionTypeString = null;
        mErrString = null;
        mErrCode = null;
        mApiName = null;
        mActivationCode = null;
        mMethodType = null;
        mUrl = null;
        mBody = null;
        if (mHeaders != null) mHeaders.clear();
        if (mCookies != null) mCookies.clear();
        mProvisioningRequired = null;
        mPollingInterval = 0;
    }

    /**
     * Runs all four init methods. Fields touched by more than one of them get the same value each
     * time, so the order does not change the result. Some fields are not reset: the polling values
     * from setDataForPolling, mSubscriptionType, mDownloadedProfileId, mProfileSmdpAddress,
     * mGmFeature, mManageSubscriptionSupport, mUnSubscribeSupport, mServiceConfigOfflineSupport,
     * mResultCode, mErrCode-independent list forms of headers and cookies.
     */
    public void clear(){
        Log.i(TAG, "clear()");
        initData();
        initOperatorInfo();
        initSubscriptionInfo();
        initCheckStatusInfo();
    }

    public String getAcToken() {
        return this.acToken;
    }

    public String getActivationCode() {
        return this.mActivationCode;
    }

    public String getActivationCodeSpacetime() {
        return this.mActivationCodeSpacetime;
    }

    public String getApiName() {
        return this.mApiName;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getBody() {
        return this.mBody;
    }

    public boolean getCallForkingStatus() {
        return this.mCallForkingStatus;
    }

    public boolean getCallForkingStatusFromSGC() {
        return this.mCallForkingStatusFromSGC;
    }

    public boolean getCallforkingSupport() {
        return this.mCallforkingSupport;
    }

    public String getCarrierName() {
        return this.mCarrierName;
    }

    public CcRequireType getCcRequireType() {
        return this.mCcRequireType;
    }

    /**
     * Returns the stored list itself, which may be null if a setter was given null. Changes to it
     * change this object's state.
     */
    public ArrayList<CheckServiceData> getCheckServiceDataList() {
        return this.mCheckServiceDataList;
    }

    public String getCheckServiceStatusType() {
        return this.mCheckServiceStatusType;
    }

    /**
     * Returns the live set from setWebviewURLData, or the initial empty set; it may be null if
     * null was passed there.
     */
    public HashSet<String> getCookies() {
        return this.mCookies;
    }

    public String getDownloadedProfileId() {
        return this.mDownloadedProfileId;
    }

    public ArrayList<String> getESAdr() {
        return this.mESAdrList;
    }

    public boolean getESSupport() {
        return this.mESSupport;
    }

    /**
     * May return null, meaning not yet set since the last clear(); unboxing it directly into a
     * boolean would throw NullPointerException.
     */
    public Boolean getEligible() {
        return this.isEligible;
    }

    public String getErrCode() {
        return this.mErrCode;
    }

    public String getErrString() {
        return this.mErrString;
    }

    public String getEsAddress() {
        return this.esAddress;
    }

    public int getExceptionType() {
        return this.mExceptionType;
    }

    public boolean getExtendedAuthSupport() {
        return this.mExtendedAuthSupport;
    }

    public String getGmFeature() {
        return this.mGmFeature;
    }

    public HashMap<String, String> getHeaders() {
        return this.mHeaders;
    }

    public boolean getLoadAllInfo() {
        return this.mLoadAllInfo;
    }

    public String getLookupServerRawData() {
        return this.mLookupServerRawData;
    }

    public String getLookupServerType() {
        return this.mLookupServerType;
    }

    public boolean getManageSubscriptionSupport() {
        return this.mManageSubscriptionSupport;
    }

    public String getMethodType() {
        return this.mMethodType;
    }

    public String getNextWorkingAPI() {
        return this.mNextWorkingAPI;
    }

    /**
     * Online activation counts as available only when both the ES flag and the online flag are
     * true; either one alone gives false.
     */
    public boolean getODASupport() {
        return this.mESSupport && this.mOnlineSupport;
    }

    public boolean getOfflineSupport() {
        return this.mOfflineSupport;
    }

    public boolean getOneNumberQueryAllowed() {
        return this.mOneNumberQueryAllowed;
    }

    public boolean getOnlineSupport() {
        return this.mOnlineSupport;
    }

    public String getOpenIDState() {
        return this.mOpenIDState;
    }

    public String getOperatorName() {
        return this.mOperatorName;
    }

    public int getPhoneScenarioType() {
        return this.mPhoneScenarioType;
    }

    public int getPollingInterval() {
        return this.mPollingInterval;
    }

    public boolean getProfileBackgroundDownload() {
        return this.mProfileBackgroundDownload;
    }

    public String getProfileSmdpAddress() {
        return this.mProfileSmdpAddress;
    }

    public Boolean getProvisioningRequired() {
        return this.mProvisioningRequired;
    }

    /**
     * Returns true whenever isDsDual is true, whatever the stored QR flag. The no-argument
     * getQRsupport returns the stored flag alone.
     */
    public boolean getQRSupport(boolean isDsDual) {
        return isDsDual || this.mQRSupport;
    }

    public boolean getQRsupport() {
        return this.mQRSupport;
    }

    public String getRedirectURL() {
        return this.mRedirectURL;
    }

    public EsimConstants.ReportResultCode getReportResultCode() {
        return this.mReportResultCode;
    }

    public String getResult() {
        return this.mResult;
    }

    public int getResultCode() {
        return this.mResultCode;
    }

    public String getResultSpacetime() {
        return this.mResultSpacetime;
    }

    public ArrayList<String> getSMDPAdr() {
        return this.mSMDPAdrList;
    }

    public ArrayList<String> getSMDSAdr() {
        return this.mSMDSAdrList;
    }

    public EsimConstants.ScenarioType getScenarioType() {
        return this.mScenarioType;
    }

    public boolean getServiceConfigOfflineSupport() {
        return this.mServiceConfigOfflineSupport;
    }

    public int getSubscriptionType() {
        return this.mSubscriptionType;
    }

    public String getSubscriptionTypeString() {
        return this.mSubscriptionTypeString;
    }

    public int getSupportedGear() {
        return this.mSupportedGear;
    }

    public boolean getUnSubscribeSupport() {
        return this.mUnSubscribeSupport;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public ArrayList<WebviewDataHeaders> getWebviewDataHeaders() {
        return this.mWebviewDataHeaders;
    }

    public ArrayList<WebviewDataCookies> getWebviewDatamCookies() {
        return this.mWebviewDatamCookies;
    }

    public int getWebviewEntryPoint() {
        return this.mWebviewEntryPoint;
    }

    public int getWebviewType() {
        return this.mWebviewType;
    }

    /**
     * True only when neither ODA (ES and online) nor QR is available. Example: ES=true,
     * online=false, QR=false gives ODA=false, so the result is true.
     */
    public boolean isNotSupportOdaQr() {
        boolean isNot = !getODASupport() && !this.mQRSupport;
        Log.d(TAG, "isNotSupportOdaQr() : " + isNot);
        return isNot;
    }

    /**
     * True when offline and ODA are available but QR is not. Example: ES=true, online=true,
     * offline=true, QR=false gives true. The same flags with offline=false give false here and
     * true from isOnlyOdaSupport.
     */
    public boolean isOnlyNotSupportQR() {
        boolean nonQr = this.mOfflineSupport && getODASupport() && !this.mQRSupport;
        Log.d(TAG, "isOnlyNotSupportQR() : " + nonQr);
        return nonQr;
    }

    /**
     * The offline-false counterpart of isOnlyNotSupportQR: ODA available, QR and offline both
     * unavailable.
     */
    public boolean isOnlyOdaSupport() {
        boolean odaOnly = !this.mOfflineSupport && getODASupport() && !this.mQRSupport;
        Log.d(TAG, "isOnlyOdaSupport() : " + odaOnly);
        return odaOnly;
    }

    /**
     * True when QR is available and ODA is not, whatever the offline flag. For example, QR=true
     * with ES=true and online=false gives true.
     */
    public boolean isOnlyQRSupport() {
        boolean onlyQr = this.mQRSupport && !getODASupport();
        Log.d(TAG, "isOnlyQRSupport() : " + onlyQr);
        return onlyQr;
    }

    /**
     * Tests ES and online one by one rather than through getODASupport, so ES=false, online=true,
     * offline=true, QR=false gives false even though ODA is unavailable.
     */
    public boolean isOnlySupportOffline() {
        return this.mOfflineSupport && !this.mESSupport && !this.mOnlineSupport && !this.mQRSupport;
    }

    public boolean isReusedProfile() {
        return this.mIsReusedProfile;
    }

    /**
     * True when neither ODA nor offline is available, whatever the QR flag. Example: ES=false,
     * online=true, offline=false gives true.
     */
    public boolean isSubscriptionFiveOrSeven() {
        boolean isNot = !getODASupport() && !this.mOfflineSupport;
        Log.d(TAG, "isSubscriptionFiveOrSeven() : " + isNot);
        return isNot;
    }

    public boolean isSupportOdaQr() {
        boolean supportQr = getODASupport() && this.mQRSupport;
        Log.d(TAG, "isSupportOdaQr() : " + supportQr);
        return supportQr;
    }

    /**
     * True if any path is open: ODA, QR (forced true by isDsDual) or offline. With isDsDual true
     * the result is always true.
     */
    public boolean isSupporteSIMActivation(boolean isDsDual) {
        return getODASupport() || getQRSupport(isDsDual) || getOfflineSupport();
    }

    public void setActivationCodeSpacetime(String spacetime) {
        this.mActivationCodeSpacetime = spacetime;
    }

    public void setCallForkingStatus(boolean status) {
        this.mCallForkingStatus = status;
    }

    public void setCarrierName(String carrierName) {
        Log.i(TAG, "setCarrierName() - carrierName : " + carrierName);
        this.mCarrierName = carrierName;
    }

    public void setCcRequireType(CcRequireType type) {
        this.mCcRequireType = type;
    }

    /**
     * Stores a change-subscription result, including the subscription type string.
     * setCheckDownloadInfo and setSubscriptionInfo set that string back to null.
     */
    public void setChangeSubscriptionInfo(String result, int resultCode, String methodType, String url, ArrayList<WebviewDataHeaders> header, String body, ArrayList<WebviewDataCookies> Cookies, String apiName, String errCode, String errString, String subscriptionTypeString) {
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mWebviewDataHeaders = header;
        this.mBody = body;
        this.mWebviewDatamCookies = Cookies;
        this.mApiName = apiName;
        this.mErrCode = errCode;
        this.mErrString = errString;
        this.mSubscriptionTypeString = subscriptionTypeString;
    }

    /**
     * Stores a download-check result. It leaves the api name, error code and error string as they
     * were, unlike setSubscriptionInfo, and nulls the subscription type string.
     */
    public void setCheckDownloadInfo(String result, int resultCode, String methodType, String url, ArrayList<WebviewDataHeaders> header, String body, ArrayList<WebviewDataCookies> Cookies, String SmdpAdr, String activationCode, int pollingInterval) {
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mWebviewDataHeaders = header;
        this.mBody = body;
        this.mWebviewDatamCookies = Cookies;
        this.mProfileSmdpAddress = SmdpAdr;
        this.mActivationCode = activationCode;
        this.mSubscriptionTypeString = null;
        this.mPollingInterval = pollingInterval;
    }

    /**
     * Overwrites only the result, result code and request fields. The eligibility flag itself is
     * set separately through setEligible.
     */
    public void setCheckEligibleOnly(String result, int resultCode, String methodType, String url, ArrayList<WebviewDataHeaders> header, String body, ArrayList<WebviewDataCookies> Cookies) {
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mWebviewDataHeaders = header;
        this.mBody = body;
        this.mWebviewDatamCookies = Cookies;
    }

    /**
     * Copies the polling values out of the request. The request must be non-null or this throws
     * NullPointerException. These fields are not reset by clear(), so they keep their values until
     * the next call here.
     */
    public void setDataForPolling(CheckServiceStatusRequest request) {
        this.mType = request.getType();
        this.authCode = request.getAuthCode();
        this.acToken = request.getAcToken();
        this.mOpenIDState = request.getOpenIDState();
        this.esAddress = request.getEsAddress();
        this.mRedirectURL = request.getRedirectURL();
        Log.d(TAG, "type: " + this.mType);
    }

    public void setDownloadedProfileId(String profileId) {
        this.mDownloadedProfileId = profileId;
    }

    /**
     * Stores the reference as given. A null list here makes a later clear() throw when initData or
     * initOperatorInfo clears it.
     */
    public void setESAdr(ArrayList<String> dpAddress) {
        this.mESAdrList = dpAddress;
    }

    public void setESSupport(boolean esSupport) {
        this.mESSupport = esSupport;
    }

    /**
     * Boxes the primitive, so after this call getEligible is never null until the next clear().
     */
    public void setEligible(boolean isEligible) {
        this.isEligible = Boolean.valueOf(isEligible);
    }

    /**
     * Overwrites only the three error fields, leaving the result and result code as they were.
     */
    public void setEsErrorCode(String apiName, String errCode, String errString) {
        Log.i(TAG, "setEsErrorCode() - apiName : " + apiName + ", errCode : " + errCode + ", errString : " + errString);
        this.mApiName = apiName;
        this.mErrCode = errCode;
        this.mErrString = errString;
    }

    public void setExceptionsType(int type) {
        this.mExceptionType = type;
    }

    public void setGmFeature(String feature) {
        this.mGmFeature = feature;
    }

    public void setLookupServerRawData(String rawData) {
        this.mLookupServerRawData = rawData;
    }

    public void setLookupServerType(String type) {
        this.mLookupServerType = type;
    }

    public void setNextWorkingAPI(String nextWorkingAPI) {
        this.mNextWorkingAPI = nextWorkingAPI;
    }

    public void setOfflineSupport(boolean offlineSupport) {
        this.mOfflineSupport = offlineSupport;
    }

    /**
     * Replaces all operator capability data from one response and sets mLoadAllInfo first. The
     * address lists are stored by reference and must be non-null for clear() to work. It does not
     * touch mSupportedGear, mCallForkingStatusFromSGC or mSupportSmsOpt.
     */
    public void setOperatorInfo(String result, int resultCode, boolean esSupport, boolean onlineSupport, boolean qrSupport, boolean offlineSupport, ArrayList<String> SMDPAdr, ArrayList<String> SMDSAdr, boolean callforkingSupport, ArrayList<String> ESAdr, boolean extendedAuthSupport, String operatorName, boolean isOneNumberQueryAllowed, boolean manageSubscriptionSupport, boolean UnSubscribeSupport, String GmFeature, boolean serviceConfigOfflineSupport) {
        this.mLoadAllInfo = true;
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mESSupport = esSupport;
        this.mOnlineSupport = onlineSupport;
        this.mQRSupport = qrSupport;
        this.mOfflineSupport = offlineSupport;
        this.mSMDPAdrList = SMDPAdr;
        this.mSMDSAdrList = SMDSAdr;
        this.mCallforkingSupport = callforkingSupport;
        this.mESAdrList = ESAdr;
        this.mExtendedAuthSupport = extendedAuthSupport;
        this.mOperatorName = operatorName;
        this.mOneNumberQueryAllowed = isOneNumberQueryAllowed;
        this.mManageSubscriptionSupport = manageSubscriptionSupport;
        this.mUnSubscribeSupport = UnSubscribeSupport;
        this.mGmFeature = GmFeature;
        this.mServiceConfigOfflineSupport = serviceConfigOfflineSupport;
    }

    public void setOperatorName(String opName) {
        this.mOperatorName = opName;
    }

    public void setPhoneScenarioType(int phoneScenario) {
        this.mPhoneScenarioType = phoneScenario;
    }

    public void setProfileBackgroundDownload(boolean profileBackgroundDownload) {
        this.mProfileBackgroundDownload = profileBackgroundDownload;
    }

    /**
     * Accepts null, which restores the not-yet-known state that clear() also produces.
     */
    public void setProvisioningRequired(Boolean isProvisioningRequired) {
        this.mProvisioningRequired = isProvisioningRequired;
    }

    public void setReportResultCode(EsimConstants.ReportResultCode result) {
        this.mReportResultCode = result;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    public void setResultSpacetime(String spacetime) {
        Log.i(TAG, "setResultSpacetime = " + spacetime);
        this.mResultSpacetime = spacetime;
    }

    public void setReusedProfile(boolean isReusedProfile) {
        this.mIsReusedProfile = isReusedProfile;
    }

    public void setScenarioType(EsimConstants.ScenarioType type) {
        this.mScenarioType = type;
    }

    public void setSubscriptionInfo(String result, int resultCode, String methodType, String url, ArrayList<WebviewDataHeaders> header, String body, ArrayList<WebviewDataCookies> Cookies, String SmdpAdr, String activationCode, Boolean isProvisioningRequired, String apiName, String errCode, String errString, int pollingInterval) {
        this.mResult = result;
        this.mResultCode = resultCode;
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mWebviewDataHeaders = header;
        this.mBody = body;
        this.mWebviewDatamCookies = Cookies;
        this.mProfileSmdpAddress = SmdpAdr;
        this.mActivationCode = activationCode;
        this.mProvisioningRequired = isProvisioningRequired;
        this.mPollingInterval = pollingInterval;
        this.mApiName = apiName;
        this.mErrCode = errCode;
        this.mErrString = errString;
        this.mSubscriptionTypeString = null;
    }

    /**
     * The only writer of mSubscriptionType; clear() keeps the value set here.
     */
    public void setSubscriptionType(int type) {
        this.mSubscriptionType = type;
    }

    public void setSupportSmsOpt(boolean supportSmsOpt) {
        this.mSupportSmsOpt = supportSmsOpt;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setWebviewInfo(int webviewType, int webViewEntryPoint) {
        MessageLog.logInfoWithInts(webviewType, webViewEntryPoint, "setWebviewInfo() - webviewType : ", ", webviewEntryPoint : ", this.TAG);
        this.mWebviewType = webviewType;
        this.mWebviewEntryPoint = webViewEntryPoint;
    }

    public void setWebviewURLData(String methodType, String url, HashMap<String, String> headers, String body, HashSet<String> cookies) {
        // body, headers and cookies may carry credentials, so they are not logged
        StringBuilder b = new StringBuilder("setWebviewURLData() - methodType : ").append(methodType).append(", url : ").append(url);
        Log.i(TAG, b.toString());
        // All five values replace the current ones by reference. Null headers or cookies are
        // allowed, since the init methods check for null before clearing them.
        this.mMethodType = methodType;
        this.mUrl = url;
        this.mHeaders = headers;
        this.mBody = body;
        this.mCookies = cookies;
    }
}

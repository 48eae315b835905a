/*
 * Holds the shared state of the companion eSIM subscription flow: primary-line identity,
 * secondary-device identity copied from UI request messages, operator settings parsed from an
 * operator-info response, web view URLs, push and auth tokens, and a derived HTTP user agent.
 * Request handlers copy message fields in through the set...Request methods, setOperatorInfo turns
 * the operator response and its optional name/value parameters into feature flags, and the rest of
 * the flow reads them back through getters and is... predicates. Call order matters:
 * initOperatorInfo resets the operator flags and kids mode, setKidsMode has to run after it and
 * before setOperatorInfo for kids numbering to apply, and setOperatorInfo has to run before
 * setOperatorInfoRequest, which reads the TS43 app-name flags and builds the user agent from them.
 * Auth tokens live in one map keyed by the current primary IMSI, falling back to the subscription
 * ID and then a fixed default key.
 */
package com.samsung.android.companionservice.esimmanager.subscription;

import android.os.Build;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.CompanionConfiguration;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.CompanionConfigurationTS43;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.EntitlementAuthentication;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ScenarioType;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * A plain mutable holder: most members are getters and setters over the fields below, and the
 * logic sits in the auth-token map, the operator-info parsing and the user-agent building near the
 * end.
 */
public class InfoManager {
    private String mMnoCompanion;
    /**
     * Set only through setKidsMode and reset to false by initOperatorInfo; setOperatorInfo reads
     * it at its very end to choose a kids numbering service.
     */
    private boolean bKidsMode;

    private boolean mIsEsSupported;

    private boolean mMobileDataOnly;

    private boolean mIncreaseTimeout;

    /**
     * Parsed with Integer.parseInt from the increaseTimeoutInterval param; only positive values
     * count as supported in isIncreaseTimeoutIntervalSupported.
     */
    private int mIncreaseTimeoutInterval;
    /**
     * When true, getSecondaryDeviceSwVersion hides the stored version behind fixed digits.
     */
    private boolean mOnlyNumberForUserData;

    private ScenarioType mScenarioType;
    private CheckServiceType mCheckServiceType;
    private ChangeSubscriptionType mChangeSubscriptionType;
    private List<String> mSmdpUrls = new ArrayList<>();
    /**
     * The non-TS43 and TS43 configuration lists are filled by the add methods and cleared together
     * by initEsCompanionConfiguration; only the non-TS43 list takes part in equals and hashCode.
     */
    private List<CompanionConfiguration> mEsCompanionConfigurations = new ArrayList<>();
    private List<CompanionConfigurationTS43> mEsCompanionConfigurationsTS43 = new ArrayList<>();
    private SetOperatorInfoResponse mOperatorInfoResponse;
    private int mSlotIndex;
    private String mPrimaryMcc;
    private String mPrimaryMnc;
    /**
     * Rebuilt as mPrimaryMcc + mPrimaryMnc by setOperatorInfoRequest; the operator and test-server
     * predicates compare it against fixed codes.
     */
    private String mPrimaryMccMnc;
    private String mPrimaryDeviceId;
    private String mPrimaryIccid;
    /**
     * First-choice key for entries in mAuthToken.
     */
    private String mPrimaryImsi;
    /**
     * Second-choice key for mAuthToken, used only while mPrimaryImsi is null.
     */
    private String mPrimarySubscriptionId;
    private String mOperatorName;
    /**
     * A single ICCID set only through its own setter; the request setters fill the list
     * mSecondaryDeviceIccids instead, and isEsimProfileExist looks only at that list.
     */
    private String mSecondaryDeviceIccid;
    private List<String> mSecondaryDeviceIccids = new ArrayList<>();
    /**
     * Grows through addNoReUseIccid, keeping duplicates, until initNoReUseIccids clears it.
     */
    private List<String> mNoReUseIccids = new ArrayList<>();
    private String mSecondaryDeviceEid;
    private String mSecondaryDeviceModelName;
    private String mSecondaryDeviceSwVersion;
    private String mSecondaryDeviceImei;
    private String mSecondaryDeviceImsi;
    private boolean mIsEntitlementSupported;
    private boolean mSupportTS43;
    /**
     * Starts as an empty list, but initOperatorInfo sets it to null and setOperatorInfo stores the
     * response's list, so getEntitlementUrl can return null; isEntitlementSupported guards against
     * that.
     */
    private List<String> mEntitlementUrl = new ArrayList<>();
    private DefaultArtifactVersion mEntitlementVersion;
    private String mSubcriptionIdPolicy;
    private List<EntitlementAuthentication> mEntitlementAuthentication;
    private int mEntitlementServerVendor;
    private boolean mEntitlementAuthenticationGenericParam;
    private boolean mNormalizedIccid;
    private String mCustomRealm;
    /**
     * initOperatorInfo sets this to true, and only an optional param whose value is false clears
     * it, the reverse of the other boolean params.
     */
    private boolean mServiceConfigSupport;
    private boolean mUseStringCookie;
    /**
     * initOperatorInfo sets SharedNumber, an optional param may replace it, and kids mode
     * overrides both at the end of setOperatorInfo.
     */
    private String mCompanionDeviceService;
    private String mTs43ImsiFormat;
    private boolean mUseTs43AppNameVersion;
    private boolean mUseTs43CustomAppName;
    private String mTs43AppName;
    private String mTs43AppVersion;
    /**
     * Either null or the fixed text 5.0, which setOperatorInfo stores when the matching optional
     * param is true.
     */
    private String mTs43ProvisioningVersion;
    private boolean mNoZeroPrefixImsiEap;
    private boolean mOauthUsingIpauth;
    private boolean mAlternativeAuthSupport;
    private boolean mCompanionIccidNotSupport;

    private boolean mNonSamsungAkaSupport;

    private boolean mCompanionServiceNotSupportForManageSubscription;

    private boolean mMandatoryCompanionFriendlyName;

    private boolean mExcludeUnspecifiedParams;
    private boolean mTs43UserAgent;
    private boolean mTs43TerminalVendor;

    /**
     * Starts as an empty string, but initWebviewInfo sets it to null, so readers of
     * getSubscriptionServiceUrl see either form.
     */
    private String mSubscriptionServiceUrl = "";
    private String mSubscriptionServiceUrlParams;
    private String mSubscriptionServiceContentsType;
    private String mNotEnabledURL;
    private String mNotEnabledUserData;
    private String mNotEnabledContentsType;
    private String mGmAppName;
    private String mGmVersion;
    private String mSecondaryDeviceNickName;
    private String mEsHost;
    private int mServiceStatus;
    private int mCallForkSupport;
    private int mMsgSyncSupport;
    private int mLogSyncSupport;
    private String mEsSenderId;
    /**
     * Replaced as a whole by setEsFcmToken; the getter hands out the live map, so edits through it
     * change this state.
     */
    private HashMap<String, String> mEsFcmToken = new HashMap<>();
    private RefreshPushTokenRequest mRefreshPushTokenRequestMsg = null;
    private int mPushTokenStatus = 0;
    /**
     * Each token sits under whichever of primary IMSI, subscription ID or DEFAULT_TOKEN_KEY is
     * non-null first when putAuthToken runs.
     */
    private HashMap<String, String> mAuthToken = new HashMap<>();
    private boolean mUsePostHttpApi;
    private boolean mUserAgentForManageSubscription;

    /**
     * Zero means no custom interval; any other parsed value switches
     * isCustomPollingIntervalSupported on.
     */
    private int mCustomPollingInterval;
    /**
     * Built by makeAndSetUserAgent at the end of setOperatorInfoRequest, or set directly through
     * setUserAgent.
     */
    private String mUserAgent;
    private SgcGetOperatorInfoResponse mOperatorInfo;
    private boolean mTs43UserAgentV2;
    /**
     * Picks between the two kids numbering services at the end of setOperatorInfo.
     */
    private boolean mKidsUseDiffNum;

    /**
     * Fallback map key for auth tokens when neither the primary IMSI nor the subscription ID is
     * known.
     */
    private static final String DEFAULT_TOKEN_KEY = "DEFAULTKEY";
    /**
     * Fields start at Java defaults or the initializers above; operator defaults such as the
     * companion service name appear only after initOperatorInfo runs.
     */
    public InfoManager() {}

    /**
     * Appends without checking for duplicates or null; after setEsCompanionConfigurations the list
     * written to is the caller's own list object.
     */
    public void addCompanionConfiguration(CompanionConfiguration item) {
        mEsCompanionConfigurations.add(item);
    }

    public void addCompanionConfigurationTS43(CompanionConfigurationTS43 item) {
        mEsCompanionConfigurationsTS43.add(item);
    }

    public void addNoReUseIccid(String item) {
        mNoReUseIccids.add(item);
    }

    /**
     * Compares exactly the fields hashCode hashes, so equal instances hash alike; the parsed
     * operator flags such as mSupportTS43, the TS43 configuration list and mNoReUseIccids are left
     * out, so two instances that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InfoManager that = (InfoManager) o;
        // Primitives and enums are compared with ==, other fields with Objects.equals, which
        // treats two nulls as equal and otherwise delegates to each list's or map's own
        // element-wise equals.
        return mIsEsSupported == that.mIsEsSupported
                && mSlotIndex == that.mSlotIndex
                && mIsEntitlementSupported == that.mIsEntitlementSupported
                && mEntitlementServerVendor == that.mEntitlementServerVendor
                && mEntitlementAuthenticationGenericParam
                    == that.mEntitlementAuthenticationGenericParam
                && mNormalizedIccid == that.mNormalizedIccid
                && mServiceStatus == that.mServiceStatus
                && mCallForkSupport == that.mCallForkSupport
                && mMsgSyncSupport == that.mMsgSyncSupport
                && mLogSyncSupport == that.mLogSyncSupport
                && mPushTokenStatus == that.mPushTokenStatus
                && Objects.equals(mMnoCompanion, that.mMnoCompanion)
                && mScenarioType == that.mScenarioType
                && mCheckServiceType == that.mCheckServiceType
                && mChangeSubscriptionType == that.mChangeSubscriptionType
                && Objects.equals(mSmdpUrls, that.mSmdpUrls)
                && Objects.equals(
                        mEsCompanionConfigurations, that.mEsCompanionConfigurations)
                && Objects.equals(
                        mOperatorInfoResponse, that.mOperatorInfoResponse)
                && Objects.equals(mPrimaryMcc, that.mPrimaryMcc)
                && Objects.equals(mPrimaryMnc, that.mPrimaryMnc)
                && Objects.equals(mPrimaryMccMnc, that.mPrimaryMccMnc)
                && Objects.equals(mPrimaryDeviceId, that.mPrimaryDeviceId)
                && Objects.equals(mPrimaryIccid, that.mPrimaryIccid)
                && Objects.equals(mPrimaryImsi, that.mPrimaryImsi)
                && Objects.equals(
                        mPrimarySubscriptionId, that.mPrimarySubscriptionId)
                && Objects.equals(mOperatorName, that.mOperatorName)
                && Objects.equals(mSecondaryDeviceIccid, that.mSecondaryDeviceIccid)
                && Objects.equals(mSecondaryDeviceEid, that.mSecondaryDeviceEid)
                && Objects.equals(
                        mSecondaryDeviceModelName, that.mSecondaryDeviceModelName)
                && Objects.equals(
                        mSecondaryDeviceSwVersion, that.mSecondaryDeviceSwVersion)
                && Objects.equals(mSecondaryDeviceImei, that.mSecondaryDeviceImei)
                && Objects.equals(mSecondaryDeviceImsi, that.mSecondaryDeviceImsi)
                && Objects.equals(mSecondaryDeviceIccids, that.mSecondaryDeviceIccids)
                && Objects.equals(mEntitlementUrl, that.mEntitlementUrl)
                && Objects.equals(mEsHost, that.mEsHost)
                && Objects.equals(mEntitlementVersion, that.mEntitlementVersion)
                && Objects.equals(mSubcriptionIdPolicy, that.mSubcriptionIdPolicy)
                && Objects.equals(
                        mEntitlementAuthentication, that.mEntitlementAuthentication)
                && Objects.equals(mSubscriptionServiceUrl, that.mSubscriptionServiceUrl)
                && Objects.equals(
                        mSubscriptionServiceUrlParams, that.mSubscriptionServiceUrlParams)
                && Objects.equals(
                        mSubscriptionServiceContentsType,
                        that.mSubscriptionServiceContentsType)
                && Objects.equals(mNotEnabledURL, that.mNotEnabledURL)
                && Objects.equals(mNotEnabledUserData, that.mNotEnabledUserData)
                && Objects.equals(
                        mNotEnabledContentsType, that.mNotEnabledContentsType)
                && Objects.equals(mGmAppName, that.mGmAppName)
                && Objects.equals(mGmVersion, that.mGmVersion)
                && Objects.equals(mUserAgent, that.mUserAgent)
                && Objects.equals(
                        mSecondaryDeviceNickName, that.mSecondaryDeviceNickName)
                && Objects.equals(mEsSenderId, that.mEsSenderId)
                && Objects.equals(mEsFcmToken, that.mEsFcmToken)
                && Objects.equals(mAuthToken, that.mAuthToken)
                && Objects.equals(mOperatorInfo, that.mOperatorInfo)
                && Objects.equals(
                        mRefreshPushTokenRequestMsg, that.mRefreshPushTokenRequestMsg);
    }

    /**
     * Uses the same key precedence as putAuthToken. With IMSI null and subscription ID 7 the key
     * is 7; if the IMSI is set afterwards, the lookup moves to the IMSI key and the token stored
     * under 7 is no longer found.
     */
    public String getAuthToken() {
        String token = (mPrimaryImsi != null) ? mAuthToken.get(mPrimaryImsi)
                : (mPrimarySubscriptionId != null)
                        ? mAuthToken.get(mPrimarySubscriptionId)
                        : mAuthToken.get(DEFAULT_TOKEN_KEY);
        // Null covers both a missing entry and an entry that putAuthToken stored as null.
        if (token == null) {
            SubsLog.d("token does not saved on InfoManager");
        }
        return token;
    }

    public int getCallForkSupport() {
        return mCallForkSupport;
    }

    public ChangeSubscriptionType getChangeSubscriptionType() {
        return mChangeSubscriptionType;
    }

    public CheckServiceType getCheckServiceType() {
        return mCheckServiceType;
    }

    public String getCompanionDeviceService() {
        return mCompanionDeviceService;
    }

    public int getCustomPollingInterval() {
        return mCustomPollingInterval;
    }

    public String getCustomRealm() {
        return mCustomRealm;
    }

    public List<EntitlementAuthentication> getEntitlementAuthentication() {
        return mEntitlementAuthentication;
    }

    public int getEntitlementServerVendor() {
        return mEntitlementServerVendor;
    }

    public List<String> getEntitlementUrl() {
        return mEntitlementUrl;
    }

    public DefaultArtifactVersion getEntitlementVersion() {
        return mEntitlementVersion;
    }

    public List<CompanionConfiguration> getEsCompanionConfigurations() {
        return mEsCompanionConfigurations;
    }

    public List<CompanionConfigurationTS43> getEsCompanionConfigurationsTS43() {
        return mEsCompanionConfigurationsTS43;
    }

    public HashMap<String, String> getEsFcmToken() {
        return mEsFcmToken;
    }

    public String getEsHost() {
        return mEsHost;
    }

    public String getEsSenderId() {
        return mEsSenderId;
    }

    public String getGmAppName() {
        return mGmAppName;
    }

    public String getGmVersion() {
        return mGmVersion;
    }

    public int getIncreaseTimeoutInterval() {
        return mIncreaseTimeoutInterval;
    }

    public boolean getKidsMode() {
        return bKidsMode;
    }

    public int getLogSyncSupport() {
        return mLogSyncSupport;
    }

    public String getMnoCompanion() {
        return mMnoCompanion;
    }

    public int getMsgSyncSupport() {
        return mMsgSyncSupport;
    }

    public List<String> getNoReUseIccids() {
        return mNoReUseIccids;
    }

    public String getNotEnabledContentsType() {
        return mNotEnabledContentsType;
    }

    public String getNotEnabledURL() {
        return mNotEnabledURL;
    }

    public String getNotEnabledUserData() {
        return mNotEnabledUserData;
    }

    public SgcGetOperatorInfoResponse getOperatorInfo() {
        return mOperatorInfo;
    }

    public SetOperatorInfoResponse getOperatorInfoResponse() {
        return mOperatorInfoResponse;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public String getPrimaryDeviceId() {
        return mPrimaryDeviceId;
    }

    public String getPrimaryIccid() {
        return mPrimaryIccid;
    }

    public String getPrimaryImsi() {
        return mPrimaryImsi;
    }

    public String getPrimaryMcc() {
        return mPrimaryMcc;
    }

    public String getPrimaryMccMnc() {
        return mPrimaryMccMnc;
    }

    public String getPrimaryMnc() {
        return mPrimaryMnc;
    }

    public String getPrimarySubscriptionId() {
        return mPrimarySubscriptionId;
    }

    public int getPushTokenStatus() {
        return mPushTokenStatus;
    }

    public RefreshPushTokenRequest getRefreshPushTokenRequestMsg() {
        return mRefreshPushTokenRequestMsg;
    }

    public ScenarioType getScenarioType() {
        return mScenarioType;
    }

    public String getSecondaryDeviceEid() {
        return mSecondaryDeviceEid;
    }

    public String getSecondaryDeviceIccid() {
        return mSecondaryDeviceIccid;
    }

    public List<String> getSecondaryDeviceIccids() {
        return mSecondaryDeviceIccids;
    }

    public String getSecondaryDeviceImei() {
        return mSecondaryDeviceImei;
    }

    public String getSecondaryDeviceImsi() {
        return mSecondaryDeviceImsi;
    }

    public String getSecondaryDeviceModelName() {
        return mSecondaryDeviceModelName;
    }

    public String getSecondaryDeviceNickName() {
        return mSecondaryDeviceNickName;
    }

    /**
     * The fixed digits are returned only while the onlyNumberForUserData param was true; the
     * stored field is left untouched, so equals and hashCode still see the real version.
     */
    public String getSecondaryDeviceSwVersion() {
        if (mOnlyNumberForUserData) {
            return "123";
        }
        return mSecondaryDeviceSwVersion;
    }

    public int getServiceStatus() {
        return mServiceStatus;
    }

    public int getSlotIndex() {
        return mSlotIndex;
    }

    public List<String> getSmdpUrls() {
        return mSmdpUrls;
    }

    public String getSubcriptionIdPolicy() {
        return mSubcriptionIdPolicy;
    }

    public String getSubscriptionServiceContentsType() {
        return mSubscriptionServiceContentsType;
    }

    public String getSubscriptionServiceUrl() {
        return mSubscriptionServiceUrl;
    }

    public String getSubscriptionServiceUrlParams() {
        return mSubscriptionServiceUrlParams;
    }

    public String getTs43AppName() {
        return mTs43AppName;
    }

    public String getTs43AppVersion() {
        return mTs43AppVersion;
    }

    public String getTs43ImsiFormat() {
        return mTs43ImsiFormat;
    }

    public String getTs43ProvisioningVersion() {
        return mTs43ProvisioningVersion;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * Objects.hash boxes the primitives and combines all listed fields in this order; because
     * lists and maps are hashed by content, mutating them changes the hash of an instance already
     * placed in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                mMnoCompanion,
                mIsEsSupported,
                mScenarioType,
                mCheckServiceType,
                mChangeSubscriptionType,
                mSmdpUrls,
                mEsCompanionConfigurations,
                mOperatorInfoResponse,
                mSlotIndex,
                mPrimaryMcc,
                mPrimaryMnc,
                mPrimaryMccMnc,
                mPrimaryDeviceId,
                mPrimaryIccid,
                mPrimaryImsi,
                mPrimarySubscriptionId,
                mOperatorName,
                mSecondaryDeviceIccid,
                mSecondaryDeviceEid,
                mSecondaryDeviceModelName,
                mSecondaryDeviceSwVersion,
                mSecondaryDeviceImei,
                mSecondaryDeviceImsi,
                mSecondaryDeviceIccids,
                mIsEntitlementSupported,
                mEntitlementUrl,
                mEsHost,
                mEntitlementServerVendor,
                mEntitlementVersion,
                mSubcriptionIdPolicy,
                mEntitlementAuthenticationGenericParam,
                mEntitlementAuthentication,
                mNormalizedIccid,
                mSubscriptionServiceUrl,
                mSubscriptionServiceUrlParams,
                mSubscriptionServiceContentsType,
                mNotEnabledURL,
                mNotEnabledUserData,
                mNotEnabledContentsType,
                mGmAppName,
                mGmVersion,
                mUserAgent,
                mSecondaryDeviceNickName,
                mServiceStatus,
                mCallForkSupport,
                mMsgSyncSupport,
                mLogSyncSupport,
                mPushTokenStatus,
                mEsSenderId,
                mEsFcmToken,
                mAuthToken,
                mOperatorInfo,
                mRefreshPushTokenRequestMsg);
    }

    /**
     * Clears both lists in place; if either came from a setter, the caller's list object is
     * emptied too.
     */
    public void initEsCompanionConfiguration() {
        mEsCompanionConfigurations.clear();
        mEsCompanionConfigurationsTS43.clear();
    }

    public void initNoReUseIccids() {
        mNoReUseIccids.clear();
    }

    /**
     * Resets the operator-derived fields and flags to their defaults, which matters because
     * setOperatorInfo only ever raises flags to true; the status fields for call fork, message
     * sync and log sync are not reset here.
     */
    public void initOperatorInfo() {
        SubsLog.d("initialize operatorInfo");
        mOperatorInfo = null;
        mIsEntitlementSupported = false;
        mEntitlementVersion = null;
        mSubcriptionIdPolicy = null;
        mEntitlementAuthenticationGenericParam = false;
        // Null rather than an empty list; isEntitlementSupported then returns false until
        // setOperatorInfo stores a list.
        mEntitlementUrl = null;
        mEntitlementAuthentication = null;
        mEntitlementServerVendor = 0;
        mOperatorName = null;
        mNormalizedIccid = false;
        mCustomRealm = null;
        mSupportTS43 = false;
        mIncreaseTimeout = false;
        mMobileDataOnly = false;
        // The one flag whose default is true, matching the inverted check in setOperatorInfo.
        mServiceConfigSupport = true;
        mUseStringCookie = false;
        mCompanionDeviceService = "SharedNumber";
        // Default IMSI format unless the ts43imsiformat param supplies another.
        mTs43ImsiFormat = "plain";
        mUseTs43AppNameVersion = false;
        mUseTs43CustomAppName = false;
        mTs43AppName = null;
        mTs43AppVersion = null;
        mTs43ProvisioningVersion = null;
        mNoZeroPrefixImsiEap = false;
        mOauthUsingIpauth = false;
        mAlternativeAuthSupport = false;
        mNonSamsungAkaSupport = false;
        mCompanionIccidNotSupport = false;
        mCompanionServiceNotSupportForManageSubscription = false;
        mMandatoryCompanionFriendlyName = false;
        mExcludeUnspecifiedParams = false;
        mTs43UserAgent = false;
        mTs43UserAgentV2 = false;
        mTs43TerminalVendor = false;
        // Kids mode is cleared here although it is set from outside, so setKidsMode has to be
        // called after this reset and before setOperatorInfo.
        bKidsMode = false;
        mKidsUseDiffNum = false;
        mUsePostHttpApi = false;
        mCustomPollingInterval = 0;
        mUserAgentForManageSubscription = false;
        mOnlyNumberForUserData = false;
        mIncreaseTimeoutInterval = 0;
    }

    /**
     * Nulls the subscription-service and not-enabled web view values together, replacing the
     * empty-string initial value of mSubscriptionServiceUrl.
     */
    public void initWebviewInfo() {
        mSubscriptionServiceUrl = null;
        mSubscriptionServiceUrlParams = null;
        mSubscriptionServiceContentsType = null;
        mNotEnabledURL = null;
        mNotEnabledUserData = null;
        mNotEnabledContentsType = null;
    }

    public boolean isCompanionFriendlyNameMandatory() {
        return mMandatoryCompanionFriendlyName;
    }

    public boolean isCompanionIccidNotSupport() {
        return mCompanionIccidNotSupport;
    }

    public boolean isCompanionServiceNotSupportForManageSubscription() {
        return mCompanionServiceNotSupportForManageSubscription;
    }

    /**
     * Any non-zero value counts, including a negative one parsed from the param.
     */
    public boolean isCustomPollingIntervalSupported() {
        return (mCustomPollingInterval != 0) ? true : false;
    }

    public boolean isEntitlementAuthenticationGenericParam() {
        return mEntitlementAuthenticationGenericParam;
    }

    /**
     * True only when the response flag was set and at least one URL is held; a null list after
     * initOperatorInfo or an empty list from the response both give false.
     */
    public boolean isEntitlementSupported() {
        return (mIsEntitlementSupported && mEntitlementUrl != null
                        && !mEntitlementUrl.isEmpty())
                ? true
                : false;
    }

    /**
     * Exact string match on the concatenated MCC and MNC; a null code gives false.
     */
    public boolean isEricssonTestServer() {
        if (mPrimaryMccMnc != null && mPrimaryMccMnc.equals("240770")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * False when the ICCID list is null or has no entries; any entry makes it true regardless of
     * its content.
     */
    public boolean isEsimProfileExist() {
        boolean res = true;
        if (mSecondaryDeviceIccids == null || mSecondaryDeviceIccids.size() == 0
                || mSecondaryDeviceIccids.isEmpty()) {
            res = false;
        }

        return res;
    }

    public boolean isExcludeUnspecifiedParams() {
        return mExcludeUnspecifiedParams;
    }

    public boolean isIncreaseTimeout() {
        return mIncreaseTimeout;
    }

    public boolean isIncreaseTimeoutIntervalSupported() {
        return (mIncreaseTimeoutInterval > 0) ? true : false;
    }

    public boolean isIsEntitlementSupported() {
        return mIsEntitlementSupported;
    }

    public boolean isIsEsSupported() {
        return mIsEsSupported;
    }

    public boolean isMobileDataOnly() {
        return mMobileDataOnly;
    }

    public boolean isNoZeroPrefixImsiEap() {
        return mNoZeroPrefixImsiEap;
    }

    public boolean isNormalizedIccid() {
        return mNormalizedIccid;
    }

    public boolean isOauthUsingIPauth() {
        return mOauthUsingIpauth;
    }

    /**
     * Exact string match on mPrimaryMccMnc; a null code gives false.
     */
    public boolean isOrangeFrOperator() {
        if (mPrimaryMccMnc != null && mPrimaryMccMnc.equals("20801")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true unconditionally; no Build.VERSION check is made, and the same holds for
     * isOsVersionPieOrMore.
     */
    public boolean isOsVersionLollipopOrMore() {
        return true;
    }

    public boolean isOsVersionPieOrMore() {
        return true;
    }

    /**
     * Case-sensitive equals against a fixed lowercase manufacturer string, so any other value,
     * including a differently cased one, logs and returns false.
     */
    public boolean isSamsungDevice() {
        // SAMSUNG only
        if (!Build.MANUFACTURER.equals("samsung")) {
            SubsLog.d("This is not SAMSUNG Device");
            return false;
        }
        return true;
    }

    public boolean isServiceConfigSupport() {
        return mServiceConfigSupport;
    }

    public boolean isSupportAlternativeAuth() {
        return mAlternativeAuthSupport;
    }

    public boolean isSupportTS43() {
        return mSupportTS43;
    }

    /**
     * Exact string match on mPrimaryMccMnc; a null code gives false.
     */
    public boolean isTelstraOperator() {
        if (mPrimaryMccMnc != null && mPrimaryMccMnc.equals("50501")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The null check comes first because a switch on a null String throws NullPointerException;
     * three fixed codes make up the test set.
     */
    public boolean isTestServer() {
        if (mPrimaryMccMnc != null) {
            switch (mPrimaryMccMnc) {
                case "100100": // for test
                case "103103": // for test
                case "200200": // for test
                    return true;
            }
        }
        return false;
    }

    public boolean isThirdPartyDeviceAkaSupport() {
        return mNonSamsungAkaSupport;
    }

    public boolean isTs43TerminalVendor() {
        return mTs43TerminalVendor;
    }

    public boolean isTs43UserAgent() {
        return mTs43UserAgent;
    }

    public boolean isTs43UserAgentV2() {
        return mTs43UserAgentV2;
    }

    public boolean isUsePostHttpApi() {
        return mUsePostHttpApi;
    }

    public boolean isUseStringCookie() {
        return mUseStringCookie;
    }

    public boolean isUseTs43AppNameVersion() {
        return mUseTs43AppNameVersion;
    }

    public boolean isUserAgentForManageSubscription() {
        return mUserAgentForManageSubscription;
    }

    /**
     * Stores under the first non-null key of IMSI, subscription ID, DEFAULT_TOKEN_KEY, read at
     * call time, so the identity must be set before storing. A null token is still stored after
     * the log line and overwrites any earlier token under that key.
     */
    public void putAuthToken(String authToken) {
        if (authToken == null) {
            SubsLog.d("null token is saved");
        }

        if (mPrimaryImsi != null) {
            mAuthToken.put(mPrimaryImsi, authToken);
        } else if (mPrimarySubscriptionId != null) {
            mAuthToken.put(mPrimarySubscriptionId, authToken);
        } else {
            mAuthToken.put(DEFAULT_TOKEN_KEY, authToken);
        }
    }

    /**
     * List.remove(Object) drops only the first equal entry, so a duplicated ICCID stays in the
     * list once; an absent item leaves the list unchanged.
     */
    public void removeSecondaryDeviceIccid(String item) {
        mSecondaryDeviceIccids.remove(item);
    }

    /**
     * Replaces the map by reference, so later putAuthToken calls write into the caller's map.
     */
    public void setAuthToken(HashMap<String, String> authToken) {
        mAuthToken = authToken;
    }

    public void setCallForkSupport(int mCallForkSupport) {
        this.mCallForkSupport = mCallForkSupport;
    }

    /**
     * Copies the change type and the secondary-device fields; the ICCID list is taken by reference
     * and replaces the previous list, so removeSecondaryDeviceIccid later edits that same list
     * object.
     */
    public void setChangeSubscriptionRequest(ChangeSubscriptionRequest msg) {
        this.mChangeSubscriptionType = msg.getType();
        this.mSecondaryDeviceIccids = msg.getSecondaryDeviceIccid();
        this.mSecondaryDeviceEid = msg.getSecondaryDeviceEID();
        this.mSecondaryDeviceImei = msg.getSecondaryDeviceImei();
        this.mSecondaryDeviceImsi = msg.getSecondaryDeviceImsi();
        this.mSecondaryDeviceModelName = msg.getSecondaryDeviceModel();
        this.mSecondaryDeviceSwVersion = msg.getSecondaryDeviceSwVersion();
    }

    public void setChangeSubscriptionType(ChangeSubscriptionType mChangeSubscriptionType) {
        this.mChangeSubscriptionType = mChangeSubscriptionType;
    }

    /**
     * Unlike the other request setters, leaves the ICCID list, IMSI and change type holding their
     * earlier values.
     */
    public void setCheckDownloadInfoRequest(CheckDownloadInfoRequest msg) {
        this.mSecondaryDeviceEid = msg.getSecondaryDeviceEID();
        this.mSecondaryDeviceImei = msg.getSecondaryDeviceImei();
        this.mSecondaryDeviceModelName = msg.getSecondaryDeviceModel();
        this.mSecondaryDeviceSwVersion = msg.getSecondaryDeviceSwVersion();
    }

    /**
     * Updates only IMEI, model and software version; EID, ICCIDs and IMSI keep earlier values.
     */
    public void setCheckEligibleOnlyRequest(CheckEligibleOnlyRequest msg) {
        this.mSecondaryDeviceImei = msg.getSecondaryDeviceImei();
        this.mSecondaryDeviceModelName = msg.getSecondaryDeviceModel();
        this.mSecondaryDeviceSwVersion = msg.getSecondaryDeviceSwVersion();
    }

    /**
     * Sets the check type and the same secondary-device fields as a change request, except the
     * IMSI, which keeps its earlier value.
     */
    public void setCheckServiceStatusRequest(CheckServiceStatusRequest msg) {
        this.mCheckServiceType = msg.getType();
        this.mSecondaryDeviceIccids = msg.getSecondaryDeviceIccid();
        this.mSecondaryDeviceEid = msg.getSecondaryDeviceEID();
        this.mSecondaryDeviceImei = msg.getSecondaryDeviceImei();
        this.mSecondaryDeviceModelName = msg.getSecondaryDeviceModel();
        this.mSecondaryDeviceSwVersion = msg.getSecondaryDeviceSwVersion();
    }

    public void setCheckServiceType(CheckServiceType mCheckServiceType) {
        this.mCheckServiceType = mCheckServiceType;
    }

    public void setEntitlementAuthentication(
            List<EntitlementAuthentication> mEntitlementAuthentication) {
        this.mEntitlementAuthentication = mEntitlementAuthentication;
    }

    public void setEntitlementAuthenticationGenericParam(
            boolean mEntitlementAuthenticationGenericParam) {
        this.mEntitlementAuthenticationGenericParam = mEntitlementAuthenticationGenericParam;
    }

    public void setEntitlementServerVendor(int mEntitlementServerVendor) {
        this.mEntitlementServerVendor = mEntitlementServerVendor;
    }

    public void setEntitlementUrl(List<String> mEntitlementUrl) {
        this.mEntitlementUrl = mEntitlementUrl;
    }

    public void setEntitlementVersion(DefaultArtifactVersion mEntitlementVersion) {
        this.mEntitlementVersion = mEntitlementVersion;
    }

    public void setEsCompanionConfigurations(
            List<CompanionConfiguration> mEsCompanionConfigurations) {
        this.mEsCompanionConfigurations = mEsCompanionConfigurations;
    }

    public void setEsCompanionConfigurationsTS43(
            List<CompanionConfigurationTS43> mEsCompanionConfigurationsTS43) {
        this.mEsCompanionConfigurationsTS43 = mEsCompanionConfigurationsTS43;
    }

    public void setEsFcmToken(HashMap<String, String> mEsFcmToken) {
        this.mEsFcmToken = mEsFcmToken;
    }

    public void setEsHost(String mEsHost) {
        this.mEsHost = mEsHost;
    }

    public void setEsSenderId(String mEsSenderId) {
        this.mEsSenderId = mEsSenderId;
    }

    public void setGmAppName(String mGmAppName) {
        this.mGmAppName = mGmAppName;
    }

    public void setGmVersion(String mGmVersion) {
        this.mGmVersion = mGmVersion;
    }

    public void setIsEntitlementSupported(boolean mIsEntitlementSupported) {
        this.mIsEntitlementSupported = mIsEntitlementSupported;
    }

    public void setIsEsSupported(boolean mIsEsSupported) {
        this.mIsEsSupported = mIsEsSupported;
    }

    /**
     * The value is read by setOperatorInfo when it finishes, so a later call changes nothing until
     * setOperatorInfo runs again.
     */
    public void setKidsMode(boolean mode) {
        SubsLog.d("KidsMode? " + mode);
        bKidsMode = mode;
    }

    public void setLogSyncSupport(int mLogSyncSupport) {
        this.mLogSyncSupport = mLogSyncSupport;
    }

    public void setMnoCompanion(String mnoCompanion) {
        this.mMnoCompanion = mnoCompanion;
    }

    public void setMsgSyncSupport(int mMsgSyncSupport) {
        this.mMsgSyncSupport = mMsgSyncSupport;
    }

    public void setNotEnabledContentsType(String mNotEnabledContentsType) {
        this.mNotEnabledContentsType = mNotEnabledContentsType;
    }

    public void setNotEnabledURL(String mNotEnabledURL) {
        this.mNotEnabledURL = mNotEnabledURL;
    }

    public void setNotEnabledUserData(String mNotEnabledUserData) {
        this.mNotEnabledUserData = mNotEnabledUserData;
    }

    /**
     * Both operatorInfo and its lab URL list are dereferenced, so neither may be null. Flags are
     * only raised here, never lowered, so initOperatorInfo should run first to drop values left by
     * an earlier operator.
     */
    public void setOperatorInfo(SgcGetOperatorInfoResponse operatorInfo) {
        SubsLog.s("operatorInfo from SGC : " + operatorInfo.toString());

        this.mOperatorInfo = operatorInfo;
        this.mIsEntitlementSupported = operatorInfo.isEntitlementSupported();
        // A missing version becomes an empty string before DefaultArtifactVersion parses it, so
        // mEntitlementVersion is never null after this call.
        this.mEntitlementVersion =
                new DefaultArtifactVersion(
                        operatorInfo.getEntitlementVersion() == null
                                ? ""
                                : operatorInfo.getEntitlementVersion());
        this.mSubcriptionIdPolicy = operatorInfo.getSubscriptionIdPolicy();
        this.mEntitlementAuthenticationGenericParam =
                operatorInfo.isEntitlementAuthenticationGenericParam();
        // No lab URLs selects the production list; a first lab URL that is empty or reads null in
        // any letter case also selects it; otherwise the whole lab list is used. For example, a
        // lab list of [NULL, x] falls back to production, while [x] selects the lab list.
        if (operatorInfo.getEntitlementLabUrl().size() == 0) {
            SubsLog.d("no EntitlementLabUrl, use EntitlementUrl");
            this.mEntitlementUrl = operatorInfo.getEntitlementUrl();
        } else {
            // Only the first lab entry is inspected; later entries are stored without any check.
            String firstLabUrl = (String) operatorInfo.getEntitlementLabUrl().get(0);
            if (firstLabUrl.isEmpty() || firstLabUrl.toLowerCase().equals("null")) {
                SubsLog.d("EntitlementLabUrl is empty, use EntitlementUrl");
                this.mEntitlementUrl = operatorInfo.getEntitlementUrl();
            } else {
                SubsLog.d("use EntitlementLabUrl");
                this.mEntitlementUrl = operatorInfo.getEntitlementLabUrl();
            }
        }

        this.mEntitlementAuthentication = operatorInfo.getEntitlementAuthentication();
        this.mEntitlementServerVendor = operatorInfo.getEntitlementServerVendor();
        this.mOperatorName = operatorInfo.getName();
        List<SgcGetOperatorInfoResponse.EntitlementOptionalParam> optParamList =
                operatorInfo.getEntitlementOptionalParam();
        // Params are applied in list order, so for value-carrying params such as customrealm or
        // customPollingInterval the last matching entry wins.
        if (optParamList != null && optParamList.size() > 0) {
            for (SgcGetOperatorInfoResponse.EntitlementOptionalParam optParam : optParamList) {
                // Boolean params only switch a flag on when the value matches true; a false value
                // leaves whatever the field already held.
                if (LogHelper.matchesName(optParam, "normalizediccid")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mNormalizedIccid = true;
                }
                // Value-carrying params are stored as given whatever the value is.
                if (LogHelper.matchesName(optParam, "customrealm")) {
                    this.mCustomRealm = optParam.getValue();
                }
                if (LogHelper.matchesName(optParam, "supportts43")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mSupportTS43 = true;
                }
                if (LogHelper.matchesName(optParam, "increasetimeout")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mIncreaseTimeout = true;
                }
                if (LogHelper.matchesName(optParam, "mobiledataonly")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mMobileDataOnly = true;
                }
                // Inverse of the other boolean params: only an explicit false changes this flag.
                if (LogHelper.matchesName(optParam, "serviceconfigsupport")
                        && LogHelper.matchesValue(optParam, "false")) {
                    this.mServiceConfigSupport = false;
                }
                if (LogHelper.matchesName(optParam, "usestringcookie")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mUseStringCookie = true;
                }
                if (LogHelper.matchesName(optParam, "customcompaniondeviceservice")) {
                    this.mCompanionDeviceService = optParam.getValue();
                }
                if (LogHelper.matchesName(optParam, "ts43imsiformat")) {
                    this.mTs43ImsiFormat = optParam.getValue();
                }
                if (LogHelper.matchesName(optParam, "usets43appnameversion")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mUseTs43AppNameVersion = true;
                }
                // Any value sets the custom-name flag, which makes setOperatorInfoRequest keep
                // this name instead of the app name from the request.
                if (LogHelper.matchesName(optParam, "ts43customappname")) {
                    this.mUseTs43CustomAppName = true;
                    this.mTs43AppName = optParam.getValue();
                }
                if (LogHelper.matchesName(optParam, "nozeroprefiximsieap")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mNoZeroPrefixImsiEap = true;
                }
                if (LogHelper.matchesName(optParam, "oauthusingipauth")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mOauthUsingIpauth = true;
                }

                if (LogHelper.matchesName(optParam, "alternativeauthsupport")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mAlternativeAuthSupport = true;
                }

                if (LogHelper.matchesName(optParam, "nonsamsungakasupport")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mNonSamsungAkaSupport = true;
                }

                // The param acts as a switch that selects a fixed version text rather than
                // carrying the version itself.
                if (LogHelper.matchesName(optParam, "ts43provisioningversion")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mTs43ProvisioningVersion = "5.0";
                }
                if (LogHelper.matchesName(optParam, "companioniccidnotsupport")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mCompanionIccidNotSupport = true;
                }
                // These names are matched with equalsIgnoreCase instead of the helper, so the
                // match is exact apart from letter case; both user-agent flags can end up set, and
                // makeAndSetUserAgent then prefers V2.
                if (optParam.getName().equalsIgnoreCase("ts43useragentV2")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mTs43UserAgentV2 = true;
                }
                if (optParam.getName().equalsIgnoreCase("ts43useragent")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mTs43UserAgent = true;
                }
                if (LogHelper.matchesName(optParam, "ts43terminalvendor")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mTs43TerminalVendor = true;
                }
                if (LogHelper.matchesName(optParam, "kidsusediffnum")
                        && LogHelper.matchesValue(optParam, "true")) {
                    this.mKidsUseDiffNum = true;
                }
                if (optParam.getName().equalsIgnoreCase("usePostHttpApi")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mUsePostHttpApi = true;
                }
                if (optParam.getName().equalsIgnoreCase(
                        "companionServiceNotSupportForManageSubscription")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mCompanionServiceNotSupportForManageSubscription = true;
                }
                if (optParam.getName().equalsIgnoreCase("mandatory_companion_friendly_name")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mMandatoryCompanionFriendlyName = true;
                }
                if (optParam.getName().equalsIgnoreCase("exclude_unspecified_params")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mExcludeUnspecifiedParams = true;
                }
                // Integer.parseInt throws NumberFormatException on a non-numeric value, which ends
                // this method early and leaves later params, the status fields and the kids
                // override unapplied.
                if (optParam.getName().equalsIgnoreCase("customPollingInterval")) {
                    this.mCustomPollingInterval = Integer.parseInt(optParam.getValue());
                }
                if (optParam.getName().equalsIgnoreCase("userAgentForManageSubscription")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mUserAgentForManageSubscription = true;
                }
                if (optParam.getName().equalsIgnoreCase("onlyNumberForUserData")
                        && optParam.getValue().equalsIgnoreCase("true")) {
                    this.mOnlyNumberForUserData = true;
                }
                // Same parsing as customPollingInterval; only a positive result enables
                // isIncreaseTimeoutIntervalSupported.
                if (optParam.getName().equalsIgnoreCase("increaseTimeoutInterval")) {
                    this.mIncreaseTimeoutInterval = Integer.parseInt(optParam.getValue());
                }
            }
        }
        // Status values are copied after the params loop and, unlike the flags, are not reset by
        // initOperatorInfo.
        this.mCallForkSupport = operatorInfo.getStatusCallFork();
        this.mMsgSyncSupport = operatorInfo.getStatusMsgSync();
        this.mLogSyncSupport = operatorInfo.getStatusLogSync();
        // Kids mode overrides any custom companion service: kidsusediffnum true gives DiffNumber,
        // otherwise FamilyNumber; with bKidsMode false the earlier value stays.
        if (bKidsMode) {
            if (mKidsUseDiffNum) {
                SubsLog.d("set Kids DiffNumber");
                this.mCompanionDeviceService = "DiffNumber";
            } else {
                SubsLog.d("set Kids FamilyNumber");
                this.mCompanionDeviceService = "FamilyNumber";
            }
        }
    }

    /**
     * Reads the TS43 app-name flags that setOperatorInfo sets, so that call has to come first for
     * the TS43 name and version to be filled, then rebuilds the user agent from the new values.
     */
    public void setOperatorInfoRequest(SetOperatorInfoRequest request) {
        this.mSlotIndex = request.getSlotIndex();
        this.mPrimaryMcc = request.getPrimaryMcc();
        this.mPrimaryMnc = request.getPrimaryMnc();
        // Plain string concatenation: MCC 123 and MNC 45 give 12345, and a null part is rendered
        // as the text null, giving for example null45.
        this.mPrimaryMccMnc = mPrimaryMcc + mPrimaryMnc;
        this.mGmAppName = request.getGmAppName();
        this.mGmVersion = request.getGmVersion();
        // With a custom name from the params, mTs43AppName keeps that value and only the version
        // comes from the request.
        if (mUseTs43AppNameVersion) {
            if (!mUseTs43CustomAppName) {
                this.mTs43AppName = request.getGmAppName();
            }
            this.mTs43AppVersion = request.getGmVersion();
        }
        this.mSecondaryDeviceNickName = request.getSecondaryDeviceNickName();

        // Runs last so the user agent sees the app name and version just stored.
        makeAndSetUserAgent();
    }

    public void setOperatorInfoResponse(SetOperatorInfoResponse operatorInfoResponse) {
        this.mOperatorInfoResponse = operatorInfoResponse;
    }

    public void setOperatorName(String mOperatorName) {
        this.mOperatorName = mOperatorName;
    }

    public void setPrimaryDeviceId(String mPrimaryDeviceId) {
        this.mPrimaryDeviceId = mPrimaryDeviceId;
    }

    public void setPrimaryIccid(String mPrimaryIccid) {
        this.mPrimaryIccid = mPrimaryIccid;
    }

    public void setPrimaryImsi(String mPrimaryImsi) {
        this.mPrimaryImsi = mPrimaryImsi;
    }

    public void setPrimaryMcc(String mPrimaryMcc) {
        this.mPrimaryMcc = mPrimaryMcc;
    }

    public void setPrimaryMccMnc(String mPrimaryMccMnc) {
        this.mPrimaryMccMnc = mPrimaryMccMnc;
    }

    public void setPrimaryMnc(String mPrimaryMnc) {
        this.mPrimaryMnc = mPrimaryMnc;
    }

    public void setPrimarySubscriptionId(String mPrimarySubscriptionId) {
        this.mPrimarySubscriptionId = mPrimarySubscriptionId;
    }

    public void setPushTokenStatus(int pushTokenStatus) {
        this.mPushTokenStatus = pushTokenStatus;
    }

    /**
     * Unlike setRefreshPushTokenRequestMsg, also copies IMEI, model and software version from the
     * message.
     */
    public void setRefreshPushTokenRequest(RefreshPushTokenRequest msg) {
        this.mRefreshPushTokenRequestMsg = msg;
        this.mSecondaryDeviceImei = msg.getSecondaryDeviceImei();
        this.mSecondaryDeviceModelName = msg.getSecondaryDeviceModel();
        this.mSecondaryDeviceSwVersion = msg.getSecondaryDeviceSwVersion();
    }

    public void setRefreshPushTokenRequestMsg(RefreshPushTokenRequest mRefreshPushTokenRequestMsg) {
        this.mRefreshPushTokenRequestMsg = mRefreshPushTokenRequestMsg;
    }

    public void setScenarioType(ScenarioType mScenarioType) {
        this.mScenarioType = mScenarioType;
    }

    public void setSecondaryDeviceEid(String mSecondaryDeviceEid) {
        this.mSecondaryDeviceEid = mSecondaryDeviceEid;
    }

    public void setSecondaryDeviceIccid(String mSecondaryDeviceIccid) {
        this.mSecondaryDeviceIccid = mSecondaryDeviceIccid;
    }

    public void setSecondaryDeviceIccids(List<String> mSecondaryDeviceIccids) {
        this.mSecondaryDeviceIccids = mSecondaryDeviceIccids;
    }

    public void setSecondaryDeviceImei(String mSecondaryDeviceImei) {
        this.mSecondaryDeviceImei = mSecondaryDeviceImei;
    }

    public void setSecondaryDeviceImsi(String mSecondaryDeviceImsi) {
        this.mSecondaryDeviceImsi = mSecondaryDeviceImsi;
    }

    public void setSecondaryDeviceModelName(String mSecondaryDeviceModelName) {
        this.mSecondaryDeviceModelName = mSecondaryDeviceModelName;
    }

    public void setSecondaryDeviceNickName(String mSecondaryDeviceNickName) {
        this.mSecondaryDeviceNickName = mSecondaryDeviceNickName;
    }

    public void setSecondaryDeviceSwVersion(String mSecondaryDeviceSwVersion) {
        this.mSecondaryDeviceSwVersion = mSecondaryDeviceSwVersion;
    }

    public void setServiceStatus(int mServiceStatus) {
        this.mServiceStatus = mServiceStatus;
    }

    public void setSlotIndex(int mSlotIndex) {
        this.mSlotIndex = mSlotIndex;
    }

    public void setSmdpUrls(List<String> mSmdpUrls) {
        this.mSmdpUrls = mSmdpUrls;
    }

    /**
     * A start request always sets the change type to SUBSCRIBE, whatever was stored before.
     */
    public void setStartSubscriptionRequest(StartSubscriptionRequest msg) {
        this.mScenarioType = msg.getScenarioType();
        this.mChangeSubscriptionType = ChangeSubscriptionType.SUBSCRIBE;
        this.mSecondaryDeviceIccids = msg.getSecondaryDeviceIccid();
        this.mSecondaryDeviceEid = msg.getSecondaryDeviceEID();
        this.mSecondaryDeviceImei = msg.getSecondaryDeviceImei();
        this.mSecondaryDeviceImsi = msg.getSecondaryDeviceImsi();
        this.mSecondaryDeviceModelName = msg.getSecondaryDeviceModel();
        this.mSecondaryDeviceSwVersion = msg.getSecondaryDeviceSwVersion();
    }

    public void setSubcriptionIdPolicy(String mSubcriptionIdPolicy) {
        this.mSubcriptionIdPolicy = mSubcriptionIdPolicy;
    }

    public void setSubscriptionServiceContentsType(String mSubscriptionServiceContentsType) {
        this.mSubscriptionServiceContentsType = mSubscriptionServiceContentsType;
    }

    public void setSubscriptionServiceUrl(String mSubscriptionServiceUrl) {
        this.mSubscriptionServiceUrl = mSubscriptionServiceUrl;
    }

    public void setSubscriptionServiceUrlParams(String mSubscriptionServiceUrlParams) {
        this.mSubscriptionServiceUrlParams = mSubscriptionServiceUrlParams;
    }

    public void setUserAgent(String mUserAgent) {
        this.mUserAgent = mUserAgent;
    }

    /**
     * Joins model, app name, version and OS info with single spaces: model X1, app App, version
     * 2.0 and OS info Android14 give X1 App 2.0 Android14.
     */
    private String buildDefaultUserAgent(String modelName, String appName, String appVersion, String osInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(modelName).append(" ").append(appName).append(" ").append(appVersion);

        sb.append(" ").append(osInfo);

        return sb.toString();
    }

    /**
     * Product code, a space, model/app-version, a space, client info, then OS-Android/ and the
     * release; for example PRD-TS43 X1/App-2.0 client-Companion-ODSA OS-Android/14.
     */
    private String buildTs43UserAgent(String productCode, String appName, String appVersion, String modelName, String clientInfo) {
        String osVersion = Build.VERSION.RELEASE;
        StringBuilder sb = new StringBuilder();
        sb.append(productCode).append(" ").append(modelName).append("/").append(appName);
        sb.append("-").append(appVersion).append(" ").append(clientInfo);
        sb.append(" OS-Android/").append(osVersion);

        return sb.toString();
    }

    /**
     * The app name is cut to 20 characters and the version to 15; a 25-character name keeps its
     * first 20, while one of exactly 20 is unchanged. The version follows the client info here,
     * giving for example PRD-TS43 term-Abcd/X1-App client-Companion-ODSA/2.0 OS-Android/14.
     */
    private String buildTs43V2UserAgent(String productCode, String appName, String appVersion, String manufacturerName, String modelName, String clientInfo) {
        String appNameFinal = appName;
        String appVersionFinal = appVersion;
        if (appNameFinal.length() >= 20) {
            appNameFinal = appName.substring(0, 20);
        }
        if (appVersionFinal.length() >= 15) {
            appVersionFinal = appVersion.substring(0, 15);
        }
        String osVersion = Build.VERSION.RELEASE;
        StringBuilder sb = new StringBuilder();
        sb.append(productCode).append(" term-").append(manufacturerName).append("/").append(modelName);
        sb.append("-").append(appNameFinal).append(" ").append(clientInfo);
        sb.append("/").append(appVersionFinal).append(" OS-Android/").append(osVersion);

        return sb.toString();
    }

    /**
     * Falls back to a fixed default name when no app name was received from the request.
     */
    private String getApplicationName() {
        return (mGmAppName == null) ? "Galaxy Wearable" : mGmAppName;
    }

    /**
     * Falls back to 0 when no version was received from the request.
     */
    private String getApplicationVersion() {
        return (mGmVersion == null) ? "0" : mGmVersion;
    }

    /**
     * SM is kept only if reading Build.MODEL throws.
     */
    private String getDeviceName() {
        String deviceName = "SM";

        try {
            deviceName = Build.MODEL;
        } catch(Exception ex) {
            SubsLog.d("Android OS error occurred, when checking model_name or version");
        }

        return deviceName;
    }

    /**
     * Keeps at most the first four characters: a manufacturer of Abcdefg becomes Abcd, while a
     * three-letter one is returned whole.
     */
    private String getManufacturer() {
        String manufacturerName = Build.MANUFACTURER;
        if (manufacturerName.length() >= 4) {
            manufacturerName = Build.MANUFACTURER.substring(0, 4);
        }
        return manufacturerName;
    }

    /**
     * No space between Android and the release, for example Android14; the bare Android value
     * stays only if the read throws.
     */
    private String getOsInfo() {
        String os = "Android";

        try {
            os = "Android" + Build.VERSION.RELEASE;
        } catch(Exception ex) {
            SubsLog.d("Android OS error occurred, when checking model_name or version");
        }

        return os;
    }

    /**
     * Chooses the format from the InfoManager returned by FlowManager.getsInfoManager() rather
     * than from this instance's fields: V2 first, then TS43, else the default. Only the default
     * format uses getOsInfo, and only V2 uses the manufacturer.
     */
    private void makeAndSetUserAgent() {
        String appName = getApplicationName();
        String appVer = getApplicationVersion();
        String osVer = getOsInfo();
        String devName = getDeviceName();
        String manufacturerName = getManufacturer();

        if (FlowManager.getsInfoManager().isTs43UserAgentV2()) {
            mUserAgent = buildTs43V2UserAgent("PRD-TS43", appName, appVer, manufacturerName, devName, "client-Companion-ODSA");
            SubsLog.d("makeAndSetUserAgent : Ts43UserAgentV2-mUserAgent : " + mUserAgent);
        } else if (FlowManager.getsInfoManager().isTs43UserAgent()) {
            mUserAgent = buildTs43UserAgent("PRD-TS43", appName, appVer, devName, "client-Companion-ODSA");
            SubsLog.d("makeAndSetUserAgent : Ts43UserAgent : " + mUserAgent);
        } else {
            mUserAgent = buildDefaultUserAgent(devName, appName, appVer, osVer);
        }
    }
}

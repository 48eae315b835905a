/*
 * Turns eSIM server responses into stored per-device data, preference entries and handler messages
 * for the companion app and the watch. Response setters copy each server response into the object
 * returned by CsEsimDataInterface.getInstance(deviceID). The make*Bundle helpers later read that
 * object back, and the send* and request* methods wrap the bundle in a Message for the one
 * CsEsimManagerEventHandler or broadcast it as an Intent. getSupportedWear picks a watch support
 * code by walking a JSON feature string down to a model and sales-code entry and comparing the
 * last four characters of the watch software version. Profile state changes go to CsProfileManager
 * and polling control goes to PollingManager, and one shared instance is reached through
 * getInstance.
 */
package com.samsung.android.companionservice.esim.backend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionResponse;
import com.samsung.android.companionservice.aidl.esim.server.CheckDownloadInfoResponse;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusResponse;
import com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoResponse;
import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionResponse;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.polling.PollingManager;
import com.samsung.android.companionservice.esim.delta.CsEsimDeltaFactory;
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta;
import com.samsung.android.companionservice.esim.handler.CsEsimManagerEventHandler;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared instance reached through getInstance. Its only field is the handler, so every
 * device-specific value is fetched by device ID from CsEsimDataInterface, CsProfileManager or the
 * watch data on each call.
 */
public class CsEsimManagerResponseInternal {
    private static final String TAG = "CsEsimManagerResponseInternal";
    /**
     * Every message this class posts goes through this single handler, obtained and sent in the
     * same call, so each message code used below must be one CsEsimManagerEventHandler handles.
     */
    private CsEsimManagerEventHandler mCsEsimManagerEventHandler = new CsEsimManagerEventHandler();

    // Returns true when the local version is older than the approved version (last 4 characters compared).
    private boolean compareVersionInfo(String version, String approvedVersion) {
        boolean result = false;

        // Both strings must be at least four characters long or substring throws. Callers
        // guarantee this by requiring the local version to be longer than four characters and,
        // through isVersionCheck, both strings to have equal length.
        String approvedVersionLast = approvedVersion.substring(approvedVersion.length() - 4);
        String versionLast = version.substring(version.length() - 4);

        // Compares character by character and stops at the first difference, so the first
        // differing position decides. Example: local "ABC1234" against approved "ABC1240" gives
        // "1234" vs "1240"; positions 0 and 1 match, then '3' < '4' gives true. "1250" vs "1240"
        // breaks at position 2 with false. Identical endings leave the result false.
        for (int i = 0; i < 4; i++) {
            if (versionLast.charAt(i) < approvedVersionLast.charAt(i)) {
                result = true;
                break;
            } else if (versionLast.charAt(i) > approvedVersionLast.charAt(i)) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the holder's single instance, created when InstanceHolder is first initialized.
     */
    public static CsEsimManagerResponseInternal getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Reads the model number from the watch's data category fetched with index 1 and cast to
     * CapabilityDataCategory; the result is the key into a version list.
     */
    private String getModelNumber(String deviceID) {
        String modelNumber = ((CapabilityDataCategory) new WearData().getWatchData(deviceID).getDataCategory(1))
                .getModelNumber(HMApplication.INSTANCE.getAppContext());
        LogHelper.logStringValue("getModelNumber() - modelNumber : ", modelNumber, TAG);
        return modelNumber;
    }

    /**
     * Same lookup as getModelNumber but for the sales code, which getVersionOnSaleCode uses to
     * pick an entry inside a model object.
     */
    private String getSalesCode(String deviceID) {
        String salesCode = ((CapabilityDataCategory) new WearData().getWatchData(deviceID).getDataCategory(1))
                .getSalesCode(HMApplication.INSTANCE.getAppContext());
        LogHelper.logStringValue("getSalesCode() - salesCode : ", salesCode, TAG);
        return salesCode;
    }

    /**
     * Keeps only the part before the first underscore, so the last four characters compared later
     * come from that part. Example: "ABC1234_XY" becomes "ABC1234" and its suffix "1234" is
     * compared. A version without an underscore is returned unchanged.
     */
    private String getSoftwareVersion(String deviceID) {
        String version = ((CapabilityDataCategory) new WearData().getWatchData(deviceID).getDataCategory(1))
                .getSoftwareVersion(HMApplication.INSTANCE.getAppContext());
        CsEsimLog.d(TAG, "getSoftwareVersion() - version : " + version);
        if (version.contains("_")) {
            String[] versionArr = version.split("_");
            version = versionArr[0];
        }
        return version;
    }

    /**
     * Parses the whole GM feature string and returns the object stored under versionKeyInfo.
     * Malformed JSON, a missing key or a value that is not an object all throw JSONException and
     * yield null, which callers treat as having no list.
     */
    private JSONObject getVersionList(String gmFeatureInfo, String versionKeyInfo) {
        JSONObject versionList;
        try {
            versionList = new JSONObject(gmFeatureInfo).getJSONObject(versionKeyInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (TextUtils.isEmpty(versionList.toString())) {
            return null;
        }
        return versionList;
    }

    /**
     * Uses the watch's model number as the key into the version list. A model that is absent, or
     * whose value is not an object, yields null after logging.
     */
    private JSONObject getVersionOnModelNumber(String deviceID, JSONObject versionList) {
        JSONObject versionObject = null;
        String model = getModelNumber(deviceID);
        try {
            versionObject = versionList.getJSONObject(model);
            CsEsimLog.d(TAG, "getVersionObject() - versionObject : " + versionObject);
        } catch (JSONException e) {
            e.printStackTrace();
            CsEsimLog.d(TAG, "getVersionObject() - No matched model info.");
        }
        return versionObject;
    }

    /**
     * Expects a non-null model object. An entry under the watch's own sales code wins, then the
     * "ALL_SALES" entry, and with neither the result is null. Example:
     * {"XAA":"ABC1240","ALL_SALES":"ABC1200"} gives "ABC1240" for sales code XAA and "ABC1200" for
     * any other. A JSONException leaves the result null.
     */
    private String getVersionOnSaleCode(String deviceID, JSONObject versionObject) {
        String version = null;
        String salesCode = getSalesCode(deviceID);
        try {
            if (versionObject.has(salesCode)) {
                version = versionObject.getString(salesCode);
            } else if (versionObject.has("ALL_SALES")) {
                version = versionObject.getString("ALL_SALES");
            } else {
                CsEsimLog.d(TAG, "getVersionOnSaleCode() - cannot get versionInfo from salescode : " + salesCode);
                return null;
            }
            CsEsimLog.d(TAG, "getVersionOnSaleCode() - version : " + version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Decides whether the watch software is older than the FOTA threshold for its model and sales
     * code. The path is gmFeatureInfo, then "fota_check_versions", then the model number, then the
     * sales code or "ALL_SALES". A missing step, a local version of four characters or fewer, or a
     * length mismatch returns false, so missing data never asks for an update. Only a strictly
     * older last-four-character suffix returns true.
     */
    private boolean isGearFotaNeeded(String deviceID, String gmFeatureInfo) {
        boolean result = false;
        String version;

        CsEsimLog.d(TAG, "isGearFotaNeeded() checking");
        if (TextUtils.isEmpty(gmFeatureInfo)) {
            return false;
        }

        version = getSoftwareVersion(deviceID);
        if (TextUtils.isEmpty(version) || version.length() <= 4) {
            CsEsimLog.d(TAG, "isGearFotaNeeded() - Local gear version missing.");
            return false;
        }

        JSONObject versionList = getVersionList(gmFeatureInfo, "fota_check_versions");
        if (versionList == null) {
            CsEsimLog.d(TAG, "isSupportedGear() - approvedVersionList is empty.");
            return false;
        }

        JSONObject versionObject = getVersionOnModelNumber(deviceID, versionList);
        if (versionObject == null) {
            CsEsimLog.d(TAG, "isSupportedGear() - fotaNeededVersionObject is empty.");
            return false;
        }

        String fotaNeededVersion = getVersionOnSaleCode(deviceID, versionObject);
        if (fotaNeededVersion == null) {
            CsEsimLog.d(TAG, "isGearFotaNeeded() - cannot get versionInfo from salescode.");
            return false;
        }

        if (!isVersionCheck(version, fotaNeededVersion)) {
            CsEsimLog.d(TAG, "isGearFotaNeeded() - version : missing");
            return false;
        }

        result = compareVersionInfo(version, fotaNeededVersion);
        LogHelper.logBooleanValue("isSupportedGear() - result : ", TAG, result);
        return result;
    }

    /**
     * Returns true when the MCC equals "460" and, outside test mode,
     * CsEsimOperatorUtil.isChinaOperator rejects this device's operator. The MCC comes from the
     * registered network operator, or from the SIM selected for this device when the network
     * operator is empty. A missing TelephonyManager returns false. In test mode the operator check
     * is skipped, so any "460" MCC gives true.
     */
    private boolean isNonChinaOperatorsInChinaCase(String deviceID) {
        TelephonyManager tm = (TelephonyManager)HMApplication.INSTANCE.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }

        boolean result = false;
        int simID = CsSimCardUtil.getSelectedSimID(HMApplication.INSTANCE.getAppContext(), deviceID);
        String networkOperator = tm.getNetworkOperator();

        String mcc;
        if (TextUtils.isEmpty(networkOperator)) {
            mcc = CsSimCardUtil.getMCC(simID);
        } else {
            // getNetworkOperator returns the MCC followed by the MNC, so the first three
            // characters are the MCC; for example "31026" yields "310".
            mcc = networkOperator.substring(0, 3);
        }

        result = CsEsimUtil.compareValue(mcc, "460");
        if (result && !CsEsimTestUtil.isTestMode()) {
            result = !CsEsimOperatorUtil.isChinaOperator(deviceID);
        }
        return result;
    }

    /**
     * Returns a support code from checks run in this order. An empty GM feature string gives 0,
     * and a VZW delta with BLOCK_UNLOCK_DEVICE_KIDS_ESIM gives -6. The China-MCC case gives -5,
     * and a missing or short local version gives -1. No "approved_versions" list gives 0, and no
     * entry for the model gives -5. No sales-code entry gives -5 when isPhoneOperatorVivo accepts
     * the operator and -1 otherwise. A length mismatch gives -1. An older version gives -4,
     * otherwise the result is 0. getSupportedWear may turn a 0 into -2.
     */
    private int isSupportedWear(String deviceID, String gmFeatureInfo, String reponseOperatorName) {
        String version;

        CsEsimLog.d(TAG, "isSupportedWear() - gmFeature : " + gmFeatureInfo);
        if (TextUtils.isEmpty(gmFeatureInfo)) {
            return 0;
        }
        // The checker's result is null-checked before executor is asked about the flag; a non-null
        // delta without the flag falls through to the next check.
        CsEsimOperatorDelta checkVzwOperator = CsEsimDeltaFactory.VZW.checker(reponseOperatorName);
        if (checkVzwOperator != null && checkVzwOperator.executor("BLOCK_UNLOCK_DEVICE_KIDS_ESIM")) {
            CsEsimLog.d(TAG, "isBlockKidsEsimActivation() - block kids eSIM activation");
            return -6;
        }

        // This check runs before any version lookup, so it returns -5 even for a watch whose
        // version would be approved.
        if (isNonChinaOperatorsInChinaCase(deviceID)) {
            CsEsimLog.d(TAG, "isNonChinaOperatorsInChinaCase() - Only China operators supported in china !!");
            return -5;
        }

        version = getSoftwareVersion(deviceID);
        if (TextUtils.isEmpty(version) || version.length() <= 4) {
            return -1;
        }

        // Unlike a missing model entry, a missing approved list counts as supported (0), so
        // feature strings without this list block no watch.
        JSONObject versionList = getVersionList(gmFeatureInfo, "approved_versions");
        if (versionList == null) {
            CsEsimLog.d(TAG, "isSupportedGear() - approvedVersionList is empty.");
            return 0;
        }

        JSONObject approvedVersionObject = getVersionOnModelNumber(deviceID, versionList);
        if (approvedVersionObject == null) {
            CsEsimLog.d(TAG, "isSupportedGear() - approvedVersionObject is empty.");
            return -5;
        }

        String approvedVersion = getVersionOnSaleCode(deviceID, approvedVersionObject);
        if (approvedVersion == null) {
            CsEsimLog.d(TAG, "isSupportedGear() - cannot get versionInfo from salescode.");
            // The same missing sales-code entry yields different codes depending on the operator
            // name from the response.
            if (CsEsimOperatorUtil.isPhoneOperatorVivo(reponseOperatorName)) {
                CsEsimLog.d(TAG, "isSupportedGear() - vivo's requirement");
                return -5;
            } else {
                return -1;
            }
        }

        CsEsimLog.d(TAG, "isSupportedGear() - approvedVersion : " + approvedVersion);
        if (!isVersionCheck(version, approvedVersion)) {
            CsEsimLog.d(TAG, "isSupportedGear() - version : missing");
            return -1;
        }

        boolean result = compareVersionInfo(version, approvedVersion);
        LogHelper.logBooleanValue("isSupportedGear() - result : ", TAG, result);
        // -4 is returned only when the local suffix is strictly older than the approved one; an
        // equal or newer suffix gives 0.
        return result ? -4 : 0;
    }

    /**
     * Passes only when the threshold is longer than four characters and exactly as long as the
     * local version, so compareVersionInfo compares suffixes of strings with the same length.
     * Example: local "ABC1234" (7) with threshold "ABC12345" (8) fails, and callers return without
     * comparing. The local version is not checked here because callers have already rejected an
     * empty or short one.
     */
    private boolean isVersionCheck(String version, String fotaNeededVersion) {
        if (TextUtils.isEmpty(fotaNeededVersion) || fotaNeededVersion.length() <= 4) {
            return false;
        }

        if (version.length() != fotaNeededVersion.length()) {
            return false;
        }
        return true;
    }

    /**
     * Carries only the device and the API that asked for IP authentication;
     * requestIPAuthenticationToApp sends these as intent extras.
     */
    private Bundle makeIPAuthenticationBundle(String deviceID, String requestApi) {
        CsEsimLog.d(TAG, "makeIPAuthenticationBundle()");
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("request_api", requestApi);
        return bundle;
    }

    /**
     * Builds the OpenID popup extras from the stored response, with request_api always
     * "CHECK_SERVICE_STATUS" whatever request filled the stored webview data.
     */
    private Bundle makeOpenIDAuthenticationBundle(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("request_api", "CHECK_SERVICE_STATUS");
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        bundle.putString("methodType", eSIMManagerInfo.getMethodType());
        bundle.putString("url", eSIMManagerInfo.getUrl());
        bundle.putParcelableArrayList("headers", eSIMManagerInfo.getWebviewDataHeaders());
        bundle.putString("body", eSIMManagerInfo.getBody());
        bundle.putParcelableArrayList("cookies", eSIMManagerInfo.getWebviewDatamCookies());
        return bundle;
    }

    /**
     * Reads the stored spacetime activation code and result plus the result code;
     * sendDataRedeemSpacetimeOfferToApp posts this as message 1027.
     */
    private Bundle makeRedeemSpacetimeOfferInfoBundle(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putString("activation_code_spacetime",
                eSIMManagerInfo.getActivationCodeSpacetime());
        bundle.putString("result_spacetime", eSIMManagerInfo.getResultSpacetime());
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        return bundle;
    }

    /**
     * Only the eligibility flag and spacetime result; sendDataSpacetimeOfferToApp posts this as
     * message 1025.
     */
    private Bundle makeSpacetimeOfferInfoBundle(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putBoolean("eligible", eSIMManagerInfo.getEligible());
        bundle.putString("result_spacetime", eSIMManagerInfo.getResultSpacetime());
        return bundle;
    }

    /**
     * Exact-case match on "ACTIVATED". Any other service status, including null, forces
     * "NOT_SUPPORT". An activated status passes callforkStatus through unchanged, even if it is
     * null.
     */
    public String checkCallforkStatus(String serviceStatus, String callforkStatus) {
        String updatedCallforkStatus = callforkStatus;

        if (!"ACTIVATED".equals(serviceStatus)) {
            updatedCallforkStatus = "NOT_SUPPORT";
        }

        return updatedCallforkStatus;
    }

    /**
     * Resolves the call-fork status in a fixed order. A subscription status other than
     * "ALREADY_SUBSCRIBED" (any case), or a service status not exactly "ACTIVATED", gives
     * "NOT_SUPPORT". A call-fork status other than "UNKNOWN" is returned as received. An "UNKNOWN"
     * status is kept when CsProfileManager has no profile for this ICCID. Otherwise
     * CsEsimUtil.useSGCCallforking recomputes it from the stored profile.
     */
    public String checkCallforkStatusCondition(Context context, String deviceID,
            CheckServiceData checkServiceData) {
        String secondaryDeviceIccid = checkServiceData.getSecondaryDeviceIccid();
        String subscriptionStatus = checkServiceData.getSubscriptionStatus();
        String serviceStatus = checkServiceData.getServiceStatus();
        String callforkStatus = checkServiceData.getCallForkStatus();
        String savedCallforkStatus = callforkStatus;

        if (!"ALREADY_SUBSCRIBED".equalsIgnoreCase(subscriptionStatus)) {
            return "NOT_SUPPORT";
        }

        if (!"ACTIVATED".equals(serviceStatus)) {
            return "NOT_SUPPORT";
        }
        CsEsimLog.d(TAG, "checkCallforkStatusCondition() - profile is already subscribed and activated.");

        if (!"UNKNOWN".equalsIgnoreCase(callforkStatus)) {
            return savedCallforkStatus;
        }
        CsEsimLog.d(TAG, "checkCallforkStatusCondition() - profile callforkstatus is UNKNOWN");

        if (!CsProfileManager.getInstance().isExistedProfile(deviceID, secondaryDeviceIccid)) {
            CsEsimLog.e(TAG, "checkCallforkStatusCondition() - no profileInfo. callforkStatus : "
                    + savedCallforkStatus);
            return savedCallforkStatus;
        }

        ProfileInfo profileInfo = CsProfileManager.getInstance().getProfile(deviceID, secondaryDeviceIccid);
        return CsEsimUtil.useSGCCallforking(context, deviceID, profileInfo);
    }

    /**
     * Forwards the stored service-status result to the watch only under four conditions: phone
     * scenario type 2 or 3, a "SUCCESS" result, the one-number-only feature on, and kids eSIM mode
     * off. Type 2 is passed through, while type 3 is sent as 1, so the watch never receives 3 from
     * this path.
     */
    public void checkSendCheckServiceStatusToWear(String deviceID, int phoneScenarioType) {
        LogHelper.logIntValue(phoneScenarioType, "checkSendCheckServiceStatusToWear() - phoneScenarioType : ", TAG);

        if (phoneScenarioType != 3 && phoneScenarioType != 2) {
            return;
        }

        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        boolean isSuccess = "SUCCESS".equalsIgnoreCase(eSIMManagerInfo.getResult());
        if (!isSuccess) {
            return;
        }

        boolean isOneNumberOnly = CsGMFeatureInfo.isOneNumberOnly(deviceID);
        if (isOneNumberOnly && !CsEsimUtil.isKidsEsimMode(deviceID)) {
            if (phoneScenarioType == 2) {
                sendCheckServiceStatusToWear(deviceID, phoneScenarioType);
            } else {
                sendCheckServiceStatusToWear(deviceID, 1);
            }
        }
    }

    /**
     * Sends the server's call-fork status as received, without the service-status check that
     * handleOnenumberState applies.
     */
    public void checkToSendCallfork(String deviceID, CheckServiceData checkServiceData) {
        String secondaryDeviceIccid = checkServiceData.getSecondaryDeviceIccid();

        // If the profile is not enabled, do nothing.
        if (CsProfileManager.getInstance().isEnabledProfile(deviceID, secondaryDeviceIccid)) {
            CsEsimLog.d(TAG, "checkToSendCallfork()");
            String callforkStatus = checkServiceData.getCallForkStatus();
            sendOnenumberStateToCs(deviceID, secondaryDeviceIccid, callforkStatus);
        }
    }

    /**
     * Unlike checkToSendCallfork, the status is recomputed from the enabled profile with
     * useSGCCallforking instead of taken from a server response, and the enabled profile's ID
     * serves as the ICCID.
     */
    public void checkToSendCallforkInlookup(Context context, String deviceID) {
        ProfileInfo profileInfo = CsProfileManager.getInstance().getEnabledProfile(deviceID);

        // If no profile data, do nothing.
        if (profileInfo == null) {
            CsEsimLog.d(TAG, "checkToSendCallforkInlookup() - no enabled profile");
            return;
        }

        String callforkStatus = CsEsimUtil.useSGCCallforking(context, deviceID, profileInfo);
        String secondaryDeviceIccid = profileInfo.getProfileId();
        sendOnenumberStateToCs(deviceID, secondaryDeviceIccid, callforkStatus);
    }

    /**
     * Reports "NOT_SUPPORT" for the enabled profile; with no enabled profile nothing is posted.
     */
    public void checkToSendTwonumber(String deviceID) {
        ProfileInfo profileInfo = CsProfileManager.getInstance().getEnabledProfile(deviceID);

        // If no profile data, do nothing.
        if (profileInfo != null) {
            String secondaryDeviceIccid = profileInfo.getProfileId();
            sendOnenumberStateToCs(deviceID, secondaryDeviceIccid, "NOT_SUPPORT");
        }
    }

    /**
     * isOOBE is always true in bundles from this helper; sendEnableProfileToWatch passes type
     * "enable".
     */
    public Bundle getBundleModifyProfileToWatch(String deviceID, String secondaryDeviceIccid, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("profile_id", secondaryDeviceIccid);
        bundle.putString("type", type);
        bundle.putBoolean("isOOBE", true);
        return bundle;
    }

    /**
     * Returns the first entry whose ICCID equals the given one ignoring case. Returns null when
     * the stored list is null, empty or has no match. The whole list is logged before the search.
     */
    public CheckServiceData getCheckServiceDataMatchingProfileID(String deviceID, String ICCID) {
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        ArrayList<CheckServiceData> checkServiceDataList = eSIMManagerInfo.getCheckServiceDataList();
        if (isEmptyCheckServiceData(checkServiceDataList)) {
            return null;
        }

        printCheckServiceDataList(checkServiceDataList);

        CheckServiceData checkServiceData = null;
        for (CheckServiceData temp : checkServiceDataList) {
            String secondaryDeviceIccid = temp.getSecondaryDeviceIccid();
            if (secondaryDeviceIccid.equalsIgnoreCase(ICCID)) {
                checkServiceData = temp;
                break;
            }
        }
        return checkServiceData;
    }

    /**
     * Reads the device ID of the current polling target straight from PollingManager.
     */
    public String getDeviceIDForPolling() {
        return PollingManager.getInstance().getDeviceID();
    }

    /**
     * Reads the ICCID of the current polling target straight from PollingManager.
     */
    public String getSecondaryICCIDForPolling() {
        return PollingManager.getInstance().getSecondaryICCID();
    }

    /**
     * A failed lookup (isSuccess false) gives -3 without any version check. The FOTA threshold is
     * consulted only when isSupportedWear returns 0, and an older watch then gets -2. Every
     * non-zero code from isSupportedWear is kept as it is.
     */
    public int getSupportedWear(String deviceID, boolean isSuccess, String gmFeatureInfo, String operatorName) {
        int supportedWear;
        if (isSuccess) {
            supportedWear = isSupportedWear(deviceID, gmFeatureInfo, operatorName);
            // Supported, but the watch needs a FOTA update first.
            if (supportedWear == 0 && isGearFotaNeeded(deviceID, gmFeatureInfo)) {
                supportedWear = -2;
            }
        } else {
            supportedWear = -3;
        }
        LogHelper.logIntValue(supportedWear, "getSupportedWear() - supportedWear : ", TAG);
        return supportedWear;
    }

    /**
     * When the failed response left a URL, the full status bundle, including the webview method,
     * headers, body and cookies, goes out as message 1009. Without a URL, a failure bundle goes
     * out as message 6134.
     */
    public void handleCSSRForUrlInFail(String deviceID) {
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        String url = eSIMManagerInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            sendCheckServiceFailedToCs(deviceID);
        } else {
            CsEsimLog.d(TAG, "handleCSSRForUrlInFail() - url is existed.");
            sendCheckServiceStatusToCs(deviceID);
        }
    }

    /**
     * Posts message 1022 with no data attached.
     */
    public void handleOneNumberInKidsMode() {
        Message msg = mCsEsimManagerEventHandler.obtainMessage(1022);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Logs the raw and the adjusted status side by side, then posts the adjusted one as message
     * 1007 through sendOnenumberStateToCs.
     */
    public void handleOnenumberState(String deviceID, String secondaryDeviceIccid,
            String serviceStatus, String callforkStatus) {
        // If serviceStatus is not activated, updatedCallforkStatus should be "NOT_SUPPORT".
        String updatedCallforkStatus = checkCallforkStatus(serviceStatus, callforkStatus);

        CsEsimLog.d(TAG, "handleOnenumberState() - serviceStatus : " + serviceStatus
                + ", callforkStatus : " + callforkStatus + ", updatedCallforkStatus : " + updatedCallforkStatus);
        sendOnenumberStateToCs(deviceID, secondaryDeviceIccid, updatedCallforkStatus);
    }

    /**
     * Hides the activating notification on every call, even when the entry is not both subscribed
     * and activated; in that case nothing else happens. Both status checks here ignore case.
     */
    public void handleWhenActivated(String deviceID, CheckServiceData checkServiceData) {
        boolean enableWhenActivated = CsGMFeatureInfo.isEnableWhenActivated(deviceID);
        CsEsimLog.d(TAG, "handleWhenActivated() - enableWhenActivated : " + enableWhenActivated);

        CsEsimUtil.hideActivatingNotification();
        String secondaryDeviceIccid = checkServiceData.getSecondaryDeviceIccid();
        String callforkStatus = checkServiceData.getCallForkStatus();

        boolean isSubscribed = "ALREADY_SUBSCRIBED".equalsIgnoreCase(
                checkServiceData.getSubscriptionStatus());
        boolean isActivated = "ACTIVATED".equalsIgnoreCase(checkServiceData.getServiceStatus());

        if (isSubscribed && isActivated) {
            // It needs to be enabled to the profile manager only when profile status is 'DISABLED'.
            if (enableWhenActivated) {
                // A profile that is already enabled gets no enable request, so repeated activation
                // results do not post duplicate requests.
                if (!CsProfileManager.getInstance().isEnabledProfile(deviceID, secondaryDeviceIccid)) {
                    sendEnableProfileToWatch(deviceID, secondaryDeviceIccid);
                }
            }

            // Call-fork state and the completed notification follow for every subscribed and
            // activated entry, whether or not an enable request was posted.
            sendOnenumberStateToCs(deviceID, secondaryDeviceIccid, callforkStatus);
            CsEsimUtil.showCompletedNotification(deviceID, secondaryDeviceIccid);
        }
    }

    /**
     * Null and empty lists both count as empty and are logged as errors;
     * getCheckServiceDataMatchingProfileID returns null in that case.
     */
    public boolean isEmptyCheckServiceData(ArrayList<CheckServiceData> checkServiceDataList) {
        if (checkServiceDataList == null || checkServiceDataList.isEmpty()) {
            CsEsimLog.e(TAG, "isEmptyCheckServiceData() - checkServiceDataList is empty");
            return true;
        }
        return false;
    }

    /**
     * Posts message 1011 with the one-number flag and the carrier name under "one_number" and
     * "_carrier".
     */
    public void isMatchedOneNumberToApp(boolean isOneNumber, String _carrier) {
        Bundle bundle = makeIsMatchedOneNumberBundle(isOneNumber, _carrier);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1011);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Case-insensitive test for "NO_REUSE"; null gives false.
     */
    public boolean isSubscriptionStatusNoReuse(String suscriptionStatus) {
        return "NO_REUSE".equalsIgnoreCase(suscriptionStatus);
    }

    /**
     * Carries the stored auth code, acToken, OpenID state and redirect URL;
     * requestCheckEligibleOnlyToCs posts this as message 1004.
     */
    public Bundle makeCheckEligibleOnlyBundle(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("authCode", eSIMManagerInfo.getAuthCode());
        bundle.putString("acToken", eSIMManagerInfo.getAcToken());
        bundle.putString("openIDState", eSIMManagerInfo.getOpenIDState());
        bundle.putString("redirectURL", eSIMManagerInfo.getRedirectURL());
        return bundle;
    }

    /**
     * Full status bundle: result, result code, the whole check-service list and the stored webview
     * request parts. sendCheckServiceStatusToCs posts it, and so does handleCSSRForUrlInFail when
     * a URL is present.
     */
    public Bundle makeCheckServiceStatusBundle(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", eSIMManagerInfo.getResult());
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        bundle.putParcelableArrayList("check_service_data", eSIMManagerInfo.getCheckServiceDataList());
        bundle.putString("methodType", eSIMManagerInfo.getMethodType());
        bundle.putString("url", eSIMManagerInfo.getUrl());
        bundle.putParcelableArrayList("headers", eSIMManagerInfo.getWebviewDataHeaders());
        bundle.putString("body", eSIMManagerInfo.getBody());
        bundle.putParcelableArrayList("cookies", eSIMManagerInfo.getWebviewDatamCookies());
        return bundle;
    }

    /**
     * The caller decides hidden_retry; sendCheckServiceFailedToCs sets it only for stored result
     * code 4010.
     */
    public Bundle makeCheckServiceStatusFailedBundle(String deviceID, int resultCode, String errCode, boolean hiddenRetry) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putInt("result_code", resultCode);
        bundle.putString("es_err_code", errCode);
        bundle.putBoolean("hidden_retry", hiddenRetry);
        return bundle;
    }

    /**
     * Same status fields as makeCheckServiceStatusBundle but without webview data, plus the
     * scenario type chosen in checkSendCheckServiceStatusToWear.
     */
    public Bundle makeCheckServiceStatusToWearBundle(String deviceID, int phoneScenarioType) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", eSIMManagerInfo.getResult());
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        bundle.putParcelableArrayList("check_service_data", eSIMManagerInfo.getCheckServiceDataList());
        bundle.putInt("phoneScenarioType", phoneScenarioType);
        return bundle;
    }

    /**
     * hidden_retry is always false here, unlike the check-service failure bundle.
     */
    public Bundle makeFailMessageBundle(String deviceID, CsEsimDataInterface eSIMManagerInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        bundle.putString("error_code", eSIMManagerInfo.getErrCode());
        bundle.putBoolean("hidden_retry", false);
        return bundle;
    }

    public Bundle makeIsMatchedOneNumberBundle(boolean isOneNumber, String _carrier) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("one_number", isOneNumber);
        bundle.putString("_carrier", _carrier);
        return bundle;
    }

    /**
     * Only the device ID; shared by the big-data senders and sendMessageToApp.
     */
    public Bundle makeMessageBundle(String deviceID) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        return bundle;
    }

    /**
     * profile_id holds the ICCID. result_callfork_status is a String here but a boolean in
     * makeOperatorInfoBundle, so readers must use the getter that matches each message.
     */
    public Bundle makeOnenumberStateBundle(String deviceID, String secondaryDeviceIccid, String callforkStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("profile_id", secondaryDeviceIccid);
        bundle.putString("result_callfork_status", callforkStatus);
        return bundle;
    }

    /**
     * Besides the stored operator flags, supported_Gear is computed here through getSupportedWear,
     * so building this bundle reads watch data and may query telephony. es_address is added only
     * when ES and online support are both on and more than one address is stored. With a single
     * address, setOperatorInfo has already cleared the selected address.
     */
    public Bundle makeOperatorInfoBundle(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        boolean isSuccess = "SUCCESS".equalsIgnoreCase(eSIMManagerInfo.getResult());
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", eSIMManagerInfo.getResult());
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        bundle.putBoolean("es_support", eSIMManagerInfo.getESSupport());
        bundle.putBoolean("online_support", eSIMManagerInfo.getOnlineSupport());
        bundle.putBoolean("qr_support", eSIMManagerInfo.getQRsupport());
        bundle.putBoolean("offline_support", eSIMManagerInfo.getOfflineSupport());
        bundle.putBoolean("result_callfork_status", eSIMManagerInfo.getCallforkingSupport());
        bundle.putBoolean("extendedAuth_support", eSIMManagerInfo.getExtendedAuthSupport());
        bundle.putString("operator_name", eSIMManagerInfo.getOperatorName());
        int supportedWear = getSupportedWear(deviceID, isSuccess, eSIMManagerInfo.getGmFeature(), eSIMManagerInfo.getOperatorName());
        bundle.putInt("supported_Gear", supportedWear);
        if (eSIMManagerInfo.getESSupport() && eSIMManagerInfo.getOnlineSupport()) {
            ArrayList<String> esAddr = eSIMManagerInfo.getESAdr();
            if (esAddr != null && esAddr.size() > 1) {
                bundle.putStringArrayList("es_address", esAddr);
            }
        }
        return bundle;
    }

    /**
     * Only the scenario type; setPhoneScenarioType posts it as message 1015.
     */
    public Bundle makePhoneScenarioTypeBundle(int phoneScenarioType) {
        Bundle bundle = new Bundle();
        bundle.putInt("phoneScenarioType", phoneScenarioType);
        return bundle;
    }

    /**
     * Request data for message 1003; requestType and ICCID are passed through unchanged.
     */
    public Bundle makeRequestCheckServiceStatusBundle(String deviceID, String requestType, String ICCID) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("request_type", requestType);
        bundle.putString("secondaryICCID", ICCID);
        return bundle;
    }

    /**
     * Result code is always 1009 rather than copied from the stored response.
     */
    public Bundle makeSmsOtpCodeBundle(String deviceID, CsEsimDataInterface eSIMManagerInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", eSIMManagerInfo.getResult());
        bundle.putInt("result_code", 1009);
        return bundle;
    }

    /**
     * Result code is always 1008; subscriptionType is the stored string form that
     * sendSmsOtpMsisdnToApp passes in.
     */
    public Bundle makeSmsOtpMsisdnBundle(String deviceID, CsEsimDataInterface eSIMManagerInfo, String subscriptionType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", eSIMManagerInfo.getResult());
        bundle.putInt("result_code", 1008);
        bundle.putString("subscriptionType", subscriptionType);
        return bundle;
    }

    /**
     * Takes result and code as arguments; sendSmsOtpSuccessToApp passes in the stored ones.
     */
    public Bundle makeSmsOtpSuccessBundle(String deviceID, String result, int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", result);
        bundle.putInt("result_code", resultCode);
        return bundle;
    }

    /**
     * Carries the stored operator name and webview request parts along with the profile;
     * updateProvisioningFailedToCs always passes showNoti true.
     */
    public Bundle makeUpdateProvisioningFailedBundle(String deviceID, String secondaryDeviceIccid,
            boolean showNoti, String requestType) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("profile_id", secondaryDeviceIccid);
        bundle.putBoolean("show_noti", showNoti);
        bundle.putString("request_type", requestType);
        bundle.putString("operator_name", eSIMManagerInfo.getOperatorName());
        bundle.putString("methodType", eSIMManagerInfo.getMethodType());
        bundle.putString("url", eSIMManagerInfo.getUrl());
        bundle.putParcelableArrayList("headers", eSIMManagerInfo.getWebviewDataHeaders());
        bundle.putString("body", eSIMManagerInfo.getBody());
        bundle.putParcelableArrayList("cookies", eSIMManagerInfo.getWebviewDatamCookies());
        return bundle;
    }

    /**
     * Generic webview bundle built from the data object passed in; sendWebviewDataToApp posts it
     * as message 1006.
     */
    public Bundle makeWebviewDataBundle(String deviceID, CsEsimDataInterface eSIMManagerInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("result", eSIMManagerInfo.getResult());
        bundle.putInt("result_code", eSIMManagerInfo.getResultCode());
        bundle.putString("methodType", eSIMManagerInfo.getMethodType());
        bundle.putString("url", eSIMManagerInfo.getUrl());
        bundle.putParcelableArrayList("headers", eSIMManagerInfo.getWebviewDataHeaders());
        bundle.putString("body", eSIMManagerInfo.getBody());
        bundle.putParcelableArrayList("cookies", eSIMManagerInfo.getWebviewDatamCookies());
        return bundle;
    }

    /**
     * Changes the response in place, in this order. SKT NO_SELF_PAYMENT clears ES support. Then
     * SKT SUPPORT_ODA_SELF_PAYMENT or ATT SUPPORT_ODA sets online and ES support, so an SKT
     * operator with both flags ends with ES support true. Next, VZW NOT_SUPPORT_QR clears QR
     * support. Last, the SIM operator name replaces the operator name when the GM feature asks for
     * it and that name is non-empty.
     */
    public void overrideOperatorCustom(Context context, String deviceID, SetOperatorInfoResponse response) {
        CsEsimOperatorDelta checkSktOperator = CsEsimDeltaFactory.SKT.checker(response.getOperatorName());
        CsEsimOperatorDelta checkAttOperator = CsEsimDeltaFactory.ATT.checker(response.getOperatorName());
        CsEsimOperatorDelta checkVzwOperator = CsEsimDeltaFactory.VZW.checker(response.getOperatorName());

        if (checkSktOperator != null && checkSktOperator.executor("NO_SELF_PAYMENT")) {
            CsEsimLog.d(TAG, "change es support value to not support for SKT");
            response.setEsSupport(Boolean.FALSE);
        }

        if ((checkSktOperator != null && checkSktOperator.executor("SUPPORT_ODA_SELF_PAYMENT"))
                || (checkAttOperator != null && checkAttOperator.executor("SUPPORT_ODA"))) {
            CsEsimLog.d(TAG, "ODA wil be overwrite to Value = true");
            response.setOnlineSupport(Boolean.TRUE);
            response.setEsSupport(Boolean.TRUE);
        }

        if (checkVzwOperator != null && checkVzwOperator.executor("NOT_SUPPORT_QR")) {
            CsEsimLog.d(TAG, "isCustomNotSupportQR() : qr overwrite Value = false");
            response.setQrSupport(Boolean.FALSE);
        }

        // The GM feature read here is the one inside this response, not the one stored from an
        // earlier lookup.
        boolean isReplaceOperatorName = CsGMFeatureInfo.isReplaceOperatorName(deviceID, response.getGmFeature());
        if (isReplaceOperatorName) {
            String operatorName = CsEsimUtil.getSIMOperatorName(context, deviceID);
            CsEsimLog.d(TAG, "overrideOperatorCustom() - operatorName : " + operatorName);
            if (!TextUtils.isEmpty(operatorName)) {
                response.setOperatorName(operatorName);
            }
        }
    }

    /**
     * Hands manual-testing overrides entirely to CsEsimTestUtil.
     */
    public void overrideOperatorForTest(Context context, SetOperatorInfoResponse response) {
        CsEsimTestUtil.overrideOperatorInfoForManualTesting(context, response);
    }

    /**
     * Only the ICCID passes through CsEsimUtil.convertLog before logging; the three status strings
     * are logged as they are.
     */
    public void printCheckServiceData(CheckServiceData data) {
        CsEsimLog.d(TAG, "printCheckServiceData() - secondaryDeviceIccid : "
                + CsEsimUtil.convertLog(data.getSecondaryDeviceIccid())
                + ", subscriptionStatus : " + data.getSubscriptionStatus()
                + ", serviceStatus : " + data.getServiceStatus()
                + ", callForkStatus : " + data.getCallForkStatus());
    }

    public void printCheckServiceDataList(ArrayList<CheckServiceData> checkServiceDataList) {
        for (CheckServiceData checkServiceData : checkServiceDataList) {
            printCheckServiceData(checkServiceData);
        }
    }

    /**
     * The bundle reflects the OpenID values stored when this call runs; it is posted as message
     * 1004.
     */
    public void requestCheckEligibleOnlyToCs(String deviceID) {
        CsEsimLog.d(TAG, "requestCheckEligibleOnlyToCs()");

        Bundle bundle = makeCheckEligibleOnlyBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1004);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1003 with the given values only; no stored response data is read.
     */
    public void requestCheckServiceStatusToCs(String deviceID, String requestType, String ICCID) {
        CsEsimLog.d(TAG, "requestCheckServiceStatusToCs()");

        Bundle bundle = makeRequestCheckServiceStatusBundle(deviceID, requestType, ICCID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1003);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Uses a broadcast rather than the handler: the bundle becomes the extras of an intent with
     * the IP-auth popup action, sent through BroadcastHelper with the application context.
     */
    public void requestIPAuthenticationToApp(String deviceID, String requestApi) {
        CsEsimLog.d(TAG, "requestIPAuthenticationToApp()");
        Bundle bundle = makeIPAuthenticationBundle(deviceID, requestApi);
        Intent intent = new Intent("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_IP_AUTH_POPUP");
        intent.putExtras(bundle);
        BroadcastHelper.sendBroadcast(HMApplication.INSTANCE.getAppContext(), intent);
    }

    /**
     * Same broadcast path as requestIPAuthenticationToApp, with the OpenID bundle built from
     * stored webview data.
     */
    public void requestOpenIDAuthenticationToApp(String deviceID) {
        CsEsimLog.d(TAG, "requestOpenIDAuthenticationToApp()");
        Bundle bundle = makeOpenIDAuthenticationBundle(deviceID);
        Intent intent = new Intent("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_OPENID_POPUP");
        intent.putExtras(bundle);
        BroadcastHelper.sendBroadcast(HMApplication.INSTANCE.getAppContext(), intent);
    }

    /**
     * Passes the interval unchanged to PollingManager, which defines its unit.
     */
    public void requestPollingDelay(int pollingInterval) {
        CsEsimLog.d(TAG, "requestPollingDelay() - pollingInterval : " + pollingInterval);
        PollingManager.getInstance().requestPollingDelay(pollingInterval);
    }

    /**
     * Stops regular polling only; download-info polling has its own stop call below.
     */
    public void requestStopPolling() {
        CsEsimLog.d(TAG, "requestStopPolling()");
        PollingManager.getInstance().stopPolling();
    }

    /**
     * Stops only download-info polling; regular polling is left running.
     */
    public void requestStopPollingDownloadInfo() {
        CsEsimLog.d(TAG, "requestStopPollingDownloadInfo()");
        PollingManager.getInstance().stopPollingDownloadInfo();
    }

    /**
     * Posts message 1020 with only the device ID.
     */
    public void sendBigDataForChangeSubscription(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForChangeSubscription()");
        Bundle bundle = makeMessageBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1020);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1021 with only the device ID.
     */
    public void sendBigDataForODAFail(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForODAFail()");
        Bundle bundle = makeMessageBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1021);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Reads the result code and error code stored when this runs; hiddenRetry is true only when
     * that code is 4010. Callers that need a different code, such as sendNoCheckServiceInfoToApp,
     * overwrite the stored code first. The bundle is posted as message 6134.
     */
    public void sendCheckServiceFailedToCs(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        boolean hiddenRetry = false;
        if (eSIMManagerInfo.getResultCode() == 4010) {
            hiddenRetry = true;
        }
        CsEsimLog.e(TAG, "sendCheckServiceFailedToCs() - hiddenRetry : " + hiddenRetry);

        Bundle bundle = makeCheckServiceStatusFailedBundle(deviceID, eSIMManagerInfo.getResultCode(), eSIMManagerInfo.getErrCode(), hiddenRetry);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(6134);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1009 with the full status bundle, webview parts included.
     */
    public void sendCheckServiceStatusToCs(String deviceID) {
        CsEsimLog.d(TAG, "sendCheckServiceStatusToCs()");
        Bundle bundle = makeCheckServiceStatusBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1009);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1010 with the scenario value exactly as given.
     */
    public void sendCheckServiceStatusToWear(String deviceID, int sendPhoneScenarioType) {
        LogHelper.logIntValue(sendPhoneScenarioType, "sendCheckServiceStatusToWear() - sendPhoneScenarioType : ", TAG);
        Bundle bundle = makeCheckServiceStatusToWearBundle(deviceID, sendPhoneScenarioType);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1010);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1027 with the stored redeem data.
     */
    public void sendDataRedeemSpacetimeOfferToApp(String deviceID) {
        CsEsimLog.d(TAG, "sendDataRedeemSpacetimeOfferToApp()");
        Bundle bundle = makeRedeemSpacetimeOfferInfoBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1027);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1025 with the stored eligibility data.
     */
    public void sendDataSpacetimeOfferToApp(String deviceID) {
        CsEsimLog.d(TAG, "sendDataSpacetimeOfferToApp()");
        Bundle bundle = makeSpacetimeOfferInfoBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1025);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1018 with type "enable" and isOOBE true.
     */
    public void sendEnableProfileToWatch(String deviceID, String secondaryDeviceIccid) {
        Bundle bundle = getBundleModifyProfileToWatch(deviceID, secondaryDeviceIccid, "enable");

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1018);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 6104 with the stored result and error codes and hidden_retry false.
     */
    public void sendFailMessageToApp(String deviceID) {
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);

        Bundle bundle = makeFailMessageBundle(deviceID, eSIMManagerInfo);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(6104);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * The caller supplies the message code; only the device ID travels with it.
     */
    public void sendMessageToApp(String deviceID, int msgType) {
        CsEsimLog.d(TAG, "sendMessageToApp()");
        Bundle bundle = makeMessageBundle(deviceID);
        Message msg = mCsEsimManagerEventHandler.obtainMessage(msgType);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1019 with only the device ID, built inline with the same content as
     * makeMessageBundle.
     */
    public void sendModemOnInErrorcase(String deviceID) {
        CsEsimLog.e(TAG, "sendModemOnInErrorcase()");
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1019);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Overwrites the stored result code with 7401 before sending, so the failure bundle carries
     * 7401 with hiddenRetry false. The stored code stays 7401 afterwards.
     */
    public void sendNoCheckServiceInfoToApp(String deviceID) {
        CsEsimLog.e(TAG, "sendNoCheckServiceInfoToApp()");
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setResultCode(7401);
        sendCheckServiceFailedToCs(deviceID);
    }

    /**
     * Same as sendNoCheckServiceInfoToApp but with 7402.
     */
    public void sendNoDataOrNotSubscribedCheckServiceInfoToApp(String deviceID) {
        CsEsimLog.e(TAG, "sendNoDataOrNotSubscribedCheckServiceInfoToApp()");
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setResultCode(7402);
        sendCheckServiceFailedToCs(deviceID);
    }

    /**
     * Only clears the stored lookup-server raw data on the object passed in; no message is posted.
     */
    public void sendNoOperatorInfoToApp(CsEsimDataInterface eSIMManagerInfo) {
        CsEsimLog.e(TAG, "sendNoOperatorInfoToApp()");
        eSIMManagerInfo.setLookupServerRawData(null);
    }

    /**
     * Builds the same keys as makeFailMessageBundle but with result code 7401 and a null error
     * code, and posts the same message 6104 without touching stored data.
     */
    public void sendNoSubscriptionInfoToApp(String deviceID) {
        CsEsimLog.e(TAG, "sendNoSubscriptionInfoToApp()");
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putInt("result_code", 7401);
        bundle.putString("error_code", null);
        bundle.putBoolean("hidden_retry", false);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(6104);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Every one-number state report in this class ends here as message 1007.
     */
    public void sendOnenumberStateToCs(String deviceID, String secondaryDeviceIccid, String callforkStatus) {
        CsEsimLog.d(TAG, "sendOnenumberStateToCs()");

        Bundle bundle = makeOnenumberStateBundle(deviceID, secondaryDeviceIccid, callforkStatus);
        Message msg = mCsEsimManagerEventHandler.obtainMessage(1007);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Computes supported_Gear while building the bundle, then posts message 1002.
     */
    public void sendOperatorInfoToApp(String deviceID) {
        CsEsimLog.d(TAG, "sendOperatorInfoToApp()");

        Bundle bundle = makeOperatorInfoBundle(deviceID);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1002);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 7801 carrying the fixed result code from makeSmsOtpCodeBundle.
     */
    public void sendSmsOtpCodeToApp(String deviceID) {
        CsEsimLog.d(TAG, "sendSmsOtpCodeToApp()");

        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = makeSmsOtpCodeBundle(deviceID, eSIMManagerInfo);
        Message msg = mCsEsimManagerEventHandler.obtainMessage(7801);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 7800; the subscription type is read from stored data.
     */
    public void sendSmsOtpMsisdnToApp(String deviceID) {
        CsEsimLog.d(TAG, "sendSmsOtpMsisdnToApp()");

        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        String subscriptionType = eSIMManagerInfo.getSubscriptionTypeString();

        Bundle bundle = makeSmsOtpMsisdnBundle(deviceID, eSIMManagerInfo, subscriptionType);
        Message msg = mCsEsimManagerEventHandler.obtainMessage(7800);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 7802 with the stored result and result code.
     */
    public void sendSmsOtpSuccessToApp(String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);

        Bundle bundle = makeSmsOtpSuccessBundle(deviceID, eSIMManagerInfo.getResult(), eSIMManagerInfo.getResultCode());
        Message msg = mCsEsimManagerEventHandler.obtainMessage(7802);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Posts message 1006 with the stored webview data.
     */
    public void sendWebviewDataToApp(String deviceID) {
        CsEsimLog.d(TAG, "sendWebviewDataToApp()");
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        Bundle bundle = makeWebviewDataBundle(deviceID, eSIMManagerInfo);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1006);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Copies every field of the response into the device's stored data. The bundle builders read
     * through the same getInstance(deviceID) lookup, so a send that follows sees these values.
     */
    public void setChangeSubscriptionInfo(String deviceID, ChangeSubscriptionResponse response) {
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setChangeSubscriptionInfo(response.getResult(), response.getResultCode(),
                response.getMethodtype(), response.getURL(), response.getHeaders(),
                response.getBody(), response.getCookies(), response.getApiName(),
                response.getErrCode(), response.getErrString(), response.getChangeSubscriptionType());
    }

    /**
     * Stores the download-info response, including the SM-DP address, activation code and polling
     * interval.
     */
    public void setCheckDownloadInfo(String deviceID, CheckDownloadInfoResponse response) {
        CsEsimLog.d(TAG, "setCheckDownloadInfo()");
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setCheckDownloadInfo(response.getResult(), response.getResultCode(),
                response.getMethodtype(), response.getURL(), response.getHeaders(),
                response.getBody(), response.getCookies(), response.getProfileSmdpAddress(),
                response.getActivationCode(), response.getPollingInterval());
    }

    /**
     * Stores the eligibility response's result and webview request parts.
     */
    public void setCheckEligibleOnlyInfo(String deviceID, CheckEligibleOnlyResponse response) {
        CsEsimLog.d(TAG, "setCheckEligibleOnlyInfo()");
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setCheckEligibleOnly(response.getResult(), response.getResultCode(),
                response.getMethodtype(), response.getURL(), response.getHeaders(),
                response.getBody(), response.getCookies());
    }

    /**
     * Stores the service-status response, including the check-service list that
     * getCheckServiceDataMatchingProfileID searches later.
     */
    public void setCheckServiceStatusInfo(String deviceID, CheckServiceStatusResponse response) {
        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setCheckServiceStatus(response.getResult(), response.getResultCode(),
                response.getType(), response.getCheckServiceDataList(),
                response.getMethodtype(), response.getURL(), response.getHeaders(),
                response.getBody(), response.getCookies(), response.getApiName(),
                response.getErrCode(), response.getErrString());
    }

    /**
     * After copying, provisioningRequired is reset to null so a value from an earlier subscription
     * response does not carry over. When exactly one ES address is stored, the selected ES address
     * is cleared, which matches makeOperatorInfoBundle listing addresses only when there is more
     * than one.
     */
    public void setOperatorInfo(String deviceID, SetOperatorInfoResponse response) {
        CsEsimLog.d(TAG, "setOperatorInfo()");
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setOperatorInfo(response.getResult(), response.getResultCode(),
                response.getEsSupport(), response.getOnlineSupport(),
                response.getQrSupport(), response.getOfflineSupport(),
                response.getSmdpAddress(), response.getSmdsAddress(),
                response.getCallforking(), response.getESAddress(),
                response.getExtendedAuthSupport(), response.getOperatorName(),
                response.getOneNumberQueryAllowed(), response.getManageSubscriptionSupport(),
                response.getUnSubscribeSupport(), response.getGmFeature(),
                response.getServiceConfigOfflineSupport());
        eSIMManagerInfo.setProvisioningRequired(null);
        if (eSIMManagerInfo.getESAdr() != null && eSIMManagerInfo.getESAdr().size() == 1) {
            CsEsimUtil.setSelectedESAddress(deviceID, null);
        }
    }

    /**
     * Both the handler (message 1015) and CsEsimManagerUtil receive the scenario type; only
     * CsEsimManagerUtil is told which device it belongs to.
     */
    public void setPhoneScenarioType(String deviceID, int scenarioType) {
        Bundle bundle = makePhoneScenarioTypeBundle(scenarioType);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1015);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);

        CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceID, scenarioType);
    }

    public void setSubscriptionInfo(String deviceID, StartSubscriptionResponse response) {
        CsEsimLog.d(TAG, "setSubscriptionInfo()");

        CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        eSIMManagerInfo.setSubscriptionInfo(response.getResult(), response.getResultCode(),
                response.getMethodtype(), response.getURL(), response.getHeaders(),
                response.getBody(), response.getCookies(), response.getProfileSmdpAddress(),
                response.getActivationCode(), response.getProvisioningRequired(),
                response.getApiName(), response.getErrCode(), response.getErrString(),
                response.getPollingInterval());
    }

    /**
     * Keyed by ICCID alone, without the device ID.
     */
    public void updateActivatedState(String secondaryDeviceIccid, String serviceStatus) {
        CsProfileManager.getInstance().updateActivatedState(secondaryDeviceIccid, serviceStatus);
    }

    /**
     * Applies subscription, activation and one-number states to CsProfileManager in that order.
     * The first two are keyed by ICCID only; the third also uses the device ID.
     */
    public void updateCheckServiceData(String deviceID, CheckServiceData checkServiceData) {
        String secondaryDeviceIccid = checkServiceData.getSecondaryDeviceIccid();
        updateSubscriptionState(secondaryDeviceIccid, checkServiceData.getSubscriptionStatus());
        updateActivatedState(secondaryDeviceIccid, checkServiceData.getServiceStatus());
        updateOneNumberState(deviceID, secondaryDeviceIccid, checkServiceData.getCallForkStatus());
    }

    /**
     * Records a lookup with no record in "esim_operator_info". The four support flags are written
     * as the string "false", and raw data and server type as empty strings. The operator name
     * comes from the SIM when that name is non-empty, otherwise from stored data. Keys such as
     * gm_feature, callforking_support and one_number_query_allowed are not written, so their
     * earlier values remain. apply() writes asynchronously.
     */
    public void updateNoRecordInfo(Context context, String deviceID) {
        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);
        String operatorName = CsEsimUtil.getSIMOperatorName(context, deviceID);
        CsEsimLog.d(TAG, "updateNoRecordInfo() - operatorName : " + operatorName);
        if (!TextUtils.isEmpty(operatorName)) {
            eSIMManagerInfo.setOperatorName(operatorName);
        }

        SharedPreferences pref = context.getSharedPreferences("esim_operator_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("es_support", "false");
        editor.putString("online_support", "false");
        editor.putString("offline_support", "false");
        editor.putString("qr_support", "false");
        editor.putString("operator_name", eSIMManagerInfo.getOperatorName());
        editor.putString("operator_info_raw_data", "");
        editor.putString("lookup_server_type", "");
        editor.apply();
    }

    /**
     * Keyed by device ID and ICCID.
     */
    public void updateOneNumberState(String deviceId, String secondaryDeviceIccid, String callforkStatus) {
        CsProfileManager.getInstance().updateOneNumberState(deviceId, secondaryDeviceIccid, callforkStatus);
    }

    /**
     * Saves the stored operator info to the same "esim_operator_info" file as updateNoRecordInfo.
     * Flags go through String.valueOf, so they are stored as text such as "true" or "false", and
     * readers must parse strings. apply() writes asynchronously.
     */
    public void updateOperatorInfo(Context context, String deviceID) {
        CsEsimLog.d(TAG, "updateOperatorInfo()");

        EsimModuleData eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceID);

        SharedPreferences pref = context.getSharedPreferences("esim_operator_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("one_number_query_allowed", String.valueOf(
                eSIMManagerInfo.getOneNumberQueryAllowed()));
        editor.putString("es_support", String.valueOf(
                eSIMManagerInfo.getESSupport()));
        editor.putString("online_support", String.valueOf(
                eSIMManagerInfo.getOnlineSupport()));
        editor.putString("offline_support", String.valueOf(
                eSIMManagerInfo.getOfflineSupport()));
        editor.putString("qr_support", String.valueOf(
                eSIMManagerInfo.getQRsupport()));
        editor.putString("manage_subscription", String.valueOf(
                eSIMManagerInfo.getManageSubscriptionSupport()));
        editor.putString("unsubscription_support", String.valueOf(
                eSIMManagerInfo.getUnSubscribeSupport()));
        editor.putString("callforking_support", String.valueOf(
                eSIMManagerInfo.getCallforkingSupport()));
        editor.putString("extendedAuth_support", String.valueOf(
                eSIMManagerInfo.getExtendedAuthSupport()));
        editor.putString("operator_name", eSIMManagerInfo.getOperatorName());
        editor.putString("gm_feature", eSIMManagerInfo.getGmFeature());
        editor.putString("operator_info_raw_data", eSIMManagerInfo.getLookupServerRawData());
        editor.putString("lookup_server_type", eSIMManagerInfo.getLookupServerType());
        editor.apply();

        CsEsimLog.d(TAG, "KEY_GM_FEATURE: "
                + eSIMManagerInfo.getGmFeature());
    }

    /**
     * Posts message 1008; show_noti is always true.
     */
    public void updateProvisioningFailedToCs(String deviceID, String secondaryDeviceIccid, String requestType) {
        Bundle bundle = makeUpdateProvisioningFailedBundle(deviceID, secondaryDeviceIccid, true, requestType);

        Message msg = mCsEsimManagerEventHandler.obtainMessage(1008);
        msg.setData(bundle);
        mCsEsimManagerEventHandler.sendMessage(msg);
    }

    /**
     * Keyed by ICCID alone, without the device ID.
     */
    public void updateSubscriptionState(String secondaryDeviceIccid, String subscriptionStatus) {
        CsProfileManager.getInstance().updateSubscriptionState(secondaryDeviceIccid, subscriptionStatus);
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private static final CsEsimManagerResponseInternal INSTANCE = new CsEsimManagerResponseInternal();

        private InstanceHolder() {
            // singleton
        }

        public static CsEsimManagerResponseInternal getInstance() {
            return INSTANCE;
        }
    }

}

/*
 * Turns eSIM requests from callers into calls on shared singleton managers for one device id:
 * CsEsimManager for server requests, EsimWatchTransaction for messages to the watch,
 * PollingManager for download polling, and CsProfileManager and CsEsimManagerUtil for profile and
 * scenario state. Private builders fill server request objects from the four Bundle auth values
 * ("authCode", "acToken", "openIDState", "redirectURL"), per-device identifiers and stored
 * EsimModuleData, and requestOpenIDAuth picks a builder by the "UIMediatorAPI" string. String
 * payloads for download, install, nickname and one-number status are parsed as JSON before they
 * are forwarded. The only instance state is the Context, which is used for device lookups,
 * notifications and reading the watch battery level.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest;
import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionRequest;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.polling.PollingManager;
import com.samsung.android.companionservice.esim.delta.CsEsimDeltaFactory;
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CsEsimPluginEventController {
    private static final String TAG = "CsEsimPluginEventController";
    /**
     * Context given at construction and passed to the helpers that read secondary-device IMEI, EID
     * and SW version, clear or show notifications, and read the watch battery level.
     */
    private Context mContext;
    public CsEsimPluginEventController(Context context) {
        mContext = context;
    }

    /**
     * Mixes three sources: the Bundle supplies the auth values, while the secondary ICCID list,
     * IMEI, EID, model name and SW version are looked up for deviceId. Both CHANGE_SUBSCRIPTION_*
     * cases in requestOpenIDAuth end up here.
     */
    private ChangeSubscriptionRequest createChangeSubscriptionRequest(Bundle bundle, String deviceId) {
        // 1 for a manage request, 0 otherwise
        int reqType = 0;
        String mediatorAPI = bundle.getString("UIMediatorAPI");
        ArrayList<String> secondaryICCID = CsProfileManager.getInstance().getSecondaryICCID(deviceId);
        String secondaryIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, deviceId);
        String secondaryEID = CsEsimUtil.getSecondaryDeviceEID(mContext, deviceId);
        String secondaryModel = CsEsimUtil.getSecondaryDeviceModelName(deviceId);
        String secondarySwVer = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, deviceId);

        // The literal is the receiver of equals, so a Bundle without "UIMediatorAPI" still works
        // and gives reqType 0. CHANGE_SUBSCRIPTION_FOR_UNSUBSCRIBE also gives 0.
        if ("CHANGE_SUBSCRIPTION_FOR_MANAGE".equals(mediatorAPI))
            reqType = 1;

        ChangeSubscriptionRequest changeSubReq = new ChangeSubscriptionRequest(reqType);
        changeSubReq.setAuthCode(bundle.getString("authCode"));
        changeSubReq.setAcToken(bundle.getString("acToken"));
        changeSubReq.setOpenIDState(bundle.getString("openIDState"));
        changeSubReq.setRedirectURL(bundle.getString("redirectURL"));
        changeSubReq.setSecondaryICCID(secondaryICCID);
        changeSubReq.setSecondaryDeviceIMEI(secondaryIMEI);
        changeSubReq.setSecondaryDeviceEID(secondaryEID);
        changeSubReq.setSecondaryDeviceModel(secondaryModel);
        changeSubReq.setSecondaryDeviceSwVersion(secondarySwVer);

        return changeSubReq;
    }

    /**
     * Copies only the four Bundle auth values. A missing key becomes null, because
     * Bundle.getString returns null for absent keys.
     */
    private CheckEligibleOnlyRequest createCheckEligibleOnlyRequest(Bundle bundle) {
        CheckEligibleOnlyRequest checkEligibleOnlyReq = new CheckEligibleOnlyRequest();
        checkEligibleOnlyReq.setAuthCode(bundle.getString("authCode"));
        checkEligibleOnlyReq.setAcToken(bundle.getString("acToken"));
        checkEligibleOnlyReq.setOpenIDState(bundle.getString("openIDState"));
        checkEligibleOnlyReq.setRedirectURL(bundle.getString("redirectURL"));

        return checkEligibleOnlyReq;
    }

    /**
     * Builds the request sent when requestOpenIDAuth gets CHECK_SERVICE_STATUS. Unlike
     * requestCheckServiceStatus, it sets no type or profile id.
     */
    private CheckServiceStatusRequest createCheckServiceStatusRequest(Bundle bundle, String deviceId) {
        EsimModuleData esimData = CsEsimDataInterface.getInstance(deviceId);

        CheckServiceStatusRequest checkSelServiceReq = new CheckServiceStatusRequest();
        checkSelServiceReq.setAuthCode(bundle.getString("authCode"));
        checkSelServiceReq.setAcToken(bundle.getString("acToken"));
        checkSelServiceReq.setOpenIDState(bundle.getString("openIDState"));
        checkSelServiceReq.setRedirectURL(bundle.getString("redirectURL"));

        // These setters run after the Bundle ones and replace the same four fields, so the request
        // ends up holding the values stored in the device's EsimModuleData.
        checkSelServiceReq.setAuthCode(esimData.getAuthCode());
        checkSelServiceReq.setAcToken(esimData.getAcToken());
        checkSelServiceReq.setOpenIDState(esimData.getOpenIDState());
        checkSelServiceReq.setRedirectURL(esimData.getRedirectURL());

        return checkSelServiceReq;
    }

    /**
     * Like the change request, but it carries the selected ES address and no IMEI or EID. The auth
     * values come from the Bundle as given.
     */
    private StartSubscriptionRequest createStartSubscriptionRequest(Bundle bundle, String deviceId) {
        ArrayList<String> secondaryICCID = CsProfileManager.getInstance().getSecondaryICCID(deviceId);
        String secondaryModel = CsEsimUtil.getSecondaryDeviceModelName(deviceId);
        String secondarySwVer = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, deviceId);
        String esAddress = CsEsimUtil.getSelectedESAddress(deviceId);

        StartSubscriptionRequest startSubscriptionReq = new StartSubscriptionRequest();
        startSubscriptionReq.setAuthCode(bundle.getString("authCode"));
        startSubscriptionReq.setAcToken(bundle.getString("acToken"));
        startSubscriptionReq.setOpenIDState(bundle.getString("openIDState"));
        startSubscriptionReq.setRedirectURL(bundle.getString("redirectURL"));
        startSubscriptionReq.setSecondaryICCID(secondaryICCID);
        startSubscriptionReq.setSecondaryDeviceModel(secondaryModel);
        startSubscriptionReq.setSecondaryDeviceSwVersion(secondarySwVer);
        startSubscriptionReq.setEsAddress(esAddress);

        return startSubscriptionReq;
    }

    /**
     * Private wrapper used only by the CHECK_ELIGIBLE_ONLY branch of requestOpenIDAuth.
     */
    private void requestCheckEligibleOnly(String deviceId, CheckEligibleOnlyRequest checkEligibleOnlyReq) {
        CsEsimManager.getInstance().requestCheckEligibleOnly(deviceId, checkEligibleOnlyReq);
    }

    public void clearNotification(String deviceId) {
        CsEsimManager.getInstance().clearNotificationInfo(mContext, deviceId);
    }

    public void requestCancelSubscription() {
        CsEsimManager.getInstance().requestCancelSubscription();
    }

    public void requestChangeSubscription(String deviceId, ChangeSubscriptionRequest changeSubReq) {
        CsEsimManager.getInstance().requestChangeSubscription(deviceId, changeSubReq);
    }

    /**
     * Runs the checks in a fixed order: the SK Telecom operator delta, then the Cellcom delta,
     * then the daily-done flag, then any running poll. Only when none of them stops it does it set
     * scenario type 6 and request operator info. For example, if the SK Telecom delta returns true
     * for NO_CHECK_ELIGIBILITY, the method returns before the Cellcom delta is consulted.
     */
    public void requestCheckEligibilityDaily(String deviceID) {
        CsEsimDeltaFactory.Companion deltaFactory = CsEsimDeltaFactory.Companion;
        CsEsimOperatorDelta opDelta = deltaFactory.operatorName("Cellcom");
        CsEsimOperatorDelta sktOpDelta = deltaFactory.operatorName("SK Telecom");

        // A null delta is skipped, so that operator never blocks the check.
        if (sktOpDelta != null) {
            if (sktOpDelta.executor("NO_CHECK_ELIGIBILITY")) {
                CsEsimLog.d(TAG, "requestCheckEligibilityDaily : Do not check eligibility by SKT");
                return;
            }
        }

        if (opDelta != null) {
            if (opDelta.executor("NO_CHECK_ELIGIBILITY")) {
                CsEsimLog.d(TAG, "requestCheckEligibilityDaily : Do not check eligibility by cellcom");
                return;
            }
        }

        if (CsEsimUtil.isEligibilityCheckDone()) {
            CsEsimLog.d(TAG, "requestCheckEligibilityDaily : Already done for today, no need to call checkEligibility");
        } else {
            // While a download-info poll is running, no eligibility check is started on top of it.
            if (PollingManager.getInstance().isRunningPolling()) {
                CsEsimLog.d(TAG, "requestCheckEligibilityDaily : Polling is in process, no need to call checkEligibility");
            } else {
                CsEsimLog.d(TAG, "requestCheckEligibilityDaily checkEligibility started");
                // The scenario type is stored before the operator-info request is issued.
                CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceID, 6);
                requestOperatorInfo(deviceID);
            }
        }
    }

    /**
     * Sets type and profile id from the Bundle with "" as the default, so missing keys give empty
     * strings rather than null. The auth values always come from the stored module data, never
     * from the Bundle.
     */
    public void requestCheckServiceStatus(String deviceId, Bundle bundle) {
        EsimModuleData esimData = CsEsimDataInterface.getInstance(deviceId);

        CheckServiceStatusRequest svcStatusCheckReq = new CheckServiceStatusRequest();
        svcStatusCheckReq.setType(bundle.getString("ServiceConfigType", ""));
        svcStatusCheckReq.setProfileId(bundle.getString("secondaryICCID", ""));
        svcStatusCheckReq.setAuthCode(esimData.getAuthCode());
        svcStatusCheckReq.setAcToken(esimData.getAcToken());
        svcStatusCheckReq.setOpenIDState(esimData.getOpenIDState());
        svcStatusCheckReq.setRedirectURL(esimData.getRedirectURL());

        CsEsimManager.getInstance().requestCheckServiceStatus(deviceId, svcStatusCheckReq);
    }

    public void requestCheckSpacetimeOffer(String deviceId, String apiKey, String fingerPrint) {
        CsEsimLog.d(TAG, "requestCheckSpacetimeOffer()");
        CsEsimManager.getInstance().requestCheckSpacetimeOffer(deviceId, apiKey, fingerPrint);
    }

    public void requestDeleteToken() {
        CsEsimLog.d(TAG, "requestDeleteToken()");
        CsEsimManager.getInstance().requestDeleteToken();
    }

    /**
     * Reads "data", "type" and "subscriptionType" from the JSON string and builds the address
     * array that goes to the watch. For example, type "smdp_address" with stored SMDS entries s0
     * and s1 and data "x" gives [s0, s1, x]. With no data and one stored SMDP entry p0 it gives
     * [s0, s1, p0]. An unrecognised type gives no array, and nothing is stored or sent.
     */
    public void requestDownloadProfile(String deviceId, String data) {
        String type;
        String[] esAddresses;
        EsimModuleData esimData = CsEsimDataInterface.getInstance(deviceId);

        String profileSmdsData = CsEsimManagerUtil.getInstance().getJsonData(data, "data");
        String profileSmdsType = CsEsimManagerUtil.getInstance().getJsonData(data, "type");
        String subscriptionType = CsEsimManagerUtil.getInstance().getJsonData(data, "subscriptionType");

        // Without a type no branch can be chosen, so the method returns with no log and no
        // message.
        if (profileSmdsType == null) {
            return;
        } else {
            switch (profileSmdsType) {
                case "data_from_ES":
                    // TextUtils.isEmpty treats null and "" alike. The stored SM-DP address wins
                    // over the activation code, and the type sent becomes "smdp_address" or
                    // "activation_code" instead of "data_from_ES".
                    if (!TextUtils.isEmpty(esimData.getProfileSmdpAddress())) {
                        esAddresses = new String[1];
                        esAddresses[0] = esimData.getProfileSmdpAddress();
                        type = "smdp_address";
                    } else if (!TextUtils.isEmpty(esimData.getActivationCode())) {
                        esAddresses = new String[1];
                        esAddresses[0] = esimData.getActivationCode();
                        type = "activation_code";
                    } else {
                        // The array is non-null but its one element is null, and the type stays
                        // "data_from_ES". The null check below still passes, so the send path
                        // runs.
                        esAddresses = new String[1];
                        type = profileSmdsType;
                    }
                    break;
                case "activation_code":
                    esAddresses = new String[1];
                    esAddresses[0] = profileSmdsData;
                    type = profileSmdsType;
                    break;
                case "smdp_address":
                    ArrayList<String> smdsEsAddressList = esimData.getSMDSAdr();
                    int smdsEsAddressListSize = smdsEsAddressList.size();
                    LogHelper.d(smdsEsAddressListSize, "SMDSAdrListSize : ", TAG);
                    String[] smdsEsAddressListString;
                    // When the SMDS list is empty this array stays null. That is harmless only
                    // because both copy loops below then run zero times.
                    if (smdsEsAddressListSize > 0) {
                        smdsEsAddressListString = new String[smdsEsAddressListSize];
                        for (int i = 0; i < smdsEsAddressListSize; i++) {
                            smdsEsAddressListString[i] = smdsEsAddressList.get(i);
                            CsEsimLog.d(TAG, "SMDSAdr : " + smdsEsAddressListString[i]);
                        }
                    } else {
                        smdsEsAddressListString = null;
                    }

                    if (profileSmdsData != null) {
                        // One extra slot, so the request's own data is always the last address,
                        // after every stored SMDS address.
                        esAddresses = new String[smdsEsAddressListSize + 1];
                        for (int i = 0; i < smdsEsAddressListSize; i++)
                            esAddresses[i] = smdsEsAddressListString[i];
                        esAddresses[smdsEsAddressListSize] = profileSmdsData;
                        type = profileSmdsType;
                    } else {
                        ArrayList<String> smdpEsAddressList = esimData.getSMDPAdr();
                        int smdpEsAddressListSize = smdpEsAddressList.size();
                        CsEsimLog.d(TAG, "SMDPAdrListSize : " + smdpEsAddressListSize);

                        // Sized to hold both lists. If both are empty the array has length zero,
                        // which is still non-null and is still sent.
                        esAddresses = new String[smdsEsAddressListSize + smdpEsAddressListSize];
                        for (int i = 0; i < smdsEsAddressListSize; i++)
                            esAddresses[i] = smdsEsAddressListString[i];
                        // The index is shifted by the SMDS count to read the SMDP list from its
                        // start. With 2 SMDS and 3 SMDP entries, i runs 2..4 and reads
                        // get(0)..get(2).
                        for (int i = smdsEsAddressListSize; i < smdsEsAddressListSize + smdpEsAddressListSize; i++) {
                            esAddresses[i] = smdpEsAddressList.get(i-smdsEsAddressListSize);
                            CsEsimLog.d(TAG, "SMDPAdr : " + esAddresses[i]);
                        }
                        type = profileSmdsType;
                    }
                    break;
                default:
                    // The only branch that leaves esAddresses null, and so the only one that
                    // reaches the error log below.
                    esAddresses = null;
                    type = profileSmdsType;
                    break;
            }

            // Only the default branch gives null, so every known type, even one with an empty or
            // null-holding array, is stored and sent.
            if (esAddresses == null) {
                CsEsimLog.e(TAG, "requestDownloadProfile() - wrong requestData : " + data);
            } else {
                // The per-device "esim_activation" preference file is written before the search
                // request is sent. It keeps the resolved type but the raw "data" field, which can
                // be null for data_from_ES.
                String profileDownSmdsPref = CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation");
                CsEsimPrefUtils.setPreference(profileDownSmdsPref, "profile_download_type", type);
                CsEsimPrefUtils.setPreference(profileDownSmdsPref, "profile_download_data", profileSmdsData);
                CsEsimPrefUtils.setPreference(profileDownSmdsPref, "profile_download_subscription", subscriptionType);

                EsimWatchTransaction.getInstance().sendJsonProfileSearchReq(deviceId, type, esAddresses, subscriptionType);
            }
        }
    }

    /**
     * Sends an empty request with no auth values for the two known API names. Any other value,
     * including null, is only logged.
     */
    public void requestIPAuth(String deviceId, String uiMediatorAPI) {
        CsEsimLog.d(TAG, "requestIPAuth() - UIMediatorAPI : " + uiMediatorAPI);

        if ("CHECK_ELIGIBLE_ONLY".equals(uiMediatorAPI)) {
            CheckEligibleOnlyRequest checkEligibleOnlyReq = new CheckEligibleOnlyRequest();
            CsEsimManager.getInstance().requestCheckEligibleOnly(deviceId, checkEligibleOnlyReq);
        } else if ("CHECK_SERVICE_STATUS".equals(uiMediatorAPI)) {
            CheckServiceStatusRequest checkServiceStatusReq = new CheckServiceStatusRequest();
            CsEsimManager.getInstance().requestCheckServiceStatus(deviceId, checkServiceStatusReq);
        }
    }

    /**
     * Forwards the profile id to the watch-side activation in CsEsimManagerUtil.
     */
    public void requestModemOn(String deviceId, String profileId) {
        CsEsimLog.d(TAG, "requestProfileActivate() - from JSON");
        CsEsimManagerUtil.getInstance().requestProfileActivateToWatch(deviceId, profileId);
    }

    /**
     * Reads profile id, type and the OOBE flag from the Bundle. The notification for the profile
     * is hidden only for enable or delete, compared case-insensitively. A null type skips the hide
     * but the modify request is still sent.
     */
    public void requestModifyProfile(String deviceId, Bundle bundle) {
        String profileId = bundle.getString("profile_id");
        String modType = bundle.getString("type");
        boolean oobe = bundle.getBoolean("OOBE");

        if ("enable".equalsIgnoreCase(modType) ||
                "delete".equalsIgnoreCase(modType))
            CsEsimUtil.hideNotificationForProfile(profileId);

        EsimWatchTransaction.getInstance().sendJsonModifyProfileReq(deviceId, profileId, modType, oobe);
    }

    public void requestOneNumberStatus(String deviceId, String data) {
        CsEsimLog.d(TAG, "requestOneNumberStatus()");
        String profileId = null;
        boolean isOneNumber = false;

        try {
            JSONObject jsonObj = new JSONObject(data);

            // A missing or JSON-null "profileId" becomes the four-character string "null", not a
            // Java null.
            if (jsonObj.has("profileId") && !jsonObj.isNull("profileId"))
                profileId = jsonObj.getString("profileId");
            else
                profileId = "null";

            // A missing key throws here and skips the update below. Boolean.parseBoolean is true
            // only for "true" in any case; any other text maps to NOT_SUPPORT.
            String isOnenumberActivated = jsonObj.getString("is_onenumber_activated");
            isOneNumber = Boolean.parseBoolean(isOnenumberActivated);
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "requestOneNumberStatus() - data : " + data);
            e.printStackTrace();
            return;
        }

        CsEsimManager.getInstance().updateOnenumberState(deviceId, profileId, isOneNumber ? "SUPPORT" :
                                                                                            "NOT_SUPPORT");
    }

    /**
     * A null API name returns at once. The switch has no default, so unknown names are ignored
     * silently. Both CHANGE_SUBSCRIPTION_* names share one builder, which sets reqType from the
     * name.
     */
    public void requestOpenIDAuth(String deviceId, Bundle bundle) {
        String mediatorAPI = bundle.getString("UIMediatorAPI");
        if (mediatorAPI == null) {
            return;
        }

        CsEsimLog.d(TAG, "requestOpenIDAuth() - UIMediatorAPI : " + mediatorAPI);
        switch (mediatorAPI) {
            case "CHECK_ELIGIBLE_ONLY":
                CheckEligibleOnlyRequest checkEligibleOnlyReq = createCheckEligibleOnlyRequest(bundle);
                requestCheckEligibleOnly(deviceId, checkEligibleOnlyReq);
                break;
            case "CHECK_SERVICE_STATUS":
                CheckServiceStatusRequest checkServiceStatusReq = createCheckServiceStatusRequest(bundle, deviceId);
                CsEsimManager.getInstance().requestCheckServiceStatus(deviceId, checkServiceStatusReq);
                break;
            case "CHANGE_SUBSCRIPTION_FOR_MANAGE":
            case "CHANGE_SUBSCRIPTION_FOR_UNSUBSCRIBE":
                ChangeSubscriptionRequest changeSubReq = createChangeSubscriptionRequest(bundle, deviceId);
                requestChangeSubscription(deviceId, changeSubReq);
                break;
            case "START_SUBSCRIPTION":
                StartSubscriptionRequest startSubscriptionReq = createStartSubscriptionRequest(bundle, deviceId);
                CsEsimManager.getInstance().requestSubscription(deviceId, startSubscriptionReq);
                break;
        }
    }

    /**
     * Public entry point that requestCheckEligibilityDaily also calls after its checks pass.
     */
    public void requestOperatorInfo(String deviceId) {
        CsEsimManager.getInstance().requestOperatorInfo(deviceId);
    }

    /**
     * Unlike the other JSON handlers, a parse failure does not return: the install request is
     * still sent with what was read. For example, if "result" is missing the exception comes
     * before the OOBE and confirmation code reads, so null, null and false are sent.
     */
    public void requestProfileInstall(String deviceId, String data) {
        CsEsimLog.d(TAG, "requestProfileInstall()");
        String result = null;
        String confirmationCode = null;
        boolean oobe = false;

        try {
            JSONObject jsonObj = new JSONObject(data);
            result = jsonObj.getString("result");
            if (jsonObj.has("OOBE")) {
                oobe = jsonObj.getBoolean("OOBE");
            }
            if (jsonObj.has("confirmationCode")) {
                confirmationCode = jsonObj.getString("confirmationCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EsimWatchTransaction.getInstance().sendJsonProfileInstallReq(deviceId, result, confirmationCode, oobe);
    }

    /**
     * Both "profileId" and "nickName" are required, and a parse failure returns without sending
     * anything. On success the watch gets the rename first, then the local profile list is
     * updated.
     */
    public void requestProfileNicknameSet(String deviceId, String data) {
        CsEsimLog.d(TAG, "requestProfileNicknameSet()");
        String profileName;
        String profileNickName;

        try {
            JSONObject jsonObj = new JSONObject(data);
            profileName = jsonObj.getString("profileId");
            profileNickName = jsonObj.getString("nickName");
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "requestProfileActivate() - data : " + data);
            e.printStackTrace();
            return;
        }

        EsimWatchTransaction.getInstance().sendJsonProfileNicknameSetReq(deviceId, profileName, profileNickName);
        CsProfileManager.getInstance().renameProfile(deviceId, profileName, profileNickName);
    }

    public void requestRedeemSpacetimeOffer(String deviceId, String apiKey, String fingerPrint, String email) {
        CsEsimLog.d(TAG, "requestRedeemSpacetimeOffer()");
        CsEsimManager.getInstance().requestRedeemSpacetimeOffer(deviceId, apiKey, fingerPrint, email);
    }

    /**
     * Hands this controller to the Google Fi manager together with the device id.
     */
    public void requestSearchGoogleFiProfile(String deviceId) {
        CsEsimLog.d(TAG, "requestSearchGoogleFiProfile()");
        CsEsimGoogleFiManager.getInstance().requestGoogleFiActivationCode(deviceId, this);
    }

    /**
     * Asks the watch for its profile list through the shared transaction singleton.
     */
    public void sendJsonProfileListReq(String deviceId) {
        EsimWatchTransaction.getInstance().sendJsonProfileListReq(deviceId);
    }

    public void requestSMSOTPAuth(String deviceId, Bundle bundle) {
        CsEsimManager.getInstance().requestSMSOTPAuth(deviceId, bundle);
    }

    /**
     * Stops any running download-info poll first, then sends a StartSubscriptionRequest with no
     * fields set, unlike the fully built one from requestOpenIDAuth.
     */
    public void requestSubscription(String deviceId) {
        CsEsimLog.d(TAG, "requestSubscription()");

        this.stopPollingDownloadInfo();

        StartSubscriptionRequest starSubscriptionReq = new StartSubscriptionRequest();
        CsEsimManager.getInstance().requestSubscription(deviceId, starSubscriptionReq);
    }

    public void requestWearBattery(String deviceId) {
        CsEsimLog.d(TAG, "requestWearBattery()");
        int wearBatteryLevel;

        // In test mode a level of 100 is reported and the watch capability data is never read.
        if (CsEsimTestUtil.isTestMode()) {
            CsEsimLog.d(TAG, "[TEST] registerBatteryStatus::onBatteryLevelChange()");
            CsEsimManager.getInstance().wearBatteryResponse(deviceId, 100);
        } else {
            WearData wearData = new WearData();
            // category 1 holds the capability data
            CapabilityDataCategory capaInfo = (CapabilityDataCategory) wearData.getWatchData(deviceId).getDataCategory(1);
            // The cast assumes data category 1 is a CapabilityDataCategory; any other type would
            // throw ClassCastException here.
            wearBatteryLevel = capaInfo.getLevelForLowBatteryCheckWhileCapabilityExchange(mContext);

            CsEsimLog.d(TAG, "requestWearBattery() - wearBatteryLevel : " + wearBatteryLevel);
            CsEsimManager.getInstance().wearBatteryResponse(deviceId, wearBatteryLevel);
        }
    }

    /**
     * Starts polling with the stored ES address. When the GM feature says background subscription
     * is supported ("true", compared case-insensitively), it also sets "esim_bg_prepare" in the
     * same per-device "esim_activation" preference file that requestDownloadProfile writes.
     */
    public void runPollingDownloadInfo(String deviceId) {
        EsimModuleData esimData = CsEsimDataInterface.getInstance(deviceId);

        PollingManager.getInstance().startPollingDownloadInfo(deviceId, esimData.getEsAddress());

        String bgSubscriptionSupport = CsGMFeatureInfo.isSupportBGSubscription(esimData.getGmFeature());
        if ("true".equalsIgnoreCase(bgSubscriptionSupport)) {
            String prefName = CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation");
            CsEsimPrefUtils.setPreference(prefName, "esim_bg_prepare", true);
        }
    }

    /**
     * Delegates the activation-done report for the device to CsEsimBigDataManager.
     */
    public void sendBigDataForActivationDone(String deviceId) {
        CsEsimLog.d(TAG, "sendBigDataForActivationDone()");
        CsEsimBigDataManager.getInstance().sendBigDataForActivationDone(deviceId);
    }

    /**
     * Public pass-through to the same per-device scenario store that the daily eligibility check
     * writes with 6.
     */
    public void setPhoneScenarioType(String deviceId, int phoneScenarioType) {
        CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceId, phoneScenarioType);
    }

    /**
     * The raw data string is logged and passed unparsed to CsEsimManagerUtil along with the
     * Context.
     */
    public void showEsimNotification(String deviceId, String data) {
        CsEsimLog.d(TAG, "showNotification() - data : " + data);
        CsEsimManagerUtil.getInstance().showEsimNotificationInternal(mContext, deviceId, data);
    }

    /**
     * Takes no device id, so it stops the shared poll whichever device started it.
     * requestSubscription calls it before subscribing.
     */
    public void stopPollingDownloadInfo() {
        PollingManager.getInstance().stopPollingDownloadInfo();
    }

    /**
     * Delegates listener removal to the shared watch transaction singleton.
     */
    public void unregisterListenerAppGearMediator() {
        EsimWatchTransaction.getInstance().unregisterListenerAppGearMediator();
    }
}

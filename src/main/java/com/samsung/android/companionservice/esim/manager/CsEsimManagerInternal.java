/*
 * Offers eSIM helper operations for one paired watch, each reading from preference stores, watch
 * capability data or CsEsimDataInterface and writing its result back out.
 * getInitialConfigurationForeSimManagerAppInternal turns stored profiles and device identity into
 * the initial configuration JSON. updateMDEC and updateNotificationStatus push ES/one-number flags
 * and notifications. updateUnKnownCallforking decides call-forking support for a profile.
 * checkPushStateConditionInvalid tells whether a downloaded profile exists while polling runs. The
 * methods share only the Context passed to the constructor and can be called in any order.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.polling.PollingManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.uhm.framework.appregistry.GearRegistry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CsEsimManagerInternal {
    private static final String TAG = CsEsimManagerInternal.class.getSimpleName();
    /**
     * Used for the CsEsimUtil calls; the capability values below read the HMApplication context
     * instead.
     */
    private Context mContext;

    /**
     * Constructor
     */
    public CsEsimManagerInternal(Context context) {
        mContext = context;
    }

    /**
     * eSIM Manager 앱의 초기 설정 JSON을 생성
     */
    public String getInitialConfigurationForeSimManagerAppInternal(String deviceId) {
        // The outer catch turns any exception while gathering data, including the cast below, into
        // a null result.
        try {
            boolean supportESIM2 = CsEsimUtil.isSupportESIM2Activation(mContext, deviceId);
            String preferenceName = CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation");
            // Both values are stored strings and may be missing; the count is passed on as stored,
            // without parsing.
            String profiles = CsEsimPrefUtils.getString(preferenceName, "esim_profile_list");
            String profileCount = CsEsimPrefUtils.getString(preferenceName, "profile_count");
            String eid = CsEsimUtil.getSecondaryDeviceEID(mContext, deviceId);
            String imei = CsEsimUtil.getSecondaryDeviceIMEI(mContext, deviceId);
            String esimSpecVerison = CsEsimUtil.getCMCCSpecVersion();

            CapabilityDataCategory capabilityCategory = (CapabilityDataCategory) new WearData().getWatchData(deviceId)
                    .getDataCategory(1);
            String softwareVersion = capabilityCategory.getSoftwareVersion(HMApplication.INSTANCE.getAppContext());
            String modelName = capabilityCategory.getModelName(HMApplication.INSTANCE.getAppContext());
            String modelNumber = capabilityCategory.getModelNumber(HMApplication.INSTANCE.getAppContext());
            String serial = capabilityCategory.getSerial(HMApplication.INSTANCE.getAppContext());

            JSONArray jsonArray;
            try {
                // A missing or empty stored list becomes an empty JSON array rather than an error.
                if (!TextUtils.isEmpty(profiles)) {
                    jsonArray = new JSONArray(profiles);
                } else {
                    jsonArray = new JSONArray();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A stored list that isn't valid JSON makes the whole configuration null, not just
                // the profile part.
                return null;
            }
            // The argument order must match what JSONUtil expects for MGR_INITIAL_CONFIG_JSON_RES,
            // since every value is passed by position.
            return JSONUtil.toJSON(JSONUtil.HMMessage.MGR_INITIAL_CONFIG_JSON_RES,
                    deviceId, modelNumber, modelName, serial, supportESIM2,
                    profileCount, eid, jsonArray, imei, true, softwareVersion, esimSpecVerison).toString();
        } catch (Exception e) {
            CsEsimLog.d(TAG, "getInitialConfigurationForeSIMManagerApp() - cannot be processed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Updates the ES / one number support state in GearRegistry
     */
    public void updateMDEC(String deviceId, boolean oneNumberService) {
        String lpaSupport = CsEsimPrefUtils.getString("esim_operator_info", "es_support");
        CsEsimLog.d(TAG, "updateMDEC() - es : " + lpaSupport + " / onenumber : " + oneNumberService);
        // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives 2 while
        // null, empty or "yes" give 1.
        int es = Boolean.valueOf(lpaSupport) ? 2 : 1;
        int onenumber = oneNumberService ? 2 : 1;
        // Note the argument order: the one-number value comes before the ES value.
        GearRegistry.updateEsimStatus(HMApplication.INSTANCE.getAppContext(), deviceId, onenumber, es);
    }

    /**
     * Updates the eSIM notifications
     */
    public void updateNotificationStatus(String deviceId) {
        CsEsimLog.d(TAG, "updateNotificationStatus()");
        // The eSIM notification is refreshed on every call; the activation-failed check below
        // applies only to a watch with exactly one profile.
        CsEsimUtil.showEsimNotificationManager(mContext, deviceId);
        ArrayList<ProfileInfo> profileList = CsProfileManager.getInstance().getList(deviceId);
        if (profileList.size() != 1) {
            return;
        }
        CsEsimLog.d(TAG, "updateNotificationStatus() - there is one profile.");
        for (ProfileInfo info : profileList) {
            // With one profile the loop runs at most once; it shows the activation-failed notice
            // under that profile's carrier name when the profile still needs provisioning.
            if (CsEsimUtil.isProvisioningNeededProfile(mContext, info)) {
                CsEsimLog.d(TAG, "updateNotificationStatus() - found activation failed notification");
                CsEsimUtil.showActivationFailedNotification(deviceId, info.getCarrierName());
                break;
            }
        }
    }

    /**
     * In case of unknown carrier, updates callforking property.
     */
    public String updateUnKnownCallforking(Context context, String deviceId, ProfileInfo currentProfile) {
        CsEsimLog.d(TAG, "updateUnKnownCallforking()");
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
        String oneNumberState;
        // Module data decides only when the one-number check passes and the profile's network
        // state is exactly "ACTIVATED"; otherwise the stored operator flag and a carrier match
        // decide.
        if (CsEsimUtil.isCheckServiceOneNumber() && "ACTIVATED".equals(currentProfile.getNetworkActivated())) {
            boolean isSamSung = SharedCommonUtils.isSamsungDevice();
            boolean isAllowed = esimModuleData.getExtendedAuthSupport();
            // The result is "UNKNOWN" only when neither isSamSung nor isAllowed holds; in every
            // other case it follows the module's call-forking flag.
            if (!isSamSung && !isAllowed) {
                oneNumberState = "UNKNOWN";
            } else {
                oneNumberState = esimModuleData.getCallforkingSupport() ? "SUPPORT" : "NOT_SUPPORT";
            }
        } else {
            oneNumberState = useSGCCallforking(context, deviceId, currentProfile);
        }
        LogHelper.logWithValue("updateUnKnownCallforking() - oneNumberState : ", oneNumberState, TAG);
        return oneNumberState;
    }

    private String useSGCCallforking(Context context, String deviceId, ProfileInfo info) {
        // Gives "SUPPORT" only when the profile's carrier matches the phone operator and the
        // stored flag equals "true" in any case; a missing flag or a mismatch gives "NOT_SUPPORT".
        String onenumberSupport = CsEsimPrefUtils.getString("esim_operator_info", "callforking_support");
        boolean isMatched = CsEsimUtil.isProfileSameCarrierWithPhone(context, deviceId,
                CsEsimUtil.getPhoneOperatorName(), info);
        String oneNumberSupport = "NOT_SUPPORT";
        if (isMatched && ("TRUE".equalsIgnoreCase(onenumberSupport))) {
            oneNumberSupport = "SUPPORT";
        }

        CsEsimLog.d(TAG, "useSGCCallforking() - oneNumberSupport : " + oneNumberSupport);
        return oneNumberSupport;
    }

    /**
     * Returns true (invalid) when no profile id has been downloaded or when polling isn't running;
     * false only when both a profile id exists and polling runs.
     */
    public boolean checkPushStateConditionInvalid(String deviceId) {
        String profileId = CsEsimDataInterface.getInstance(deviceId).getDownloadedProfileId();
        boolean pollingState = PollingManager.getInstance().isRunningPolling();
        // TextUtils.isEmpty treats null and "" alike, so both count as no downloaded profile.
        if (TextUtils.isEmpty(profileId)) {
            CsEsimLog.d(TAG, "checkPushStateConditionInvalid() - profileID is null.");
            return true;
        } else {
            LogHelper.logWithFlag("checkPushStateConditionInvalid() - pollingState : ", TAG, pollingState);
            return !pollingState;
        }
    }
}

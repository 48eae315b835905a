/*
 * Handles eSIM event messages from the watch on the main looper and keeps the phone's local
 * per-device profile state in step with them. Each message's Bundle is given a deviceId, from the
 * latest known device when it has none, and is then routed by msg.what to one handler. Most
 * handlers update CsProfileManager, the per-device EsimModuleData or preferences, then pass the
 * same Bundle to EsimListenerManager's remote callbacks. A RemoteException from those callbacks is
 * printed and swallowed. Operator-info, show-on-device and reconnection work goes to the
 * ICsEsimManagerListener instead, so it has to be set before those messages arrive.
 */
package com.samsung.android.companionservice.esim.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.manager.CsSimInfoManager;
import com.samsung.android.companionservice.esim.manager.EsimListenerManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through InstanceHolder; the private constructor keeps all message
 * handling on this one instance.
 */
public class CsEsimWatchEventHandler extends Handler {
    private static final String TAG = CsEsimWatchEventHandler.class.getSimpleName();
    /**
     * Receives the forwarded result Bundles for the profile list, enable, disable, delete, reset,
     * download, search and install progress.
     */
    private EsimListenerManager mEsimListenerManager;
    /**
     * Called without a null check by the operator-info, show-on-device and profile-list paths, so
     * setEsimManagerListener must run before those messages are handled.
     */
    private ICsEsimManagerListener mICsEsimManagerListener;
    private Context mContext;

    /**
     * Binding to the main looper means every handleMessage call, and every listener call made from
     * it, runs on the UI thread one message at a time.
     */
    private CsEsimWatchEventHandler() {
        super(Looper.getMainLooper());

        mEsimListenerManager = EsimListenerManager.INSTANCE;
        mContext = HMApplication.INSTANCE.getAppContext();
    }

    /**
     * The holder's static field is created when InstanceHolder is first loaded, and class
     * initialisation guarantees it is built only once.
     */
    public static CsEsimWatchEventHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setEsimManagerListener(ICsEsimManagerListener iCsEsimManagerListener) {
        mICsEsimManagerListener = iCsEsimManagerListener;
    }

    @Override
    public void handleMessage(Message msg) {
        int msgId = msg.what;
        Bundle bundle = msg.getData();
        // A null or empty deviceId is replaced and written back into the Bundle, so handlers that
        // forward the Bundle also pass on the resolved id.
        String deviceID = bundle.getString("deviceId");

        if (TextUtils.isEmpty(deviceID)) {
            deviceID = CsEsimDataInterface.getLatestDeviceId();
            bundle.putString("deviceId", deviceID);
        }

        LogHelper.logInt(msgId, "handleMessage() - msgId : ", TAG);
        // Message ids with no case fall through to default and are ignored, apart from the base
        // call below.
        switch (msgId) {
            case 6125:
                handleProfileList(deviceID, bundle);
                break;

            case 6201:
                handleEnableProfile(deviceID, bundle);
                break;

            case 6203:
                handleDisableProfile(deviceID, bundle);
                break;

            case 6205:
                handleDeleteProfile(deviceID, bundle);
                break;

            case 6155:
                handleNicknameProfile(deviceID, bundle);
                break;

            case 6207:
                handleResetProfile(deviceID, bundle);
                break;

            case 6111:
                handleDownloadProfile(deviceID, bundle);
                break;

            case 6118:
                handleSearchProfile(bundle);
                break;

            case 6151:
                handleInstallProgress(bundle);
                break;

            case 6148:
                handleOperatorInfo(deviceID, bundle);
                break;

            case 6160:
                handleShowOnDevice(deviceID, bundle);
                break;


            default:
                break;
        }

        // The base Handler.handleMessage does nothing, so this call has no effect on routing.
        super.handleMessage(msg);
    }

    /**
     * Reads a boolean from the credential-encrypted preference store; updateEsimInformation can
     * call it twice within one update.
     */
    private boolean doneOOBEStep() {
        boolean isDoneOOBEStep = PrefUtils.getPreferenceBooleanFromCe(
                "main_pref_file_home_config",
                "done_oobe");

        LogHelper.logBoolean("doneOOBEStep() - result : ", TAG, isDoneOOBEStep);
        return isDoneOOBEStep;
    }

    /**
     * Runs only when at least one profile was reported. A SIM change only logs. Otherwise, if
     * operator info is missing, setup is done and no GMS response is awaited, it sets the phone
     * scenario and asks the watch for operator info. In every other case it loads stored operator
     * info when the module data has not loaded all of it, then reports a reconnection if setup is
     * done.
     */
    private void updateEsimInformation(String deviceID, int profileCount) {
        LogHelper.logInt(profileCount, "updateEsimInformation() - profileCount: ", TAG);
        if (profileCount <= 0) {
            return;
        }

        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        boolean isSimChanged = CsSimInfoManager.isSimChanged();
        boolean isOperatorInfoAvailable = CsEsimUtil.isOperatorInfoAvailable();
        // handleProfileList clears this flag only after this method returns, so both read the same
        // value for one message.
        boolean isWaitForResponseFromGms = CsEsimUtil.getWaitForResponseFromGmsInOOBE(deviceID);

        LogHelper.logBoolean("updateEsimInformation() - isSimChanged : ", TAG, isSimChanged);

        //Logic for Sim Change Case
        if (isSimChanged == true) {
            CsEsimLog.i(TAG, "updateEsimInformation() - sim is changed so need to user checking is needed.");
        } else if (!isOperatorInfoAvailable && doneOOBEStep() && !isWaitForResponseFromGms) {
            CsEsimLog.d(TAG, "updateEsimInformation() - eSIMManagerInfo is not initialized");
            CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceID, 10);
            mICsEsimManagerListener.requestOperatorInfoFromWatch(deviceID);
        } else {
            if (isOperatorInfoAvailable && esimModuleData.getLoadAllInfo() == false) {
                CsEsimOperatorUtil.loadOpertorInfo(deviceID);
            }

            //Logic for ReConnection case
            if (doneOOBEStep() == true) {
                mICsEsimManagerListener.updateStatusByReconnectionFromWatch(deviceID);
            }
        }
    }

    /**
     * The stored count comes from the Bundle's "count" and is not checked against the array
     * length, so a count of 3 with two entries is kept as 3. A missing "list"
     * (NullPointerException) or a malformed one (JSONException) stores an empty array and returns
     * 0, so the caller skips updateEsimInformation.
     */
    private int profileListSize(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "profileListSize()");
        JSONArray list = null;

        int profileCount = bundle.getInt("count");
        String profileList = bundle.getString("list");

        try {
            list = new JSONArray(profileList);
        } catch (JSONException | NullPointerException e) {
            CsEsimLog.e(TAG, "profileListSize() - Wrong list parameter : " + profileList);
            e.printStackTrace();
            list = new JSONArray();
            profileCount = 0;
        }

        CsProfileManager.getInstance().updateList(deviceID, profileCount, list);

        LogHelper.logInt(profileCount, "profileListSize() - profileCount : ", TAG);
        return profileCount;
    }

    /**
     * The wait flag is read before the list is stored, so the branch below reflects the state the
     * message arrived in.
     */
    private void handleProfileList(String deviceID, Bundle bundle) {
        boolean isWaitForResponseFromGms = CsEsimUtil.getWaitForResponseFromGmsInOOBE(deviceID);
        LogHelper.logBoolean("handleProfileList() >> waitForResponseFromGms : ", TAG, isWaitForResponseFromGms);

        int profileCount = profileListSize(deviceID, bundle);
        updateEsimInformation(deviceID, profileCount);

        try {
            // The first list received while waiting for GMS clears the flag and starts the
            // subscription instead of answering a list request; later lists are answered normally.
            if (isWaitForResponseFromGms == true) {
                CsEsimUtil.setWaitForResponseFromGmsInOOBE(deviceID, false);
                mEsimListenerManager.startSubscription();
            } else {
                mEsimListenerManager.profileListRes();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local state changes only when result is exactly "success"; the Bundle is forwarded whatever
     * the result, so the receiver sees failures too.
     */
    private void handleEnableProfile(String deviceID, Bundle bundle) {
        String result = bundle.getString("result");
        String profileID = bundle.getString("profileId");

        if ("success".equals(result)) {
            CsProfileManager.getInstance().enableProfile(deviceID, profileID, "enabled", 0);
        }

        try {
            mEsimListenerManager.enableProfileRes(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * As with enable, only an exact "success" changes local state, and the response is always
     * forwarded.
     */
    private void handleDisableProfile(String deviceID, Bundle bundle) {
        String result = bundle.getString("result");
        String profileID = bundle.getString("profileId");

        CsEsimLog.d(TAG, "handleDisableProfile() - profileID : " + CsEsimUtil.convertLog(profileID));
        if ("success".equals(result)) {
            CsProfileManager.getInstance().disableProfile(deviceID, profileID);
        }

        try {
            mEsimListenerManager.disableProfileRes(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The profile is removed and its deactivated tip cleared only on a "success" result.
     */
    private void handleDeleteProfile(String deviceID, Bundle bundle) {
        String result = bundle.getString("result");
        String profileID = bundle.getString("profileId");
        CsEsimLog.d(TAG, "handleDeleteProfile() - profileID : " + CsEsimUtil.convertLog(profileID));

        if ("success".equals(result)) {
            CsProfileManager.getInstance().removeProfile(deviceID, profileID);
            CsEsimUtil.setEsimDeactivatedTips(deviceID, profileID, false);
        }

        try {
            // Forwarded for every result, so callers also learn of failed deletions.
            mEsimListenerManager.deleteProfileRes(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other profile handlers, this one checks no result field: it always clears every
     * local profile for the device and its inline-cue preference file before forwarding.
     */
    private void handleResetProfile(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "handleResetProfile()");

        CsProfileManager.getInstance().resetProfile(deviceID);
        CsEsimPrefUtils.clearPreference(CsEsimUtil.getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"));
        try {
            mEsimListenerManager.resetProfileRes(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the local display name changes; no response is forwarded to EsimListenerManager.
     */
    private void handleNicknameProfile(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "handleNicknameProfile()");

        String profileid = bundle.getString("profileId");
        String name = bundle.getString("nickName");

        CsProfileManager.getInstance().updateDisplayName(deviceID, profileid, name);
    }

    /**
     * The result here is compared with equalsIgnoreCase, so "SUCCESS" also counts, unlike the
     * exact match in the other handlers.
     */
    private void handleDownloadProfile(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "handleDownloadProfile()");

        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        String result = bundle.getString("result");
        if ("success".equalsIgnoreCase(result)) {
            String profileId = bundle.getString("profileId");
            String profileName = bundle.getString("profileName");
            String carrierName = bundle.getString("carrier");
            String countryIso = bundle.getString("profileOwner");
            String gid = bundle.getString("gid1");

            esimModuleData.setDownloadedProfileId(profileId);
            esimModuleData.setCarrierName(carrierName);

            // The two provisioning checks exclude each other, with the background-download check
            // taking precedence.
            if (CsGMFeatureInfo.isProfileBackgroundDownload(deviceID)) {
                CsEsimManagerUtil.getInstance().updateProvisioningFailed(mContext, deviceID,
                        esimModuleData.getDownloadedProfileId(), "SERVICE_CONFIG");
            }
            else if (CsGMFeatureInfo.isNoEnabled(deviceID)) {
                CsEsimManagerUtil.getInstance().updateProvisioningFailed(mContext, deviceID,
                        esimModuleData.getDownloadedProfileId(), "SERVICE_CONFIG_OFFLINE");
            }

            // The gid is stored under a preference keyed by the profile id, so each downloaded
            // profile keeps its own value.
            CsEsimPrefUtils.setPreference("gid", profileId, gid);

            // A newly downloaded profile is always recorded as "disabled"; enabling it later goes
            // through handleEnableProfile.
            JSONObject jsonObject = CsProfileManager.getInstance().createProfile(profileId, profileName, "", carrierName, countryIso, "disabled", 0, gid);
            CsProfileManager.getInstance().updateProfile(profileId, jsonObject , true, deviceID);
        }

        try {
            mEsimListenerManager.profileDownloadedResponse(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pure pass-through: the Bundle goes to the listener unchanged, with no local state touched.
     */
    private void handleSearchProfile(Bundle bundle) {
        CsEsimLog.d(TAG, "handleSearchProfile()");

        try {
            mEsimListenerManager.profileSearchRes(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void handleInstallProgress(Bundle bundle) {
        CsEsimLog.d(TAG, "handleInstallProgress()");

        try {
            mEsimListenerManager.setProfileProgress(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw "data" string and "type" go to the manager listener unparsed; nothing is stored
     * here.
     */
    private void handleOperatorInfo(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "handleOperatorInfo()");
        String operatorInfo = bundle.getString("data");
        String type = bundle.getString("type");
        mICsEsimManagerListener.setOperatorInfoFromWatch(deviceID, operatorInfo, type);
    }

    /**
     * The mobile plan screen is launched before the manager listener is told that it was shown.
     */
    private void handleShowOnDevice(String deviceID, Bundle bundle) {
        CsEsimLog.d(TAG, "handleShowOnDevice()");

        String type = bundle.getString("type");
        CsEsimUtil.launchMobilePlan(mContext, type, deviceID);
        mICsEsimManagerListener.sendJsonShowOnDeviceFromWatch(deviceID);
    }

    /**
     * Lazy-holder idiom: INSTANCE is built on the first getInstance call, not when the outer class
     * loads.
     */
    public static class InstanceHolder {
        private static final CsEsimWatchEventHandler INSTANCE = new CsEsimWatchEventHandler();

        private InstanceHolder() {}

        public static CsEsimWatchEventHandler getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Coordinates eSIM setup on the phone for a paired watch through a lazily created singleton that
 * ties together a watch transaction channel, a backend request object and an internal helper. A
 * broadcast receiver and a capability listener, both set up from here, feed watch pushes and setup
 * events in. A push runs at once when the watch is connected, and otherwise it is stored per
 * device and replayed by updateStatusByReconnection. Operator lookup data arrives from the watch
 * or from stored preferences and goes through setOperatorInfo to the backend. Most other methods
 * forward Bundles to EsimListenerManager and catch RemoteException by printing its stack trace. A
 * per-device phone scenario type decides which push or status check runs.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest;
import com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoRequest;
import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionRequest;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.CsEsimManagerRequest;
import com.samsung.android.companionservice.esim.backend.polling.PollingManager;
import com.samsung.android.companionservice.esim.backend.request.RequestPhoneType;
import com.samsung.android.companionservice.esim.handler.ICsEsimManagerListener;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimSALog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker;
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;

public class CsEsimManager {
    private static final String TAG = CsEsimManager.class.getSimpleName();
    private Context mContext;
    private CsEsimManagerRequest mCsEsimManagerRequest;
    private CsEsimManagerInternal mCsEsimManagerInternal;
    private EsimWatchTransaction mEsimWatchTransaction;
    /**
     * Set to true just before the receiver is registered and checked only in the constructor, so
     * the receiver is registered once for the single instance.
     */
    private boolean mIsRegisteredPushReceiver = false;

    /**
     * Three states: null means no attempt yet, false means the last attempt found no phone SIM so
     * a later call may retry, and true means initialisation ran and later calls return at once.
     */
    private Boolean mIsInitSetOperator = null;

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first initialised, which
     * happens on the first getInstance() call, and class initialisation makes that creation
     * thread-safe.
     */
    public static class InstanceHolder {
        public static final CsEsimManager INSTANCE = new CsEsimManager();

        private InstanceHolder() {}
    }

    /**
     * Each call repairs the watch transaction if destroy() has cleared it, so callers that go
     * through getInstance() get a usable transaction again after a destroy.
     */
    public static CsEsimManager getInstance() {
        CsEsimManager instance = InstanceHolder.INSTANCE;
        instance.isCheckTransaction();
        return instance;
    }

    /**
     * Java runs instance field initialisers before the constructor body, so
     * mICsEsimManagerListener and mPushBroadcastReceiver are already assigned when they are handed
     * to the transaction and registered here.
     */
    private CsEsimManager() {
        mContext = HMApplication.INSTANCE.getAppContext();
        mCsEsimManagerInternal = new CsEsimManagerInternal(mContext);
        mEsimWatchTransaction = EsimWatchTransaction.getInstance();
        mEsimWatchTransaction.setEsimManagerListener(mICsEsimManagerListener);
        mCsEsimManagerRequest = CsEsimManagerRequest.getInstance();
        if (!mIsRegisteredPushReceiver) {
            registerEsimPush();
        }
    }

    /**
     * Recreates the watch transaction and re-attaches the manager listener only when destroy() has
     * set it to null; in every other case it does nothing.
     */
    public void isCheckTransaction() {
        if (mEsimWatchTransaction == null) {
            mEsimWatchTransaction = EsimWatchTransaction.getInstance();
            mEsimWatchTransaction.setEsimManagerListener(mICsEsimManagerListener);
        }
    }

    /**
     * Listens for two actions: eSIM pushes and the end of the watch's out-of-box setup (OOBE). The
     * flag is set before registering so the constructor does not register a second time.
     */
    private void registerEsimPush() {
        CsEsimLog.d(TAG, "registerEsimPush()");
        mIsRegisteredPushReceiver = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.geargplugin.esim.push");
        intentFilter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED");
        if (mContext == null) {
            mContext = HMApplication.INSTANCE.getAppContext();
        }
        // From Android 13 (TIRAMISU) registerReceiver takes an export flag, and RECEIVER_EXPORTED
        // lets broadcasts sent by other apps reach this receiver; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mPushBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mPushBroadcastReceiver, intentFilter);
        }
    }

    private final BroadcastReceiver mPushBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The capability listener is added in onWearableConnected only during OOBE, so once
            // OOBE finishes it is removed and capability changes no longer trigger
            // PROFILE_LIST_REQ.
            if ("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED".equals(action)) {
                CsEsimLog.d(TAG, "mPushBroadcastReceiver::onReceive() - ACTION_OOBE_FINISHED");
                Wearable.getCapabilityClient(mContext).removeListener(capaListener, "wcs_extension");
                return;
            }

            // The push is applied to the latest device id from CsEsimDataInterface, not to a
            // device named in the intent; the only intent extra read is pushType.
            String deviceId = CsEsimDataInterface.getLatestDeviceId();
            String pushTypeFromGmsCore = intent.getStringExtra("pushType");
            LogHelper.logStringValue("mPushBroadcastReceiver::onReceive() - type : ", pushTypeFromGmsCore, TAG);
            // Handle the push now if the watch is connected, otherwise keep it for the next reconnection
            if (ConnectionCompanionLinker.INSTANCE.isConnected(deviceId).isConnected()) {
                runPushNotification(deviceId, pushTypeFromGmsCore);
            } else {
                CsEsimUtil.setPushNotification(deviceId, pushTypeFromGmsCore);
            }
        }
    };

    /**
     * Runs its real work at most once. For example, a first call without a phone SIM sets the flag
     * to false, and a later call with a SIM proceeds and sets it to true. The flag turns true
     * before the stored data is checked, so initialisation counts as done even when no cached
     * lookup data exists.
     */
    public void initSetOperatorInfo(String deviceId) {
        CsEsimLog.d(TAG, "initSetOperatorInfo() - mIsInitSetOperator : " + mIsInitSetOperator);
        if (mIsInitSetOperator != null && mIsInitSetOperator) {
            CsEsimLog.d(TAG, "initSetOperatorInfo() - done");
            return;
        }
        if (!CsSimCardUtil.hasPhoneSimCard(mContext)) {
            mIsInitSetOperator = false;
            return;
        }
        mIsInitSetOperator = true;
        String data = CsEsimPrefUtils.getString("esim_operator_info", "operator_info_raw_data");
        if (!CsEsimUtil.isOperatorRawDataEmpty(data)) {
            CsEsimLog.d(TAG, "initSetOperatorInfo() - raw data is existed");
            // The scenario type is set before the stored data is replayed, and setOperatorInfo
            // keeps it across its reset of the module data.
            CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceId, 9);
            String serverType = CsEsimPrefUtils.getString("esim_operator_info", "lookup_server_type");
            LogHelper.logStringValue("initSetOperatorInfo() - lookupServerType : ", serverType, TAG);
            setOperatorInfo(deviceId, data, serverType);
        }
    }

    // Requests the profile list once the watch reports the wcs_extension capability during OOBE
    final CapabilityClient.OnCapabilityChangedListener capaListener = capabilityInfo -> {
        // Uses the latest device id because the callback does not name a device; it sends a
        // request only for the wcs_extension capability and a non-empty device id.
        String latestDeviceId = CsEsimDataInterface.getLatestDeviceId();
        CsEsimLog.d(TAG, "<OOBE> OnCapabilityChangedListener() - capabilityInfo.getName(): " + capabilityInfo.getName());
        if (!TextUtils.isEmpty(latestDeviceId) && "wcs_extension".equals(capabilityInfo.getName())) {
            CsEsimLog.d(TAG, "<OOBE> OnCapabilityChangedListener() - send PROFILE_LIST_REQ");
            mEsimWatchTransaction.sendJsonProfileListReq(latestDeviceId);
        }
    };
    /**
     * Registered with the watch transaction in the constructor; each callback routes a watch event
     * into the matching method of this class.
     */
    final ICsEsimManagerListener mICsEsimManagerListener = new ICsEsimManagerListener() {
        @Override
        public void setOperatorInfoFromWatch(String deviceId, String data, String lookupServerType) {
            CsEsimLog.d(TAG, "setOperatorInfoFromWatch()");
            setOperatorInfo(deviceId, data, lookupServerType);
        }

        @Override
        public void requestOperatorInfoFromWatch(String deviceId) {
            CsEsimLog.d(TAG, "requestOperatorInfoFromWatch()");
            requestOperatorInfo(deviceId);
        }

        @Override
        public void sendJsonShowOnDeviceFromWatch(String deviceId) {
            CsEsimLog.d(TAG, "sendJsonShowOnDeviceFromWatch()");
            // Replies to the watch's show-on-device request straight away with "SUCCESS" and 0,
            // without any backend call.
            mEsimWatchTransaction.sendJsonShowOnDeviceEsim(deviceId, "SUCCESS", 0);
        }

        @Override
        public void updateStatusByReconnectionFromWatch(String deviceId) {
            CsEsimLog.d(TAG, "updateStatusByReconnectionFromWatch()");
            updateStatusByReconnection(deviceId);
        }
    };

    /**
     * In test mode the request goes to the watch without the null check or the analytics log.
     * Outside test mode, a null deviceID makes the app receive operatorInfoUnavailable instead. A
     * RemoteException from either path is caught and printed.
     */
    public void requestOperatorInfo(String deviceID) {
        CsEsimLog.d(TAG, "requestOperatorInfo()");
        try {
            if (CsEsimTestUtil.isTestMode()) {
                CsEsimLog.i(TAG, "requestOperatorInfo() - AutomaticTestModeOn");
                mEsimWatchTransaction.requestOperatorInfoToWear(deviceID, mContext);
                return;
            }

            if (deviceID != null) {
                mEsimWatchTransaction.requestOperatorInfoToWear(deviceID, mContext);
                CsEsimSALog.sendSALogforLookupReq(deviceID);
            } else {
                CsEsimLog.e(TAG, "requestOperatorInfo() - deviceID is null");
                EsimListenerManager.INSTANCE.operatorInfoUnavailable();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes are dropped for the scenarios that ignorePushNotificationCase rejects. Otherwise the
     * scenario type becomes 6 for ELIGIBILITY_CHANGED and 4 for every other type,
     * READY_TO_DOWNLOAD_PROFILE included. For example, ELIGIBILITY_CHANGED sets 6, stops polling
     * and asks the watch for operator info again.
     */
    private void runPushNotification(String deviceId, String pushTypeFromGmsCore) {
        LogHelper.logStringValue("runPushNotification() - type : ", pushTypeFromGmsCore, TAG);
        if (ignorePushNotificationCase(deviceId)) {
            CsEsimLog.d(TAG, "runPushNotification() - ignorePushNotificationCase");
            return;
        }

        int phoneScenarioType = ("ELIGIBILITY_CHANGED".equals(pushTypeFromGmsCore)) ? 6 : 4;
        CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceId, phoneScenarioType);
        if ("READY_TO_DOWNLOAD_PROFILE".equals(pushTypeFromGmsCore)) {
            EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
            // The feature value is compared with "true" ignoring case, so any other value, null
            // included, takes the notification branch.
            if ("true".equalsIgnoreCase(CsGMFeatureInfo.isSupportBGSubscription(esimModuleData.getGmFeature()))) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceid", deviceId);
                // requestDownloadInfo reads only last_polling from this bundle, so this download
                // request is marked as the last poll.
                bundle.putBoolean("last_polling", true);
                bundle.putString("es_address", esimModuleData.getEsAddress());
                requestDownloadInfo(deviceId, bundle);
            } else {
                CsEsimUtil.showSetupNetworkNotification(deviceId);
            }
            // Download-info polling is stopped in both branches, because the push has already said
            // that the profile is ready.
            PollingManager.getInstance().stopPollingDownloadInfo();
        } else {
            PollingManager.getInstance().stopPolling();
            requestOperatorInfo(deviceId);
        }
    }

    /**
     * Only the DISCONNECTED state, compared as the enum's string form, hides the eSIM
     * notifications and drops a reconnect task that was deferred while preferences were locked.
     */
    public void onWearableDisconnected(String deviceID, String connectType) {
        LogHelper.logStringValue("onWearableDisconnected() - connectType : ", connectType, TAG);
        if (TextUtils.equals(connectType, ConnectionState.DISCONNECTED.toString())) {
            Context context = HMApplication.INSTANCE.getAppContext();
            CsEsimUtil.hideEsimNotificationManager(context, deviceID);
            CsEsimUtil.removeTaskAfterUnlocked(context, "task_reconnect_process");
        }
    }

    /**
     * When preferences are locked, the reconnect is deferred as a task to run after unlock.
     * Otherwise, a watch that has finished setup gets a profile list request. During OOBE,
     * preferences are reset and the request waits for the wcs_extension capability instead. In
     * both unlocked cases, any deferred task is then removed and SIM info is checked.
     */
    public void onWearableConnected(String deviceID) {
        CsEsimLog.d(TAG, "onWearableConnected()");
        Context context = HMApplication.INSTANCE.getAppContext();
        if (CsEsimUtil.isPreferenceLocked(context)) {
            CsEsimLog.d(TAG, "onWearableConnected() - preference is locked. add task");
            CsEsimUtil.addTaskAfterUnlocked(context, "task_reconnect_process", deviceID);
        } else {
            if (SetupWizardCompanionLinker.INSTANCE.isSetupWizardCompleted(deviceID)) {
                CsEsimLog.d(TAG, "onWearableConnected() - send PROFILE_LIST_REQ");
                mEsimWatchTransaction.sendJsonProfileListReq(deviceID);
            } else {
                CsEsimLog.d(TAG, "onWearableConnected() - OOBE");
                CsEsimUtil.initEsimPreference();
                // The listener stays registered until the ACTION_OOBE_FINISHED broadcast removes
                // it in mPushBroadcastReceiver.
                Wearable.getCapabilityClient(mContext).addListener(capaListener, "wcs_extension");
                CsEsimUtil.setWaitForResponseFromGmsInOOBE(deviceID, true);
            }
            CsEsimUtil.removeTaskAfterUnlocked(context, "task_reconnect_process");
            CsSimInfoManager.getInstance().checkSimInfo(context, deviceID);
        }
    }

    /**
     * Builds a failure bundle with result code 7001, no ES error code and no hidden retry, and
     * reports it through checkServiceFailed. That path also marks the enabled profile as
     * NOT_SUPPORT.
     */
    public void moveToFailedScreen(String deviceID) {
        CsEsimLog.d(TAG, "moveToFailedScreen()");
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putInt("result_code", 7001);
        bundle.putString("es_err_code", null);
        bundle.putBoolean("hidden_retry", false);
        checkServiceFailed(deviceID, bundle);
    }

    /**
     * Order matters. Notifications are refreshed first, then any push stored while the watch was
     * disconnected is replayed and cleared, then the one-number state is checked.
     */
    public void updateStatusByReconnection(String deviceId) {
        CsEsimLog.d(TAG, "updateStatusByReconnection()");
        mCsEsimManagerInternal.updateNotificationStatus(deviceId);
        String pushTypeFromGmsCore = CsEsimUtil.getPushNotification(deviceId);
        if (!TextUtils.isEmpty(pushTypeFromGmsCore)) {
            runPushNotification(deviceId, pushTypeFromGmsCore);
            // Clearing to an empty string makes the next reconnection skip the replay, so each
            // stored push runs once.
            CsEsimUtil.setPushNotification(deviceId, "");
        }

        // Read after the replay on purpose: a replayed push has already set the scenario type to 4
        // or 6, so scenario 10 is only seen when no push changed it.
        int phoneScenarioType = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceId);
        if (phoneScenarioType == 10) {
            EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
            // With scenario 10, ES support and one-number queries allowed, a CHECK_ONE_NUMBER
            // status request replaces the local one-number update and the method returns.
            if (esimModuleData.getESSupport() && esimModuleData.getOneNumberQueryAllowed()) {
                CheckServiceStatusRequest request = new CheckServiceStatusRequest();
                request.setType("CHECK_ONE_NUMBER");
                requestCheckServiceStatus(deviceId, request);
                return;
            }
        }

        checkUpdateOnenumberValue(deviceId);
    }

    /**
     * Like the other forwarding methods below, this passes the bundle unchanged to
     * EsimListenerManager and only prints a RemoteException.
     */
    public void redeemSpacetimeOfferStatusInfo(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.redeemSpacetimeOfferStatusInfo(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void requestRedeemSpacetimeOffer(String deviceId, String apiKey, String fingerPrint, String email) {
        mCsEsimManagerRequest.requestRedeemSpacetimeOffer(mContext, deviceId, apiKey, fingerPrint, email);
    }

    public void spacetimeOfferStatusInfo(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.spacetimeOfferStatusInfo(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void requestCheckSpacetimeOffer(String deviceId, String apiKey, String fingerPrint) {
        mCsEsimManagerRequest.checkSpacetimeOfferEligibility(mContext, deviceId, apiKey, fingerPrint);
    }

    /**
     * Does nothing while the watch is disconnected; when connected, the refresh is carried out by
     * asking the watch for operator info again.
     */
    public void requestPushTokenRefresh(String deviceID) {
        if (!ConnectionCompanionLinker.INSTANCE.isConnected(deviceID).isConnected()) {
            CsEsimLog.d(TAG, "requestPushTokenRefresh() - Gear not connected");
            return;
        }
        CsEsimLog.d(TAG, "requestPushTokenRefresh()");
        requestOperatorInfo(deviceID);
    }

    public void sendOperatorInfoToApp(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.operatorInfo(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendOperatorInfoAvailableToApp() {
        try {
            EsimListenerManager.INSTANCE.operatorInfoAvailable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the failure reaches the app, the enabled profile, if any, is marked NOT_SUPPORT.
     * Through updateOnenumberState this also updates MDEC and tells the watch that one number is
     * off.
     */
    public void checkServiceFailed(String deviceId, Bundle bundle) {
        ProfileInfo profileInfo = CsProfileManager.getInstance().getEnabledProfile(deviceId);
        if (profileInfo != null) {
            updateOnenumberState(deviceId, profileInfo.getProfileId(), "NOT_SUPPORT");
        }

        try {
            EsimListenerManager.INSTANCE.checkServiceFailed(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendRefreshPushTokenRequest(String deviceId) {
        mCsEsimManagerRequest.refreshPushToken(mContext, deviceId);
    }

    /**
     * The start-subscription result reaches the app through getWebviewInfo.
     */
    public void sendStartSubscriptionToApp(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.getWebviewInfo(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendSimChangeEvent() {
        CsEsimLog.d(TAG, "sendSimChangeEventToApp()");
        try {
            EsimListenerManager.INSTANCE.simChangeEvent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because && binds tighter than ||, the state is recomputed when it is null, when it is
     * UNKNOWN, or when it is NOT_SUPPORT while the one-number service check is off. For example,
     * "SUPPORT" is kept as is and "UNKNOWN" is recomputed through updateUnKnownCallforking. Either
     * way the result is pushed through updateOnenumberState, so the watch is updated on every call
     * that finds an enabled profile.
     */
    public void checkUpdateOnenumberValue(String deviceId) {
        CsEsimLog.d(TAG, "checkUpdateOnenumberValue()");
        String oneNumberState;
        ProfileInfo profileInfo = CsProfileManager.getInstance().getEnabledProfile(deviceId);
        if (profileInfo != null) {
            oneNumberState = profileInfo.getOneNumberState();

            if (!CsEsimUtil.isCheckServiceOneNumber() && "NOT_SUPPORT".equalsIgnoreCase(profileInfo.getOneNumberState()) ||
                    (profileInfo.getOneNumberState() == null || "UNKNOWN".equalsIgnoreCase(profileInfo.getOneNumberState()))) {
                oneNumberState = mCsEsimManagerInternal.updateUnKnownCallforking(mContext, deviceId, profileInfo);
            }
            updateOnenumberState(deviceId, profileInfo.getProfileId(), oneNumberState);
        }
    }

    public void requestCheckServiceStatus(String deviceId, CheckServiceStatusRequest request) {
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
        String type = request.getType();
        String profileId = request.getProfileId();
        // Mutates the caller's request by overwriting its ES address with the device's selected
        // address.
        request.setEsAddress(CsEsimUtil.getSelectedESAddress(deviceId));
        CsEsimLog.d(TAG, "requestCheckServiceStatus() - type : " + type + ", oneNumberQueryAllowed : " + esimModuleData.getOneNumberQueryAllowed() +
                ", secondaryICCID : " + CsEsimUtil.convertLog(profileId) + ", provisioningRequired : " + esimModuleData.getProvisioningRequired() +
                ", serviceConfigOfflineSupport : " + esimModuleData.getServiceConfigOfflineSupport());

        // A scenario with no RequestPhoneType mapping (null) never vetoes; a mapped scenario can
        // stop the request when needToCheckServiceStatus returns false.
        RequestPhoneType requestPhoneType = RequestPhoneType.Companion.forScenario(CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceId));
        if (requestPhoneType != null && !requestPhoneType.needToCheckServiceStatus(deviceId, request)) {
            return;
        }

        // The default type is filled in only after the veto check, so needToCheckServiceStatus
        // sees the type exactly as the caller sent it.
        if (TextUtils.isEmpty(request.getType())) {
            CsEsimLog.d(TAG, "requestCheckServiceStatus() - type is null. set to CHECK_ONE_NUMBER");
            request.setType("CHECK_ONE_NUMBER");
        }
        mCsEsimManagerRequest.checkServiceStatus(mContext, deviceId, request);
    }

    /**
     * Rebuilds a status request from the polling bundle's keys; Bundle.getString returns null for
     * any key that is missing.
     */
    public void requestCheckServiceStatusForPolling(Bundle bundle) {
        String deviceId = bundle.getString("deviceid");
        CheckServiceStatusRequest request = new CheckServiceStatusRequest();
        request.setType(bundle.getString("request_type"));
        request.setEsAddress(bundle.getString("es_address"));
        request.setProfileId(bundle.getString("profile_id"));
        request.setIsLastPolling(bundle.getString("last_polling"));
        mCsEsimManagerRequest.requestCheckServiceStatusForPolling(mContext, deviceId, request);
    }

    public void serviceStatusInfo(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.serviceStatusInfo(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void requestChangeSubscription(String deviceId, ChangeSubscriptionRequest request) {
        mCsEsimManagerRequest.changeSubscription(deviceId, request);
    }

    public void requestCheckEligibleOnly(String deviceId, CheckEligibleOnlyRequest request) {
        mCsEsimManagerRequest.checkEligibleOnly(mContext, deviceId, request);
    }

    public void requestSubscription(String deviceId, StartSubscriptionRequest request) {
        mCsEsimManagerRequest.startSubscription(mContext, deviceId, request);
    }

    public void reqOtpCode(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.reqOtpCode(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void reqOtpMsisdn(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.reqOtpMsisdn(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void smsOtpSuccess(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.smsOtpSuccess(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only START_SUBSCRIPTION and CHANGE_SUBSCRIPTION_FOR_UNSUBSCRIBE are handled; any other
     * UIMediatorAPI value, null included, sends nothing.
     */
    public void requestSMSOTPAuth(String deviceId, Bundle bundle) {
        String uiMediatorAPI = bundle.getString("UIMediatorAPI");
        String msisdn = bundle.getString("msisdn");
        String otpCode = bundle.getString("otpCode");
        CsEsimLog.d(TAG, "requestSMSOTPAuth() - UIMediatorAPI : " + uiMediatorAPI);
        if ("START_SUBSCRIPTION".equals(uiMediatorAPI)) {
            StartSubscriptionRequest subscriptionRequest = new StartSubscriptionRequest();
            subscriptionRequest.setMSISDN(msisdn);
            subscriptionRequest.setOptCode(otpCode);
            mCsEsimManagerRequest.startSubscription(mContext, deviceId, subscriptionRequest);
        } else if ("CHANGE_SUBSCRIPTION_FOR_UNSUBSCRIBE".equals(uiMediatorAPI)) {
            ChangeSubscriptionRequest subscriptionRequest = new ChangeSubscriptionRequest(1);
            subscriptionRequest.setMsisdn(msisdn);
            subscriptionRequest.setOtpCode(otpCode);
            mCsEsimManagerRequest.changeSubscription(deviceId, subscriptionRequest);
        }
    }

    /**
     * A missing one_number key is reported as false.
     */
    public void isMatchedOneNumberToApp(Bundle bundle) {
        try {
            EsimListenerManager.INSTANCE.isMatchedOneNumber(bundle.getBoolean("one_number", false), bundle.getString("_carrier"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void subscriptionFailed(Bundle bundle) {
        CsEsimLog.d(TAG, "subscriptionFailed()");
        try {
            EsimListenerManager.INSTANCE.subscriptionFailed(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getDownloadInfo() {
        try {
            EsimListenerManager.INSTANCE.getDownloadInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only last_polling is taken from the bundle, and it defaults to false when absent.
     */
    public void requestDownloadInfo(String deviceId, Bundle bundle) {
        mCsEsimManagerRequest.requestDownloadInfo(mContext, deviceId, bundle.getBoolean("last_polling"));
    }

    public void mobileDataRequired() {
        try {
            EsimListenerManager.INSTANCE.mobileDataRequired();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void activatingProfile() {
        try {
            EsimListenerManager.INSTANCE.activatingProfile();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "SUPPORT", in any letter case, counts as supported; null, NOT_SUPPORT and UNKNOWN all
     * give false. For example, "support" stores that string and sends true to MDEC and the watch.
     * The state is written to the profile store and to the enabled ProfileInfo returned here.
     */
    public void updateOnenumberState(String deviceID, String profileId, String callforkStatus) {
        CsEsimLog.d(TAG, "updateOnenumberState() - profileId : " + CsEsimUtil.convertLog(profileId) + ", callforkStatus : " + callforkStatus);
        boolean supportCallfork = "SUPPORT".equalsIgnoreCase(callforkStatus);
        CsProfileManager.getInstance().updateOneNumberState(deviceID, profileId, callforkStatus);
        ProfileInfo profileInfo = CsProfileManager.getInstance().getEnabledProfile(deviceID);
        if (profileInfo != null) {
            profileInfo.setOneNumberState(callforkStatus);
        }
        mCsEsimManagerInternal.updateMDEC(deviceID, supportCallfork);
        mEsimWatchTransaction.sendJsonOneNumberStatusReq(supportCallfork);
    }

    public void handleOneNumberInKidsMode() {
        try {
            EsimListenerManager.INSTANCE.handleOneNumberInKidsMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getInitialConfigurationForeSIMManagerApp(String deviceID) {
        CsEsimLog.d(TAG, "getInitialConfigurationForeSIMManagerApp()");
        return mCsEsimManagerInternal.getInitialConfigurationForeSimManagerAppInternal(deviceID);
    }

    /**
     * The bundle must carry deviceid and profile_id; missing keys pass null on.
     */
    public void requestProfileActivateToWatch(Bundle bundle) {
        CsEsimManagerUtil.getInstance().requestProfileActivateToWatch(bundle.getString("deviceid"), bundle.getString("profile_id"));
    }

    public void deviceIccidActivated() {
        try {
            EsimListenerManager.INSTANCE.deviceIccidActivated();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void esimManageSubscription() {
        try {
            EsimListenerManager.INSTANCE.esimManageSubscription();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void jumpSubscription() {
        try {
            EsimListenerManager.INSTANCE.jumpSubscription();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scenario 7 always drops pushes. Scenario 1 drops them only when the internal push-state
     * check reports the state as invalid. Every other scenario lets the push run.
     */
    private boolean ignorePushNotificationCase(String deviceId) {
        int phoneScenarioType = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceId);
        if (phoneScenarioType == 1 && mCsEsimManagerInternal.checkPushStateConditionInvalid(deviceId)) {
            return true;
        }
        return phoneScenarioType == 7;
    }

    /**
     * Needs both MCC and MNC of the selected SIM slot; if either is empty it returns before
     * touching the module data or sending anything.
     */
    public void setOperatorInfo(String deviceId, String operatorRawData, String lookupServerType) {
        LogHelper.logStringValue("setOperatorInfo() - serverType : ", lookupServerType, TAG);
        int simslot = CsSimCardUtil.getSelectedSimID(mContext, deviceId);
        String mcc = CsSimCardUtil.getMCC(simslot);
        String mnc = CsSimCardUtil.getMNC(simslot);
        if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {
            CsEsimLog.e(TAG, "setOperatorInfo() - mcc/mnc is empty : " + mcc + "/" + mnc);
            return;
        }

        String rawDataWithOverriddingTestValues = overrideESAddressForManualTesting(operatorRawData);
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
        // The scenario type is read before clear() and written back after it, so the reset of the
        // module data keeps the scenario already chosen, for example 9 from initSetOperatorInfo.
        int phoneScenarioType = esimModuleData.getPhoneScenarioType();
        esimModuleData.clear();
        // The stored raw data and the request both use the test-overridden string, so the module
        // data and the backend receive the same content.
        esimModuleData.setLookupServerRawData(rawDataWithOverriddingTestValues);
        esimModuleData.setLookupServerType(lookupServerType);
        esimModuleData.setPhoneScenarioType(phoneScenarioType);
        SetOperatorInfoRequest request = new SetOperatorInfoRequest();
        request.setOperatorData(rawDataWithOverriddingTestValues);
        request.setSlotIndex(simslot);
        request.setPrimaryMcc(mcc);
        request.setPrimaryMnc(mnc);
        mCsEsimManagerRequest.setOperatorInfo(mContext, deviceId, request);
    }

    // In test mode, replaces the entitlement URL in the raw lookup data with the stored test ES address
    // and empties the entitlement lab URL
    private String overrideESAddressForManualTesting(String operatorRawData) {
        boolean isTestMode = CsEsimTestUtil.isTestMode();
        LogHelper.logBooleanValue("overrideESAddressForManualTesting() - Test mode : ", TAG, isTestMode);
        if (!isTestMode) {
            return operatorRawData;
        }

        String testEsaddress = CsEsimPrefUtils.getString("esim_test_manual_lookup_setting", "test_es_addresses");
        // With no stored test address the data is returned unchanged, so test mode alone does not
        // alter it.
        if (testEsaddress == null) {
            CsEsimLog.d(TAG, "overrideESAddressForManualTesting() - esAddress is null");
            return operatorRawData;
        }

        String checkStr = "entitlementUrl";
        int startIndex = operatorRawData.indexOf(checkStr);
        // An index of -1 (key absent) or 0 (key at the very start, with no quote before it) leaves
        // the data unchanged.
        if (startIndex <= 0) {
            CsEsimLog.d(TAG, "overrideESAddressForManualTesting() - startIndex is " + startIndex);
            return operatorRawData;
        }

        CsEsimLog.d(TAG, "overriding ES address");
        // The segment to replace runs from just after the last comma before the key to the next
        // comma after it. For example, in {"a":1,"entitlementUrl":["x"],"b":2} the last comma
        // before the key is at index 6, so the segment starts at 7 and is "entitlementUrl":["x"].
        String strHeader = operatorRawData.substring(0, startIndex);
        int strHeaderFirstQuoteIndex = strHeader.lastIndexOf(",") + 1;
        String str1 = operatorRawData.substring(strHeaderFirstQuoteIndex);
        int str1FirstQuoteIndex = str1.indexOf(",");
        String strToReplace = str1.substring(0, str1FirstQuoteIndex);
        CsEsimLog.d(TAG, "strToReplace: " + strToReplace);

        // A segment that starts with a backslash means the JSON is embedded as an escaped string,
        // so the new segment uses \" quotes as well. For example, \"entitlementUrl\":[\"x\"]
        // becomes \"entitlementUrl\":[\"<test address>\"].
        String strNew = (strToReplace.charAt(0) == '\\') ?
                "\\" + "\"" + checkStr + "\\" + "\":" + "[\\" + "\"" + testEsaddress + "\\" + "\"]" :
                "\"" + checkStr + "\":" + "[\"" + testEsaddress + "\"]";
        LogHelper.logStringValue("strNew: ", strNew, TAG);

        // String.replace swaps every occurrence of the segment, not only the first one.
        operatorRawData = operatorRawData.replace(strToReplace, strNew);
        // The lab URL segment is found with the same comma bounds and emptied to [], in plain or
        // escaped form.
        checkStr = "entitlementLabUrl";
        int testEsaddressIndex = operatorRawData.indexOf(checkStr);
        if (testEsaddressIndex > 0) {
            strHeader = operatorRawData.substring(0, testEsaddressIndex);
            strHeaderFirstQuoteIndex = strHeader.lastIndexOf(",") + 1;
            str1 = operatorRawData.substring(strHeaderFirstQuoteIndex);
            str1FirstQuoteIndex = str1.indexOf(",");
            strToReplace = str1.substring(0, str1FirstQuoteIndex);
            CsEsimLog.d(TAG, "strToReplace: " + strToReplace);

            strNew = (strToReplace.charAt(0) == '\\') ?
                    "\\" + "\"" + checkStr + "\\" + "\":" + "[]" :
                    "\"" + checkStr + "\":" + "[]";
            LogHelper.logStringValue("strNew: ", strNew, TAG);
            operatorRawData = operatorRawData.replace(strToReplace, strNew);
        }
        LogHelper.logStringValue("data: ", operatorRawData, TAG);
        return operatorRawData;
    }

    public void connectToEsimManager() {
        mCsEsimManagerRequest.connectToEsimManager();
    }

    public void updateProvisioningFailed(String deviceId, Bundle bundle) {
        // The class loader is set before the first get, because that first read unparcels the
        // whole bundle.
        bundle.setClassLoader(getClass().getClassLoader());
        String profileId = bundle.getString("profile_id");
        boolean showNoti = bundle.getBoolean("show_noti", false);
        // The failure is recorded on the profile as provisioning "false", together with the
        // subscription id of the currently selected SIM slot and the request type.
        CsProfileManager.getInstance().updateProvisioningState(profileId, "false");
        int selectedSimId = CsSimCardUtil.getSelectedSimID(mContext, deviceId);
        String primaryIMSI = CsSimCardUtil.getSubscriptionID(mContext, selectedSimId);
        CsProfileManager.getInstance().updatePrimaryDeviceIMSI(profileId, primaryIMSI);
        CsProfileManager.getInstance().updateProvisioningType(profileId, bundle.getString("request_type"));
        LogHelper.logBooleanValue("updateProvisioningFailed() - showNoti : ", TAG, showNoti);
        if (showNoti) {
            CsEsimUtil.showActivationFailedNotification(deviceId, bundle);
        }
    }

    /**
     * Clearing esim_operator_info removes the cached raw lookup data and server type that
     * initSetOperatorInfo replays.
     */
    public void clearNotificationInfo(Context context, String deviceId) {
        CsEsimPrefUtils.clearPreference("esim_operator_info");
        CsEsimPrefUtils.clearPreference("esim_simchange");
        CsEsimUtil.clearEsimNotificationManager(context, deviceId);
    }

    /**
     * After this, the transaction is null until the next getInstance() call recreates it through
     * isCheckTransaction.
     */
    public void destroy() {
        if (mEsimWatchTransaction != null) {
            mEsimWatchTransaction.destroy();
            mEsimWatchTransaction = null;
        }
    }

    public void requestDeleteToken() {
        CsEsimLog.d(TAG, "requestDeleteToken()");
        mCsEsimManagerRequest.deleteToken();
    }

    public void requestCancelSubscription() {
        mCsEsimManagerRequest.cancelSubscription();
    }

    /**
     * A level of 15 or below shows the setup-network notification; for example, 15 shows it and 16
     * does not. The level is passed to the app in every case.
     */
    public void wearBatteryResponse(String deviceId, int wearBatteryLevel) {
        LogHelper.logIntValue(wearBatteryLevel, "wearBatteryResponse() - wearBatteryLevel : " , TAG);
        if (wearBatteryLevel <= 15) {
            CsEsimUtil.showSetupNetworkNotification(deviceId);
        }

        try {
            EsimListenerManager.INSTANCE.getBatteryLevel(wearBatteryLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

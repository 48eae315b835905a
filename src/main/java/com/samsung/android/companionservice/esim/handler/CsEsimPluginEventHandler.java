/*
 * Dispatches eSIM plugin messages to CsEsimPluginEventController, and to a few static utilities,
 * by their numeric what code. The handler runs on the main looper, so requests are carried out one
 * at a time, in the order they were queued, on the main thread. Each message first has its device
 * id resolved, from the bundle or else from the latest stored device. Several cases read their
 * payload from the shared "data" key, whose meaning depends on the code. The controller and
 * context come from init, which handleMessage calls again with the application context if the
 * controller is missing.
 */
package com.samsung.android.companionservice.esim.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.manager.CsEsimPluginEventController;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.manager.CsSimInfoManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;

public class CsEsimPluginEventHandler extends Handler {
    private static final String TAG = CsEsimPluginEventHandler.class.getSimpleName();

    private Context mContext;
    /**
     * Created in init together with mContext. Every case that delegates uses this instance, so it
     * must exist before the switch runs.
     */
    private CsEsimPluginEventController csEsimEventController;

    public CsEsimPluginEventHandler(Context context) {
        super(Looper.getMainLooper());
        init(context);
    }

    /**
     * Replaces both the context and the controller. When handleMessage recovers a missing
     * controller, later cases that read mContext use the application context passed in here.
     */
    private void init(Context context) {
        this.mContext = context;
        csEsimEventController = new CsEsimPluginEventController(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // Rebuilds the controller from the application context before any case reads it, so
        // dispatch does not proceed with a null controller.
        if (csEsimEventController == null) {
            CsEsimLog.e(TAG, "CsEsimPluginEventHandler:: csEsimEventController is null");
            Context mAppContext = HMApplication.INSTANCE.getAppContext();
            init(mAppContext);
        }
        int messageId = msg.what;
        Bundle bundle = msg.getData();
        // Message.getData never returns null. A missing "deviceid" yields null, which the
        // emptiness check below replaces with the latest device id, stored under "deviceId".
        String deviceId = bundle.getString("deviceid", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = CsEsimDataInterface.getLatestDeviceId();
            bundle.putString("deviceId", deviceId);
        }
        LogHelper.d(messageId, "CsEsimPluginEventHandler :: Message Id > ", TAG);
        switch (messageId) {
            case 7809:
                csEsimEventController.requestSubscription(deviceId);

                break;
            case 6130:
                csEsimEventController.requestWearBattery(deviceId);

                break;
            case 6131:
                CsEsimUtil.updateEligibilityDone();

                break;
            case 1024:
                String spaceTimeAPIKey = bundle.getString("api_key");
                String fingerPrint = bundle.getString("finger_print");
                csEsimEventController.requestCheckSpacetimeOffer(deviceId, spaceTimeAPIKey, fingerPrint);

                break;
            case 1026:
                String api_key = bundle.getString("api_key");
                String finger_print = bundle.getString("finger_print");
                String email = bundle.getString("email");
                csEsimEventController.requestRedeemSpacetimeOffer(deviceId, api_key, finger_print, email);

                break;
            case 6112:
                csEsimEventController.requestModifyProfile(deviceId, bundle);

                break;
            case 6106:
                csEsimEventController.clearNotification(deviceId);

                break;
            case 6108:
                csEsimEventController.sendBigDataForActivationDone(deviceId);

                break;
            case 7819:
                String notiType = bundle.getString("data", null);
                csEsimEventController.showEsimNotification(deviceId, notiType);

                break;
            case 7807:
                csEsimEventController.requestOperatorInfo(deviceId);

                break;
            case 7808:
                // getInt returns 0 when "manageSubscriptionType" is absent, so the request is
                // built with type 0.
                int manageSubscriptionType = bundle.getInt("manageSubscriptionType");
                // The request is filled from lookups for this device (secondary ICCID, IMEI, EID,
                // model and software version) before it is sent. Any value the lookups do not find
                // goes into the request as is.
                ChangeSubscriptionRequest changeSubscriptionRequest = new ChangeSubscriptionRequest(manageSubscriptionType);
                changeSubscriptionRequest.setSecondaryICCID(CsProfileManager.getInstance().getSecondaryICCID(deviceId));
                changeSubscriptionRequest.setSecondaryDeviceIMEI(CsEsimUtil.getSecondaryDeviceIMEI(mContext, deviceId));
                changeSubscriptionRequest.setSecondaryDeviceEID(CsEsimUtil.getSecondaryDeviceEID(mContext, deviceId));
                changeSubscriptionRequest.setSecondaryDeviceModel(CsEsimUtil.getSecondaryDeviceModelName(deviceId));
                changeSubscriptionRequest.setSecondaryDeviceSwVersion(CsEsimUtil.getSecondaryDeviceSwVersion(mContext, deviceId));
                csEsimEventController.requestChangeSubscription(deviceId, changeSubscriptionRequest);

                break;
            case 6107:
                // A missing key gives "0", and an empty string is also mapped to slot 0. For
                // example, "1" becomes slot 1. Any other value goes through Integer.parseInt
                // unchanged.
                String selectedSimSlot = bundle.getString("esim_selected_sim_slot", "0");
                int updated_sim_slot_value = selectedSimSlot != null && !TextUtils.isEmpty(selectedSimSlot)
                        ? Integer.parseInt(selectedSimSlot) : 0;
                CsSimCardUtil.updateSelectedSimSlotInfo(mContext, deviceId, updated_sim_slot_value);

                break;
            case 7900:
                csEsimEventController.requestDeleteToken();

                break;
            case 7804:
                csEsimEventController.requestCancelSubscription();

                break;
            case 7803:
                csEsimEventController.requestCheckServiceStatus(deviceId, bundle);

                break;
            case 7806:
                // A missing "phoneScenarioType" reaches the controller as 0. The manager handler
                // uses -1 for the same key.
                csEsimEventController.setPhoneScenarioType(deviceId, bundle.getInt("phoneScenarioType"));

                break;
            case 7815:
                String uiMediatorAPI = bundle.getString("UIMediatorAPI");
                csEsimEventController.requestIPAuth(deviceId, uiMediatorAPI);

                break;
            case 7818:
                // Here the "data" key carries a second device id for the install request, separate
                // from the resolved deviceId.
                String quoteDeviceId = bundle.getString("data", null);
                csEsimEventController.requestProfileInstall(deviceId, quoteDeviceId);

                break;
            case 7813:
                csEsimEventController.requestOpenIDAuth(deviceId, bundle);

                break;
            case 7814:
                csEsimEventController.requestSMSOTPAuth(deviceId, bundle);

                break;
            case 7817:
                String onNumberDeviceId = bundle.getString("data", null);
                csEsimEventController.requestOneNumberStatus(deviceId, onNumberDeviceId);

                break;
            case 7816:
                String downloadData = bundle.getString("data", null);
                // The download is requested first. Polling for download info is then stopped only
                // when the device's module data reports both ES and ODA support; otherwise polling
                // keeps running.
                csEsimEventController.requestDownloadProfile(deviceId, downloadData);
                EsimModuleData moduleData = CsEsimDataInterface.getInstance(deviceId);
                if (moduleData.getESSupport() && moduleData.getODASupport()) {
                    csEsimEventController.stopPollingDownloadInfo();
                }

                break;
            case 7822:
                String nickName = bundle.getString("data", null);
                csEsimEventController.requestProfileNicknameSet(deviceId, nickName);

                break;
            case 7810:
                csEsimEventController.unregisterListenerAppGearMediator();

                break;
            case 7811:
                // getBoolean returns false when "simchange_value" is absent, so a message without
                // it clears the SIM-changed flag.
                CsSimInfoManager.setSimChanged(bundle.getBoolean("simchange_value"));

                break;
            case 7901:
                // This case starts polling for download info. Codes 7905 and 7816 stop it.
                csEsimEventController.runPollingDownloadInfo(deviceId);

                break;
            case 7905:
                csEsimEventController.stopPollingDownloadInfo();

                break;
            case 7826:
                csEsimEventController.sendJsonProfileListReq(deviceId);

                break;
            case 7825:
                csEsimEventController.requestSearchGoogleFiProfile(deviceId);

                break;
            case 7820:
                String profileId = bundle.getString("profileId", null);
                csEsimEventController.requestModemOn(deviceId, profileId);

                break;
            case 7824:
                csEsimEventController.requestCheckEligibilityDaily(deviceId);

                break;
            // Unmatched codes do nothing, although the device id fallback has already been written
            // into the bundle.
            default:
                break;
        }
    }
}

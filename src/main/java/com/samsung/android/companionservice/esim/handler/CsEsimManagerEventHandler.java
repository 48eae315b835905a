/*
 * Routes eSIM manager messages to work by their numeric what code. Most codes go to the
 * CsEsimManager singleton, and a few go to EsimWatchTransaction, CsEsimManagerUtil or
 * CsEsimBigDataManager. Before dispatch, each message gets a device id, taken from its bundle or
 * else from the most recently stored device. Because the handler runs on the main looper, messages
 * are handled one at a time, in the order they were queued, on the main thread. Codes that match
 * no case are dropped without any action.
 */
package com.samsung.android.companionservice.esim.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esim.manager.CsEsimBigDataManager;
import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;

public class CsEsimManagerEventHandler extends Handler {
    private static final String TAG = CsEsimManagerEventHandler.class.getSimpleName();

    public CsEsimManagerEventHandler() {
        // Binding to the main looper makes every dispatched call below run on the main thread,
        // whichever thread sent the message.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        CsEsimLog.d(TAG, "handleMessage() - msg : " + msg);

        // Message.getData creates an empty Bundle when none was set, so the lookups below never
        // work on null.
        Bundle bundle = msg.getData();
        String deviceId = bundle.getString("deviceid");
        // When the message has no device id, the latest known one is used. That id is written back
        // under the key "deviceId", which differs in case from the key read above, so handlers
        // that receive the whole bundle find it under that key.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = CsEsimDataInterface.getLatestDeviceId();
            bundle.putString("deviceId", deviceId);
        }
        // The singleton is fetched once per message and shared by every case that delegates to the
        // manager.
        CsEsimManager manager = CsEsimManager.getInstance();
        switch (msg.what) {
            case 1000:
                manager.sendRefreshPushTokenRequest(deviceId);

                break;
            case 1002:
                manager.sendOperatorInfoToApp(bundle);

                break;
            case 1003:
                // The empty-string defaults mean the request gets "" rather than null when the
                // sender left out the type or the secondary ICCID.
                CheckServiceStatusRequest checkServiceStatusRequest = new CheckServiceStatusRequest();
                checkServiceStatusRequest.setType(bundle.getString("request_type", ""));
                checkServiceStatusRequest.setProfileId(bundle.getString("secondaryICCID", ""));
                manager.requestCheckServiceStatus(deviceId, checkServiceStatusRequest);

                break;
            case 1004:
                // Unlike the service-status case, these getString calls have no defaults, so any
                // missing key reaches the request as null.
                CheckEligibleOnlyRequest checkEligibleOnlyRequest = new CheckEligibleOnlyRequest();
                checkEligibleOnlyRequest.setAuthCode(bundle.getString("authCode"));
                checkEligibleOnlyRequest.setAcToken(bundle.getString("acToken"));
                checkEligibleOnlyRequest.setOpenIDState(bundle.getString("openIDState"));
                checkEligibleOnlyRequest.setRedirectURL(bundle.getString("redirectURL"));
                manager.requestCheckEligibleOnly(deviceId, checkEligibleOnlyRequest);

                break;
            case 1005:
                manager.updateStatusByReconnection(deviceId);

                break;
            case 1006:
                manager.sendStartSubscriptionToApp(bundle);

                break;
            case 1007:
                // The profile id and call-fork status are passed as raw strings. If either key is
                // missing, the manager receives null.
                manager.updateOnenumberState(
                        deviceId,
                        bundle.getString("profile_id"),
                        bundle.getString("result_callfork_status"));

                break;
            case 1008:
                manager.updateProvisioningFailed(deviceId, bundle);

                break;
            case 1011:
                manager.isMatchedOneNumberToApp(bundle);

                break;
            case 1009:
                manager.serviceStatusInfo(bundle);

                break;
            case 1010:
                // This code goes straight to the watch transaction, with the whole bundle, instead
                // of through the manager.
                EsimWatchTransaction.getInstance().sendEsCheckServiceStatusToWear(deviceId, bundle);

                break;
            case 1022:
                manager.handleOneNumberInKidsMode();

                break;
            case 6136:
                manager.deviceIccidActivated();

                break;
            case 6134:
                manager.checkServiceFailed(deviceId, bundle);

                break;
            case 6104:
                manager.subscriptionFailed(bundle);

                break;
            case 6102:
                manager.getDownloadInfo();

                break;
            case 1017:
                manager.requestDownloadInfo(deviceId, bundle);

                break;
            case 6149:
                manager.activatingProfile();

                break;
            case 6139:
                manager.mobileDataRequired();

                break;
            case 1025:
                manager.spacetimeOfferStatusInfo(bundle);

                break;
            case 1027:
                manager.redeemSpacetimeOfferStatusInfo(bundle);

                break;
            case 1012:
                manager.esimManageSubscription();

                break;
            case 1013:
                manager.jumpSubscription();

                break;
            case 1014:
                manager.requestProfileActivateToWatch(bundle);

                break;
            case 1015:
                // -1 is stored as the scenario when the sender did not include
                // "phoneScenarioType".
                int scenario = bundle.getInt("phoneScenarioType", -1);
                CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceId, scenario);

                break;
            case 1019:
                EsimWatchTransaction.getInstance().sendJsonModemOnReq(deviceId);

                break;
            case 1018:
                EsimWatchTransaction.getInstance().sendJsonModifyProfileReq(deviceId, bundle);

                break;
            case 1016:
                manager.requestCheckServiceStatusForPolling(bundle);

                break;
            case 1021:
                // This code and the next one send analytics through the big-data manager for the
                // resolved device only.
                CsEsimBigDataManager.getInstance().sendBigDataForODAFail(deviceId);

                break;
            case 1020:
                CsEsimBigDataManager.getInstance().sendBigDataForChangeSubscription(deviceId);

                break;
            case 1023:
                manager.checkUpdateOnenumberValue(deviceId);

                break;
            case 7800:
                manager.reqOtpMsisdn(bundle);

                break;
            case 7801:
                manager.reqOtpCode(bundle);

                break;
            case 7802:
                manager.smsOtpSuccess(bundle);

                break;
            // Unrecognised codes are ignored, so a sender gets no signal that its message had no
            // effect.
            default:
                break;
        }
    }
}

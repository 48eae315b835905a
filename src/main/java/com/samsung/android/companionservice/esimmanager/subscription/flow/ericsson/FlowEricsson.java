/*
 * Drives an eSIM companion subscription flow against an entitlement server. Each public request
 * method stores a request code in mUIMediatorRequest and posts message 18 to FlowEricssonHandler.
 * That handler authenticates through AuthManager when no stored token is usable, then chains
 * server steps by posting further message numbers. serviceEntitlementStatus, registeredDevices,
 * manageService and managePushToken send their requests through RestService with Retrofit
 * callbacks, and each callback either posts the next message or ends the flow with sendResponse.
 * The callbacks share mEsErrorCode, mWebSheetInfo, the cached entitlement status and mCheckTCcase,
 * so one flow's results carry into the next.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowBase;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;
import com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model.PreActivationWebSheetBody;
import com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model.WebSheetInfo;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.AuthorizeDeviceMessage;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.DeviceInstance;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapAkaTokenMessage;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EsimDevice;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.Euicc;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManagePushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManagePushTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManageServiceRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManageServiceResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RegisteredDevicesRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RegisteredDevicesResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RequestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlement;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlementStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlementStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceInstance;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceItem;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Request;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceSupport;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.SubscriptionStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlowEricsson extends FlowBase{
    /**
     * Web sheet URLs and flags copied from the first entry of the last successful entitlement
     * response. registeredDevices, makeTcWebViewData and sendWebViewDataToClient read it, so
     * serviceEntitlementStatus must have filled it in this flow or an earlier one before they run.
     */
    protected WebSheetInfo mWebSheetInfo;
    /**
     * Client for every server call. Message 18 can replace its base URL per flow, and the same
     * instance is handed to AuthManager as its rest base; cancel() also cancels it.
     */
    protected RestService mRestService;
    /**
     * Entitlement status of the esim service from the last entitlement response, and 0 after init.
     * When it is 1000 or 1047, messages 1 and 18 skip the entitlement query and post 19 directly,
     * so a later flow reuses the earlier result together with its mWebSheetInfo.
     */
    protected int mServiceEntitlementStatusResponseCode;
    /**
     * Set when registeredDevices answers a start subscription with the Tc web view (1006). The
     * next manageService call builds its ServiceItem with the extra true argument because of it,
     * and then clears it.
     */
    protected boolean mCheckTCcase;

    /**
     * Builds the flow for one slot and runs init on the looper of the FlowManager handler, so
     * every FlowEricssonHandler message runs on that looper's thread.
     */
    public FlowEricsson(Context context, int slotId, FlowManager flowManager) {
        super(context, slotId, flowManager);
        init(context, flowManager.getHandler().getLooper());
    }

    /**
     * Step machine for the flow: each message number is one step, and a step hands off by posting
     * the next number to this same handler.
     */
    public class FlowEricssonHandler extends StatefulHandler {
        public FlowEricssonHandler(Looper looper) {
            super(looper);
        }

        /**
         * Dispatches by msg.what after the StatefulHandler base has handled the message. The usual
         * order is 18 (start), then 0 and 1 when authentication is needed, then 10 (entitlement)
         * and 19 (entitled), then 11, 12 or 13 according to mUIMediatorRequest. Message 20
         * forwards to FlowManager, and numbers with no case are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: // authenticate
                    // Message 0 carries the UI request that message 18 forwarded. An auth code in
                    // it selects the OAuth access token exchange; otherwise requestAuthenticate is
                    // used.
                    Request request = (Request)(msg.obj);
                    if (request.hasAuthCode()) {
                        mAuthManager.requestOAuthAccessToken(request.getAuthCode());
                    } else {
                        mAuthManager.requestAuthenticate();
                    }
                    break;
                case 1: // authentication result
                        // Message 1 carries an AuthResponse, and AuthManager got this handler in
                        // init. Its error code is stored in mEsErrorCode before the result is
                        // mapped, so the FAIL replies below report it.
                        AuthResponse response = (AuthResponse) msg.obj;

                        mEsErrorCode = response.getEsErrorCode();
                        // Every result ends the flow with a reply except SUCCESS. SUCCESS
                        // continues exactly as message 18 does when the stored token is usable. A
                        // result value with no case sends nothing.
                        switch (response.getResult()) {
                            case WEB_VIEW_REQUIRED:
                                sendResponse(OperationResult.SUCCESS, 1001, response.getWebViewData(), null, null, null);
                                break;
                            case SUCCESS:
                                // Same cached-status check as message 18. A status of 1000 or 1047
                                // from an earlier entitlement query goes straight to 19. Any other
                                // value, including the initial 0, queries the entitlement first.
                                switch (mServiceEntitlementStatusResponseCode) {
                                    case 1000:
                                    case 1047:
                                        sendEmptyMessage(19);
                                        break;
                                    default:
                                        sendEmptyMessage(10);
                                        break;
                                }
                                break;
                            case AUTH_FAIL:
                                sendResponse(OperationResult.FAIL, 3001, null, null, null, mEsErrorCode);
                                break;
                            case SERVER_FAIL:
                                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                break;
                            case MOBILE_DATA_REQUIRED:
                                sendResponse(OperationResult.SUCCESS, 3002, null, null, null, null);
                                break;
                            case NOT_VALID_REQUEST:
                                sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
                                break;
                        }
                    break;
                case 10: // service entitlement status
                    serviceEntitlementStatus();
                    break;
                case 11: // registered devices
                    registeredDevices();
                    break;
                case 12: // refresh push token
                    // Only a push token status of 2 starts registration; otherwise message 12 does
                    // nothing and sends no reply. The token stored under the sender id is Base64
                    // encoded before it is passed to managePushToken.
                    if (FlowManager.getsInfoManager().getPushTokenStatus() == 2) {
                        String senderId = FlowManager.getsInfoManager().getEsSenderId();

                        String senderToken = (String) PreferenceHelper.getPushToken().get(senderId);
                        String base64SenderToken = StrUtils.stringToBase64(senderToken);
                        managePushToken(base64SenderToken);
                    }
                    break;
                case 19: // service entitled
                    // Chooses the next server step from the request code set by the public entry
                    // points. Start subscription (3), check service status (7) and change
                    // subscription (14) need the registered devices. Push token registration (18)
                    // goes to message 12. Other codes post nothing here.
                    switch (mUIMediatorRequest) {
                    case 3:
                    case 7:
                    case 14:
                        sendEmptyMessage(11);
                        break;
                    case 18:
                        sendEmptyMessage(12);
                        break;
                    }
                    break;
                case 13: // manage service
                    manageService();
                    break;
                case 20: // session not found on push token registration
                    // managePushToken posts this on server code 1080. The flow sends no reply of
                    // its own, and message 16 is left to the FlowManager handler.
                    mFlowManager.getHandler().sendEmptyMessage(16);
                    break;
                case 18: // flow start
                    Request uiMediatorRequest = (Request)msg.obj;
                    SubsLog.d("hasEsAddress : " + uiMediatorRequest.hasEsAddress());
                    // A server address in the request replaces the RestService base URL before
                    // AuthManager is given the service, so authentication and the later calls go
                    // to the same server.
                    if (uiMediatorRequest.hasEsAddress()) {
                        mRestService.setBaseUrl(uiMediatorRequest.getEsAddress());
                    }

                    mAuthManager.setRestBase(mRestService);
                    // A stored token is reused only if it is non-empty and AuthManager accepts its
                    // format. Otherwise the request is forwarded to message 0 to authenticate
                    // first.
                    String authToken = PreferenceHelper.getAuthToken();

                    if (TextUtils.isEmpty(authToken)) {
                        SubsLog.d("authToken is empty");
                        obtainMessage(0, uiMediatorRequest).sendToTarget();
                    } else if (!mAuthManager.isValidEapAkaTokenMessage(authToken)) {
                        SubsLog.d("invalid format");
                        obtainMessage(0, uiMediatorRequest).sendToTarget();
                    } else {
                        switch (mServiceEntitlementStatusResponseCode) {
                            case 1000:
                            case 1047:
                                sendEmptyMessage(19);
                                break;
                            default:
                                sendEmptyMessage(10);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Static bridge to the private handleDownloadInfo, called from the registeredDevices callback
     * with FlowEricsson.this.
     */
    public static boolean processDownloadInfo(FlowEricsson flowEricsson, RegisteredDevicesResponse registeredDevicesResponse) {
        return flowEricsson.handleDownloadInfo(registeredDevicesResponse);
    }

    /**
     * Static bridge to the private makeTcWebViewData, called from the registeredDevices callback.
     */
    public static WebViewData getTcWebViewData(FlowEricsson FlowEricsson) {
        return FlowEricsson.makeTcWebViewData();
    }

    /**
     * Static bridge to the private managePushToken for callers holding a FlowEricsson instance.
     */
    public static void managePushTokenFor(FlowEricsson flowEricsson, String pushToken) {
        flowEricsson.managePushToken(pushToken);
    }

    /**
     * Searches every service instance of every device for the first eSIM device whose EID equals
     * the secondary device EID, whose eUICC reports a valid state and whose SM-DP FQDN is
     * non-null. It stores that device's download data in mDownloadInfo. Only such a match returns
     * true. A null response, null lists or no match return false and leave mDownloadInfo as it
     * was.
     */
    private boolean handleDownloadInfo(RegisteredDevicesResponse registeredDevicesResponse) {
        boolean installed = false;

        if (registeredDevicesResponse == null) {
            return installed;
        }

        List<DeviceInstance> deviceInstances = registeredDevicesResponse.getDeviceInfos();

        if (deviceInstances != null) {
            done:
            for (DeviceInstance deviceInstance : deviceInstances) {
                List<ServiceInstance> serviceInstances = deviceInstance.getServiceInstances();

                if (serviceInstances != null) {
                    for (ServiceInstance serviceInstance : serviceInstances) {
                        EsimDevice esimDevice = serviceInstance.getEsimDevice();
                        SubsLog.d("handleDownloadInfo, EsimDevice : " + esimDevice);

                        if (esimDevice != null &&
                            esimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {

                            Euicc euicc = esimDevice.getEuicc();
                            // isValidState only decides whether this entry may be used; the state
                            // value itself is only logged.
                            if (euicc != null && euicc.isValidState()) {
                                int euiccState = euicc.getState();

                                SubsLog.d("handleDownloadInfo, euicc state : " + euiccState);

                                String smdpFqdn = euicc.getSmdpFqdn();
                                if (smdpFqdn != null) {
                                    String activationCode;
                                    // mDownloadInfo is replaced only here, after a usable FQDN has
                                    // been found.
                                    mDownloadInfo = new DownloadInfo();
                                    String matchingId = euicc.getMatchingId();

                                    // With a matching ID, the full eSIM activation code is built
                                    // from version 1, the SM-DP+ address and the matching ID,
                                    // joined by '$'. For example, FQDN host and ID M1 give
                                    // 1$host$M1. Without a matching ID, only the SM-DP+ address is
                                    // set.
                                    if (!TextUtils.isEmpty(matchingId)) {
                                        activationCode = "1$" + smdpFqdn + "$" + matchingId;
                                        SubsLog.d("handleDownloadInfo, activation code is set");
                                        mDownloadInfo.setActivationCode(activationCode);
                                    } else {
                                        SubsLog.d("handleDownloadInfo, smdpFqdn : " + smdpFqdn);
                                        mDownloadInfo.setProfileSmdpAddress(smdpFqdn);
                                    }
                                    installed = true;
                                    // The labeled break leaves both loops, so the first match wins
                                    // even if later devices also match.
                                    break done;
                                }
                            }
                        }
                    }
                }
            }
        }
        return installed;
    }

    /**
     * Builds a GET web view for the Tc URL of mWebSheetInfo that asks for HTML. registeredDevices
     * sends it with code 1006. mWebSheetInfo must not be null when this runs.
     */
    private WebViewData makeTcWebViewData() {
        HashMap<String, String> headers = new HashMap<>();
        WebSheetInfo webSheetInfo = mWebSheetInfo;
        WebViewData webViewData;

        headers.put("Content-type", "application/json");
        headers.put("Accept", "text/html");
        webViewData = WebViewData.builder()
                      .methodType(HttpMethod.GET)
                      .headers(headers)
                      .url(webSheetInfo.getTcUrl())
                      .build();
        return webViewData;
    }

    /**
     * Registers the given push token with the server under message ID 1200, then stores or clears
     * the previous subscription id according to the outcome. Replies go to the UI only while
     * mUIMediatorRequest is 18, the push token registration code. With any other code, only the
     * stored preference changes.
     */
    private void managePushToken(String pushToken) {
        Callback<List<ManagePushTokenResponse>> callback = new Callback<List<ManagePushTokenResponse>>() {
            @Override
            public void onResponse(Call<List<ManagePushTokenResponse>> call,
                Response<List<ManagePushTokenResponse>> response) {

                // Creates a fresh error code for each response, tagged with API name 34 and first
                // holding the HTTP status. When items are read, the current item's response code
                // overwrites it.
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("34");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                    // The HTTP status is checked first, and only a successful body is searched for
                    // the 1200 item.
                    if (response.raw().isSuccessful()) {
                        SubsLog.d("ManagePushTokenResponse is successful");
                        List<ManagePushTokenResponse> managePushtokenResponseList = response.body();
                        for (ManagePushTokenResponse managePushTokenResponse : managePushtokenResponseList) {
                             SubsLog.d("MessageID : " + managePushTokenResponse.getMessageId() +
                                                                    " ResponseCode  : " + managePushTokenResponse.getResponseCode());

                             mEsErrorCode.setErrCode(String.valueOf(managePushTokenResponse.getResponseCode()));
                             // Only the first item with message ID 1200 decides; items with other
                             // IDs are logged and skipped. Code 1000 stores the current primary
                             // subscription id as the previous one, 1080 hands over to message 20,
                             // and any other code clears the stored id.
                             if (managePushTokenResponse.getMessageId() == 1200) {
                                 switch (managePushTokenResponse.getResponseCode()) {
                                     case 1000:
                                             PreferenceHelper.putPrevSubscriptionId(FlowManager.getsInfoManager()
                                                    .getPrimarySubscriptionId());

                                             if (mUIMediatorRequest == 18) {
                                                 sendResponse(OperationResult.SUCCESS, 1000, null,
                                                                               null, null, null);
                                             }
                                             break;
                                     case 1080:
                                             mFlowHandler.sendEmptyMessage(20);
                                             break;
                                     default:
                                             PreferenceHelper.putPrevSubscriptionId(null);
                                             if (mUIMediatorRequest == 18) {
                                                 sendResponse(OperationResult.FAIL, 4001, null,
                                                                               null, null, mEsErrorCode);
                                             }
                                             break;
                                }
                                // Returning here means the no-message-ID branch below runs only
                                // when the body holds no 1200 item.
                                return;
                             }
                        }
                        // UR replaces the last item's code, so the reply shows that no 1200 item
                        // was found.
                        SubsLog.d("there is no message ID in the response");
                        PreferenceHelper.putPrevSubscriptionId(null);
                        mEsErrorCode.setErrCode("UR");
                        if (mUIMediatorRequest == 18) {
                            sendResponse(OperationResult.FAIL, 4001, null,
                                                                               null, null, mEsErrorCode);
                        }
                    } else {
                        // On HTTP failure, mEsErrorCode still carries the HTTP status set above.
                        PreferenceHelper.putPrevSubscriptionId(null);
                        if (mUIMediatorRequest == 18) {
                            sendResponse(OperationResult.FAIL, 4001, null,
                                                                               null, null, mEsErrorCode);
                        }
                    }
            }

            @Override
            public void onFailure(Call<List<ManagePushTokenResponse>> call, Throwable t) {
                // A connection failure clears the stored subscription id for every request code.
                // Only request 18 also gets the CF reply with the exception message.
                PreferenceHelper.putPrevSubscriptionId(null);
                if (mUIMediatorRequest == 18) {
                    mEsErrorCode = new EsErrorCode();
                    mEsErrorCode.setApiName("34");
                    mEsErrorCode.setErrCode("CF");
                    mEsErrorCode.setErrString(t.getMessage());
                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                }
            }
        };
        try {
            // Both the token type and the token come from the last stored token type, and getToken
            // parses the stored JSON. Any exception while building or sending the request is
            // answered with IR and 5000, but only for request 18.
            List<RequestBase> managePushTokenRequest = ManagePushTokenRequest.make(
                    PreferenceHelper.getLastTokenType(), getToken(PreferenceHelper.getLastTokenType()),
                    1200, FlowManager.getsInfoManager().getPrimaryDeviceId(),
                    0, pushToken);

            mRestService.asyncManagePushToken(managePushTokenRequest, callback);
        } catch (Exception e) {
            LogHelper.logError(e, new StringBuilder("managePushTokenRequest is not valid : "));

            if (mUIMediatorRequest == 18) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("34");
                mEsErrorCode.setErrCode("IR");
                mEsErrorCode.setErrString(e.getMessage());
                sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
            }
        }
    }

    /**
     * Returns null for null or empty input. Any other input comes back unchanged unless the
     * padding rule below applies, so a 19-character ICCID ending in F is kept. For example, a
     * 20-character value ending in F comes back with 19 characters.
     */
    private String normalizedIccid(String iccid) {
        String normalizedIccid = null;

        if (iccid == null || iccid.isEmpty()) {
            return normalizedIccid;
        }

        normalizedIccid = iccid;

        // Drop the trailing 'F' padding of a 20 digit ICCID.
        if (iccid.length() == 20 && iccid.endsWith("F")) {
            SubsLog.d("remove last padding F");
            normalizedIccid = iccid.substring(0, iccid.length() - 1);
        }

        return normalizedIccid;
    }

    /**
     * List form of normalizedIccid. A null list stays null, an empty list gives a new empty list,
     * and each element gets the same padding rule, keeping its order.
     */
    private List<String> normalizedIccids(List<String> iccids) {
        List<String> normalizedIccids;

        if (iccids == null) {
            return null;
        }

        normalizedIccids = new ArrayList<>();
        for (String iccid : iccids) {
            // Drop the trailing 'F' padding of a 20 digit ICCID.
            if (iccid.length() == 20 && iccid.endsWith("F")) {
                SubsLog.d("remove last padding F");
                normalizedIccids.add(iccid.substring(0, iccid.length() - 1));
            } else {
                normalizedIccids.add(iccid);
            }
        }

        return normalizedIccids;
    }

    @Override
    public void cancel() {
        super.cancel();
        mRestService.cancel();
    }

    @Override
    public void changeSubscription(ChangeSubscriptionRequest changeSubscriptionRequest) {
        // Request code 14 makes message 19 fetch the registered devices. registeredDevices then
        // opens the management web sheet with the device's mgmt token.
        mUIMediatorRequest = 14;
        mChangeSubscriptionType = changeSubscriptionRequest.getType();

        mFlowHandler.obtainMessage(
                18,
                changeSubscriptionRequest)
                .sendToTarget();
    }

    @Override
    public void checkDownloadInfo(CheckDownloadInfoRequest checkDownloadInforequest) {
        // This flow does not support this request. It records request code 22 and fails at once
        // with 5000 and no error code, without posting to the handler.
        mUIMediatorRequest = 22;
        SubsLog.d("not support this api");

        sendResponse(OperationResult.FAIL, 5000, null, null, null, null);
    }

    @Override
    public void checkEligibleOnly(CheckEligibleOnlyRequest checkEligibleOnlyRequest) {
        // Request code 9 only checks eligibility. The entitlement callback replies 3011 when esim
        // is entitled and 3010 when it is not, and no further server call follows.
        mUIMediatorRequest = 9;
        mFlowHandler.obtainMessage(
                18,
                checkEligibleOnlyRequest).sendToTarget();
    }

    /**
     * Builds one CheckServiceData per secondary ICCID from the registered devices and replies
     * SUCCESS 1000 with the list; a null ICCID list gives SUCCESS 1013 with no data. mode starts
     * at 4 and is recomputed for each ICCID only when device infos exist, so with no device infos
     * every entry is NO_DATA.
     */
    public void checkOneNumberResult(RegisteredDevicesResponse registeredDevicesResponse) {
        int mode = 4;

        if (FlowManager.getsInfoManager().getSecondaryDeviceIccids() != null) {
            ArrayList<CheckServiceData> checkServiceDataList = new ArrayList<>();

            for (String secondaryIccidFromInfoManager : FlowManager.getsInfoManager().getSecondaryDeviceIccids()) {
                if (registeredDevicesResponse.getDeviceInfos() != null) {
                    mode = checkOneNumberService(registeredDevicesResponse.getDeviceInfos(), secondaryIccidFromInfoManager);
                    SubsLog.d("secondaryIccidFromInfoManager - " + secondaryIccidFromInfoManager + " mode: " + mode);
                }
                //mode 4 means no subscribed device info for one secondary device
                checkServiceDataList.add(setServiceData(mode, secondaryIccidFromInfoManager));
            }
            // An empty ICCID list still replies 1000, with an empty list.
            sendResponse(OperationResult.SUCCESS, 1000, null, null, checkServiceDataList, null);
        } else {
            sendResponse(OperationResult.SUCCESS, 1013, null, null, null, null);
        }
    }

    // return value (mode for setServiceData)
    //  0 : mode 0, euicc state 1
    //  1 : mode 0, euicc state 2
    //  2 : no mode or mode 1, euicc state 1
    //  3 : no mode or mode 1, euicc state 2
    //  4 : no matching subscription
    public int checkOneNumberService(List<DeviceInstance> instances, String iccidfromRootDevice) {
        // Both sides are normalized here whatever isNormalizedIccid says, so the padded and
        // unpadded forms of the same ICCID match.
        iccidfromRootDevice = normalizedIccid(iccidfromRootDevice);
        for (DeviceInstance deviceInstance : instances) {
            List<ServiceInstance> serviceInstances = deviceInstance.getServiceInstances();
            if (serviceInstances == null) {
                 continue;
            }

            for (ServiceInstance serviceInstance : serviceInstances) {
                if (serviceInstance.getEsimDevice() != null) {
                    EsimDevice esimDevice = serviceInstance.getEsimDevice();

                    SubsLog.d("esimDevice - mode: " + esimDevice.getMode() + "- eid: " + esimDevice.getEid());
                    // Only entries with the secondary device's EID count. Among those, only an
                    // eUICC whose normalized ICCID equals the root device's ICCID is used, and a
                    // null root ICCID skips every entry.
                    if (esimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {

                        if (esimDevice.getEuicc() != null) {
                            Euicc euicc = esimDevice.getEuicc();
                            int euiccState = euicc.getState();
                            SubsLog.d("esimDeive - state: " + euiccState);
                            if (iccidfromRootDevice == null || !iccidfromRootDevice.equals(normalizedIccid(euicc.getIccid()))) {
                                SubsLog.d("iccid is not matced");
                                continue;
                            }

                            // The first matching eUICC decides. Mode null and mode 1 map alike,
                            // and mode 0 maps to the values without sync features. For example,
                            // mode 0 with state 2 returns 1, which setServiceData turns into
                            // ACTIVATING with NOT_SUPPORT features. Any other state or mode
                            // returns 4 at once, without looking at later entries.
                            if (esimDevice.getMode() == null) {
                                if (euiccState == 1) {
                                    return 2;
                                } else if (euiccState == 2) {
                                    return 3;
                                }
                            } else if (esimDevice.getMode() == 0) {
                                if (euiccState == 1) {
                                    return 0;
                                } else if (euiccState == 2) {
                                    return 1;
                                }
                            } else if (esimDevice.getMode() == 1) {
                                if (euiccState == 1) {
                                    return 2;
                                } else if (euiccState == 2) {
                                    return 3;
                                }
                            }
                            return 4;
                        }
                    }
                }
            }
        }

        return 4;
    }

    /**
     * Turns a manageService answer into one CheckServiceData for the first secondary ICCID and
     * replies SUCCESS 1000. Code 1000 gives status 2 (activated, with features from the support
     * counts) and 1500 gives 3 (activating); any other code would leave 0. The secondary ICCID
     * list must be non-null and non-empty.
     */
    public void checkServiceConfigResult(ManageServiceResponse manageServiceResponse) {
        int status = 0;
        ArrayList<CheckServiceData> checkServiceDataList = new ArrayList<>();
        List<String> secondaryIccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
        String secondaryIccid = secondaryIccids.get(0);
        switch (manageServiceResponse.getResponseCode()) {
            case 1000:
                status = 2;
                break;
            case 1500:
                status = 3;
                break;
        }

        checkServiceDataList.add(setServiceData(status, secondaryIccid));
        sendResponse(OperationResult.SUCCESS, 1000, null, null, checkServiceDataList, null);
    }

    @Override
    public void checkServiceStatus(CheckServiceStatusRequest checkServiceStatusRequest) {
        // Request code 7 leads through the registered devices to checkOneNumberResult for
        // CHECK_ONE_NUMBER, or to manageService for other types. mCheckServiceType keeps its value
        // afterwards, and manageService reads it for later requests too.
        mUIMediatorRequest = 7;
        mCheckServiceType = checkServiceStatusRequest.getType();

        SubsLog.d("CheckServiceType : " + mCheckServiceType.name());

        mFlowHandler.obtainMessage(
                18,
                checkServiceStatusRequest).sendToTarget();
    }

    /**
     * Retry step shared by the entitlement, registered devices and manage service callbacks. Each
     * call raises mFlowRetryCount. Once isRetryMaxCountReached is true, the call is cancelled and
     * the flow fails with 4001 and the given error code. Until then, the call, callback and
     * response are handed to RestService.errorHandle. All three APIs add to the same counter.
     */
    public void errorHandle(String APIname, final Call call, Callback callback,
                            Response response, EsErrorCode esErrorCode) {
        mFlowRetryCount++;
        if (isRetryMaxCountReached()) {
            call.cancel();
            sendResponse(OperationResult.FAIL, 4001, null, null, null, esErrorCode);
        } else {
            mRestService.errorHandle(APIname, call, callback, response);
        }
    }

    /**
     * Keeps only ICCIDs that start with one of the operator's issuer identifier numbers, using
     * commons-lang3 startsWithAny. With no operator info, a null or empty prefix list, or a null
     * input, the input list itself is returned unfiltered; otherwise a filtered copy is returned.
     * For example, prefixes [8901] and ICCIDs [89011..., 8944...] keep only the first.
     */
    public List<String> filteredInstalledIccids(List<String> installedIccids) {
        List<String> filteredCompanionIccids = null;
        List<String> issuerIdentifierNumbers = null;

        if (FlowManager.getsInfoManager().getOperatorInfo() != null) {
            issuerIdentifierNumbers = FlowManager.getsInfoManager().getOperatorInfo().getIssuerIdentifierNumbers();
        }

        if (installedIccids == null || issuerIdentifierNumbers == null || issuerIdentifierNumbers.isEmpty()) {
            return installedIccids;
        }

        filteredCompanionIccids = new ArrayList<String>(installedIccids);

        for (Iterator<String> it = filteredCompanionIccids.iterator(); it.hasNext();) {
            String iccid = it.next();
            if (!org.apache.commons.lang3.StringUtils.startsWithAny(iccid, (CharSequence[]) issuerIdentifierNumbers.toArray(new String[0]))) {
               it.remove();
            }
        }
        return filteredCompanionIccids;
    }

    /**
     * Returns the mgmt token of the eSIM entry with the secondary device's EID, or null when none
     * matches. The loops do not stop at a match, so the last matching entry wins, even if its
     * token is null. The response itself must not be null.
     */
    public String getMgmtToken(RegisteredDevicesResponse registeredDevicesResponse) {
        List<DeviceInstance> deviceInstances = null;
        String mgmtToken = null;

        deviceInstances = registeredDevicesResponse.getDeviceInfos();
        if (deviceInstances != null) {
            for (DeviceInstance deviceInstance : registeredDevicesResponse.getDeviceInfos()) {
                List<ServiceInstance> serviceInstances = deviceInstance.getServiceInstances();
                if (serviceInstances == null) {
                     continue;
                }

                for (ServiceInstance serviceInstance : serviceInstances) {
                    if (serviceInstance.getEsimDevice() != null) {
                        EsimDevice esimDevice = serviceInstance.getEsimDevice();

                        SubsLog.d("esimDevice - eid: " + esimDevice.getEid());
                        if (esimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {
                            mgmtToken =  esimDevice.getMgmtToken();
                        }
                    }
                }
            }
        }

        return mgmtToken;
    }

    /**
     * Parses the stored auth token JSON into the message class for the given token type. The
     * stored int is compared with TokenType ordinals, so reordering that enum changes how stored
     * values are read. Any other type returns null.
     */
    public RequestBase getToken(int tokenType) {
        Gson gson = new Gson();

        if (tokenType == TokenType.AUTH_TOKEN.ordinal()) {
            return (RequestBase) gson.fromJson(PreferenceHelper.getAuthToken(), EapAkaTokenMessage.class);
        } else if (tokenType == TokenType.OAUTH_2.ordinal()) {
            return (RequestBase) gson.fromJson(PreferenceHelper.getAuthToken(), AuthorizeDeviceMessage.class);
        }

        return null;
    }

    /**
     * Creates the handler on the given looper and gives it to AuthManager; RestService gets this
     * flow. The cached entitlement status, download info, Tc flag and provisioning flag are reset,
     * so a new instance queries the entitlement before its first entitled step.
     */
    public void init(Context context, Looper mainLooper) {
        mFlowHandler = new FlowEricssonHandler(mainLooper);
        mAuthManager = new AuthManager(context, mFlowHandler, mTelephonyManagerWrapper);
        mRestService = new RestService(this);
        mServiceEntitlementStatusResponseCode = 0;
        mDownloadInfo = null;
        mCheckTCcase = false;
        mProvisioningRequired = false;
    }

    /**
     * Codes treated as 3GPP authentication errors when they arrive in an item with message ID 2;
     * the three callbacks then retry through errorHandle. Each callback's own retry list for its
     * main message ID also includes 1111 and 1112, which this method does not.
     */
    public boolean isAuthErrorStatus(int responseCode) {
        switch (responseCode) {
            case 1026:
            case 1001:
            case 1005:
            case 1003:
            case 1006:
                SubsLog.d("3gppAuthentication response code : " + responseCode);
                return true;
        }

        return false;
    }

    /**
     * Sends the manage service request (message ID 1233) for the secondary device. On the answer,
     * it either opens the pre-activation web sheet for request 3 or reports the service
     * configuration for request 7. Errors are tagged with API name 33: CF for a connection
     * failure, IR for a request that could not be built, EC for an exception while reading the
     * answer, and UR for an unexpected answer.
     */
    public void manageService() {
        Callback<List<ManageServiceResponse>> callback = new Callback<List<ManageServiceResponse>>() {
            @Override
            public void onResponse(Call<List<ManageServiceResponse>> call,
                Response<List<ManageServiceResponse>> response) {
                ManageServiceResponse manageServiceResponse;

                    mEsErrorCode = new EsErrorCode();
                    mEsErrorCode.setApiName("33");
                    mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                    try {
                        if (response.raw().isSuccessful()) {
                            SubsLog.d("ManageServiceResponse is successful");
                            List<ManageServiceResponse> manageServicesResponseList = response.body();
                            // Items are read in order. An item with message ID 2 and an auth error
                            // code retries, the first 1233 item decides, and items with other IDs
                            // are skipped.
                            for (ManageServiceResponse manageServiceResponseItem : manageServicesResponseList) {
                                manageServiceResponse = manageServiceResponseItem;
                                SubsLog.d("MessageID : " + manageServiceResponseItem.getMessageId() +
                                                                    " ResponseCode  : " + manageServiceResponseItem.getResponseCode());

                                mEsErrorCode.setErrCode(String.valueOf(manageServiceResponseItem.getResponseCode()));

                                if (manageServiceResponseItem.getMessageId() == 2 &&
                                        isAuthErrorStatus(manageServiceResponseItem.getResponseCode())) {
                                    SubsLog.d("3gppAuthentication status error. Handle error");
                                    errorHandle("manageService", call, this, response, mEsErrorCode);
                                    return;
                                } else if (manageServiceResponseItem.getMessageId() == 1233) {
                                    switch (manageServiceResponseItem.getResponseCode()) {
                                        case 1000:
                                        case 1500:
                                            // manageServiceResponse is the current item here.
                                            // Start subscription needs code 1000 plus a web sheet
                                            // session token, so 1500 fails with UR. Check service
                                            // status passes the item on for both codes. Other
                                            // requests fail with UR.
                                            switch (mUIMediatorRequest) {
                                                case 3:
                                                    if (manageServiceResponse.getResponseCode() == 1000 &&
                                                                                   manageServiceResponse.hasWebSheetSessionToken()) {
                                                        sendWebViewDataToClient(manageServiceResponse.getWebSheetSessionToken());
                                                    } else {
                                                        SubsLog.d("unexpected response code");
                                                        mEsErrorCode.setErrCode("UR");
                                                        sendResponse(OperationResult.FAIL, 4001, null,
                                                                                         null, null, mEsErrorCode);
                                                    }
                                                    return;
                                                case 7:
                                                    checkServiceConfigResult(manageServiceResponseItem);
                                                    return;
                                            }
                                            SubsLog.d("unexpected response code");
                                            mEsErrorCode.setErrCode("UR");
                                            sendResponse(OperationResult.FAIL, 4001, null,
                                                                                    null, null, mEsErrorCode);
                                            return;
                                        // Retryable codes go through errorHandle with this same
                                        // callback.
                                        case 1026:
                                        case 1001:
                                        case 1005:
                                        case 1003:
                                        case 1111:
                                        case 1006:
                                        case 1112:
                                            errorHandle("manageService", call, this, response, mEsErrorCode);
                                            return;
                                    }
                                    SubsLog.d("unexpected response code");
                                    mEsErrorCode.setErrCode("UR");
                                    sendResponse(OperationResult.FAIL, 4001, null,
                                            null, null, mEsErrorCode);
                                    return;
                                }
                            }
                            SubsLog.d("there is no message ID in the response");
                            mEsErrorCode.setErrCode("UR");
                            sendResponse(OperationResult.FAIL, 4001, null,
                                                                      null, null, mEsErrorCode);
                        } else {
                            SubsLog.d("ForWebSheet - ManageServiceRequest is failed");
                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                        }
                    } catch (Exception e) {
                        LogHelper.logError(e, new StringBuilder("ForWebSheet - ManageService Response is not correct : "));
                        mEsErrorCode.setErrCode("EC");
                        mEsErrorCode.setErrString(e.getMessage());
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    }
            }

            @Override
            public void onFailure(Call<List<ManageServiceResponse>> call, Throwable t) {
                SubsLog.d("The Ericsson server connection failed");
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("33");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }
        };
        try {
            List<String> installedIccids = new ArrayList<>();

            // ICCIDs are normalized only when InfoManager asks for it, then filtered by issuer
            // prefix, the same way sendWebViewDataToClient prepares them.
            if (FlowManager.getsInfoManager().isNormalizedIccid()) {
                installedIccids = normalizedIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids());
            } else {
                installedIccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
            }
            ServiceItem serviceItem;

            SubsLog.d("checkTCcase : " + mCheckTCcase);

            // The ServiceItem gets the extra true argument after a Tc web view was shown, or for
            // an offline service config check.
            if (mCheckTCcase || mCheckServiceType == CheckServiceType.SERVICE_CONFIG_OFFLINE) {
                serviceItem = new ServiceItem("esim", true);
            } else {
                serviceItem = new ServiceItem("esim");
            }

            // Clearing the flag before the request is built makes it apply to one request only,
            // even if building or sending fails.
            mCheckTCcase = false;

            List<RequestBase> manageServiceRequest =
                ManageServiceRequest.make(PreferenceHelper.getLastTokenType(), getToken(PreferenceHelper.getLastTokenType()),
                1233, FlowManager.getsInfoManager().getPrimaryDeviceId(),
                FlowManager.getsInfoManager().getSecondaryDeviceEid(),
                FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                filteredInstalledIccids(installedIccids), serviceItem);

            mRestService.manageService(manageServiceRequest, callback);
        } catch (Exception e) {
            SubsLog.d("ForWebSheet - ManageServiceRequest is not valid : " + e.getMessage());
            mEsErrorCode = new EsErrorCode();
            mEsErrorCode.setApiName("33");
            mEsErrorCode.setErrCode("IR");
            mEsErrorCode.setErrString(e.getMessage());
            sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
        }
    }

    /**
     * A null request posts message 12 straight away, with no authentication and no change to
     * mUIMediatorRequest, so replies appear only if the previous request code was already 18.
     * Otherwise code 18 runs the full flow, whose message 19 leads to message 12.
     */
    @Override
    public void registerPushToken(RefreshPushTokenRequest refreshPushTokenRequest) {
        if (refreshPushTokenRequest == null) {
            mFlowHandler.sendEmptyMessage(12);
        } else {
            mUIMediatorRequest = 18;
            mFlowHandler.obtainMessage(
                    18,
                    refreshPushTokenRequest).sendToTarget();
        }
    }

    /**
     * Fetches the registered devices for the secondary EID (message ID 1232) and, on code 1000,
     * branches by request. Start subscription returns download info, starts manage service, or
     * shows the Tc web view. Change subscription opens the management web sheet. Check service
     * status reports one-number data or calls manageService. Errors are tagged with API name 32,
     * using the same CF, IR, EC and UR codes as the other calls.
     */
    public void registeredDevices() {
        Callback<List<RegisteredDevicesResponse>> callback = new Callback<List<RegisteredDevicesResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RegisteredDevicesResponse>> call,
                               @NonNull Response<List<RegisteredDevicesResponse>> response) {
                RegisteredDevicesResponse registeredDevicesResponse;

                    mEsErrorCode = new EsErrorCode();
                    mEsErrorCode.setApiName("32");
                    mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                    try {
                        SubsLog.d("registeredDevices() - state : " + mFlowHandler.getState());
                        if (response.raw().isSuccessful()) {
                            SubsLog.d("RegisteredDevicesResponse is successful");
                            List<RegisteredDevicesResponse> registeredDevicesResponseList = response.body();
                            // Items are scanned in order. A message ID 2 item with an auth error
                            // code retries, the first 1232 item decides, and other items are
                            // skipped.
                            for (RegisteredDevicesResponse registeredDevicesResponseItem : registeredDevicesResponseList) {
                                registeredDevicesResponse = registeredDevicesResponseItem;
                                SubsLog.d("MessageID : " + registeredDevicesResponseItem.getMessageId() +
                                                                    " ResponseCode  : " + registeredDevicesResponseItem.getResponseCode());

                                mEsErrorCode.setErrCode(String.valueOf(registeredDevicesResponseItem.getResponseCode()));

                                if (registeredDevicesResponseItem.getMessageId() == 2 &&
                                        isAuthErrorStatus(registeredDevicesResponseItem.getResponseCode())) {
                                    SubsLog.d("3gppAuthentication status error. Handle error");
                                    errorHandle("registeredDevices", call, this, response, mEsErrorCode);
                                    return;
                                } else if (registeredDevicesResponseItem.getMessageId() == 1232) {
                                    switch (registeredDevicesResponseItem.getResponseCode()) {
                                        case 1000:
                                            switch (mUIMediatorRequest) {
                                                case 3:
                                                    // Download data already held by the server ends the
                                                    // flow with 1004 and mDownloadInfo. Otherwise the
                                                    // web sheet fields from the entitlement response
                                                    // choose the next step, with the pre-activation
                                                    // field checked before the Tc URL.
                                                    if (processDownloadInfo(FlowEricsson.this, registeredDevicesResponse)) {
                                                        mProvisioningRequired = false;
                                                        sendResponse(OperationResult.SUCCESS, 1004, null, mDownloadInfo, null, null);
                                                    } else {
                                                        if (mWebSheetInfo.hasWebSheetPreActivationField()) {
                                                            SubsLog.d("WebSheetPreActivationField is exist");
                                                            mFlowHandler.sendEmptyMessage(13);
                                                        } else if (mWebSheetInfo.hasTcUrl()) {
                                                            SubsLog.d("TcUrl is exist");
                                                            // Setting mCheckTCcase here makes the next
                                                            // manageService call send the ServiceItem with the
                                                            // true argument; sendWebViewDataToClient later
                                                            // clears mProvisioningRequired.
                                                            mCheckTCcase = true;
                                                            mProvisioningRequired = true;
                                                            sendResponse(OperationResult.SUCCESS, 1006, getTcWebViewData(FlowEricsson.this), null, null, null);
                                                        } else {
                                                            SubsLog.d("unexpected server response");
                                                            mEsErrorCode.setErrCode("UR");
                                                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                                        }
                                                    }
                                                    return;
                                                case 14:
                                                    // The mgmt token takes the place of the web sheet
                                                    // session token that manageService supplies for
                                                    // start subscription.
                                                    String mgmtToken = getMgmtToken(registeredDevicesResponse);
                                                    if (mgmtToken != null) {
                                                        sendWebViewDataToClient(mgmtToken);
                                                    } else {
                                                        SubsLog.d("no mgmtToken");
                                                        mEsErrorCode.setErrCode("UR");
                                                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                                    }
                                                    return;
                                                case 7:
                                                    if (mCheckServiceType == CheckServiceType.CHECK_ONE_NUMBER) {
                                                        checkOneNumberResult(registeredDevicesResponse);
                                                    } else {
                                                        mFlowHandler.sendEmptyMessage(13);
                                                    }
                                                    return;
                                            }
                                            return;
                                        case 1026:
                                        case 1001:
                                        case 1005:
                                        case 1003:
                                        case 1111:
                                        case 1006:
                                        case 1112:
                                            errorHandle("registeredDevices", call, this, response, mEsErrorCode);
                                            return;
                                    }
                                    SubsLog.d("unexpected response code");
                                    mEsErrorCode.setErrCode("UR");
                                    sendResponse(OperationResult.FAIL, 4001, null,
                                            null, null, mEsErrorCode);
                                    return;
                                }
                            }
                            // Reached when no item has message ID 1232, and no message ID 2 item
                            // carried an auth error code.
                            SubsLog.d("there is no message ID in the response");
                            mEsErrorCode.setErrCode("UR");
                            sendResponse(OperationResult.FAIL, 4001, null,
                                    null, null, mEsErrorCode);
                        } else {
                            SubsLog.d("registeredDevices Request failed");
                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                        }
                    } catch (Exception e) {
                        LogHelper.logError(e, new StringBuilder("RegisteredDevices Response is not correct : "));
                        mEsErrorCode.setErrCode("EC");
                        mEsErrorCode.setErrString(e.getMessage());
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    }
            }

            @Override
            public void onFailure(Call<List<RegisteredDevicesResponse>> call, Throwable t) {
                SubsLog.d("The Ericsson server connection failed");
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("32");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }
        };

        try {
            // The request lists only the secondary device's EID, and the response handling still
            // checks each entry's EID against it.
            List<RequestBase> registeredDevicesRequest = RegisteredDevicesRequest.make(
                                              PreferenceHelper.getLastTokenType(), getToken(PreferenceHelper.getLastTokenType()),
                                              FlowManager.getsInfoManager().getPrimaryDeviceId(),
                                              Arrays.asList(FlowManager.getsInfoManager().getSecondaryDeviceEid()));

            mRestService.asyncRegisteredDevices(registeredDevicesRequest, callback);
        } catch (Exception e) {
            SubsLog.d("RegisteredDevicesRequest is not valid : " + e.getMessage());
            mEsErrorCode = new EsErrorCode();
            mEsErrorCode.setApiName("32");
            mEsErrorCode.setErrCode("IR");
            mEsErrorCode.setErrString(e.getMessage());
            sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
        }
    }

    /**
     * Builds a POST web view whose JSON body carries the given token with the secondary device's
     * EID, IMEI, filtered ICCIDs and nickname, then replies SUCCESS 1003. The URL comes from
     * mWebSheetInfo by request code: the pre-activation URL for 3, the management URL for 14, and
     * an empty string otherwise. Callers pass either the manageService session token or the
     * registeredDevices mgmt token.
     */
    public void sendWebViewDataToClient(String webSheetSessionToken) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("Content-type", "application/json");
        headers.put("Accept", "text/html");

        List<String> installedIccids = new ArrayList<>();
        WebViewData webViewData;

        if (FlowManager.getsInfoManager().isNormalizedIccid()) {
            installedIccids = normalizedIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids());
        } else {
            installedIccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
        }

        PreActivationWebSheetBody preActivationWebSheetBody =
                new PreActivationWebSheetBody(webSheetSessionToken,
                FlowManager.getsInfoManager().getSecondaryDeviceEid(),
                FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                filteredInstalledIccids(installedIccids),
                FlowManager.getsInfoManager().getSecondaryDeviceNickName());

        Gson gson = new Gson();
        String url = "";

        if (mUIMediatorRequest == 3) {
            url = mWebSheetInfo.getWebSheetPreActivationUrl();
        } else if (mUIMediatorRequest == 14) {
            url = mWebSheetInfo.getManagementWebSheetUrl();
        }

        webViewData = WebViewData.builder()
                      .methodType(HttpMethod.POST)
                      .headers(headers)
                      .url(url)
                      .body(gson.toJson(preActivationWebSheetBody))
                      .build();

        // Clearing mProvisioningRequired here undoes the flag set when the Tc web view was shown.
        mProvisioningRequired = false;
        sendResponse(OperationResult.SUCCESS, 1003, webViewData, null, null, null);
    }

    /**
     * Queries the entitlement status for the primary device (message ID 1231). On code 1000 it
     * saves the web sheet info and caches the esim entitlement status, then either replies or
     * posts message 19. Errors are tagged with API name 31, using the same CF, IR, EC and UR codes
     * as the other calls.
     */
    public void serviceEntitlementStatus() {
        Callback<List<ServiceEntitlementStatusResponse>> callback = new Callback<List<ServiceEntitlementStatusResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceEntitlementStatusResponse>> call,
                                   @NonNull Response<List<ServiceEntitlementStatusResponse>> response) {
                ServiceEntitlementStatusResponse serviceEntitlementStatusResponse;

                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("31");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                try {
                    if (response.raw().isSuccessful()) {
                        SubsLog.d("ServiceEntitlementStatusResponse is successful");
                        List<ServiceEntitlementStatusResponse> serviceEntitlementStatusResponseList = response.body();
                        // Items are scanned in order. A message ID 2 item with an auth error code
                        // retries, the first usable 1231 item decides, and other items are
                        // skipped.
                        for (ServiceEntitlementStatusResponse serviceEntitlementStatusItem : serviceEntitlementStatusResponseList) {
                            serviceEntitlementStatusResponse = serviceEntitlementStatusItem;
                            SubsLog.d("MessageID : " + serviceEntitlementStatusItem.getMessageId() +
                                                                " ResponseCode  : " + serviceEntitlementStatusItem.getResponseCode());

                            mEsErrorCode.setErrCode(String.valueOf(serviceEntitlementStatusItem.getResponseCode()));

                            if (serviceEntitlementStatusItem.getMessageId() == 2 &&
                                    isAuthErrorStatus(serviceEntitlementStatusItem.getResponseCode())) {
                                SubsLog.d("3gppAuthentication status error. Handle error");
                                errorHandle("serviceEntitlementStatus", call, this, response, mEsErrorCode);
                                return;
                            } else if (serviceEntitlementStatusItem.getMessageId() == 1231) {
                                switch (serviceEntitlementStatusItem.getResponseCode()) {
                                    case 1000:
                                        List<ServiceEntitlement> serviceEntitlementList = serviceEntitlementStatusResponse.getServiceEntitlements();
                                        // An item without entitlements is skipped like an item
                                        // with another ID. If no later item decides, the loop ends
                                        // in the no-message-ID failure.
                                        if (serviceEntitlementList == null) {
                                            continue;
                                        }

                                        // Notification support posts message 12 for every request
                                        // code, apart from the push token step that message 19
                                        // starts for request 18.
                                        if (serviceEntitlementStatusResponse.isEnableNotifications()) {
                                            mFlowHandler.sendEmptyMessage(12);
                                        }

                                        ServiceEntitlement serviceEntitlement = null;
                                        // mWebSheetInfo always comes from the first entitlement
                                        // entry, even when the esim entry is a later one.
                                        mWebSheetInfo = WebSheetInfo.builder()
                                                .webSheetPreActivation(serviceEntitlementList.get(0).isWebSheetPreActivation())
                                                .webSheetPreActivationUrl(serviceEntitlementList.get(0).getWebsheetPreActivationUrl())
                                                .managementWebSheetUrl(serviceEntitlementList.get(0).getManagementWebsheetUrl())
                                                .tcUrl(serviceEntitlementList.get(0).getTcUrl())
                                                .build();

                                        for (ServiceEntitlement item : serviceEntitlementList) {
                                            serviceEntitlement = item;
                                            // The cached status is recorded for an esim entry
                                            // whatever its value, so a status other than 1000 or
                                            // 1047 makes the next flow query again. Only 1000 and
                                            // 1047 count as entitled. Other values keep scanning
                                            // and end in 3010 if no later esim entry is entitled.
                                            if (serviceEntitlement.getServiceName().equals("esim")) {
                                                mEsErrorCode.setErrCode(String.valueOf(serviceEntitlement.getEntitlementStatus()));
                                                mServiceEntitlementStatusResponseCode = serviceEntitlement.getEntitlementStatus();
                                                switch (serviceEntitlement.getEntitlementStatus()) {
                                                    case 1000:
                                                    case 1047:
                                                        SubsLog.d("eSIM ServiceEntitlementStatus is entitled");
                                                        // An eligibility check (9) stops with 3011. Change
                                                        // subscription (14) continues only if the first
                                                        // entry's isManagementWebsheet is true, and
                                                        // otherwise fails with 4001. Every other request
                                                        // continues at message 19.
                                                        switch (mUIMediatorRequest) {
                                                            case 9:
                                                                sendResponse(OperationResult.SUCCESS, 3011, null,
                                                                                                               null, null, null);
                                                                break;
                                                            case 14:
                                                                if (serviceEntitlementList.get(0).isManagementWebsheet()) {
                                                                    mFlowHandler.sendEmptyMessage(19);
                                                                } else {
                                                                    sendResponse(OperationResult.FAIL, 4001, null, null,
                                                                                                           null, mEsErrorCode);
                                                                }
                                                                break;
                                                            default:
                                                                mFlowHandler.sendEmptyMessage(19);
                                                                break;
                                                        }
                                                        return;
                                                }
                                            }
                                        }
                                        SubsLog.d("eSIM ServiceEntitlementStatus is not entitled");
                                        // 3010 is sent when no esim entry is entitled.
                                        // mEsErrorCode then holds the last esim entry's status, or
                                        // the item code if there was no esim entry.
                                        sendResponse(OperationResult.FAIL, 3010, null,
                                                                               null, null, mEsErrorCode);
                                        return;
                                    case 1026:
                                    case 1001:
                                    case 1005:
                                    case 1003:
                                    case 1111:
                                    case 1006:
                                    case 1112:
                                         errorHandle("serviceEntitlementStatus", call, this, response, mEsErrorCode);
                                         return;
                                }
                                SubsLog.d("unexpected response code");
                                mEsErrorCode.setErrCode("UR");
                                sendResponse(OperationResult.FAIL, 4001, null,
                                                                       null, null, mEsErrorCode);
                                return;
                            }
                        }
                        SubsLog.d("there is no message ID in the response");
                        mEsErrorCode.setErrCode("UR");
                        sendResponse(OperationResult.FAIL, 4001, null,
                                                                    null, null, mEsErrorCode);
                    } else {
                        SubsLog.d("ServiceEntitlementStatus Request failed");
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    }
                } catch (Exception e) {
                    LogHelper.logError(e, new StringBuilder("ServiceEntitlementStatus Response is not correct : "));
                    mEsErrorCode.setErrCode("EC");
                    mEsErrorCode.setErrString(e.getMessage());
                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                }
            }

            @Override
            public void onFailure(Call<List<ServiceEntitlementStatusResponse>> call, Throwable t) {
                SubsLog.d("The Ericsson server connection failed");
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("31");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }
        };

        try {
            // Needs only the stored token and the primary device id. A failure to build or send
            // the request is answered with IR and 5000.
            List<RequestBase> serviceEntitlementStatusRequest =
                    ServiceEntitlementStatusRequest.make(PreferenceHelper.getLastTokenType(), getToken(PreferenceHelper.getLastTokenType()),
                                                         FlowManager.getsInfoManager().getPrimaryDeviceId());

            mRestService.asyncServiceEntitlementStatus(serviceEntitlementStatusRequest, callback);
        } catch (Exception e) {
            SubsLog.d("ServiceEntitlementStatusRequest is not valid : " + e.getMessage());
            mEsErrorCode = new EsErrorCode();
            mEsErrorCode.setApiName("31");
            mEsErrorCode.setErrCode("IR");
            mEsErrorCode.setErrString(e.getMessage());
            sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
        }
    }

    /**
     * Maps a mode from checkOneNumberService, or a status from checkServiceConfigResult, to
     * CheckServiceData. Values 0 and 2 are ACTIVATED, 1 and 3 are ACTIVATING, and 4 is
     * NOT_SUBSCRIBED with NO_DATA. Values 0 and 1 mark every feature NOT_SUPPORT, while 3 and 4
     * leave them UNKNOWN. Any other value returns null.
     */
    public CheckServiceData setServiceData(int mode, String secondaryIccid) {
        CheckServiceData checkServiceData = null;

        if (mode == 2) {
            checkServiceData = CheckServiceData.builder()
                    .subscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED)
                    .serviceStatus(ServiceStatus.ACTIVATED)
                    .callForkStatus(ServiceSupport.UNKNOWN)
                    .logSyncStatus(ServiceSupport.UNKNOWN)
                    .msgSyncStatus(ServiceSupport.UNKNOWN)
                    .secondaryDeviceIccid(secondaryIccid).build();
            // Only mode 2 reads the InfoManager support counts. Each feature with a count above 0
            // becomes SUPPORT, and the rest stay UNKNOWN.
            if (FlowManager.getsInfoManager().getCallForkSupport() > 0) {
                checkServiceData.setCallForkStatus(ServiceSupport.SUPPORT);
            }
            if (FlowManager.getsInfoManager().getMsgSyncSupport() > 0) {
                checkServiceData.setMsgSyncStatus(ServiceSupport.SUPPORT);
            }
            if (FlowManager.getsInfoManager().getLogSyncSupport() > 0) {
                checkServiceData.setLogSyncStatus(ServiceSupport.SUPPORT);
            }
        } else if (mode == 3) {
            checkServiceData = CheckServiceData.builder()
                .subscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED)
                .serviceStatus(ServiceStatus.ACTIVATING)
                .callForkStatus(ServiceSupport.UNKNOWN)
                .logSyncStatus(ServiceSupport.UNKNOWN)
                .msgSyncStatus(ServiceSupport.UNKNOWN)
                .secondaryDeviceIccid(secondaryIccid).build();
        } else if (mode == 0) {
            checkServiceData = CheckServiceData.builder()
                    .subscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED)
                    .serviceStatus(ServiceStatus.ACTIVATED)
                    .callForkStatus(ServiceSupport.NOT_SUPPORT)
                    .logSyncStatus(ServiceSupport.NOT_SUPPORT)
                    .msgSyncStatus(ServiceSupport.NOT_SUPPORT)
                    .secondaryDeviceIccid(secondaryIccid).build();
        } else if (mode == 1) {
            checkServiceData = CheckServiceData.builder()
                    .subscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED)
                    .serviceStatus(ServiceStatus.ACTIVATING)
                    .callForkStatus(ServiceSupport.NOT_SUPPORT)
                    .logSyncStatus(ServiceSupport.NOT_SUPPORT)
                    .msgSyncStatus(ServiceSupport.NOT_SUPPORT)
                    .secondaryDeviceIccid(secondaryIccid).build();
        } else if (mode == 4) {
            checkServiceData = CheckServiceData.builder()
                        .subscriptionStatus(SubscriptionStatus.NO_DATA)
                        .secondaryDeviceIccid(secondaryIccid)
                        .serviceStatus(ServiceStatus.NOT_SUBSCRIBED)
                        .callForkStatus(ServiceSupport.UNKNOWN)
                        .logSyncStatus(ServiceSupport.UNKNOWN)
                        .msgSyncStatus(ServiceSupport.UNKNOWN)
                        .build();
        }
        return checkServiceData;
    }

    @Override
    public void startSubscription(StartSubscriptionRequest startSubscriptionRequest) {
        // Request code 3 leads through the entitlement and registered devices queries to download
        // info (1004), the pre-activation web sheet (1003) or the Tc web view (1006).
        mUIMediatorRequest = 3;
        mFlowHandler.obtainMessage(
                18,
                startSubscriptionRequest).sendToTarget();
    }
}

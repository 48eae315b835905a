/*
 * Routes eSIM subscription requests and their responses through one handler thread, with each
 * message's what field naming an event. Request events (3, 7, 9, 12, 14, 18, 22) are checked for
 * validity and entitlement support, then handed to the current FlowBase or answered at once with a
 * fail response. Every response travels as event 101, with the response event (request plus one)
 * in arg1, and is forwarded to the UI mediator handler under that event number. State shared
 * across events includes the static InfoManager, the current FlowBase, which is replaced when
 * operator info is set successfully, and a single pending event and request slot used while mobile
 * data is bound.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.companionservice.esimmanager.subscription.InfoManager;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.NetworkManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.FlowManagerEvents;
import com.samsung.android.companionservice.esimmanager.subscription.push.OnPushEventListener;
import com.samsung.android.companionservice.esimmanager.subscription.push.PushManager;
import com.samsung.android.companionservice.esimmanager.subscription.sgc.SgcManager;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Request;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

/**
 * Each instance owns one handler and one flow, but all instances share the static InfoManager, so
 * requests stored by one are visible to every other.
 */
public class FlowManager {

    /**
     * Created in the SET_OPERATOR_INFO_RESPONSE branch when the result is SUCCESS and entitlement
     * is supported, or set from outside through setFlowBase; the request branches call it without
     * a null check.
     */
    private FlowBase mFlowBase;
    private FlowManagerHandler mFlowManagerHandler;
    /**
     * getInfoManager and getsInfoManager both return this one field; clearInfoManager swaps in a
     * new instance, dropping every stored request and the stashed operator info response.
     */
    private static InfoManager sInfoManager = new InfoManager();
    private SgcManager mSgcManager;
    private TelephonyManagerWrapper mTelephonyManagerWrapper;
    private NetworkManager mNetworkManager;
    /**
     * Together with pendingEvent, holds the one request deferred by CHECK_MOBILE_DATA_CONNECTION
     * (24) until the bind result arrives; a second event 24 before that result overwrites both.
     */
    private Request pendingReqMsg;
    private int pendingEvent;
    private Context mContext;
    /**
     * Receives every response, with what set to the response event number, either from the
     * SEND_RESPONSE branch or directly from the push listener.
     */
    private Handler mUIMediatorHandler;
    private ConnectivityManager mConnectivityManager;

    /**
     * Called before each response is forwarded when the InfoManager reports mobile-data-only use;
     * without a NetworkManager from event 24 there is nothing to release and it only logs.
     */
    private void releaseMobileDataConnection() {
        if (mNetworkManager == null) {
            SubsLog.d("networkManager is null");
            return;
        }

        SubsLog.d("release mobile data connection");
        mNetworkManager.useAllNetworkConnection();
    }

    /**
     * Builds a FAIL response of the type matching a request event; any event outside the seven
     * listed cases yields null, and callers pass that null on to SEND_RESPONSE, which logs it and
     * forwards it unchanged.
     */
    private Response makeFailResponse(int reqEvent, int resCode) {
        Response response = null;
        SubsLog.d("makeFailResponse - event : " + reqEvent);
        // the request event is reported as the error code
        EsErrorCode esErrCode = new EsErrorCode();
        esErrCode.setErrCode(Integer.toString(reqEvent));

        // The check-service-status and change-subscription cases also copy a type from the
        // InfoManager, so their branches store the request there before any fail response is
        // built.
        switch (reqEvent) {
            case 3:
                response = StartSubscriptionResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .build();
                break;

            case 7:
                response = CheckServiceStatusResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .type(FlowManager.getsInfoManager().getCheckServiceType())
                        .build();
                break;

            case 12:
                response = SetOperatorInfoResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .build();
                break;

            case 9:
                response = CheckEligibleOnlyResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .build();
                break;

            case 14:
                response = ChangeSubscriptionResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .type(FlowManager.getsInfoManager().getChangeSubscriptionType())
                        .build();
                break;

            case 18:
                response = RefreshPushTokenResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .build();
                break;

            case 22:
                response = CheckDownloadInfoResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resCode)
                        .build();
                break;

            default:
                break;
        }

        // The error code is attached only to a built response, since the default case leaves null.
        if (response != null) {
            response.setEsErrorCode(esErrCode);
        }

        return response;
    }

    /**
     * Returns the request event paired with the given response event (the request is the response
     * minus one, e.g. 19 gives 18), or the given event itself when none matches.
     */
    private int getReqEvent(int resEvent) {
        // Event 8 gives 7 and event 23 gives 22; event 5 matches none and comes back as 5, which
        // makeFailResponse maps to null.
        for (int reqEvent : new int[] {3, 7, 9, 12, 14, 18, 22}) {
            if (reqEvent + 1 == resEvent) {
                return reqEvent;
            }
        }
        return resEvent;
    }

    /**
     * Logs result, result code and, when present, the error code's API name and code; a null
     * response is logged as an error and nothing else.
     */
    private void printResponse(Response res) {
        if (res == null) {
            SubsLog.e("response is null");
            return;
        }

        SubsLog.d("response result : " + res.getResult() + " resultCode : "
                + res.getResultCode());

        if (res.getEsErrorCode() != null) {
            SubsLog.d("EsErrorCode api : " + res.getEsErrorCode().getApiName()
                    + " ErrCode : " + res.getEsErrorCode().getErrCode());
        }
    }

    /**
     * Runs on the looper given to the constructor, so all events, including the mobile data bind
     * results, are handled one at a time in posting order.
     */
    public class FlowManagerHandler extends StatefulHandler {
        Response mResponse;

        public FlowManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The StatefulHandler base sees every message before the switch below.
            super.handleMessage(msg);

            switch (msg.what) {
                // arg1 is the response event number; it becomes the what of the message sent to
                // the UI mediator, and obj carries the response.
                case 101:
                    SubsLog.d("EVENT : SEND_RESPONSE : " + msg.arg1);
                    // The mobile data binding made for event 24 is let go before the answer
                    // leaves, whether it is a success or a fail.
                    if (getsInfoManager().isMobileDataOnly()) {
                        releaseMobileDataConnection();
                    }

                    Response response = (Response) msg.obj;
                    if (response == null) {
                        SubsLog.d("response is null ");
                        // A missing response is replaced with a fail response, result code 5000,
                        // built from the request event paired with the response event in arg1.
                        response = makeFailResponse(getReqEvent(msg.arg1), 5000);
                    }
                    printResponse(response);
                    // No null check here, so the constructor must have been given a UI mediator
                    // handler.
                    Handler handler = mUIMediatorHandler;
                    handler.obtainMessage(msg.arg1, response).sendToTarget();
                    break;
                case 7:
                    SubsLog.d("EVENT : CHECK_SERVICE_STATUS_REQUEST");
                    CheckServiceStatusRequest csReqMsg = (CheckServiceStatusRequest) msg.obj;
                    // Stored before the validity check, so even an invalid request stays in the
                    // InfoManager and the fail response can read its service type.
                    getsInfoManager().setCheckServiceStatusRequest(csReqMsg);
                    if (csReqMsg.isValidRequest() && getInfoManager().isEntitlementSupported()) {
                        mFlowBase.checkServiceStatus(csReqMsg);
                    } else {
                        mResponse = makeFailResponse(msg.what, 5000);
                        // Fail responses go back through this handler as event 101 rather than
                        // straight to the UI mediator, so they get the same logging and data
                        // release as flow responses.
                        this.obtainMessage(101, 8, 0, mResponse).sendToTarget();
                    }
                    break;
                case 3:
                    SubsLog.d("EVENT : START_SUBSCRIPTION_REQUEST");
                    StartSubscriptionRequest ssReqMsg = (StartSubscriptionRequest) msg.obj;
                    if (ssReqMsg.isValidReqeust() && getInfoManager().isEntitlementSupported()) {
                        // Unlike check service status, the request is stored only when it is valid
                        // and entitlement is supported.
                        getsInfoManager().setStartSubscriptionRequest(ssReqMsg);
                        String senderId = getsInfoManager().getEsSenderId();
                        // Push setup happens only when a sender id is configured; the listener is
                        // installed only if PushManager has none yet, so an existing listener is
                        // kept.
                        if (senderId != null) {
                            if (PushManager.getInstance(mContext).getOnPushTokenReadyListener()
                                    == null) {
                                PushManager.getInstance(mContext).setOnPushTokenReadyListener(
                                        mOnPushEventListener);
                            }

                            // A new token is requested when the stored push token status is 0 or
                            // the stored token does not verify for this sender id; the
                            // subscription flow starts without waiting for the token.
                            if (getInfoManager().getPushTokenStatus() == 0 ||
                                    !PushManager.getInstance(mContext).verifyStoredEsFcmToken(
                                            senderId)) {
                                PushManager.getInstance(mContext).generateFcmToken(0);
                            }
                        }
                        mFlowBase.startSubscription(ssReqMsg);
                    } else {
                        mResponse = makeFailResponse(3, 5000);
                        this.obtainMessage(101, 4, 0, mResponse).sendToTarget();
                    }
                    break;
                case 9:
                    SubsLog.d("EVENT : CHECK_ELIGIBLE_ONLY_REQUEST");
                    CheckEligibleOnlyRequest ceoReqMsg = (CheckEligibleOnlyRequest) msg.obj;
                    if (!ceoReqMsg.isValidRequest() || !getInfoManager()
                            .isEntitlementSupported()) {
                        mResponse = makeFailResponse(9, 5000);
                        this.obtainMessage(101, 10, 0, mResponse).sendToTarget();
                    } else {
                        getsInfoManager().setCheckEligibleOnlyRequest(ceoReqMsg);
                        mFlowBase.checkEligibleOnly(ceoReqMsg);
                    }
                    break;
                case 12:
                    SubsLog.d("EVENT : SET_OPERATOR_INFO_REQUEST");
                    SetOperatorInfoRequest soReqMsg = (SetOperatorInfoRequest) msg.obj;
                    // Operator info is reset before validation, so an invalid request still clears
                    // what the previous request set.
                    getInfoManager().initOperatorInfo();

                    if (!soReqMsg.isValidRequest()) {
                        mResponse = makeFailResponse(msg.what, 5000);
                        this.obtainMessage(101, 13, 0, mResponse)
                                .sendToTarget();
                        break;
                    }

                    // No response is posted on success here; the answer comes from the
                    // SET_OPERATOR_INFO_RESPONSE branch when event 13 arrives.
                    mSgcManager.parseOperatorInfo(mContext, soReqMsg);
                    getInfoManager().setOperatorInfoRequest(soReqMsg);
                    PreferenceHelper.clearCookie();
                    break;
                case 13:
                    SubsLog.d("EVENT : SET_OPERATOR_INFO_RESPONSE");
                    // Event 13 arrives on this handler carrying the operator info result; it is
                    // turned into a SEND_RESPONSE rather than being forwarded as is.
                    mResponse = (Response) msg.obj;

                    // A missing response or result is replaced with a fail response; return here
                    // has the same effect as break.
                    if (mResponse == null || mResponse.getResult() == null) {
                        SubsLog.d("invalid setOperatorInfoResponse");
                        mResponse = makeFailResponse(12, 5000);
                        this.obtainMessage(101, 13, 0, mResponse)
                                .sendToTarget();
                        return;
                    }

                    if (mResponse.getResult().equals(OperationResult.SUCCESS)
                            && getInfoManager().isEntitlementSupported()) {
                        // A new flow is built for the current slot on each successful operator
                        // info response, replacing any earlier FlowBase.
                        FlowFactory flowFactory = new FlowFactory();
                        mFlowBase = flowFactory.createFlow(mContext, getInfoManager().getSlotIndex(),
                                FlowManager.this);

                        if (!TextUtils.isEmpty(getsInfoManager().getEsSenderId())) {
                            // the response is sent once the push token is ready
                            SubsLog.d("wait until retrieving push token");
                            // The response is stashed in the InfoManager and sent later by
                            // onPushTokenReady, straight to the UI mediator and not through
                            // SEND_RESPONSE, so it is neither logged nor followed by a data
                            // release.
                            FlowManager.getsInfoManager()
                                    .setOperatorInfoResponse((SetOperatorInfoResponse) mResponse);

                            PushManager.getInstance(mContext).setOnPushTokenReadyListener(
                                    mOnPushEventListener);
                            PushManager.getInstance(mContext).generateFcmToken(0);

                            // Called after token generation starts, with the listener already
                            // installed, so it can report token readiness.
                            PushManager.getInstance(mContext).checkUnhandledPushMessage();
                        } else {
                            this.obtainMessage(101, 13, 0, mResponse).sendToTarget();
                        }
                    } else {
                        this.obtainMessage(101, 13, 0, mResponse)
                                .sendToTarget();
                    }
                    break;
                case 21:
                    SubsLog.d("EVENT : DELETE_TOKEN");
                    PreferenceHelper.clearAuthData();
                    break;
                case 20:
                    SubsLog.d("EVENT : INITIALIZE_PUSH_MANAGER");
                    if (!TextUtils.isEmpty(getsInfoManager().getEsSenderId())) {
                        PushManager.initialize(mContext);
                    } else {
                        SubsLog.d("no need to init PushManager without senderId");
                    }
                    break;
                case 17:
                    SubsLog.d("EVENT : FORCE_REGISTER_PUSH_TOKEN");
                    // The null request marks a forced registration after a token refresh, not a
                    // request from the UI mediator.
                    mFlowBase.registerPushToken(null);
                    break;
                case 16:
                    SubsLog.d("EVENT : FORCE_REFRESH_PUSH_TOKEN");
                    // Argument 1 here, against 0 on the subscription and operator info paths; the
                    // callback then comes through onPushTokenRefreshed.
                    PushManager.getInstance(mContext).generateFcmToken(1);
                    break;
                case 18:
                    SubsLog.d("EVENT : REFRESH_PUSH_TOKEN_REQUEST");
                    // The refresh is allowed only for the SIM used last: the stored previous
                    // subscription id must exist and equal the current primary IMSI, else a fail
                    // response with event 19 is sent.
                    String currentImsi = getsInfoManager().getPrimaryImsi();
                    String prevSubscriptionId = PreferenceHelper.getPrevSubscriptionId();
                    if (prevSubscriptionId == null || !currentImsi.equals(prevSubscriptionId)) {
                        SubsLog.d("prevSubscriptionId : " + prevSubscriptionId);
                        mResponse = makeFailResponse(msg.what, 5000);
                        this.obtainMessage(101, 19, 0, mResponse)
                                .sendToTarget();
                        break;
                    }

                    RefreshPushTokenRequest rptReqMsg = (RefreshPushTokenRequest) msg.obj;
                    // Three more checks must pass: a valid request, push token status exactly 2
                    // and entitlement support; each value is logged before the fail response.
                    if (!rptReqMsg.isValidReqeust()
                            || getInfoManager().getPushTokenStatus() != 2
                            || !getInfoManager().isEntitlementSupported()) {
                        SubsLog.d("pushTokenStatus : " + getInfoManager().getPushTokenStatus());
                        SubsLog.d("isEntitlementSupported : " +
                                getInfoManager().isEntitlementSupported());
                        SubsLog.d("not ready to refresh push token");
                        mResponse = makeFailResponse(msg.what, 5000);
                        this.obtainMessage(101, 19, 0, mResponse)
                                .sendToTarget();
                        break;
                    }
                    getInfoManager().setRefreshPushTokenRequest(rptReqMsg);
                    mFlowBase.registerPushToken(rptReqMsg);
                    break;
                case 14:
                    SubsLog.d("EVENT : CHANGE_SUBSCRIPTION_REQUEST");
                    ChangeSubscriptionRequest reqMsg = (ChangeSubscriptionRequest) msg.obj;
                    // Stored before validation, as with check service status, so the fail response
                    // can read the change subscription type.
                    getInfoManager().setChangeSubscriptionRequest(reqMsg);
                    if (!reqMsg.isValidReqeust() || !getInfoManager().isEntitlementSupported()) {
                        mResponse = makeFailResponse(msg.what, 5000);
                        this.obtainMessage(101, 15, 0, mResponse)
                                .sendToTarget();
                    } else {
                        mFlowBase.changeSubscription(reqMsg);
                    }
                    break;
                case 22:
                    SubsLog.d("EVENT : CHECK_DOWNLOAD_INFO_REQUEST");
                    CheckDownloadInfoRequest downloadInfoRequest =
                            (CheckDownloadInfoRequest) msg.obj;
                    // Unlike the other requests, this one has no validity check; only entitlement
                    // support decides.
                    if (getInfoManager().isEntitlementSupported()) {
                        getInfoManager().setCheckDownloadInfoRequest(downloadInfoRequest);
                        mFlowBase.checkDownloadInfo(downloadInfoRequest);
                    } else {
                        mResponse = makeFailResponse(msg.what, 5000);
                        this.obtainMessage(101, 23, 0, mResponse)
                                .sendToTarget();
                    }
                    break;
                case 24:
                    SubsLog.d("EVENT : CHECK_MOBILE_DATA_CONNECTION");
                    // arg1 is the request event to run once data is ready and obj its request,
                    // kept in the shared pending slot.
                    setPendingEvent(FlowManager.this, msg.arg1);
                    setPendingReqMsg(FlowManager.this, (Request) msg.obj);

                    if (getInfoManager().isMobileDataOnly()) {
                        SubsLog.d("need to check mobile data connection");
                        // A new TelephonyManagerWrapper and NetworkManager are built on each event
                        // 24, replacing the previous pair; the NetworkManager gets this handler so
                        // it can post its result here.
                        setTelephonyManagerWrapper(FlowManager.this,
                                new TelephonyManagerWrapper(mContext,
                                        getInfoManager().getSlotIndex()));
                        setNetworkManager(FlowManager.this,
                                new NetworkManager(mContext, getFlowManagerHandler(FlowManager.this),
                                        getTelephonyManagerWrapper(FlowManager.this)));
                        // the bind result is reported back as event 25, 26 or 27
                        getNetworkManager(FlowManager.this).isMobileDataOnlyUsed(25, 26, 27);
                    } else {
                        // Without the mobile-data-only setting the deferred request is posted at
                        // once, so event 24 then simply runs the pending event, e.g. arg1 3 posts
                        // START_SUBSCRIPTION_REQUEST with its request.
                        this.obtainMessage(getPendingEvent(FlowManager.this),
                                getPendingReqMsg(FlowManager.this)).sendToTarget();
                    }
                    break;
                case 25:
                    SubsLog.d("EVENT : SUCCESS_BIND_MOBILE_DATA");
                    // Runs the deferred request now that the mobile data binding succeeded.
                    this.obtainMessage(getPendingEvent(FlowManager.this),
                            getPendingReqMsg(FlowManager.this)).sendToTarget();
                    break;
                case 26:
                    SubsLog.d("EVENT : FAIL_BIND_MOBILE_DATA");
                    // Both bind failure cases answer the deferred request with result code 3002;
                    // makeFailResponse returns null if the pending event is not one of its request
                    // events.
                    mResponse = makeFailResponse(getPendingEvent(FlowManager.this), 3002);
                    // arg1 comes from FlowManagerEvents.getResState applied to the pending event,
                    // and SEND_RESPONSE forwards under that number.
                    this.obtainMessage(101,
                            FlowManagerEvents.getResState(getPendingEvent(FlowManager.this)),
                            0, mResponse).sendToTarget();
                    break;
                case 27:
                    SubsLog.d("EVENT : NEED_MOBILE_DATA_ON");
                    mResponse = makeFailResponse(getPendingEvent(FlowManager.this), 3002);
                    this.obtainMessage(101,
                            FlowManagerEvents.getResState(getPendingEvent(FlowManager.this)),
                            0, mResponse).sendToTarget();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bridges PushManager callbacks back into the flow: token readiness finishes a deferred
     * operator info response, and a token refresh forces registration.
     */
    private OnPushEventListener mOnPushEventListener = new OnPushEventListener() {
        @Override
        public void onPushTokenReady(int ret) {
            SubsLog.d("OnPushTokenReady : " + ret);
            // The status is stored on every callback, so later start subscription and refresh
            // checks read the latest value.
            getInfoManager().setPushTokenStatus(ret);

            // With ret 1 the stashed response stays in place for a later callback; any other value
            // sends it once and clears it so it is not sent again.
            if (ret != 1 && getInfoManager().getOperatorInfoResponse() !=
                    null) {
                SubsLog.d("send SET_OPERATOR_INFO_RESPONSE");
                getUIMediatorHandler(FlowManager.this)
                        .obtainMessage(13, getInfoManager().getOperatorInfoResponse())
                        .sendToTarget();
                getInfoManager().setOperatorInfoResponse(null);
            }
        }

        @Override
        public void onPushTokenRefreshed() {
            SubsLog.d("onPushTokenRefreshed");
            // Goes through this manager's handler, so registration runs on the handler thread as
            // FORCE_REGISTER_PUSH_TOKEN.
            getFlowManagerHandler(FlowManager.this).sendEmptyMessage(17);
        }
    };

    /**
     * The looper decides which thread runs every event, and the handler argument is where all
     * responses go.
     */
    public FlowManager(Context context, Looper looper, Handler handler) {
        mContext = context;
        mFlowManagerHandler = new FlowManagerHandler(looper);
        mSgcManager = new SgcManager(FlowManager.this);
        mUIMediatorHandler = handler;

        mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // The handler's cases call static PreferenceHelper methods for cookies, auth data and the
        // previous subscription id; the helper is initialised with this context here.
        PreferenceHelper.init(context);
    }

    /**
     * Only forwards to the current flow; with no flow yet it does nothing.
     */
    public void cancel() {
        FlowBase flowBase = this.mFlowBase;
        if (flowBase != null) {
            flowBase.cancel();
        }
    }

    public FlowManagerHandler getHandler() {
        return mFlowManagerHandler;
    }

    static public InfoManager getInfoManager() {
        return sInfoManager;
    }

    static public void clearInfoManager() {
        sInfoManager = new InfoManager();
    }

    public static InfoManager getsInfoManager() {
        return sInfoManager;
    }

    /**
     * These static accessors take the manager as a parameter and read or write its private fields
     * directly, so other classes can reach its state.
     */
    public static void setFlowBase(FlowManager manager, FlowBase flowBase) {
        manager.mFlowBase = flowBase;
    }

    public static TelephonyManagerWrapper getTelephonyManagerWrapper(FlowManager manager) {
        return manager.mTelephonyManagerWrapper;
    }

    public static FlowManagerHandler getFlowManagerHandler(FlowManager manager) {
        return manager.mFlowManagerHandler;
    }

    public static int getPendingEvent(FlowManager manager) {
        return manager.pendingEvent;
    }

    public static Request getPendingReqMsg(FlowManager manager) {
        return manager.pendingReqMsg;
    }

    public static NetworkManager getNetworkManager(FlowManager manager) {
        return manager.mNetworkManager;
    }

    public static FlowBase getFlowBase(FlowManager manager) {
        return manager.mFlowBase;
    }

    public static void setNetworkManager(FlowManager manager, NetworkManager networkManager) {
        manager.mNetworkManager = networkManager;
    }

    public static void setTelephonyManagerWrapper(FlowManager manager,
            TelephonyManagerWrapper telephonyManagerWrapper) {
        manager.mTelephonyManagerWrapper = telephonyManagerWrapper;
    }

    public static void setPendingReqMsg(FlowManager manager, Request reqMsg) {
        manager.pendingReqMsg = reqMsg;
    }

    public static void setPendingEvent(FlowManager manager, int event) {
        manager.pendingEvent = event;
    }

    public static SgcManager getSgcManager(FlowManager manager) {
        return manager.mSgcManager;
    }

    public static Context getContext(FlowManager manager) {
        return manager.mContext;
    }

    public static OnPushEventListener getOnPushEventListener(FlowManager manager) {
        return manager.mOnPushEventListener;
    }

    public static Handler getUIMediatorHandler(FlowManager manager) {
        return manager.mUIMediatorHandler;
    }

    /**
     * Same mapping as makeFailResponse: an event outside its listed request events gives null.
     */
    public static Response createFailResponse(FlowManager manager, int event, int resultCode) {
        return manager.makeFailResponse(event, resultCode);
    }

    public static void logResponse(FlowManager manager, Response response) {
        manager.printResponse(response);
    }

    /**
     * Releases through the NetworkManager built on the last event 24; if none was built it only
     * logs.
     */
    public static void releaseMobileData(FlowManager manager) {
        manager.releaseMobileDataConnection();
    }
}

/*
 * Routes UI requests for eSIM subscription work to back-end workers and delivers their replies to
 * the caller's callback. Most requests become Messages on FlowManager's handler. Each caller's
 * callback is stored in mCbMap under the message code the reply is expected to carry, and
 * UIMediatorHandler dispatches on that code when the reply comes back. UIMediatorHandler and
 * FlowManager share the "ES Service" HandlerThread's looper, and that handler is passed to
 * FlowManager. The mIsProcess flag lets one operation run at a time and rejects others with result
 * code 7000. Offer requests go to SpaceTimeManager, push notifications are rebroadcast after a
 * delay, and usage data is sent on a separate thread.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.spacetime.SpaceTimeManager;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CallbackResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CancelSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CancelSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.DeleteTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.DeleteTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.GetOperatorInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.GetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.PushEventNotification;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SubscriptionResultRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SubscriptionResultResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.subscription.util.bigdata.SubsHqmAgent;
import com.samsung.android.companionservice.esimmanager.subscription.util.bigdata.SubscriptionResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Obtain it only through getInstance, which builds the thread, handlers and FlowManager once and
 * reuses them for every later request.
 */
public class UIMediator {
    public static final String TAG = "UIMediator";
    /**
     * Created lazily under the class lock in getInstance, so the Context from the first call is
     * the one kept for good.
     */
    private static UIMediator mUIMediator;
    private FlowManager mFlowManager;
    /**
     * Keyed by the reply's message code; in most cases this is the request stage plus one (stage
     * 14 gives 15, 3 gives 4, 1 gives 2). Entries stay after a reply is handled, so a later
     * request with the same code simply overwrites them. Only cancelSubscription and a preempting
     * setOperatorInfo clear the map.
     */
    private HashMap<Integer, CallbackResponse> mCbMap = new HashMap<>();
    /**
     * True while one operation is outstanding. It is set by isProcessing and cleared by a handled
     * reply, a SpaceTime listener, or cancelSubscription.
     */
    private AtomicBoolean mIsProcess;
    private Context mContext;
    private Handler mUIMediatorHandler;
    private HandlerThread mEsServiceThread;

    /**
     * Stays true during the 10-second wait in pushEventNotification, so only one delayed broadcast
     * is pending at a time.
     */
    private boolean mIsRunningPush = false;

    private UIMediator(Context context) {
        mContext = context;
        init();
    }

    /**
     * compareAndSet is used so that calling this when the flag is already false leaves it false.
     */
    private void clearProcessing() {
        mIsProcess.compareAndSet(true, false);
    }

    /**
     * Because the method is synchronized, two first callers cannot build two instances and start
     * two service threads.
     */
    public static synchronized UIMediator getInstance(Context context) {
        if (mUIMediator == null) {
            mUIMediator = new UIMediator(context);
        }
        return mUIMediator;
    }

    /**
     * The order matters here. The thread is started before getLooper so that a looper exists, and
     * the handler is built before FlowManager because FlowManager receives it.
     */
    private void init() {
        CsEsimLog.d(TAG, "init");
        mEsServiceThread = new HandlerThread("ES Service");
        mEsServiceThread.start();
        mUIMediatorHandler = new UIMediatorHandler(mEsServiceThread.getLooper());
        mFlowManager = new FlowManager(mContext, mEsServiceThread.getLooper(), mUIMediatorHandler);
        mIsProcess = new AtomicBoolean(false);
    }

    /**
     * Works as a test-and-set under the instance lock. From idle, the first call sets the flag and
     * returns false so the caller goes ahead. A second call before the reply returns true, and
     * that caller answers with FAIL and 7000 instead of sending anything.
     */
    private synchronized boolean isProcessing() {
        if (mIsProcess.get()) {
            SubsLog.d("During processing event, The next event request come");
            return true;
        }
        mIsProcess.compareAndSet(false, true);
        return false;
    }

    /**
     * This handler is used for service response.
     */
    public class UIMediatorHandler extends Handler {
        public UIMediatorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            CsEsimLog.d(TAG, "handleMessage");
            super.handleMessage(msg);

            // Runs on the ES Service thread. If no callback is stored under msg.what, the message
            // is ignored and the busy flag is left unchanged.
            CallbackResponse cb = mCbMap.get(msg.what);
            if (cb != null) {
                // The flag is cleared before the callback runs, so the callback can start the next
                // request without getting a 7000 result.
                mIsProcess.compareAndSet(true, false);
                // The callback is stored raw, so the reply object is cast to the base Response
                // type with no check that it matches the caller's expected subtype.
                cb.onResponse((Response) msg.obj);
            }
        }
    }

    /**
     * Does not check the busy flag and always answers synchronously on the caller's thread.
     */
    public void cancelSubscription(CancelSubscriptionRequest cancelSubscriptionRequest,
            CallbackResponse<CancelSubscriptionResponse> cancelSubscriptionResponseCallback) {
        CsEsimLog.d(TAG, "cancelSubscription");
        SubsLog.d("CancelSubscriptionRequest");

        // Clearing the map first means any reply the cancelled flow still posts finds no callback
        // and is dropped.
        mCbMap.clear();
        mFlowManager.cancel();
        mIsProcess.compareAndSet(true, false);
        cancelSubscriptionResponseCallback.onResponse(new CancelSubscriptionResponse());
    }

    public void changeSubscription(ChangeSubscriptionRequest changeSubscriptionRequest,
            CallbackResponse<ChangeSubscriptionResponse> changeSubscriptionResponseCallback) {
        CsEsimLog.d(TAG, "changeSubscription");

        if (isProcessing()) {
            changeSubscriptionResponseCallback.onResponse(
                    ChangeSubscriptionResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .type(changeSubscriptionRequest.getType())
                            .build());
            return;
        }

        // arg1 carries the request stage; the reply arrives with the following stage as its what
        mCbMap.put(15, changeSubscriptionResponseCallback);
        // Code 24 wraps staged requests: this one runs stage 14 and is answered under code 15.
        mFlowManager.getHandler().obtainMessage(24,
                14, 0, changeSubscriptionRequest).sendToTarget();
    }

    public void checkDownloadInfo(CheckDownloadInfoRequest checkDownloadInfoRequest,
            CallbackResponse<CheckDownloadInfoResponse> checkDownloadInfoResponseCallback) {
        CsEsimLog.d(TAG, "checkDownloadInfo");

        if (isProcessing()) {
            checkDownloadInfoResponseCallback.onResponse(
                    CheckDownloadInfoResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // Stage 22 is sent inside a code-24 message, and the reply comes back under code 23.
        mCbMap.put(23, checkDownloadInfoResponseCallback);
        mFlowManager.getHandler().obtainMessage(24,
                22, 0, checkDownloadInfoRequest).sendToTarget();
    }

    public void checkEligibleOnly(CheckEligibleOnlyRequest checkEligibleOnlyRequest,
            CallbackResponse<CheckEligibleOnlyResponse> checkEligibleOnlyResponseCallback) {
        CsEsimLog.d(TAG, "checkEligibleOnly");

        if (isProcessing()) {
            checkEligibleOnlyResponseCallback.onResponse(
                    CheckEligibleOnlyResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // Stage 9 is sent inside a code-24 message, and the reply comes back under code 10.
        mCbMap.put(10, checkEligibleOnlyResponseCallback);
        mFlowManager.getHandler().obtainMessage(24,
                9, 0, checkEligibleOnlyRequest).sendToTarget();
    }

    public void checkServiceStatus(CheckServiceStatusRequest request,
            CallbackResponse<CheckServiceStatusResponse> responseCallback) {
        CsEsimLog.d(TAG, "checkServiceStatus");

        if (isProcessing()) {
            responseCallback.onResponse(
                    CheckServiceStatusResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .type(request.getType())
                            .build());
            return;
        }

        // Stage 7 is sent inside a code-24 message, and the reply comes back under code 8.
        mCbMap.put(8, responseCallback);
        mFlowManager.getHandler().obtainMessage(24,
                7, 0, request).sendToTarget();
    }

    public void checkSpacetimeOfferEligibility(
            CheckSpacetimeOfferEligibilityRequest request,
            CallbackResponse<CheckSpacetimeOfferEligibilityResponse> responseCallback) {
        CsEsimLog.d(TAG, "checkSpacetimeOfferEligibility");

        if (isProcessing()) {
            responseCallback.onResponse(
                    new CheckSpacetimeOfferEligibilityResponse.Builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // This request bypasses FlowManager and mCbMap. Because UIMediatorHandler never sees the
        // reply, each listener branch must clear the busy flag itself.
        SpaceTimeManager.getInstance().checkSpacetimeOfferEligibility(
                request,
                new SpaceTimeManager.SpaceTimeResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isEligible) {
                CsEsimLog.d(TAG,
                        "checkSpacetimeOfferEligibility - onSuccess !! isEligible = " + isEligible);
                CheckSpacetimeOfferEligibilityResponse.Builder responseBuilder =
                        new CheckSpacetimeOfferEligibilityResponse.Builder();

                // An eligible result maps to SUCCESS with code 3011, and an ineligible one maps to
                // FAIL with code 3010. In both cases the boolean is also copied into the response.
                responseBuilder.result(isEligible ? OperationResult.SUCCESS : OperationResult.FAIL)
                        .resultCode(isEligible ? 3011
                                : 3010);

                responseBuilder.isEligible(isEligible);

                responseCallback.onResponse(responseBuilder.build());

                clearProcessing();
            }

            @Override
            public void onFailure() {
                CsEsimLog.d(TAG, "checkSpacetimeOfferEligibility - onFailure !!");

                CheckSpacetimeOfferEligibilityResponse.Builder responseBuilder =
                    new CheckSpacetimeOfferEligibilityResponse.Builder();

                // A failed check returns FAIL with code 5000 and sets no isEligible value.
                responseBuilder.result(OperationResult.FAIL)
                        .resultCode(5000);

                responseCallback.onResponse(responseBuilder.build());

                clearProcessing();
            }
        });
    }

    public void deleteToken(DeleteTokenRequest deleteTokenRequest,
            CallbackResponse<DeleteTokenResponse> deleteTokenResponseCallback) {
        CsEsimLog.d(TAG, "deleteToken");

        // Sends code 21 with no payload, skips the busy check and stores no callback, so the
        // callback passed in is never invoked here.
        mFlowManager.getHandler().obtainMessage(21).sendToTarget();
    }

    @Override
    public void finalize() throws Throwable {
        CsEsimLog.d(TAG, "finalize");
        // quitSafely lets messages already due on the ES Service thread finish before the looper
        // stops.
        mEsServiceThread.quitSafely();
        super.finalize();
    }

    public void getOperatorInfo(GetOperatorInfoRequest getOperatorInfoRequest,
            CallbackResponse<GetOperatorInfoResponse> getOperatorInfoResponseCallback) {
        CsEsimLog.d(TAG, "getOperatorInfo");
        if (isProcessing()) {
            getOperatorInfoResponseCallback.onResponse(
                    GetOperatorInfoResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // This one is not a staged code-24 request: code 1 carries the request directly, and the
        // reply comes back under code 2.
        mCbMap.put(2, getOperatorInfoResponseCallback);
        mFlowManager.getHandler().obtainMessage(
                1,
                getOperatorInfoRequest)
                .sendToTarget();
    }

    public void initializePushManager() {
        CsEsimLog.d(TAG, "initialPushManager");
        // Code 20 is sent with no payload and no busy check; nothing waits for a reply.
        mFlowManager.getHandler().obtainMessage(20).sendToTarget();
    }

    public void pushEventNotification(PushEventNotification pushEventNotification) {
        CsEsimLog.d(TAG, "pushEventNotification() - mIsRunningPush : " + mIsRunningPush);

        // Any notification that arrives while one is pending is dropped, and only the first one's
        // type is broadcast.
        if (mIsRunningPush) {
            return;
        }
        mIsRunningPush = true;

        // setPackage limits the implicit broadcast to receivers in this app's own package.
        Intent intent = new Intent("com.samsung.android.geargplugin.esim.push");
        intent.setPackage(mContext.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pushType", pushEventNotification.getType().name());

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The broadcast goes out 10000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CsEsimLog.d(TAG, "run delayed push broadcast");
                // An explicit copy goes to each receiver that resolves, and then the
                // package-limited original intent is sent as well.
                ArrayList<Intent> pushIntentArray = convertImplicitToExplicitForBroadCast(mContext, intent);
                if (pushIntentArray != null) {
                    for (Intent newIntent : pushIntentArray) {
                        mContext.sendBroadcast(newIntent);
                    }
                }
                mContext.sendBroadcast(intent);
                // The flag is reset only after the broadcasts go out, and on the same looper as
                // the delay, so the next notification can schedule its own run.
                mIsRunningPush = false;
            }
        }, 10000);
    }

    /**
     * Returns an empty list, not null, when no receivers match or the query gives null, so callers
     * can loop over it without a check.
     */
    public static ArrayList<Intent> convertImplicitToExplicitForBroadCast(Context context, Intent implicitIntent) {
        CsEsimLog.d(TAG, "convertImplicitToExplicitForBroadCast() intent : " + implicitIntent);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryBroadcastReceivers(implicitIntent, 0);
        ArrayList<Intent> explicitIntentList = new ArrayList<Intent>();
        if (resolveInfoList != null) {
            for(int i = 0; i < resolveInfoList.size(); i++) {
                ActivityInfo activityInfo = resolveInfoList.get(i).activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;

                CsEsimLog.d(TAG, "convertImplicitToExplicitForBroadCast packageName : " + packageName + "/ className : " + className);

                ComponentName cn = new ComponentName(packageName, className);
                // The Intent copy constructor keeps the action, package, flags and pushType extra;
                // only the component is added.
                Intent explicitIntent = new Intent(implicitIntent);
                explicitIntent.setComponent(cn);
                explicitIntentList.add(explicitIntent);
            }
        }
        return explicitIntentList;
    }

    public void redeemSpacetimeOffer(
            RedeemSpacetimeOfferRequest request,
            CallbackResponse<RedeemSpacetimeOfferResponse> responseCallback) {
        CsEsimLog.d(TAG, "redeemSpacetimeOffer");

        if (isProcessing()) {
            responseCallback.onResponse(
                    new RedeemSpacetimeOfferResponse.Builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // Success returns SUCCESS with code 1000 and the activation code, and failure returns FAIL
        // with code 4001. Both paths clear the busy flag themselves, as in the eligibility check.
        SpaceTimeManager.getInstance().redeemSpacetimeOffer(
                request, new SpaceTimeManager.SpaceTimeResultListener<String>() {
            @Override
            public void onSuccess(String activationCode) {
                CsEsimLog.d(TAG,
                        "redeemSpacetimeOffer - onSuccess : activationCode = " + activationCode);

                RedeemSpacetimeOfferResponse.Builder responseBuilder =
                        new RedeemSpacetimeOfferResponse.Builder();

                responseBuilder.result(OperationResult.SUCCESS)
                        .resultCode(1000)
                        .setActivationCode(activationCode);

                responseCallback.onResponse(responseBuilder.build());
                clearProcessing();
            }

            @Override
            public void onFailure() {
                RedeemSpacetimeOfferResponse.Builder responseBuilder =
                        new RedeemSpacetimeOfferResponse.Builder();

                responseBuilder.result(OperationResult.FAIL)
                        .resultCode(4001);

                responseCallback.onResponse(responseBuilder.build());
                clearProcessing();
            }
        });
    }

    public void refreshPushToken(RefreshPushTokenRequest refreshPushTokenRequest,
            CallbackResponse<RefreshPushTokenResponse> refreshPushTokenResponseCallback) {
        CsEsimLog.d(TAG, "refreshPushToken");
        if (isProcessing()) {
            refreshPushTokenResponseCallback.onResponse(
                    RefreshPushTokenResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // Code 18 is sent directly rather than through the code-24 wrapper, and the reply comes
        // back under code 19.
        mCbMap.put(19, refreshPushTokenResponseCallback);
        mFlowManager.getHandler().obtainMessage(18,
                refreshPushTokenRequest).sendToTarget();
    }

    /**
     * Runs outside the busy flag and mCbMap, starting a new thread on each call so the caller
     * never blocks on the report.
     */
    public void sendBigData(SubscriptionResultRequest request, CallbackResponse<SubscriptionResultResponse> callback) {
        new Thread(() -> {
            sendBigDataInternal(request, callback);
        }).start();
    }

    private void sendBigDataInternal(SubscriptionResultRequest request,
            CallbackResponse<SubscriptionResultResponse> callback) {
        try {
            SubscriptionResultInfo subscriptionResultInfo = new SubscriptionResultInfo(request);
            SubsHqmAgent.sendOdaServiceInfoToHQM(
                    mContext, subscriptionResultInfo);
            callback.onResponse(new SubscriptionResultResponse());
        } catch (Exception ex) {
            SubsLog.e("send bigdata error: " + ex.getMessage());
        }
    }

    public void setOperatorInfo(SetOperatorInfoRequest setOperatorInfoRequest,
            CallbackResponse<SetOperatorInfoResponse> setOperatorInfoResponseCallback) {
        CsEsimLog.d(TAG, "setOperatorInfo");
        // This request preempts instead of being rejected. When the flag is already set, the
        // pending callbacks and flow are dropped and the flag stays true for this request. When
        // idle, isProcessing sets the flag itself. Either way the flag is true until the code-13
        // reply clears it.
        if (isProcessing()) {
            mCbMap.clear();
            mFlowManager.cancel();
        }

        mCbMap.put(13, setOperatorInfoResponseCallback);
        mFlowManager.getHandler().obtainMessage(12,
                setOperatorInfoRequest).sendToTarget();
    }

    public void startSubscription(StartSubscriptionRequest startSubscriptionRequest,
            CallbackResponse<StartSubscriptionResponse> startSubscriptionResponseCallback) {
        CsEsimLog.d(TAG, "startSubscription");

        if (isProcessing()) {
            startSubscriptionResponseCallback.onResponse(
                    StartSubscriptionResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(7000)
                            .build());
            return;
        }

        // Stage 3 is sent inside a code-24 message, and the reply comes back under code 4.
        mCbMap.put(4, startSubscriptionResponseCallback);
        mFlowManager.getHandler().obtainMessage(24,
                3, 0, startSubscriptionRequest).sendToTarget();
    }
}

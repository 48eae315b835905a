/*
 * Runs one carrier entitlement exchange as a state machine driven by Handler messages on a looper.
 * execute moves the handler from NOT_STARTED to RUNNING and posts MESSAGE_INIT, which starts the
 * ServiceInterface. Each of the three request steps then arms a timeout, sends a JSON request
 * built by the subclass, and hands the parsed reply back as a _DONE message. The response
 * callbacks, the timeout and cancel all share mExecutionState, and CANCELED turns late replies and
 * later steps into no-ops. Cleanup releases the ServiceInterface once, and retry support reposts a
 * step after five seconds while a carrier-set budget lasts.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.mno.entitlement.ModelDeviceLambda;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.AcquireConfigurationResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.ManageSubscriptionResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.Request;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringFormatter;

/**
 * Subclasses supply the request bodies and consume the parsed responses. The base switch in
 * handleMessage has no case for the _DONE codes or the MESSAGE_INIT_* result codes.
 */
public abstract class ExecutionHandler extends Handler implements IExecutionHandler {
    private static final String TAG = "MNOE";
    protected Context mContext;
    protected int mTerminalSimSlotIndex;
    protected Handler mFlowHandler;
    protected ExecutionState mExecutionState;
    protected CarrierConfig mCarrierConfig;

    /**
     * API timeout from the carrier config, used as the delay in milliseconds of MESSAGE_TIMEOUT
     * for every request step.
     */
    private int mTimeout;
    private ServiceInterface mServiceInterface;
    /**
     * True only when an EPS component exists and lacks some required permission; cancelRetry
     * clears it.
     */
    private AtomicBoolean mShouldRetry = new AtomicBoolean(false);
    /**
     * Remaining retry budget, taken from the carrier config and decremented by each retry call.
     */
    private int mRetryCount;
    private static final int RETRY_TIMEOUT_DURATION = 5000; // 5 seconds

    private static final String HTTP_HEADER_KEY_CONTENT_TYPE = "Content-type";

    protected static final int MESSAGE_INIT = 1;
    protected static final int MESSAGE_INIT_FAILED = 2;
    protected static final int MESSAGE_INIT_FAILED_MVS_NOT_UP_TO_DATE = 13;
    protected static final int MESSAGE_INIT_FAILED_INVALID_CARRIER_CONFIG = 14;
    protected static final int MESSAGE_INIT_SUCCESSFUL = 3;
    protected static final int MESSAGE_CONNECTION_FAILED = 4;
    protected static final int MESSAGE_REQUEST_FAILED = 5;
    protected static final int MESSAGE_CLEANUP = 6;
    protected static final int MESSAGE_CHECK_ELIGIBILITY = 7;
    protected static final int MESSAGE_CHECK_ELIGIBILITY_DONE = 8;
    protected static final int MESSAGE_ACQUIRE_CONFIGURATION = 9;
    protected static final int MESSAGE_ACQUIRE_CONFIGURATION_DONE = 10;
    protected static final int MESSAGE_MANAGE_SUBSCRIPTION = 11;
    protected static final int MESSAGE_MANAGE_SUBSCRIPTION_DONE = 12;
    protected static final int MESSAGE_TIMEOUT = 100;

    protected ModelDeviceLambda mCheckEligibilityResponseCallback = new ModelDeviceLambda() {
        @Override
        public void onResponse(String response) {
            // Removed first, so that a reply arriving just before the deadline is not followed by
            // a stray timeout that would mark the run canceled.
            removeMessages(MESSAGE_TIMEOUT);

            // CANCELED here means cancel() or MESSAGE_TIMEOUT has already run, so the reply is
            // dropped and no DONE message is posted.
            if (mExecutionState == ExecutionState.CANCELED) {
                CsEsimLog.e(TAG, "Response received after timeout. Ignore");
                return;
            }

            CheckEligibilityResponse result;
            try {
                result = (CheckEligibilityResponse) new CheckEligibilityResponse().fromJson(response);
                CsEsimLog.i(TAG, result.toString());
                obtainMessage(MESSAGE_CHECK_ELIGIBILITY_DONE, result).sendToTarget();
            }
            catch (JsonSyntaxException e) {
                CsEsimLog.e(TAG, "Invalid json response received...");
                obtainMessage(MESSAGE_CHECK_ELIGIBILITY_DONE, null).sendToTarget();
            }
        }
    };

    /**
     * Same pattern as the eligibility callback, producing MESSAGE_ACQUIRE_CONFIGURATION_DONE.
     */
    protected ModelDeviceLambda mAcquireConfigurationResponseCallback = new ModelDeviceLambda() {
        @Override
        public void onResponse(String response) {
            removeMessages(MESSAGE_TIMEOUT);

            if (mExecutionState == ExecutionState.CANCELED) {
                CsEsimLog.e(TAG, "Response received after timeout. Ignore");
                return;
            }
            AcquireConfigurationResponse result;
            try {
                result = (AcquireConfigurationResponse) new AcquireConfigurationResponse().fromJson(response);
                CsEsimLog.i(TAG, result.toString());
                obtainMessage(MESSAGE_ACQUIRE_CONFIGURATION_DONE, result).sendToTarget();
            }
            catch (JsonSyntaxException e) {
                CsEsimLog.e(TAG, "Invalid json response received...");
                obtainMessage(MESSAGE_ACQUIRE_CONFIGURATION_DONE, null).sendToTarget();
            }
        }
    };

    /**
     * Same pattern as the eligibility callback, producing MESSAGE_MANAGE_SUBSCRIPTION_DONE.
     */
    protected ModelDeviceLambda mManageSubscriptionResponseCallback = new ModelDeviceLambda() {
        @Override
        public void onResponse(String response) {
            removeMessages(MESSAGE_TIMEOUT);

            if (mExecutionState == ExecutionState.CANCELED) {
                CsEsimLog.e(TAG, "Response received after timeout. Ignore");
                return;
            }
            ManageSubscriptionResponse result;
            try {
                result = (ManageSubscriptionResponse) new ManageSubscriptionResponse().fromJson(response);
                CsEsimLog.i(TAG, result.toString());
                obtainMessage(MESSAGE_MANAGE_SUBSCRIPTION_DONE, result).sendToTarget();
            }
            catch (JsonSyntaxException e) {
                CsEsimLog.e(TAG, "Invalid json response received...");
                obtainMessage(MESSAGE_MANAGE_SUBSCRIPTION_DONE, null).sendToTarget();
            }
        }
    };

    /**
     * NOT_STARTED becomes RUNNING on execute, and RUNNING becomes CANCELED on cancel, timeout or
     * connection failure. There is no way back, so each handler runs once.
     */
    public enum ExecutionState {
        NOT_STARTED,
        RUNNING,
        CANCELED,
    }

    public enum RequestType {
        CHECK_ELIGIBILITY,
        ACQUIRE_CONFIGURATION,
       MANAGE_SUBSCRIPTION,
    }

    public ExecutionHandler(Context context, int slotIndex, Looper looper, Handler flowHandler,
            CarrierConfig carrierConfig) {
        super(looper);
        mContext = context;
        mTerminalSimSlotIndex = slotIndex;
        mFlowHandler = flowHandler;
        mCarrierConfig = carrierConfig;
        mServiceInterface = new ServiceInterface(context, this, carrierConfig);
        EpsComponent epsComponent = mServiceInterface.getEpsComponent();
        // Retries are enabled only when an EPS component exists and not all of its required
        // permissions are granted; with no EPS component, shouldRetry stays false.
        mShouldRetry.set(epsComponent != null && !epsComponent.areAllRequiredPermissionsGranted(mContext));
        mRetryCount = mCarrierConfig.getRetryCount();
        mTimeout = mCarrierConfig.getApiTimeout();
        mExecutionState = ExecutionState.NOT_STARTED;
    }

    /**
     * May return null, in which case the step sends nothing and only the armed timeout ends the
     * wait.
     */
    public abstract Request createRequest(RequestType request);
    public abstract void onAcquireConfigurationResponse(AcquireConfigurationResponse response);
    public abstract void onCheckEligibilityResponse(CheckEligibilityResponse response);
    public abstract void onManageSubscriptionResponse(ManageSubscriptionResponse response);

    public final void cancelRetry() {
        mRetryCount = 0;
        mShouldRetry.set(false);
    }

    /**
     * Example: with a retry count of 2 from the carrier config and the flag set, two retry calls
     * bring the count to 0, and this then returns false.
     */
    public final boolean shouldRetry() {
        return mShouldRetry.get() && mRetryCount > 0;
    }
    /**
     * The argument is a message code, such as MESSAGE_CHECK_ELIGIBILITY, reposted to this handler
     * after 5000 ms. A later cancel() removes the pending repost along with every other queued
     * message.
     */
    public final void retry(int request) {
        CsEsimLog.i(TAG, String.format("Retry after %d seconds", RETRY_TIMEOUT_DURATION / 1000));
        sendEmptyMessageDelayed(request, RETRY_TIMEOUT_DURATION);
        mRetryCount--;
    }

    /**
     * Stops at the first null or empty value and logs its zero-based index, so ("a", "", null)
     * reports parameter 1. Calling it with no arguments yields true.
     */
    public boolean areValidParameters(String... parameters) {
        for (int index = 0; index < parameters.length; ++index) {
            if (TextUtils.isEmpty(parameters[index])) {
                CsEsimLog.e(TAG, String.format("Parameter %d is invalid", index));
                return false;
            }
        }
        return true;
    }

    /**
     * A content type turns the request into a POST that keeps the body and sends the type as the
     * Content-type header. Otherwise the request is a GET and any body moves into the query
     * string.
     */
    public WebViewData buildWebViewData(String contentType, String url, String body) {
        HttpMethod httpMethod = HttpMethod.GET;
        HashMap<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(contentType)) {
            httpMethod = HttpMethod.POST;
            headers.put(HTTP_HEADER_KEY_CONTENT_TYPE, contentType);
        }
        else if (!TextUtils.isEmpty(body)) {
            // Example: url "u" and body "k=v" become url "u?k=v" with a null body; the body is
            // appended as is, without encoding.
            url = StringFormatter.concat( url, "?", body );
            body = null;
        }

        return WebViewData.builder()
                .methodType(httpMethod)
                .headers(headers)
                .url(url)
                .body(body)
                .build();
    }

    @Override
    public void execute() {
        // Only NOT_STARTED may start. A second call, or a call after cancel, posts
        // MESSAGE_INIT_FAILED to this handler, not to the flow handler.
        if (mExecutionState == ExecutionState.RUNNING || mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Execution already " + mExecutionState);
            sendEmptyMessage(MESSAGE_INIT_FAILED);
            return;
        }

        mExecutionState = ExecutionState.RUNNING;
        // Init is posted one second later rather than run inline, so it runs on the looper thread
        // and a cancel() before then can still remove it.
        sendEmptyMessageDelayed(MESSAGE_INIT, 1000);
    }

    @Override
    public void cancel() {
        // Only a RUNNING execution can be canceled; the call is a no-op before execute and on a
        // second call.
        if (mExecutionState == ExecutionState.CANCELED || mExecutionState == ExecutionState.NOT_STARTED) {
            CsEsimLog.e(TAG, "Execution already " + mExecutionState);
            return;
        }

        CsEsimLog.e(TAG, "Canceling...");
        mExecutionState = ExecutionState.CANCELED;
        // Drops the pending init, timeout, retries and any undelivered DONE messages, so the
        // cleanup posted next is the only message this handler queues at that point.
        removeCallbacksAndMessages(null);
        sendEmptyMessage(MESSAGE_CLEANUP);
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        // ServiceInterface related
        case MESSAGE_INIT:
            mServiceInterface.init();
            break;
        case MESSAGE_TIMEOUT:
            CsEsimLog.e(TAG, "Timeout occurred");
            // Only the state changes here. The ServiceInterface stays until cleanup, and a reply
            // that arrives later is ignored by its callback.
            mExecutionState = ExecutionState.CANCELED;
            break;
        case MESSAGE_CONNECTION_FAILED:
            mExecutionState = ExecutionState.CANCELED;
            // falls through to cleanup
        case MESSAGE_CLEANUP:
            cleanupServiceInterface();
            break;

        case MESSAGE_CHECK_ELIGIBILITY:
            checkEligibility();
            break;

        case MESSAGE_ACQUIRE_CONFIGURATION:
            acquireConfiguration();
            break;

        case MESSAGE_MANAGE_SUBSCRIPTION:
            manageSubscription();
            break;
        }
    }

    /**
     * Both early exits post an empty DONE, so the subclass sees a null obj, just as it does for an
     * unparsable reply.
     */
    private void checkEligibility() {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Execution already canceled");
            sendEmptyMessage(MESSAGE_CHECK_ELIGIBILITY_DONE);
            return;
        }

        // Null once cleanupServiceInterface has run.
        if (mServiceInterface == null) {
            CsEsimLog.e(TAG, "Invalid service interface");
            sendEmptyMessage(MESSAGE_CHECK_ELIGIBILITY_DONE);
            return;
        }

        // Armed before the request is sent, so a reply that never comes still ends the step; the
        // response callback removes it.
        sendEmptyMessageDelayed(MESSAGE_TIMEOUT, mTimeout);

        CsEsimLog.i(TAG, "Sending checkEligibility request...");

        Request request = createRequest(RequestType.CHECK_ELIGIBILITY);
        if (request != null) {
            mServiceInterface.request(request.toJson(), mCheckEligibilityResponseCallback);
        }
    }

    /**
     * Same checks and timeout as checkEligibility, for the acquire-configuration request.
     */
    private void acquireConfiguration() {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Execution already canceled");
            sendEmptyMessage(MESSAGE_ACQUIRE_CONFIGURATION_DONE);
            return;
        }

        if (mServiceInterface == null) {
            CsEsimLog.e(TAG, "Invalid service interface");
            sendEmptyMessage(MESSAGE_ACQUIRE_CONFIGURATION_DONE);
            return;
        }

        sendEmptyMessageDelayed(MESSAGE_TIMEOUT, mTimeout);

        CsEsimLog.i(TAG, "Sending acquireConfiguration request...");

        Request request = createRequest(RequestType.ACQUIRE_CONFIGURATION);
        if (request != null) {
            mServiceInterface.request(request.toJson(), mAcquireConfigurationResponseCallback);
        }
    }

   /**
    * Same checks and timeout as checkEligibility, for the manage-subscription request.
    */
   private void manageSubscription() {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Execution already canceled");
            sendEmptyMessage(MESSAGE_MANAGE_SUBSCRIPTION_DONE);
            return;
        }

        if (mServiceInterface == null) {
            CsEsimLog.e(TAG, "Invalid service interface");
            sendEmptyMessage(MESSAGE_MANAGE_SUBSCRIPTION_DONE);
            return;
        }

        sendEmptyMessageDelayed(MESSAGE_TIMEOUT, mTimeout);

        CsEsimLog.i(TAG, "Sending manageSubscription request...");

        Request request = createRequest(RequestType.MANAGE_SUBSCRIPTION);
        if (request != null) {
            mServiceInterface.request(request.toJson(), mManageSubscriptionResponseCallback);
        }
    }

    /**
     * Nulling the field makes a repeated cleanup a no-op and sends later request steps to their
     * invalid-interface exit.
     */
    private void cleanupServiceInterface() {
        if (mServiceInterface != null) {
            mServiceInterface.cleanup();
            mServiceInterface = null;
        }
    }
}

/*
 * Decides what follows a failed REST call: give up with a fail response, re-enqueue a clone of the
 * call, let a subclass handle the status code, or switch to the next authentication method.
 * errorHandle is the entry point. mRetryCount is the shared counter it raises on each retry and
 * resets to 0 when it gives up or moves on to the next auth. Subclasses supply the retry limit,
 * status-code handling, result code, last auth event and error code. sendFailResponse turns the
 * flow handler's current state into a typed fail response and posts it to that handler.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.FlowManagerEvents;
import com.samsung.android.companionservice.esimmanager.subscription.rest.exception.RunNextAuthException;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RestErrorControllerBase {
    /**
     * Auth APIs are named by numeric strings in the half-open range [100, 200): "100" and "199"
     * count, "200" does not, and a non-numeric name fails parsing and counts as not auth.
     */
    public static final int AUTH_API_START = 100;
    public static final int AUTH_API_END = 200;

    protected AuthManager mAuthManager;
    protected StatefulHandler mFlowManagerHandler;
    protected int mRetryCount;

    public RestErrorControllerBase(final StatefulHandler flowManagerHandler,
            final AuthManager authManager) {
        mFlowManagerHandler = flowManagerHandler;
        mAuthManager = authManager;
    }

    public void clearRetryCnt() {
        SubsLog.d("Clear rest retry count");
        mRetryCount = 0;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public abstract boolean isRetryMaxCountReached();

    /**
     * A null Retrofit response means no HTTP response arrived; errorHandle treats this as a
     * connection failure and retries.
     */
    public boolean isServerConnectionFail(retrofit2.Response retrofitRes) {
        return retrofitRes == null;
    }

    public boolean isAuthApi(String authApiName) {
        SubsLog.d("isAuthApi : " + authApiName);

        try {
            int authApi = Integer.parseInt(authApiName);
            if (authApi >= AUTH_API_START && authApi < AUTH_API_END) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }

        return false;
    }


    /**
     * Reached from errorHandle only after isServerConnectionFail returned false, so with the base
     * check the response is non-null here. Returning true means the subclass took over the retry,
     * and the count is raised.
     */
    public abstract boolean isHandleStatusCode(String apiName, @NonNull retrofit2.Response retrofitRes,
            Call call, Callback callback);

    public abstract int getResultCode(retrofit2.Response retrofitRes);

    public abstract int getLastAuthEvent(retrofit2.Response retrofitRes);

    public abstract EsErrorCode getEsErrorCode(String apiName, retrofit2.Response retrofitRes);

    /**
     * The cancel check comes first, then the retry limit, which is checked before any retry.
     * retrofitRes is null when no response arrived, so the subclass getters used by
     * sendFailResponse and by the catch below must accept null.
     */
    public void errorHandle(String apiName, Call call, Callback callback,
            retrofit2.Response retrofitRes) {

        if (call.isCanceled()) {
            SubsLog.d("The call has been cancelled");
            // If the call is canceled, there are no more retries.
            sendFailResponse(apiName, retrofitRes);
        } else {
            try {
                if (isRetryMaxCountReached()) {
                    handleMaxRetryCase(apiName, retrofitRes);
                } else if (isServerConnectionFail(retrofitRes)) {
                    // A Retrofit call can be enqueued only once, so the retry clones it and reuses
                    // the same callback, which brings the next result back into errorHandle.
                    Call<?> clone = call.clone();
                    clone.enqueue(callback);
                    mRetryCount++;
                } else if (isHandleStatusCode(apiName, retrofitRes, call, callback)) {
                    mRetryCount++;
                } else {
                    sendFailResponse(apiName, retrofitRes);
                }
            } catch (RunNextAuthException e) {
                // Thrown by handleMaxRetryCase for auth APIs, and also caught when a subclass
                // method called in the try throws it. The counter restarts for the next auth
                // method, which is given the last auth event and error code taken from this
                // response.
                SubsLog.d("RunNextAuthException has occurred");
                mRetryCount = 0;
                mAuthManager.runNextAuthAfterPrevAuthFail(getLastAuthEvent(retrofitRes),
                        getEsErrorCode(apiName, retrofitRes));
            }
        }
    }

    /**
     * Reached only when the limit is hit: auth APIs escape through RunNextAuthException to the
     * catch in errorHandle, and any other API gets a fail response.
     */
    private void handleMaxRetryCase(String apiName, retrofit2.Response retrofitRes) {
        // If the number of retries hits the MAX retry count
        if (isAuthApi(apiName)) {
            // For Auth API,
            // Run next authentication method after sending AUTH_FAIL
            throw new RunNextAuthException();
        } else {
            // For other APIs,
            // Return fail response
            sendFailResponse(apiName, retrofitRes);
        }
    }

    public abstract void cancelTimer();

    /**
     * The error code is rewritten on the object returned by getEsErrorCode, which must not be
     * null, to "state:apiName" plus ":errCode" when one is set. For state 3, api "A" and code "E1"
     * the result is "3:A:E1"; with an empty code it is "3:A".
     */
    private void sendFailResponse(String apiName, retrofit2.Response retrofitRes) {
        Response response = null;
        int resultCode = getResultCode(retrofitRes);
        EsErrorCode esErrorCode = getEsErrorCode(apiName, retrofitRes);

        String callerApi = mFlowManagerHandler.getState() + ":" + esErrorCode.getApiName();

        // callerApi:Default Error Code To add the proper errorcode
        if (!TextUtils.isEmpty(esErrorCode.getErrCode())) {
            callerApi = callerApi + ":" + esErrorCode.getErrCode();
        }
        esErrorCode.setErrCode(callerApi);
        SubsLog.d("RestErrorController - state : " + mFlowManagerHandler.getState());
        // Only states 7, 9, 3, 14 and 22 get a typed response; any other state still gets the
        // message below, with a null object.
        switch (mFlowManagerHandler.getState()) {
            case 7:
                if (FlowManager.getsInfoManager().getCheckServiceType()
                        == CheckServiceType.CHECK_ONE_NUMBER) {
                    response = CheckServiceStatusResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(resultCode)
                            .esErrorCode(esErrorCode)
                            .type(FlowManager.getsInfoManager().getCheckServiceType())
                            .build();
                } else {
                    // For check types other than CHECK_ONE_NUMBER, the subclass result code is
                    // replaced by the fixed 2003.
                    response = CheckServiceStatusResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(2003)
                            .esErrorCode(esErrorCode)
                            .type(FlowManager.getsInfoManager().getCheckServiceType())
                            .build();
                }
                break;
            case 9:
                response = CheckEligibleOnlyResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resultCode)
                        .esErrorCode(esErrorCode)
                        .build();
                break;
            case 3:
                response = StartSubscriptionResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resultCode)
                        .esErrorCode(esErrorCode)
                        .build();
                break;
            case 14:
                response = ChangeSubscriptionResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resultCode)
                        .esErrorCode(esErrorCode)
                        .type(FlowManager.getsInfoManager().getChangeSubscriptionType())
                        .build();
                break;
            case 22:
                response = CheckDownloadInfoResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(resultCode)
                        .esErrorCode(esErrorCode)
                        .pollingInterval(-1)
                        .build();
                break;
            default:
                SubsLog.d("This state is not handled on RestErrorController : "
                        + mFlowManagerHandler.getState());
                break;
        }

        // reset retry count
        mRetryCount = 0;

        // Posts message 101 with arg1 set to the response state that FlowManagerEvents maps the
        // current state to, arg2 set to 0, and the response, possibly null, as obj; the counter is
        // reset just before.
        mFlowManagerHandler.obtainMessage(101,
                FlowManagerEvents.getResState(mFlowManagerHandler.getState()), 0,
                response).sendToTarget();
    }

    /**
     * Same outcome as the RunNextAuthException path of errorHandle, but without a Retrofit
     * response: the caller supplies the last auth event, and the error code is built from the
     * given api name and code.
     */
    public void sendAuthFailDirectAndRunNextAuth(int lastAuthEvent, String apiName,
            String errorCode) {
        SubsLog.d("RunNextAuthException has occurred");
        mRetryCount = 0;
        mAuthManager.runNextAuthAfterPrevAuthFail(lastAuthEvent,
                EsErrorCode.builder().apiName(apiName).errCode(errorCode).build());
    }
}

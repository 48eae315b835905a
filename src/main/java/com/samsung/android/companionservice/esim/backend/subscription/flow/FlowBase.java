/*
 * Shared base for subscription flows bound to one SIM slot: the constructor records the slot and
 * manager, then baseInit copies that slot's identifiers into the info manager held statically by
 * FlowManager. Subclasses implement the six request entry points. mUIMediatorRequest holds the
 * code of the pending request and decides which response type sendResponse builds. sendResponse
 * posts that response to the FlowManager handler and then resets the per-request state, so only
 * one pending request code is tracked at a time. cancel clears that code and aborts the stored
 * Retrofit call, so a later sendResponse returns without posting unless the code is set again.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.FlowManagerEvents;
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
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import java.util.List;

import retrofit2.Call;

import unnamed.StringFormatter;

public abstract class FlowBase {
    protected AuthManager mAuthManager;
    protected ITelephonyManagerWrapper mTelephonyManagerWrapper;
    protected StatefulHandler mFlowHandler;
    protected FlowManager mFlowManager;
    protected String mCurrentCompanionDeviceService;
    /**
     * Code of the request awaiting a response; sendResponse maps 9, 3, 7, 14, 22 and 18 to
     * response types, and 0 or any other value makes it post nothing.
     */
    protected int mUIMediatorRequest;
    /**
     * Counts flow retries; isRetryMaxCountReached compares it with MAX_FLOW_RETRY_COUNT, and
     * sendResponse sets it back to 0 through clearFlowRetryCount.
     */
    protected int mFlowRetryCount = 0;
    /**
     * Last network call handed in through setRetrofitCall; cancel aborts it but leaves the
     * reference in place.
     */
    private Call<?> mRetrofitCall;
    private static final int MAX_FLOW_RETRY_COUNT = 10;
    protected int mSlotIndex;
    protected DownloadInfo mDownloadInfo;
    protected ChangeSubscriptionType mChangeSubscriptionType;
    /**
     * Only copied into StartSubscriptionResponse, that is, for request code 3.
     */
    protected boolean mProvisioningRequired = false;
    /**
     * Decides whether a failed request-7 result keeps its own code, and is copied into
     * CheckServiceStatusResponse as its type.
     */
    protected CheckServiceType mCheckServiceType;
    protected boolean isFailureCase;
    protected EsErrorCode mEsErrorCode;
    /**
     * Reset to 0 by sendResponse only when a real polling interval, not the -1 default, was
     * passed.
     */
    protected int mPollingInterval;

    /**
     * The slot index is stored before baseInit runs because the telephony wrapper is built for
     * mSlotIndex; calling baseInit first would build it for the default slot 0.
     */
    public FlowBase(Context context, int slotIndex, FlowManager aFlowManager) {
        mSlotIndex = slotIndex;
        mFlowManager = aFlowManager;
        baseInit(context);
    }

    /**
     * Builds the telephony wrapper for this slot and writes its device ID, ICCID, subscriber ID
     * and subscription ID into the info manager shared through FlowManager, replacing any values
     * stored by an earlier flow.
     */
    public void baseInit(Context context) {
        SubsLog.d("FlowBase init");

        mTelephonyManagerWrapper = new TelephonyManagerWrapper(context, mSlotIndex);
        FlowManager.getsInfoManager().setPrimaryDeviceId(mTelephonyManagerWrapper.getDeviceId());
        FlowManager.getsInfoManager().setPrimaryIccid(mTelephonyManagerWrapper.getIccid());
        FlowManager.getsInfoManager().setPrimaryImsi(mTelephonyManagerWrapper.getSubscriberId());
        FlowManager.getsInfoManager().setPrimarySubscriptionId(mTelephonyManagerWrapper.getSubscriptionId());
    }

    /**
     * Setting the code to 0 first means any later sendResponse for the aborted request falls into
     * the default branch and posts nothing.
     */
    public void cancel() {
        mUIMediatorRequest = 0;
        if (mRetrofitCall != null) {
            SubsLog.d("Retrofit call is canceled");
            mRetrofitCall.cancel();
        }
    }

    public abstract void startSubscription(StartSubscriptionRequest aSubscriptionRequest);

    public abstract void checkDownloadInfo(CheckDownloadInfoRequest aCheckDownloadInfoRequest);

    public abstract void checkServiceStatus(CheckServiceStatusRequest aCheckServiceStatusRequest);

    public abstract void changeSubscription(ChangeSubscriptionRequest aChangeSubscriptionRequest);

    public abstract void checkEligibleOnly(CheckEligibleOnlyRequest aCheckEligibleOnlyRequest);

    public abstract void registerPushToken(RefreshPushTokenRequest aRefreshPushTokenRequest);

    public void setRetrofitCall(Call<?> aRetrofitCall) {
        this.mRetrofitCall = aRetrofitCall;
    }

    public Call<?> getRetrofitCall() {
        return this.mRetrofitCall;
    }

    public StatefulHandler getFlowHandler() {
        return mFlowHandler;
    }

    public StatefulHandler getFlowManagerHandler() {
        return mFlowManager.getHandler();
    }

    public void setAuthManager(AuthManager aGbaAuthMgr) {
        mAuthManager = aGbaAuthMgr;
    }

    public AuthManager getAuthManager() {
        return mAuthManager;
    }

    /**
     * Returns true once the count reaches 10: a count of 9 gives false, while 10 or more logs and
     * gives true.
     */
    public boolean isRetryMaxCountReached() {
        if (mFlowRetryCount < MAX_FLOW_RETRY_COUNT) {
            return false;
        } else {
            SubsLog.d("Flow retry count exceeded");
            return true;
        }
    }

    public void clearFlowRetryCount() {
        mFlowRetryCount = 0;
    }

    /**
     * Passes -1 as the polling interval, which sendResponse treats as no interval, so
     * mPollingInterval is left untouched.
     */
    public void sendResponse(OperationResult result, int resultCode, WebViewData webViewData, DownloadInfo downloadInfo,
            List<CheckServiceData> checkServiceData, EsErrorCode esErrorCode) {
        SubsLog.d("sendResponse 1");
        sendResponse(result, resultCode, webViewData, downloadInfo, checkServiceData, esErrorCode, -1);
    }

    public void sendResponse(OperationResult result, int resultCode, WebViewData webViewData, DownloadInfo downloadInfo,
            List<CheckServiceData> checkServiceData, EsErrorCode esErrorCode, int pollingInterval) {
        String errorCode;

        Response aResponse;
        // The request code picks the response class; unknown codes, including 0 after cancel or
        // after an earlier response, return before anything is posted or cleared.
        switch (mUIMediatorRequest) {
            case 9:
                aResponse = CheckEligibleOnlyResponse.builder().result(result).resultCode(resultCode).webViewData(
                        webViewData).esErrorCode(esErrorCode).build();
                break;
            case 3:
                aResponse = StartSubscriptionResponse.builder().result(result).resultCode(resultCode).webViewData(
                        webViewData).downloadInfo(downloadInfo).provisioningRequired(mProvisioningRequired).esErrorCode(
                        esErrorCode).pollingInterval(pollingInterval).build();
                break;
            case 7:
                // For request 7 with any type other than CHECK_ONE_NUMBER, a FAIL result has its
                // code replaced by 2003 unless it is the one operator and code pair kept below;
                // for example, FAIL with 5000 becomes 2003.
                if (mCheckServiceType != CheckServiceType.CHECK_ONE_NUMBER) {
                    if (result == OperationResult.FAIL) {
                        // EE keeps its own phone number info error code
                        if (!FlowManager.getsInfoManager().getOperatorName().equals("EE") || resultCode != 4010) {
                            resultCode = 2003;
                        }
                    }
                }

                aResponse = CheckServiceStatusResponse.builder().result(result).resultCode(resultCode).type(
                        mCheckServiceType).webViewData(webViewData).checkServiceData(checkServiceData).esErrorCode(
                        esErrorCode).pollingInterval(pollingInterval).build();
                break;
            case 14:
                aResponse = ChangeSubscriptionResponse.builder().result(result).resultCode(resultCode).type(
                        mChangeSubscriptionType).webViewData(webViewData).esErrorCode(esErrorCode).build();
                break;
            case 22:
                aResponse = CheckDownloadInfoResponse.builder().result(result).resultCode(resultCode).downloadInfo(
                        downloadInfo).esErrorCode(esErrorCode).pollingInterval(pollingInterval).build();
                break;
            case 18:
                aResponse = RefreshPushTokenResponse.builder().result(result).resultCode(resultCode).esErrorCode(
                        esErrorCode).build();
                break;
            default:
                SubsLog.d("no need to send response");
                return;
        }

        // On any non-success result, the caller's EsErrorCode object is rewritten in place to
        // carry the request code and API name: request 3 with API name "X" and an empty error code
        // yields "3:X", and a non-empty error code is appended through StringFormatter.
        if (result != OperationResult.SUCCESS) {
            if (esErrorCode != null) {
                errorCode = Integer.toString(mUIMediatorRequest) + ":" + esErrorCode.getApiName();
                if (!TextUtils.isEmpty(esErrorCode.getErrCode())) {
                    errorCode = StringFormatter.newBuilder(errorCode, ":").append(esErrorCode.getErrCode()).toString();
                }
                esErrorCode.setErrCode(errorCode);

                aResponse.setEsErrorCode(esErrorCode);
            }
        }

        // Posted as message 101 with the response state for the current request code as arg1, so
        // this must run before mUIMediatorRequest is cleared below.
        mFlowManager.getHandler().obtainMessage(101, FlowManagerEvents.getResState(
                mUIMediatorRequest), 0, aResponse).sendToTarget();

        // Clear flags
        mUIMediatorRequest = 0;
        mDownloadInfo = null;
        isFailureCase = false;

        // Each delivered response, success or failure, resets the retry budget for the next
        // request.
        clearFlowRetryCount();
        if (pollingInterval != -1) {
            mPollingInterval = 0;
        }
    }
}

/*
 * Starts the MNOE flow's operations by choosing one execution handler per UI mediator request and
 * keeping at most one running. checkEligibleOnly, checkServiceStatus and startSubscription each
 * cancel the current handler, record a request code, and look up the carrier config from the
 * primary MCC and MNC. For an unsupported carrier they reply FAIL; otherwise they create and
 * execute the matching handler. Every handler is built on the flow manager's looper with the flow
 * manager's handler as its target, so its messages run on that thread. changeSubscription,
 * checkDownloadInfo and registerPushToken do nothing.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowBase;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

public class FlowMnoe extends FlowBase {
    public static final String TAG = "MNOE";

    public static final int API_VERSION = 1;


    /**
     * Handler of the latest operation. Each operation that finds a carrier config replaces it, and
     * only cancel() clears it.
     */
    private IExecutionHandler mExecutionHandler;
    private Context mContext;
    private Handler mFlowManagerHandler;

    public FlowMnoe(Context context, int slotIndex, FlowManager flowManager) {
        super(context, slotIndex, flowManager);

        mContext = context;
        mFlowManagerHandler = flowManager.getHandler();
    }

    @Override
    public void cancel() {
        // Nulling the field makes a second cancel() a no-op here; the handler itself ignores
        // cancel unless it is running.
        if (mExecutionHandler != null) {
            mExecutionHandler.cancel();
            mExecutionHandler = null;
        }
    }

    @Override
    public void changeSubscription(ChangeSubscriptionRequest request) {}

    @Override
    public void checkDownloadInfo(CheckDownloadInfoRequest request) {}

    @Override
    public void checkEligibleOnly(CheckEligibleOnlyRequest request) {
        // The old handler is canceled before the carrier lookup, so an unsupported carrier still
        // stops it. The canceled handler stays referenced until it is replaced or cancel() runs.
        if (mExecutionHandler != null) {
            mExecutionHandler.cancel();
        }

        // Set before the carrier lookup, so it holds this operation's value even when the lookup
        // fails.
        mUIMediatorRequest = 9;

        String mcc = FlowManager.getsInfoManager().getPrimaryMcc();
        String mnc = FlowManager.getsInfoManager().getPrimaryMnc();
        // The MCC and MNC strings are concatenated, for example "123" and "45" give "12345". That
        // key maps to a Carrier and then to its config, and null means no supported carrier.
        CarrierConfig carrierConfig = CarrierConfig.get(Carrier.getCarrierFromMccMnc(mcc+mnc));
        if (carrierConfig == null) {
            CsEsimLog.e(TAG, "Unsupported carrier mcc: " + mcc + ", mnc: " + mnc);
            // Replies FAIL with code 5000, and no handler is created.
            sendResponse(OperationResult.FAIL, 5000, null, null, null, null);
            return;
        }

        CsEsimLog.i(TAG, "Executing checkEligibleOnly...");
        // Runs on the flow manager's looper and reports to its handler; execute() then posts init
        // one second later.
        mExecutionHandler = new CheckEligibleOnlyExecutionHandler(mContext, mSlotIndex,
                mFlowManagerHandler.getLooper(), mFlowManagerHandler, carrierConfig, request);
        mExecutionHandler.execute();
    }

    @Override
    public void checkServiceStatus(CheckServiceStatusRequest request) {
        if (mExecutionHandler != null) {
            mExecutionHandler.cancel();
        }

        mUIMediatorRequest = 7;

        String mcc = FlowManager.getsInfoManager().getPrimaryMcc();
        String mnc = FlowManager.getsInfoManager().getPrimaryMnc();
        // Same lookup and failure reply as checkEligibleOnly.
        CarrierConfig carrierConfig = CarrierConfig.get(Carrier.getCarrierFromMccMnc(mcc+mnc));
        if (carrierConfig == null) {
            CsEsimLog.e(TAG, "Unsupported carrier mcc: " + mcc + ", mnc: " + mnc);
            sendResponse(OperationResult.FAIL, 5000, null, null, null, null);
            return;
        }

        CsEsimLog.i(TAG, "Executing checkServiceStatus...");
        mExecutionHandler = new CheckServiceStatusExecutionHandler(mContext, mSlotIndex,
                mFlowManagerHandler.getLooper(), mFlowManagerHandler, carrierConfig, request);
        mExecutionHandler.execute();
    }

    @Override
    public void registerPushToken(RefreshPushTokenRequest request) {}

    @Override
    public void startSubscription(StartSubscriptionRequest request) {
        if (mExecutionHandler != null) {
            mExecutionHandler.cancel();
        }

        mUIMediatorRequest = 3;

        String mcc = FlowManager.getsInfoManager().getPrimaryMcc();
        String mnc = FlowManager.getsInfoManager().getPrimaryMnc();
        CsEsimLog.e(TAG, "Carrier mcc: " + mcc + ", mnc: " + mnc);
        // Same lookup and failure reply as checkEligibleOnly.
        CarrierConfig carrierConfig = CarrierConfig.get(Carrier.getCarrierFromMccMnc(mcc+mnc));
        if (carrierConfig == null) {
            CsEsimLog.e(TAG, "Unsupported carrier mcc: " + mcc + ", mnc: " + mnc);
            sendResponse(OperationResult.FAIL, 5000, null, null, null, null);
            return;
        }

        CsEsimLog.i(TAG, "Executing startSubscription... [Scenario: " + request.getScenarioType() + "]");
        mExecutionHandler = new StartSubscriptionExecutionHandler(mContext, mSlotIndex,
                mFlowManagerHandler.getLooper(), mFlowManagerHandler, carrierConfig, request);
        mExecutionHandler.execute();
    }

}

/*
 * Drives the terms-and-conditions step before number sync setup. A successful eligibility request
 * stores the terms URL from the first result and shows a dialog with this object as its click
 * handler. Agreeing sends a setup request to the wearable and opens the sync watch screen.
 * Cancelling only closes the dialog, and tapping the terms text opens the URL in a browser.
 * Failures get one retry on timeout, a token refresh on HTTP 401, or otherwise the failure screen.
 */
package com.samsung.android.waterplugin.numbersync.restapicallback;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse;
import com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility.Eligibility;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncWearableCommunicator;
import com.samsung.android.waterplugin.numbersync.common.CustomDialog;
import com.samsung.android.waterplugin.numbersync.eventhandler.TermsAndConditionEventListener;
import com.samsung.android.waterplugin.numbersync.fragment.SyncWatchFragment;

import java.net.HttpURLConnection;
import java.util.List;

public class GetTwinningRelationEligibilityCallback implements RestApiCallback<List<Eligibility>>, TermsAndConditionEventListener {
    private final FragmentActivity mActivity;
    private final IRestApiListener mRestApiListener;
    /**
     * Created in showUserTCAgreementPopup. The click handlers dismiss it, so they rely on the
     * dialog having been shown first.
     */
    private CustomDialog mUserTCAgreementDialog;
    /**
     * Stays null until a success response arrives, and onClickTermsAndConditionText checks it
     * before use.
     */
    private String tcUrl = null;
    private boolean isRetriedForTimeOut = false;
    private final String mDeviceId;
    private static final String TAG = "GetTwinningRelationEligibilityCallback";

    @Override
    public void onSuccess(List<Eligibility> response){
        NSLog.i(TAG,"OnSuccess", "tcUrl retrieved Successfully");
        NSLog.i(TAG,"OnSuccess","calling showUserTCAgreementPopup()");
        // Only the first eligibility entry's URL is kept, and any further entries are ignored.
        tcUrl = response.get(0).getTcUrl();
        isRetriedForTimeOut = false;
        // Mobile-plan listeners hide their not-synced loading layout before the dialog appears.
        if (mRestApiListener instanceof IMobilePlanRestApiListener)
        {
            ((IMobilePlanRestApiListener)mRestApiListener).makeConnectedWatchNotSyncedLoadingLayoutVisibleOrGone(false);
        }
        showUserTCAgreementPopup();
    }

    public GetTwinningRelationEligibilityCallback(final FragmentActivity activity, final String deviceId, final IRestApiListener restApiListener){
        mActivity = activity;
        mDeviceId = deviceId;
        mRestApiListener = restApiListener;
    }

    private void initSyncWatchFragment()
    {
        NSLog.i(TAG, "initSyncWatchFragment", "Replacing with SyncWatchFragment");
        // Called only from the agree handler, after the dialog has been dismissed.
        NumberSyncWearableCommunicator.sendNumberSyncSetupReq(mActivity, mDeviceId, true);
        Navigator.startSecondLvlFragment(mActivity, SyncWatchFragment.class);
    }

    private void showUserTCAgreementPopup()
    {
        NSLog.i(TAG, "showUserTCAgreementPopup",">> Enter");
        mUserTCAgreementDialog = new CustomDialog(mActivity);
        mUserTCAgreementDialog.setTermsAndConditionsHandler(this);
        // Only outside touches are blocked here. The dialog is closed by the agree and cancel
        // handlers.
        mUserTCAgreementDialog.setCanceledOnTouchOutside(false);
        mUserTCAgreementDialog.show();
        NSLog.i(TAG, "showUserTCAgreementPopup",">> Complete <<");
    }

    @Override
    public void onClickAgreeButton()
    {
        NSLog.i(TAG, "onClickAgreeButton", "User taps on Agree button of Terms and Condition.");
        mUserTCAgreementDialog.dismiss();
        initSyncWatchFragment();
    }

    @Override
    public void onClickTermsAndConditionCancelButton() {
        NSLog.i(TAG, "onClickTermsAndConditionCancelButton", "User taps on cancel button of Terms and Condition.");
        mUserTCAgreementDialog.dismiss();
    }

    @Override
    public void onClickTermsAndConditionText() {
        NSLog.i(TAG, "onClickTermsAndConditionText","Handling user tap on Terms and Condition launch Url.");
        // A null or empty URL, such as from a response that has none, opens nothing and is only
        // logged.
        if(tcUrl != null && !tcUrl.equals(""))
        {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            // CATEGORY_BROWSABLE restricts the match to activities that declare they can be opened
            // from web links.
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setData(Uri.parse(tcUrl));
            mActivity.startActivity(browserIntent);
            NSLog.i(TAG, "onClickTermsAndConditionText","Browsable intent has been initiated");
        }
        else
        {
            NSLog.i(TAG, "onClickTermsAndConditionText","tcUrl value is empty or null");

        }
    }

    @Override
    public void onFailure(ErrorResponse error){

        NSLog.i(TAG,"OnFailure", "Get tcUrl failed with error response: " + error.getMessage());
        NSLog.i(TAG,"onFailure", "http error code: " + error.getHttpCode());

        FNNumberSyncFailedApiDataModel failedData;
        // The retry data names either the mobile-plan list fragment or the plain list fragment,
        // depending on the listener type.
        if (mRestApiListener instanceof IMobilePlanRestApiListener)
        {
            failedData = NumberSyncUtil.getTwinningRelationEligibilityRetryEventData(error.getErrorId(), "com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment");
        }
        else
        {
            failedData = NumberSyncUtil.getTwinningRelationEligibilityRetryEventData(error.getErrorId(), "com.samsung.android.gearoplugin.activity.numbersync.fragment.SyncedWatchListFragment");
        }
        if (error.isConnectionTimeoutError())
        {
            NSLog.i(TAG,"OnFailure","Time out error");
            // Same single-retry rule as the deletion callback. The first timeout on this instance
            // asks the listener to retry. The second opens the failure screen with the timeout
            // flag set and resets the flag.
            if (!isRetriedForTimeOut)
            {
                isRetriedForTimeOut = true;
                mRestApiListener.setFailedDataResponse(failedData);
                mRestApiListener.handleApiRetryEvent(false);
            }
            else
            {
                NSLog.i(TAG,"OnFailure","Time out error -- already retried once");
                isRetriedForTimeOut = false;
                failedData.setConnectionTimeoutError(true);
                NumberSyncUtil.gotoFailedScreenFragment(mActivity, failedData);
            }
        }
        else if (error.getHttpCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
        {
            NSLog.i(TAG,"OnFailure","got invalid token error");
            mRestApiListener.setFailedDataResponse(failedData);
            // On HTTP 401 the failed data is stored and a token refresh is requested, and no
            // failure screen is shown.
            mRestApiListener.updateToken();
        }
        else
        {
            NumberSyncUtil.gotoFailedScreenFragment(mActivity, failedData);

        }

    }
}

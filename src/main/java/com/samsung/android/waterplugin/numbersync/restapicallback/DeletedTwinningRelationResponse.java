/*
 * Handles the result of deleting a twinning relation and updates the synced watch list screen
 * through IRestApiListener. Success removes the list entry, or, under a mobile-plan listener with
 * index -1, clears the connected watch and saves inactive twinning state. Authentication then
 * restarts and the list reloads. Failure builds retry data for the relation and picks one of three
 * paths: a single retry on timeout, a token refresh on HTTP 401, or the failure screen.
 */
package com.samsung.android.waterplugin.numbersync.restapicallback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse;
import com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class DeletedTwinningRelationResponse implements RestApiCallback<TwinningRelation> {

    private final FragmentActivity mActivity;
    private final View mProgressBarContainer;
    private final ArrayList<SyncedWatch> mDeviceInfoList;
    private final SyncedWatch mConnectedSyncedWatch;
    private final String mDeviceId;
    /**
     * index is the list position set in the constructor, while connectedWatchIndex is fixed at -1.
     * Passing -1 as index therefore marks the deletion as that of the connected watch rather than
     * a list entry.
     */
    private final int index, connectedWatchIndex = -1;
    private final IRestApiListener mRestApiListener;
    /**
     * Set by the first connection timeout, so a second timeout seen by this instance goes to the
     * failure screen instead of retrying again. It is cleared on success and after the second
     * timeout.
     */
    private boolean isRetriedForTimeOut = false;
    private static final String TAG  = "DeletedTwinningRelationResponse";

    @Override
    public void onSuccess(TwinningRelation response){
        NSLog.i(TAG,"onSuccess","Success response received");

        NSLog.i(TAG,"onSuccess", " ID: " + response.getId() + " primaryAddress: " + response.getPrimaryAddress() + " secondaryAddress" + response.getSecondaryAddress());
        isRetriedForTimeOut = false;

        if (mRestApiListener instanceof IMobilePlanRestApiListener)
        {
            // For the connected watch (index -1) there is no list row to remove. Instead the
            // connected watch is cleared, its loading view hidden, and both twinning activation
            // and status are saved as false for this device id.
            if(index == connectedWatchIndex)
            {
                (((IMobilePlanRestApiListener)mRestApiListener)).setConnectedSyncedWatch(null);
                ((IMobilePlanRestApiListener)mRestApiListener).setConnectedSyncedWatchLoadingVisibility(false);
                ((IMobilePlanRestApiListener)mRestApiListener).loadSyncedWatchView();
                NumberSyncUtil.saveFNNumberSyncTwinningActivationStateAndSendBroadcast(mActivity, mDeviceId, false);
                NumberSyncUtil.saveFNNumberSyncTwinningStatusStateAndSendBroadcast(mActivity, mDeviceId, false);
            }
            else
            {
                mRestApiListener.removeDeviceInfo(index);
                mProgressBarContainer.setVisibility(View.GONE);
            }
            ((IMobilePlanRestApiListener)mRestApiListener).setAuthenticationStatedAfterDeletion(true);
            ((IMobilePlanRestApiListener)mRestApiListener).deleteAuthInfo();
        }
        else
        {
            mRestApiListener.removeDeviceInfo(index);
            mProgressBarContainer.setVisibility(View.GONE);
        }
        // Every success path ends here, in this order: authentication restarts, the empty-list
        // state is checked, and the list view reloads.
        mRestApiListener.startHaloSDKAuth();
        mRestApiListener.checkEmptyList();
        mRestApiListener.loadRecyclerView();
    }

    public DeletedTwinningRelationResponse(final FragmentActivity parent, final View progressBarContainer, final ArrayList<SyncedWatch> deviceInfoList, final SyncedWatch connectedSyncedWatch, final String deviceId, final int index, final IRestApiListener restApiListener) {

        NSLog.i(TAG,"DeletedTwinningRelationResponse","UpdateTwinningRelationCallback constructor has been called");

        mActivity = parent;
        mProgressBarContainer = progressBarContainer;
        mDeviceInfoList = deviceInfoList;
        mConnectedSyncedWatch = connectedSyncedWatch;
        mDeviceId = deviceId;
        this.index = index;
        mRestApiListener = restApiListener;

    }

    @Override
    public void onFailure(ErrorResponse error){

        NSLog.i(TAG,"onFailure", "Delete relation error response: " + error.getMessage());
        NSLog.i(TAG,"onFailure", "http error code: " + error.getHttpCode());

        FNNumberSyncFailedApiDataModel failedData;
        if (mRestApiListener instanceof IMobilePlanRestApiListener)
        {
            String twinningRelationId;
            // With index -1 the relation id comes from the connected watch, or is an empty string
            // when there is none. Otherwise it comes from the list entry at index.
            if(index == connectedWatchIndex)
            {
                twinningRelationId = mConnectedSyncedWatch != null ? mConnectedSyncedWatch.getTwinningRelationId() : "";
            }
            else
            {
                twinningRelationId = mDeviceInfoList.get(index).getTwinningRelationId();
            }
            failedData = NumberSyncUtil.getDeleteTwinningRelationRetryEventData(error.getErrorId(), twinningRelationId, "com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment");
        }
        else
        {
            failedData = NumberSyncUtil.getDeleteTwinningRelationRetryEventData(error.getErrorId(), mDeviceInfoList.get(index).getTwinningRelationId(), "com.samsung.android.gearoplugin.activity.numbersync.fragment.SyncedWatchListFragment");
        }
        if (error.isConnectionTimeoutError())
        {
            NSLog.i(TAG,"onFailure","Time out error");
            // Example: the first timeout sets the flag, stores failedData and asks the listener to
            // retry. A second timeout on this instance clears the flag, marks the data as a
            // timeout and opens the failure screen.
            if (!isRetriedForTimeOut)
            {
                isRetriedForTimeOut = true;
                mRestApiListener.setFailedDataResponse(failedData);
                mRestApiListener.handleApiRetryEvent(false);
            }
            else
            {
                NSLog.i(TAG,"onFailure","Time out error -- already retried once");
                isRetriedForTimeOut = false;
                failedData.setConnectionTimeoutError(true);
                NumberSyncUtil.gotoFailedScreenFragment(mActivity, failedData);
            }
        }
        else if (error.getHttpCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
        {
            NSLog.i(TAG,"OnFailure","got invalid token error");
            // On HTTP 401 the failed request data is stored and a token refresh is requested, and
            // no failure screen is shown.
            mRestApiListener.setFailedDataResponse(failedData);
            mRestApiListener.updateToken();
        }
        else
        {
            // Any other error first hides whichever loading view is showing, then opens the
            // failure screen. That view is the row progress bar, or, for index -1 under a
            // mobile-plan listener, the connected watch loader.
            if (mRestApiListener instanceof IMobilePlanRestApiListener)
            {
                if (index != connectedWatchIndex) {
                    mProgressBarContainer.setVisibility(View.GONE);
                }
                else
                {
                    ((IMobilePlanRestApiListener) mRestApiListener).setConnectedSyncedWatchLoadingVisibility(false);
                }
            }
            else
            {
                mProgressBarContainer.setVisibility(View.GONE);
            }
            NumberSyncUtil.gotoFailedScreenFragment(mActivity, failedData);
        }

    }

}

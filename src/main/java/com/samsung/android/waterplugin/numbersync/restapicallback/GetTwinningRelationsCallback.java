/*
 * Handles the result of a request for the twinning-relations list and drives a listener to redraw
 * the synced-watch list. On success it stores the list, refreshes the views and updates the cached
 * notification state. On failure it builds a failure record tagged with a fragment class name. It
 * then chooses between one timeout retry, a token refresh, an empty list or the failed screen.
 * Which view calls it makes depends on whether the listener also implements
 * IMobilePlanRestApiListener.
 */
package com.samsung.android.waterplugin.numbersync.restapicallback;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;

import java.util.List;

public class GetTwinningRelationsCallback implements RestApiCallback<List<TwinningRelation>> {
    private static final String TAG = "GetTwinningRelationsCallback";
    private final Button mSyncWatchButton;
    /**
     * Set by the first timeout and cleared by a success or by the second timeout, so a timeout
     * gets one retry before the failed screen; the flag is instance state, so it only counts
     * timeouts seen by this same object.
     */
    private boolean isRetriedForTimeOut = false;
    private final IRestApiListener mRestApiListener;
    private final FragmentActivity mActivity;

    /**
     * The button may be null; it is only touched for listeners that are not mobile-plan listeners.
     */
    public GetTwinningRelationsCallback(FragmentActivity activity, Button mSyncWatchButton, IRestApiListener restApiListener) {
        this.mActivity = activity;
        this.mSyncWatchButton = mSyncWatchButton;
        this.mRestApiListener = restApiListener;
    }

    @Override
    public void onSuccess(List<TwinningRelation> syncRelations) {
        NSLog.i(TAG, "OnSuccess", "Watch List retrieved Successfully");
        isRetriedForTimeOut = false;
        // The list is stored first so that checkEmptyList and loadRecyclerView work on the new
        // data.
        mRestApiListener.setData(syncRelations);
        mRestApiListener.checkEmptyList();
        mRestApiListener.loadRecyclerView();
        // A mobile-plan listener redraws its synced-watch view instead of re-enabling the button.
        if(mRestApiListener instanceof IMobilePlanRestApiListener) {
            ((IMobilePlanRestApiListener) mRestApiListener).loadSyncedWatchView();
        } else {
            if(mSyncWatchButton != null) {
                mSyncWatchButton.setEnabled(true);
            }
        }
        // Passing true tells the listener to hide its loading state now that the data has arrived.
        mRestApiListener.handleApiRetryEvent(true);
        NumberSyncUtil.updateCacheAndShowFNNumberSyncNotification(syncRelations);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        NSLog.i(TAG, "OnFailure", "Get watch list failed with error response: " + errorResponse.getMessage());
        NSLog.i(TAG, "onFailure", "http error code: " + errorResponse.getHttpCode());
        FNNumberSyncFailedApiDataModel getSyncWatchListEventData;
        // Only the fragment class name differs between the two kinds of listener.
        if(mRestApiListener instanceof IMobilePlanRestApiListener) {
            getSyncWatchListEventData = NumberSyncUtil.getTwinningRelationsData(errorResponse.getErrorId(), "com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment");
        } else {
            getSyncWatchListEventData = NumberSyncUtil.getTwinningRelationsData(errorResponse.getErrorId(), "com.samsung.android.gearoplugin.activity.numbersync.fragment.SyncedWatchListFragment");
        }
        if(errorResponse.isConnectionTimeoutError()) {
            NSLog.i(TAG, "OnFailure", "Time out error");
            // On the first timeout the record is kept on the listener, which is asked to retry
            // with loading still shown.
            if(!isRetriedForTimeOut) {
                isRetriedForTimeOut = true;
                mRestApiListener.setFailedDataResponse(getSyncWatchListEventData);
                mRestApiListener.handleApiRetryEvent(false);
            } else {
                NSLog.i(TAG, "OnFailure", "Time out error -- already retried once");
                isRetriedForTimeOut = false;
                getSyncWatchListEventData.setConnectionTimeoutError(true);
                NumberSyncUtil.gotoFailedScreenFragment(mActivity, getSyncWatchListEventData);
            }
        } else {
            // A 401 does not go to the failed screen; the record is kept with the listener while
            // the token is refreshed.
            if (errorResponse.getHttpCode() == 401) {
                NSLog.i(TAG, "OnFailure", "got invalid token error");
                mRestApiListener.setFailedDataResponse(getSyncWatchListEventData);
                mRestApiListener.updateToken();
            } else if (errorResponse.getErrorId().equals("SVC1047")) {
                // This error id is treated as an empty watch list: the list is redrawn and the
                // number-sync notification is cancelled, with no failed screen.
                NSLog.i(TAG, "onFailure", "ErrorCodes SVC1047 is received, empty list loading");
                mRestApiListener.checkEmptyList();
                mRestApiListener.loadRecyclerView();
                if(mRestApiListener instanceof IMobilePlanRestApiListener) {
                    ((IMobilePlanRestApiListener) mRestApiListener).loadSyncedWatchView();
                }
                NumberSyncUtil.cancelFNNumberSyncNotification();
            } else {
                // Any other error redraws the list, hides the list loading indicator and then
                // opens the failed screen.
                mRestApiListener.checkEmptyList();
                mRestApiListener.loadRecyclerView();
                mRestApiListener.listViewShowLoading(false);
                NumberSyncUtil.gotoFailedScreenFragment(mActivity, getSyncWatchListEventData);
            }
        }
    }
}

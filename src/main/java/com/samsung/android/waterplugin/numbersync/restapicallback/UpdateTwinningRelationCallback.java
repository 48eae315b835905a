/*
 * Handles the result of a request that changes one twinning relation's status and shows the change
 * on screen. The target is the connected watch when index equals connectedWatchIndex, or else the
 * entry at index in the shared device list. That choice decides which object gets the new status
 * and which loading indicator is hidden. Failures build a retry record from the target's stored
 * relation id and status. They then take one retry on a timeout, a token refresh on a 401, or
 * otherwise the failed screen.
 */
package com.samsung.android.waterplugin.numbersync.restapicallback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

import java.util.ArrayList;

public class UpdateTwinningRelationCallback implements RestApiCallback<TwinningRelation> {
    private static final String TAG = "UpdateTwinningRelationCallback";
    private final ArrayList<SyncedWatch> mDeviceInfoList;
    /**
     * Always -1, which marks the connected watch rather than a list position; for example, index
     * -1 selects mConnectedSyncedWatch.
     */
    private final int connectedWatchIndex = -1;
    private final View mProgressLayout;
    private final IRestApiListener mRestApiListener;
    private final SyncedWatch mConnectedSyncedWatch;
    /**
     * Set on the first timeout, cleared on a success or on the second timeout, so each instance
     * retries a timeout only once.
     */
    private boolean isRetriedForTimeOut = false;
    private final FragmentActivity mActivity;
    /**
     * A position in mDeviceInfoList, or -1 for the connected watch; only mobile-plan listeners
     * handle -1, because the other branches call mDeviceInfoList.get(index) directly.
     */
    private final int index;

    /**
     * The list is held by reference, so status changes written here are seen by whoever owns it.
     */
    public UpdateTwinningRelationCallback(FragmentActivity activity, View progressLayout, ArrayList<SyncedWatch> deviceInfoList, SyncedWatch connectedSyncedWatch, int index, IRestApiListener restApiListener) {
        NSLog.i(TAG, "UpdateTwinningRelationCallback", "UpdateTwinningRelationCallback constructor has been called");
        this.mActivity = activity;
        this.mProgressLayout = progressLayout;
        this.mDeviceInfoList = deviceInfoList;
        this.mConnectedSyncedWatch = connectedSyncedWatch;
        this.index = index;
        this.mRestApiListener = restApiListener;
    }

    @Override
    public void onSuccess(TwinningRelation twinningRelation) {
        isRetriedForTimeOut = false;
        if(mRestApiListener instanceof IMobilePlanRestApiListener) {
            // For the connected watch, its loading indicator is hidden, the new status is written
            // to its object, its view is redrawn and the status is passed on to the listener.
            if(index == connectedWatchIndex) {
                if (mConnectedSyncedWatch != null) {
                    NSLog.i(TAG, "onSuccess", "connectedSyncedWatch not null");
                    ((IMobilePlanRestApiListener)mRestApiListener).setConnectedSyncedWatchLoadingVisibility(false);
                    mConnectedSyncedWatch.setTwiningRelationStatus(twinningRelation.getStatus());
                    ((IMobilePlanRestApiListener)mRestApiListener).loadSyncedWatchView();
                    ((IMobilePlanRestApiListener)mRestApiListener).updateFNNumberSyncTwinningState(twinningRelation.getStatus());
                } else {
                    NSLog.i(TAG, "onSuccess", "connectedSyncedWatch is null");
                }
            } else {
                NSLog.i(TAG, "onSuccess", "not connected watch");
                // Any other watch gets the status in the shared list, and its row progress layout,
                // which may be null, is hidden.
                mDeviceInfoList.get(this.index).setTwiningRelationStatus(twinningRelation.getStatus());
                if(mProgressLayout != null) {
                    mProgressLayout.setVisibility(View.GONE);
                }
                NSLog.i(TAG, "OnSuccess", "Twinning status updated to " + twinningRelation.getStatus());
            }
        } else {
            // Without a mobile-plan listener, index must be a valid list position, and per-item
            // loading is hidden instead.
            mDeviceInfoList.get(this.index).setTwiningRelationStatus(twinningRelation.getStatus());
            mRestApiListener.listItemViewShowLoading(false);
        }
        // Every success path ends by redrawing the list, even when the connected watch was null.
        mRestApiListener.loadRecyclerView();
        NSLog.i(TAG, "OnSuccess", "Twinning status updated to " + twinningRelation.getStatus());
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        NSLog.i(TAG, "OnFailure", "Twinning status updated failed due to " + errorResponse.getMessage());
        NSLog.i(TAG, "onFailure", "http error code: " + errorResponse.getHttpCode());
        FNNumberSyncFailedApiDataModel updateTwinningRelationRetryEventData;
        if(mRestApiListener instanceof IMobilePlanRestApiListener) {
            String deviceRelationId;
            String twinningStatus;
            if(index == connectedWatchIndex) {
                // With no connected watch, the id and status are left null.
                deviceRelationId = mConnectedSyncedWatch != null ? mConnectedSyncedWatch.getTwinningRelationId() : null;
                twinningStatus = mConnectedSyncedWatch != null ? mConnectedSyncedWatch.getTwiningRelationStatus() : null;
            } else {
                // The retry record carries the relation id and the status currently stored, read
                // from the same target the success path would update.
                deviceRelationId = mDeviceInfoList.get(index).getTwinningRelationId();
                twinningStatus = mDeviceInfoList.get(index).getTwiningRelationStatus();
            }
            updateTwinningRelationRetryEventData = NumberSyncUtil.getUpdateTwinningRelationRetryEventData(errorResponse.getErrorId(), deviceRelationId, twinningStatus, "com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment");
        } else {
            // Other listeners always take the record's values from the list entry.
            updateTwinningRelationRetryEventData = NumberSyncUtil.getUpdateTwinningRelationRetryEventData(errorResponse.getErrorId(), mDeviceInfoList.get(this.index).getTwinningRelationId(), mDeviceInfoList.get(this.index).getTwiningRelationStatus(), "com.samsung.android.gearoplugin.activity.numbersync.fragment.SyncedWatchListFragment");
        }
        if(errorResponse.isConnectionTimeoutError()) {
            NSLog.i(TAG, "OnFailure", "Time out error");
            // The first timeout saves the record and asks for a retry with loading still shown;
            // the second marks the record as a timeout and opens the failed screen.
            if(!isRetriedForTimeOut) {
                isRetriedForTimeOut = true;
                mRestApiListener.setFailedDataResponse(updateTwinningRelationRetryEventData);
                mRestApiListener.handleApiRetryEvent(false);
            } else {
                NSLog.i(TAG, "OnFailure", "Time out error -- already retried once");
                isRetriedForTimeOut = false;
                updateTwinningRelationRetryEventData.setConnectionTimeoutError(true);
                NumberSyncUtil.gotoFailedScreenFragment(mActivity, updateTwinningRelationRetryEventData);
            }
        } else {
            // A 401 leaves loading as it is and hands the record to the listener while the token
            // is refreshed.
            if (errorResponse.getHttpCode() == 401) {
                NSLog.i(TAG, "OnFailure", "got invalid token error");
                mRestApiListener.setFailedDataResponse(updateTwinningRelationRetryEventData);
                mRestApiListener.updateToken();
            } else {
                // Before the failed screen, the loading indicator for the target is hidden: the
                // row's progress layout or the connected watch's indicator, plus the list loading
                // for mobile-plan listeners.
                if(mRestApiListener instanceof IMobilePlanRestApiListener) {
                    if(index != connectedWatchIndex) {
                        if(mProgressLayout != null) {
                            mProgressLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ((IMobilePlanRestApiListener)mRestApiListener).setConnectedSyncedWatchLoadingVisibility(false);
                    }
                    mRestApiListener.listViewShowLoading(false);
                } else {
                    mRestApiListener.listItemViewShowLoading(false);
                }
                NumberSyncUtil.gotoFailedScreenFragment(mActivity, updateTwinningRelationRetryEventData);
            }
        }
    }
}

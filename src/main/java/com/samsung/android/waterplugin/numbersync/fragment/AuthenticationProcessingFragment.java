/*
 * onCreateView reads the device id, and onViewCreated builds the sign-in helper with this fragment
 * as both of its listeners and starts the sign-in. The helper and the REST callbacks then call
 * back into this fragment: loading requests, token refresh, restart of the sign-in, and
 * getSyncedWatchList, which reads the primary line's CTN and asks for twinning eligibility. All
 * four loading callbacks share one progress layout's visibility. Failed responses are kept only
 * for the retry log, and the helper is released in onDestroy.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.NumberSyncTwinning;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.halosdk.INumberSyncHaloSdkHelperListener;
import com.samsung.android.waterplugin.numbersync.halosdk.NumberSyncHaloSdkHelper;
import com.samsung.android.waterplugin.numbersync.restapicallback.GetTwinningRelationEligibilityCallback;
import com.samsung.android.waterplugin.numbersync.restapicallback.IRestApiListener;

import java.util.List;

/**
 * The number sync sign-in in progress (after NumberSyncStartScreenFragment): the carrier's
 * sign-in runs through NumberSyncHaloSdkHelper; once signed in, the phone's line is checked for
 * number sync (GetTwinningRelationEligibilityCallback shows the terms, whose Agree opens
 * SyncWatchFragment). A failed sign-in opens AuthenticationFailedFragment.
 */
public class AuthenticationProcessingFragment extends BaseFragment implements INumberSyncHaloSdkHelperListener, IRestApiListener {
    private static final String TAG = "AuthenticationProcessingFragment";
    /**
     * Key under which putDataInIntent stores the caller's string.
     */
    private static final String EXTRA_DATA = "number_sync_data";

    private NumberSyncHaloSdkHelper mHaloSdkHelper;
    private View mProgressLayout;
    /**
     * Read in onCreateView, which runs before onViewCreated hands it to the helper.
     */
    private String mConnectedDeviceId;
    /**
     * Replaced by each failure; read only for the retry log.
     */
    private FNNumberSyncFailedApiDataModel mFailedData;

    public static void putDataInIntent(Intent intent, String data) {
        intent.putExtra(EXTRA_DATA, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        View view = inflater.inflate(R.layout.fragment_authentication_processing, container, false);
        mProgressLayout = view.findViewById(R.id.relativelayout_fragment_authentication_processing);
        mConnectedDeviceId = NumberSyncUtil.getDeviceId(getContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getAppBarLayout() != null) {
            getAppBarLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity no helper is built, and startHaloSDKAuth and updateToken then do
        // nothing because of their null checks.
        if (getActivity() == null) {
            return;
        }
        mHaloSdkHelper = new NumberSyncHaloSdkHelper(getActivity(), mConnectedDeviceId, this, this);
        mHaloSdkHelper.startHaloSDKAuth();
    }

    @Override
    public void onDestroy() {
        // The helper is null if onViewCreated found no activity.
        if (mHaloSdkHelper != null) {
            mHaloSdkHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setProgressBarVisibility(boolean isVisible) {
        // The sign-in's progress uses the same overlay as the list loading.
        listViewShowLoading(isVisible);
    }

    /** Signed in: the phone's line is checked for number sync. */
    @Override
    public void getSyncedWatchList() {
        if (getActivity() == null) {
            NSLog.i(TAG, "getSyncedWatchList", "activity is gone");
            return;
        }
        // A null CTN is sent as "".
        String primaryCtn = MobilePlanNumberSyncWatchListFragmentHelper.getPrimaryDeviceCtnId(getActivity(), mConnectedDeviceId);
        NSLog.i(TAG, "getSyncedWatchList", "checking twinning eligibility");
        // The callback gets this fragment as its listener, so its results come back through the
        // IRestApiListener methods below.
        NumberSyncTwinning.getTwinningRelationEligibility(primaryCtn != null ? primaryCtn : "",
                new GetTwinningRelationEligibilityCallback(getActivity(), mConnectedDeviceId, this));
    }

    @Override
    public void setItemLoadingLayoutVisibility(boolean isVisible) {
        listViewShowLoading(isVisible);
    }

    /**
     * This screen has no list, so this and the other list callbacks below are left empty.
     */
    @Override
    public void removeDeviceInfo(int index) {
    }

    @Override
    public void loadRecyclerView() {
    }

    @Override
    public void startHaloSDKAuth() {
        // Null until onViewCreated has built the helper.
        if (mHaloSdkHelper != null) {
            mHaloSdkHelper.startHaloSDKAuth();
        }
    }

    @Override
    public void checkEmptyList() {
    }

    @Override
    public void updateToken() {
        if (mHaloSdkHelper != null) {
            mHaloSdkHelper.updateToken();
        }
    }

    @Override
    public void setData(List<TwinningRelation> twinningRelationList) {
    }

    @Override
    public void setFailedDataResponse(FNNumberSyncFailedApiDataModel failedDataResponse) {
        mFailedData = failedDataResponse;
    }

    /** A timed-out check is asked again once (false); true only ends the waiting. */
    @Override
    public void handleApiRetryEvent(boolean hideLoading) {
        if (hideLoading) {
            listViewShowLoading(false);
        } else {
            // A retry runs the whole eligibility check again, reading the CTN afresh.
            NSLog.i(TAG, "handleApiRetryEvent", "retrying " + (mFailedData != null ? mFailedData.getRestApiType() : ""));
            getSyncedWatchList();
        }
    }

    @Override
    public void listViewShowLoading(boolean isVisible) {
        // Null before onCreateView has run.
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * onCreate registers the screen with the shared helper. onCreateView binds the layout, reads the
 * device id, wires the watch card and applies the connection state from the intent. onViewCreated
 * registers a broadcast receiver that reports the connection state and watch number, builds the
 * sign-in helper, then starts the helper's network check. The read of the line's watches ends in
 * setData, which fills mSyncedWatches and picks mConnectedSyncedWatch; the click handler and the
 * update callback work on those same objects. UI methods skip their work once mBinding is null,
 * which onDestroyView sets after unregistering the receiver and releasing the helper.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.NumberSyncTwinning;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.databinding.FragmentMobilePlanSyncedWatchListBinding;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.halosdk.INumberSyncHaloSdkHelperListener;
import com.samsung.android.waterplugin.numbersync.halosdk.NumberSyncHaloSdkHelper;
import com.samsung.android.waterplugin.numbersync.receiver.MobilePlanSyncedWatchListBroadcastListener;
import com.samsung.android.waterplugin.numbersync.receiver.SyncedWatchListBroadcastReceiver;
import com.samsung.android.waterplugin.numbersync.restapicallback.GetTwinningRelationEligibilityCallback;
import com.samsung.android.waterplugin.numbersync.restapicallback.GetTwinningRelationsCallback;
import com.samsung.android.waterplugin.numbersync.restapicallback.IMobilePlanRestApiListener;
import com.samsung.android.waterplugin.numbersync.restapicallback.UpdateTwinningRelationCallback;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile plan's number sync screen for the connected watch: after the carrier sign-in
 * (NumberSyncHaloSdkHelper, once the network is there) it reads the phone line's synced watches and
 * shows whether the connected one shares the number. A tap on the watch's card turns its sync on or
 * off, or, for a watch not yet synced, starts the sync (terms, then SyncWatchFragment). Opened with
 * "isBtConnected" false from the disconnected screen, it shows that no watch is connected.
 */
public class MobilePlanSyncedWatchListFragment extends BaseFragment implements IMobilePlanRestApiListener,
        INumberSyncHaloSdkHelperListener, MobilePlanSyncedWatchListBroadcastListener {
    private static final String TAG = "MobilePlanSyncedWatchListFragment";

    private FragmentMobilePlanSyncedWatchListBinding mBinding;
    private NumberSyncHaloSdkHelper mHaloSdkHelper;
    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    private SyncedWatchListBroadcastReceiver mReceiver;
    private String mDeviceId;
    /**
     * Final and shared by reference with UpdateTwinningRelationCallback; setData clears and
     * refills it, and removeDeviceInfo removes from it by index.
     */
    private final ArrayList<SyncedWatch> mSyncedWatches = new ArrayList<>();
    /**
     * Null means the connected watch is not among the line's synced watches: the card then shows
     * Off, and a tap checks eligibility instead of updating a status.
     */
    private SyncedWatch mConnectedSyncedWatch;
    private FNNumberSyncFailedApiDataModel mFailedData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists.
        MobilePlanNumberSyncWatchListFragmentHelper.onCreate(getActivity(), MobilePlanSyncedWatchListFragment.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        mBinding = FragmentMobilePlanSyncedWatchListBinding.inflate(inflater, container, false);
        mDeviceId = NumberSyncUtil.getDeviceId(getContext());
        mBinding.connectedWatchCardView.setOnClickListener(new FragmentClickDispatcher(this, 1));
        // True when there is no activity, no intent or no extra; only an opener that passed false
        // explicitly gets the disconnected layout.
        boolean isBtConnected = getActivity() == null || getActivity().getIntent() == null
                || getActivity().getIntent().getBooleanExtra("isBtConnected", true);
        // mBinding is already set here, so onConnectionState does not return early.
        onConnectionState(isBtConnected);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the activity check, so it is registered even when no helper gets
        // built.
        mReceiver = new SyncedWatchListBroadcastReceiver(this);
        MobilePlanNumberSyncWatchListFragmentHelper.registerNsActionBroadcastReceiver(mReceiver);
        if (getActivity() == null) {
            return;
        }
        mHaloSdkHelper = new NumberSyncHaloSdkHelper(getActivity(), mDeviceId, this, this);
        // Comes after the helper is built, because this fragment's sign-in callbacks depend on it.
        MobilePlanNumberSyncWatchListFragmentHelper.checkNetworkStatus(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        // Setting mReceiver to null keeps a second onDestroyView from unregistering twice.
        if (mReceiver != null) {
            MobilePlanNumberSyncWatchListFragmentHelper.unRegisterBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
        if (mHaloSdkHelper != null) {
            mHaloSdkHelper.onDestroy();
        }
        // Later callbacks see null and skip their UI work.
        mBinding = null;
        super.onDestroyView();
    }

    /** The watch's card was tapped (FragmentClickDispatcher 1). */
    public static void onViewClicked(MobilePlanSyncedWatchListFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String primaryCtn = MobilePlanNumberSyncWatchListFragmentHelper.getPrimaryDeviceCtnId(activity, fragment.mDeviceId);
        // A null CTN is sent as "".
        primaryCtn = primaryCtn != null ? primaryCtn : "";
        if (fragment.mConnectedSyncedWatch == null) {
            NSLog.i(TAG, "onViewClicked", "watch not synced: checking eligibility");
            // The card is disabled and dimmed while the request runs, so another tap cannot start
            // a second one.
            fragment.makeConnectedWatchNotSyncedLoadingLayoutVisibleOrGone(true);
            NumberSyncTwinning.getTwinningRelationEligibility(primaryCtn,
                    new GetTwinningRelationEligibilityCallback(activity, fragment.mDeviceId, fragment));
        } else {
            NSLog.i(TAG, "onViewClicked", "turning the watch's sync " + MobilePlanNumberSyncWatchListFragmentHelper
                    .getUpdateCurrentStatus(fragment.mConnectedSyncedWatch.getTwiningRelationStatus()));
            fragment.setConnectedSyncedWatchLoadingVisibility(true);
            // indexOf gives -1 when the watch object is not in the list (for example one handed in
            // through setConnectedSyncedWatch); removeDeviceInfo ignores that index.
            NumberSyncTwinning.updateTwinningStatus(primaryCtn, fragment.mConnectedSyncedWatch.getTwinningRelationId(),
                    new UpdateTwinningRelationCallback(activity, null, fragment.mSyncedWatches,
                            fragment.mConnectedSyncedWatch, fragment.mSyncedWatches.indexOf(fragment.mConnectedSyncedWatch), fragment));
        }
    }

    // INumberSyncHaloSdkHelperListener

    @Override
    public void setProgressBarVisibility(boolean isVisible) {
        listViewShowLoading(isVisible);
    }

    /** Signed in: the phone line's synced watches are read. */
    @Override
    public void getSyncedWatchList() {
        if (getActivity() == null) {
            return;
        }
        // Loading is shown by dimming the watch container.
        listViewShowLoading(true);
        // The callback gets this fragment as its listener, so the result comes back through
        // setData and the other listener methods here.
        NumberSyncTwinning.getSyncedWatchList(new GetTwinningRelationsCallback(getActivity(), null, this));
    }

    @Override
    public void setItemLoadingLayoutVisibility(boolean isVisible) {
        setConnectedSyncedWatchLoadingVisibility(isVisible);
    }

    // IRestApiListener

    @Override
    public void removeDeviceInfo(int index) {
        // Indexes out of range, -1 included, are ignored.
        if (index >= 0 && index < mSyncedWatches.size()) {
            mSyncedWatches.remove(index);
        }
    }

    @Override
    public void loadRecyclerView() {
    }

    @Override
    public void startHaloSDKAuth() {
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

    /** The line's synced watches; the one named as the connected watch is this screen's. */
    @Override
    public void setData(List<TwinningRelation> twinningRelationList) {
        // The list is replaced rather than merged, and the old connected watch is dropped, so a
        // watch that has left the line is not kept.
        mSyncedWatches.clear();
        mConnectedSyncedWatch = null;
        // This does not redraw the card; loadSyncedWatchView does that. With relations named A and
        // B and a connected model name of B, both watches are listed and B's becomes the connected
        // one.
        String connectedName = MobilePlanNumberSyncWatchListFragmentHelper.getConnectedDeviceModelNumber(mDeviceId);
        if (twinningRelationList == null) {
            return;
        }
        for (TwinningRelation relation : twinningRelationList) {
            SyncedWatch watch = new SyncedWatch(relation.getId(), relation.getName(), relation.getStatus());
            mSyncedWatches.add(watch);
            // Exact, case-sensitive match; a null connected name matches nothing, and when names
            // repeat the last match wins.
            if (connectedName != null && connectedName.equals(relation.getName())) {
                mConnectedSyncedWatch = watch;
            }
        }
    }

    @Override
    public void setFailedDataResponse(FNNumberSyncFailedApiDataModel failedDataResponse) {
        mFailedData = failedDataResponse;
    }

    /** A timed-out read is asked again once (false); true only ends the waiting. */
    @Override
    public void handleApiRetryEvent(boolean hideLoading) {
        if (hideLoading) {
            listViewShowLoading(false);
        } else {
            // A retry reads the whole list again.
            NSLog.i(TAG, "handleApiRetryEvent", "retrying " + (mFailedData != null ? mFailedData.getRestApiType() : ""));
            getSyncedWatchList();
        }
    }

    @Override
    public void listViewShowLoading(boolean isVisible) {
        // Null before onCreateView and after onDestroyView.
        if (mBinding != null) {
            // Only dims to 40% opacity; the card stays enabled.
            mBinding.connectedWatchContainer.setAlpha(isVisible ? 0.4f : 1f);
        }
    }

    // IMobilePlanRestApiListener

    @Override
    public void setConnectedSyncedWatch(SyncedWatch connectedSyncedWatch) {
        // The list itself is left as it is.
        mConnectedSyncedWatch = connectedSyncedWatch;
        loadSyncedWatchView();
    }

    /** The connected watch's card: its name and whether it shares the phone's number. */
    @Override
    public void loadSyncedWatchView() {
        if (mBinding == null) {
            return;
        }
        // The name comes from the helper and not from the watch object; a watch that shares the
        // number shows as the name, a line break, then On.
        String name = MobilePlanNumberSyncWatchListFragmentHelper.getConnectedDeviceModelNumber(mDeviceId);
        String status = mConnectedSyncedWatch != null ? mConnectedSyncedWatch.getTwiningRelationStatus()
                : SyncedWatch.TwiningRelationStatus.Off.toString();
        mBinding.connectedWatchTextView.setText((name != null ? name : "") + "\n" + status);
    }

    @Override
    public void makeConnectedWatchNotSyncedLoadingLayoutVisibleOrGone(boolean isVisible) {
        setConnectedSyncedWatchLoadingVisibility(isVisible);
    }

    @Override
    public void setConnectedSyncedWatchLoadingVisibility(boolean isVisible) {
        if (mBinding != null) {
            // Disabling the card blocks taps while a request runs.
            mBinding.connectedWatchCardView.setEnabled(!isVisible);
            mBinding.connectedWatchCardView.setAlpha(isVisible ? 0.4f : 1f);
        }
    }

    @Override
    public void updateFNNumberSyncTwinningState(String twinningStatus) {
        // Changes the object in place, so when it came from setData the matching entry in
        // mSyncedWatches shows the new status too.
        if (mConnectedSyncedWatch != null) {
            mConnectedSyncedWatch.setTwiningRelationStatus(twinningStatus);
        }
        loadSyncedWatchView();
    }

    /** After the watch's sync was taken away the sign-in starts over (see deleteAuthInfo). */
    @Override
    public void setAuthenticationStatedAfterDeletion(boolean isAuthenticationStated) {
        NSLog.i(TAG, "setAuthenticationStatedAfterDeletion", "" + isAuthenticationStated);
    }

    @Override
    public void deleteAuthInfo() {
        // The helper is null if onViewCreated found no activity.
        if (mHaloSdkHelper != null) {
            mHaloSdkHelper.deleteAuthInfo();
        }
    }

    // MobilePlanSyncedWatchListBroadcastListener

    @Override
    public void onWearableDeviceNumber(String wearableNumber) {
        // The number itself is neither logged nor stored.
        NSLog.i(TAG, "onWearableDeviceNumber", "watch number received");
    }

    /** Without a connected watch the card gives way to the "no watch connected" text. */
    @Override
    public void onConnectionState(boolean isConnected) {
        if (mBinding == null) {
            return;
        }
        // Undoes the disconnected layout: the container, card and text are shown and the no-watch
        // text is hidden.
        if (isConnected) {
            mBinding.connectedWatchContainer.setVisibility(View.VISIBLE);
            mBinding.connectedWatchCardView.setVisibility(View.VISIBLE);
            mBinding.connectedWatchTextView.setVisibility(View.VISIBLE);
            mBinding.noWatchConnectedTextView.setVisibility(View.GONE);
            loadSyncedWatchView();
        } else {
            // The helper applies the disconnected layout to the binding.
            MobilePlanNumberSyncWatchListFragmentHelper.setupUiForBtDisconnectedState(mBinding);
        }
    }
}

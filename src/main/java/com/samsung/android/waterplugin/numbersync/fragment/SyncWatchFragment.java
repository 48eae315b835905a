/*
 * Shows a spinner and a syncing message while it waits for the watch to report its number. Once
 * the view exists, a receiver is registered with this fragment as its listener, and a number
 * request is sent for this phone's device id. The receiver is unregistered when the view is
 * destroyed. The first non-empty number that arrives while an activity is attached sets
 * mCompleted, opens the completed screen with that number and finishes this activity.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncWearableCommunicator;
import com.samsung.android.waterplugin.numbersync.receiver.SyncedWatchListBroadcastListener;
import com.samsung.android.waterplugin.numbersync.receiver.SyncedWatchListBroadcastReceiver;

/**
 * The number sync step after the terms are agreed (GetTwinningRelationEligibilityCallback, which
 * has already sent the watch the setup request): it waits for the watch to report the number it
 * now shares (watch message 9996) and then opens SyncCompletedFragment with that number
 * ("SECONDARY_ADDRESS"). Opened with the caller's data in "number_sync_data" (putDataInIntent).
 */
public class SyncWatchFragment extends BaseFragment implements SyncedWatchListBroadcastListener {
    private static final String TAG = "SyncWatchFragment";
    private static final String EXTRA_DATA = "number_sync_data";

    private SyncedWatchListBroadcastReceiver mReceiver;
    /**
     * Set by the first accepted number, so any later number broadcast is ignored and the completed
     * screen opens only once.
     */
    private boolean mCompleted;

    public static void putDataInIntent(Intent intent, String data) {
        intent.putExtra(EXTRA_DATA, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        // The layout is built in code rather than inflated: a centred vertical column with the
        // spinner above the message.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(inflater.getContext()));
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.number_sync_syncing_watch);
        layout.addView(message);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is registered before the request is sent, so an answer that comes back
        // quickly has a listener waiting for it.
        mReceiver = new SyncedWatchListBroadcastReceiver(this);
        MobilePlanNumberSyncWatchListFragmentHelper.registerNsActionBroadcastReceiver(mReceiver);
        NumberSyncWearableCommunicator.sendWearableNumberRequestFromApp(NumberSyncUtil.getDeviceId(getContext()));
    }

    @Override
    public void onDestroyView() {
        // mReceiver is null if onViewCreated never ran. Clearing it afterwards means a second
        // onDestroyView does not unregister the receiver again.
        if (mReceiver != null) {
            MobilePlanNumberSyncWatchListFragmentHelper.unRegisterBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }

    /** The watch's number: the sync is done; a missing number keeps waiting. */
    @Override
    public void onWearableDeviceNumber(String wearableNumber) {
        FragmentActivity activity = getActivity();
        if (mCompleted || activity == null || TextUtils.isEmpty(wearableNumber)) {
            NSLog.i(TAG, "onWearableDeviceNumber", "no number or screen gone");
            return;
        }
        mCompleted = true;
        NSLog.i(TAG, "onWearableDeviceNumber", "opening SyncCompletedFragment");
        // The number goes to SyncCompletedFragment in the "SECONDARY_ADDRESS" extra of the intent
        // that Navigator builds.
        Navigator.startSecondLvlFragment(activity, SyncCompletedFragment.class,
                intent -> intent.putExtra("SECONDARY_ADDRESS", wearableNumber));
        // Finishing the activity keeps this waiting screen from staying behind the completed one.
        activity.finish();
    }
}

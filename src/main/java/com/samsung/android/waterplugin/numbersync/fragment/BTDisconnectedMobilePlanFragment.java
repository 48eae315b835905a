/*
 * Builds the screen shown while the watch is not connected over Bluetooth and offers a way into
 * the mobile plan number sync list. onCreateView reads the device ID and inflates the layout, and
 * onStart hides the app bar each time the fragment starts. onViewCreated finds the card and text
 * views, then asks NumberSyncWearableCommunicator whether the disconnected-mode precondition
 * holds. If it holds, tapping the text opens MobilePlanSyncedWatchListFragment with
 * "isBtConnected" set to false. If it fails, the whole card is hidden.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncWearableCommunicator;

public class BTDisconnectedMobilePlanFragment extends BaseFragment {
    private final String TAG = "BTDisconnectedMobilePlanFragment";
    private String mDeviceID;
    View numberSyncCardView;
    TextView numberSyncTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ID is read here, before onViewCreated runs, so the listener setup below can log it.
        mDeviceID = NumberSyncUtil.getDeviceId(getContext());
        return inflater.inflate(R.layout.fragment_bt_disconnected, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        hideAppBar();
    }

    private void hideAppBar() {
        // getAppBarLayout is checked for null before use, so starting without an app bar does
        // nothing here.
        if (getAppBarLayout() != null) {
            getAppBarLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view) {
        numberSyncCardView = view.findViewById(R.id.number_sync_card_view);
        numberSyncTextView = view.findViewById(R.id.number_sync_text_view);
        setNumberSyncViewOnClickListner();
    }

    private void setNumberSyncViewOnClickListner() {
        NSLog.i(TAG, "setNumberSyncViewOnClickListner", "deviceID: " + mDeviceID);
        NumberSyncWearableCommunicator wearableCommunicator = new NumberSyncWearableCommunicator();
        // The precondition is checked only once, when the view is created, and is not checked
        // again on later starts or clicks.
        boolean status = wearableCommunicator.checkPreconditionForBTDisconnectedMode(getContext());
        if (status) {
            NSLog.i(TAG, "loadFirstNetAtntNumberSync", "Precondition succeed");
            // Only the text view gets the listener, but a failed check hides the whole card that
            // contains it.
            numberSyncTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NSLog.i(TAG, "loadFirstNetAtntNumberSync", "Mobile plan NumberSync menu clicked");
                    Navigator.startSecondLvlFragment(getActivity(), MobilePlanSyncedWatchListFragment.class, new Navigator.IntentHandler() {
                        @Override
                        public void addDataToIntent(Intent i) {
                            NSLog.i(TAG, "loadFirstNetAtntNumberSync -> addDataToIntent", "adding NSConstants.BT_STATE_KEY to intent");
                            // The literal key is used, not a constant, so the receiving screen
                            // must read "isBtConnected" exactly.
                            i.putExtra("isBtConnected", false);
                        }
                    });
                }
            });
        } else {
            NSLog.i(TAG, "setNumberSyncViewOnClickListner","Precondition failed");
            numberSyncCardView.setVisibility(View.GONE);
        }
    }
}

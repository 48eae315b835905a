/*
 * Start screen of the Number Sync flow: it shows a guide layout with the app bar hidden, then
 * after a 3000 ms delay decides where to go next. A cloud connection sends the user to the eSIM
 * profile screen and finishes the Number Sync back stack. Otherwise, when both the phone's SIM
 * info and the watch's enabled eSIM profile exist and the precondition check passes, the flow
 * moves to AuthenticationProcessingFragment; a failed check shows a toast. Pending delayed work is
 * removed in onDestroyView, and the context kept from onAttach is cleared in onDetach.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.ActivityStackManager;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;
import com.samsung.android.waterplugin.esim.utils.SimCardUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncWearableCommunicator;

/**
 * UI to to guide Number Sync
 * Show Authentic Processing Fragment upon 3 secs after the fragment loaded
 */
public class NumberSyncStartScreenFragment extends BaseFragment {
    private static final String TAG = "NumberSyncStartScreenFragment";
    /**
     * Created in mockDelay on each onViewCreated; it holds the single delayed navigation runnable.
     */
    private Handler handler;
    /**
     * Read in onCreateView and read again inside the runnable if it is still null.
     */
    private String connectedDeviceID;
    /**
     * Set in onAttach and nulled in onDetach; the runnable falls back to the application context
     * when it is null.
     */
    private Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        NSLog.i(TAG, "onAttach", ">> Enter");
        super.onAttach(context);
        mContext = context;
        NSLog.i(TAG, "onAttach", ">> Complete <<");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_number_sync_start_screen, container, false);
        // getContext is non-null here because the fragment is attached while its view is created.
        connectedDeviceID = NumberSyncUtil.getDeviceId(getContext());
        NSLog.i(TAG, "onCreateView", ">> Complete <<");
        return view;
    }

    @Override
    public void onDestroyView() {
        NSLog.i(TAG, "onDestroyView", ">> Hit <<");
        super.onDestroyView();
        if (handler != null) {
            // Removing all callbacks (null token) cancels the pending navigation, so it cannot
            // fire after the view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDetach() {
        NSLog.i(TAG, "onDetach", ">> Enter");
        super.onDetach();
        mContext = null;
        NSLog.i(TAG, "onDetach", ">> Complete <<");
    }

    @Override
    public void onStart() {
        super.onStart();
        NSLog.i(TAG, "onStart", ">> Enter");
        // Hides the app bar for this screen whenever one is present.
        if (getAppBarLayout() != null) getAppBarLayout().setVisibility(View.GONE);//To hide the app bar
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        NSLog.i(TAG, "onViewCreated", ">> Enter");
        super.onViewCreated(view, savedInstanceState);
        mockDelay();
        NSLog.i(TAG, "onViewCreated", ">> Complete <<");
    }

    /**
     * Handler for future callback
     */
    private void mockDelay() {
        // The no-argument Handler binds to the current thread's Looper, here the main thread, so
        // the runnable runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    NSLog.i(TAG, "mockDelay", "mCntext is null, assigning application context");
                    mContext = AppResourcesHolder.getContext();
                }
                if (connectedDeviceID == null) {
                    NSLog.i(TAG, "mockDelay", "mDeviceID is null, assigning NumberSyncUtil.getDeviceId");
                    connectedDeviceID = NumberSyncUtil.getDeviceId(mContext);
                }
                ConnectionType connectionType = WatchConnectionManager.getConnectionType();
                NSLog.i(TAG, "mockDelay", "connectionType: " + connectionType);
                // The remote (cloud) case returns early and skips the SIM and profile checks.
                if (connectionType == ConnectionType.CLOUD) {
                    NSLog.i(TAG, "mockDelay", "navigating to profile screen, Remotely connected");
                    NumberSyncUtil.gotoEsimProfileScreen(mContext, connectedDeviceID, TAG);
                    // Finishes the Number Sync activity stack after opening the profile screen.
                    ActivityStackManager.Companion.getInstance().finishActivityForFNNumberSyncBackStack();
                    return;
                }
                NSLog.i(TAG, "mockDelay", "connectedDeviceID : " + connectedDeviceID);
                // Unlike mContext, getContext has no fallback; if the fragment is detached, this
                // branch only logs and does not navigate.
                Context context = getContext();
                if (context != null) {
                    SimInfo selectedPhoneSimInfo = SimCardUtil.getSelectedPhoneSimInfo(context, connectedDeviceID);
                    ProfileInfo enabledEsimProfileInfo = EsimUtil.getEnabledProfileInfo(connectedDeviceID);

                    // Both lookups must succeed; if either is null, the code only logs which one
                    // is missing and the user stays on this screen.
                    if (selectedPhoneSimInfo != null && enabledEsimProfileInfo != null) {
                        if (new NumberSyncWearableCommunicator().checkPrecondition(mContext, selectedPhoneSimInfo, enabledEsimProfileInfo)) {
                            NSLog.i(TAG, "mockDelay", "Precondition succeed");
                            Navigator.startSecondLvlFragment(context, AuthenticationProcessingFragment.class);
                        } else {
                            NSLog.i(TAG, "mockDelay", "Precondition Failed");
                            // Uses getActivity for the toast, which can be null if the fragment
                            // has detached by this point.
                            Toast.makeText(getActivity(), "Precondition failed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (selectedPhoneSimInfo == null) {
                            NSLog.i(TAG, "mockDelay", "selectedPhoneSimInfo is null");
                        }
                        if (enabledEsimProfileInfo == null) {
                            NSLog.i(TAG, "mockDelay", "enabledEsimProfileInfo is null");
                        }
                    }
                } else {
                    NSLog.i(TAG, "mockDelay", "context is null");
                }
            }
        }, 3000);
    }
}

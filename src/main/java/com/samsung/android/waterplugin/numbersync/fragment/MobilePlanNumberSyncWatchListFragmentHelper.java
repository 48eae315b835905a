/*
 * Static helpers for the mobile-plan synced-watch list screen that decide when Number Sync
 * authentication may start, fill phone details into views and manage the screen's broadcast
 * receiver. checkNetworkStatus is the gate to authentication. If a data-connection dialog is
 * needed, it shows the dialog and its retry button runs the same check again. Otherwise it either
 * asks for READ_PHONE_STATE first or calls startHaloSDKAuth directly.
 * registerNsActionBroadcastReceiver and unRegisterBroadcastReceiver both use the context from
 * AppResourcesHolder, so a receiver must be registered and unregistered through this pair.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.common.NumberSyncUtil;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.databinding.FragmentMobilePlanSyncedWatchListBinding;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.utils.SimCardUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncWearableCommunicator;
import com.samsung.android.waterplugin.numbersync.common.FNNumberSyncDataConnectionDialog;
import com.samsung.android.waterplugin.numbersync.restapicallback.IRestApiListener;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

/**
 * MobilePlanSyncFragment helper
 */
public class MobilePlanNumberSyncWatchListFragmentHelper {
    private static final String TAG = "MobilePlanNumberSyncWatchListFragmentHelper";
    /**
     * Permission array handed to Activity.requestPermissions, which expects an array even for a
     * single permission.
     */
    private static final String[] READ_PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Public entry for a retry button outside the dialog; it takes the same path as the dialog's
     * retry, re-running checkNetworkStatus.
     */
    public static void onRetryClick(Activity mTemp, IRestApiListener restApiListener, View view) {
        onRetryPressed(mTemp, restApiListener, view);
    }

    /**
     * To check the availability of the network
     *
     * @param mContext  context
     * @param startsync listener used to start the authentication
     */
    public static void checkNetworkStatus(@NonNull final Activity mContext, IRestApiListener startsync) {
        NSLog.i(TAG, "checkNetworkStatus", ">> Enter");
        // When the dialog is shown, authentication is not started on this pass; each retry press
        // re-enters this method, so the check repeats until no dialog is needed.
        if (FNNumberSyncDataConnectionDialog.needToDisplayDataConnectionDialog(mContext)) {
            NSLog.i(TAG, "checkNetworkStatus", "needToDisplayDataConnectionDialog TRUE");
            FNNumberSyncDataConnectionDialog fnNumberSyncDataConnectionDialog = new FNNumberSyncDataConnectionDialog(mContext);
            fnNumberSyncDataConnectionDialog.showDataConnectionDialog();
            // The listener captures the same activity and listener, so a retry resumes exactly
            // this flow.
            fnNumberSyncDataConnectionDialog.setOnRetryClickListener((v) -> onRetryPressed(mContext, startsync, v));
        } else {
            NSLog.i(TAG, "checkNetworkStatus", "needToDisplayDataConnectionDialog FALSE");
            // On devices for which isDeviceSonim is true, authentication may wait on the
            // READ_PHONE_STATE permission; on all other devices it starts right away.
            if(NumberSyncUtil.isDeviceSonim()) requestReadPhoneStatePermission(mContext,startsync);
            else startsync.startHaloSDKAuth();
        }
        NSLog.i(TAG, "checkNetworkStatus", ">> Complete <<");
    }

    /**
     * Method used to get connected device model number
     *
     * @param deviceId Connect device id
     * @return Connected device alias name
     */
    public static String getConnectedDeviceModelNumber(String deviceId) {
        NSLog.i(TAG, "getConnectedDeviceModelNumber", ">> Enter");
        // The alias is returned as SharedCommonUtils gives it; this method adds no fallback.
        String connDeviceModelNumber = SharedCommonUtils.getAliasName(deviceId);
        NSLog.i(TAG, "getConnectedDeviceModelNumber", connDeviceModelNumber);
        return connDeviceModelNumber;
    }

    /**
     * Method used to get phone number(MSISDN)
     *
     * @param context  Application context
     * @param deviceID Selected Device ID
     * @return selected phone SIM CTN ID
     */
    public static String getPrimaryDeviceCtnId(Context context, String deviceID) {
        NSLog.i(TAG, "getPrimaryDeviceCtnId", ">> Enter");
        SimInfo simInfo = null;
        // Defaults to an empty string, which is returned when the context is null or no SIM info
        // is found for the device.
        String primaryDeviceCtnId = "";
        if (context != null) {
            simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceID);
            if (simInfo != null) {
                primaryDeviceCtnId = simInfo.getSimNumber();
            }
        }
        MessageLog.logNumberSync("getPrimaryDeviceCtnId was called & primaryDeviceCtnId: ", primaryDeviceCtnId, MobilePlanNumberSyncWatchListFragmentHelper.TAG, "getPrimaryDeviceCtnId");
        return primaryDeviceCtnId;
    }

    /**
     * Helper method used to update the current twinning status *
     *
     * @param strStatus String
     * @return current status
     */
    public static String getUpdateCurrentStatus(String strStatus) {
        // Toggles the status string: "On" yields "Off", and any other value, including "Off",
        // yields "On"; a null strStatus throws NullPointerException at equals.
        SyncedWatch.TwiningRelationStatus currentStatus = SyncedWatch.TwiningRelationStatus.On;
        if (strStatus.equals(SyncedWatch.TwiningRelationStatus.On.toString())) {
            currentStatus = SyncedWatch.TwiningRelationStatus.Off;
        }
        return currentStatus.toString();
    }

    public static void initSyncWatchFragment(FragmentActivity activity, String connectedDeviceID) {
        NSLog.i(TAG, "initSyncWatchFragment", "Replacing with SyncWatchFragment");
        // The setup request is sent before the null check, so it goes out even when activity is
        // null.
        NumberSyncWearableCommunicator.sendNumberSyncSetupReq(activity, connectedDeviceID, true);
        if (activity != null) {
            // Opens SyncWatchFragment only when there is an activity to host it.
            Navigator.startSecondLvlFragment(activity, SyncWatchFragment.class);
        }
    }

    /**
     * common if for retry button on click
     */
    private static void onRetryPressed(Activity mContext, IRestApiListener startsync, View view) {
        // Logged under the checkNetworkStatus name, since this path re-runs that check.
        NSLog.i(TAG, "checkNetworkStatus", "setOnRetryClickListener pressed");
        checkNetworkStatus(mContext, startsync);
    }

    /**
     * This method will be called for addExcludedClassForDisconnection blocked list
     */
    public static void onCreate(FragmentActivity activity, Class<?> classToExclude) {
        NSLog.i(TAG, "onCreate", "adding MobilePlanSyncedWatchListFragment to addExcludedClassForDisconnection list");
        // The cast assumes the activity is an HMSecondFragmentActivity; any other FragmentActivity
        // throws ClassCastException here.
        if (activity != null) {
            ((HMSecondFragmentActivity) activity).addExcludedClassForDisconnection(classToExclude);
        }
    }

    /**
     * Method used to register the receiver for number sync wearable messages and BT connection state
     */
    public static void registerNsActionBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        NSLog.i(TAG, "registerNsActionBroadcastReceiver", ">> Enter");
        IntentFilter intentFilter = new IntentFilter();
        // The first of the two actions this receiver is registered for: Number Sync wearable
        // messages.
        intentFilter.addAction("com.samsung.android.companionservice.FirstNetNumberSync.ACTION_WERABLE_MESSAGES_FOR_FN_NUMBERSYNC");
        // The second action: Bluetooth connection state changes for Number Sync.
        intentFilter.addAction("com.samsung.android.waterplugin.numbersync.ACTION_NUMBERSYNC_BT_CONNECTION_STATE");
        // From API 33 the overload with a flag is used to mark the receiver as exported, so
        // broadcasts sent by other packages can reach it; older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppResourcesHolder.getContext().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            AppResourcesHolder.getContext().registerReceiver(broadcastReceiver, intentFilter);
        }
        NSLog.i(TAG, "registerNsActionBroadcastReceiver", ">> Complete <<");
    }

    /**
     * This method is used to request READ_PHONE_STATE permission
     */
    private static void requestReadPhoneStatePermission(Activity mContext,IRestApiListener startsync) {
        NSLog.i(TAG, "requestReadPhoneStatePermission", "requestReadPhoneStatePermission() method called");
        // If the permission is already granted, authentication starts at once.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            NSLog.i(TAG, "requestReadPhoneStatePermission", "Permission has not been granted to the given package. So requesting permission");
            // This path does not start authentication; the result goes to the activity's
            // onRequestPermissionsResult with this request code, and that handler must continue
            // the flow.
            mContext.requestPermissions(READ_PHONE_STATE_PERMISSIONS, 117);
        } else {
            NSLog.i(TAG, "requestReadPhoneStatePermission", "Permission has been granted to the given package. So don't need to request permission again");
            startsync.startHaloSDKAuth();
        }
    }

    /**
     * Method used to set phone model name
     *
     * @param phoneName TextView
     */
    public static void setPhoneModelInView(TextView phoneName) {
        NSLog.i(TAG, "setPhoneModelInView", "setting phone mode name");
        String modelName = SharedCommonUtils.getModelName();
        // Shows the phone's model name from SharedCommonUtils.
        phoneName.setText(modelName);
    }

    /**
     * Method used to set phone number
     *
     * @param context           context
     * @param connectedDeviceId connected device id
     * @param phoneNumber       TextView
     */
    public static void setPhoneNumberInView(Context context, String connectedDeviceId, TextView phoneNumber) {
        NSLog.i(TAG, "setPhoneNumberInView", "setting phone number");
        String getPrimaryDeviceCtnId = getPrimaryDeviceCtnId(context, connectedDeviceId);
        // The null guard only matters if getSimNumber returned null, because getPrimaryDeviceCtnId
        // already falls back to an empty string.
        phoneNumber.setText(getPrimaryDeviceCtnId != null ? getPrimaryDeviceCtnId : "");
    }

    /**
     * Method used to update the UI for Disconnected satatus of Bluetooth
     *
     * @param fragmentMobilePlanNumberSyncWatchListBinding Fragment UI component
     */
    public static void setupUiForBtDisconnectedState(FragmentMobilePlanSyncedWatchListBinding fragmentMobilePlanNumberSyncWatchListBinding) {
        NSLog.i(TAG, "setupUiForBtDisconnectedState", "setting ui for bt disconnected state");
        // Hides the three connected-watch views and shows only the "no watch connected" text.
        fragmentMobilePlanNumberSyncWatchListBinding.connectedWatchContainer.setVisibility(View.GONE);
        fragmentMobilePlanNumberSyncWatchListBinding.connectedWatchCardView.setVisibility(View.GONE);
        fragmentMobilePlanNumberSyncWatchListBinding.connectedWatchTextView.setVisibility(View.GONE);
        fragmentMobilePlanNumberSyncWatchListBinding.noWatchConnectedTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Method used to unregister the given receiver
     */
    public static void unRegisterBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        NSLog.i(TAG, "unRegisterBroadcastReceiver", ">> Enter");
        // Uses the same application context as registration; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        AppResourcesHolder.getContext().unregisterReceiver(broadcastReceiver);
        NSLog.i(TAG, "unRegisterBroadcastReceiver", ">> Enter");
    }
}

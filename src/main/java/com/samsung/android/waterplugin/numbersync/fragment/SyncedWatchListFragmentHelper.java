/*
 * Static helpers for the synced watch list screen: they read the phone's number for a device, flip
 * a twinning status, and put the phone model and number into the view binding. checkNetworkStatus
 * is the gate before loading. It either shows a data-connection dialog whose retry button runs the
 * same check again, or asks the listener to fetch the synced watch list. The helpers hold no
 * state, and each takes the context, device id or binding it needs.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.databinding.FragmentSyncedWatchListBinding;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.utils.SimCardUtil;
import com.samsung.android.waterplugin.numbersync.common.FNNumberSyncDataConnectionDialog;
import com.samsung.android.waterplugin.numbersync.eventhandler.INetworkStatusListener;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

public class SyncedWatchListFragmentHelper {

    private static final String TAG = "SyncedWatchListFragmentHelper";

    /**
     * Gives the empty string when the context is null or no selected SIM info exists for the
     * device. Otherwise it gives whatever getSimNumber returns.
     */
    public static String getPrimaryDeviceCtnId(Context context, String deviceId) {
        String primaryDeviceCtnId = "";
        if (context != null) {
            SimInfo preferredSIM = SimCardUtil.getSelectedPhoneSimInfo(context, deviceId);
            if (preferredSIM != null) {
                primaryDeviceCtnId = preferredSIM.getSimNumber();
            }
        }
        // Logs the number on every call, including when it is empty.
        MessageLog.logNumberSync(
                "getPrimaryDeviceCtnId was called & primaryDeviceCtnId: ",
                primaryDeviceCtnId,
                TAG,
                "getPrimaryDeviceCtnId"
        );

        return primaryDeviceCtnId;
    }


    /**
     * Utility to fetch update the twining status.
     *
     * @param status on the basis of this status , update status will be calculated.
     * @return calculated updated status.
     */
    public static String getUpdateStatus(String status) {
        // Only On maps to Off. Off, or any other string, maps to On, so On gives Off and Off gives
        // On. A null status throws NullPointerException.
        return status.equals(SyncedWatch.TwiningRelationStatus.On.toString())
                ? SyncedWatch.TwiningRelationStatus.Off.toString()
                : SyncedWatch.TwiningRelationStatus.On.toString();
    }

    private static void onRetryClick(Context context, INetworkStatusListener networkStatusListener,
                                     View view) {
        NSLog.i(TAG, "checkNetworkStatus", "setOnRetryClickListener pressed");
        // Retry re-enters the full check, so the dialog can appear again on each attempt until no
        // dialog is needed.
        checkNetworkStatus(context, networkStatusListener);
    }

    /**
     * method to check network status
     */
    public static void checkNetworkStatus(Context context,
                                          INetworkStatusListener networkStatusListener) {
        NSLog.i(TAG, "checkNetworkStatus", ">> Enter");
        // While the dialog is shown, the listener is not called. It is called only after a later
        // check finds that no dialog is needed.
        if (FNNumberSyncDataConnectionDialog.needToDisplayDataConnectionDialog(context)) {
            NSLog.i(TAG, "checkNetworkStatus",
                    "needToDisplayDataConnectionDialog TRUE");
            FNNumberSyncDataConnectionDialog fnNumberSyncDataConnectionDialog =
                    new FNNumberSyncDataConnectionDialog(context);
            fnNumberSyncDataConnectionDialog.showDataConnectionDialog();
            // The retry listener is attached after the dialog is shown and captures the same
            // context and listener for the next attempt.
            fnNumberSyncDataConnectionDialog.setOnRetryClickListener(
                    view -> onRetryClick(context, networkStatusListener, view)
            );
        } else {
            NSLog.i(TAG, "checkNetworkStatus",
                    "needToDisplayDataConnectionDialog FALSE");
            networkStatusListener.getSyncedWatchList();
        }
        NSLog.i(TAG, "checkNetworkStatus", ">> Complete <<");
    }

    /**
     * method to exclude activity from disconnection
     */
    public static void excludeForDisconnection(FragmentActivity fragmentActivity) {
        NSLog.i(TAG, "excludeForDisconnection", ">> Enter");
        // A null activity is skipped. Any other activity must be an HMSecondFragmentActivity, or
        // the cast throws ClassCastException.
        if (fragmentActivity != null) {
            ((HMSecondFragmentActivity)
                    fragmentActivity).
                    addExcludedClassForDisconnection(
                            SyncedWatchListFragment.class);
        }
    }

    public static void setPhoneModelInTextView(FragmentSyncedWatchListBinding binding) {
        NSLog.i(TAG, "setPhoneModelInTextView", "setting phone mode name");
        // The model name comes from SharedCommonUtils and does not depend on any device id.
        String phoneModelName = SharedCommonUtils.getModelName();
        binding.phoneModelTextView.setText(phoneModelName);
    }

    public static void setPhoneNumberInTextView(Context context, String deviceId,
                                                FragmentSyncedWatchListBinding binding) {
        NSLog.i(TAG, "setPhoneModelInTextView", "setting phone number");
        String primaryDeviceCtnId = getPrimaryDeviceCtnId(context, deviceId);
        // getPrimaryDeviceCtnId passes through whatever getSimNumber returns, which may be null,
        // so null is replaced with an empty string before display.
        if (primaryDeviceCtnId == null) {
            primaryDeviceCtnId = "";
        }
        binding.phoneNumberTextView.setText(primaryDeviceCtnId);
    }
}

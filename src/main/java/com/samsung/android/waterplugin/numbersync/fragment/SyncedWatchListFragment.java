/*
 * Shows the phone's model and number in a bound layout. The caller's string is read from the
 * hosting activity's intent; it is only logged, when the first row is tapped. The static handlers
 * take the fragment as a parameter: the first re-fills the phone info, the second finishes the
 * activity, and showSyncError logs the error and toasts its message. mBinding is nulled when the
 * view is destroyed, so a late call to refill the info does nothing.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.databinding.FragmentSyncedWatchListBinding;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;

/**
 * The number sync screen of the watches that share the phone's number: the phone's model and
 * number (SyncedWatchListFragmentHelper), its rows (SyncedWatchListClickListener 0: show them
 * again, 1: close) and the sync errors that the Halo helper reports (showSyncError). Opened with
 * the caller's data in "number_sync_data" (putDataInIntent).
 */
public class SyncedWatchListFragment extends BaseFragment {
    private static final String TAG = "SyncedWatchListFragment";
    private static final String EXTRA_DATA = "number_sync_data";

    private FragmentSyncedWatchListBinding mBinding;
    /**
     * Null when there is no activity, no intent or no "number_sync_data" extra.
     */
    private String mData;

    public static void putDataInIntent(Intent intent, String data) {
        intent.putExtra(EXTRA_DATA, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        // attachToRoot is false because the fragment's container adds the returned root view
        // itself.
        mBinding = FragmentSyncedWatchListBinding.inflate(inflater, container, false);
        if (getActivity() != null && getActivity().getIntent() != null) {
            mData = getActivity().getIntent().getStringExtra(EXTRA_DATA);
        }
        mBinding.phoneModelTextView.setOnClickListener(new SyncedWatchListClickListener(this, 0));
        mBinding.phoneNumberTextView.setOnClickListener(new SyncedWatchListClickListener(this, 1));
        showPhoneInfo();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        mBinding = null;
        super.onDestroyView();
    }

    private void showPhoneInfo() {
        // Stops a refill from a click that arrives after onDestroyView cleared the binding.
        if (mBinding == null) {
            return;
        }
        SyncedWatchListFragmentHelper.setPhoneModelInTextView(mBinding);
        // The phone number is looked up by this device's id, which NumberSyncUtil derives from the
        // context.
        SyncedWatchListFragmentHelper.setPhoneNumberInTextView(getContext(), NumberSyncUtil.getDeviceId(getContext()), mBinding);
    }

    public static void onFirstViewClicked(SyncedWatchListFragment fragment, View view) {
        // Logs the caller's data, which can be null.
        NSLog.i(TAG, "onFirstViewClicked", "data : " + fragment.mData);
        fragment.showPhoneInfo();
    }

    public static void onSecondViewClicked(SyncedWatchListFragment fragment, View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /** A sync request failed: the error is shown to the user. */
    public static void showSyncError(SyncedWatchListFragment fragment, ErrorResponse error) {
        NSLog.i(TAG, "showSyncError", "errorId : " + error.getErrorId() + ", httpCode : " + error.getHttpCode());
        // A detached fragment has no context, so no toast appears, although the error is still
        // logged.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

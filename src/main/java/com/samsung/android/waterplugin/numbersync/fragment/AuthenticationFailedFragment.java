/*
 * Builds the failure screen from the host activity's intent: the error type picks one of two
 * messages, and the app bar is hidden each time the fragment starts. Retry opens the processing
 * screen as a new second-level screen and finishes the current activity, so going back does not
 * return to this failure.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * The carrier sign-in of number sync failed (NumberSyncHaloSdkHelper opens it with the error's
 * "authErrorType"). The message says so; Retry (FragmentClickDispatcher 0) starts the sign-in
 * again on AuthenticationProcessingFragment and closes this screen.
 */
public class AuthenticationFailedFragment extends BaseFragment {
    private static final String TAG = "AuthenticationFailedFragment";
    /**
     * Must match the key under which the opener stored the error type.
     */
    private static final String EXTRA_AUTH_ERROR_TYPE = "authErrorType";
    /** The error type the sign-in gives when the user backed out of it. */
    private static final String ERROR_TYPE_ACCESS_DENIED = "access_denied";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication_failed, container, false);
        // Null when there is no activity, intent or extra, which leads to the general message.
        String errorType = getActivity() != null && getActivity().getIntent() != null
                ? getActivity().getIntent().getStringExtra(EXTRA_AUTH_ERROR_TYPE) : null;
        NSLog.i(TAG, "onCreateView", "authErrorType: " + errorType);
        TextView message = view.findViewById(R.id.error_message_text_view);
        // TextUtils.equals accepts null: "access_denied" picks the sign-in message, while null or
        // any other value picks the general problem message.
        message.setText(TextUtils.equals(errorType, ERROR_TYPE_ACCESS_DENIED)
                ? R.string.error_text_please_log_into_atnt
                : R.string.error_text_numbersync_has_encountered_a_problem);
        view.findViewById(R.id.button_retry).setOnClickListener(new FragmentClickDispatcher(this, 0));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, so the bar is hidden again whenever the screen returns.
        if (getAppBarLayout() != null) {
            getAppBarLayout().setVisibility(View.GONE);
        }
    }

    /** Retry: the sign-in starts again. */
    public static void onViewClicked(AuthenticationFailedFragment fragment, View view) {
        NSLog.i(TAG, "onViewClicked", "retry sign-in");
        // A detached fragment has no activity, so the tap is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        // The new screen is started before the host activity finishes, using that activity as
        // context.
        Navigator.startSecondLvlFragment(fragment.getActivity(), AuthenticationProcessingFragment.class);
        fragment.getActivity().finish();
    }
}

/*
 * Shows the sync-completed message for a watch, records the synced state, and moves on to the
 * mobile plan profile screen after a fixed delay. onAttach keeps the host activity, onCreate hides
 * the navigation bar, onCreateView inflates the layout and keeps the message TextView, and onStart
 * hides the app bar. onViewCreated does the main work. It reads the device id and fills the
 * message from the host intent's SECONDARY_ADDRESS extra. It then saves activation and status as
 * true with broadcasts, starts a watch-list refresh worker and schedules the delayed navigation.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.gettwinningrelations.GetTwinningRelationsResponseBody;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.ActivityStackManager;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;

public class SyncCompletedFragment extends BaseFragment {

    private static final String TAG = "SyncCompletedFragment";
    /**
     * Format pattern read from resources in onViewCreated, which passes secondaryAddress to it as
     * the only format argument.
     */
    private String syncCompleteMessage;
    /**
     * Bound in onCreateView, which runs before onViewCreated sets its text.
     */
    private TextView syncedCompleteMessageTextView;
    /**
     * Starts with a newline, so the address begins on its own line inside the formatted message.
     */
    private String secondaryAddress;

    private Context mContext;
    /**
     * Set in onAttach. hideBottomNavigationBar prefers it over getActivity().
     */
    private Activity mActivity;

    private retrofit2.Call<GetTwinningRelationsResponseBody> getTwinningRelationsRetrofitCall;

    /**
     * Resolved from the context in onViewCreated and reused by the saved states and by the delayed
     * navigation.
     */
    private String mDeviceId;

    /**
     * method to hide bottom navigation bar
     */
    private void hideBottomNavigationBar() {
        NSLog.i(TAG, "hideBottomNavigationBar", ">> Enter");
        // API 30 and above use WindowInsetsController. Older releases fall back to the system UI
        // visibility flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            NSLog.i(TAG, "hideBottomNavigationBar", "Build.Version is >= 30 (R)");
            WindowInsetsController windowInsetsController;
            // onAttach runs before onCreate calls this method, so mActivity is normally set and
            // getActivity() is only the fallback.
            if (mActivity != null) {
                NSLog.i(TAG, "hideBottomNavigationBar",
                        "getting getWindow().getInsetsController() from mActivity");
                windowInsetsController = mActivity.getWindow().getInsetsController();
            } else {
                NSLog.i(TAG, "hideBottomNavigationBar",
                        "getting getWindow().getInsetsController() from getActivity()");
                windowInsetsController = getActivity().getWindow().getInsetsController();
            }
            // When no controller is returned, the bar is simply left as it is.
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.navigationBars());
            }
        } else {
            NSLog.i(TAG, "hideBottomNavigationBar",
                    "Build.Version is not >= 30 (R)");
            // IMMERSIVE_STICKY keeps the bar hidden after the user swipes it back in, and the
            // LAYOUT flags lay out content as though the bar were hidden.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        NSLog.i(TAG, "hideBottomNavigationBar", ">> Complete <<");
    }

    /**
     * Wait & proceed to Mobile plan
     */
    private void waitAndNavigateToMobilePlanProfileView() {
        NSLog.i(TAG, "waitAndNavigateToMobilePlanProfileView", ">> Enter");
        // Posting to the main looper runs the navigation on the UI thread whatever thread calls
        // this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                NSLog.i(TAG, "waitAndNavigateToMobilePlanProfileView",
                        "navigating to mobile plan profile view");
                // The number-sync back stack is finished before the eSIM profile screen opens. The
                // screen opens with the context and device id captured in onViewCreated.
                ActivityStackManager
                        .Companion.getInstance()
                        .finishActivityForFNNumberSyncBackStack();
                NumberSyncUtil.gotoEsimProfileScreen(mContext, mDeviceId,
                        "SyncCompletedFragment");
            }
        }, 3000 /* three seconds  */);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        NSLog.i(TAG, "onAttach", ">> Enter");
        super.onAttach(context);
        // For a non-Activity context, mActivity takes whatever getActivity() returns, which may be
        // null at this point.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
        NSLog.i(TAG, "onAttach", ">> Complete <<");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the bar before the view exists, once per fragment creation.
        hideBottomNavigationBar();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        super.onCreateView(inflater, container, savedInstanceState);

        View viewById;
        View view = inflater.inflate(R.layout.fragment_sync_completed, container, false);
        viewById = view.findViewById(R.id.numberSyncMessageOne);
        // The cast requires numberSyncMessageOne in fragment_sync_completed to be a TextView.
        syncedCompleteMessageTextView = (TextView) viewById;

        NSLog.i(TAG, "onCreateView", ">> Complete <<");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a held twinning-relations request, if any, when the view is torn down.
        if (getTwinningRelationsRetrofitCall != null) {
            NSLog.i(TAG, "onDestroyView", "cancelling getTwinningRelationsRetrofitCall");
            getTwinningRelationsRetrofitCall.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        NSLog.i(TAG, "onStart", ">> Enter");
        // Hides the app bar on every start, but only when BaseFragment supplies one.
        if (getAppBarLayout() != null) {
            getAppBarLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getContext();
        // The context is captured here rather than in onAttach, and the delayed runnable reuses
        // it.
        mDeviceId = NumberSyncUtil.getDeviceId(mContext);

        Activity fragmentActivity = getActivity();

        if (fragmentActivity != null) {
            Intent intent = fragmentActivity.getIntent();

            if (intent != null) {
                Bundle bundle = intent.getExtras();

                syncCompleteMessage = getResources().getString(R.string.your_watch_is_now_synced_with);
                // A missing SECONDARY_ADDRESS extra turns into the text "null" after the newline.
                // If the pattern were "Synced with %s" and the extra were X, the text would read
                // "Synced with", then X on the next line.
                secondaryAddress = "\n" + bundle.getString("SECONDARY_ADDRESS");
                syncedCompleteMessageTextView.setText(String.format(syncCompleteMessage, secondaryAddress));
            } else {
                NSLog.i(TAG, "onViewCreated", "intent is null");
            }
        } else {
            NSLog.i(TAG, "onViewCreated", "FragmentActivity is null");
        }

        // Both states are saved as true and broadcast even when the activity or intent was missing
        // and no message was set.
        NumberSyncUtil.saveFNNumberSyncTwinningActivationStateAndSendBroadcast(mContext,
                mDeviceId, true);

        NumberSyncUtil.saveFNNumberSyncTwinningStatusStateAndSendBroadcast(mContext,
                mDeviceId, true);

        // The refresh worker starts before the three-second navigation is scheduled, and both run
        // on every view creation.
        startOneTimeWorkerToGetSyncWatchList();
        waitAndNavigateToMobilePlanProfileView();
    }

    /**
     * Hands the unique one-time refresh of the synced watch list to NumberSyncUtil.
     */
    public void startOneTimeWorkerToGetSyncWatchList() {
        NSLog.i(TAG, "startOneTimeWorkerToGetSyncWatchList", ">> Enter");
        NumberSyncUtil.startOneTimeUniquePeriodicWorkToRefreshWatchList();
    }
}

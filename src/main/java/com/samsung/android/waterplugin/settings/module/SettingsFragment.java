package com.samsung.android.waterplugin.settings.module;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.android.waterplugin.databinding.SettingsFragmentLayoutBinding;
import com.samsung.android.waterplugin.fmw.lockwatch.FragmentLookupFunction;
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher;
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel;
import com.samsung.android.waterplugin.utils.SALogUtil;
import com.samsung.android.waterplugin.utils.UIUtils;

/**
 * Base of the watch settings screens that SettingsActivity hosts. It gives each screen a title bar
 * and a container (mContainer) for its own content, sets up the screen's view model, views and
 * observers once the view is attached, keeps the view model listening to the watch's settings while
 * the screen is started, and closes the screen when the watch disconnects. Up goes back, or to the
 * screen's navigation parent when there is nothing to go back to.
 */
public abstract class SettingsFragment extends BaseFragment {
    private static final String TAG = "SettingsFragment";
    private static final String UP_BUTTON_EVENT_ID = "1000";

    protected SettingsFragmentLayoutBinding rootBinding;
    protected View mRootView;
    protected ViewGroup mContainer;
    private final kotlin.Lazy<Object> saLogger = kotlin.LazyKt.lazy(new FragmentLookupFunction(this, 5));

    /** The watch these settings belong to. */
    public String getDeviceId() {
        return mDeviceId;
    }

    /** The analytics page id of the screen. */
    public String getScreenId() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    /** The key the view model's settings listener is registered under. */
    public String getClassName() {
        return getClass().getSimpleName();
    }

    /** Where up goes when the screen was opened on its own; null for none. */
    public Class<? extends Fragment> getNavigationFragmentClass() {
        return null;
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return null;
    }

    public void setViewModel() {
    }

    public void initViewModel() {
    }

    public void initView() {
    }

    /** Shows the screen's hint buttons (links to related screens), where it has any. */
    public void setHintView() {
    }

    /** True when the watch was set up for a child. */
    public boolean isKidsMode() {
        String deviceId = getDeviceId();
        return deviceId != null && CompanionServiceClient.INSTANCE.isSetupWizardKidsMode(deviceId);
    }

    /** False when the screen was tapped less than half a second ago, so a double tap opens one screen. */
    public boolean isViewClickable() {
        return UIUtils.isValidClick(hashCode());
    }

    /** Observes the data for as long as the screen's view lives. */
    public <T> void observe(LiveData<T> data, Observer<? super T> observer) {
        data.observe(getViewLifecycleOwner(), observer);
    }

    /** The activity was asked again for this same screen. */
    public void onNewIntent() {
    }

    public SettingsFragmentSALogger getSaLogger() {
        return (SettingsFragmentSALogger) saLogger.getValue();
    }

    /** The screen's analytics logger, made on first use (FragmentLookupFunction 5). */
    public static SettingsFragmentSALogger provideValue(SettingsFragment fragment) {
        return new SettingsFragmentSALogger(fragment);
    }

    public SettingsFragmentLayoutBinding getRootBinding() {
        return rootBinding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootBinding = SettingsFragmentLayoutBinding.inflate(inflater, container, false);
        mRootView = rootBinding.getRoot();
        mContainer = rootBinding.settingsContainer;
        rootBinding.toolbar.setTitle(getTitle());
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewModel();
        setUpButtonListener(getScreenId());
        // Screens look their views up in the activity, so they are set up once the view is attached.
        view.post(new SettingsFragmentRunnable(this, 0));
        WatchConnectionManager.INSTANCE.registerObserver(getViewLifecycleOwner(), (Observer) new ObserverDispatcher(this, 14));
    }

    @Override
    public void onStart() {
        super.onStart();
        SettingsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.registerSettingsListener(getClassName());
        }
    }

    @Override
    public void onStop() {
        SettingsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.unregisterSettingsListener(getClassName());
        }
        super.onStop();
    }

    /** The title bar's up button runs the listener too. */
    @Override
    public void setNavigationListener(View.OnClickListener listener) {
        super.setNavigationListener(listener);
        if (rootBinding != null) {
            rootBinding.toolbar.setNavigationOnClickListener(listener);
        }
    }

    /** Up logs its click under the screen's id, then goes up. */
    @Override
    public void setUpButtonListener(String screenId) {
        setNavigationListener(v -> {
            SALogUtil.insertSALog(screenId, UP_BUTTON_EVENT_ID, "Up button");
            navigateUp();
        });
    }

    /**
     * Back to the previous screen of SettingsActivity; with none, to the navigation parent when
     * there is one, else the activity closes.
     */
    @Override
    public void navigateUp() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Class<? extends Fragment> parent = getNavigationFragmentClass();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (parent != null && parent != getClass() && activity instanceof SettingsActivity
                && SettingsFragment.class.isAssignableFrom(parent)) {
            ((SettingsActivity) activity).updateFragment(parent, null, false);
        } else {
            activity.finish();
        }
    }

    /** Sets the screen up once its view is attached: its views, its observers, its hints. */
    public static void loadSettings(SettingsFragment fragment) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.initView();
        fragment.initViewModel();
        fragment.setHintView();
    }

    /** Asks the watch for the screen's settings again. */
    public static void refreshSettings(SettingsFragment fragment) {
        SettingsViewModel viewModel = fragment.getViewModel();
        if (viewModel != null && fragment.isAdded()) {
            viewModel.registerSettingsListener(fragment.getClassName());
        }
    }

    /** A reconnected watch is asked for the settings again; a disconnected one closes the screen. */
    public static void onConnectionStatusChanged(SettingsFragment fragment, ConnectionStatus status) {
        if (status == null) {
            return;
        }
        if (status.isConnected()) {
            View view = fragment.getView();
            if (view != null) {
                view.post(new SettingsFragmentRunnable(fragment, 1));
            }
            return;
        }
        Log.i(TAG, "onConnectionStatusChanged() disconnected, close " + fragment.getClassName());
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

/*
 * Keeps one watch address, resolved in onCreate and published to the navigators before the view
 * model is built for it, and drives the whole screen from it. The lifecycle callbacks register the
 * header's repositories, the view factory and the activity stack, and then undo each of these in
 * onDestroy. Results from other screens are dispatched by request code in onActivityResult. The
 * view model's events all pass through the static onPairUpdated. Choosing another watch rewrites
 * the intent's address extra, clears the retained view models and recreates the activity, so
 * onCreate runs again with the new address.
 */
package com.samsung.android.waterplugin.maininfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.companionapps.gallery.view.ObserverAdapter;
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants;
import com.samsung.android.companionservice.oobe.steps.tnc.util.AppBarOffsetListener;
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.ActivityStackManager;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.activity.SettingsNavigator;
import com.samsung.android.waterplugin.databinding.HomeCustomizationLayoutBinding;
import com.samsung.android.waterplugin.databinding.HomeHeaderLayoutBinding;
import com.samsung.android.waterplugin.databinding.MainInfoLayoutBinding;
import com.samsung.android.waterplugin.databinding.MainInfoToolbarLayoutBinding;
import com.samsung.android.waterplugin.maininfo.manager.RemoveTaskMonitor;
import com.samsung.android.waterplugin.maininfo.companion.CompanionFactory;
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository;
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository;
import com.samsung.android.waterplugin.maininfo.data.repository.WatchBatteryRepository;
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository;
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntentFactory;
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntentType;
import com.samsung.android.waterplugin.maininfo.manager.AppAsyncInitializer;
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager;
import com.samsung.android.waterplugin.maininfo.manager.HomeLiveDataManager;
import com.samsung.android.waterplugin.maininfo.manager.MainAccountManager;
import com.samsung.android.waterplugin.maininfo.manager.MainEulaManager;
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils;
import com.samsung.android.waterplugin.dashboard.devicebar.DeviceBar;
import com.samsung.android.waterplugin.maininfo.util.HomeConstant;
import com.samsung.android.waterplugin.maininfo.util.HomeLog;
import com.samsung.android.waterplugin.maininfo.viewmodel.MainInfoViewModel;
import com.samsung.android.waterplugin.utils.HostManagerUtils;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * The home screen of one watch, the one named by the "device_address" extra (else the current
 * one). It lays out the header (watch face, connection), the customisation and settings areas and
 * the inline cues (HomeViewFactory), starts the feature companions (CompanionFactory), handles the
 * links it was opened with, and follows the view model's events: another watch chosen, account
 * changes, the companion service bound, finish.
 */
public class MainInfoActivity extends AppCompatActivity {
    private static final String TAG = "MainInfoActivity";
    /**
     * Request codes matched in onActivityResult, each routing the returned result code to a
     * different handler; any other code is ignored.
     */
    private static final int REQUEST_CODE_NICE_VERIFICATION = 999;
    private static final int REQUEST_CODE_SA_WEB_LOGIN = 1000;
    private static final int REQUEST_CODE_FAMILY_CONFIRM = 1001;

    /**
     * Starts as "" and is never null after onCreate, because resolveBtAddress falls back to "".
     */
    private String btAddress = "";
    private MainInfoLayoutBinding mainBinding;
    private MainInfoViewModel viewModel;
    /**
     * Created with the activity; the dialog it may show is dismissed in onDestroy so that it does
     * not outlive the screen.
     */
    private final MainEulaManager eulaManager = new MainEulaManager();
    private boolean isFindMyWatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The address has to be known first, because the navigators, the view model factory and
        // the battery listener below are all given it.
        btAddress = resolveBtAddress(getIntent());
        HomeLog.INSTANCE.i(TAG, "onCreate() btAddress : " + btAddress);
        // Publishing the address makes screens opened from here act on this watch rather than on
        // whichever one was set before.
        HostManagerUtils.setCurrentDeviceID(btAddress);
        Navigator.INSTANCE.setDeviceId(btAddress);
        SettingsNavigator.INSTANCE.setDeviceId(btAddress);

        mainBinding = DataBindingUtil.setContentView(this, R.layout.main_info_layout);
        mainBinding.setLifecycleOwner(this);
        MainInfoUIUtils.INSTANCE.resizeMainHeaderArea(this, mainBinding, R.dimen.main_info_expanded_area_height);
        mainBinding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
        // With this activity as the lifecycle owner, the callback is removed automatically when
        // the activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, backPressedHandler());

        // Pushed here and popped in onDestroy, so the stack holds this screen only while it
        // exists; handleBackPressed relies on this stack.
        ActivityStackManager.getInstance().pushActivityStack(this, MainInfoActivity.class.getName());
        // The stacked screens are finished when the app's task is removed (RemoveTaskMonitor).
        startService(new Intent(this, RemoveTaskMonitor.class));

        // The factory takes the address, so the view model is tied to this watch. Because
        // ViewModelProvider returns the retained instance after a recreate, onPairUpdated clears
        // the store first.
        viewModel = new ViewModelProvider(this, new MainInfoViewModel.Factory(getApplication(), btAddress))
                .get(MainInfoViewModel.class);
        // Observed with the activity as owner, so events stop arriving once the activity is
        // destroyed.
        viewModel.getViewEventFlow().observe(this, new ObserverAdapter(this, 23));

        // The header's sources: connection state and progress, the dashboard's devices, software
        // update state and the battery, each followed while the screen exists.
        ConnectionRepository.INSTANCE.registerObserver(this);
        DeviceListRepository.INSTANCE.registerConnectedDeviceReceiver(this);
        WatchFotaStatusRepository.INSTANCE.registerReceiver(this);
        // Unlike the three registrations above, this one is keyed by the address rather than by
        // the activity; onDestroy removes it without arguments.
        WatchBatteryRepository.INSTANCE.registerBatteryListener(btAddress);

        HomeViewFactory.INSTANCE.onCreate(this);
        viewModel.initialize();
        AppAsyncInitializer.INSTANCE.executeCompanionInit(this, btAddress);
    }

    /**
     * The raw cast checks only that the dispatcher implements Function1. Its type arguments are
     * erased, so a mismatch would show up only when the dispatcher is invoked.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Function1<OnBackPressedCallback, kotlin.Unit> backPressedHandler() {
        return (Function1) new FeatureCallbackDispatcher(this, 18);
    }

    private static String resolveBtAddress(Intent intent) {
        String address = intent != null ? intent.getStringExtra("device_address") : null;
        // isEmpty covers both a missing extra (null) and an empty one. For example, with no extra
        // and no current device the result is "".
        if (TextUtils.isEmpty(address)) {
            address = HostManagerUtils.getCurrentDeviceID(null);
        }
        return address != null ? address : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume(this);
        HomeViewFactory.INSTANCE.onResume();
        CompanionFactory.INSTANCE.onResume();
        // Run on every resume, not only on create, so a change of agreement made while the app was
        // in the background is caught when the user returns.
        eulaManager.checkForReAgreementPPAndEULA(this, btAddress);
    }

    @Override
    protected void onPause() {
        // The view factory is paused before the framework's own pause, the reverse of the order
        // used in onResume.
        HomeViewFactory.INSTANCE.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the view factory, each repository registration, the
        // observers and coroutine scope tied to this activity, the agreement dialog and the stack
        // entry, all before the framework's own teardown.
        HomeViewFactory.INSTANCE.onDestroy();
        viewModel.unregisterReceiver();
        ConnectionRepository.INSTANCE.unregisterObserver();
        DeviceListRepository.INSTANCE.unregisterConnectedDeviceReceiver(this);
        WatchFotaStatusRepository.INSTANCE.unregisterReceiver(this);
        WatchBatteryRepository.INSTANCE.unregisterBatteryListener();
        HomeLiveDataManager.INSTANCE.clearAllObservers(this);
        HomeFlowManager.INSTANCE.cancelScope(this);
        eulaManager.dismissDialog();
        ActivityStackManager.getInstance().popActivityStack(this);
        super.onDestroy();
    }

    /** A link that arrives while the home screen is open is handled as one it was opened with. */
    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this link instead of the launch intent.
        setIntent(intent);
        // Both handlers receive every new intent, in this order, together with the current watch's
        // address.
        ExternalIntentFactory.INSTANCE.create(ExternalIntentType.SHOW_ON_PHONE).startAction(this, intent, btAddress);
        ExternalIntentFactory.INSTANCE.create(ExternalIntentType.TIPS_OPEN).startAction(this, intent, btAddress);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the framework's own handling so that the companions get every permission
        // result that reaches this screen.
        CompanionFactory.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomeLog.INSTANCE.i(TAG, "onActivityResult() requestCode : " + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            case REQUEST_CODE_FAMILY_CONFIRM:
                viewModel.checkParentalConsentInFamily(resultCode);
                break;
            case REQUEST_CODE_NICE_VERIFICATION:
                viewModel.checkParentalConsentInNice(resultCode);
                break;
            case REQUEST_CODE_SA_WEB_LOGIN:
                // Only a successful login initialises the account again; a cancelled login changes
                // nothing.
                if (resultCode == RESULT_OK) {
                    MainAccountManager.INSTANCE.initSamsungAccount(this, btAddress);
                }
                break;
            case DeviceBar.REQUEST_CODE_DEVICE_DASHBOARD:
                // The device bar's sheet went on with a watch: the home shows that one.
                if (resultCode == RESULT_OK && data != null) {
                    // Sent through the same path as a view model event, so choosing a watch from
                    // the dashboard rebuilds the screen just as a watch change from anywhere else
                    // does.
                    onPairUpdated(this, new Pair<>(HomeConstant.COMMAND_UPDATE_BT_ADDRESS, data.getStringExtra("device_address")));
                }
                break;
            case BnRConstants.REQUEST_CODE_SMART_SWITCH_PERMISSION:
                viewModel.checkSmartSwitchPermission(resultCode);
                break;
            case BnRConstants.REQUEST_CODE_SMART_SWITCH_BATTERY_OPTIMIZATION:
                viewModel.onSmartSwitchBatteryOptimization();
                break;
            default:
                break;
        }
    }

    /** An event of the view model: a HomeConstant command and its value. */
    public static void onPairUpdated(MainInfoActivity activity, Pair<Integer, String> event) {
        // The command is unboxed to an int for the switch, so the event must carry a non-null
        // command.
        int command = event.getFirst();
        HomeLog.INSTANCE.d(TAG, "onPairUpdated() command : " + command);
        switch (command) {
            case HomeConstant.COMMAND_UPDATE_BT_ADDRESS:
                // Another watch was chosen: the screen is built again for it, with its name and
                // view models of its own (those of the watch before are bound to that one).
                String address = event.getSecond();
                // An empty address, or the watch already shown, is ignored, so the screen is
                // recreated only when the watch really changes.
                if (!TextUtils.isEmpty(address) && !address.equals(activity.btAddress)) {
                    DeviceListRepository.INSTANCE.initWearableDeviceList(activity, address);
                    // Without clearing, the recreated activity would get back the retained view
                    // models of the previous watch, and the factory would not run again.
                    activity.getViewModelStore().clear();
                    // The extra is rewritten before recreate because the new instance takes its
                    // intent from getIntent, and resolveBtAddress reads this extra first.
                    activity.getIntent().putExtra("device_address", address);
                    activity.recreate();
                }
                break;
            case HomeConstant.COMMAND_UPDATE_SAMSUNG_ACCOUNT_DATA:
                MainAccountManager.INSTANCE.initSamsungAccount(activity, activity.btAddress);
                break;
            case HomeConstant.COMMAND_ON_BIND_SERVICE:
                AppAsyncInitializer.INSTANCE.executeInitHomeAfterBind(activity, activity.btAddress);
                break;
            case 1029:
                MainAccountManager.INSTANCE.updatePrefSamsungAccountId(activity, activity.btAddress);
                break;
            case HomeConstant.COMMAND_FINISH_ACTIVITY:
                activity.finish();
                break;
            default:
                break;
        }
    }

    /** The watch's name in the toolbar shows as the header collapses under it. */
    public static void onAppBarOffsetChanged(MainInfoActivity activity, AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // This is the fraction of the scroll range that has been used. With a range of 200 and an
        // offset of -50 the alpha is 0.25, and at -200 it is 1. A range of 0 gives 1 rather than
        // dividing by zero.
        float alpha = range == 0 ? 1f : Math.abs(verticalOffset) / (float) range;
        activity.getToolbarBinding().watchDeviceTitle.setAlpha(alpha);
    }

    /** Back on the home screen leaves the plug-in's screens of this task. */
    public static void handleBackPressed(MainInfoActivity activity, OnBackPressedCallback callback) {
        HomeLog.INSTANCE.i(TAG, "handleBackPressed()");
        // Disabling the callback first means any further back press goes to the dispatcher's next
        // callback or to the default behaviour, not back into this handler.
        callback.setEnabled(false);
        // Finishes every activity on the stack, then finish is called on this one as well.
        ActivityStackManager.getInstance().finishAllActivity();
        activity.finish();
    }

    public String getBtAddress() {
        return btAddress;
    }

    public MainInfoLayoutBinding getMainBinding() {
        return mainBinding;
    }

    /**
     * These getters return the included layouts of the main binding, so they can be used only
     * after onCreate has set it.
     */
    public HomeHeaderLayoutBinding getHeaderBinding() {
        return mainBinding.headerArea;
    }

    public HomeCustomizationLayoutBinding getCustomBinding() {
        return mainBinding.customizationArea;
    }

    public MainInfoToolbarLayoutBinding getToolbarBinding() {
        return mainBinding.mainInfoToolbar;
    }

    /** Set when the screen was opened from a search for the find-my-watch feature. */
    public void setFlagIsFindMyWatch(boolean findMyWatch) {
        isFindMyWatch = findMyWatch;
    }
}

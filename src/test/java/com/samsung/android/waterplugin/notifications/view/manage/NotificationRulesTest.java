/*
 * Checks the notification rules pages against the companion service. setUp installs one launcher
 * app, connects the client, pairs a watch new to each test and waits until the service lists the
 * app for it. Pages are built in HMSecondFragmentActivity with the watch's address. chatRule reads
 * the app's switch state back from the service. Tests either click rows and switches and poll the
 * service, or feed SettingsMessageReceiver a message from the watch and poll the page. waitFor
 * never fails on its own, so an assertion follows each wait.
 */
package com.samsung.android.waterplugin.notifications.view.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.notifications.Device;
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.notifications.datalayer.SettingsMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository;
import com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment;
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAppDetailFragment;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Notification rules: the apps page lists the phone's apps for the watch, and an app switched on stays on for it. */
@RunWith(AppTestRunner.class)
public class NotificationRulesTest {
    /** Each test's own watch: the pages' repository is kept for the process, by watch. */
    private static int watches;
    /**
     * Set in setUp from the static counter, so each test's address differs.
     */
    private String address;
    /**
     * The paired watch's peer id. Injected messages name it as their sender.
     */
    private String node;
    private static final String APP = "com.example.chat";
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // an app on the phone, in the launcher
        ApplicationInfo info = new ApplicationInfo();
        // The label below is the text that row() matches rows by.
        info.packageName = APP;
        info.nonLocalizedLabel = "Chat";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = APP;
        pkg.applicationInfo = info;
        pkg.requestedPermissions = new String[] {"android.permission.POST_NOTIFICATIONS"};
        // Registers the package with the shadow package manager.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = APP;
        launcher.activityInfo.name = APP + ".Main";
        launcher.activityInfo.applicationInfo = info;
        // Makes a query for launcher activities return this app's main activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);

        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // the pages' repository outlives the test's application: it takes this one's broadcasts anew, as at a process start
        NotificationDataRepository.Companion.getInstance().setInitialized(false);
        // The static counter gives the first test 5A:0A:00:00:07:01 and the second
        // 5A:0A:00:00:07:02. %02d pads to two digits, so from 100 on the last field has three.
        address = String.format("5A:0A:00:00:07:%02d", ++watches);
        WatchData.INSTANCE.setActivatedDevice(app, address);
        // The node id uses the same counter, so each test's messages go to its own watch.
        Watch watch = new Watch("node-wpa-7-" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // The connection state is set only after pairing and an idle. The wait below covers the
        // service taking the watch on.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        node = watch.getPeerId();
        // the companion service lists the phone's apps for the watch once it has taken the watch on
        waitFor(() -> chatRule() != null);
    }

    /**
     * Checks the condition before each round and stops at once when it holds. At most 100 rounds
     * of idling and a 100 ms sleep, about 10 s, and then it returns without failing.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private Fragment open(Intent page) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    /** The app's rule as the companion service keeps it for the watch; null while it lists no such app. */
    private Boolean chatRule() {
        try {
            // Asks the service for every app it keeps for this address. The first entry with the
            // app's package decides the result.
            for (AppDetail detail : CompanionServiceClient.INSTANCE.getService().getPackageDataList(new Device(address, true), "ALL").getAllApps()) {
                if (APP.equals(detail.getPackageName())) {
                    return detail.getMainSwitchAllowed();
                }
            }
        } catch (Exception e) {
            // BooleanSupplier cannot throw checked exceptions, so a failing call becomes an
            // AssertionError that keeps its cause.
            throw new AssertionError(e);
        }
        // Reached while the service lists no such app. setUp waits until this stops being null.
        return null;
    }

    private boolean chatAllowed() {
        // Boolean.TRUE.equals treats an unlisted app (null) as not allowed.
        return Boolean.TRUE.equals(chatRule());
    }

    private static View row(ListView list, String label) {
        // Each row is built fresh from the adapter with getView(i, null, list), so this works
        // without the list being laid out. Returns null when there is no adapter yet or no label
        // matches.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(com.samsung.android.heartplugin.R.id.app_label);
            // contentEquals compares the label with the row's CharSequence text, whatever its
            // type.
            if (label.contentEquals(name.getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void anAppsRowOpensItsNotificationDetails() throws Exception {
        Fragment page = open(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", NotificationManageFragment.class.getName()).putExtra("device_address", address));
        ListView list = page.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_manage_app_list);
        waitFor(() -> row(list, "Chat") != null);

        // The click uses the listener set on the freshly built row.
        row(list, "Chat").findViewById(com.samsung.android.heartplugin.R.id.app_item_container).performClick();

        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(NotificationAppDetailFragment.class.getName(), opened.getStringExtra("class"));
        // The details intent carries the app itself as the "appDetail" parcelable, not just its
        // name.
        assertEquals(APP, ((AppDetail) opened.getParcelableExtra("appDetail")).getPackageName());
    }

    @Test
    public void anAppSwitchedOffOnItsDetailsAfterTheWatchSwitchedItOnShowsOff() throws Exception {
        Fragment page = open(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", NotificationManageFragment.class.getName()).putExtra("device_address", address));
        ListView list = page.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_manage_app_list);
        waitFor(() -> row(list, "Chat") != null);
        row(list, "Chat").findViewById(com.samsung.android.heartplugin.R.id.app_item_container).performClick();
        // Builds the details page from the intent the row's click recorded.
        Fragment details = open(shadowOf(page.getActivity()).getNextStartedActivity());
        CompoundButton allowed = details.getView().findViewById(com.samsung.android.heartplugin.R.id.app_detail_main_switch);
        // the watch's own switch for the app, as the watch reports it: the page's app list is refreshed
        Robolectric.buildService(SettingsMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of("/notification", node,
                "{\"msgId\":\"package_allow_status\",\"msgType\":1,\"deviceId\":\"\",\"sender\":\"watch\",\"data\":"
                        + "{\"userId\":0,\"packageName\":\"" + APP + "\",\"status\":true,\"packageType\":\"PHONE\"}}"));
        // Waits for the refreshed list to reach the details switch, then checks it outright.
        waitFor(allowed::isChecked);
        assertTrue(allowed.isChecked());

        // Clicking after the watch switched the app on must leave the switch off at once.
        allowed.performClick();

        assertFalse(allowed.isChecked());
    }

    @Test
    public void anAppSwitchedOnStaysOnForTheWatch() throws Exception {
        Fragment main = open(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", NotificationMainFragment.class.getName()).putExtra("device_address", address));
        // Goes through the main page's row so the apps page gets whatever extras the main page
        // adds.
        main.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_main_app_notifications).performClick();
        Intent appsPage = shadowOf(main.getActivity()).getNextStartedActivity();
        Fragment page = open(appsPage);
        ListView list = page.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_manage_app_list);
        waitFor(() -> row(list, "Chat") != null);
        CompoundButton allowed = row(list, "Chat").findViewById(com.samsung.android.heartplugin.R.id.app_switch);
        assertFalse(allowed.isChecked()); // a new app starts off
        assertFalse(chatAllowed());

        // Switching the app on in the list should reach the service's stored rule.
        allowed.performClick();

        // the watch's rules, as the companion service keeps them
        waitFor(this::chatAllowed);
        // The rule is read back from the service, not from the switch.
        assertTrue(chatAllowed());
    }

    @Test
    public void anAppSwitchedOnOnTheWatchShowsOnOnItsRowAndAllowAll() throws Exception {
        Fragment page = open(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", NotificationManageFragment.class.getName()).putExtra("device_address", address));
        ListView list = page.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_manage_app_list);
        CompoundButton allowAll = page.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_manage_allow_all_switch);
        waitFor(() -> row(list, "Chat") != null);
        // Off at the start, because the app is not yet allowed.
        assertFalse(allowAll.isChecked());

        // the watch's own switch for the app, as the watch reports it
        Robolectric.buildService(SettingsMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of("/notification", node,
                "{\"msgId\":\"package_allow_status\",\"msgType\":1,\"deviceId\":\"\",\"sender\":\"watch\",\"data\":"
                        + "{\"userId\":0,\"packageName\":\"" + APP + "\",\"status\":true,\"packageType\":\"PHONE\"}}"));
        // row() builds a new view each call, so every poll reads the switch state from the
        // adapter's current data.
        waitFor(() -> ((CompoundButton) row(list, "Chat").findViewById(com.samsung.android.heartplugin.R.id.app_switch)).isChecked());

        assertTrue(((CompoundButton) row(list, "Chat").findViewById(com.samsung.android.heartplugin.R.id.app_switch)).isChecked());
        // The allow-all switch follows once the app's rule turns on.
        assertTrue(allowAll.isChecked());
    }
}

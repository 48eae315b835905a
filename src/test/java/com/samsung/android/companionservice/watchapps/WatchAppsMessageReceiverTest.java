package com.samsung.android.companionservice.watchapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.oobe.SetupWizardActivity;
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupFragment;
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupStep;
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionWaitingSetupFragment;
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Watch apps list: the list the watch sends is kept for that watch, answered through the service and heard by the screens'
 * repository; during setup, the watch apps step waits for the watch's list and icons, then lists its apps with their icons.
 */
@RunWith(AppTestRunner.class)
public class WatchAppsMessageReceiverTest {

    /**
     * A watch of its own for each test, at an address no other test connects: the connection layer
     * tells a state once per address in a run, and tells the companions of it on its worker thread
     * before it announces it.
     */
    private static int watches;
    private final String address = "AA:BB:CC:DD:EE:E" + (1 + watches++);
    private final String node = "node-wa-" + watches;
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;
    private WatchAppsMessageReceiver receiver;

    @Before
    public void setUp() throws Exception {
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        // the service's start builds its watch apps manager (which takes the watch's messages) on a
        // background pass; until then the messages go to an earlier start's manager
        for (int i = 0; i < 200 && !watchAppsManagerBuilt(); i++) {
            Thread.sleep(100);
        }
        // the watch the user chose, as the service keeps it
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch(node, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // the companions take it up (the manager then files the watch's messages under it) on the
        // connection's worker thread, after the connections it was told of before, and then it is
        // announced
        for (int i = 0; i < 200 && !announced(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        receiver = Robolectric.buildService(WatchAppsMessageReceiver.class).create().get();
    }

    private static boolean watchAppsManagerBuilt() {
        return ShadowLog.getLogsForTag("[WATCH_APPS]_WatchAppsCompanion").stream()
                .anyMatch(l -> "[registerLocaleChangeReceiver]".equals(l.msg));
    }

    private boolean announced() {
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())
                    && address.equals(intent.getStringExtra("device_address"))) {
                return true;
            }
        }
        return false;
    }

    private static String app(String pkg, boolean removable, boolean enabled) {
        return "{\"appName\":\"" + pkg + "\",\"packageName\":\"" + pkg + "\",\"className\":\"" + pkg + ".Main\",\"version\":\"1.0\","
                + "\"longVersionCode\":\"1\",\"lastUpdateTime\":0,\"packageLabel\":\"" + pkg + "\",\"isRemovable\":" + removable
                + ",\"isEnabled\":" + enabled + "}";
    }

    private List<String> listedPackages() throws Exception {
        // the message is handled on the manager's own thread
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(100);
            List<WatchAppModel> apps = service.getAllAppsList(address);
            if (apps != null) {
                for (WatchAppModel model : apps) {
                    names.add(model.getPackageName());
                }
            }
        }
        return names;
    }

    @Test
    public void theAppsListTheWatchSendsIsWhatTheServiceAnswersForIt() throws Exception {
        String list = "{\"msgId\":\"wappslist\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"appList\":["
                + app("com.example.timer", true, true) + "]}}";

        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", node, list));

        assertEquals(List.of("com.example.timer"), listedPackages());
    }

    @Test
    public void anAppThatCanBeNeitherRemovedNorRunIsKeptOutOfTheListAsHidden() throws Exception {
        String list = "{\"msgId\":\"wappslist\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"appList\":["
                + app("com.example.timer", true, true) + "," + app("com.example.hidden", false, false) + "]}}";

        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", node, list));

        assertEquals(List.of("com.example.timer"), listedPackages());
        List<WatchAppModel> hidden = service.getInstalledHiddenAppInfoList(address);
        assertEquals(1, hidden.size());
        assertEquals("com.example.hidden", hidden.get(0).getPackageName());
    }

    @Test
    public void theWatchAppsScreensRepositoryHearsOfTheNewListAndHoldsIt() throws Exception {
        // the plug-in's client of the service, as its screens connect it, and the watch the user chose
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        service.setUserLastSelectedDevice(address, "galaxy_wearable");
        WatchAppsUIDataRepository repository = new WatchAppsUIDataRepository(app);
        String list = "{\"msgId\":\"wappslist\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"appList\":["
                + app("com.example.compass", true, true) + "]}}";

        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", node, list));

        List<String> held = new ArrayList<>();
        for (int i = 0; i < 50 && held.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (repository.getAppList() != null) {
                for (WatchAppModel model : repository.getAppList()) {
                    held.add(model.getPackageName());
                }
            }
        }
        assertEquals(List.of("com.example.compass"), held);
    }

    @Test
    public void theSetupsWatchAppsStepWaitsForTheWatchsAppsThenListsThemWithTheirIcons() throws Exception {
        service.startSetupWizardActivity(address);
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        wizard.navigateTo(new WatchAppPermissionSetupStep(wizard, address));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wizard.getCurrentFragment() instanceof WatchAppPermissionWaitingSetupFragment);

        // the watch answers the page's sync: its apps (one asks for permissions), then their icons
        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", node, "{\"msgId\":\"wappslist\",\"msgType\":2,\"result\":0,"
                + "\"reason\":0,\"data\":{\"appList\":[" + app("com.example.timer", true, true).replace("}", ",\"isAppPermission\":true}") + "]}}"));
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", node, "{\"msgId\":\"apps_icon\",\"msgType\":2,\"result\":0,"
                + "\"reason\":0,\"data\":{\"icons\":[{\"packageName\":\"com.example.timer\",\"className\":\"com.example.timer.Main\","
                + "\"icon\":\"" + png + "\"}]}}"));

        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (wizard.getCurrentFragment() instanceof WatchAppPermissionSetupFragment) {
                RecyclerView list = wizard.getCurrentFragment().requireView().findViewById(R.id.watch_app_permission_list);
                row = list.getChildCount() > 0 ? list.getChildAt(0) : null;
            }
        }
        ImageView icon = row.findViewById(R.id.permission_item_icon);
        assertTrue(row.isShown() && icon.isShown() && icon.getDrawable() != null);
    }
}

package com.samsung.android.waterplugin.maininfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardBottomSheetActivity;
import org.robolectric.shadows.ShadowActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMLaunchActivity;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository;
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils;
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.WatchFaceCategoryListRepository;
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity;
import host.AppTestRunner;
import host.Taps;
import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen: the watch manager's end-of-setup broadcast, the screen and its way to the watch
 * faces, the watch's name as its title (also after a switch from the device bar), its customisation
 * items' spoken names, its opening while the watch first connects.
 */
@RunWith(AppTestRunner.class)
public class HomeScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the plug-in's client binds the companion service, as the plug-in's process does at start
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CompanionServiceClient.INSTANCE.isAvailable());
    }

    @Test
    public void setupFinishedBroadcastMarksTheHomeAsSetUp() {
        assertFalse(CompanionServiceClient.instance.getPreferenceBooleanFromCe("main_pref_file_home_config", "done_oobe"));

        // the receiver the manifest names for the watch manager's broadcast (the app's other parts
        // answer it too, each for its own data), given the broadcast as it is sent
        Intent finished = new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .setPackage(app.getPackageName()).putExtra("oobe_finish_device_node_id", "watch-1");
        BroadcastReceiver receiver = null;
        for (BroadcastReceiver registered : shadowOf(app).getReceiversForIntent(finished)) {
            if (registered.getClass().getName().startsWith("com.samsung.android.waterplugin.")) {
                receiver = registered;
            }
        }
        assertNotNull(receiver);
        receiver.onReceive(app, finished);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CompanionServiceClient.instance.getPreferenceBooleanFromCe("main_pref_file_home_config", "done_oobe"));
    }

    @Test
    public void homeOpensAndTakesTheUserToTheWatchFaces() {
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class).setup().get();

        MainInfoUtils.INSTANCE.goToWatchFaceActivity(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchFaceMainActivity.class.getName(), next.getComponent().getClassName());
        // the watch face screen opens from the home screen's plain intent; closed, it no longer follows the watch faces of
        // later tests
        ActivityController<WatchFaceMainActivity> faces = Robolectric.buildActivity(WatchFaceMainActivity.class, next).setup();
        assertNotNull(faces.get());
        faces.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * A watch the phone's Bluetooth knows by the user's name for it, paired in the SDK and chosen
     * in the watch manager (its doConnect makes it the active watch).
     */
    private Watch pair(String node, String address, String name) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setAlias(name);
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch(node, address, name);
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    /** The watch manager's entry for the watch: it loads the watch's device list, then opens the home. */
    private MainInfoActivity openThroughTheLauncher(String address) throws InterruptedException {
        HMLaunchActivity launcher = Robolectric.buildActivity(HMLaunchActivity.class,
                new Intent(app, HMLaunchActivity.class).putExtra("device_address", address)).setup().get();
        waitFor(() -> DeviceListRepository.INSTANCE.getDeviceList().stream().anyMatch(d -> address.equals(d.getDeviceId())));
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainInfoActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MainInfoActivity.class, home).setup().get();
    }

    @Test
    public void homeShowsTheWatchsName() throws Exception {
        String address = "5A:0A:00:00:32:01";
        Watch watch = pair("node-home-32-1", address, "Blue Runner");
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());

        MainInfoActivity home = openThroughTheLauncher(address);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Blue Runner", home.getToolbarBinding().watchDeviceTitle.getText().toString());
    }

    @Test
    public void homesCustomisationItemsSpeakTheirNames() {
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String button = " " + app.getString(com.samsung.android.heartplugin.R.string.button_tts);
        assertEquals(app.getString(com.samsung.android.heartplugin.R.string.apps_screen_title) + button,
                home.findViewById(com.samsung.android.heartplugin.R.id.customization_apps_layout).getContentDescription());
        assertEquals(app.getString(com.samsung.android.heartplugin.R.string.app_name_quick_panel) + button,
                home.findViewById(com.samsung.android.heartplugin.R.id.customization_quick_settings_layout).getContentDescription());
    }

    @Test
    public void theDisconnectedHomeShowsItsConnectButtonUnderTheToolbarAndATouchReachesIt() throws Exception {
        // a paired watch that is not connected, on a phone whose Bluetooth is off: Connect asks the system to turn it on
        String address = "5A:0A:00:00:32:07";
        pair("node-home-32-7", address, "Grey Runner");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainInfoActivity home = openThroughTheLauncher(address);
        // the status reaches the home's collector from a background emit, which posts the design to the main thread
        View button = home.findViewById(com.samsung.android.heartplugin.R.id.mainConnectBtn);
        waitFor(() -> Taps.word(button, app.getString(com.samsung.android.heartplugin.R.string.connect)) != null);

        Taps.tap(button, app.getString(com.samsung.android.heartplugin.R.string.connect));

        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    /** Stands in for the watch manager's registry (a host program's provider): two paired watches and an unpaired one. */
    public static class Registry extends ContentProvider {
        /** Red Runner's state in the registry: 1 paired, 2 connected. */
        static volatile int red = 1;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor devices = new MatrixCursor(new String[] {"package_name", "bt_id", "device_name", "last_launch", "connected"});
            devices.addRow(new Object[] {app().getPackageName(), "5A:0A:00:00:32:03", "Blue Runner", 1, 2});
            devices.addRow(new Object[] {app().getPackageName(), "5A:0A:00:00:32:04", "Red Runner", 0, red});
            devices.addRow(new Object[] {"com.example.oldplugin", "5A:0A:00:00:32:05", "Old Runner", 0, 0});
            return devices;
        }
        private static Application app() { return RuntimeEnvironment.getApplication(); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theDeviceBarNamesTheWatchAndItsSheetTakesTheHomeToAnotherPairedWatch() throws Exception {
        Robolectric.setupContentProvider(Registry.class, "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        pair("node-home-32-4", "5A:0A:00:00:32:04", "Red Runner");
        String address = "5A:0A:00:00:32:03";
        Watch watch = pair("node-home-32-3", address, "Blue Runner");
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());
        ActivityController<MainInfoActivity> opened = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup();
        MainInfoActivity home = opened.get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup bar = (ViewGroup) ((ViewGroup) home.findViewById(com.samsung.android.heartplugin.R.id.frame_device_bar)).getChildAt(0);
        assertEquals("Blue Runner", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        DeviceDashboardBottomSheetActivity sheet = Robolectric.buildActivity(DeviceDashboardBottomSheetActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the paired watches", 2, sheet.getAdapter().getItemCount());

        // the other watch's row, then the sheet's go-on button
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1200);
        View red = rows.getChildAt(0);
        red = "Red Runner".equals(((TextView) red).getText().toString()) ? red : rows.getChildAt(1);
        red.performClick();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(sheet.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        assertEquals("5A:0A:00:00:32:04", home.getIntent().getStringExtra("device_address"));

        // the home, built again for it, names it in its title and its bar
        shadowOf(Looper.getMainLooper()).idle();
        home = opened.get();
        assertEquals("Red Runner", home.getToolbarBinding().watchDeviceTitle.getText().toString());
        bar = (ViewGroup) ((ViewGroup) home.findViewById(com.samsung.android.heartplugin.R.id.frame_device_bar)).getChildAt(0);
        assertEquals("Red Runner", ((TextView) bar.getChildAt(0)).getText().toString());
        opened.pause().stop().destroy();
    }

    @Test
    public void theHomeFollowsTheSelectedWatchToAnotherAndBack() throws Exception {
        String other = "5A:0A:00:00:32:08";
        pair("node-home-32-8", other, "Pink Runner");
        String address = "5A:0A:00:00:32:07";
        pair("node-home-32-7", address, "Grey Runner").isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());
        ActivityController<MainInfoActivity> opened = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // another screen selects the other watch, then this one again
        CompanionServiceClient.INSTANCE.getService().setUserLastSelectedDevice(other, "galaxy_wearable");
        opened.pause().resume();
        assertEquals(other, WatchConnectionManager.INSTANCE.getActiveWatchDeviceId());
        CompanionServiceClient.INSTANCE.getService().setUserLastSelectedDevice(address, "galaxy_wearable");
        opened.pause().resume();
        assertEquals(address, WatchConnectionManager.INSTANCE.getActiveWatchDeviceId());
        // the watch face module's lists, posted to the main thread on the switch, reach it before the
        // test ends: a post left pending would hold back every later post of those lists
        shadowOf(Looper.getMainLooper()).idle();
        opened.pause().stop().destroy();
    }

    @Test
    public void anOpenDeviceSheetShowsAWatchThatConnectsMeanwhile() throws Exception {
        Registry.red = 1;
        Robolectric.setupContentProvider(Registry.class, "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        String address = "5A:0A:00:00:32:06";
        pair("node-home-32-6", address, "Green Runner").isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) home.findViewById(com.samsung.android.heartplugin.R.id.frame_device_bar)).getChildAt(0).performClick();
        DeviceDashboardBottomSheetActivity sheet = Robolectric.buildActivity(DeviceDashboardBottomSheetActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.getDevices().get(1).isConnected());

        // the watch manager's registry marks Red Runner connected and tells its observers
        Registry.red = 2;
        app.getContentResolver().notifyChange(Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Device"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Red Runner", sheet.getAdapter().getItems().get(1).getData().getName());
        assertTrue(sheet.getAdapter().getItems().get(1).getData().isConnected());
        Registry.red = 1;
    }

    @Test
    public void homeOpensAsItsWatchFirstConnects() throws Exception {
        // the watch manager opens the home of a new watch while its first connection is still
        // on its way to the plug-in's modules
        String address = "5A:0A:00:00:32:02";
        Watch watch = pair("node-home-32-2", address, "Green Runner");
        List<Notification<?>> categories = new CopyOnWriteArrayList<>();
        Disposable answers = WatchFaceCategoryListRepository.INSTANCE.getWatchFaceCategoryList().subscribe(categories::add);
        try {
            MainInfoActivity home = openThroughTheLauncher(address);
            watch.isConnected().set(ConnectionState.BLUETOOTH);
            waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());

            // the home's watch face part read the watch's categories (none yet) and went on
            assertFalse(categories.isEmpty());
            assertTrue(CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());
            assertFalse(home.isFinishing());
        } finally {
            answers.dispose();
        }
    }
}

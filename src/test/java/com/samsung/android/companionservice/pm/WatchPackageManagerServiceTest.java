/*
 * Drives the watch-install paths. Watch messages are handed straight to
 * WPMWearableListenerService's onMessageReceived, and their effects are read through the companion
 * service's binder, which is bound by its action within the app's own package. One test feeds in
 * an install result and reads the version back. Another registers a privilege-list callback first,
 * then feeds in the matching privilege-info message. A third binds WatchPackageManagerService's
 * store interface from the test's own app and expects no answer. Each bind idles the main looper,
 * so the connection callback has run before the binder is used.
 */
package com.samsung.android.companionservice.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.aidl.CheckAppInstallState;
import com.samsung.android.aidl.CheckAppInstallStateCallbackStub;
import com.samsung.android.aidl.CheckAppInstallStateStub;
import com.samsung.android.aidl.ResultCallbackStub;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.service.WRCompanionServiceInterface;
import org.robolectric.Robolectric;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Watch installs: what the watch reports of an install, and the store binder that only the store may use. */
@RunWith(AppTestRunner.class)
public class WatchPackageManagerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null if the service did not connect during the idle, since bound[0] is set only in
     * onServiceConnected.
     */
    private IBinder bind(Intent intent) {
        IBinder[] bound = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return bound[0];
    }

    @Test
    public void theVersionTheWatchReportsInstalledIsWhatTheServiceAnswers() throws Exception {
        ICompanionServiceInterface service = ICompanionServiceInterface.Stub.asInterface(
                bind(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName())));
        // The listener is built and created directly rather than bound, so the test calls
        // onMessageReceived itself on the test thread.
        WPMWearableListenerService listener = Robolectric.buildService(WPMWearableListenerService.class).create().get();
        // The report's deviceId and packageName are the keys the later lookup uses. Its numeric
        // version 3004 is expected back as the string "3004".
        String report = "{\"deviceId\":\"AA:BB:CC:DD:EE:07\",\"packageName\":\"com.example.watchapp\",\"result\":0,\"version\":3004}";

        listener.onMessageReceived(WatchMessage.of("/w_apps_galaxy_store/install_res", "node-7", report));

        assertEquals("3004", service.checkInstalledAppVersion("AA:BB:CC:DD:EE:07", "com.example.watchapp"));
    }

    @Test
    public void thePrivilegeInfoTheWatchSendsReachesTheCallerThatAskedForIt() throws Exception {
        ICompanionServiceInterface service = ICompanionServiceInterface.Stub.asInterface(
                bind(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName())));
        List<String> labels = new ArrayList<>();
        // The callback is registered before the watch message arrives. The message below repeats
        // this request's device id, cId and permission code.
        service.requestPrivilegeList("AA:BB:CC:DD:EE:08", "c-1", "LOCATION", new ResultCallbackStub() {
            @Override
            public void reportResult(String deviceId, String cId, String permissionCode, String groupLabel, String label) {
                labels.add(label);
            }
        });
        WPMWearableListenerService listener = Robolectric.buildService(WPMWearableListenerService.class).create().get();

        listener.onMessageReceived(WatchMessage.of("/w_apps_galaxy_store/privilege_info_res", "node-8",
                "{\"deviceId\":\"AA:BB:CC:DD:EE:08\",\"cId\":\"c-1\",\"permissionCode\":\"LOCATION\","
                        + "\"permissionGroupLabel\":\"Location\",\"permissionLabel\":\"Precise location\"}"));

        // Only the permissionLabel value, passed as the label argument, is collected; the group
        // label is ignored.
        assertEquals(List.of("Precise location"), labels);
    }

    @Test
    public void aCallerOtherThanTheStoreGetsNoAnswerEvenWithTheServiceUp() throws Exception {
        // the companion service is up, so only the caller check stands in the way
        bind(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()))
                .queryLocalInterface("");
        // This assertion guards the premise: if the service were not up, empty results would show
        // nothing about the caller check.
        assertTrue(WRCompanionServiceInterface.INSTANCE.isValid());
        CheckAppInstallState store = CheckAppInstallStateStub.asInterface(
                bind(new Intent().setClassName(app, WatchPackageManagerService.class.getName())));
        List<String> results = new ArrayList<>();

        // For this caller, the version query returns null.
        assertNull(store.wrCheckInstalledAppVersion("AA:BB:CC:DD:EE:07", "com.example.watchapp"));
        // Both callback methods add to results, so an answer of either kind would make the list
        // non-empty.
        store.wrAppStatusCheck("AA:BB:CC:DD:EE:07", "{}".getBytes(), new CheckAppInstallStateCallbackStub() {
            @Override
            public void packageInstalled(String packageName, int result) {
                results.add(packageName);
            }

            @Override
            public void wrAppInstallResult(String deviceId, String packageName, int result, byte[] extra) {
                results.add(packageName);
            }
        });
        assertTrue(results.isEmpty());
    }
}

/*
 * Starts the companion service, pairs one watch and binds the backup service by its class to call
 * its interface in process. With the default build, the backup binder lists no watches and refuses
 * backup. Once the build type is set to eng, it lists the paired watch's address and allows
 * backup.
 */
package com.samsung.android.companionservice.hiddensetup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.aidl.WatchBackupInterface;
import com.samsung.android.aidl.WatchBackupStub;
import com.samsung.android.aidl.WearableDeviceInfo;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Plug-in control: the hidden backup binder lists the paired watches to platform-signed callers only. */
@RunWith(AppTestRunner.class)
public class WatchBackupServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:09";
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchBackupInterface backup;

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

    @Before
    public void setUp() {
        // Binding the host-manager action starts the companion service; the returned interface is
        // discarded.
        bind(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()))
                .queryLocalInterface("");
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-9", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // The backup service is bound last, after the watch is paired and the looper idled, so the
        // pairing is already in place when it answers.
        backup = WatchBackupStub.asInterface(bind(new Intent().setClassName(app, WatchBackupService.class.getName())));
    }

    @Test
    public void aCallerNotSignedWithAPlatformKeyIsToldThereIsNothingToBackUp() throws Exception {
        assertTrue(backup.getWearableInfo().isEmpty());
        assertFalse(backup.canWatchBackup());
    }

    @Test
    public void anEngineeringBuildListsThePairedWatch() throws Exception {
        // Changing Build.TYPE through the shadow is the only difference from the previous test,
        // and it turns both answers around.
        ShadowBuild.setType("eng");

        List<String> watches = new ArrayList<>();
        // The entries arrive as plain objects and are cast to WearableDeviceInfo to read their
        // device ids.
        for (Object watch : backup.getWearableInfo()) {
            watches.add(((WearableDeviceInfo) watch).getDeviceId());
        }
        assertTrue(watches.contains(ADDRESS));
        assertTrue(backup.canWatchBackup());
    }
}

/*
 * Binds the companion service through its host-manager action to reach its AIDL interface, then
 * reads the phone_switching flag kept for one watch address in the shared backup-restore
 * preference file. It sends the setup-finished intent with that flag, the address and a node id.
 * It first checks through the package manager that the manifest routes this action to the
 * receiver, then calls onReceive directly. Because the receiver writes the flag off the calling
 * thread, the test polls the service until the flag reads true or about three seconds pass.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Backup and restore: the end of a watch's setup, told by broadcast, records whether it came by phone switching. */
@RunWith(AppTestRunner.class)
public class SSBNREventReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:15";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSetupEndRecordsPhoneSwitchingForThatWatch() throws Exception {
        // A one-element array lets the anonymous connection hand the binder back, since captured
        // locals must be effectively final.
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
        // Robolectric delivers onServiceConnected on the main looper, so bound[0] stays null until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        ICompanionServiceInterface service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        // Precondition: false before the broadcast, so a later true can only come from the
        // receiver.
        assertFalse(service.getBnRPrefBooleanValueWithFilename(ADDRESS, "bnr_common_shared_preference", "phone_switching"));

        Intent finished = new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED").setPackage(app.getPackageName())
                .putExtra("phone_switching", true).putExtra("oobe_finish_device_address", ADDRESS)
                .putExtra("oobe_finish_device_node_id", "node-15");
        List<String> receivers = new ArrayList<>();
        // Resolving against the manifest's filters shows the receiver is declared for this action
        // and package, not merely callable.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(finished, 0)) {
            receivers.add(receiver.activityInfo.name);
        }
        assertTrue(receivers.contains(SSBNREventReceiver.class.getName()));
        // delivered to it as the system does (other parts' receivers of the same broadcast need a watch)
        new SSBNREventReceiver().onReceive(app, finished);
        // the receiver records it on a background coroutine
        for (int i = 0; i < 30 && !service.getBnRPrefBooleanValueWithFilename(ADDRESS, "bnr_common_shared_preference", "phone_switching"); i++) {
            // At most 30 waits of 100 ms, about 3 s. The loop stops as soon as the flag reads
            // true.
            Thread.sleep(100);
        }

        // Fails if the write has not landed within the wait.
        assertTrue(service.getBnRPrefBooleanValueWithFilename(ADDRESS, "bnr_common_shared_preference", "phone_switching"));
    }
}

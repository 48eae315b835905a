/*
 * Checks the call-and-message settings binder against the watch's connection settings. One helper
 * binds a service and waits for its binder. The companion service is bound first, only to start
 * the app's components. The settings service is bound by explicit class name and turned into its
 * AIDL interface. For one address, the remote-connection switch is read before and after a
 * cloud-sync map marking it true is stored, and support and activation are both expected false.
 */
package com.samsung.android.companionservice.cmc;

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
import com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingService;
import com.samsung.android.companionservice.cmc.service.CmcSettingService;
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil;
import host.AppTestRunner;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Call and message continuity: the CMC settings binder answers from the watch's connection settings. */
@RunWith(AppTestRunner.class)
public class CmcSettingServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:10";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the binder from onServiceConnected, or null when the looper idle did not deliver a
     * connection.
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
        // Robolectric delivers the connection on the main looper, so without this idle the result
        // would always be null.
        shadowOf(Looper.getMainLooper()).idle();
        return bound[0];
    }

    @Test
    public void theRemoteConnectionSwitchIsTheWatchsCloudSyncSettingAndAnUnknownWatchHasNoCmc() throws Exception {
        bind(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()))
                .queryLocalInterface("");
        IWearCmcSettingService cmc = IWearCmcSettingService.Stub.asInterface(
                bind(new Intent().setClassName(app, CmcSettingService.class.getName())));

        // False while no cloud-sync entry exists for the address.
        assertFalse(cmc.isRemoteConnectionSwitchOn(ADDRESS));
        // the watch's remote connection (cloud sync) turned on, as the connection settings keep it
        HashMap<String, Boolean> cloudSync = new HashMap<>();
        cloudSync.put(ADDRESS, true);
        // The map maps address to enabled. The same binder answers true afterwards without
        // rebinding, so the switch is read from the stored settings on each call.
        SharedPrefUtil.INSTANCE.updatePrefCloudSyncMap(app, cloudSync);
        assertTrue(cmc.isRemoteConnectionSwitchOn(ADDRESS));
        // Turning on cloud sync alone does not make the watch supported or activated.
        assertFalse(cmc.isCmcSupported(ADDRESS));
        assertFalse(cmc.getActivation(ADDRESS));
    }
}

/*
 * Binds the companion service twice: first by its host-manager action to get the main interface,
 * then by the mediator action on an explicit component to get the mediator binder. Both binds go
 * through one helper that idles the main looper, so the connection callback has run before the
 * binder is read. The test then marks a watch as activated, pairs it through the companion SDK and
 * records it as the user's last choice. The mediator reports the chosen address at once, while its
 * connected flag follows the watch's connection state only after the looper has run.
 */
package com.samsung.android.companionservice.esim.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.esim.IAppGearMediatorInterface;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.service.WRCompanionService;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** eSIM: the carrier's eSIM manager binds the mediator by its action and learns the watch the user chose and whether it is connected. */
@RunWith(AppTestRunner.class)
public class AppGearMediatorTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:34";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;

    /**
     * Returns the binder from a bind with BIND_AUTO_CREATE, or null if no connection arrived. The
     * one-element array lets the anonymous callback hand the binder out, since it can only capture
     * effectively final locals.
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
        // Robolectric posts onServiceConnected to the main looper, so without this idle bound[0]
        // would still be null when read.
        shadowOf(Looper.getMainLooper()).idle();
        return bound[0];
    }

    @Before
    public void setUp() throws Exception {
        service = ICompanionServiceInterface.Stub.asInterface(bind(
                new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName())));
        service.getDeviceType("");
    }

    @Test
    public void theMediatorNamesTheChosenWatchAndWhetherItIsConnected() throws Exception {
        // the eSIM manager names the service and the mediator's action
        IBinder binder = bind(new Intent("com.samsung.android.hostmanager.service.AppGearMediator")
                .setClassName(app, WRCompanionService.class.getName()));
        // Null here means the service gave no binder for the mediator action.
        assertNotNull(binder);
        IAppGearMediatorInterface mediator = IAppGearMediatorInterface.Stub.asInterface(binder);
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch("node-34", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        service.setUserLastSelectedDevice(ADDRESS, "galaxy_wearable");

        // The address is reported before any connection; the new watch has no connection state set
        // yet, so it counts as not connected.
        assertEquals(ADDRESS, mediator.getConnectedGearID());
        assertFalse(mediator.isGearConnected());

        // Setting BLUETOOTH and then idling runs the posted work before the flag is read again.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mediator.isGearConnected());
    }
}

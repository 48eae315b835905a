/*
 * Binds STWatchPluginListenerService by component and calls its AIDL interface as another app
 * would. bind idles the main looper twice: once to get the binder, once more because binding this
 * service makes it bind the companion service in turn. The test shows isConnected turning true
 * only after the watch with ADDRESS is activated, paired and marked connected over Bluetooth, and
 * openGalaxyWearable starting the main info page for that address.
 */
package com.samsung.android.companionservice.stwatchplugin;

import static org.junit.Assert.assertEquals;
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
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.stwatchplugin.ISTWatchPluginInterface;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Accessories: the SmartThings plug-in asks the watch plug-in about a watch through its bound service. */
@RunWith(AppTestRunner.class)
public class STWatchPluginListenerServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:41";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The proxy over the bound binder, set in bind before each test.
     */
    private ISTWatchPluginInterface plugin;

    @Before
    public void bind() {
        // A one-slot array lets the anonymous connection hand the binder out.
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent().setComponent(new ComponentName(app, STWatchPluginListenerService.class)), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // Usable only after the idle above has delivered onServiceConnected.
        plugin = ISTWatchPluginInterface.Stub.asInterface(bound[0]);
        plugin.asBinder().queryLocalInterface("");
        // the service binds the companion service when it is bound itself
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aConnectedWatchIsReportedAndItsPageOpened() throws Exception {
        // Before activation and pairing the address reads as not connected.
        assertFalse(plugin.isConnected(ADDRESS));
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch("node-st", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the connection state is what the service reacts to; the idle that follows lets
        // the change reach it.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(plugin.isConnected(ADDRESS));

        plugin.openGalaxyWearable(ADDRESS);
        // Read without another idle, so the page must be started before openGalaxyWearable
        // returns; a null here would fail on getComponent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.waterplugin.maininfo.MainInfoActivity", opened.getComponent().getClassName());
        assertEquals(ADDRESS, opened.getStringExtra("device_address"));
    }
}

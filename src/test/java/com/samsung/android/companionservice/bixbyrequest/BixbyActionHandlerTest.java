/*
 * Checks the assistant's battery action for a named watch. The setup binds the companion service
 * so its parts start, then grants the Bluetooth connect permission. Each test pairs its own watch
 * through the companion SDK, with the same name set as the Bluetooth alias and the address marked
 * as the activated device. It then passes the action name and a params bundle holding the watch
 * name to the action entry point and reads the result string. A watch that is paired but not
 * connected gets a JSON answer naming the paired watches and ending in actionResult 3. A connected
 * watch gets no result after five seconds of looper time, and a battery answer after one more
 * second.
 */
package com.samsung.android.companionservice.bixbyrequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.sdk.bixby2.provider.b;
import host.AppTestRunner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Voice actions: the assistant's battery question, which the app's start registers, answers for the watch it names. */
@RunWith(AppTestRunner.class)
public class BixbyActionHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** A paired watch under the name the phone's Bluetooth keeps for it (the SDK's watches outlive a test here: each test pairs its own). */
    private Watch pair(String address, String node, String alias) {
        // The Bluetooth alias and the Watch's name are the same string, so both places give the
        // watch one name.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setAlias(alias);
        // Marks this address as the activated watch before the SDK hears of it.
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch(node, address, alias);
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        // Idling lets the app handle the SDK's pairing before the question is asked.
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    /**
     * The params are a HashMap of String to List, stored as a Serializable. List.of is copied into
     * an ArrayList, which is serializable. For example, "watch6" becomes {watchName=[watch6]}
     * under the key "params".
     */
    private static Bundle askingFor(String watchName) {
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("watchName", new ArrayList<>(List.of(watchName)));
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    @Test
    public void askingForAWatchThatIsNotConnectedAnswersWithThePairedWatches() {
        // This watch is paired but its connection state is never set.
        pair("AA:BB:CC:DD:EE:31", "node-31", "Galaxy Watch6 (5E31)");

        b answer = com.samsung.android.sdk.bixby2.a_2.execute("watchBattery.GetBatteryLevel", askingFor("watch6"));

        assertNotNull(answer);
        // The assertion message is the result itself, so a failure shows the whole answer.
        assertTrue(answer.getResult(), answer.getResult().contains("\"Galaxy Watch6 (5E31)\""));
        assertTrue(answer.getResult(), answer.getResult().endsWith("\"actionResult\":3}"));
    }

    @Test
    public void askingForTheConnectedWatchAnswersAfterItsBatteryRefresh() {
        Watch watch = pair("AA:BB:CC:DD:EE:32", "node-32", "Galaxy Watch7 (5E32)");
        // Setting the SDK's connection state to Bluetooth, then idling, has the app handle the
        // connection before the question.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();

        b answer = com.samsung.android.sdk.bixby2.a_2.execute("watchBattery.GetBatteryLevel", askingFor("Watch7"));
        // After 5 s of looper time the result is still null, so the answer waits on the battery
        // refresh. One more second, 6 s in all, must produce it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(answer.getResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // connected: the battery answer (0 before any battery report, 1 or 2 after one; earlier
        // tests' watches may have left one), not -1
        assertTrue(answer.getResult(), answer.getResult().matches("\\{(\"level\".*)?\"actionResult\": [012]}"));
    }
}

/*
 * Counts the app's registered receivers that listen for ACTION_BATTERY_CHANGED before and after
 * watch messages reach the battery receiver service. The setup binds the companion service so its
 * battery part is running, then creates the receiver service. Each message sends a JSON object
 * with one msgId, and the main looper is idled after each so any registration has run before the
 * count. The tests cover a start then a stop, a repeated start, and a path with a trailing slash.
 * Each compares against its own baseline, so receivers left by other components do not change the
 * result.
 */
package com.samsung.android.companionservice.batteryprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.batteryprovider.messenger.BatteryProviderInformationReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Accessory batteries: the watch's request starts following the phone's battery for it, and its stop ends that. */
@RunWith(AppTestRunner.class)
public class BatteryProviderInformationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BatteryProviderInformationReceiver receiver;

    @Before
    public void setUp() {
        // the battery companion starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        // The binder is not kept; these tests only need the bound service to have
                        // started.
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // create() runs onCreate, and get() returns the instance whose onMessageReceived the tests
        // call directly.
        receiver = Robolectric.buildService(BatteryProviderInformationReceiver.class).create().get();
    }

    /**
     * Counts only filters with the battery action, so the app's other receivers do not affect the
     * total.
     */
    private int batteryWatchers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                count++;
            }
        }
        return count;
    }

    private void watchSends(String msgId) {
        // For example, msgId get_battery_status_data gives the data
        // {"msgId":"get_battery_status_data"} from node node-27.
        receiver.onMessageReceived(WatchMessage.of("/indicator_battery", "node-27", "{\"msgId\":\"" + msgId + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWatchsRequestStartsFollowingThePhonesBatteryAndItsStopEndsIt() {
        int before = batteryWatchers();

        watchSends("get_battery_status_data");
        assertEquals(before + 1, batteryWatchers());

        watchSends("stop_battery_status_data");
        assertEquals(before, batteryWatchers());
    }

    @Test
    public void aRepeatedRequestFollowsTheBatteryOnce() {
        int before = batteryWatchers();

        watchSends("get_battery_status_data");
        watchSends("get_battery_status_data");

        // Two identical requests still add exactly one listener.
        assertEquals(before + 1, batteryWatchers());
    }

    @Test
    public void aRequestOnAnotherPathStartsNothing() {
        int before = batteryWatchers();

        // The path differs only by its trailing slash, and the count must stay at the baseline.
        receiver.onMessageReceived(WatchMessage.of("/indicator_battery/", "node-27", "{\"msgId\":\"get_battery_status_data\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, batteryWatchers());
    }
}

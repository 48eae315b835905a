/*
 * Feeds the contacts listener service messages on the /contacts_watch path from node-1. It checks
 * the clear status shared through SaContactB2Utils, a channel closing, and the screens that launch
 * requests open. setUp sets the status to 1 before every test, so each test starts with a clear
 * still waiting. The screen test first awaits the app's start and sends a setup-finished broadcast
 * so the node is known. It then drains the screens that broadcast opened, sends two requests, and
 * polls the started activities until both actions appear or the wait runs out.
 */
package com.samsung.android.companionapps.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch's messages to the contacts companion, through the listener service the manifest registers. */
@RunWith(AppTestRunner.class)
public class ContactsWearableListenerServiceTest {
    private ContactsWearableListenerService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(ContactsWearableListenerService.class).create().get();
        // 1: a clear was asked of the watch and has not finished
        SaContactB2Utils.INSTANCE.setWatchDataClearedStatus(1);
    }

    private void fromWatch(String json) {
        service.onMessageReceived(WatchMessage.of("/contacts_watch", "node-1", json));
    }

    @Test
    public void aFinishedClearLetsTheSyncGoOn() {
        fromWatch("{\"msgId\":\"contacts-data-clear-rsp\"}");
        // A contacts-data-clear-rsp moves the status from 1 to 2 even though it carries no
        // isFinished field.
        assertEquals(2, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
    }

    @Test
    public void aClearStillRunningKeepsTheSyncWaiting() {
        fromWatch("{\"msgId\":\"contacts-data-clear-state-rsp\",\"isFinished\":false}");
        // With isFinished false the status stays at 1. Only the true answer that follows moves it
        // to 2, so the two messages must stay in this order.
        assertEquals(1, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
        fromWatch("{\"msgId\":\"contacts-data-clear-state-rsp\",\"isFinished\":true}");
        assertEquals(2, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
    }

    @Test
    public void aChannelOfAnotherPathClosingIsIgnored() {
        // not a contacts sync channel: nothing is handed on, and the service goes on
        service.onInputClosed(new ChannelClient.Channel() {
            // Only the node and the path are read here. The two Parcelable methods are stubs that
            // the interface requires.
            @Override public String getNodeId() { return "node-1"; }
            @Override public String getPath() { return "/other"; }
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) { }
        }, 0, 0);
    }

    /**
     * Collects the actions of started activities until count of them are seen, or until 50 rounds
     * of 100 ms (about 5 s) have passed. It can return fewer than count; the caller's assertion
     * then prints the list.
     */
    private static List<String> startedActions(int count) throws InterruptedException {
        // the launcher starts each screen a second after the request, from its own timer
        Application app = RuntimeEnvironment.getApplication();
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < 50 && actions.size() < count; i++) {
            Thread.sleep(100);
            // Drains every activity started since the last round, because both launches can land
            // within one sleep.
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
                actions.add(started.getAction());
            }
        }
        return actions;
    }

    @Test
    public void theWatchsCallLogAndMedicalInfoRequestsOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        // Both permissions are granted before the setup broadcast, so its handling and the later
        // requests all run with them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        // The phone's own Bluetooth address is set before the setup broadcast, which other
        // listeners of that broadcast read.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
        // the watch's setup finished: the companion makes the node's contacts provider
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_address", "AA:BB:CC:DD:EE:01")
                .putExtra("oobe_finish_device_node_id", "node-1")
                .putExtra("phone_switching", false));
        // Idling the main looper delivers the broadcast to the registered receivers before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        // The empty loop only pops started activities, so startedActions later sees just the ones
        // the watch's two requests open.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens that other listeners of the setup broadcast opened
        }

        fromWatch("{\"msgId\":\"calllog-launchapplication-req\"}");
        fromWatch("{\"msgId\":\"medical-info-launchapplication-req\"}");

        // Waits for two actions. The check uses contains, so an extra screen in the list would
        // still pass.
        List<String> actions = startedActions(2);
        assertTrue(actions.toString(), actions.contains("com.android.phone.action.RECENT_CALLS")
                && actions.contains("com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL"));
    }
}

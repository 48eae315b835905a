/*
 * Checks the quick panel editor round trip with a paired watch. Setup connects the client, pairs a
 * Watch under a fixed node and address, marks it connected over Bluetooth and waits for the client
 * to report the connection. The test hosts QuickPanelFragment and feeds QuickPanelDataReceiver a
 * quick_settings message listing flashlight as added and wifi as not added. It waits for the
 * available list to offer wifi alone, adds it and presses apply. The outgoing request is then
 * found in the log output, which the sender writes for each request.
 */
package com.samsung.android.waterplugin.quickpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The quick panel editor shows the watch's quick panel; an item added and applied is sent to the watch. */
@RunWith(AppTestRunner.class)
public class QuickPanelEditTest {
    private static final String ADDRESS = "5A:0A:00:00:00:09";
    private static final String NODE = "node-wpa-9";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        Watch watch = new Watch(NODE, ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // waitFor does not assert, so a connection that never comes surfaces only as a failure in
        // the test's later checks.
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(ADDRESS).isConnected());
    }

    /**
     * Polls up to 50 times with 100 ms sleeps, about five seconds, idling the main looper each
     * round. It returns quietly on timeout and leaves the failure to the caller's assertions.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void anItemAddedAndAppliedIsSentToTheWatch() throws Exception {
        // the home screen's quick panel row opens the editor as a second-level page of the watch
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", QuickPanelFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment editor = host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        // The order marks flashlight as added and wifi as not added, so wifi is the one item the
        // editor can offer.
        Robolectric.buildService(QuickPanelDataReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/wcs_extension/quickaction/info", NODE, "{\"msgId\":\"quick_settings\",\"msgType\":4,\"deviceId\":\"" + ADDRESS
                        + "\",\"data\":{\"order\":[{\"name\":\"flashlight\",\"added\":true},{\"name\":\"wifi\",\"added\":false}]}}"));
        ListView available = editor.getView().findViewById(com.samsung.android.heartplugin.R.id.quick_panel_available_list);
        // The message is handled asynchronously, so the adapter is polled until it holds exactly
        // one entry.
        waitFor(() -> available.getAdapter().getCount() == 1);
        assertEquals("wifi", available.getAdapter().getItem(0));

        // A null view with position 0 and ID 0 is enough to fire the list's item click for its
        // first entry.
        available.performItemClick(null, 0, 0);
        editor.getView().findViewById(com.samsung.android.heartplugin.R.id.quick_panel_apply).performClick();
        // Apply sends asynchronously, so the logs are polled until the request appears.
        waitFor(() -> sent() != null);

        // the order sent to the watch holds both items, wifi now added
        String order = sent();
        // The sent text doubles as the assertion message, so a failure prints what went out.
        // Wifi's entry must now carry added true after an empty icon field.
        assertTrue(order, order.contains("{\"name\":\"flashlight\",") && order.contains("{\"name\":\"wifi\",\"quickSettingIcon\":\"\",\"added\":true"));
    }

    /** The quick panel update last sent to the watch, as the companion service's sender logs it. */
    private static String sent() {
        // Scans every log line, so the last matching request wins; null means no such request has
        // been logged yet.
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("Sending request") && item.msg.contains("\"msgId\":\"quick_settings\",\"msgType\":4")) {
                found = item.msg;
            }
        }
        return found;
    }
}

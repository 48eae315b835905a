/*
 * Opens the progress activity with the watch reported connected and the update menu opened, then
 * sends a download_progress message through a new listener service. It checks the activity's
 * progress bar and the texts it shows. The texts are gathered by walking the whole view tree from
 * the window's decor view.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.companionapps.softwareupdate.service.FotaCompanionListenerService;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The firmware download's progress screen follows the progress that the connected watch reports. */
@RunWith(AppTestRunner.class)
public class ProgressActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void connection(boolean connected) {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(connected, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // the progress figures are kept per process: a new process starts with none (an earlier
        // test's download in this run leaves its own)
        ProgressActivityInfo.initialize();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        connection(true);
        app.sendBroadcast(new Intent("wearable.SOFTWARE_UPDATE_" + app.getPackageName()).putExtra("caller", "settings"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        connection(false);
    }

    /**
     * Depth-first: adds each TextView's text, and visits each ViewGroup's children in index order,
     * so labels are found at any depth of the layout.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theWatchsReportedProgressIsShown() {
        ProgressActivity screen = Robolectric.buildActivity(ProgressActivity.class).setup().get();

        // 754,000 ms left: 00:12:34
        String data = "{\"remaining_time\":754000,\"percent\":72}";
        // 754,000 ms is 754 s, which is 12 minutes (720 s) and 34 s, shown as 00:12:34 in hours,
        // minutes and seconds.
        String json = "{\"msgId\":\"download_progress\",\"deviceId\":\"AABBCCDDEEFF\",\"data\":" + JSONObject.quote(data) + "}";
        Robolectric.buildService(FotaCompanionListenerService.class).create().get()
                .onMessageReceived(WatchMessage.of("/wfota", "node-1", json, 7));
        // Runs what the message posted to the main looper before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The percent 72 must become the bar's progress as it is, without rescaling.
        assertEquals(72, screen.getProgressInProgressBar());
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        // The list of texts is the failure message, so a mismatch shows what the screen held; both
        // 72% and 00:12:34 must appear in some text.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("72%"))
                && shown.stream().anyMatch(t -> t.contains("00:12:34")));
    }
}

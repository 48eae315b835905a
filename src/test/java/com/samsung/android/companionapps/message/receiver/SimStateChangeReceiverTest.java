package com.samsung.android.companionapps.message.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A SIM inserted or removed (the system's SIM-state broadcast, which the message companion's start
 * listens for): after a short settling wait the phone's SIM slots are sent to the connected watch.
 */
@RunWith(AppTestRunner.class)
public class SimStateChangeReceiverTest {
    private static final Uri PENDING = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/pending_queue");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MessageStart.await(app);
        // the watch, connected over Bluetooth, as the manager's connection broadcast reports it
        WearClientManager.getInstance().initWearConnection("node-6", true, true, false);
    }

    private String pendingFor(String node) {
        try (Cursor c = app.getContentResolver().query(PENDING, new String[]{"send_id"},
                "device_id=? AND action=?", new String[]{node, "MultiSimInfoInd"}, null)) {
            return c != null && c.moveToFirst() ? LocalDbPendingQueue.getPendingJsonString(app, c.getLong(0)) : null;
        }
    }

    @Test
    public void theSimSlotsAreSentToTheConnectedWatchOnceTheSimSettles() throws Exception {
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 100 && pendingFor("node-6") == null; i++) {
            Thread.sleep(50);
        }

        String sent = pendingFor("node-6");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"action\":\"MultiSimInfoInd\""));
    }
}

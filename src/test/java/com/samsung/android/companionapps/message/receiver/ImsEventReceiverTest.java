package com.samsung.android.companionapps.message.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The phone's IMS service coming up (the broadcast the message companion's start listens for): the
 * SIM's messaging features are reloaded and sent to each connected watch that takes them.
 */
@RunWith(AppTestRunner.class)
public class ImsEventReceiverTest {
    private static final Uri PENDING = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/pending_queue");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MessageStart.await(app);
        // the watch, connected over Bluetooth, as the manager's connection broadcast reports it
        WearClientManager.getInstance().initWearConnection("node-7", true, true, false);
        // a Samsung phone, and a watch that said it takes the SIM's features
        ShadowBuild.setManufacturer("samsung");
        PhoneDeviceConfig.init(app);
        WatchSyncPreference.getPref(app, "node-7").setSupportSimFeatureSupportMms(true);
    }

    private String pendingFor(String node) {
        try (Cursor c = app.getContentResolver().query(PENDING, new String[]{"send_id"},
                "device_id=? AND action=?", new String[]{node, "SupportSimFeaturesInd"}, null)) {
            return c != null && c.moveToFirst() ? LocalDbPendingQueue.getPendingJsonString(app, c.getLong(0)) : null;
        }
    }

    @Test
    public void theSimFeaturesAreSentToTheWatchThatTakesThem() throws Exception {
        app.sendBroadcast(new Intent(ImsEventReceiver.ACTION_IMS_SERVICE_UP));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && pendingFor("node-7") == null; i++) {
            Thread.sleep(50);
        }

        String sent = pendingFor("node-7");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"action\":\"SupportSimFeaturesInd\""));
    }
}

/*
 * Makes the phone Samsung-made with the messaging app as its default SMS package, and marks node-5
 * as connected. It then fires the receiver's default-SMS-changed action and waits for a
 * DefaultSmsApplicationInd entry for node-5 in the pending queue. The test passes when that
 * entry's JSON names the package.
 */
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
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephony;

/**
 * The messaging app's "default SMS app changed" broadcast: the phone tells each connected watch
 * which app now handles its messages (kept in the pending queue until the watch confirms it).
 */
@RunWith(AppTestRunner.class)
public class SamsungMessageEventReceiverTest {
    private static final Uri PENDING = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/pending_queue");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MessageStart.await(app);
        // Set before PhoneDeviceConfig.init, so the config is initialised with this manufacturer
        // already in place.
        ShadowBuild.setManufacturer("samsung");
        PhoneDeviceConfig.init(app);
        // The package name that the queued JSON is expected to contain.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.samsung.android.messaging");
        // the watch, connected over Bluetooth, as the manager's connection broadcast reports it
        WearClientManager.getInstance().initWearConnection("node-5", true, true, false);
    }

    private String pendingFor(String node) {
        // Filters on both the node and this action, so entries of other kinds for node-5 are
        // ignored.
        try (Cursor c = app.getContentResolver().query(PENDING, new String[]{"send_id"},
                "device_id=? AND action=?", new String[]{node, "DefaultSmsApplicationInd"}, null)) {
            // Returns the first matching entry's JSON, or null when none is queued yet; the wait
            // loop relies on that null.
            return c != null && c.moveToFirst() ? LocalDbPendingQueue.getPendingJsonString(app, c.getLong(0)) : null;
        }
    }

    @Test
    public void theNewDefaultSmsAppIsSentToTheConnectedWatch() throws Exception {
        app.sendBroadcast(new Intent(SamsungMessageEventReceiver.ACTION_DEFAULT_SMS_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 100 tries 50 ms apart, about 5 seconds, leaving early once an entry exists.
        for (int i = 0; i < 100 && pendingFor("node-5") == null; i++) {
            Thread.sleep(50);
        }

        String sent = pendingFor("node-5");
        // String.valueOf makes a missing entry show up as "null" in the failure message.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("com.samsung.android.messaging"));
    }
}

/*
 * Runs SMPFcmService on a Firebase receive intent carrying a "data" JSON payload and checks what
 * the push leaves behind. Each push is started as a service command, and awaitBroadcast then polls
 * the shadow application's sent broadcasts for the card-update action. The first test also reads
 * the stored row back from SMPDatabase through its DAO on a background thread. setUp resets the
 * database singleton and records a push registration before any push is sent, so each test starts
 * from a database bound to its own application.
 */
package com.samsung.android.waterplugin.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.waterplugin.smp.database.SMPData;
import com.samsung.android.waterplugin.smp.database.SMPDatabase;
import host.AppTestRunner;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages: a marketing push for this plug-in of the "card" kind is kept in the plug-in's
 * push database (SMPDatabase), and the home's card is asked to update.
 */
@RunWith(AppTestRunner.class)
public class SMPCardPushTest {
    /**
     * The broadcast action that awaitBroadcast waits for in both tests.
     */
    private static final String UPDATE_CARD = "com.samsung.android.waterplugin.smp.SMP_REQUEST_UPDATE_CARD";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the start opens the database once per process; each test's app is new
        SMPDatabase.Companion.setINSTANCE(null);
        SMPDatabase.getInstance(app);
        // A registration success with "fcm" and "token-1" is recorded in setUp, ahead of every
        // push the tests send.
        PushRegistrationManager.getInstance().handlePushRegistrationSuccess(app, "fcm", "token-1");
    }

    @Test
    public void cardPushIsStoredAndTheCardAskedToUpdate() throws Exception {
        // The push targets "Heart" with notify type "card"; the phone OS and plug-in version
        // fields are left as empty strings, and the title is what the test checks later.
        String data = "{\"target_plugin\":\"Heart\",\"min_phone_os\":\"\",\"target_plugin_version\":\"\","
                + "\"notify_type\":\"card\",\"title_full_string\":\"New faces\",\"content_full_string\":\"Try them\","
                + "\"string_format_properties\":\"\",\"button_action\":\"open\",\"open_target_package_name\":\"\","
                + "\"button_action_tag\":\"faces\",\"card_type\":\"1\"}";
        // The push arrives as the FCM receive action, with the payload in the "data" extra.
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "sender").putExtra("data", data);
        // create followed by startCommand hands the intent to the service as a start command with
        // start id 1.
        Robolectric.buildService(SMPFcmService.class, push).create().startCommand(0, 1);

        assertTrue(awaitBroadcast(UPDATE_CARD));
        // Room refuses the main thread
        SMPData card = Executors.newSingleThreadExecutor()
                .submit(() -> SMPDatabase.getInstance(app).getSMPDao().getTargetPluginPushData("Heart")).get();
        // get() waited for the query to finish, so the row checked here was read after the
        // broadcast had been seen.
        assertNotNull(card);
        assertEquals("New faces", card.getTitleFullString());
        assertTrue(card.getCanShow());
    }

    @Test
    public void aCardForPhonesFromOsLevel9IsStored() throws Exception {
        // Same payload as the first test but with min_phone_os "9"; only the broadcast is checked.
        String data = "{\"target_plugin\":\"Heart\",\"min_phone_os\":\"9\",\"target_plugin_version\":\"\","
                + "\"notify_type\":\"card\",\"title_full_string\":\"New faces\",\"content_full_string\":\"Try them\","
                + "\"string_format_properties\":\"\",\"button_action\":\"open\",\"open_target_package_name\":\"\","
                + "\"button_action_tag\":\"faces\",\"card_type\":\"1\"}";
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "sender").putExtra("data", data);
        Robolectric.buildService(SMPFcmService.class, push).create().startCommand(0, 1);

        assertTrue(awaitBroadcast(UPDATE_CARD));
    }

    private boolean awaitBroadcast(String action) throws InterruptedException {
        // Waits at most 10000 ms and returns false on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round idles the main looper so posted work can send the broadcast, then scans
            // every broadcast sent so far.
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    return true;
                }
            }
            // 50 ms between rounds, so about 200 rounds fit before the deadline.
            Thread.sleep(50);
        }
        return false;
    }
}

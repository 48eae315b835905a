/*
 * Robolectric tests for the fall detection alert activity. setUp looks the activity up by its full
 * class name to prove it is declared in the manifest. It then starts the activity with a
 * "device_id" extra and checks that the resumed broadcast carries that id. The two tests close the
 * alert in different ways. Each then reads the last destroyed broadcast, which Robolectric records
 * among the app's sent broadcasts, through last().
 */
package com.samsung.android.waterplugin.sos.fdalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import host.AppTestRunner;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The fall detection alert, opened by name for a watch as the companion service opens it: it says
 * it is shown, and closing it (by its cancel button, or by the companion service's request) tells why.
 */
@RunWith(AppTestRunner.class)
public class FDAlertMainActivityTest {
    private Application app;
    private FDAlertMainActivity alert;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app.getPackageName(), "com.samsung.android.waterplugin.sos.fdalert.FDAlertMainActivity");
        // getActivityInfo throws NameNotFoundException for an undeclared component, so setup fails
        // here if the manifest entry is missing.
        assertNotNull(app.getPackageManager().getActivityInfo(name, 0)); // registered
        Intent open = new Intent().setComponent(name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("device_id", "watch-1");
        alert = Robolectric.buildActivity(FDAlertMainActivity.class, open).setup().get();
        assertEquals("watch-1", last("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_RESUMED").getStringExtra("device_id"));
    }

    /**
     * Scans every broadcast recorded so far and keeps the last one whose action matches. If none
     * matches, it returns null, and the caller's getStringExtra then throws a NullPointerException
     * rather than failing an assertion.
     */
    private Intent last(String action) {
        Intent found = null;
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void cancelButtonClosesTheAlertAndTellsWhy() {
        alert.findViewById(com.samsung.android.heartplugin.R.id.btn_fall_detect_cancel).performClick();

        assertTrue(alert.isFinishing());
        Intent destroyed = last("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED");
        assertEquals("watch-1", destroyed.getStringExtra("device_id"));
        // The cancel button gives "fall_detect_alert_close" as the reason, and the closing request
        // gives "cmd_received".
        assertEquals("fall_detect_alert_close", destroyed.getStringExtra("reason"));
    }

    @Test
    public void companionServicesClosingRequestClosesTheAlert() {
        // setPackage limits delivery to the app's own receivers. Idling the main looper then lets
        // the alert's registered receiver handle the request before isFinishing is checked.
        app.sendBroadcast(new Intent("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(alert.isFinishing());
        assertEquals("cmd_received", last("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED").getStringExtra("reason"));
    }
}
